/*
 * Holds two readiness flags; canStart needs both to be set, and reset clears both.
 */
package com.ixbevia.coslove.bean

data class CheckPrepareBean(
    var hasReplay:Boolean=false,var hasConfig:Boolean=false
){
    fun canStart():Boolean{
        return hasConfig&&hasReplay
    }
    fun reset(){
        hasConfig=false
        hasReplay=false
    }
}

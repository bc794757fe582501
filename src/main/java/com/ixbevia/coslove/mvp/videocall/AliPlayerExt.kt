/*
 * Maps an integer player state code to a lowercase label; codes 0 through 7 each have a name.
 */
package com.ixbevia.coslove.mvp.videocall

 fun Int.getPlayState():String{
     return when(this){
         0->{
             "idle"
         }
         1->{
             "initalized"
         }
         2->{
            "prepared"
         }
         3->{
             "started"
         }
         4->{
             "paused"
         }
         5->{
            "stopped"
         }
         6->{
            "completion"
         }
         7->{
             "error"
         }
         else->{

            "unknow"
         }
     }
}

/*
 * Carries chapter and plot ids with task and progress state.
 */
package com.ixbevia.coslove.bean

data class CreatePlot(var chapterId:String? = null, var plotId:String? = null, var taskStatus: Int = 1, var completePlot:Boolean = false, var lastConversationOrderNum:Int = 0)

/*
 * Event carrying a scene type, defaulting to Scene.Loading when built without arguments.
 */
package com.ixbevia.coslove.bean

data class SwitchTheaterSceneEvent(val type:Scene=Scene.Loading)

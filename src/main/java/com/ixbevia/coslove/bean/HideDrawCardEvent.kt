package com.ixbevia.coslove.bean

/**
 *@description: 隐藏抽卡界面
 */

class HideDrawCardEvent

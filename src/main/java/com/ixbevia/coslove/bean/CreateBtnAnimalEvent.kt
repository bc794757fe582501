package com.ixbevia.coslove.bean

//创建栏目按钮 展开/关闭 动画
data class CreateBtnAnimalEvent(
    // false 关闭 否则展开
    var open: Boolean = true
)

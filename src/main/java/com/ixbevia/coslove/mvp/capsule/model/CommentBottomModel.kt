package com.ixbevia.coslove.mvp.capsule.model

/**
 * 评论列表的尾部Item（item_capsule_comment_bottom），只占位收尾，
 * 各页面在列表的 onBind 中按自身样式调整它的背景和边距
 */
class CommentBottomModel

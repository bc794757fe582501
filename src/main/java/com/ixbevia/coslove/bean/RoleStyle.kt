package com.ixbevia.coslove.bean

/**
 * @description 角色风格
 */
data class RoleStyle(
    var type: Int = 0,
    var content: String? = null
)//风格 0：系统风格[static_style-系统风格-整个角色系统静态提示词] 1 原著剧情[static_story] 2 开场白[static_1st_line_instruction]预设对话 3 角色约定[static_role_promise]

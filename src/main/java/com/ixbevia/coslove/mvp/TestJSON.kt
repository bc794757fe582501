/*
 * Holds one fixed JSON response as a string constant for callers to read; nothing in this object
 * parses it. The top level carries code 0, an empty msg, serverTime 0 and a data object. The data
 * object describes a single post: text content, a role avatar, role fields, a liked flag set to
 * false, likes 312, comments 0, status 2, type 0 and an imgs array. Each of the nine imgs entries
 * has a thumbUrl identical to its url, and all nine point to one of only two images, so several
 * entries repeat.
 */
package com.ixbevia.coslove.mvp

/**
 * Being a Kotlin object, the string is built once, on first access, and every reader shares that
 * one value.
 */
object TestJSON {

    /**
     * The raw string needs no escaped quotes. trimIndent strips the common leading whitespace and
     * the blank first and last lines, so the value starts at the opening brace and ends at the
     * closing one.
     */
    val json = """
        {
            "code": 0,
            "data": {
                "roleAvatar": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                "comments": 0,
                "content": "小镇上，一只小猫常常出没于老书店旁。一天它不慎迷路，女孩艾米留意到了它的不安，决定帮助它。经过一番寻找，终于在落日的余晖中，于一家旧书屋旁找到了小猫的藏身之处",
                "imgs": [
                    {
                        "thumbUrl": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                        "url": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
                    },
                    {
                        "thumbUrl": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg",
                        "url": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg"
                    },
                    {
                        "thumbUrl": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                        "url": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
                    },
                    {
                        "thumbUrl": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg",
                        "url": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg"
                    },
                    {
                        "thumbUrl": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                        "url": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
                    },
                    {
                        "thumbUrl": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg",
                        "url": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg"
                    },
                    {
                        "thumbUrl": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                        "url": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
                    },
                    {
                        "thumbUrl": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg",
                        "url": "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
                    },
                    {
                        "thumbUrl": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg",
                        "url": "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg"
                    }
                ],
                "issuedAt": "2024年8月28日 22:13",
                "liked": false,
                "likes": 312,
                "role": "dasda",
                "roleName": "道明寺",
                "status": 2,
                "type": 0
            },
            "msg": "",
            "serverTime": 0
        }
    """.trimIndent()
}

/* The backend stand-in's AI images: the styles of the image generator (the seed's `imageStyles`, each cover a
   small PNG in the style's colour), a description made from the story's or role's text, and image tasks for
   story covers and backgrounds ("story") and theater roles and backgrounds ("novel"). A task is kept on the user
   ("imageTasks"): it is still drawing on its first poll and done on the next, with four small PNGs in a colour
   taken from the prompt; it can be cancelled; the done tasks' images are the history of their taskNo. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

fun BackendStandIn.imageRoutes() {
    /** GenConfig: the background styles (story covers and backgrounds) and the role styles, as ImgStyle. */
    route("/image/generate/v1/getGenConfig") { _ ->
        val styles = seedOf("imageStyles")
        JsonObject().apply {
            for (key in listOf("bgImgStyles", "imgStyles")) add(key, JsonArray().apply {
                styles.getAsJsonArray(key).map { it.asJsonObject }.forEach { style ->
                    synchronized(style) {
                        if (!style.has("cover")) style.addProperty("cover", serve("style-${style.get("id").asString}.png", "image/png",
                            mediaPng(96, 128, Integer.parseInt(style.get("color").asString.removePrefix("#"), 16))))
                    }
                    add(JsonObject().apply { for (field in listOf("id", "name", "cover")) add(field, style.get(field)) })
                }
            })
        }
    }

    /** Smart fill (GenImgDescBean): a description made from the story's brief, or from the role's name and setting, or the chapter's plot. */
    route("/chat/story/image/v1/genImgDesc") { call ->
        user(call)
        val text = call.str("brief") ?: call.str("content")
        if (text.isNullOrBlank()) throw BackendStandIn.Refused(1, "请先填写故事简介")
        JsonObject().apply { addProperty("desc", "画面：$text") }
    }
    route("/novel/image/v1/genImgDesc") { call ->
        user(call)
        val name = call.str("characterName")
        val text = listOfNotNull(name, call.str("characterSetting"), call.str("plotSummary")).filter { it.isNotBlank() }
        if (text.isEmpty()) throw BackendStandIn.Refused(1, "请先填写角色设定")
        JsonObject().apply { addProperty("desc", (if (name.isNullOrBlank()) "画面：" else "角色形象：") + text.joinToString("，")) }
    }

    /** A new image task from the prompt (desc) and style: its id, as GenImageResultInfo. */
    fun generate(business: String) = { call: BackendStandIn.Call ->
        val user = user(call)
        val desc = call.str("desc")?.trim().orEmpty()
        if (desc.isEmpty()) throw BackendStandIn.Refused(1, "请先填写描述词")
        val task = JsonObject().apply {
            addProperty("taskId", UUID.randomUUID().toString().replace("-", "").take(16))
            addProperty("taskNo", call.str("taskNo").orEmpty())
            addProperty("type", call.str("type") ?: "1")
            addProperty("business", business)
            addProperty("path", call.path)
            addProperty("styleId", call.str("styleId").orEmpty())
            addProperty("desc", desc)
            addProperty("role", call.str("role").orEmpty())
            addProperty("sourceId", call.str("sourceId").orEmpty())
            addProperty("status", 1)
            addProperty("polls", 0)
            add("imgs", JsonArray())
        }
        synchronized(this) { imageTasks(user).add(task) }
        JsonObject().apply {
            addProperty("taskId", task.get("taskId").asString)
            addProperty("status", 1)
        }
    }
    route("/chat/story/image/genCoverImg", generate("story"))
    route("/chat/story/image/genChapterBgImg", generate("story"))
    route("/novel/image/v1/genBgImg", generate("novel"))
    route("/novel/image/v1/genCharacterImg", generate("novel"))

    /** A task's state (SocketGenImageResultEvent): drawing (1) on its first poll, then done (2) with four images; cancelled (3) with none. */
    route("/chat/story/image/getTaskResult") { call ->
        val user = user(call)
        val task = synchronized(this) { imageTasks(user).map { it.asJsonObject }.firstOrNull { it.get("taskId").asString == call.str("taskId") } }
            ?: throw BackendStandIn.Refused(1, "任务不存在")
        synchronized(task) {
            val polls = task.get("polls").asInt + 1
            task.addProperty("polls", polls)
            if (task.get("status").asInt == 1 && polls > 1) {
                val rgb = promptColour(task.get("desc").asString)
                val imgs = task.getAsJsonArray("imgs")
                for (shade in listOf(100, 85, 70, 55)) {
                    imgs.add(serve("gen-${task.get("taskId").asString}-$shade.png", "image/png", mediaPng(150, 200, shaded(rgb, shade))))
                }
                task.addProperty("status", 2)
            }
            JsonObject().apply {
                addProperty("contentType", "imgGenResult")
                addProperty("status", task.get("status").asInt)
                addProperty("type", task.get("business").asString)
                add("imgs", task.getAsJsonArray("imgs").deepCopy())
            }
        }
    }

    /** The queue (GenImageResultInfo) of the user's latest task of [business]: the unfinished tasks made before it; 0 while any is ahead. */
    route("/chat/story/image/getQueue") { call ->
        val user = user(call)
        val all = synchronized(this) { users.values.flatMap { imageTasks(it).map { task -> task.asJsonObject } } }
        val mine = imageTasks(user).map { it.asJsonObject }.lastOrNull { it.get("business").asString == call.str("business") }
            ?: throw BackendStandIn.Refused(1, "任务不存在")
        val ahead = all.takeWhile { it !== mine }.count { it.get("status").asInt == 1 }
        JsonObject().apply {
            addProperty("taskId", mine.get("taskId").asString)
            addProperty("queuing", ahead)
            addProperty("status", if (ahead > 0) 0 else 1)
        }
    }

    /** Cancelling the task in progress: it is kept as cancelled (3) and draws nothing. */
    fun cancel(call: BackendStandIn.Call): Any {
        val user = user(call)
        val task = synchronized(this) { imageTasks(user).map { it.asJsonObject }.firstOrNull { it.get("taskId").asString == call.str("taskId") } }
            ?: throw BackendStandIn.Refused(1, "任务不存在")
        synchronized(task) { if (task.get("status").asInt == 1) task.addProperty("status", 3) }
        return JsonObject().apply {
            addProperty("taskId", task.get("taskId").asString)
            addProperty("status", task.get("status").asInt)
        }
    }
    route("/chat/story/image/cancel") { call -> cancel(call) }
    route("/novel/image/v1/cancel") { call -> cancel(call) }

    /** The history of a taskNo (GenImageHistoryResult): the images of its done tasks of that type and business, oldest first. */
    route("/chat/story/image/genImgList") { call ->
        val user = user(call)
        val done = synchronized(this) { imageTasks(user).map { it.asJsonObject } }.filter {
            it.get("taskNo").asString == call.str("taskNo") && it.get("type").asString == call.str("type") &&
                it.get("business").asString == call.str("business") && it.get("status").asInt == 2
        }
        JsonObject().apply {
            add("images", JsonArray().apply { done.forEach { addAll(it.getAsJsonArray("imgs")) } })
            addProperty("status", 2)
        }
    }

    /** A role's image without its background: the picture's corners outside the middle ellipse become transparent; its URL. */
    route("/novel/image/v1/removeBackground") { call ->
        user(call)
        val url = call.str("url").orEmpty()
        val source = synchronized(this) { files[url.substringAfter(BackendStandIn.FILES, "")] }
            ?: throw BackendStandIn.Refused(1, "图片不存在")
        System.setProperty("java.awt.headless", "true")
        val image = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(source.second))
        val out = java.awt.image.BufferedImage(image.width, image.height, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        val cx = image.width / 2.0
        val cy = image.height / 2.0
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val inside = ((x - cx) / cx).let { it * it } + ((y - cy) / cy).let { it * it } <= 1.0
            out.setRGB(x, y, if (inside) image.getRGB(x, y) or (0xFF shl 24) else 0)
        }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(out, "png", it) }.toByteArray()
        JsonObject().apply { addProperty("url", serve("nobg-" + url.substringAfterLast('/'), "image/png", bytes)) }
    }
}

/** The user's image tasks, oldest first. */
internal fun imageTasks(user: JsonObject): JsonArray = user.getAsJsonArray("imageTasks") ?: JsonArray().also { user.add("imageTasks", it) }

/** The colour that the prompt names first (red, blue, …), else one made from the prompt's words. */
internal fun promptColour(prompt: String): Int {
    val named = listOf(
        "红" to 0xD64545, "橙" to 0xE8873A, "黄" to 0xE5C84A, "绿" to 0x4CAF6A, "青" to 0x3FB5B0, "蓝" to 0x3F6FD6,
        "紫" to 0x8A5CD6, "粉" to 0xE88AB5, "黑" to 0x2A2A2A, "白" to 0xF2F2F2, "灰" to 0x8C8C8C, "金" to 0xD4AF37,
    )
    return named.filter { prompt.contains(it.first) }.minByOrNull { prompt.indexOf(it.first) }?.second
        ?: (java.awt.Color.HSBtoRGB((prompt.hashCode() and 0xFFFF) / 65536f, 0.55f, 0.8f) and 0xFFFFFF)
}

/** [rgb] at [percent] of its brightness. */
private fun shaded(rgb: Int, percent: Int): Int {
    fun part(shift: Int) = ((rgb shr shift and 0xFF) * percent / 100) shl shift
    return part(16) or part(8) or part(0)
}

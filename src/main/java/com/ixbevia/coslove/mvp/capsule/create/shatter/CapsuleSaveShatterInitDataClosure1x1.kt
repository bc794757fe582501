/*
 * Runs after a save succeeds. It finds the shatter implementing ICapsuleSaveShatter and asks it to
 * redirect, then finishes the outer shatter. It searches the activity-level shatter manager when
 * the outer shatter has no fragment, and the fragment-level manager otherwise.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import com.ixbevia.coslove.base.shatter.ShatterCache

// 保存成功后：查找保存用的 Shatter 执行重定向，然后结束
internal class CapsuleSaveShatterInitDataClosure1x1(private val outer: CapsuleSaveShatter) : () -> Unit {

    override fun invoke() {
        val shatter = if (outer.fragment == null) outer.shatterManager?.let { resolve(it.shatterCache) }
        else outer.shatterManagerFragment?.let { resolve(it.shatterCache) }

        shatter?.run {
            redirectWhenSaveSuccess()
        }
        // Runs even when no save shatter is found, so the screen still closes without a redirect.
        outer.finish()
    }
    /**
     * Looks up by the interface's simple name first, and stores a match found by scanning under
     * that name, so later lookups hit directly.
     */
    private fun resolve(cache: ShatterCache): ICapsuleSaveShatter? {
        val className = ICapsuleSaveShatter::class.java.simpleName
        return ICapsuleSaveShatter::class.java.let { clazz ->
            if (clazz.isInterface) {
                // 按类名未命中时，从缓存中找第一个实现该接口的 Shatter 并以类名缓存
                val shatter = cache.getShatter(className) ?: cache.cacheMap.entries.find {
                    it.value == null || it.value is ICapsuleSaveShatter
                }?.value?.also {
                    cache.cacheMap[className] = it
                } ?: return null
                shatter as? ICapsuleSaveShatter
            } else cache.getShatter(className)?.run {
                this as? ICapsuleSaveShatter
            }
        }
    }
}

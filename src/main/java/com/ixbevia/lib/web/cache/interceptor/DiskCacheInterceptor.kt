/*
 * Serves resources from disk and stores cacheable results from the later chain steps, keyed by the
 * request key. Each entry is two files: the raw body, and a JSON meta file holding code, message
 * and headers. Reads and writes take one shared lock, so a body and its meta are created, read and
 * deleted together. A read refreshes the body's modified time, and the trim after each write
 * removes the oldest bodies first, which gives least-recently-used eviction.
 */
package com.ixbevia.lib.web.cache.interceptor

import android.util.Log
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.web.cache.CacheConfig
import com.ixbevia.lib.web.cache.WebCacheManager
import com.ixbevia.lib.web.cache.WebResource
import org.json.JSONObject
import java.io.File

/**
 * Disk store of resources: the body in a file named by the request key and status and headers in
 * a ".meta" file beside it. Without a [CacheConfig] the app's cache folder is used.
 */
class DiskCacheInterceptor private constructor() : ICacheInterceptor {

    companion object {
        private const val META_SUFFIX = ".meta"

        @Volatile
        private var instance: DiskCacheInterceptor? = null

        @JvmStatic
        fun getInstance(): DiskCacheInterceptor {
            // Double-checked creation: the volatile field lets callers skip the lock once the
            // instance exists.
            return instance ?: synchronized(this) {
                instance ?: DiskCacheInterceptor().also { instance = it }
            }
        }
    }

    private val lock = Any()

    /**
     * Runs on every read and write, so a folder removed by clearDiskCache is created again before
     * it is used.
     */
    private fun cacheDir(): File {
        val dir = WebCacheManager.cacheConfig?.versionDir
            ?: File(File(AppUtils.getApplication().cacheDir, "web_cache"), "v${WebCacheManager.getVersion()}")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun maxSize(): Long = WebCacheManager.cacheConfig?.diskCacheSize ?: CacheConfig.DEFAULT_DISK_SIZE

    override fun intercept(chain: WebCacheInterfaceChain): WebResource? {
        val request = chain.request
        val key = request.key
        if (key != null) {
            // A disk hit returns at once, so later steps such as the network are not called.
            read(key)?.let { return it }
        }
        val resource = chain.process(request)
        // A null key skips both read and write; write also skips a resource whose body is null.
        if (key != null && resource != null && resource.isCacheable) {
            write(key, resource)
        }
        return resource
    }

    private fun read(key: String): WebResource? = synchronized(lock) {
        val dir = cacheDir()
        val body = File(dir, key)
        val meta = File(dir, key + META_SUFFIX)
        // A body without its meta counts as a miss, for example when a write failed between the
        // two files.
        if (!body.exists() || !meta.exists()) {
            return null
        }
        return try {
            val json = JSONObject(meta.readText())
            val headers = HashMap<String, String>()
            json.optJSONObject("headers")?.let { h ->
                h.keys().forEach { name -> headers[name] = h.optString(name) }
            }
            // Touching the body marks it recently used, and trim evicts by this time.
            body.setLastModified(System.currentTimeMillis())
            WebResource().apply {
                // A meta file without "code" is read as a 200.
                responseCode = json.optInt("code", 200)
                message = json.optString("message")
                responseHeaders = headers
                originBytes = body.readBytes()
                isCacheable = true
            }
        } catch (e: Exception) {
            // An unreadable or corrupt entry is deleted, so the next request fetches it again.
            Log.i(WebCacheManager.TAG, "disk read failed: ${e.message}")
            body.delete()
            meta.delete()
            null
        }
    }

    private fun write(key: String, resource: WebResource) {
        val bytes = resource.originBytes ?: return
        synchronized(lock) {
            writeLocked(key, resource, bytes)
        }
    }

    private fun writeLocked(key: String, resource: WebResource, bytes: ByteArray) {
        val dir = cacheDir()
        try {
            val json = JSONObject()
            json.put("code", resource.responseCode)
            json.put("message", resource.message ?: "")
            val headers = JSONObject()
            resource.responseHeaders?.forEach { (name, value) ->
                if (name != null) headers.put(name, value)
            }
            json.put("headers", headers)
            // The body is written before the meta; if either write throws, the catch removes both
            // files.
            File(dir, key).writeBytes(bytes)
            File(dir, key + META_SUFFIX).writeText(json.toString())
            // Runs inside the lock, so no read sees a pair halfway through deletion.
            trim(dir)
        } catch (e: Exception) {
            Log.i(WebCacheManager.TAG, "disk write failed: ${e.message}")
            File(dir, key).delete()
            File(dir, key + META_SUFFIX).delete()
        }
    }

    /**
     * Removes the least recently used bodies, with their meta files, until the folder fits.
     */
    private fun trim(dir: File) {
        // Only body sizes count toward the limit; meta files are ignored. With a 100 MB limit and
        // 105 MB of bodies whose oldest are 3 MB and 4 MB, both go, leaving 98 MB.
        val files = dir.listFiles()?.filter { !it.name.endsWith(META_SUFFIX) } ?: return
        var total = files.sumOf { it.length() }
        val limit = maxSize()
        if (total <= limit) return
        for (file in files.sortedBy { it.lastModified() }) {
            if (total <= limit) break
            total -= file.length()
            file.delete()
            File(dir, file.name + META_SUFFIX).delete()
        }
    }
}

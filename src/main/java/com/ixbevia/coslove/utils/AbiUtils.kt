/*
 * Picks a client type string describing which native-library architecture the app can load, and
 * caches it for later calls. getClientType first asks is64bit; only a 64-bit ARM device whose ABI
 * list includes arm64-v8a gets X64 directly. Every other case falls back to getAbiType, which
 * reads the app's installed native library directory. Any exception during detection yields the
 * generic ANDROID value.
 */
package com.ixbevia.coslove.utils

import android.content.pm.ApplicationInfo
import android.os.Build
import com.ixbevia.lib.common.utils.AppUtils
import java.io.BufferedReader
import java.io.FileReader
import java.util.Arrays

object AbiUtils {
    const val CLIENT_TYPE = "ANDROID"
    const val CLIENT_TYPE_32 = "arm32"
    const val CLIENT_TYPE_X86 = "X86"
    const val CLIENT_TYPE_X64 = "X64"

    private var clientType = ""

    @JvmStatic
    fun getClientType(): String {
        // The result is computed only while the cached value is empty; after that it is reused
        // without querying the device again.
        if (clientType.isEmpty()) {
            clientType = try {
                // The ABI array is flattened to text such as "[arm64-v8a, armeabi-v7a]", so the
                // later check is a substring match.
                val supportAbis = Arrays.toString(Build.SUPPORTED_ABIS)

                val is64bit = is64bit()
                KLog.i(tag = "AbiUtils", "is64bit = $is64bit supportAbis = $supportAbis")
                if (is64bit) {
                    //不属于64位应用只能加载32位的so
                    if (supportAbis.contains("arm64-v8a")) {
                        //支持X64的so加载
                        CLIENT_TYPE_X64
                    } else {
                        getAbiType()
                    }
                } else {
                    //只能加载32位So
                    getAbiType()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CLIENT_TYPE
            }


        }

        if (clientType.isEmpty()) {
            clientType = CLIENT_TYPE
        }
        return clientType
    }

    @JvmStatic
    fun is64bit(): Boolean {
        var is64bit = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A device listing x86_64 among its 64-bit ABIs counts as not 64-bit here, so it is
            // routed to getAbiType.
            is64bit = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() && !Build.SUPPORTED_64_BIT_ABIS.contains("x86_64")
        } else {
            try {
                val localBufferedReader = BufferedReader(FileReader("/proc/cpuinfo"))
                // On older systems only the first line of /proc/cpuinfo is checked for "aarch64".
                if (localBufferedReader.readLine().contains("aarch64")) is64bit = true
                localBufferedReader.close()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return is64bit
    }

    @JvmStatic
    fun getAbiType(): String {
        var clientType = CLIENT_TYPE_32
        try {
            val applicationInfo: ApplicationInfo? = AppUtils.getApplication().applicationInfo
            val abi: String? = applicationInfo?.nativeLibraryDir
            if (abi != null) {
                // For example, ".../lib/arm64" gives X64. A path ending in "/lib/x86_64" also
                // contains "/lib/x86", so it gives X86. A null directory or an exception keeps
                // arm32.
                clientType = if (abi.contains("/lib/arm64")) {
                    CLIENT_TYPE_X64
                } else if (abi.contains("/lib/x86")) {
                    CLIENT_TYPE_X86
                } else {
                    CLIENT_TYPE_32
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return clientType
    }
}

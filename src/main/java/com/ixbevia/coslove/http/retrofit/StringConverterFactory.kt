package com.ixbevia.coslove.http.retrofit

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands the raw response text to methods declared as returning String (e.g. Flow<String>), which
 * parse it themselves. Added before the Gson factory, so Gson keeps every other type.
 */
class StringConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Null leaves every other type to later factories, so this factory must be added before
        // Gson or Gson would handle String too.
        return if (type == String::class.java) StringResponseConverter else null
    }

    private object StringResponseConverter : Converter<ResponseBody, String> {
        /**
         * use closes the body after reading, even when reading fails.
         */
        override fun convert(value: ResponseBody): String = value.use { it.string() }
    }

    companion object {
        @JvmStatic
        fun create(): StringConverterFactory = StringConverterFactory()
    }
}

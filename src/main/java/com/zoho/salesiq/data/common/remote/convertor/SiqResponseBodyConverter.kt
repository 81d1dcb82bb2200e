/*
 * Converts a Retrofit response body into the requested type by handing a Gson reader to
 * SiqGsonTypeAdapter. It then rejects any body that still has data after the first JSON value.
 */
package com.zoho.salesiq.data.common.remote.convertor

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class SiqResponseBodyConverter<T>(
    private val gson: Gson,
    private val type: Type?
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody?): T {
        val jsonReader = gson.newJsonReader(value!!.charStream())
        value.use {
            val result = SiqGsonTypeAdapter<T>(gson).read(jsonReader, TypeToken.get(type))
            // Trailing content after the parsed value fails the call instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result as T
        }
    }
}

package com.zoho.salesiq.data.common.remote.convertor

import com.google.gson.Gson
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads every response body through SiqResponseBodyConverter. Request bodies are the services'
 * own RequestBody objects, which Retrofit passes on as they are.
 */
class SiqRetrofitConverterFactory @Inject constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = SiqResponseBodyConverter<Any>(gson, type)
}

package com.zoho.salesiq.data.common.remote.responses

import java.io.InvalidObjectException

import com.google.gson.annotations.SerializedName as JsonKey

data class SiqResponse<DataType : BaseData>(
    @JsonKey("objString") private var data: DataType?,
    @JsonKey("module") var module: String,
    @JsonKey("objType") var type: String
) {

    @Throws(InvalidObjectException::class)
    fun getDataOrThrow(): DataType {
        // This local copy lets the null check smart-cast, which the mutable property cannot do.
        val data = this.data
        if (data == null || !data.isValid()) {
            // When data is absent, the message is the string "null".
            throw InvalidObjectException(this.data.toString())
        }
        return data
    }
}

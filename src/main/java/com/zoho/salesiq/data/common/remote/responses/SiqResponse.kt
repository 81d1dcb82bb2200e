package com.zoho.salesiq.data.common.remote.responses

import java.io.InvalidObjectException

import com.google.gson.annotations.SerializedName

data class SiqResponse<DataType : BaseData>(
    @SerializedName("objString") private var data: DataType?,
    @SerializedName("module") var module: String,
    @SerializedName("objType") var type: String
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

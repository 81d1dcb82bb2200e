package com.zoho.salesiq.data.common.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * errorMessage and exception start empty, so a response that leaves them out still carries
 * non-null strings.
 */
abstract class BaseData {
    @SerializedName(value = "errorMessage")
    var errorMessage: String = ""

    @SerializedName(value = "exception")
    var exception: String = ""

    /**
     * Each payload type decides what counts as usable; getDataOrThrow rejects data that fails this
     * check.
     */
    internal abstract fun isValid(): Boolean
}

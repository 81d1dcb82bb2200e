package com.zoho.apptics.core.network

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.baseUrl
import java.io.File
import java.net.URL
import java.net.URLEncoder

/**
 * AppticsRequest is an internal class that encapsulates the details of a network request to an Apptics server.
 *
 * @property url The URL of the request, constructed with the base url
 * @property headers Optional headers for the request.
 * @property body The request body as a string.
 * @property multipart Optional form-data for multipart requests.
 */
class AppticsRequest(
    val url: URL,
    val headers: HashMap<String, String>? = null,
    val body: String? = null,
    val multipart: AppticsMultiPartFormData? = null,
) {

    /**
     * AppticsMultiPartFormData is a data class that encapsulates the details of a multipart form-data request
     *
     * @property name The name of the form-data.
     * @property fileName The file name of the form-data.
     * @property contentType The content-type of the form-data
     * @property file The file whose content is sent.
     */
    data class AppticsMultiPartFormData(
        val name: String,
        val fileName: String,
        val contentType: String,
        val file: File,
    )

    /**
     * Represents the Builder for constructing an [AppticsRequest] instance.
     *
     * @property url The base URI or endpoint for the request.
     * @property headers Optional headers for the request.
     * @property queryParams Optional query parameters for the request.
     * @property body Optional request body.
     * @property multipart Optional multi-part form data.
     */
    data class Builder internal constructor(
        var url: String,
        var headers: HashMap<String, String>? = null,
        var queryParams: HashMap<String, String>? = null,
        var body: String? = null,
        var multipart: AppticsMultiPartFormData? = null
    ) {

        /**
         * Set the base request uri or endpoint
         *
         * @param url The base URI or endpoint for the request.
         */
        fun url(url: String) = apply { this.url = url }

        /**
         * Set the headers for the request
         *
         * @param headers Headers as [HashMap],
         *
         */
        fun headers(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Set the query parameter for the request
         *
         * @param queryParams Query parameters as [HashMap]
         *
         */
        fun queryParams(queryParams: HashMap<String, String>) =
            apply { this.queryParams = queryParams }

        /**
         * Set the request body
         *
         * @param requestBody Request body as [String]
         *
         */
        fun body(requestBody: String) = apply { this.body = requestBody }

        /**
         * Set the multipart form-data for the request
         *
         * @param multipart Multipart form-data as [AppticsMultiPartFormData].
         *
         */
        fun multipart(multipart: AppticsMultiPartFormData) = apply { this.multipart = multipart }

        /**
         * Builds and returns an initialized [AppticsRequest] instance.
         */
        fun build() =
            with(queryParams) {

                // A null map leaves url unchanged. An empty map still appends a bare "?".
                this?.let {
                    url += "?"

                    // Pairs come out in HashMap iteration order, not insertion order. Only values
                    // are URL-encoded; keys are appended as given.
                    it.entries.forEachIndexed { index, (key, value) ->
                        url += "$key=${URLEncoder.encode(value)}"

                        // This adds "&" between pairs but not after the last one. For example,
                        // {a=1, b="x y"} gives "?a=1&b=x+y", because URLEncoder turns a space into
                        // "+". The two pairs may appear in either order.
                        if (index != it.size - 1) {
                            url += "&"
                        }
                    }
                }

                // At this point url holds only the path and query. It is appended directly to the
                // base URL from getBaseUrl, so any "/" separator must already be part of one of
                // the two strings.
                return@with AppticsRequest(
                    URL("${AppticsCoreGraph.appContext.baseUrl}$url"),
                    headers, body, multipart
                )
            }
    }
}

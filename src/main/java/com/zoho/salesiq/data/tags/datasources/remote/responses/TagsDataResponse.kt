/*
 * Gson model for a tag response: the associated tags and the IDs of tags that failed.
 */
package com.zoho.salesiq.data.tags.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagsDataResponse(
    @SerializedName("associated_tags") val associatedTags: List<TagsResponse>?,
    @SerializedName("failed_tag_ids") val failedTagIds: List<String>?
)

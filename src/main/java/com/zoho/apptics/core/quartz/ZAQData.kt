/*
 * Holds the screen-recording settings and converts them to and from JSON. fromJson returns null on
 * malformed text or a missing key instead of throwing.
 */
package com.zoho.apptics.core.quartz

import org.json.JSONObject

data class ZAQData(
  val workspaceName: String,
  val deptName: String,
  val transformUrl: String
) {
  /**
   * Declared outside the constructor, so it is left out of equals, hashCode, copy and
   * toJsonString. Every fromJson result starts with it set to true.
   */
  var singleAppRecordingState: Boolean = true

  fun toJsonString(): String {
    return JSONObject().run {
      put("workspaceName", workspaceName)
      put("deptName", deptName)
      put("transformUrl", transformUrl)
      toString()
    }
  }

  companion object {
    fun fromJson(jsonString: String): ZAQData? {
      // getString throws when a key is absent, and runCatching turns that into a null result.
      return runCatching {
        JSONObject(jsonString).run {
          ZAQData(
            workspaceName = getString("workspaceName"),
            deptName = getString("deptName"),
            transformUrl = getString("transformUrl")
          )
        }
      }.getOrNull()
    }
  }
}

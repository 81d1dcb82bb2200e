/*
 * Fetches one page of a conversation's footprints for the current portal. Each JSON footprint
 * becomes a Hashtable and is passed to CursorUtility.syncPaths under uuid. moreKey selects the
 * page, and the return value is the key for the next page. An unsuccessful or null result, a
 * missing last_more_key, or any exception while parsing or syncing gives an empty string.
 * Footprints synced before an exception stay synced.
 */
package unnamed

import com.google.gson.JsonElement
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

suspend fun ConversationsJavaHelper.fetchFootprints(uuid: String, moreKey: String): String {
            val portal = AppUtils.getCurrentPortal()
            val resultWrapper = getConversationsUseCase.getConversations(
                portal, uuid, moreKey
            )
            var nextkey: String? = ""
            // Parsing starts only when the call succeeded and produced a non-null value. Otherwise
            // the function returns "".
            if (resultWrapper.isSuccess && resultWrapper.getOrNull() != null) {
                try {
                    val result = resultWrapper.getOrNull() as? JsonElement
                    val root = result!!.asJsonObject
                    val footprints = root.getAsJsonArray("footprints")
                    val hasmore = root["has_more"].asBoolean
                    // This value is null when last_more_key is absent. In that case the check
                    // below falls through to the empty-string return.
                    nextkey = root["last_more_key"]?.asString
                    for (i in footprints!!) {
                        val footprint: Hashtable<String?, Any?> = Hashtable()
                        val track = i.asJsonObject
                        val time = track["event_time"].asLong
                        footprint["t"] = time
                        val eventtype = track["event_type"].asString
                        // Event codes: "landed" gives 0, "navigated" gives 1, "visitor_left" gives
                        // 3, and any other type gives 4. No branch here produces 2.
                        when (eventtype) {
                            "landed" -> {
                                footprint["e"] = 0
                            }
                            "navigated" -> {
                                footprint["e"] = 1
                            }
                            "visitor_left" -> {
                                footprint["e"] = 3
                            }
                            else -> {
                                footprint["e"] = 4
                            }
                        }
                        val vihash = track["visitor_info"]
                        val visitor_info = vihash?.asJsonObject
                        if (visitor_info != null) {
                            //Reading visitor info fields
                            val current_page = visitor_info.getAsJsonObject("current_page")
                            val title = current_page["title"]?.asString
                            // The page title is stored only when it is present and is not the
                            // literal text "null". The same check applies to the URL below.
                            if (title != null && title != "null") {
                                footprint["p"] = title
                            }
                            val url = current_page["url"]?.asString
                            if (url != null && url != "null") {
                                footprint["h"] = url
                            }
                            // sid, app_id (stored as "lsid") and useragent (stored as "ua") are
                            // put into a nested table. HttpDataWraper.getString turns that table
                            // into one string, which is stored under "i".
                            val info = Hashtable<String?, Any?>()
                            val sid = current_page["sid"]?.asString
                            if (sid != null) {
                                info["sid"] = sid
                            }
                            val appid = current_page["app_id"]?.asString
                            if (appid != null) {
                                info["lsid"] = appid
                            }
                            val system_info = visitor_info["system_info"]?.asJsonObject
                            val ua = system_info?.get("useragent")?.asString
                            if (ua != null) {
                                info["ua"] = ua
                            }
                            val infoString = HttpDataWraper.getString(info)
                            if (infoString != null && infoString != "null") {
                                footprint["i"] = infoString
                            }
                        } else {
                            // If there is no visitor_info, the page entry comes from a fixed
                            // string resource instead of page data.
                            footprint["p"] = SalesIQApplication.getAppContext().resources.getString(2132084368)
                        }
                        // syncPaths is called once per footprint, as soon as that footprint is
                        // built.
                        CursorUtility.syncPaths(SalesIQApplication.getAppContentResolver(), uuid, footprint)
                    }
                    // Reached only after every footprint has been synced.
                    if (nextkey != null) return nextkey
                } catch (e: Exception) {
                }
            }
            return ""
        }

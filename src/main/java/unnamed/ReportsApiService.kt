/*
 * Declares a Retrofit interface for reporting endpoints under api/v2/{screen_name}. Retrofit
 * generates the implementation and turns each suspend method into one GET request: its @Path and
 * @Query parameters build the URL, and a static header marks the channel as android. Every method
 * returns Response<SiqRestResponse<...>>. A non-2xx status therefore comes back as a Response that
 * the caller must check with isSuccessful, while a network failure is thrown from the suspend
 * call. The live, feedback and tag reports return a JsonArray body and the rest return a
 * JsonObject, so callers do the parsing. Relative paths resolve against the Retrofit base URL.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every query parameter has a non-null type, so Retrofit always appends each key. Id filters such
 * as department_ids arrive as one String each, so callers format the ids themselves, and Retrofit
 * URL-encodes the value as given.
 */
interface ReportsApiService {

    /**
     * Live conversation KPIs. The Kotlin parameter kips is sent under the query key kpis. Unlike
     * the operator reports, this call takes no operator id, bot or all-department filters.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/conversationlivereports")
    suspend fun getConversationLiveReports(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("kpis") kips: String,
        @Query("to_time") toTime: Long,
        @Query("department_ids") departmentIds: String
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * Brand table report. This and the following brand endpoints share one parameter set (time
     * key, window, offset, brand_ids) and differ only in path, except visitorregion, which adds
     * group_by.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/reportstable/brands")
    suspend fun getBrandsTableReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Visitor device breakdown filtered by brand_ids, with the same parameters as
     * getBrandsTableReport.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/brandreports/visitordevice")
    suspend fun getBrandVisitorDeviceReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Brand sessions report. Retrofit appends query keys in declaration order, so the URL reads
     * time_key, from_time, to_time, time_zone_offset, brand_ids.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/brandreports/sessions")
    suspend fun getBrandSessionsReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Brand conversations report. Its parameters are identical to the sessions call, so only the
     * path tells the two apart.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/brandreports/conversations")
    suspend fun getBrandConversationsReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * The only brand report that takes group_by. The parameter sits between time_zone_offset and
     * brand_ids, so positional callers must supply it there.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/brandreports/visitorregion")
    suspend fun getVisitorRegionReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("group_by") groupBy: String,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Visitor source report. Despite the getVisitor prefix, it lives under brandreports and takes
     * the same parameters as the other brand calls.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/brandreports/visitorsource")
    suspend fun getVisitorSourceReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("brand_ids") brandIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Operator chat actions, filtered by both department_ids and operator_ids.
     * include_all_departments and exclude_bot are sent as the text true or false, and a version
     * key is added.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/chatactions")
    suspend fun getChatActionsReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("version") version: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Chat activity report, taking both group_by and version before the id filters. The argument
     * order differs from getAvailabilityReport, where version comes before group_by.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/chatactivity")
    suspend fun getChatActivityReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("group_by") groupBy: String,
        @Query("version") version: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Availability report with grouping. It shares its path with getAvailabilitySummary and
     * differs only in sending group_by.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/availability")
    suspend fun getAvailabilityReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("version") version: String,
        @Query("group_by") groupBy: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Chat load report. It is the only call with exclude_missed_close, and it sends neither
     * version nor group_by.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/chatload")
    suspend fun getChatLoadReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("exclude_missed_close") excludeMissedClose: Boolean,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Feedback list, paged by index and limit and ordered by list_by. It names its window
     * start_time and end_time instead of from_time and to_time, so the keys are not
     * interchangeable with the other reports; it filters by department only.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/conversationlivereports/feedbacks")
    suspend fun getFeedbacksReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("index") index: Int,
        @Query("limit") limit: Int,
        @Query("list_by") listBy: String,
        @Query("department_ids") departmentIds: String
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * Media live KPIs. It uses the same keys as getConversationLiveReports, but to_time is
     * declared before kpis here, so positional arguments must follow this order.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/medialivereports")
    suspend fun getMediaLiveReports(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("to_time") toTime: Long,
        @Query("kpis") kips: String,
        @Query("department_ids") departmentIds: String
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * Current operator snapshot with no time window. Only the screen name and department_ids are
     * sent.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorlivereports")
    suspend fun getOperatorLiveReports(
        @Path("screen_name") screenName: String,
        @Query("department_ids") departmentIds: String
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * Ratings report, with the same parameter set as getChatActionsReport, including version and
     * no grouping.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/ratings")
    suspend fun getRatingsReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("version") version: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Tags report, ordered by sort_by and sort_order. Unlike every other operatorreports call
     * here, its body is a JsonArray.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/tags")
    suspend fun getTagsReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("sort_by") sortBy: String,
        @Query("sort_order") sortOrder: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonArray>>


    /**
     * KPI cards, using the smallest operator filter set: window, offset, the two boolean flags and
     * both id lists, with no version or grouping.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/kpicards")
    suspend fun getKpiCards(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Response time report. Its parameters match getKpiCards exactly, so the path alone selects
     * the metric.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/responsetime")
    suspend fun getResponseTimeReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Abandonment rate report. It adds group_by to the getKpiCards parameter set but takes no
     * version.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/abandonmentrate")
    suspend fun getAbandonmentRateReport(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("group_by") groupBy: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Calls the same availability path as getAvailabilityReport but omits group_by, so this
     * request carries no grouping key.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/operatorreports/availability")
    suspend fun getAvailabilitySummary(
        @Path("screen_name") screenName: String,
        @Query("time_key") timeKey: Int,
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("time_zone_offset") timeZoneOffset: Int,
        @Query("include_all_departments") includeAllDepartments: Boolean,
        @Query("exclude_bot") excludeBot: Boolean,
        @Query("version") version: String,
        @Query("department_ids") departmentIds: String,
        @Query("operator_ids") operatorIds: String
    ): Response<SiqRestResponse<JsonObject>>

}

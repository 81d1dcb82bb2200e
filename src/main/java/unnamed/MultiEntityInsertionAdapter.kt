/*
 * Supplies the SQL and fills its placeholders for SQLite inserts of eighteen entity classes
 * through one Room EntityInsertAdapter, with the branch fixed by the constructor's entityType.
 * createQuery returns the INSERT statement for the table tied to that number. bind casts the
 * incoming object to the matching entity class and writes its fields into the numbered
 * placeholders in the same column order as that statement. The largest entities are bound by
 * private helpers and the rest inline in bind. Both methods agree only while each object passed in
 * matches entityType. Any value outside 0 to 17 falls through to the widget table.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity

/**
 * Insert adapter shared by several tables; [entityType] selects the entity,
 * the SQL statement and the binding used.
 */
class MultiEntityInsertionAdapter(
    @JvmField val entityType: Int
) : EntityInsertAdapter<Any>() {
    /**
     * Binds a ReportsEntity to the 21 placeholders of the `reports` statement (entityType 9).
     * Parameter i here must be column i of that statement's column list. Inserting, removing or
     * reordering a column means renumbering every later bind call in this method.
     */
    private fun bindReportsEntity(statement: SQLiteStatement, item: Any) {
        // The cast throws ClassCastException if a different entity class reaches an adapter built
        // with entityType 9, so callers must pair the adapter number with the entity class.
        val entity = item as ReportsEntity
        // The id is an Int widened to Long because the statement only binds 64-bit integers. The
        // statement wraps this placeholder in nullif(?, 0), so an id of 0 is stored as NULL while
        // 5 stays 5.
        statement.bindLong(1, entity.id.toLong())
        // soid, type and syncTime are non-nullable, so they are bound directly with no NULL
        // branch.
        statement.bindLong(2, entity.soid)
        statement.bindText(3, entity.type)
        statement.bindLong(4, entity.syncTime)
        // Each nullable report section follows the same two-way rule: a null property binds SQL
        // NULL and any other value, including an empty string, binds as text. For example,
        // brandOverview = null leaves column 5 NULL.
        val _tmpBrandOverview: String? = entity.brandOverview
        if (_tmpBrandOverview == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpBrandOverview)
        }
        // Positions 6 to 21 continue in the exact order of the reports column list, from visitors
        // through liveOperatorAvailability, and every one of them is nullable text.
        val _tmpVisitors: String? = entity.visitors
        if (_tmpVisitors == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpVisitors)
        }
        val _tmpVisitsByDevices: String? = entity.visitsByDevices
        if (_tmpVisitsByDevices == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpVisitsByDevices)
        }
        val _tmpVisitsBySource: String? = entity.visitsBySource
        if (_tmpVisitsBySource == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpVisitsBySource)
        }
        val _tmpVisitsByRegion: String? = entity.visitsByRegion
        if (_tmpVisitsByRegion == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpVisitsByRegion)
        }
        val _tmpBrandChats: String? = entity.brandChats
        if (_tmpBrandChats == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpBrandChats)
        }
        val _tmpBrandCalls: String? = entity.brandCalls
        if (_tmpBrandCalls == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpBrandCalls)
        }
        val _tmpOperatorOverview: String? = entity.operatorOverview
        if (_tmpOperatorOverview == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpOperatorOverview)
        }
        val _tmpOperatorChat: String? = entity.operatorChat
        if (_tmpOperatorChat == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpOperatorChat)
        }
        val _tmpOperatorCalls: String? = entity.operatorCalls
        if (_tmpOperatorCalls == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpOperatorCalls)
        }
        val _tmpTimeReport: String? = entity.timeReport
        if (_tmpTimeReport == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpTimeReport)
        }
        val _tmpFeedBackRatings: String? = entity.feedBackRatings
        if (_tmpFeedBackRatings == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpFeedBackRatings)
        }
        val _tmpChatActions: String? = entity.chatActions
        if (_tmpChatActions == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpChatActions)
        }
        val _tmpChatWaitingTime: String? = entity.chatWaitingTime
        if (_tmpChatWaitingTime == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpChatWaitingTime)
        }
        val _tmpChatAbandonment: String? = entity.chatAbandonment
        if (_tmpChatAbandonment == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpChatAbandonment)
        }
        val _tmpLiveOverview: String? = entity.liveOverview
        if (_tmpLiveOverview == null) {
            statement.bindNull(20)
        } else {
            statement.bindText(20, _tmpLiveOverview)
        }
        // liveOperatorAvailability is the last of the 21 parameters. Any parameter beyond 21 would
        // have no matching placeholder in the reports statement.
        val _tmpLiveOperatorAvailability: String? = entity.liveOperatorAvailability
        if (_tmpLiveOperatorAvailability == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpLiveOperatorAvailability)
        }
    }

    /**
     * Binds an OperatorReportItemEntity to the 23 placeholders of the `operator_report_items`
     * statement (entityType 10). Most counters are nullable Longs, so a missing value is stored as
     * NULL rather than collapsed to 0.
     */
    private fun bindOperatorReportItemEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as OperatorReportItemEntity
        // id and reportId are Ints widened to Long. Only id sits behind nullif(?, 0) in the
        // statement, so an id of 0 becomes NULL while a reportId of 0 is stored as 0.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.reportId.toLong())
        statement.bindLong(3, entity.soid)
        // itemType is non-nullable and always bound as text, unlike the nullable name, type and
        // imageUrl that follow.
        statement.bindText(4, entity.itemType)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpName)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpType)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpImageUrl)
        }
        // From total through chats, each Long? maps to one integer column: null binds NULL and 0
        // binds 0. Readers can therefore tell an absent figure from a real zero.
        val _tmpTotal: Long? = entity.total
        if (_tmpTotal == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpTotal)
        }
        val _tmpAvailable: Long? = entity.available
        if (_tmpAvailable == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpAvailable)
        }
        val _tmpIdle: Long? = entity.idle
        if (_tmpIdle == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpIdle)
        }
        val _tmpBusy: Long? = entity.busy
        if (_tmpBusy == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpBusy)
        }
        val _tmpEngaged: Long? = entity.engaged
        if (_tmpEngaged == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmpEngaged)
        }
        val _tmpBreakTime: Long? = entity.breakTime
        if (_tmpBreakTime == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpBreakTime)
        }
        val _tmpAcceptance: Long? = entity.acceptance
        if (_tmpAcceptance == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpAcceptance)
        }
        val _tmpTotalAcceptance: Long? = entity.totalAcceptance
        if (_tmpTotalAcceptance == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpTotalAcceptance)
        }
        val _tmpTotalCloser: Long? = entity.totalCloser
        if (_tmpTotalCloser == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmpTotalCloser)
        }
        val _tmpCloser: Long? = entity.closer
        if (_tmpCloser == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpCloser)
        }
        val _tmpTotalHours: Long? = entity.totalHours
        if (_tmpTotalHours == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmpTotalHours)
        }
        val _tmpHours: Long? = entity.hours
        if (_tmpHours == null) {
            statement.bindNull(19)
        } else {
            statement.bindLong(19, _tmpHours)
        }
        val _tmpChats: Long? = entity.chats
        if (_tmpChats == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, _tmpChats)
        }
        // averageRating is the only value in this adapter bound with bindDouble. A null rating
        // becomes NULL; 4.5 stays 4.5 as a floating-point parameter.
        val _tmpAverageRating: Double? = entity.averageRating
        if (_tmpAverageRating == null) {
            statement.bindNull(21)
        } else {
            statement.bindDouble(21, _tmpAverageRating)
        }
        // hour is an Int? rather than a Long?, so when present it is widened with toLong before
        // binding; 13 binds as 13L.
        val _tmpHour: Int? = entity.hour
        if (_tmpHour == null) {
            statement.bindNull(22)
        } else {
            statement.bindLong(22, _tmpHour.toLong())
        }
        // value is the 23rd and final parameter, matching the last column `value` in the
        // statement.
        val _tmpValue: Long? = entity.value
        if (_tmpValue == null) {
            statement.bindNull(23)
        } else {
            statement.bindLong(23, _tmpValue)
        }
    }

    /**
     * Binds a LiveInsightsItemEntity to the 24 placeholders of the `live_insights_items` statement
     * (entityType 11). It mixes nullable text, nullable Long and one nullable Boolean. Each kind
     * gets its own NULL handling.
     */
    private fun bindLiveInsightsItemEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as LiveInsightsItemEntity
        // As in the other report tables, id and reportId are Ints widened to Long, and only id
        // passes through nullif(?, 0) in the statement.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.reportId.toLong())
        statement.bindLong(3, entity.soid)
        statement.bindText(4, entity.itemType)
        val _tmpVisitorName: String? = entity.visitorName
        if (_tmpVisitorName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpVisitorName)
        }
        val _tmpVisitorEmail: String? = entity.visitorEmail
        if (_tmpVisitorEmail == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpVisitorEmail)
        }
        // timeSpent is a nullable Long bound between two text columns. The positional order, not
        // the value type, decides the index.
        val _tmpTimeSpent: Long? = entity.timeSpent
        if (_tmpTimeSpent == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpTimeSpent)
        }
        val _tmpChatOwnerName: String? = entity.chatOwnerName
        if (_tmpChatOwnerName == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpChatOwnerName)
        }
        val _tmpChatOwnerImgUrl: String? = entity.chatOwnerImgUrl
        if (_tmpChatOwnerImgUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpChatOwnerImgUrl)
        }
        // isBot is a nullable Boolean stored as an integer in three states: true binds 1, false
        // binds 0 and null binds NULL.
        val _tmp: Int? = entity.isBot?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmp.toLong())
        }
        val _tmpDepartmentName: String? = entity.departmentName
        if (_tmpDepartmentName == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpDepartmentName)
        }
        // chatId is a Long? for this entity and is bound as an integer. The conversation and
        // message branches in bind carry chatId as text instead.
        val _tmpChatId: Long? = entity.chatId
        if (_tmpChatId == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmpChatId)
        }
        val _tmpDepartmentImgUrl: String? = entity.departmentImgUrl
        if (_tmpDepartmentImgUrl == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpDepartmentImgUrl)
        }
        val _tmpReferenceId: String? = entity.referenceId
        if (_tmpReferenceId == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpReferenceId)
        }
        val _tmpOperatorId: String? = entity.operatorId
        if (_tmpOperatorId == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpOperatorId)
        }
        val _tmpOperatorName: String? = entity.operatorName
        if (_tmpOperatorName == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpOperatorName)
        }
        val _tmpOperatorImgUrl: String? = entity.operatorImgUrl
        if (_tmpOperatorImgUrl == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpOperatorImgUrl)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpStatus)
        }
        val _tmpTotalChats: Long? = entity.totalChats
        if (_tmpTotalChats == null) {
            statement.bindNull(19)
        } else {
            statement.bindLong(19, _tmpTotalChats)
        }
        val _tmpClosedChats: Long? = entity.closedChats
        if (_tmpClosedChats == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, _tmpClosedChats)
        }
        // rating is held as a nullable String and bound as text, while the neighbouring totalChats
        // and closedChats are integers.
        val _tmpRating: String? = entity.rating
        if (_tmpRating == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpRating)
        }
        val _tmpDuration: Long? = entity.duration
        if (_tmpDuration == null) {
            statement.bindNull(22)
        } else {
            statement.bindLong(22, _tmpDuration)
        }
        val _tmpVisitorImgUrl: String? = entity.visitorImgUrl
        if (_tmpVisitorImgUrl == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpVisitorImgUrl)
        }
        // feedBack at position 24 closes the list, matching the last column in the
        // live_insights_items statement.
        val _tmpFeedBack: String? = entity.feedBack
        if (_tmpFeedBack == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpFeedBack)
        }
    }

    /**
     * Binds a TagsEntity to the 7 placeholders of the `tags` statement (entityType 13). The column
     * order there puts name before soid, so soid is parameter 3 rather than 2.
     */
    private fun bindTagsEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as TagsEntity
        // id is already a Long, so no widening is needed. The statement's nullif(?, 0) turns an id
        // of 0 into NULL.
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpName)
        }
        // soid is non-nullable and bound at position 3 to follow the tags column order of id,
        // name, soid.
        statement.bindLong(3, entity.soid)
        val _tmpModule: String? = entity.module
        if (_tmpModule == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpModule)
        }
        val _tmpColor: String? = entity.color
        if (_tmpColor == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpColor)
        }
        // archived is a nullable Boolean: true binds 1, false binds 0 and null binds NULL, so "not
        // known" and "not archived" stay distinct.
        val _tmp: Int? = entity.archived?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmp.toLong())
        }
        // tagId is a separate nullable text column from the numeric id bound at position 1.
        val _tmpTagId: String? = entity.tagId
        if (_tmpTagId == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpTagId)
        }
    }

    /**
     * Binds a VisitorDetailsEntity to the 27 placeholders of the `vh_visitor_details` statement
     * (entityType 14). Only id, soid and uuid are non-nullable; every later field has a NULL
     * branch.
     */
    private fun bindVisitorDetailsEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as VisitorDetailsEntity
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.soid)
        // uuid is non-nullable text and is bound without a null check. The Kotlin type rules out a
        // null here.
        statement.bindText(3, entity.uuid)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpEmail)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpPhone)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpLocation)
        }
        val _tmpOpportunity: String? = entity.opportunity
        if (_tmpOpportunity == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpOpportunity)
        }
        val _tmpLeadScore: String? = entity.leadScore
        if (_tmpLeadScore == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpLeadScore)
        }
        val _tmpVisitorType: String? = entity.visitorType
        if (_tmpVisitorType == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpVisitorType)
        }
        // firstVisitTime, totalVisits and lastVisitedTime are nullable Longs bound as integers,
        // while lastContacted between them is held as text.
        val _tmpFirstVisitTime: Long? = entity.firstVisitTime
        if (_tmpFirstVisitTime == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpFirstVisitTime)
        }
        // firstVisitSource is an Int? widened with toLong, so 2 binds as 2L and null binds NULL.
        val _tmpFirstVisitSource: Int? = entity.firstVisitSource
        if (_tmpFirstVisitSource == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmpFirstVisitSource.toLong())
        }
        val _tmpLastContacted: String? = entity.lastContacted
        if (_tmpLastContacted == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpLastContacted)
        }
        val _tmpTotalVisits: Long? = entity.totalVisits
        if (_tmpTotalVisits == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpTotalVisits)
        }
        val _tmpLastVisitedTime: Long? = entity.lastVisitedTime
        if (_tmpLastVisitedTime == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpLastVisitedTime)
        }
        val _tmpCampaignInfo: String? = entity.campaignInfo
        if (_tmpCampaignInfo == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpCampaignInfo)
        }
        val _tmpClearbit: String? = entity.clearbit
        if (_tmpClearbit == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpClearbit)
        }
        val _tmpCrmPotential: String? = entity.crmPotential
        if (_tmpCrmPotential == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpCrmPotential)
        }
        val _tmpCrmInfo: String? = entity.crmInfo
        if (_tmpCrmInfo == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpCrmInfo)
        }
        val _tmpFrequency: String? = entity.frequency
        if (_tmpFrequency == null) {
            statement.bindNull(20)
        } else {
            statement.bindText(20, _tmpFrequency)
        }
        val _tmpWeekVisits: String? = entity.weekVisits
        if (_tmpWeekVisits == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpWeekVisits)
        }
        val _tmpVisitorSource: String? = entity.visitorSource
        if (_tmpVisitorSource == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpVisitorSource)
        }
        val _tmpEmailDraft: String? = entity.emailDraft
        if (_tmpEmailDraft == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpEmailDraft)
        }
        // isNotificationEnabled is a nullable Boolean mapped to 1, 0 or NULL.
        val _tmp: Int? = entity.isNotificationEnabled?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(24)
        } else {
            statement.bindLong(24, _tmp.toLong())
        }
        val _tmpPushNotificationDraft: String? = entity.pushNotificationDraft
        if (_tmpPushNotificationDraft == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpPushNotificationDraft)
        }
        // vdid is a nullable Long bound at position 26, just before topPages, which closes the
        // 27-parameter list.
        val _tmpVdid: Long? = entity.vdid
        if (_tmpVdid == null) {
            statement.bindNull(26)
        } else {
            statement.bindLong(26, _tmpVdid)
        }
        val _tmpTopPages: String? = entity.topPages
        if (_tmpTopPages == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpTopPages)
        }
    }

    /**
     * Binds a VisitorHistoryViewEntity to the 5 placeholders of the `vh_views` statement
     * (entityType 15). Every field is non-nullable, so the method has no NULL branches.
     */
    private fun bindVisitorHistoryViewEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as VisitorHistoryViewEntity
        // id and viewId are both Longs. Only id is wrapped in nullif(?, 0), so a viewId of 0 is
        // stored as 0.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.soid)
        statement.bindLong(3, entity.viewId)
        statement.bindText(4, entity.viewName)
        // isSelected is a non-nullable Boolean, so the column receives only 1 or 0 and never NULL.
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(5, _tmp.toLong())
    }

    /**
     * Binds a VisitorEntity to the 14 placeholders of the `vh_visitors` statement (entityType 16).
     * The entity's property names do not all match the column names, so only position links a
     * property to its column.
     */
    private fun bindVisitorEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as VisitorEntity
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.soid)
        statement.bindText(3, entity.uuid)
        // viewId is non-nullable and sits at position 4, between uuid and name, following the
        // vh_visitors column order.
        statement.bindLong(4, entity.viewId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpName)
        }
        // countryCode is written to the column named `ccode` in the statement, purely by position
        // 6.
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpCountryCode)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpEmail)
        }
        val _tmpIp: String? = entity.ip
        if (_tmpIp == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpIp)
        }
        // source is a non-nullable Int widened to Long, while the related sourceInfo that follows
        // is nullable text.
        statement.bindLong(9, entity.source.toLong())
        val _tmpSourceInfo: String? = entity.sourceInfo
        if (_tmpSourceInfo == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpSourceInfo)
        }
        val _tmpTimeSpent: Long? = entity.timeSpent
        if (_tmpTimeSpent == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpTimeSpent)
        }
        // organization fills the column spelled `organisation` in the statement. Only the position
        // ties the two together.
        val _tmpOrganization: String? = entity.organization
        if (_tmpOrganization == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpOrganization)
        }
        // potential is a non-nullable Boolean stored as 1 or 0.
        val _tmp: Int = if (entity.potential) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmpLastVisited: Long? = entity.lastVisited
        if (_tmpLastVisited == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpLastVisited)
        }
    }

    /**
     * Binds a WhatsappTemplateEntity to the 9 placeholders of the `whatsapp_template` statement
     * (entityType 17). Every field, including id and soid, is nullable here.
     */
    private fun bindWhatsappTemplateEntity(statement: SQLiteStatement, item: Any) {
        val entity = item as WhatsappTemplateEntity
        // The whatsapp_template statement has no nullif on id. A null id binds NULL directly,
        // while an id of 0 is stored as 0, unlike the nullif tables.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId)
        }
        // soid and appID are nullable Longs here, whereas most other entities in this adapter bind
        // a non-nullable soid.
        val _tmpSoid: Long? = entity.soid
        if (_tmpSoid == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmpSoid)
        }
        val _tmpAppID: Long? = entity.appID
        if (_tmpAppID == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpAppID)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpMessage)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpTitle)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpCategory)
        }
        val _tmpComponents: String? = entity.components
        if (_tmpComponents == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpComponents)
        }
        val _tmpMessagePlaceholders: String? = entity.messagePlaceholders
        if (_tmpMessagePlaceholders == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpMessagePlaceholders)
        }
        // recentTime is the ninth and last parameter, matching the final `recent_time` column.
        val _tmpRecentTime: Long? = entity.recentTime
        if (_tmpRecentTime == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpRecentTime)
        }
    }

    /**
     * Called by the base adapter after it prepares the statement from createQuery. It fills that
     * statement's placeholders from entity. The branch taken must be the one whose SQL createQuery
     * returned, and it is chosen by the same entityType value. Each branch binds exactly as many
     * parameters as its statement has placeholders.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Dispatch is on the constructor value only, not on the runtime class of entity. An
        // adapter built with entityType 12 casts every object to CannedReplyEntity, and a
        // mismatched object fails at that cast.
        when (entityType) {
            // Case 0 binds an ArticleEntity to the articles statement. The inner val shadows the
            // parameter with the cast value, so the rest of the block sees the typed entity.
            0 -> run { val entity = entity as ArticleEntity
            // The article id is text, so the articles statement has no nullif wrapper and the id
            // is stored exactly as given.
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.soid)
            val _tmpAppIds: String? = entity.appIds
            if (_tmpAppIds == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpAppIds)
            }
            // associatedWithAllApps, enabled and published are nullable Booleans, each turned into
            // 1, 0 or NULL before binding.
            val _tmp: Int? = entity.associatedWithAllApps?.let { if (it) 1 else 0 }
            if (_tmp == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmp.toLong())
            }
            val _tmpCategory: String? = entity.category
            if (_tmpCategory == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpCategory)
            }
            val _tmpChannels: String? = entity.channels
            if (_tmpChannels == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpChannels)
            }
            val _tmpContent: String? = entity.content
            if (_tmpContent == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpContent)
            }
            // createdTime and modifiedTime are held as text, while publishedTime further down is a
            // nullable Long bound as an integer.
            val _tmpCreatedTime: String? = entity.createdTime
            if (_tmpCreatedTime == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpCreatedTime)
            }
            val _tmpCreator: String? = entity.creator
            if (_tmpCreator == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpCreator)
            }
            val _tmpDepartmentId: String? = entity.departmentId
            if (_tmpDepartmentId == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpDepartmentId)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
              statement.bindNull(11)
            } else {
              statement.bindText(11, _tmpDescription)
            }
            val _tmp_1: Int? = entity.enabled?.let { if (it) 1 else 0 }
            if (_tmp_1 == null) {
              statement.bindNull(12)
            } else {
              statement.bindLong(12, _tmp_1.toLong())
            }
            val _tmpFeaturingUpTo: String? = entity.featuringUpTo
            if (_tmpFeaturingUpTo == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpFeaturingUpTo)
            }
            val _tmpModifiedTime: String? = entity.modifiedTime
            if (_tmpModifiedTime == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpModifiedTime)
            }
            val _tmpModifier: String? = entity.modifier
            if (_tmpModifier == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpModifier)
            }
            val _tmpPublishedTime: Long? = entity.publishedTime
            if (_tmpPublishedTime == null) {
              statement.bindNull(16)
            } else {
              statement.bindLong(16, _tmpPublishedTime)
            }
            val _tmp_2: Int? = entity.published?.let { if (it) 1 else 0 }
            if (_tmp_2 == null) {
              statement.bindNull(17)
            } else {
              statement.bindLong(17, _tmp_2.toLong())
            }
            val _tmpStats: String? = entity.stats
            if (_tmpStats == null) {
              statement.bindNull(18)
            } else {
              statement.bindText(18, _tmpStats)
            }
            // title is the 19th parameter, the last column of the articles statement.
            val _tmpTitle: String? = entity.title
            if (_tmpTitle == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpTitle)
            } }
            // Case 1 binds a ConversationEntity to the 44-parameter statement that uses INSERT OR
            // IGNORE. When a row conflicts, the existing row is left untouched and the new values
            // are discarded.
            1 -> run { val entity = entity as ConversationEntity
            // The conversation id goes through nullif(?, 0) in the statement, so an entity with id
            // 0 is inserted with a NULL id, while id 1001 is stored as 1001.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.soid)
            statement.bindLong(3, entity.appId)
            // referenceId and conversationId are non-nullable Longs. The latter fills the column
            // named `conv_id`.
            statement.bindLong(4, entity.referenceId)
            statement.bindLong(5, entity.conversationId)
            val _tmpChatId: String? = entity.chatId
            if (_tmpChatId == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpChatId)
            }
            val _tmpUvid: String? = entity.uvid
            if (_tmpUvid == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpUvid)
            }
            val _tmpAttendedTime: Long? = entity.attendedTime
            if (_tmpAttendedTime == null) {
              statement.bindNull(8)
            } else {
              statement.bindLong(8, _tmpAttendedTime)
            }
            val _tmpAttender: String? = entity.attender
            if (_tmpAttender == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpAttender)
            }
            val _tmpConversationStatus: String? = entity.conversationStatus
            if (_tmpConversationStatus == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpConversationStatus)
            }
            // chatStatus and department are non-nullable text, unlike the nullable
            // conversationStatus and queueType around them.
            statement.bindText(11, entity.chatStatus)
            val _tmpQueueType: String? = entity.queueType
            if (_tmpQueueType == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpQueueType)
            }
            statement.bindText(13, entity.department)
            val _tmpEndTime: Long? = entity.endTime
            if (_tmpEndTime == null) {
              statement.bindNull(14)
            } else {
              statement.bindLong(14, _tmpEndTime)
            }
            val _tmpLastMessage: String? = entity.lastMessage
            if (_tmpLastMessage == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpLastMessage)
            }
            statement.bindLong(16, entity.lastModifiedTime)
            val _tmpMissedTime: Long? = entity.missedTime
            if (_tmpMissedTime == null) {
              statement.bindNull(17)
            } else {
              statement.bindLong(17, _tmpMissedTime)
            }
            val _tmpWaitingTime: Long? = entity.waitingTime
            if (_tmpWaitingTime == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmpWaitingTime)
            }
            // doNotRoute is a non-nullable Boolean, so column 19 only ever receives 1 or 0.
            val _tmp_1: Int = if (entity.doNotRoute) 1 else 0
            statement.bindLong(19, _tmp_1.toLong())
            val _tmpRoutedUsers: String? = entity.routedUsers
            if (_tmpRoutedUsers == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpRoutedUsers)
            }
            val _tmpOwner: String? = entity.owner
            if (_tmpOwner == null) {
              statement.bindNull(21)
            } else {
              statement.bindText(21, _tmpOwner)
            }
            val _tmpParticipants: String? = entity.participants
            if (_tmpParticipants == null) {
              statement.bindNull(22)
            } else {
              statement.bindText(22, _tmpParticipants)
            }
            val _tmpQuestion: String? = entity.question
            if (_tmpQuestion == null) {
              statement.bindNull(23)
            } else {
              statement.bindText(23, _tmpQuestion)
            }
            statement.bindLong(24, entity.startTime)
            val _tmpSupervisors: String? = entity.supervisors
            if (_tmpSupervisors == null) {
              statement.bindNull(25)
            } else {
              statement.bindText(25, _tmpSupervisors)
            }
            val _tmpExInfo: String? = entity.exInfo
            if (_tmpExInfo == null) {
              statement.bindNull(26)
            } else {
              statement.bindText(26, _tmpExInfo)
            }
            // isReopen fills the `reopen` column as 1 or 0, and the non-nullable visitor text
            // follows at position 28.
            val _tmp_2: Int = if (entity.isReopen) 1 else 0
            statement.bindLong(27, _tmp_2.toLong())
            statement.bindText(28, entity.visitor)
            val _tmpTransferDetails: String? = entity.transferDetails
            if (_tmpTransferDetails == null) {
              statement.bindNull(29)
            } else {
              statement.bindText(29, _tmpTransferDetails)
            }
            // unreadStatus and unreadCount are non-nullable Ints widened to Long. A count of 3
            // binds as 3L.
            statement.bindLong(30, entity.unreadStatus.toLong())
            statement.bindLong(31, entity.unreadCount.toLong())
            // translationStatus is an Int? bound as an integer, and translationLanguage fills the
            // `translation_lang` column.
            val _tmpTranslationStatus: Int? = entity.translationStatus
            if (_tmpTranslationStatus == null) {
              statement.bindNull(32)
            } else {
              statement.bindLong(32, _tmpTranslationStatus.toLong())
            }
            val _tmpTranslationLanguage: String? = entity.translationLanguage
            if (_tmpTranslationLanguage == null) {
              statement.bindNull(33)
            } else {
              statement.bindText(33, _tmpTranslationLanguage)
            }
            val _tmpMessageDraft: String? = entity.messageDraft
            if (_tmpMessageDraft == null) {
              statement.bindNull(34)
            } else {
              statement.bindText(34, _tmpMessageDraft)
            }
            val _tmpEmailDraft: String? = entity.emailDraft
            if (_tmpEmailDraft == null) {
              statement.bindNull(35)
            } else {
              statement.bindText(35, _tmpEmailDraft)
            }
            // showInList, isShowOriginal and, further down, isPageEndReached are non-nullable
            // Booleans, each stored as 1 or 0.
            val _tmp_3: Int = if (entity.showInList) 1 else 0
            statement.bindLong(36, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isShowOriginal) 1 else 0
            statement.bindLong(37, _tmp_4.toLong())
            // The three sync-time Longs are nullable, so a conversation whose messages have not
            // been fetched can keep NULL in all three columns.
            val _tmpMessageLastModifiedTime: Long? = entity.messageLastModifiedTime
            if (_tmpMessageLastModifiedTime == null) {
              statement.bindNull(38)
            } else {
              statement.bindLong(38, _tmpMessageLastModifiedTime)
            }
            val _tmpMessagesFromSyncTime: Long? = entity.messagesFromSyncTime
            if (_tmpMessagesFromSyncTime == null) {
              statement.bindNull(39)
            } else {
              statement.bindLong(39, _tmpMessagesFromSyncTime)
            }
            val _tmpMessagesToSyncTime: Long? = entity.messagesToSyncTime
            if (_tmpMessagesToSyncTime == null) {
              statement.bindNull(40)
            } else {
              statement.bindLong(40, _tmpMessagesToSyncTime)
            }
            val _tmp_5: Int = if (entity.isPageEndReached) 1 else 0
            statement.bindLong(41, _tmp_5.toLong())
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
              statement.bindNull(42)
            } else {
              statement.bindText(42, _tmpType)
            }
            val _tmpMediaId: Long? = entity.mediaId
            if (_tmpMediaId == null) {
              statement.bindNull(43)
            } else {
              statement.bindLong(43, _tmpMediaId)
            }
            // tags is non-nullable text and is parameter 44, the last placeholder in both
            // conversation statements.
            statement.bindText(44, entity.tags) }
            // Case 2 binds ConversationEntity exactly as case 1 does. Only the SQL differs: case 2
            // uses INSERT OR REPLACE, so a conflicting row is deleted and replaced. Any change to
            // one block has to be mirrored in the other, or the two conversation inserts will
            // disagree.
            2 -> run { val entity = entity as ConversationEntity
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.soid)
            statement.bindLong(3, entity.appId)
            statement.bindLong(4, entity.referenceId)
            statement.bindLong(5, entity.conversationId)
            val _tmpChatId: String? = entity.chatId
            if (_tmpChatId == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpChatId)
            }
            val _tmpUvid: String? = entity.uvid
            if (_tmpUvid == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpUvid)
            }
            val _tmpAttendedTime: Long? = entity.attendedTime
            if (_tmpAttendedTime == null) {
              statement.bindNull(8)
            } else {
              statement.bindLong(8, _tmpAttendedTime)
            }
            val _tmpAttender: String? = entity.attender
            if (_tmpAttender == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpAttender)
            }
            val _tmpConversationStatus: String? = entity.conversationStatus
            if (_tmpConversationStatus == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpConversationStatus)
            }
            statement.bindText(11, entity.chatStatus)
            val _tmpQueueType: String? = entity.queueType
            if (_tmpQueueType == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpQueueType)
            }
            statement.bindText(13, entity.department)
            val _tmpEndTime: Long? = entity.endTime
            if (_tmpEndTime == null) {
              statement.bindNull(14)
            } else {
              statement.bindLong(14, _tmpEndTime)
            }
            val _tmpLastMessage: String? = entity.lastMessage
            if (_tmpLastMessage == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpLastMessage)
            }
            statement.bindLong(16, entity.lastModifiedTime)
            val _tmpMissedTime: Long? = entity.missedTime
            if (_tmpMissedTime == null) {
              statement.bindNull(17)
            } else {
              statement.bindLong(17, _tmpMissedTime)
            }
            val _tmpWaitingTime: Long? = entity.waitingTime
            if (_tmpWaitingTime == null) {
              statement.bindNull(18)
            } else {
              statement.bindLong(18, _tmpWaitingTime)
            }
            val _tmp_1: Int = if (entity.doNotRoute) 1 else 0
            statement.bindLong(19, _tmp_1.toLong())
            val _tmpRoutedUsers: String? = entity.routedUsers
            if (_tmpRoutedUsers == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpRoutedUsers)
            }
            val _tmpOwner: String? = entity.owner
            if (_tmpOwner == null) {
              statement.bindNull(21)
            } else {
              statement.bindText(21, _tmpOwner)
            }
            val _tmpParticipants: String? = entity.participants
            if (_tmpParticipants == null) {
              statement.bindNull(22)
            } else {
              statement.bindText(22, _tmpParticipants)
            }
            val _tmpQuestion: String? = entity.question
            if (_tmpQuestion == null) {
              statement.bindNull(23)
            } else {
              statement.bindText(23, _tmpQuestion)
            }
            statement.bindLong(24, entity.startTime)
            val _tmpSupervisors: String? = entity.supervisors
            if (_tmpSupervisors == null) {
              statement.bindNull(25)
            } else {
              statement.bindText(25, _tmpSupervisors)
            }
            val _tmpExInfo: String? = entity.exInfo
            if (_tmpExInfo == null) {
              statement.bindNull(26)
            } else {
              statement.bindText(26, _tmpExInfo)
            }
            val _tmp_2: Int = if (entity.isReopen) 1 else 0
            statement.bindLong(27, _tmp_2.toLong())
            statement.bindText(28, entity.visitor)
            val _tmpTransferDetails: String? = entity.transferDetails
            if (_tmpTransferDetails == null) {
              statement.bindNull(29)
            } else {
              statement.bindText(29, _tmpTransferDetails)
            }
            statement.bindLong(30, entity.unreadStatus.toLong())
            statement.bindLong(31, entity.unreadCount.toLong())
            val _tmpTranslationStatus: Int? = entity.translationStatus
            if (_tmpTranslationStatus == null) {
              statement.bindNull(32)
            } else {
              statement.bindLong(32, _tmpTranslationStatus.toLong())
            }
            val _tmpTranslationLanguage: String? = entity.translationLanguage
            if (_tmpTranslationLanguage == null) {
              statement.bindNull(33)
            } else {
              statement.bindText(33, _tmpTranslationLanguage)
            }
            val _tmpMessageDraft: String? = entity.messageDraft
            if (_tmpMessageDraft == null) {
              statement.bindNull(34)
            } else {
              statement.bindText(34, _tmpMessageDraft)
            }
            val _tmpEmailDraft: String? = entity.emailDraft
            if (_tmpEmailDraft == null) {
              statement.bindNull(35)
            } else {
              statement.bindText(35, _tmpEmailDraft)
            }
            val _tmp_3: Int = if (entity.showInList) 1 else 0
            statement.bindLong(36, _tmp_3.toLong())
            val _tmp_4: Int = if (entity.isShowOriginal) 1 else 0
            statement.bindLong(37, _tmp_4.toLong())
            val _tmpMessageLastModifiedTime: Long? = entity.messageLastModifiedTime
            if (_tmpMessageLastModifiedTime == null) {
              statement.bindNull(38)
            } else {
              statement.bindLong(38, _tmpMessageLastModifiedTime)
            }
            val _tmpMessagesFromSyncTime: Long? = entity.messagesFromSyncTime
            if (_tmpMessagesFromSyncTime == null) {
              statement.bindNull(39)
            } else {
              statement.bindLong(39, _tmpMessagesFromSyncTime)
            }
            val _tmpMessagesToSyncTime: Long? = entity.messagesToSyncTime
            if (_tmpMessagesToSyncTime == null) {
              statement.bindNull(40)
            } else {
              statement.bindLong(40, _tmpMessagesToSyncTime)
            }
            val _tmp_5: Int = if (entity.isPageEndReached) 1 else 0
            statement.bindLong(41, _tmp_5.toLong())
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
              statement.bindNull(42)
            } else {
              statement.bindText(42, _tmpType)
            }
            val _tmpMediaId: Long? = entity.mediaId
            if (_tmpMediaId == null) {
              statement.bindNull(43)
            } else {
              statement.bindLong(43, _tmpMediaId)
            }
            statement.bindText(44, entity.tags) }
            // Case 3 binds ConversationVisitorInfoEntity. Its statement has no id column and
            // starts with soid and conversation_id, so parameter 1 here is soid.
            3 -> run { val entity = entity as ConversationVisitorInfoEntity
            statement.bindLong(1, entity.soid)
            statement.bindLong(2, entity.conversationId)
            // From name onward all 16 remaining fields are nullable text. Each binds NULL when
            // absent and the string otherwise.
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpName)
            }
            val _tmpFirstName: String? = entity.firstName
            if (_tmpFirstName == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpFirstName)
            }
            val _tmpLastName: String? = entity.lastName
            if (_tmpLastName == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpLastName)
            }
            val _tmpSalutation: String? = entity.salutation
            if (_tmpSalutation == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpSalutation)
            }
            val _tmpPhone: String? = entity.phone
            if (_tmpPhone == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpPhone)
            }
            val _tmpEmail: String? = entity.email
            if (_tmpEmail == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpEmail)
            }
            val _tmpApplicationPermissions: String? = entity.applicationPermissions
            if (_tmpApplicationPermissions == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpApplicationPermissions)
            }
            val _tmpDevicePermissions: String? = entity.devicePermissions
            if (_tmpDevicePermissions == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpDevicePermissions)
            }
            val _tmpLocationDetails: String? = entity.locationDetails
            if (_tmpLocationDetails == null) {
              statement.bindNull(11)
            } else {
              statement.bindText(11, _tmpLocationDetails)
            }
            val _tmpBrowserDetails: String? = entity.browserDetails
            if (_tmpBrowserDetails == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpBrowserDetails)
            }
            val _tmpSystemDetails: String? = entity.systemDetails
            if (_tmpSystemDetails == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpSystemDetails)
            }
            val _tmpTime: String? = entity.time
            if (_tmpTime == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpTime)
            }
            val _tmpAppDetails: String? = entity.appDetails
            if (_tmpAppDetails == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpAppDetails)
            }
            val _tmpConversationDetails: String? = entity.conversationDetails
            if (_tmpConversationDetails == null) {
              statement.bindNull(16)
            } else {
              statement.bindText(16, _tmpConversationDetails)
            }
            // trackingDetails and integrationDetails close the list at positions 17 and 18.
            val _tmpTrackingDetails: String? = entity.trackingDetails
            if (_tmpTrackingDetails == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpTrackingDetails)
            }
            val _tmpIntegrationDetails: String? = entity.integrationDetails
            if (_tmpIntegrationDetails == null) {
              statement.bindNull(18)
            } else {
              statement.bindText(18, _tmpIntegrationDetails)
            } }
            // Case 4 binds ConversationThreadEntity. id is an Int widened to Long and passes
            // through nullif(?, 0) in the statement, so 0 is stored as NULL.
            4 -> run { val entity = entity as ConversationThreadEntity
            statement.bindLong(1, entity.id.toLong())
            val _tmpThreadId: String? = entity.threadId
            if (_tmpThreadId == null) {
              statement.bindNull(2)
            } else {
              statement.bindText(2, _tmpThreadId)
            }
            // Here soid and conversationId are nullable Longs, so a thread row can be stored with
            // either one missing.
            val _tmpSoid: Long? = entity.soid
            if (_tmpSoid == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, _tmpSoid)
            }
            val _tmpConversationId: Long? = entity.conversationId
            if (_tmpConversationId == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpConversationId)
            }
            val _tmpStatus: String? = entity.status
            if (_tmpStatus == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpStatus)
            }
            val _tmpAttender: String? = entity.attender
            if (_tmpAttender == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpAttender)
            }
            val _tmpSummary: String? = entity.summary
            if (_tmpSummary == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpSummary)
            }
            // fromTime and toTime are held as text and close the 9-parameter list.
            val _tmpFromTime: String? = entity.fromTime
            if (_tmpFromTime == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpFromTime)
            }
            val _tmpToTime: String? = entity.toTime
            if (_tmpToTime == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpToTime)
            } }
            // Case 5 binds FaqEntity to the faqs statement. id is a plain Long with no nullif
            // wrapper, so an id of 0 is stored as 0.
            5 -> run { val entity = entity as FaqEntity
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.soid)
            val _tmpAnswer: String? = entity.answer
            if (_tmpAnswer == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpAnswer)
            }
            val _tmpArticle: String? = entity.article
            if (_tmpArticle == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpArticle)
            }
            val _tmpCategory: String? = entity.category
            if (_tmpCategory == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpCategory)
            }
            val _tmpCreatedTime: String? = entity.createdTime
            if (_tmpCreatedTime == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpCreatedTime)
            }
            val _tmpDepartmentId: String? = entity.departmentId
            if (_tmpDepartmentId == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpDepartmentId)
            }
            val _tmpDraftedAnswer: String? = entity.draftedAnswer
            if (_tmpDraftedAnswer == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpDraftedAnswer)
            }
            // defaultQuestion fills a column whose name in the statement is camelCase rather than
            // snake_case. Position 9 is what links them.
            val _tmpDefaultQuestion: String? = entity.defaultQuestion
            if (_tmpDefaultQuestion == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpDefaultQuestion)
            }
            // enabled and published are nullable Booleans mapped to 1, 0 or NULL.
            val _tmp: Int? = entity.enabled?.let { if (it) 1 else 0 }
            if (_tmp == null) {
              statement.bindNull(10)
            } else {
              statement.bindLong(10, _tmp.toLong())
            }
            val _tmpLastModifiedTime: String? = entity.lastModifiedTime
            if (_tmpLastModifiedTime == null) {
              statement.bindNull(11)
            } else {
              statement.bindText(11, _tmpLastModifiedTime)
            }
            val _tmpOwner: String? = entity.owner
            if (_tmpOwner == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpOwner)
            }
            val _tmpOwnerId: String? = entity.ownerId
            if (_tmpOwnerId == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpOwnerId)
            }
            val _tmp_1: Int? = entity.published?.let { if (it) 1 else 0 }
            if (_tmp_1 == null) {
              statement.bindNull(14)
            } else {
              statement.bindLong(14, _tmp_1.toLong())
            }
            // publishedTime and lastModifiedTime are text here, while the article branch binds
            // publishedTime as an integer.
            val _tmpPublishedTime: String? = entity.publishedTime
            if (_tmpPublishedTime == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpPublishedTime)
            }
            val _tmpQuestions: String? = entity.questions
            if (_tmpQuestions == null) {
              statement.bindNull(16)
            } else {
              statement.bindText(16, _tmpQuestions)
            }
            val _tmpStats: String? = entity.stats
            if (_tmpStats == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpStats)
            }
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
              statement.bindNull(18)
            } else {
              statement.bindText(18, _tmpType)
            }
            val _tmpVersion: String? = entity.version
            if (_tmpVersion == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpVersion)
            }
            // modifier is parameter 20, the last column of the faqs statement.
            val _tmpModifier: String? = entity.modifier
            if (_tmpModifier == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpModifier)
            } }
            // Case 6 binds IntegrationEntity. id is a Long behind nullif(?, 0), so 0 becomes NULL.
            6 -> run { val entity = entity as IntegrationEntity
            statement.bindLong(1, entity.id)
            // soid is bound as text for this entity, while the other branches bind soid as an
            // integer.
            statement.bindText(2, entity.soid)
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpName)
            }
            // enabled is a nullable Boolean mapped to 1, 0 or NULL before connectedAccount and
            // translationMode.
            val _tmp: Int? = entity.enabled?.let { if (it) 1 else 0 }
            if (_tmp == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmp.toLong())
            }
            val _tmpConnectedAccount: String? = entity.connectedAccount
            if (_tmpConnectedAccount == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpConnectedAccount)
            }
            val _tmpTranslationMode: String? = entity.translationMode
            if (_tmpTranslationMode == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpTranslationMode)
            } }
            // Case 7 binds LiveVisitorEntity. The non-nullable uvid text comes first, and the
            // statement has no nullif, so the value is stored as given.
            7 -> run { val entity = entity as LiveVisitorEntity
            statement.bindText(1, entity.uvid)
            // soid is nullable here and binds NULL when absent.
            val _tmpSoid: Long? = entity.soid
            if (_tmpSoid == null) {
              statement.bindNull(2)
            } else {
              statement.bindLong(2, _tmpSoid)
            }
            val _tmpUuid: String? = entity.uuid
            if (_tmpUuid == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpUuid)
            }
            val _tmpDetails: String? = entity.details
            if (_tmpDetails == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpDetails)
            }
            // previousPriority and priority are non-nullable Ints widened to Long, so both columns
            // always receive a number.
            statement.bindLong(5, entity.previousPriority.toLong())
            statement.bindLong(6, entity.priority.toLong())
            val _tmpIntegrationData: String? = entity.integrationData
            if (_tmpIntegrationData == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpIntegrationData)
            }
            // crmType is an Int? widened with toLong when present.
            val _tmpCrmType: Int? = entity.crmType
            if (_tmpCrmType == null) {
              statement.bindNull(8)
            } else {
              statement.bindLong(8, _tmpCrmType.toLong())
            }
            val _tmpPathLastSyncTime: Long? = entity.pathLastSyncTime
            if (_tmpPathLastSyncTime == null) {
              statement.bindNull(9)
            } else {
              statement.bindLong(9, _tmpPathLastSyncTime)
            }
            // attender is a nullable Long for live visitors, while the conversation and thread
            // branches bind attender as text.
            val _tmpAttender: Long? = entity.attender
            if (_tmpAttender == null) {
              statement.bindNull(10)
            } else {
              statement.bindLong(10, _tmpAttender)
            }
            // department, inTime and name are non-nullable and bound with no NULL branch;
            // department is an Int widened to Long.
            statement.bindLong(11, entity.department.toLong())
            statement.bindLong(12, entity.inTime)
            statement.bindText(13, entity.name)
            val _tmpQuestion: String? = entity.question
            if (_tmpQuestion == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpQuestion)
            }
            val _tmpChatId: String? = entity.chatId
            if (_tmpChatId == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpChatId)
            }
            val _tmpConversationId: Long? = entity.conversationId
            if (_tmpConversationId == null) {
              statement.bindNull(16)
            } else {
              statement.bindLong(16, _tmpConversationId)
            }
            val _tmpStatus: Int? = entity.status
            if (_tmpStatus == null) {
              statement.bindNull(17)
            } else {
              statement.bindLong(17, _tmpStatus.toLong())
            }
            val _tmpUserId: String? = entity.userId
            if (_tmpUserId == null) {
              statement.bindNull(18)
            } else {
              statement.bindText(18, _tmpUserId)
            }
            val _tmpLastMessageInfo: String? = entity.lastMessageInfo
            if (_tmpLastMessageInfo == null) {
              statement.bindNull(19)
            } else {
              statement.bindText(19, _tmpLastMessageInfo)
            }
            // unReadStatus and unReadCount are nullable text for live visitors, while the
            // conversation branch binds its unread values as integers.
            val _tmpUnReadStatus: String? = entity.unReadStatus
            if (_tmpUnReadStatus == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpUnReadStatus)
            }
            // availability is a non-nullable Int sitting between the two nullable text unread
            // fields.
            statement.bindLong(21, entity.availability.toLong())
            val _tmpUnReadCount: String? = entity.unReadCount
            if (_tmpUnReadCount == null) {
              statement.bindNull(22)
            } else {
              statement.bindText(22, _tmpUnReadCount)
            }
            val _tmpNotifyTitle: String? = entity.notifyTitle
            if (_tmpNotifyTitle == null) {
              statement.bindNull(23)
            } else {
              statement.bindText(23, _tmpNotifyTitle)
            }
            val _tmpNotifyContent: String? = entity.notifyContent
            if (_tmpNotifyContent == null) {
              statement.bindNull(24)
            } else {
              statement.bindText(24, _tmpNotifyContent)
            }
            val _tmpMoreKey: String? = entity.moreKey
            if (_tmpMoreKey == null) {
              statement.bindNull(25)
            } else {
              statement.bindText(25, _tmpMoreKey)
            }
            val _tmpBotForward: String? = entity.botForward
            if (_tmpBotForward == null) {
              statement.bindNull(26)
            } else {
              statement.bindText(26, _tmpBotForward)
            }
            // transferPending is parameter 27, the last placeholder of the live_visitors
            // statement.
            val _tmpTransferPending: String? = entity.transferPending
            if (_tmpTransferPending == null) {
              statement.bindNull(27)
            } else {
              statement.bindText(27, _tmpTransferPending)
            } }
            // Case 8 binds MessageEntity. id is an Int widened to Long and wrapped in nullif(?, 0)
            // in the statement, so 0 is stored as NULL.
            8 -> run { val entity = entity as MessageEntity
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.soid)
            val _tmpChatId: String? = entity.chatId
            if (_tmpChatId == null) {
              statement.bindNull(3)
            } else {
              statement.bindText(3, _tmpChatId)
            }
            // time is a nullable Long, while text, message and translatedMessage around it are
            // nullable text.
            val _tmpTime: Long? = entity.time
            if (_tmpTime == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpTime)
            }
            val _tmpText: String? = entity.text
            if (_tmpText == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpText)
            }
            val _tmpMessage: String? = entity.message
            if (_tmpMessage == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpMessage)
            }
            val _tmpTranslatedMessage: String? = entity.translatedMessage
            if (_tmpTranslatedMessage == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpTranslatedMessage)
            }
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
              statement.bindNull(8)
            } else {
              statement.bindText(8, _tmpType)
            }
            // sequenceId is an Int? widened to Long when present.
            val _tmpSequenceId: Int? = entity.sequenceId
            if (_tmpSequenceId == null) {
              statement.bindNull(9)
            } else {
              statement.bindLong(9, _tmpSequenceId.toLong())
            }
            val _tmpSenderId: String? = entity.senderId
            if (_tmpSenderId == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpSenderId)
            }
            val _tmpSenderName: String? = entity.senderName
            if (_tmpSenderName == null) {
              statement.bindNull(11)
            } else {
              statement.bindText(11, _tmpSenderName)
            }
            val _tmpSenderType: String? = entity.senderType
            if (_tmpSenderType == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpSenderType)
            }
            // isNonSyncedMessage and isNonSyncMessage are two separate nullable Booleans bound to
            // different columns, 13 and 24. Each maps to 1, 0 or NULL on its own.
            val _tmp: Int? = entity.isNonSyncedMessage?.let { if (it) 1 else 0 }
            if (_tmp == null) {
              statement.bindNull(13)
            } else {
              statement.bindLong(13, _tmp.toLong())
            }
            // clientMessageId and messageUid are the only non-nullable text fields in a message
            // besides its numeric id and soid.
            statement.bindText(14, entity.clientMessageId)
            statement.bindText(15, entity.messageUid)
            val _tmpStatus: String? = entity.status
            if (_tmpStatus == null) {
              statement.bindNull(16)
            } else {
              statement.bindText(16, _tmpStatus)
            }
            val _tmpReplyTo: String? = entity.replyTo
            if (_tmpReplyTo == null) {
              statement.bindNull(17)
            } else {
              statement.bindText(17, _tmpReplyTo)
            }
            val _tmpMeta: String? = entity.meta
            if (_tmpMeta == null) {
              statement.bindNull(18)
            } else {
              statement.bindText(18, _tmpMeta)
            }
            // isEdited is a nullable Boolean, followed by the nullable editedTime, deletedTime and
            // lastMessageTime Longs.
            val _tmp_1: Int? = entity.isEdited?.let { if (it) 1 else 0 }
            if (_tmp_1 == null) {
              statement.bindNull(19)
            } else {
              statement.bindLong(19, _tmp_1.toLong())
            }
            val _tmpEditedTime: Long? = entity.editedTime
            if (_tmpEditedTime == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmpEditedTime)
            }
            val _tmpDeletedTime: Long? = entity.deletedTime
            if (_tmpDeletedTime == null) {
              statement.bindNull(21)
            } else {
              statement.bindLong(21, _tmpDeletedTime)
            }
            val _tmpLastMessageTime: Long? = entity.lastMessageTime
            if (_tmpLastMessageTime == null) {
              statement.bindNull(22)
            } else {
              statement.bindLong(22, _tmpLastMessageTime)
            }
            // progress is an Int? widened to Long when present.
            val _tmpProgress: Int? = entity.progress
            if (_tmpProgress == null) {
              statement.bindNull(23)
            } else {
              statement.bindLong(23, _tmpProgress.toLong())
            }
            val _tmp_2: Int? = entity.isNonSyncMessage?.let { if (it) 1 else 0 }
            if (_tmp_2 == null) {
              statement.bindNull(24)
            } else {
              statement.bindLong(24, _tmp_2.toLong())
            }
            val _tmpMarkDowns: String? = entity.markDowns
            if (_tmpMarkDowns == null) {
              statement.bindNull(25)
            } else {
              statement.bindText(25, _tmpMarkDowns)
            }
            val _tmpRecordingData: String? = entity.recordingData
            if (_tmpRecordingData == null) {
              statement.bindNull(26)
            } else {
              statement.bindText(26, _tmpRecordingData)
            }
            // templateData is parameter 27, the last column of the messages statement.
            val _tmpTemplateData: String? = entity.templateData
            if (_tmpTemplateData == null) {
              statement.bindNull(27)
            } else {
              statement.bindText(27, _tmpTemplateData)
            } }
            // entityType values 9 to 11 hand the statement and the still-untyped entity to the
            // report helpers, which perform their own casts.
            9 -> this.bindReportsEntity(statement, entity)
            10 -> this.bindOperatorReportItemEntity(statement, entity)
            11 -> this.bindLiveInsightsItemEntity(statement, entity)
            // Case 12 binds CannedReplyEntity. Its statement lists soid before id, so soid is
            // parameter 1. Every field is non-nullable, and id has no nullif wrapper. For example,
            // enabled = true binds 1 at position 7.
            12 -> run { val entity = entity as CannedReplyEntity
            statement.bindLong(1, entity.soid)
            statement.bindLong(2, entity.id)
            statement.bindLong(3, entity.usageCount)
            statement.bindLong(4, entity.departmentId)
            statement.bindText(5, entity.message)
            statement.bindText(6, entity.categories)
            val _tmp_1: Int = if (entity.enabled) 1 else 0
            statement.bindLong(7, _tmp_1.toLong()) }
            // entityType values 13 to 17 delegate to the private helpers for tags, visitor
            // details, history views, visitors and WhatsApp templates.
            13 -> this.bindTagsEntity(statement, entity)
            14 -> this.bindVisitorDetailsEntity(statement, entity)
            15 -> this.bindVisitorHistoryViewEntity(statement, entity)
            16 -> this.bindVisitorEntity(statement, entity)
            17 -> this.bindWhatsappTemplateEntity(statement, entity)
            else -> run { val entity = entity as WidgetEntity
            // This else arm catches every entityType outside 0 to 17, including negatives and 18
            // or more, and treats the object as a WidgetEntity. Its five non-nullable fields fill
            // the widgets statement, where id passes through nullif(?, 0).
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.soid)
            statement.bindText(3, entity.module)
            statement.bindLong(4, entity.entityId)
            statement.bindText(5, entity.widget) }
        }
    }

    /**
     * Returns the INSERT statement for the table chosen by entityType. It must list columns in the
     * same order that bind writes parameters. The else arm yields the widgets statement, matching
     * bind's else arm. Because entityType is a val, one adapter instance returns the same SQL on
     * every call.
     */
    override fun createQuery(): String = when (entityType) {
        // articles uses INSERT OR REPLACE, and its text id has no nullif, so a row with an equal
        // key is deleted and rewritten.
        0 -> "INSERT OR REPLACE INTO `articles` (`id`,`soid`,`app_ids`,`associated_with_all_apps`,`category`,`channels`,`content`,`created_time`,`creator`,`department_id`,`description`,`enabled`,`featuring_up_to`,`modified_time`,`modifier`,`published_time`,`published`,`stats`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Conversations under entityType 1 use INSERT OR IGNORE, keeping an existing conflicting
        // row. nullif(?, 0) on id turns a bound 0 into NULL.
        1 -> "INSERT OR IGNORE INTO `conversations` (`id`,`soid`,`app_id`,`reference_id`,`conv_id`,`chat_id`,`uvid`,`attended_time`,`attender`,`conversation_status`,`chat_status`,`queue_type`,`department`,`end_time`,`last_message`,`last_modified_time`,`missed_time`,`waiting_time`,`do_not_route`,`routed_users`,`owner`,`participants`,`question`,`start_time`,`supervisors`,`ex_info`,`reopen`,`visitor`,`transfer_details`,`unread_status`,`unread_count`,`translation_status`,`translation_lang`,`msg_draft`,`email_draft`,`show_in_list`,`is_show_original`,`message_last_modified_time`,`messages_from_sync_time`,`messages_to_sync_time`,`is_page_end_reached`,`type`,`media_id`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // This statement is the same as entityType 1 except that it uses OR REPLACE, so new data
        // overwrites a conflicting conversation row.
        2 -> "INSERT OR REPLACE INTO `conversations` (`id`,`soid`,`app_id`,`reference_id`,`conv_id`,`chat_id`,`uvid`,`attended_time`,`attender`,`conversation_status`,`chat_status`,`queue_type`,`department`,`end_time`,`last_message`,`last_modified_time`,`missed_time`,`waiting_time`,`do_not_route`,`routed_users`,`owner`,`participants`,`question`,`start_time`,`supervisors`,`ex_info`,`reopen`,`visitor`,`transfer_details`,`unread_status`,`unread_count`,`translation_status`,`translation_lang`,`msg_draft`,`email_draft`,`show_in_list`,`is_show_original`,`message_last_modified_time`,`messages_from_sync_time`,`messages_to_sync_time`,`is_page_end_reached`,`type`,`media_id`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // conversations_visitor_info has 18 columns and no id or nullif; conflicts are resolved by
        // replacing the existing row.
        3 -> "INSERT OR REPLACE INTO `conversations_visitor_info` (`soid`,`conversation_id`,`name`,`first_name`,`last_name`,`salutation`,`phone`,`email`,`application_permissions`,`device_permissions`,`location_details`,`browser_details`,`system_details`,`time`,`app_details`,`conversation_details`,`tracking_details`,`integration_details`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // conversation_thread applies nullif to id, so threads bound with id 0 are inserted with a
        // NULL id.
        4 -> "INSERT OR REPLACE INTO `conversation_thread` (`id`,`thread_id`,`soid`,`conversation_id`,`status`,`attender`,`summary`,`from_time`,`to_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        // faqs has 20 plain placeholders with no nullif; the id bound by bind is stored as is.
        5 -> "INSERT OR REPLACE INTO `faqs` (`id`,`soid`,`answer`,`article`,`category`,`created_time`,`department_id`,`drafted_answer`,`defaultQuestion`,`enabled`,`last_modified_time`,`owner`,`owner_id`,`published`,`published_time`,`questions`,`stats`,`type`,`version`,`modifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `integrations` (`id`,`soid`,`name`,`enabled`,`connected_account`,`translation_mode`) VALUES (nullif(?, 0),?,?,?,?,?)"
        // live_visitors has 27 plain placeholders and begins with uvid rather than id.
        7 -> "INSERT OR REPLACE INTO `live_visitors` (`uvid`,`soid`,`uuid`,`details`,`previous_priority`,`priority`,`integration_data`,`crm_type`,`path_last_sync_time`,`attender`,`department`,`in_time`,`name`,`question`,`chat_id`,`conversation_id`,`status`,`user_id`,`last_message_info`,`unread_status`,`availability`,`unread_count`,`notify_title`,`notify_content`,`more_key`,`bot_forward`,`transfer_pending`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // messages has 27 placeholders, with nullif applied to the first one, id.
        8 -> "INSERT OR REPLACE INTO `messages` (`id`,`soid`,`chat_id`,`time`,`text`,`message`,`translated_message`,`type`,`sequence_id`,`sender_id`,`sender_name`,`sender_type`,`is_non_synced_message`,`client_message_id`,`message_uid`,`status`,`reply_to`,`meta`,`is_edited`,`edited_time`,`deleted_time`,`last_message_time`,`progress`,`is_non_sync_message`,`mark_downs`,`recording_data`,`template_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // reports is the second table using INSERT OR IGNORE, so an existing conflicting report
        // row is kept. A zero id becomes NULL through nullif.
        9 -> "INSERT OR IGNORE INTO `reports` (`id`,`soid`,`type`,`syncTime`,`brandOverview`,`visitors`,`visitsByDevices`,`visitsBySource`,`visitsByRegion`,`brandChats`,`brandCalls`,`operatorOverview`,`operatorChat`,`operatorCalls`,`timeReport`,`feedBackRatings`,`chatActions`,`chatWaitingTime`,`chatAbandonment`,`liveOverview`,`liveOperatorAvailability`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // operator_report_items (23 columns) and, below, live_insights_items (24 columns) both use
        // nullif on id and OR REPLACE.
        10 -> "INSERT OR REPLACE INTO `operator_report_items` (`id`,`reportId`,`soid`,`itemType`,`name`,`type`,`imageUrl`,`total`,`available`,`idle`,`busy`,`engaged`,`breakTime`,`acceptance`,`totalAcceptance`,`totalCloser`,`closer`,`totalHours`,`hours`,`chats`,`averageRating`,`hour`,`value`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `live_insights_items` (`id`,`reportId`,`soid`,`itemType`,`visitorName`,`visitorEmail`,`timeSpent`,`chatOwnerName`,`chatOwnerImgUrl`,`isBot`,`departmentName`,`chatId`,`departmentImgUrl`,`referenceId`,`operatorId`,`operatorName`,`operatorImgUrl`,`status`,`totalChats`,`closedChats`,`rating`,`duration`,`visitorImgUrl`,`feedBack`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // canned_replies lists soid before id and has no nullif, matching the order used in bind
        // case 12.
        12 -> "INSERT OR REPLACE INTO `canned_replies` (`soid`,`id`,`usage_count`,`department_id`,`message`,`categories`,`enabled`) VALUES (?,?,?,?,?,?,?)"
        // tags places name before soid, the order bindTagsEntity follows.
        13 -> "INSERT OR REPLACE INTO `tags` (`id`,`name`,`soid`,`module`,`color`,`archived`,`tag_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        // vh_visitor_details, vh_views and vh_visitors each wrap id in nullif(?, 0).
        14 -> "INSERT OR REPLACE INTO `vh_visitor_details` (`id`,`soid`,`uuid`,`name`,`email`,`phone`,`location`,`opportunity`,`lead_score`,`visitor_type`,`first_visit_time`,`first_visit_source`,`last_contacted`,`total_visits`,`last_visited_time`,`campaign_info`,`clearbit`,`crm_potential`,`crm_info`,`frequency`,`week_visits`,`visitor_source`,`email_draft`,`is_notification_enabled`,`push_notification_draft`,`vdid`,`top_pages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `vh_views` (`id`,`soid`,`view_id`,`view_name`,`is_selected`) VALUES (nullif(?, 0),?,?,?,?)"
        // Column `ccode` receives countryCode and `organisation` receives organization, both
        // matched by position only.
        16 -> "INSERT OR REPLACE INTO `vh_visitors` (`id`,`soid`,`uuid`,`view_id`,`name`,`ccode`,`email`,`ip`,`source`,`source_info`,`time_spent`,`organisation`,`potential`,`last_visited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // whatsapp_template has no nullif on id, so a null id binds NULL and 0 stays 0.
        17 -> "INSERT OR REPLACE INTO `whatsapp_template` (`id`,`soid`,`app_id`,`message`,`title`,`category`,`components`,`message_placeholders`,`recent_time`) VALUES (?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `widgets` (`id`,`soid`,`module`,`entity_id`,`widget`) VALUES (nullif(?, 0),?,?,?,?)"
      }
}

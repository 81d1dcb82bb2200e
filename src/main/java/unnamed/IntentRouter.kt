/*
 * Provides a single function object whose integer kind, fixed at construction, picks one of
 * several actions, each applied to the captured string argument and the one value passed to
 * invoke. Some kinds cast that value to an Intent and hand both to a processor helper, returning
 * whatever the helper returns. Others cast it to a SQLite connection, run a one-row lookup keyed
 * by the argument and map the row to an entity or string. The remaining kinds compare or transform
 * text. Each call prepares its statement, binds the argument, reads at most the first row and
 * closes the statement before returning or throwing.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import android.content.Intent
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.pexhandlers.processors.AccTransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.AddSupportRepProcessor
import com.zoho.salesiq.pexhandlers.processors.UpdateMonitorProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ChatInfoProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.InfoMessageProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ModuleMessageProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.PresenceMsgProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.TypingProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.VisitorEndChatProcessor
import kotlin.text.MatchResult

/**
 * The argument and kind never change, so one instance always performs the same action. Kind
 * numbers 0 to 23 have their own branches.
 */
class IntentRouter(
    val argument: String,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The return type depends on the kind: a helper result, an entity, a string, a Boolean or
     * null. A parameter of the wrong type for the chosen kind fails its cast with
     * ClassCastException. Any kind outside 0 to 23, including negative numbers, falls through to
     * the VisitorEndChatProcessor.applyExtra branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 to 2 differ only in which AccTransChatProcessor or AddSupportRepProcessor method
        // receives the argument and the cast Intent.
        0 -> AccTransChatProcessor.putChatIdExtraForWindow(argument, p1 as Intent)
        1 -> AccTransChatProcessor.putChatIdExtra(argument, p1 as Intent)
        2 -> AddSupportRepProcessor.putChatIdExtra(argument, p1 as Intent)
        3 -> {
            // Kind 3 expects a database connection and looks up one article row whose id equals
            // the argument.
            val _stmt = (p1 as DbConnection).prepare("SELECT * FROM articles WHERE id = ?")
            // The try block's last expression is the branch's value, and the finally block closes
            // the statement on both the return and the exception paths.
            try {
                // Placeholder indexes start at 1, so this fills the single question mark in the
                // query.
                _stmt.bindText(1, argument)
                // Columns are found by name because the query uses SELECT *, so the table's column
                // order does not matter. A missing column throws before any row is read.
                val _columnIndexOfId = _stmt.getColumnIndexOrThrow("id")
                val _columnIndexOfSoid = _stmt.getColumnIndexOrThrow("soid")
                val _columnIndexOfAppIds = _stmt.getColumnIndexOrThrow("app_ids")
                val _columnIndexOfIsAssociatedWithAllApps =
                    _stmt.getColumnIndexOrThrow("associated_with_all_apps")
                val _columnIndexOfCategoryJson = _stmt.getColumnIndexOrThrow("category")
                val _columnIndexOfChannels = _stmt.getColumnIndexOrThrow("channels")
                val _columnIndexOfContent = _stmt.getColumnIndexOrThrow("content")
                val _columnIndexOfCreatedTime = _stmt.getColumnIndexOrThrow("created_time")
                val _columnIndexOfCreatorJson = _stmt.getColumnIndexOrThrow("creator")
                val _columnIndexOfDepartmentId = _stmt.getColumnIndexOrThrow("department_id")
                val _columnIndexOfDescription = _stmt.getColumnIndexOrThrow("description")
                val _columnIndexOfIsEnabled = _stmt.getColumnIndexOrThrow("enabled")
                val _columnIndexOfFeaturingUpTo = _stmt.getColumnIndexOrThrow("featuring_up_to")
                val _columnIndexOfModifiedTime = _stmt.getColumnIndexOrThrow("modified_time")
                val _columnIndexOfModifierJson = _stmt.getColumnIndexOrThrow("modifier")
                val _columnIndexOfPublishedTime = _stmt.getColumnIndexOrThrow("published_time")
                val _columnIndexOfIsPublished = _stmt.getColumnIndexOrThrow("published")
                val _columnIndexOfStatsJson = _stmt.getColumnIndexOrThrow("stats")
                val _columnIndexOfTitle = _stmt.getColumnIndexOrThrow("title")
                // Stays null when no row matches, so callers must handle a missing article.
                val _result: ArticleEntity?
                if (_stmt.step()) {
                    // Only the first row is read after step returns true. Any further matching
                    // rows are ignored.
                    val _tmpId: String
                    // The id and soid are read without a null check, since the entity takes them
                    // as non-null values.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpSoid: Long
                    _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                    // Each nullable column is tested with isNull first, so a database NULL becomes
                    // a Kotlin null instead of a default value.
                    val _tmpAppIdsJson: String?
                    if (_stmt.isNull(_columnIndexOfAppIds)) {
                        _tmpAppIdsJson = null
                    } else {
                        _tmpAppIdsJson = _stmt.getText(_columnIndexOfAppIds)
                    }
                    // Boolean flags are stored as integers. They are read as Long and narrowed to
                    // Int, and toInt keeps only the low 32 bits.
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsAssociatedWithAllApps)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsAssociatedWithAllApps).toInt()
                    }
                    val _tmpIsAssociatedWithAllApps: Boolean?
                    _tmpIsAssociatedWithAllApps = _tmp?.let { it != 0 }
                    val _tmpCategoryJson: String?
                    if (_stmt.isNull(_columnIndexOfCategoryJson)) {
                        _tmpCategoryJson = null
                    } else {
                        _tmpCategoryJson = _stmt.getText(_columnIndexOfCategoryJson)
                    }
                    val _tmpChannels: String?
                    if (_stmt.isNull(_columnIndexOfChannels)) {
                        _tmpChannels = null
                    } else {
                        _tmpChannels = _stmt.getText(_columnIndexOfChannels)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                    }
                    val _tmpCreatedTime: String?
                    if (_stmt.isNull(_columnIndexOfCreatedTime)) {
                        _tmpCreatedTime = null
                    } else {
                        _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
                    }
                    val _tmpCreatorJson: String?
                    if (_stmt.isNull(_columnIndexOfCreatorJson)) {
                        _tmpCreatorJson = null
                    } else {
                        _tmpCreatorJson = _stmt.getText(_columnIndexOfCreatorJson)
                    }
                    val _tmpDepartmentId: String?
                    if (_stmt.isNull(_columnIndexOfDepartmentId)) {
                        _tmpDepartmentId = null
                    } else {
                        _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsEnabled)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    }
                    val _tmpIsEnabled: Boolean?
                    _tmpIsEnabled = _tmp_1?.let { it != 0 }
                    val _tmpFeaturingUpTo: String?
                    if (_stmt.isNull(_columnIndexOfFeaturingUpTo)) {
                        _tmpFeaturingUpTo = null
                    } else {
                        _tmpFeaturingUpTo = _stmt.getText(_columnIndexOfFeaturingUpTo)
                    }
                    val _tmpModifiedTime: String?
                    if (_stmt.isNull(_columnIndexOfModifiedTime)) {
                        _tmpModifiedTime = null
                    } else {
                        _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
                    }
                    val _tmpModifierJson: String?
                    if (_stmt.isNull(_columnIndexOfModifierJson)) {
                        _tmpModifierJson = null
                    } else {
                        _tmpModifierJson = _stmt.getText(_columnIndexOfModifierJson)
                    }
                    // Published time is read as a Long here, whereas the FAQ branch reads its
                    // published_time column as text.
                    val _tmpPublishedTime: Long?
                    if (_stmt.isNull(_columnIndexOfPublishedTime)) {
                        _tmpPublishedTime = null
                    } else {
                        _tmpPublishedTime = _stmt.getLong(_columnIndexOfPublishedTime)
                    }
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsPublished)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPublished).toInt()
                    }
                    val _tmpIsPublished: Boolean?
                    _tmpIsPublished = _tmp_2?.let { it != 0 }
                    val _tmpStatsJson: String?
                    if (_stmt.isNull(_columnIndexOfStatsJson)) {
                        _tmpStatsJson = null
                    } else {
                        _tmpStatsJson = _stmt.getText(_columnIndexOfStatsJson)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    // The arguments are positional, so their order must match the ArticleEntity
                    // constructor parameters exactly. Reordering the reads above is harmless, but
                    // reordering this list is not.
                    _result = ArticleEntity(_tmpId,_tmpSoid,_tmpAppIdsJson,_tmpIsAssociatedWithAllApps,_tmpCategoryJson,_tmpChannels,_tmpContent,_tmpCreatedTime,_tmpCreatorJson,_tmpDepartmentId,_tmpDescription,_tmpIsEnabled,_tmpFeaturingUpTo,_tmpModifiedTime,_tmpModifierJson,_tmpPublishedTime,_tmpIsPublished,_tmpStatsJson,_tmpTitle)
                } else {
                    // A step that finds no row makes the branch return null rather than throw.
                    _result = null
                }
                _result
            } finally {
                // Closing here releases the prepared statement, whether the row mapped cleanly or
                // a column lookup threw.
                _stmt.close()
            }
        }
        // Kinds 4 to 8 pass the argument and the cast Intent to different ChatInfoProcessor
        // methods and return their result.
        4 -> ChatInfoProcessor.putChatIdExtraThird(argument, p1 as Intent)
        5 -> ChatInfoProcessor.putChatIdExtra(argument, p1 as Intent)
        6 -> ChatInfoProcessor.putChatIdExtraFourth(argument, p1 as Intent)
        7 -> ChatInfoProcessor.putChatIdExtraAgain(argument, p1 as Intent)
        8 -> ChatInfoProcessor.putChatIdExtraFifth(argument, p1 as Intent)
        9 -> {
            // Kind 9 looks up an FAQ by id, but the query only matches rows whose enabled column
            // is exactly 1.
            val _stmt = (p1 as DbConnection).prepare("SELECT * FROM faqs WHERE id = ? AND enabled = 1")
            try {
                // The id is bound as text even though it is read back below with getLong.
                _stmt.bindText(1, argument)
                // The lookup by name fails with an exception if the faqs table lacks any of these
                // columns.
                val _columnIndexOfId = _stmt.getColumnIndexOrThrow("id")
                val _columnIndexOfSoid = _stmt.getColumnIndexOrThrow("soid")
                val _columnIndexOfAnswer = _stmt.getColumnIndexOrThrow("answer")
                val _columnIndexOfArticleJson = _stmt.getColumnIndexOrThrow("article")
                val _columnIndexOfCategoryJson = _stmt.getColumnIndexOrThrow("category")
                val _columnIndexOfCreatedTime = _stmt.getColumnIndexOrThrow("created_time")
                val _columnIndexOfDepartmentId = _stmt.getColumnIndexOrThrow("department_id")
                val _columnIndexOfDraftedAnswer = _stmt.getColumnIndexOrThrow("drafted_answer")
                val _columnIndexOfDefaultQuestion = _stmt.getColumnIndexOrThrow("defaultQuestion")
                val _columnIndexOfIsEnabled = _stmt.getColumnIndexOrThrow("enabled")
                val _columnIndexOfLastModifiedTime = _stmt.getColumnIndexOrThrow("last_modified_time")
                val _columnIndexOfOwnerJson = _stmt.getColumnIndexOrThrow("owner")
                val _columnIndexOfOwnerId = _stmt.getColumnIndexOrThrow("owner_id")
                val _columnIndexOfIsPublished = _stmt.getColumnIndexOrThrow("published")
                val _columnIndexOfPublishedTime = _stmt.getColumnIndexOrThrow("published_time")
                val _columnIndexOfQuestionsJson = _stmt.getColumnIndexOrThrow("questions")
                val _columnIndexOfStatsJson = _stmt.getColumnIndexOrThrow("stats")
                val _columnIndexOfTypeJson = _stmt.getColumnIndexOrThrow("type")
                val _columnIndexOfVersionJson = _stmt.getColumnIndexOrThrow("version")
                val _columnIndexOfModifierJson = _stmt.getColumnIndexOrThrow("modifier")
                // Null when the id is unknown or the FAQ is not enabled; the two cases look the
                // same to the caller.
                val _result: FaqEntity?
                if (_stmt.step()) {
                    // The id and soid are read straight as Long with no null check.
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpSoid: Long
                    _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                    val _tmpAnswerJson: String?
                    if (_stmt.isNull(_columnIndexOfAnswer)) {
                        _tmpAnswerJson = null
                    } else {
                        _tmpAnswerJson = _stmt.getText(_columnIndexOfAnswer)
                    }
                    val _tmpArticleJson: String?
                    if (_stmt.isNull(_columnIndexOfArticleJson)) {
                        _tmpArticleJson = null
                    } else {
                        _tmpArticleJson = _stmt.getText(_columnIndexOfArticleJson)
                    }
                    val _tmpCategoryJson: String?
                    if (_stmt.isNull(_columnIndexOfCategoryJson)) {
                        _tmpCategoryJson = null
                    } else {
                        _tmpCategoryJson = _stmt.getText(_columnIndexOfCategoryJson)
                    }
                    val _tmpCreatedTime: String?
                    if (_stmt.isNull(_columnIndexOfCreatedTime)) {
                        _tmpCreatedTime = null
                    } else {
                        _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
                    }
                    val _tmpDepartmentId: String?
                    if (_stmt.isNull(_columnIndexOfDepartmentId)) {
                        _tmpDepartmentId = null
                    } else {
                        _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
                    }
                    val _tmpDraftedAnswer: String?
                    if (_stmt.isNull(_columnIndexOfDraftedAnswer)) {
                        _tmpDraftedAnswer = null
                    } else {
                        _tmpDraftedAnswer = _stmt.getText(_columnIndexOfDraftedAnswer)
                    }
                    val _tmpDefaultQuestion: String?
                    if (_stmt.isNull(_columnIndexOfDefaultQuestion)) {
                        _tmpDefaultQuestion = null
                    } else {
                        _tmpDefaultQuestion = _stmt.getText(_columnIndexOfDefaultQuestion)
                    }
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    }
                    val _tmpIsEnabled: Boolean?
                    _tmpIsEnabled = _tmp?.let { it != 0 }
                    val _tmpLastModifiedTime: String?
                    if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
                        _tmpLastModifiedTime = null
                    } else {
                        _tmpLastModifiedTime = _stmt.getText(_columnIndexOfLastModifiedTime)
                    }
                    val _tmpOwnerJson: String?
                    if (_stmt.isNull(_columnIndexOfOwnerJson)) {
                        _tmpOwnerJson = null
                    } else {
                        _tmpOwnerJson = _stmt.getText(_columnIndexOfOwnerJson)
                    }
                    val _tmpOwnerId: String?
                    if (_stmt.isNull(_columnIndexOfOwnerId)) {
                        _tmpOwnerId = null
                    } else {
                        _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
                    }
                    // Published is stored as an integer flag and converted with the same non-zero
                    // test as enabled.
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsPublished)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPublished).toInt()
                    }
                    val _tmpIsPublished: Boolean?
                    _tmpIsPublished = _tmp_1?.let { it != 0 }
                    // In this table published_time is read as text, unlike the Long column in the
                    // article branch.
                    val _tmpPublishedTime: String?
                    if (_stmt.isNull(_columnIndexOfPublishedTime)) {
                        _tmpPublishedTime = null
                    } else {
                        _tmpPublishedTime = _stmt.getText(_columnIndexOfPublishedTime)
                    }
                    val _tmpQuestionsJson: String?
                    if (_stmt.isNull(_columnIndexOfQuestionsJson)) {
                        _tmpQuestionsJson = null
                    } else {
                        _tmpQuestionsJson = _stmt.getText(_columnIndexOfQuestionsJson)
                    }
                    val _tmpStatsJson: String?
                    if (_stmt.isNull(_columnIndexOfStatsJson)) {
                        _tmpStatsJson = null
                    } else {
                        _tmpStatsJson = _stmt.getText(_columnIndexOfStatsJson)
                    }
                    val _tmpTypeJson: String?
                    if (_stmt.isNull(_columnIndexOfTypeJson)) {
                        _tmpTypeJson = null
                    } else {
                        _tmpTypeJson = _stmt.getText(_columnIndexOfTypeJson)
                    }
                    val _tmpVersionJson: String?
                    if (_stmt.isNull(_columnIndexOfVersionJson)) {
                        _tmpVersionJson = null
                    } else {
                        _tmpVersionJson = _stmt.getText(_columnIndexOfVersionJson)
                    }
                    val _tmpModifierJson: String?
                    if (_stmt.isNull(_columnIndexOfModifierJson)) {
                        _tmpModifierJson = null
                    } else {
                        _tmpModifierJson = _stmt.getText(_columnIndexOfModifierJson)
                    }
                    // The positional arguments must keep the FaqEntity constructor's parameter
                    // order.
                    _result = FaqEntity(_tmpId,_tmpSoid,_tmpAnswerJson,_tmpArticleJson,_tmpCategoryJson,_tmpCreatedTime,_tmpDepartmentId,_tmpDraftedAnswer,_tmpDefaultQuestion,_tmpIsEnabled,_tmpLastModifiedTime,_tmpOwnerJson,_tmpOwnerId,_tmpIsPublished,_tmpPublishedTime,_tmpQuestionsJson,_tmpStatsJson,_tmpTypeJson,_tmpVersionJson,_tmpModifierJson)
                } else {
                    // No row means no enabled FAQ with that id, and the branch returns null.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed before the entity or null leaves this branch.
                _stmt.close()
            }
        }
        // Kind 10 is a predicate on a Pair that checks only the first element against the argument
        // with equals. The second element is ignored.
        10 -> (p1 as Pair<*, *>).first == argument
        // Kind 11 passes the argument and the cast Intent to InfoMessageProcessor.putChatId and
        // returns its result.
        11 -> InfoMessageProcessor.putChatId(argument, p1 as Intent)
        12 -> {
            // The cast only checks the type. The match's content is never read.
            p1 as MatchResult
            // Every match gets the same replacement value, the captured argument.
            argument
        }
        // Kinds 13 to 15 pass the argument and the Intent to different ModuleMessageProcessor
        // methods.
        13 -> ModuleMessageProcessor.addUvidExtra(argument, p1 as Intent)
        14 -> ModuleMessageProcessor.addChatIdExtra(argument, p1 as Intent)
        15 -> ModuleMessageProcessor.addParticipantChatIdExtra(argument, p1 as Intent)
        // Kind 16 is a case-sensitive exact string comparison, so "Abc" and "abc" do not match.
        16 -> (p1 as String) == argument
        // Kind 17 passes the argument and the Intent to PresenceMsgProcessor.putLanguage.
        17 -> PresenceMsgProcessor.putLanguage(argument, p1 as Intent)
        18 -> {
            // Blank lines are padded up to the indent, other lines get the indent prepended
            val line = p1 as String
            // isBlank is true for an empty string as well as for whitespace-only lines, so an
            // empty line also takes this path.
            if (line.isBlank()) {
                // With a four-space indent, a two-space line becomes the four-space indent. A
                // six-space line is kept as it is.
                if (line.length >= argument.length) line else argument
            } else {
                // With a four-space indent, the line "x" becomes "    x". Existing leading spaces
                // are kept after the indent.
                argument + line
            }
        }
        // Kinds 19 and 20 pass the argument and the Intent to TypingProcessor.putCuid and
        // UpdateMonitorProcessor.putChatIdExtra.
        19 -> TypingProcessor.putCuid(argument, p1 as Intent)
        20 -> UpdateMonitorProcessor.putChatIdExtra(argument, p1 as Intent)
        21 -> {
            // Kind 21 reads a single column for the visitor whose uuid equals the argument.
            val _stmt = (p1 as DbConnection).prepare("SELECT email_draft from vh_visitor_details where uuid = ?")
            try {
                _stmt.bindText(1, argument)
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    // The branch returns null both when no visitor matches and when the visitor's
                    // draft is NULL. The caller cannot tell these apart.
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed whichever of the null or text results is returned.
                _stmt.close()
            }
        }
        22 -> {
            // Kind 22 selects two columns, read by position: 0 for the draft and 1 for vdid.
            val _stmt = (p1 as DbConnection).prepare("SELECT push_notification_draft, vdid from vh_visitor_details where uuid = ?")
            try {
                _stmt.bindText(1, argument)
                // Unlike the other lookups this result is non-null, so a missing visitor cannot be
                // returned as null.
                val _result: PushDraftEntity
                if (_stmt.step()) {
                    val _tmpPushNotificationDraft: String?
                    if (_stmt.isNull(0)) {
                        _tmpPushNotificationDraft = null
                    } else {
                        _tmpPushNotificationDraft = _stmt.getText(0)
                    }
                    val _tmpVisitorDetailId: Long?
                    if (_stmt.isNull(1)) {
                        _tmpVisitorDetailId = null
                    } else {
                        _tmpVisitorDetailId = _stmt.getLong(1)
                    }
                    // Either field may be null, but the holder itself always exists when a row was
                    // found.
                    _result = PushDraftEntity(_tmpPushNotificationDraft,_tmpVisitorDetailId)
                } else {
                    // No matching uuid throws IllegalStateException. The finally block still
                    // closes the statement before the exception leaves.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.zoho.salesiq.`data`.visitorhistory.datasources.local.entities.PushDraftEntity'.")
                }
                _result
            } finally {
                // The statement is closed on both the success path and the error path.
                _stmt.close()
            }
        }
        23 -> {
            // Kind 23 loads the whole visitor details row for the uuid in the argument.
            val _stmt = (p1 as DbConnection).prepare("SELECT * from vh_visitor_details where uuid = ?")
            try {
                _stmt.bindText(1, argument)
                // The lookup by name means a renamed or dropped column fails here with an
                // exception.
                val _columnIndexOfId = _stmt.getColumnIndexOrThrow("id")
                val _columnIndexOfSoid = _stmt.getColumnIndexOrThrow("soid")
                val _columnIndexOfUuid = _stmt.getColumnIndexOrThrow("uuid")
                val _columnIndexOfName = _stmt.getColumnIndexOrThrow("name")
                val _columnIndexOfEmail = _stmt.getColumnIndexOrThrow("email")
                val _columnIndexOfPhone = _stmt.getColumnIndexOrThrow("phone")
                val _columnIndexOfLocation = _stmt.getColumnIndexOrThrow("location")
                val _columnIndexOfOpportunity = _stmt.getColumnIndexOrThrow("opportunity")
                val _columnIndexOfLeadScore = _stmt.getColumnIndexOrThrow("lead_score")
                val _columnIndexOfVisitorType = _stmt.getColumnIndexOrThrow("visitor_type")
                val _columnIndexOfFirstVisitTime = _stmt.getColumnIndexOrThrow("first_visit_time")
                val _columnIndexOfFirstVisitSource = _stmt.getColumnIndexOrThrow("first_visit_source")
                val _columnIndexOfLastContacted = _stmt.getColumnIndexOrThrow("last_contacted")
                val _columnIndexOfTotalVisits = _stmt.getColumnIndexOrThrow("total_visits")
                val _columnIndexOfLastVisitedTime = _stmt.getColumnIndexOrThrow("last_visited_time")
                val _columnIndexOfCampaignInfoJson = _stmt.getColumnIndexOrThrow("campaign_info")
                val _columnIndexOfClearbit = _stmt.getColumnIndexOrThrow("clearbit")
                val _columnIndexOfCrmPotentialJson = _stmt.getColumnIndexOrThrow("crm_potential")
                val _columnIndexOfCrmInfoJson = _stmt.getColumnIndexOrThrow("crm_info")
                val _columnIndexOfFrequencyJson = _stmt.getColumnIndexOrThrow("frequency")
                val _columnIndexOfWeekVisitsJson = _stmt.getColumnIndexOrThrow("week_visits")
                val _columnIndexOfVisitorSourceJson = _stmt.getColumnIndexOrThrow("visitor_source")
                val _columnIndexOfEmailDraft = _stmt.getColumnIndexOrThrow("email_draft")
                val _columnIndexOfIsNotificationEnabled = _stmt.getColumnIndexOrThrow("is_notification_enabled")
                val _columnIndexOfPushNotificationDraft = _stmt.getColumnIndexOrThrow("push_notification_draft")
                val _columnIndexOfVDId = _stmt.getColumnIndexOrThrow("vdid")
                val _columnIndexOfTopPages = _stmt.getColumnIndexOrThrow("top_pages")
                // Null when no visitor has that uuid.
                val _result: VisitorDetailsEntity?
                if (_stmt.step()) {
                    // The id, soid and uuid are read without null checks because the entity takes
                    // them as non-null.
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpSoid: Long
                    _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                    }
                    val _tmpOpportunity: String?
                    if (_stmt.isNull(_columnIndexOfOpportunity)) {
                        _tmpOpportunity = null
                    } else {
                        _tmpOpportunity = _stmt.getText(_columnIndexOfOpportunity)
                    }
                    val _tmpLeadScore: String?
                    if (_stmt.isNull(_columnIndexOfLeadScore)) {
                        _tmpLeadScore = null
                    } else {
                        _tmpLeadScore = _stmt.getText(_columnIndexOfLeadScore)
                    }
                    val _tmpVisitorType: String?
                    if (_stmt.isNull(_columnIndexOfVisitorType)) {
                        _tmpVisitorType = null
                    } else {
                        _tmpVisitorType = _stmt.getText(_columnIndexOfVisitorType)
                    }
                    // Time and count columns are read as Long, and NULL stays null rather than
                    // becoming zero.
                    val _tmpFirstVisitTime: Long?
                    if (_stmt.isNull(_columnIndexOfFirstVisitTime)) {
                        _tmpFirstVisitTime = null
                    } else {
                        _tmpFirstVisitTime = _stmt.getLong(_columnIndexOfFirstVisitTime)
                    }
                    val _tmpFirstVisitSource: Int?
                    if (_stmt.isNull(_columnIndexOfFirstVisitSource)) {
                        _tmpFirstVisitSource = null
                    } else {
                        // The source is stored as an integer and narrowed to Int, so only its low
                        // 32 bits survive.
                        _tmpFirstVisitSource = _stmt.getLong(_columnIndexOfFirstVisitSource).toInt()
                    }
                    val _tmpLastContacted: String?
                    if (_stmt.isNull(_columnIndexOfLastContacted)) {
                        _tmpLastContacted = null
                    } else {
                        _tmpLastContacted = _stmt.getText(_columnIndexOfLastContacted)
                    }
                    val _tmpTotalVisits: Long?
                    if (_stmt.isNull(_columnIndexOfTotalVisits)) {
                        _tmpTotalVisits = null
                    } else {
                        _tmpTotalVisits = _stmt.getLong(_columnIndexOfTotalVisits)
                    }
                    val _tmpLastVisitedTime: Long?
                    if (_stmt.isNull(_columnIndexOfLastVisitedTime)) {
                        _tmpLastVisitedTime = null
                    } else {
                        _tmpLastVisitedTime = _stmt.getLong(_columnIndexOfLastVisitedTime)
                    }
                    val _tmpCampaignInfoJson: String?
                    if (_stmt.isNull(_columnIndexOfCampaignInfoJson)) {
                        _tmpCampaignInfoJson = null
                    } else {
                        _tmpCampaignInfoJson = _stmt.getText(_columnIndexOfCampaignInfoJson)
                    }
                    val _tmpClearbit: String?
                    if (_stmt.isNull(_columnIndexOfClearbit)) {
                        _tmpClearbit = null
                    } else {
                        _tmpClearbit = _stmt.getText(_columnIndexOfClearbit)
                    }
                    val _tmpCrmPotentialJson: String?
                    if (_stmt.isNull(_columnIndexOfCrmPotentialJson)) {
                        _tmpCrmPotentialJson = null
                    } else {
                        _tmpCrmPotentialJson = _stmt.getText(_columnIndexOfCrmPotentialJson)
                    }
                    val _tmpCrmInfoJson: String?
                    if (_stmt.isNull(_columnIndexOfCrmInfoJson)) {
                        _tmpCrmInfoJson = null
                    } else {
                        _tmpCrmInfoJson = _stmt.getText(_columnIndexOfCrmInfoJson)
                    }
                    val _tmpFrequencyJson: String?
                    if (_stmt.isNull(_columnIndexOfFrequencyJson)) {
                        _tmpFrequencyJson = null
                    } else {
                        _tmpFrequencyJson = _stmt.getText(_columnIndexOfFrequencyJson)
                    }
                    val _tmpWeekVisitsJson: String?
                    if (_stmt.isNull(_columnIndexOfWeekVisitsJson)) {
                        _tmpWeekVisitsJson = null
                    } else {
                        _tmpWeekVisitsJson = _stmt.getText(_columnIndexOfWeekVisitsJson)
                    }
                    val _tmpVisitorSourceJson: String?
                    if (_stmt.isNull(_columnIndexOfVisitorSourceJson)) {
                        _tmpVisitorSourceJson = null
                    } else {
                        _tmpVisitorSourceJson = _stmt.getText(_columnIndexOfVisitorSourceJson)
                    }
                    val _tmpEmailDraft: String?
                    if (_stmt.isNull(_columnIndexOfEmailDraft)) {
                        _tmpEmailDraft = null
                    } else {
                        _tmpEmailDraft = _stmt.getText(_columnIndexOfEmailDraft)
                    }
                    // The notification flag is an integer column converted with the usual non-zero
                    // test.
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsNotificationEnabled)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt()
                    }
                    val _tmpIsNotificationEnabled: Boolean?
                    _tmpIsNotificationEnabled = _tmp?.let { it != 0 }
                    val _tmpPushNotificationDraft: String?
                    if (_stmt.isNull(_columnIndexOfPushNotificationDraft)) {
                        _tmpPushNotificationDraft = null
                    } else {
                        _tmpPushNotificationDraft = _stmt.getText(_columnIndexOfPushNotificationDraft)
                    }
                    val _tmpVDId: Long?
                    if (_stmt.isNull(_columnIndexOfVDId)) {
                        _tmpVDId = null
                    } else {
                        _tmpVDId = _stmt.getLong(_columnIndexOfVDId)
                    }
                    val _tmpTopPages: String?
                    if (_stmt.isNull(_columnIndexOfTopPages)) {
                        _tmpTopPages = null
                    } else {
                        _tmpTopPages = _stmt.getText(_columnIndexOfTopPages)
                    }
                    // All 27 values are passed by position and must follow the
                    // VisitorDetailsEntity constructor order.
                    _result = VisitorDetailsEntity(_tmpId,_tmpSoid,_tmpUuid,_tmpName,_tmpEmail,_tmpPhone,_tmpLocation,_tmpOpportunity,_tmpLeadScore,_tmpVisitorType,_tmpFirstVisitTime,_tmpFirstVisitSource,_tmpLastContacted,_tmpTotalVisits,_tmpLastVisitedTime,_tmpCampaignInfoJson,_tmpClearbit,_tmpCrmPotentialJson,_tmpCrmInfoJson,_tmpFrequencyJson,_tmpWeekVisitsJson,_tmpVisitorSourceJson,_tmpEmailDraft,_tmpIsNotificationEnabled,_tmpPushNotificationDraft,_tmpVDId,_tmpTopPages)
                } else {
                    // An unknown uuid gives null instead of an error, unlike the push draft
                    // branch.
                    _result = null
                }
                _result
            } finally {
                // Closing in the finally block frees the statement, even if a column lookup or
                // read threw.
                _stmt.close()
            }
        }
        else -> VisitorEndChatProcessor.applyExtra(argument, p1 as Intent)
    }
}

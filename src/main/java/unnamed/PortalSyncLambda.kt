/*
 * Copies a portal's operators and then its bots from a repository into the local users table, one
 * page at a time, and returns the outcome. Operators are fetched by page number and bots by start
 * offset, both in pages of 99 and both filtered by the same stored sync time. Each confirmed
 * operator and every bot becomes ContentValues passed to writeUser, which updates a matching row
 * or inserts one. A failed fetch ends its loop and becomes the result, while a record that fails
 * to save is skipped.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.operators.datasources.remote.responses.BotResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract
import kotlinx.coroutines.delay

class PortalSyncLambda(

    private val helpRepository: HelpRepository,
    private val portal: Portal,
    private val statusCode: Int?,

    ) {

    suspend operator fun invoke(): SiqResult<Unit> {

        val repo = helpRepository.operatorMessageRepository

        // Set to the server time once the last operator page arrives, and stays null if the
        // operator loop stops on a failure.
        var operatorSyncTime: String? = null
        // A page with exactly 99 rows means more may follow, so 99 rows fetch the next page and 98
        // end the loop. When the total is a multiple of 99, the final request returns an empty
        // page.
        val pageSize = 99

        // Starts as success and is overwritten by each failing fetch, so a bot failure replaces an
        // earlier operator failure. The bot loop still runs after operators fail.
        var result: SiqResult<Unit> = SiqResult.success(Unit)

        // Sync operators
        val lastOperatorSyncTime = AppUtils.getPortalSyncTime(OPERATOR_SYNC)

        var hasMoreOperators = true
        var page = 1

        while (hasMoreOperators) {
            // Only a positive stored time is sent as modifiedTime, and zero or a negative value
            // sends null. Bots below use the same filter.
            val operatorsResult = repo.fetchMessagesPage(
                portalScreenName = portal.screenName,
                page = page,
                pageSize = pageSize,
                modifiedTime = lastOperatorSyncTime.takeIf { it > 0 },
                status = statusCode);

            if (!operatorsResult.isSuccess) {
                result = CommonHelpers.unwrapFailure(operatorsResult, SiqResult.Companion)
                break
            }

            operatorsResult.getOrNull()?.let { operators ->
                operators.forEach { operator ->
                    if (operator.isConfirmed.toBoolean()) {
                        try {
                            saveOperator(operator)
                        } catch (exp: Exception) {
                            // An operator that cannot be stored is skipped.
                        }
                    }
                }

                if (operators.size == pageSize) {
                    page++
                    hasMoreOperators = true
                } else {
                    operatorSyncTime = AppUtils.getServerTime().toString()
                    hasMoreOperators = false
                }
            }
        }

        // Sync Bots
        var hasMoreBots = true
        var startIndex = 0

        // The wait count is shared by all bot pages.
        var waitCount = 0

        while (hasMoreBots) {

            // Wait, at most five times, until the enhanced version code has been stored.
            while (SalesIQApplication.getPermanentPreferences().getInt("lastEnhancedVersionCode", 0 ) != 440 && waitCount < 5) {
                waitCount++;
                // waitCount is never reset, so across all bot pages the total wait is at most 5 ×
                // 5000 ms = 25 s. After that, fetching goes on whatever the stored value is.
                delay(5000)
            }

            val botsResult = repo.fetchMessages(
                portalScreenName = portal.screenName,
                startIndex = startIndex,
                count = pageSize,
                modifiedTime = lastOperatorSyncTime.takeIf { it > 0 }
            )

            if (!botsResult.isSuccess) {
                result = CommonHelpers.unwrapFailure(botsResult, SiqResult.Companion)
                break
            }

            botsResult.getOrNull()?.let { bots ->
                bots.forEach { bot ->
                    try {
                        saveBot(bot)
                    } catch (exp: Exception) {
                        // A bot that cannot be stored is skipped.
                    }
                }

                hasMoreBots = if (bots.size == pageSize) {
                    startIndex += bots.size
                    true
                } else {
                    // If the operator loop did not finish, the previous time is stored back, so
                    // the next run starts from the same point. A failing bot fetch breaks before
                    // this line and stores nothing.
                    CursorUtility.setLastSyncTime(operatorSyncTime ?: lastOperatorSyncTime.toString(), OPERATOR_SYNC)
                    false
                }
            }
        }

        return result
    }

    /**
     * Builds one users-table row from an operator and writes it keyed by its wmsId. A non-numeric
     * id or zuid makes toLong throw, which the caller catches, skipping the operator.
     */
    private fun saveOperator(operator: Operator) {
        val appContentResolver = SalesIQApplication.getAppContentResolver()

        val soid = portal.soid
        val contentValues = ContentValues().apply {
            put("SOID", soid)

            if (operator.isDeleted.toBoolean()) {
                // A deleted operator gets status 0 whatever its enabled flag says.
                put("STATUS", 0)
            } else {
                put("STATUS", if (operator.isEnabled.toBoolean()) 1 else 0)
            }

            if (!operator.id.isBlank()) {
                operator.id.toLong().let {
                    if (it == AppUtils.getLoggedInUserId()) {
                        // apply is inline, so this return leaves saveOperator itself, and the
                        // logged-in user's own row is never written here.
                        return;
                    } else {
                        put("LSUID", it)
                    }
                }
            }

            val wmsid = operator.wmsId
            if (wmsid != null && !wmsid.isBlank()) {
                put("WMSID", operator.wmsId)
            }

            put("CUSTOM_STATUS", AppUtils.getCustomStatus(operator.activityCode))
            put("EMAIL", operator.emailId)
            put("FIRSTNAME", operator.firstName)
            put("LASTNAME", operator.lastName)
            put("language", operator.language)
            put("TIMEZONE", operator.timeZone)
            // Parts are joined with newlines and the result is trimmed, so a blank street leaves
            // no leading newline. For example, only a city and a pin code give the city, a newline
            // and the pin code.
            var address = ""

            if (operator.street != null && !operator.street.isBlank()) {
                address += "" + operator.street.trim().toString()
            }
            if (operator.city != null && !operator.city.isBlank()) {
                address += "\n" + operator.city.trim().toString()
            }
            if (operator.state != null && !operator.state.isBlank()) {
                address += "\n" + operator.state.trim().toString()
            }
            if (operator.country != null && !operator.country.isBlank()) {
                address += "\n" + GlobalState.defaultSettings[operator.country].toString()
            }
            if (operator.pinCode != null && !operator.pinCode.isBlank()) {
                address += "\n" + operator.pinCode
            }

            if (!address.isBlank()) {
                if (address.endsWith("\n")) {
                    address = StringBuilder(address).deleteCharAt(address.length - 1).toString()
                }
                put("ADDRESS", address.trim().toString())
            }

            put("DISPLAYNAME", operator.nickName)

            if (!operator.zuid.isBlank()) {
                put("UNIQUEID", operator.zuid.toLong())
            }
            if (operator.country != null && !operator.country.isBlank()) {
                put("COUNTRY", GlobalState.defaultSettings[operator.country])
            }
            put("IMAGEFKEY", operator.imageUrl)
            put("MOBILE", operator.mobile)
            put("PHONE", operator.phone)

            if (!operator.role.isBlank()) {
                put("ROLENAME", operator.role)
            }
            val role = operator.role.lowercase()
            // Compared in lower case, so "Supervisor" gives 2 and "Administrator" gives 4. Every
            // other role, blank included, gives 1.
            when (role) {
                "supervisor" -> put("ROLE", 2)
                "administrator" -> put("ROLE", 4)
                else -> put("ROLE", 1)
            }
            put("ABOUTME", operator.description)
            put("TYPE", operator.type)
        }

        writeUser(appContentResolver, contentValues, operator.wmsId)
    }

    /**
     * Builds a users-table row for a bot, whose status is 1 only when it is not deleted, is
     * published and is enabled.
     */
    private fun saveBot(bot: BotResponse) {

        val appContentResolver = SalesIQApplication.getAppContentResolver()

        val soid = portal.soid
        val contentValues = ContentValues()
        contentValues.put("SOID", soid)
        if (bot.deleted) {
            contentValues.put("STATUS", 0)
        } else {
            contentValues.put("STATUS", if (bot.published && bot.enabled) 1 else 0)
        }

        if (!bot.id.isBlank()) {
            val botId = bot.id.toLong()
            contentValues.put("LSUID", botId)
        }

        // Built from the SOID and the bot id, this key is never blank, so writeUser always matches
        // bots by WMSID.
        val wmsid = "LD_" + soid + "_" + bot.id
        if (!wmsid.isBlank()) {
            contentValues.put("WMSID", wmsid)
        }
        contentValues.put("DISPLAYNAME", bot.name)
        contentValues.put("IMAGEFKEY", bot.imageUrl)
        contentValues.put("ROLENAME", "Agent")
        contentValues.put("ROLE", 1)
        contentValues.put("ABOUTME", bot.description)
        contentValues.put("TYPE", 3)

        writeUser(appContentResolver, contentValues, wmsid)
    }

    /**
     * Looks for an existing row with a raw query on the provider's writable database, then inserts
     * or updates through the content resolver.
     */
    private fun writeUser(
        appContentResolver: ContentResolver,
        contentValues: ContentValues,
        wmsid: String?
    ) {
        val uri = SalesIQContract.UsersImpl.CONTENT_URI

        val byWmsid = !wmsid.isNullOrBlank()
        val keyClause = if (byWmsid) "WMSID = ?" else "WMSID IS NULL AND LSUID = ?"
        // Without a WMSID, the row is matched on the LSUID already put into contentValues, and
        // only among rows whose WMSID is NULL.
        val keyArg = if (byWmsid) wmsid.toString() else contentValues.getAsString("LSUID").toString()
        val selection =
            "SELECT * FROM SIQ_USERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND " + keyClause
        val selectionArgs = arrayOf(keyArg)

        // Rows are matched on the default SOID and the WMSID, or the LSUID when there is no
        // WMSID. No match inserts, otherwise the row is updated. Only inserts notify observers.
        SalesIQContentProvider.dbHelper.writableDatabase.rawQuery(selection, selectionArgs).use { cursor ->
            if (cursor.count <= 0) {
                appContentResolver.insert(
                    uri,
                    contentValues
                )
                appContentResolver.notifyChange(uri, null)
            } else {
                appContentResolver.update(
                    uri, contentValues,
                    "SOID =? AND " + keyClause,
                    arrayOf("" + AppUtils.getDefaultSoid(), keyArg)
                )
            }
        }
    }

    companion object {
        /**
         * Key under which the sync time is both read and stored.
         */
        private const val OPERATOR_SYNC = 11
    }
}

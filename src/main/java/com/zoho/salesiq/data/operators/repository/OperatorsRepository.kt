/*
 * Syncs a portal's operators and bots from the remote data source into the local SIQ_USERS table,
 * and sends operator status changes to the server. syncAllOperators pages through the operators
 * and then the bots. It passes each record to insertOperator or insertBot, which look for an
 * existing row by SOID and WMSID (or LSUID) and then either update that row or insert a new one
 * through the content resolver. Both sync loops share the last sync time stored under key 11. It
 * is read once at the start and written only after the final bot page, so a bot failure leaves it
 * unchanged. setOperatorStatus calls the server first and changes the local row only when that
 * call succeeds.
 */
package com.zoho.salesiq.data.operators.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.constants.SalesIQConstants
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource
import com.zoho.salesiq.data.operators.datasources.remote.responses.BotResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.SalesIQUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the remote data source; every local write goes through the app-wide
 * content resolver and the provider's shared database helper.
 */
class OperatorsRepository(
    private val remoteDataSource: OperatorsRemoteDataSource,
) : BaseOperatorsRepository {

    /**
     * If operator paging fails, that failure is kept as the result, but the bots are still synced;
     * a bot failure is returned at once instead. Runs on Dispatchers.IO because the inserts run
     * blocking database queries.
     */
    override suspend fun syncAllOperators(
        portal: Portal,
        statusCode: Int?
    ): SiqResult<Unit> {
        return withContext(Dispatchers.IO) {
            // A stored time of zero or less counts as no previous sync, and the requests then send
            // null in place of a time.
            val lastSync = SalesIQUtil.getLastSyncTime(11)
            var result: SiqResult<Unit> = SiqResult.success(Unit)
            var hasMoreOperators = true
            var hasMoreBots = true
            var page = 1
            // Operators use a page number that starts at 1 and grows by one, while bots use an
            // offset that starts at 0 and grows by the number of records received: after two full
            // bot pages botPage is 198.
            var botPage = 0
            // Set only when operator paging reaches its last page, so it stays null if operator
            // paging failed.
            var lastSyncTime: String? = null

            while (hasMoreOperators) {
                val operatorResponse = remoteDataSource.getOperators(
                    portal.screenName,
                    page,
                    99,
                    if (lastSync > 0) lastSync else null,
                    statusCode
                )
                if (operatorResponse.isSuccess) {
                    operatorResponse.getOrNull()?.let {
                        for (operator in it) {
                            // Unconfirmed operators are never written, so any existing row for
                            // them is neither updated nor removed.
                            if (operator.isConfirmed.toBoolean()) {
                                insertOperator(
                                    SalesIQApplication.getAppContentResolver(),
                                    portal.soid,
                                    operator
                                )
                            }
                        }
                        // A page of exactly 99 means more may follow; a shorter page, including an
                        // empty one, ends the paging. With 230 operators, pages 1 and 2 return 99
                        // each and page 3 returns 32.
                        if (it.size == 99) {
                            page++
                        } else {
                            hasMoreOperators = false
                            // The time is taken here, before any bot request, but it is saved only
                            // after the last bot page.
                            lastSyncTime = SalesIQUtil.getCurrentTime().toString()
                        }
                    }
                } else {
                    // The break keeps this failure in result, and the bot loop below still runs.
                    result = SiqResult.failure(operatorResponse.errorOrNull()!!)
                    break
                }
            }

            // Counts waits across all bot pages and is never reset, so the total wait is at most
            // five times five seconds.
            var count = 0
            while (hasMoreBots) {
                // Wait (at most five times) until the local data upgrade has finished
                while (SalesIQApplication.getPermanentPreferences().getInt(
                        "lastEnhancedVersionCode",
                        0
                    ) != 391 &&
                    count < 5
                ) {
                    count++
                    delay(5000)
                }


                val response = remoteDataSource.getBots(
                    portal.screenName,
                    botPage,
                    99,
                    if (lastSync > 0) lastSync else null
                )
                if (response.isSuccess) {
                    response.getOrNull()?.let { botResponses ->
                        for (botResponse in botResponses) {
                            insertBot(SalesIQApplication.getAppContentResolver(), portal.soid, botResponse)
                        }

                        // The same page-size rule as for operators decides whether another bot
                        // request follows.
                        hasMoreBots = botResponses.size == 99
                        if (hasMoreBots) {
                            botPage += botResponses.size
                        } else {
                            // If the operator sync finished, the time taken after it is stored;
                            // otherwise the value read at the start is written back unchanged.
                            if (lastSyncTime != null) CursorUtility.setLastSyncTime(
                                lastSyncTime,
                                11
                            ) else CursorUtility.setLastSyncTime(
                                lastSync.toString(),
                                11
                            )
                        }
                    }
                } else {
                    // Returns without storing a sync time, so the next run sends the same
                    // since-time again.
                    return@withContext SiqResult.failure(response.errorOrNull()!!)
                }
            }

            return@withContext result
        }
    }

    /**
     * Any exception, such as from a non-numeric id, zuid or status code, is caught and the
     * operator is skipped.
     */
    private fun insertOperator(
        contentResolver: ContentResolver,
        soid: Long,
        operator: Operator
    ) {
        var cursor: Cursor? = null
        try {
            val uri = SalesIQContract.UsersImpl.CONTENT_URI
            val values = ContentValues()
            values.put("SOID", soid)

            // A deleted operator is stored with STATUS 0 whatever its enabled flag says.
            if (operator.isDeleted.toBoolean()) {
                values.put("STATUS", 0)
            } else {
                values.put(
                    "STATUS",
                    if (operator.isEnabled.toBoolean()) 1 else 0
                )
            }

            if (operator.id.isNotBlank()) {
                val userid: Long = operator.id.toLong()
                // The signed-in user's own row is never written by the sync.
                if (userid == SalesIQUtil.getCurrentPortalUserID()) {
                    return
                }
                values.put("LSUID", userid)
            }

            if (!operator.wmsId.isNullOrBlank()) values.put(
                "WMSID",
                operator.wmsId
            )

            values.put("EMAIL", operator.emailId)

            values.put("FIRSTNAME", operator.firstName)

            values.put("LASTNAME", operator.lastName)

            values.put("language", operator.language)
            values.put("TIMEZONE", operator.timeZone)

            // Joins the non-blank parts with newlines and replaces the country by its entry in
            // COUNTRIES. With only city Pune and pin 411001 this gives a leading newline before
            // Pune, which the trim below removes.
            var address = ""
            if (!operator.street.isNullOrBlank()) address += operator.street.trim()
            if (!operator.city.isNullOrBlank()) address += ("\n" + operator.city.trim())
            if (!operator.state.isNullOrBlank()) address += ("\n" + operator.state.trim())
            if (!operator.country.isNullOrBlank()) address += ("\n" + SalesIQConstants.COUNTRIES[operator.country])
            if (!operator.pinCode.isNullOrBlank()) address += ("\n" + operator.pinCode)

            // ADDRESS is left out when nothing was collected, so an update keeps the stored
            // address.
            if (address.isNotBlank()) {
                if (address.endsWith("\n")) {
                    val sb = StringBuilder(address)
                    sb.deleteCharAt(address.length - 1)
                    address = sb.toString()
                }
                values.put("ADDRESS", address.trim())
            }

            values.put("DISPLAYNAME", operator.nickName)

            val zuid = operator.zuid
            if (!zuid.isNullOrBlank()) values.put("UNIQUEID", zuid.toLong())

            if (!operator.country.isNullOrBlank()) values.put(
                "COUNTRY",
                SalesIQConstants.COUNTRIES[operator.country]
            )

            // Status code 6 marks the operator as engaged and leaves SCODE out of the values, so
            // an existing row keeps its previous SCODE; any other code clears ISENGAGED and stores
            // the code.
            val code = operator.statusCode.toInt()
            if (code == 6) {
                values.put("ISENGAGED", 1)
            } else {
                values.put("ISENGAGED", 0)
                values.put("SCODE", code)
            }

            values.put("IMAGEFKEY", operator.imageUrl)
            values.put("MOBILE", operator.mobile)
            values.put("PHONE", operator.phone)
            if (operator.role.isNotBlank()) values.put(
                "ROLENAME",
                operator.role
            )

            // Role names are compared case-insensitively: supervisor gives 2, administrator gives
            // 4, and anything else, including a blank role, gives 1.
            val roleName = operator.role.lowercase()
            if (roleName == "supervisor") {
                values.put("ROLE", 2)
            } else if (roleName == "administrator") {
                values.put("ROLE", 4)
            } else {
                values.put("ROLE", 1)
            }

            values.put("ABOUTME", operator.description)
            values.put("TYPE", operator.type)

            // Update the stored user if present, otherwise insert it
            val byWmsid = !operator.wmsId.isNullOrBlank()
            // Operators without a WMSID are matched by LSUID, and only among rows that also lack a
            // WMSID.
            val keyClause = if (byWmsid) "WMSID = ?" else "WMSID IS NULL AND LSUID = ?"
            val keyArg = if (byWmsid) operator.wmsId.toString() else values.getAsString("LSUID").toString()
            val selectQuery = "SELECT * FROM SIQ_USERS WHERE SOID = ? AND " + keyClause

            // The lookup and the update key on getCurrentSOID(), while the SOID column written
            // comes from the soid argument.
            val writableDatabase = SalesIQContentProvider.dbHelper.writableDatabase

            // The row is matched on the current SOID and WMSID (the LSUID when there is no WMSID),
            // and the update below uses the same key.
            cursor = writableDatabase.rawQuery(
                selectQuery,
                arrayOf("${SalesIQUtil.getCurrentSOID()}", keyArg)
            )

            // An update changes only the columns present in values; an insert is followed by an
            // explicit change notification on the users URI.
            if (cursor!!.count > 0) {
                contentResolver.update(
                    uri, values, "SOID =? AND " + keyClause, arrayOf(
                        SalesIQUtil.getCurrentSOID().toString() + "",
                        keyArg
                    )
                )
            } else {
                contentResolver.insert(uri, values)
                contentResolver.notifyChange(uri, null)
            }
        } catch (e: Exception) {
            // A user that cannot be stored is skipped
        } finally {
            cursor?.close()
        }
    }

    /**
     * Writes one bot as a user row of TYPE 3 with the Agent role and ROLE 1; any exception skips
     * the bot.
     */
    private fun insertBot(
        contentResolver: ContentResolver,
        soid: Long,
        bot: BotResponse
    ) {
        var cursor: Cursor? = null
        try {
            val uri = SalesIQContract.UsersImpl.CONTENT_URI
            val values = ContentValues()
            values.put("SOID", soid)

            // A bot is stored as active only when it is not deleted and is both published and
            // enabled.
            if (bot.deleted) {
                values.put("STATUS", 0)
            } else {
                values.put(
                    "STATUS",
                    if (bot.published && bot.enabled) 1 else 0
                )
            }

            if (bot.id.isNotBlank()) {
                val userid = bot.id.toLong()
                values.put("LSUID", userid.toLong())
            }

            // Bots are keyed by a WMSID built from the product id, the SOID and the bot id, so
            // soid 5 and bot id 12 give a value ending in _5_12. The string always contains
            // underscores, so the blank check below always passes.
            val wmsid: String = SSOConstants.getPrdID() + "_" + soid + "_" + bot.id
            if (wmsid.isNotBlank()) values.put("WMSID", wmsid)
            values.put("DISPLAYNAME", bot.name)
            values.put("IMAGEFKEY", bot.imageUrl)
            values.put("ROLENAME", "Agent")
            values.put("ROLE", 1)
            values.put("ABOUTME", bot.description)
            values.put("TYPE", 3)

            // Update the stored bot if present, otherwise insert it
            val selectQuery: String = "SELECT * FROM SIQ_USERS WHERE SOID = ? AND WMSID = ?"

            val writableDatabase = SalesIQContentProvider.dbHelper.writableDatabase

            cursor = writableDatabase.rawQuery(
                selectQuery,
                arrayOf("${SalesIQUtil.getCurrentSOID()}", wmsid)
            )

            // Unlike operators, bots are always matched on WMSID, which this method always sets.
            if (cursor!!.count > 0) {
                contentResolver.update(
                    uri, values, "SOID =? AND WMSID =? ", arrayOf(
                        SalesIQUtil.getCurrentSOID().toString() + "",
                        wmsid
                    )
                )
            } else {
                contentResolver.insert(uri, values)
                contentResolver.notifyChange(uri, null)
            }
        } catch (e: Exception) {
            // A bot that cannot be stored is skipped
        } finally {
            cursor?.close()
        }
    }


    /**
     * A failed request is returned as a failure. A status the server took is stored on the operator's row and
     * broadcast (module 111), as the real-time status message does, so the screens show it.
     */
    override suspend fun setOperatorStatus(
        portal: Portal,
        operatorId: Long,
        operatorStatus: String
    ): SiqResult<Unit> {
        val response = remoteDataSource.setOperatorStatus(
            portal.screenName,
            operatorId,
            operatorStatus
        )
        if (response.isSuccess) {
            // The row is matched by the portal's soid and the operator id, and the status text is
            // stored in SCODE as sent.
            CursorUtility.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.UsersImpl.CONTENT_URI,
                ContentValues().apply { put("SCODE", operatorStatus) }, "SOID =? AND LSUID =? ", arrayOf("${portal.soid}", "$operatorId"))
            com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper.statusUpdate(operatorId, true)
        } else {
            return SiqResult.failure(response.errorOrNull()!!)
        }

        // Reached only after a successful request and the local update.
        return SiqResult(Unit)
    }
}

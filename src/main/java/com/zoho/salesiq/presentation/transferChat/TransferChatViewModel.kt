/*
 * Backs a chat-transfer screen where the user picks a department and, optionally, one operator in
 * it, then hands the conversation over. Department and operator rows are read from the local
 * database through CursorUtility into Compose snapshot lists. transferListState tells the UI
 * whether there are rows, no data, or no search matches. Search text goes through onValueChange,
 * which reloads operators while showOperators is set and departments otherwise. getOperators
 * records selectedDepartmentId, and transferChat later sends it with selectedOperatorId and
 * notesTextValue.
 */
package com.zoho.salesiq.presentation.transferChat

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import com.zoho.salesiq.provider.CursorUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.CallStateHolder
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase
import unnamed.AppUtils
import unnamed.RolesAndPermissionsRepository
import android.text.TextUtils
import android.widget.Toast
import unnamed.TransferMessageData

/**
 * gson is used here only to read the error body of a failed transfer.
 */
internal class TransferChatViewModel(
    private val gson: Gson,
    private val transferChat: TransferChatUseCase,
    private val rolesAndPermissionsRepository: RolesAndPermissionsRepository
) : ViewModel() {

    /**
     * Each entry is (department id, name, private flag), kept in query order and rebuilt from
     * scratch by getDepartments.
     */
    var departmentList = mutableStateListOf<Triple<Long, String, Boolean>>()
    var operators = mutableStateListOf<OperatorsData>()
    var conversationId = 0L
    var transferAlertTitle: String by mutableStateOf("")
    var transferTitle: String by mutableStateOf("")
    var isExpanded by mutableStateOf(false)
    var isChat = false
    var expandSearch by mutableStateOf(false)
    /**
     * Passed unchanged to the transfer use case as the transfer note.
     */
    var notesTextValue by mutableStateOf<String?>(null)
    var searchKey by mutableStateOf("")
    /**
     * Set in init to the first chip label returned by getChipsValue.
     */
    var selectedChips by mutableStateOf("")
    var selectedDepartment by mutableStateOf("")

    var showOperators by mutableStateOf(false)
    var showSearchIcon by mutableStateOf(true)
    /**
     * 0 means no department is chosen. getOperators sets it, onBackPress clears it, and
     * transferChat sends it.
     */
    var selectedDepartmentId by mutableLongStateOf(0L)
    /**
     * 0 means no specific operator; transferChat sends null in that case.
     */
    var selectedOperatorId by mutableLongStateOf(0L)
    var selectedOperatorName by mutableStateOf("")
    /**
     * Not snapshot state. When true, the operator query keeps only SCODE = 1 rows and an empty
     * unsearched result is not reported as NoDataAvailable.
     */
    var showAvailableUsers = false
    /**
     * Holds the latest operator load so that starting a new one cancels the previous one.
     */
    private var operatorsJob: Job? = null

    var bottomSheetSlideOffset by mutableFloatStateOf(0f)
    var previousSlideOffset by mutableFloatStateOf(0f)
    private var permissionsByCategories: List<String>? = null

    var chatId = ""
    var transferListState by mutableStateOf<TransferListState>(TransferListState.NoDataAvailable)

    var departmentListScrollIndex by mutableIntStateOf(0)
    var departmentListScrollOffset by mutableIntStateOf(0)

    /**
     * Returns true for a role without custom_role. Otherwise it parses custom_role as a JSON
     * string and compares its id case-sensitively with roleList; a null roleList gives false.
     * Example: custom_role {"id":"12"} with roleList ["12"] gives true.
     */
    private fun checkRolesAndAddUser(role: JSONObject, roleList: List<String>?): Boolean {
        val hasCustomRole = role.has("custom_role")

        return if (hasCustomRole) {
            val customRoleObject = JSONObject(role.getString("custom_role"))
            val roleId = customRoleObject.getString("id")
            roleList?.any { it.equals(roleId, false) } == true
        } else {
            true
        }
    }

    /**
     * Keeps departments of the default SOID with STATUS 1 and matches NAME against a bound LIKE
     * argument, sorted case-insensitively. Example: key "sa" binds "%sa%", and an empty key binds
     * "%%", which matches every name.
     */
    private fun fetchDepartmentsQuery(searchKey: String = ""): Pair<String, Array<String>> {
        val query = "SELECT * FROM SIQ_DEPTS " +
                " WHERE SOID = '" + AppUtils.getDefaultSoid() + "' " +
                " AND STATUS = '1' " +
                " AND NAME " + " LIKE ? " +
                " ORDER BY LOWER(NAME) ASC"
        val selectionArgs = arrayOf("%" + searchKey + "%")
        return Pair(query, selectionArgs)
    }

    /**
     * Builds the query that reads the OPERATORS column of one department in one SOID.
     */
    private fun getOperatorIdsFromDepartmentQuery(
        soid: Long,
        departmentId: Long
    ): String {
        return StringBuilder()
            .append("SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID = ")
            .append(soid)
            .append(" AND DEPTARTMENTID = ")
            .append(departmentId)
            .toString()
    }

    /**
     * Returns OPERATORS from the first row, or null when no cursor or no row comes back; the
     * cursor is closed by use either way.
     */
    private fun getOperatorIdsFromDepartment(deptId: Long): String? {
        val query = getOperatorIdsFromDepartmentQuery(AppUtils.getDefaultSoid(), deptId)
        CursorUtility.executeRawQuery(query)?.use { cursor ->
            val operatorsIdx = cursor.getColumnIndex("OPERATORS")
            if (cursor.moveToNext()) {
                return cursor.getString(operatorsIdx)
            }
        }
        return null
    }

    /**
     * Returns an empty list without querying when operators is null or empty. Rows with an empty
     * name and engaged operators are left out. The letter header depends on the query being sorted
     * by name. Example: Anna, Alex, Bob gives headers "A", null, "B".
     */
    internal fun getItemList(qry: String, selectionArgs: Array<String>?, operators: String?): SnapshotStateList<OperatorsData> {
        val list = mutableStateListOf<OperatorsData>()
        if (operators == null || operators.isEmpty()) return list

        CursorUtility.executeRawQuery(qry, selectionArgs)?.use { cur ->
            val colLsuid = cur.getColumnIndex("LSUID")
            val colScode = cur.getColumnIndex("SCODE")
            val colName = cur.getColumnIndex("NAME")
            val colImgKey = cur.getColumnIndex("IMAGEFKEY")
            val colIsEngaged = cur.getColumnIndex("ISENGAGED")
            val colEmail = cur.getColumnIndex("EMAIL")
            val colCustomStatus = cur.getColumnIndex("CUSTOM_STATUS")

            var oldAlpha = ""
            while (cur.moveToNext()) {
                val id = cur.getLong(colLsuid)
                val scode = cur.getInt(colScode)
                val name = cur.getString(colName)
                val imageKey = cur.getString(colImgKey)
                val email = cur.getString(colEmail)
                val isEngaged = cur.getInt(colIsEngaged) == 1
                // getColumnIndex returns -1 when the column is absent, so the status falls back to
                // 0.
                val customStatus = if (colCustomStatus >= 0) cur.getInt(colCustomStatus) else 0

                if (!TextUtils.isEmpty(name)) {
                    val alpha = if (!TextUtils.isEmpty(name)) name!!.first().uppercaseChar().toString() else null
                    // Only the first operator of each starting letter carries the letter header
                    val alphaToPass = alpha?.takeIf {
                        // Engaged rows never update oldAlpha, so they cannot take the header from
                        // the next free operator with the same letter.
                        if (!isEngaged && oldAlpha != it) {
                            oldAlpha = it
                            true
                        } else false
                    }

                    if (!isEngaged) {
                        list.add(
                            OperatorsData(
                                name ?: "",
                                email ?: "",
                                id,
                                imageKey ?: "",
                                scode,
                                isEngaged,
                                alphaToPass,
                                customStatus
                            )
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * The comma-separated id string is trimmed, empty pieces are dropped, and one placeholder is
     * made per id. Argument order must follow placeholder order: WMSID, then the ids, then the
     * NAME and EMAIL patterns. Example: "5, 7," gives "?,?" and [wmsid, "5", "7", "%k%", "%k%"].
     */
    private fun getOperatorsQuery(
        operators : String,
        showAvailableUsers: Boolean,
        searchKey: String = ""
    ): Pair<String, Array<String>> {
        val scodeFilter = if (showAvailableUsers) " AND SCODE = 1 " else " AND SCODE != 0 "
        val operatorsList = operators.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val lsuidPlaceholders = operatorsList.joinToString(",") { "?" }

        val selectionArgs = arrayOf(AppUtils.getPortalWmsId().toString()) + operatorsList + "%$searchKey%" + "%$searchKey%"
        // NAME takes the first of DISPLAYNAME, FIRSTNAME and LASTNAME that is neither null nor
        // empty, then falls back to EMAIL. The portal's own WMSID, STATUS 0 and SCODE 7 rows are
        // excluded.
        val query = "SELECT COALESCE(    CASE     WHEN DISPLAYNAME IS NOT NULL AND DISPLAYNAME <> '' THEN DISPLAYNAME     WHEN FIRSTNAME IS NOT NULL AND FIRSTNAME <> '' THEN FIRSTNAME     WHEN LASTNAME IS NOT NULL AND LASTNAME <> '' THEN LASTNAME     ELSE EMAIL     END, EMAIL ) as NAME, EMAIL, LSUID, SCODE, IMAGEFKEY, ISENGAGED, CUSTOM_STATUS FROM SIQ_USERS WHERE SOID = " +
                "${AppUtils.getDefaultSoid()}  AND WMSID != ?  AND STATUS != 0  AND SCODE != 7  $scodeFilter" +
                "  AND LSUID IN ($lsuidPlaceholders)  AND ( NAME LIKE ? OR EMAIL LIKE ? )  ORDER BY LOWER(NAME) ASC"
        return Pair(query, selectionArgs)
    }

    /**
     * Reads the chip labels from the application context and starts on the first one, the
     * by-department label.
     */
    init {
        val context = SalesIQApplication.getAppContext()
        selectedChips = getChipsValue(context)[0]
    }

    /**
     * Clears the list before querying. If no cursor comes back, the list stays empty and
     * transferListState keeps its previous value. The state is chosen from the row count and
     * whether a search key is set.
     */
    fun getDepartments(key: String = "") {
        searchKey = key
        viewModelScope.launch {
            val (depQuery, args) = fetchDepartmentsQuery(key)
            departmentList.clear()

            CursorUtility.executeRawQuery(depQuery, args)?.use { departmentCursor ->
                val deptIdIndex = departmentCursor.getColumnIndex("DEPTARTMENTID")
                val deptNameIndex = departmentCursor.getColumnIndex("NAME")
                val isPrivateIndex = departmentCursor.getColumnIndex("ISPRIVATE")

                transferListState = when {
                    departmentCursor.count == 0 && searchKey.isEmpty() -> {
                        TransferListState.NoDataAvailable
                    }
                    departmentCursor.count == 0 && searchKey.isNotEmpty() -> {
                        TransferListState.NoSearchResultFound
                    }
                    else -> {
                        TransferListState.DataAvailable
                    }
                }

                while (departmentCursor.moveToNext()) {
                    val deptId = departmentCursor.getLong(deptIdIndex)
                    val deptName = departmentCursor.getString(deptNameIndex)
                    val isPrivate = departmentCursor.getInt(isPrivateIndex) == 1

                    departmentList.add(Triple(deptId, deptName, isPrivate))
                }
            }
            // Recomputed only for unfiltered loads, so narrowing a search down to one row does not
            // hide the search icon.
            if(searchKey.isEmpty()) showSearchIcon = departmentList.size > 1
        }
    }

    /**
     * showOperators is cleared before onValueChange(""), so that call reloads the full department
     * list rather than operators.
     */
    fun onBackPress() {
        showAvailableUsers = false
        selectedDepartment = ""
        selectedDepartmentId = 0L
        showOperators = false
        expandSearch = false
        onValueChange("")
    }

    fun onValueChange(key: String) {
        searchKey = key
        if (showOperators) {
            getOperators(selectedDepartmentId, searchKey)
        } else {
            getDepartments(searchKey)
        }
    }

    /**
     * Reloads with the current department and search key, and does nothing while departments are
     * shown.
     */
    fun refreshOperators() {
        if (showOperators) {
            getOperators(selectedDepartmentId, searchKey)
        }
    }

    /**
     * Runs on the IO dispatcher, so dismiss is invoked from that thread. Both success and failure
     * dismiss the sheet. A failure shows a toast only when its cause is an ErrorResponseException
     * that carries a message.
     */
    fun transferChat(message: String, conversationId: Long, dismiss: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: selectedOperatorId 0 sends null, which leaves the operator unspecified.
            val operatorIdd = if(selectedOperatorId != 0L) selectedOperatorId else null

            val result = transferChat.invoke(
                AppUtils.getCurrentPortal(),
                conversationId,
                selectedDepartmentId,
                operatorIdd,
                notesTextValue
            )
            if (result.isSuccess) {
                // Only an ongoing call, if there is one, receives the transfer message.
                CallStateHolder.ongoingCall?.updateTransferMessage(TransferMessageData(message))
                dismiss()
            }
            if (result.isFailure) {
                // The non-null assertion relies on errorOrNull returning the error whenever
                // isFailure is true.
                val error = result.errorOrNull()!!
                dismiss()
                if (error.cause is ErrorResponseException) {
                    val errorMessage = (error.cause as ErrorResponseException).getErrorResponse(gson)?.error?.message
                    errorMessage?.let {
                        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, it)
                    }
                }
            }
        }
    }

    /**
     * Cancelling the previous job keeps an older, slower load from replacing the results of a
     * newer search. Missing operator ids become an empty string, which yields an empty list.
     */
    fun getOperators(departmentId: Long, searchKey: String = "") {
        operatorsJob?.cancel()
        operatorsJob = viewModelScope.launch(Dispatchers.IO) {
            selectedDepartmentId = departmentId
            val operatorsIds = getOperatorIdsFromDepartment(departmentId)
            (operatorsIds ?: "").let { ids ->
                val (query, selectionArgs) = getOperatorsQuery(ids, showAvailableUsers, searchKey)
                // The snapshot lists and state are rebuilt inside the Main context.
                withContext(Dispatchers.Main) {
                    operators.clear()
                    operators.addAll(getItemList(query, selectionArgs, ids))

                    if(searchKey.isEmpty()) showSearchIcon = operators.size > 1

                    // Example: an empty result with no search and showAvailableUsers false gives
                    // NoDataAvailable. The same result with showAvailableUsers true gives
                    // DataAvailable, and any empty searched result gives NoSearchResultFound.
                    transferListState =
                        if (operators.isEmpty() && searchKey.isEmpty() && !showAvailableUsers) {
                            TransferListState.NoDataAvailable
                        } else if (operators.isEmpty() && searchKey.isNotEmpty()) {
                            TransferListState.NoSearchResultFound
                        } else {
                            TransferListState.DataAvailable
                        }
                }
            }
        }
    }

    fun getRolesAndPermissionsByCategories() {
        viewModelScope.launch {
        }
    }

    /**
     * Returns three entries: the by-department label, the literal "separator", and the
     * specific-operator label.
     */
    fun getChipsValue(context: Context): List<String> {
        return listOf(context.getString(R.string.salesiq_transfer_by_department) ,
            "separator" , context.getString(R.string.salesiq_transfer_to_the_specific_operator))
    }

    companion object {
        /**
         * Matches the NAME alias produced by the operator query.
         */
        const val OPERATORS_NAME = "NAME"
    }
}

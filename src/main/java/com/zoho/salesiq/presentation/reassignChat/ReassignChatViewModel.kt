/*
 * Backs a Compose screen for reassigning a chat: it lists the default portal's active departments
 * from the local SIQ_DEPTS table, then, once a department is picked, that department's operators
 * from SIQ_USERS, and finally sends the chosen department and optional operator through the
 * transfer use case. The observable fields hold the UI selections, the search text and the list
 * state. getDepartments and getOperators each clear and refill their SnapshotStateList, then set
 * reassignListState from the row count and the search key. onValueChange sends search text to
 * whichever list is showing, based on showOperators. The plain fields attender and isAttendedByMe
 * are read by updateCurrentOperator and getOperators, so they must be set before those calls.
 */
package com.zoho.salesiq.presentation.reassignChat

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import com.zoho.salesiq.presentation.transferChat.TransferListState
import com.zoho.salesiq.provider.CursorUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.ArticlesAndFaqsCache
import unnamed.ChatDbQueries
import androidx.lifecycle.ViewModel
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase
import com.zoho.salesiq.util.SalesIQCache
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.salesiqembed.ktx.isNotNullOrEmpty

class ReassignChatViewModel(
    private val gson: Gson,
    private val reasignChat: TransferChatUseCase
) : ViewModel() {

    var isExpanded by mutableStateOf(false)

    var bottomSheetSlideOffset by mutableFloatStateOf(0f)

    var previousSlideOffset by mutableFloatStateOf(0f)

    var searchKey by mutableStateOf("")

    var expandSearch by mutableStateOf(false)

    var showSearchIcon by mutableStateOf(true)


    var showOperators by mutableStateOf(false)

    var selectedDepartment by mutableStateOf("")

    /**
     * 0L means no department is chosen; reassignChat sends this value as it stands.
     */
    var selectedDepartmentId by mutableLongStateOf(0L)


    /**
     * 0L means no operator is chosen; reassignChat then passes a null operator, so the transfer
     * names only the department.
     */
    var selectedOperatorId by mutableLongStateOf(0L)

    var selectedOperatorName by mutableStateOf("")

    var reassignTitle by mutableStateOf("")

    var reassignAlertTitle by mutableStateOf("")

    var selectedChips by mutableStateOf("")

    var conversationId = 0L
    var isAttendedByMe = false
    var isAttendedByBot = false
    var attender = 0L

    var departmentListScrollIndex by mutableIntStateOf(0)

    var departmentListScrollOffset by mutableIntStateOf(0)

    var reassignListState by mutableStateOf<TransferListState>(TransferListState.NoDataAvailable)

    var chatId = ""

    var currentOperator = OperatorsData("","",
        0L,"",0, false,null)

    /**
     * Each Triple holds the department id, its name, and whether ISPRIVATE is 1.
     */
    var departmentList = SnapshotStateList<Triple<Long,String,Boolean>>()

    var operators = SnapshotStateList<OperatorsData>()

    /**
     * This is not Compose state. When it is true, getOperatorsQuery keeps only rows with SCODE =
     * 1; otherwise it keeps any SCODE other than 0.
     */
    var showAvailableUsers = false

    /**
     * Holds the latest operator load so that getOperators can cancel it before a newer search
     * publishes results.
     */
    private var operatorsJob: Job? = null

    init {
        val context = SalesIQApplication.getAppContext()
        // Index 0 of the chip labels is the "available" chip, so it starts out selected.
        selectedChips = getChipsValue(context)[0]
    }

    /**
     * The search key is bound as a LIKE argument wrapped in %, so an empty key matches every name.
     * Only departments with STATUS '1' in the default portal are returned, sorted by name without
     * regard to case.
     */
    private fun fetchDepartmentsQuery(searchKey: String = ""): Pair<String, Array<String>> {
        val query =
            "SELECT * FROM SIQ_DEPTS " +
                    " WHERE SOID = '${AppUtils.getDefaultSoid()}' " +
                    " AND STATUS = '1' " +
                    " AND NAME  LIKE ? " +
                    " ORDER BY LOWER(NAME) ASC"
        val selectionArgs = arrayOf("%$searchKey%")
        return Pair(query, selectionArgs)
    }

    fun getDepartments(key: String = "") {
        // Set before the launch so that the state choice and the search icon check inside the
        // coroutine compare against this key.
        searchKey = key
        viewModelScope.launch {
            val (query, selectionArgs) = fetchDepartmentsQuery(key)

            // Cleared before querying so stale rows don't remain. If the cursor is null, the list
            // stays empty and reassignListState keeps its earlier value.
            departmentList.clear()

            CursorUtility.executeRawQuery(query, selectionArgs)?.use {
                val deptIdIdx = it.getColumnIndex("DEPTARTMENTID")
                val deptNameIdx   = it.getColumnIndex("NAME")
                val deptIsPrivateIdx     = it.getColumnIndex("ISPRIVATE")
                // For example, zero rows with an empty key gives NoDataAvailable, zero rows with
                // key "abc" gives NoSearchResultFound, and any rows give DataAvailable.
                reassignListState = when {
                    it.count == 0 && searchKey.isEmpty() -> TransferListState.NoDataAvailable
                    it.count == 0 && searchKey.isNotEmpty() -> TransferListState.NoSearchResultFound
                    else -> TransferListState.DataAvailable
                }

                while (it.moveToNext()) {

                    val departmentId = it.getLong(deptIdIdx)
                    val departmentName  = it.getString(deptNameIdx)
                    val isPrivate    = it.getInt(deptIsPrivateIdx) == 1

                    departmentList.add(Triple(departmentId, departmentName, isPrivate))

                }

            }

            // Only an unfiltered load decides the search icon, so narrowing a search to one match
            // doesn't hide it. A portal with a single department hides it.
            if (searchKey.isEmpty()) {
               showSearchIcon = departmentList.size > 1
            }
        }
    }


    fun onValueChange(key: String) {
        searchKey = key
        if (showOperators) {
            getOperators(selectedDepartmentId, searchKey)
        } else {
            getDepartments(searchKey)
        }
    }


    fun onBackPress() {
        showAvailableUsers = false
        selectedDepartment = ""
        selectedDepartmentId = 0L
        showOperators = false
        expandSearch = false

        // The flags are reset first, so showOperators is false and this call reloads the full
        // department list.
        onValueChange("")
    }


    /**
     * Index 1 is the literal "separator" marker placed between the two chip labels; init reads
     * index 0.
     */
    fun getChipsValue(context: Context) : List<String> {
        return listOf(
            context.getString(R.string.siq_chat_attender_available),
            "separator",
            context.getString(R.string.siq_frame_call_setting_show_all_operators)
        )
    }



    /**
     * Returns an empty list without querying when operators is null or empty. Rows keep the
     * query's order. Rows with blank names and rows with ISENGAGED = 1 are skipped. When the
     * CUSTOM_STATUS column is absent (getColumnIndex gives -1), as with getOperatorQuery, the
     * custom status is 0.
     */
    fun getItemList(query: String,
                    selectionArgs: Array<String>?,
                    operators: String?): SnapshotStateList<OperatorsData> {
        val itemList = SnapshotStateList<OperatorsData>()
        if (operators.isNullOrEmpty()) return itemList
        CursorUtility.executeRawQuery(query,selectionArgs)?.use {
            val operatorIdIdx = it.getColumnIndex("LSUID")
            val scodeIdx = it.getColumnIndex("SCODE")
            val nameIdx = it.getColumnIndex("NAME")
            val imageIdx = it.getColumnIndex("IMAGEFKEY")
            val statusIdx = it.getColumnIndex("ISENGAGED")
            val emailIdx = it.getColumnIndex("EMAIL")
            val customStatusIdx = it.getColumnIndex("CUSTOM_STATUS")

            // The last header letter handed out; it starts empty so the first shown row always
            // gets a header.
            var firstLetter = ""
            while (it.moveToNext()) {
                val operatorId = it.getLong(operatorIdIdx)
                val agentStatus = it.getInt(scodeIdx)
                val operatorName = it.getString(nameIdx)
                val imageUrl = it.getString(imageIdx)
                val email = it.getString(emailIdx)
                val isEngaged = it.getInt(statusIdx)
                val customStatusId =
                    if (customStatusIdx >= 0) it.getInt(customStatusIdx) else 0


                if (operatorName.isNotNullOrEmpty()) {

                    // Header letter is set only on the first operator of each starting letter
                    val newLetter =
                        if (operatorName.isNotNullOrEmpty()) operatorName!!.first()
                            .uppercaseChar().toString() else null
                    // A header is set only when the uppercased first letter changes from the
                    // previous row. For "adam", "Alice", "Bob" this gives "A", null, "B". Engaged
                    // rows are skipped here, so the header goes to the first shown row.
                    val newLetterHeader = if (isEngaged != 1 && newLetter != null && firstLetter != newLetter) {
                        firstLetter = newLetter
                        firstLetter
                    } else null

                    // Every added row has this flag false, because engaged rows are dropped just
                    // below.
                    val status = isEngaged == 1
                    // Engaged operators are left out of the list
                    if (!status) {
                        itemList.add(
                            OperatorsData(
                                operatorName ?: "",
                                email ?: "",
                                operatorId,
                                imageUrl ?: "",
                                agentStatus,
                                status,
                                newLetterHeader,
                                customStatusId
                            )
                        )
                    }
                }
            }
        }

        return itemList
    }

    /**
     * Builds one "?" per operator id after trimming the ids and dropping blanks. For example, "12,
     * 15," with key "al" gives "?,?" and the args ["12","15","%al%","%al%"]. NAME resolves to the
     * display name, else the first name, else the last name, else the email. SCODE 7 is always
     * excluded.
     */
    private fun getOperatorsQuery(operators: String, showAvailableUsers: Boolean, searchKey: String = ""): Pair<String,Array<String>> {

        val status = if(showAvailableUsers) " AND SCODE = 1 " else " AND SCODE != 0 "

        val separator = ","

        val operatorsIdArray = operators
            .split(separator)
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        val placeHolder =
            operatorsIdArray.joinToString(separator = ",") { "?" }

        val selectionArgs = operatorsIdArray.toTypedArray() +
                arrayOf("%$searchKey%", "%$searchKey%")

        val query = "SELECT COALESCE( " +
                "   CASE " +
                "    WHEN DISPLAYNAME IS NOT NULL AND DISPLAYNAME <> '' THEN DISPLAYNAME " +
                "    WHEN FIRSTNAME IS NOT NULL AND FIRSTNAME <> '' THEN FIRSTNAME " +
                "    WHEN LASTNAME IS NOT NULL AND LASTNAME <> '' THEN LASTNAME " +
                "    ELSE EMAIL " +
                "    END, EMAIL ) as $OPERATORS_NAME, EMAIL, " +
                "LSUID, SCODE, " +
                "IMAGEFKEY, ISENGAGED, " +
                "CUSTOM_STATUS" +
                " FROM SIQ_USERS" +
                " WHERE SOID = ${AppUtils.getDefaultSoid()} " +
                " AND STATUS != 0 " +
                " AND SCODE != 7  " +
                status +
                "  AND LSUID IN " +
                "($placeHolder) " +
                " AND ( $OPERATORS_NAME LIKE ? OR EMAIL LIKE ? ) " +
                " ORDER BY LOWER($OPERATORS_NAME) ASC"

        return Pair(query, selectionArgs)
    }


    /**
     * Selects only the attender's row and has no CUSTOM_STATUS column. If that operator is
     * engaged, getItemList drops the row.
     */
    private fun getOperatorQuery(): String {
        return "SELECT COALESCE( " +
                "   CASE " +
                "    WHEN DISPLAYNAME IS NOT NULL AND DISPLAYNAME <> '' THEN DISPLAYNAME " +
                "    WHEN FIRSTNAME IS NOT NULL AND FIRSTNAME <> '' THEN FIRSTNAME " +
                "    WHEN LASTNAME IS NOT NULL AND LASTNAME <> '' THEN LASTNAME " +
                "    ELSE EMAIL " +
                "    END, EMAIL ) as $OPERATORS_NAME, EMAIL, " +
                "LSUID, SCODE, " +
                "IMAGEFKEY, ISENGAGED " +
                "FROM SIQ_USERS " +
                "WHERE SOID = ${AppUtils.getDefaultSoid()} " +
                " AND STATUS != 0 " +
                " AND LSUID = $attender "
    }



    /**
     * Reloads operators only while that list is showing, keeping the current department and search
     * key.
     */
    fun refreshOperators() {
        if (showOperators) {
            getOperators(selectedDepartmentId, searchKey)
        }
    }

    /**
     * Runs on Dispatchers.IO, and dismiss is called from that coroutine whether the transfer
     * succeeds or fails.
     */
    fun reassignChat(conversationId: Long,dismiss: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO){
            val transferredOperator = if (selectedOperatorId != 0L) {
                selectedOperatorId
            } else null

            val result = reasignChat(AppUtils.getCurrentPortal(),conversationId,selectedDepartmentId,transferredOperator,null)

            result.onSuccess {
                // After a successful transfer, any running end-session timer for this conversation
                // is cancelled both in the in-memory cache and in the database.
                if (SalesIQCache.getInstance().isEndSessionTimerRunning(conversationId.toString())) {
                    val timer = SalesIQCache.getInstance()
                        .getEndSessionObj(conversationId.toString())
                    timer?.cancel()

                    ChatDbQueries.cancelTimer(conversationId.toString())
                }
                dismiss()
            }
            result.onFailure {

                dismiss()
            }
        }

    }


    /**
     * Runs the query on the calling thread. Passing attender as the operators string keeps
     * getItemList from returning early, since even "0" is non-empty. If no row comes back, the
     * earlier currentOperator is kept. When the chat is attended by me, the name shown becomes
     * "You".
     */
    fun updateCurrentOperator() {
        val query = getOperatorQuery()
        val args: Array<String>? = null
        val operatorList = getItemList(query, args, "$attender")
        val currentOperators = operatorList.firstOrNull()

        currentOperator = currentOperators ?: currentOperator

        if(isAttendedByMe){
            currentOperator = currentOperator.copy(name = "You")
        }

    }

    fun getOperators(departmentId: Long,searchKey: String = "") {
        operatorsJob?.cancel()
        operatorsJob = viewModelScope.launch(Dispatchers.IO) {
            val query: String
            val selectionArgs: Array<String>

            selectedDepartmentId = departmentId

            // A department with no row becomes "", which makes getItemList return an empty list.
            val operatorIds = getOperatorIdsFromDepartment(departmentId) ?: ""

            // The current attender is left out of the reassign targets
            val operatorIdsString = operatorIds.split(",").filter { it.isNotEmpty() && it != attender.toString() }.joinToString(",")

            val  queryItem = getOperatorsQuery(operatorIdsString, showAvailableUsers, searchKey)
            query = queryItem.first
            selectionArgs = queryItem.second

            withContext(Dispatchers.Main) {
                operators.clear()
                // The early-exit check in getItemList uses the unfiltered operatorIds, while the
                // query uses the filtered ids.
                operators.addAll(getItemList(query, selectionArgs, operatorIds))
                if (searchKey.isEmpty()) {
                    showSearchIcon = operators.size > 1
                }
                // An empty list with no search in show-all mode gives NoDataAvailable. An empty
                // list with no search in available-only mode falls through to DataAvailable.
                reassignListState = when {
                    operators.isEmpty() && searchKey.isEmpty() && !showAvailableUsers -> {
                        TransferListState.NoDataAvailable
                    }
                    operators.isEmpty() && searchKey.isNotEmpty() -> {
                        TransferListState.NoSearchResultFound
                    }
                    else -> {
                        TransferListState.DataAvailable
                    }
                }
            }



        }
    }

    /**
     * The soid and the department id are joined into the SQL as numbers, not bound as arguments.
     */
    private fun getOperatorIdsFromDepartmentQuery(soid : Long, departmentId : Long): String {

        return "SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID = " + soid +
                " AND DEPTARTMENTID = " + departmentId
    }

    /**
     * Returns the OPERATORS column of the first matching row, a comma-separated id string, or null
     * when there is no cursor or no row.
     */
    private fun getOperatorIdsFromDepartment(departmentId: Long) : String?{

        val query = getOperatorIdsFromDepartmentQuery(AppUtils.getDefaultSoid().toLong(),departmentId)

        CursorUtility.executeRawQuery(query)?.use {
            val operatorIdx = it.getColumnIndex("OPERATORS")
            if (it.moveToNext()) {
                return it.getString(operatorIdx)
            }
        }

        return null
    }

    companion object {
        /**
         * Alias for the resolved operator name. It is used in the SELECT, the LIKE filter and the
         * ORDER BY, and getItemList reads it back as "NAME".
         */
        const val OPERATORS_NAME = "NAME"
    }
}

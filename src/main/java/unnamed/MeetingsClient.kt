/*
 * Opens the on-device SQLite database and exposes typed query objects that all share one driver.
 * The application context must already be set on AppEnvironmentManager; if it is not, construction
 * throws MeetingsClientException. The observe methods wrap a query in a flow mapped on
 * BackgroundDispatcher. They return the runCatching outcome through ResultWrapper.toApiResult, so
 * errors while building the flow come back inside the result instead of being thrown. The suspend
 * writers each hand this client and their arguments to a task object that ContextRunner.runIn
 * executes on BackgroundDispatcher.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Clients must initialize [AppEnvironmentManager] before instantiating this class.
 */
class MeetingsClient @Throws(MeetingsClientException::class) constructor(
    eventFilter: CursorColumnMapper,
    val dataProvider: ChildDataProvider,
) {
    val recordQueries: RecordQueries
    val entryQueries: EntryQueries
    /**
     * The four IndexedQueries properties differ only in the number passed with the shared driver,
     * which matches the digit in each property name.
     */
    val queries1: IndexedQueries
    val queries0: IndexedQueries
    val queries2: IndexedQueries
    val queries3: IndexedQueries
    val adaptedQueries: AdaptedQueries

    init {
        MeetingsDatabase::class
        // A null context stops construction before any database object is created; @Throws exposes
        // this as a checked exception to Java callers.
        val applicationContext = AppEnvironmentManager.applicationContext
            ?: throw MeetingsClientException(
                "Context not found! Please set the application context by invoking " +
                        "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."
            )
        // Opens the on-device database and builds all query objects over one shared driver.
        val driverCallback = DriverCallback(emptyArray<UpgradeCallback>())
        // allowDataLoss is left at the builder's default and is read back from the built
        // configuration below, together with the three values set here.
        val configurationBuilder = OpenHelperConfiguration.builder(applicationContext)
        configurationBuilder.callback = driverCallback
        configurationBuilder.name = "rtcp_meetings_database.db"
        configurationBuilder.noBackupDirectory = false
        val configuration = configurationBuilder.build()
        val openHelper = SqliteOpenHelperImpl(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.noBackupDirectory,
            configuration.allowDataLoss
        )
        // This single driver is passed to every query object built below, so they all read and
        // write the same open database.
        val driver = DatabaseDriver(openHelper, null, 20)
        val recordAdapter = RecordAdapter(ValueAdapter(4), 11, CursorColumnMapper(4), DefaultValueAdapter())
        val entryAdapter = EntryAdapter(PlainValueAdapter(), 4)
        val singleFieldAdapter = SingleFieldAdapter(ValueAdapter(5), 18)
        MeetingsDatabase::class
        val kind2Queries = IndexedQueries(driver, 2)
        val records = RecordQueries(driver, recordAdapter)
        val kind3Queries = IndexedQueries(driver, 3)
        val adapted = AdaptedQueries(driver, singleFieldAdapter)
        val kind1Queries = IndexedQueries(driver, 1)
        val kind0Queries = IndexedQueries(driver, 0)
        val entries = EntryQueries(driver, entryAdapter)
        // Construction order above and assignment order here are independent; each val must be
        // assigned exactly once before init ends.
        recordQueries = records
        entryQueries = entries
        queries1 = kind1Queries
        queries0 = kind0Queries
        queries2 = kind2Queries
        queries3 = kind3Queries
        adaptedQueries = adapted
    }

    /**
     * Builds UserRecordsQuery over queries3 with UserRecordMapper, then maps the emitted lists on
     * BackgroundDispatcher and wraps the result in FlowTransform.
     */
    fun observeUserRecords(id: Long, key: String?, userId: String): ApiResult2 {
        val result = runCatching {
            val queries = queries3
            val flow = QueryFlowAdapter.asFlow(UserRecordsQuery(queries, id, key, userId, UserRecordMapper))
            FlowTransform(ListFlowAdapter.mapListOn(flow, BackgroundDispatcher), 19)
        }
        return ResultWrapper.toApiResult(result)
    }

    /**
     * Rows from recordQueries are read through MappedRowReader, which pairs RecordMapper with the
     * same queries object, and mapToResultOn converts emissions on BackgroundDispatcher.
     */
    fun observeRecordForUser(key: String?, userId: String): ApiResult2 {
        val result = runCatching {
            val queries = recordQueries
            val mapper = RecordMapper
            val flow = QueryFlowAdapter.asFlow(UserRecordQuery(queries, key, userId, MappedRowReader(mapper, queries)))
            QueryFlowAdapter.mapToResultOn(flow, BackgroundDispatcher)
        }
        return ResultWrapper.toApiResult(result)
    }

    /**
     * There is no runCatching here, so anything thrown by runIn reaches the caller. Note that the
     * task receives entries before key and type, not in parameter order.
     */
    suspend fun putTypedEntries(type: EntryCategory?, key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, PutTypedEntriesTask(this, entries, key, type, null))
    }

    suspend fun writePair(first: String?, second: String?) {
        ContextRunner.runIn(BackgroundDispatcher, WritePairTask(this, first, second, null))
    }

    suspend fun putEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, PutEntriesTask(this, key, entries, null))
    }

    suspend fun processKey(key: String?) {
        ContextRunner.runIn(BackgroundDispatcher, ProcessKeyTask(this, key, null))
    }

    /**
     * The argument order is the same as in putTypedEntries: entries, key, type.
     */
    suspend fun replaceTypedEntries(type: EntryCategory?, key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, ReplaceTypedEntriesTask(this, entries, key, type, null))
    }

    suspend fun updatePair(first: String?, second: String?) {
        ContextRunner.runIn(BackgroundDispatcher, UpdatePairTask(this, first, second, null))
    }

    suspend fun replaceEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, ReplaceEntriesTask(this, key, entries, null))
    }

    suspend fun resetKey(key: String?) {
        ContextRunner.runIn(BackgroundDispatcher, ResetKeyTask(this, key, null))
    }

    /**
     * Unlike observeRecordForUser, this uses mapToResultsOn over KeyRecordsQuery with
     * KeyRecordMapper.
     */
    fun observeRecordsByKey(key: String?): ApiResult2 {
        val result = runCatching {
            val queries = recordQueries
            val flow = QueryFlowAdapter.asFlow(KeyRecordsQuery(queries, key, KeyRecordMapper))
            QueryFlowAdapter.mapToResultsOn(flow, BackgroundDispatcher)
        }
        return ResultWrapper.toApiResult(result)
    }

    /**
     * A CancellationException is rethrown, so a cancelled call does not return a failed result.
     * A non-Boolean task result becomes a ClassCastException inside that
     * result.
     */
    suspend fun checkPair(first: String?, second: String?): ApiResult2 {
        val result = runCatching {
            ContextRunner.runIn(BackgroundDispatcher, CheckPairTask(this, first, second, null)) as Boolean
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Any other failure, including one thrown by the task itself, is returned inside the
        // ApiResult2.
        return ResultWrapper.toApiResult(result)
    }

    suspend fun addEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, AddEntriesTask(this, key, entries, null))
    }

    suspend fun updateEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, UpdateEntriesTask(this, key, entries, null))
    }

    /**
     * Reads through queries0 with EntryMapper and wraps the flow directly in DispatchedFlow
     * instead of using a QueryFlowAdapter mapping helper.
     */
    fun observeEntriesByKey(key: String?): ApiResult2 {
        val result = runCatching {
            val queries = queries0
            val flow = QueryFlowAdapter.asFlow(KeyEntriesQuery(queries, key, EntryMapper))
            DispatchedFlow(flow, BackgroundDispatcher, 1)
        }
        return ResultWrapper.toApiResult(result)
    }

    suspend fun saveEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, SaveEntriesTask(this, key, entries, null))
    }

    suspend fun storeEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, StoreEntriesTask(this, key, entries, null))
    }

    /**
     * Like every writer here, it returns nothing and ends only when the task finishes on
     * BackgroundDispatcher.
     */
    suspend fun writeEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, WriteEntriesTask(this, key, entries, null))
    }

    suspend fun mergeEntries(key: String?, entries: List<*>?) {
        ContextRunner.runIn(BackgroundDispatcher, MergeEntriesTask(this, key, entries, null))
    }
}

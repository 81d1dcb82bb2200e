/*
 * Serves as one adapter behind many callback, DAO and helper interfaces. Each constructor sets an
 * integer kind and a target object, and most methods cast target to the one type they need and
 * delegate to it. Only the methods that match the target given at construction can run without a
 * failing cast, so callers must pair constructor and method. kind also selects behaviour in
 * onNavigationItemSelected, onSuccess and onFailure. The work-info queries read WorkSpec rows in
 * two cursor passes and attach tags and progress through batched IN queries, while the rope method
 * keeps a Stack of byte strings balanced as pieces arrive.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.LiveData
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.RawWorkInfoDao
import com.google.android.material.navigation.NavigationView
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult
import com.zoho.salesiq.presentation.settings.SettingsFragment
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.IOException
import java.util.Optional
import java.util.Stack
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString
import kotlin.reflect.jvm.internal.impl.utils.DFS
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

class MultiTargetHandler :
    DFS.Neighbors<Any?>,
    CompleterResolver,
    ChildBoundsCallback,
    Callback,
    MobilistenInitializerResult,
    MenuEventCallback,
    BodyConverter,
    LoginStateListener,
    RawWorkInfoDao,
    InsetsListener,
    InstallerCallback,
    SignOutCallback,
    AsyncResultCallback {

    /**
     * Selector set by every constructor; onNavigationItemSelected checks for 14, onSuccess and
     * onFailure check for 13, and the Int constructor uses it to pick the initial target.
     */
    val kind: Int

    /**
     * The delegate that most methods cast and use; the Int-and-Boolean constructor leaves it null.
     */
    var target: Any? = null

    constructor(i: Int, enabled: Boolean) {
        kind = i
    }

    /**
     * General form: the caller supplies both target and kind, so the caller decides which methods
     * may be called.
     */
    constructor(o: Any?, i: Int) {
        kind = i
        target = o
    }

    /**
     * Uses kind 0 and stores the JPEG-metadata quirk looked up from source; because of the
     * nullable cast, target holds null if getQuirk returns null.
     */
    constructor(source: QuirkSource) {
        kind = 0
        target = source.getQuirk(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind 17; target is a separate Map built by toMap, so later changes to source.map are not
     * seen through it.
     */
    constructor(source: MapSnapshot) {
        kind = 17
        target = source.map.toMap()
    }

    /**
     * Builds a fresh target for the kinds that need one: 19 feeds updatePointers, 26 feeds
     * appendByteString, 28 gets a state holder, and every other value gets the SignalTarget that
     * updateState uses. For example, MultiTargetHandler(26) starts with an empty rope stack.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            19 -> {
                target = PointerInput(null)
            }
            26 -> {
                target = java.util.Stack<ByteString>()
            }
            28 -> {
                target = AppUtils2.createStateHolder(false)
            }
            else -> {
                target = SignalTarget(0)
            }
        }
    }

    private fun dispatchEvent(event: UiEvent) {
    }

    private fun releaseEvent(event: UiEvent) {
    }

    override fun onEvent(event: UiEvent) {
        val current = kind
    }

    override fun onNavigationItemSelected(event: UiEvent, item: MenuItem): Boolean {
        when (kind) {
            14 -> {
                target as NavigationMenuHost
            }
            else -> {
                target as NavigationView
            }
        }
        return false
    }

    /**
     * Runs after a login change. It stores the ic_notification drawable id under the key
     * ic_launcher in chat preferences and registers the signed-in user by zuid. It then always
     * refreshes the navigation drawer of the target activity.
     */
    override fun onLoginChanged() {
        // getPreferences is called twice, and the write is skipped entirely when it returns null.
        if (ChatPreferences.getPreferences() != null) {
            val edit: SharedPreferences.Editor =
                ChatPreferences.getPreferences().edit()
            edit.putInt(
                "ic_launcher",
                R.drawable.ic_notification
            )
            edit.apply()
        }
        // Each step is null-checked: a missing OAuth instance, no current user or a null zuid each
        // skip registration without error.
        val auth = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance()
        if (auth != null) {
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.zuid?.let {
                    SalesIQHelper.registerVisitorByZuid(
                        it,
                        ZuidCallback(15)
                    )
                }
            }
        }
        (target as MainActivity).refreshNavigationDrawer()
    }

    /**
     * Top edge used for item placement: e.P of the view minus its top margin, so the margin area
     * counts as part of the item. layoutParams must be ChildLayoutParams.
     */
    override fun getItemTopOffset(view: View): Int {
        return (androidx.recyclerview.widget.e.P(view) - (view.layoutParams as ChildLayoutParams).topMargin)
    }

    /**
     * Same drawer refresh as the end of onLoginChanged, without the preference or login work.
     */
    override fun refreshDrawer() {
        (target as MainActivity).refreshNavigationDrawer()
    }

    /**
     * Casts the input to an OkHttp ResponseBody, lets the target converter decode it and wraps the
     * result in Optional.ofNullable, so a null decode yields Optional.empty rather than null.
     */
    override fun convert(o: Any?): Any {
        val body = o as ResponseBody
        return Optional.ofNullable(
            (target as BodyConverter).convert(
                body
            )
        )
    }

    // Loads progress rows for the given work ids, in batches of at most 999 bind arguments.
    fun loadProgressBatched(progressMapForInClause: HashMap<String, ArrayList<WorkData>?>) {
        // The keys double as the bind arguments and the map values are the lists to fill; an empty
        // map returns without querying.
        val ids = progressMapForInClause.keys
        if (ids.isNotEmpty()) {
            // Over the limit, the ids are split into sub-maps and each one goes back through this
            // method. The sub-maps hold the caller's own list objects, so rows still land in the
            // caller's lists. With 2,500 ids the calls get 999, 999 and 502 ids.
            if (progressMapForInClause.size > 999) {
                var tmpMap = HashMap<String, ArrayList<WorkData>?>(999)
                var numBindArgs = 0
                for (id in ids) {
                    tmpMap[id] = progressMapForInClause[id]
                    // The pre-increment counts this id before the test, so a batch is sent exactly
                    // when it holds 999 entries, and a new map then starts.
                    if (++numBindArgs == 999) {
                        loadProgressBatched(tmpMap)
                        tmpMap = HashMap(999)
                        numBindArgs = 0
                    }
                }
                // Sends the remainder; skipped when the id count is an exact multiple of 999, so
                // no empty query is run.
                if (numBindArgs > 0) {
                    loadProgressBatched(tmpMap)
                }
                return
            }
            // At 999 or fewer ids, builds a single IN clause with one placeholder per id.
            val stringBuilder = ChatStatusHelper.newBuilder("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (")
            val size = ids.size
            ParserUtils.appendPlaceholders(size, stringBuilder)
            stringBuilder.append(")")
            // The argument count equals the id count, matching the placeholders appended above.
            val _statement =
                PooledSqlQuery.acquire(stringBuilder.toString(), 0 + size)
            // SQL bind indices start at 1, not 0.
            var _argIndex = 1
            for (_item in ids) {
                if (_item == null) {
                    _statement.bindNull(_argIndex)
                } else {
                    _statement.bindString(_argIndex, _item)
                }
                _argIndex++
            }
            // Results go into the lists already in the map rather than into a return value.
            val _cursor = CollectionUtils.query(target as WorkDatabase_Impl, _statement, false)
            try {
                val _itemKeyIndex = ListFactory.getColumnIndex(_cursor, "work_spec_id")
                // Without a work_spec_id column, rows cannot be matched to ids, so nothing is
                // added; the finally block still closes the cursor.
                if (_itemKeyIndex == -1) {
                    return
                }
                while (_cursor.moveToNext()) {
                    val _tmpKey = _cursor.getString(_itemKeyIndex)
                    // Rows whose id has no entry or a null list are dropped by the safe call.
                    // Column 0 is the progress blob, and a NULL blob reaches WorkData.fromBytes as
                    // null.
                    val _tmpRelation = progressMapForInClause[_tmpKey]
                    _tmpRelation?.add(
                        WorkData.fromBytes(
                            if (_cursor.isNull(0)) null else _cursor.getBlob(0)
                        )
                    )
                }
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * Reads paddingTop from the target, which must be an androidx.recyclerview.widget.e.
     */
    override fun getTopPadding(): Int {
        return (target as androidx.recyclerview.widget.e).paddingTop
    }

    /**
     * Field o of the target less its bottom padding.
     */
    override fun getBottomPadding(): Int {
        val layoutManager = target as androidx.recyclerview.widget.e
        return (layoutManager.o - layoutManager.paddingBottom)
    }

    /**
     * Delegates the child lookup by index to F on the target, returned as a nullable View.
     */
    override fun getChildAtIndex(i: Int): View? {
        return (target as androidx.recyclerview.widget.e).F(i)
    }

    /**
     * Runs the caller's query and turns each row into a work-info object with its tags and
     * progress attached. The assert runs first, so this must not be called inside a suspending
     * transaction.
     */
    override fun getWorkInfoPojos(request: WorkQuery): MutableList<androidx.work.impl.model.a> {
        (target as WorkDatabase_Impl).assertNotSuspendingTransaction()
        // The cursor stays open until the finally block, which closes it on both return and
        // exception.
        val _cursor = CollectionUtils.query(
            (target as WorkDatabase_Impl),
            request,
            true
        )
        // Column lookups give -1 when the query did not select a column; each such field later
        // falls back to null, 0 or false instead of failing.
        try {
            val _columnIndexOfId = ListFactory.getColumnIndex(_cursor, "id")
            val _columnIndexOfState = ListFactory.getColumnIndex(_cursor, "state")
            val _columnIndexOfOutput = ListFactory.getColumnIndex(_cursor, "output")
            val _columnIndexOfInitialDelay = ListFactory.getColumnIndex(_cursor, "initial_delay")
            val _columnIndexOfIntervalDuration = ListFactory.getColumnIndex(_cursor, "interval_duration")
            val _columnIndexOfFlexDuration = ListFactory.getColumnIndex(_cursor, "flex_duration")
            val _columnIndexOfRunAttemptCount = ListFactory.getColumnIndex(_cursor, "run_attempt_count")
            val _columnIndexOfBackoffPolicy = ListFactory.getColumnIndex(_cursor, "backoff_policy")
            val _columnIndexOfBackoffDelayDuration =
                ListFactory.getColumnIndex(_cursor, "backoff_delay_duration")
            val _columnIndexOfLastEnqueueTime = ListFactory.getColumnIndex(_cursor, "last_enqueue_time")
            val _columnIndexOfPeriodCount = ListFactory.getColumnIndex(_cursor, "period_count")
            val _columnIndexOfGeneration = ListFactory.getColumnIndex(_cursor, "generation")
            val _columnIndexOfNextScheduleTimeOverride =
                ListFactory.getColumnIndex(_cursor, "next_schedule_time_override")
            val _columnIndexOfStopReason = ListFactory.getColumnIndex(_cursor, "stop_reason")
            val _columnIndexOfRequiredNetworkType =
                ListFactory.getColumnIndex(_cursor, "required_network_type")
            val _columnIndexOfRequiresCharging = ListFactory.getColumnIndex(_cursor, "requires_charging")
            val _columnIndexOfRequiresDeviceIdle = ListFactory.getColumnIndex(_cursor, "requires_device_idle")
            val _columnIndexOfRequiresBatteryNotLow =
                ListFactory.getColumnIndex(_cursor, "requires_battery_not_low")
            val _columnIndexOfRequiresStorageNotLow =
                ListFactory.getColumnIndex(_cursor, "requires_storage_not_low")
            val _columnIndexOfTriggerContentUpdateDelay =
                ListFactory.getColumnIndex(_cursor, "trigger_content_update_delay")
            val _columnIndexOfTriggerMaxContentDelay =
                ListFactory.getColumnIndex(_cursor, "trigger_max_content_delay")
            val _columnIndexOfContentUriTriggers =
                ListFactory.getColumnIndex(_cursor, "content_uri_triggers")
            // Both maps are keyed by work id and seeded with empty lists in the first pass, so the
            // batch loaders have ids to bind and lists to fill.
            val _collectionTags: HashMap<String, ArrayList<String?>?> = HashMap()
            val _collectionProgress: HashMap<String, ArrayList<WorkData>?> = HashMap()
            // The first pass only collects ids; a repeated id keeps its first list because an
            // existing entry is not replaced.
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_columnIndexOfId)
                if (_collectionTags[_tmpKey] == null) {
                    _collectionTags[_tmpKey] = ArrayList()
                }
                val _tmpKey_1 = _cursor.getString(_columnIndexOfId)
                if (_collectionProgress[_tmpKey_1] == null) {
                    _collectionProgress[_tmpKey_1] = ArrayList()
                }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts again at row
            // 0.
            _cursor.moveToPosition(-1)
            // Tags and progress must be loaded before the second pass, which reads the filled
            // lists.
            loadTagsBatched(_collectionTags)
            loadProgressBatched(_collectionProgress)
            // Sized to the row count, since every row yields one item.
            val _result = ArrayList<androidx.work.impl.model.a>(
                _cursor.count
            )
            while (_cursor.moveToNext()) {
                val _item: androidx.work.impl.model.a
                val _tmpId: String?
                if (_columnIndexOfId == -1 || _cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId)
                }
                // Enum-like columns are stored as integers and converted by CommonUtils; a missing
                // column gives null.
                val _tmpState: WorkState?
                _tmpState =
                    if (_columnIndexOfState == -1) null else CommonUtils.toWorkState(
                        _cursor.getInt(
                            _columnIndexOfState
                        )
                    )
                val _tmpOutput: WorkData?
                _tmpOutput =
                    if (_columnIndexOfOutput == -1) null else WorkData.fromBytes(
                        if (_cursor.isNull(
                                _columnIndexOfOutput
                            )
                        ) null else _cursor.getBlob(_columnIndexOfOutput)
                    )
                val _tmpInitialDelay: Long
                _tmpInitialDelay =
                    if (_columnIndexOfInitialDelay == -1) 0 else _cursor.getLong(
                        _columnIndexOfInitialDelay
                    )
                val _tmpIntervalDuration: Long
                _tmpIntervalDuration =
                    if (_columnIndexOfIntervalDuration == -1) 0 else _cursor.getLong(
                        _columnIndexOfIntervalDuration
                    )
                val _tmpFlexDuration: Long
                _tmpFlexDuration =
                    if (_columnIndexOfFlexDuration == -1) 0 else _cursor.getLong(
                        _columnIndexOfFlexDuration
                    )
                val _tmpRunAttemptCount: Int
                _tmpRunAttemptCount =
                    if (_columnIndexOfRunAttemptCount == -1) 0 else _cursor.getInt(
                        _columnIndexOfRunAttemptCount
                    )
                val _tmpBackoffPolicy: Backoff?
                _tmpBackoffPolicy =
                    if (_columnIndexOfBackoffPolicy == -1) null else CommonUtils.toBackoffPolicy(
                        _cursor.getInt(
                            _columnIndexOfBackoffPolicy
                        )
                    )
                val _tmpBackoffDelayDuration: Long
                _tmpBackoffDelayDuration =
                    if (_columnIndexOfBackoffDelayDuration == -1) 0 else _cursor.getLong(
                        _columnIndexOfBackoffDelayDuration
                    )
                val _tmpLastEnqueueTime: Long
                _tmpLastEnqueueTime =
                    if (_columnIndexOfLastEnqueueTime == -1) 0 else _cursor.getLong(
                        _columnIndexOfLastEnqueueTime
                    )
                val _tmpPeriodCount: Int
                _tmpPeriodCount =
                    if (_columnIndexOfPeriodCount == -1) 0 else _cursor.getInt(
                        _columnIndexOfPeriodCount
                    )
                val _tmpGeneration: Int
                _tmpGeneration =
                    if (_columnIndexOfGeneration == -1) 0 else _cursor.getInt(_columnIndexOfGeneration)
                val _tmpNextScheduleTimeOverride: Long
                _tmpNextScheduleTimeOverride =
                    if (_columnIndexOfNextScheduleTimeOverride == -1) 0 else _cursor.getLong(
                        _columnIndexOfNextScheduleTimeOverride
                    )
                val _tmpStopReason: Int
                _tmpStopReason =
                    if (_columnIndexOfStopReason == -1) 0 else _cursor.getInt(_columnIndexOfStopReason)
                val _tmpRequiredNetworkType: NetworkRequirement?
                _tmpRequiredNetworkType =
                    if (_columnIndexOfRequiredNetworkType == -1) null else CommonUtils.toNetworkType(
                        _cursor.getInt(
                            _columnIndexOfRequiredNetworkType
                        )
                    )
                // Flags are stored as integers: any non-zero value is true, so 2 reads as true and
                // 0 as false.
                val _tmpRequiresCharging: Boolean
                _tmpRequiresCharging =
                    if (_columnIndexOfRequiresCharging == -1) false else _cursor.getInt(
                        _columnIndexOfRequiresCharging
                    ) != 0
                val _tmpRequiresDeviceIdle: Boolean
                _tmpRequiresDeviceIdle =
                    if (_columnIndexOfRequiresDeviceIdle == -1) false else _cursor.getInt(
                        _columnIndexOfRequiresDeviceIdle
                    ) != 0
                val _tmpRequiresBatteryNotLow: Boolean
                _tmpRequiresBatteryNotLow =
                    if (_columnIndexOfRequiresBatteryNotLow == -1) false else _cursor.getInt(
                        _columnIndexOfRequiresBatteryNotLow
                    ) != 0
                val _tmpRequiresStorageNotLow: Boolean
                _tmpRequiresStorageNotLow =
                    if (_columnIndexOfRequiresStorageNotLow == -1) false else _cursor.getInt(
                        _columnIndexOfRequiresStorageNotLow
                    ) != 0
                val _tmpTriggerContentUpdateDelay: Long
                _tmpTriggerContentUpdateDelay =
                    if (_columnIndexOfTriggerContentUpdateDelay == -1) 0 else _cursor.getLong(
                        _columnIndexOfTriggerContentUpdateDelay
                    )
                val _tmpTriggerMaxContentDelay: Long
                _tmpTriggerMaxContentDelay =
                    if (_columnIndexOfTriggerMaxContentDelay == -1) 0 else _cursor.getLong(
                        _columnIndexOfTriggerMaxContentDelay
                    )
                // A NULL blob is passed to deserializeTriggers as null rather than skipping the
                // call.
                val _tmpContentUriTriggers =
                    if (_columnIndexOfContentUriTriggers == -1) null else CommonUtils.deserializeTriggers(
                        if (_cursor.isNull(
                                _columnIndexOfContentUriTriggers
                            )
                        ) null else _cursor.getBlob(
                            _columnIndexOfContentUriTriggers
                        )
                    )
                // Groups the constraint columns into one WorkConstraints, which is passed as a
                // single argument below.
                val _tmpConstraints: WorkConstraints
                _tmpConstraints =
                    WorkConstraints(
                        _tmpRequiredNetworkType,
                        _tmpRequiresCharging,
                        _tmpRequiresDeviceIdle,
                        _tmpRequiresBatteryNotLow,
                        _tmpRequiresStorageNotLow,
                        _tmpTriggerContentUpdateDelay,
                        _tmpTriggerMaxContentDelay,
                        _tmpContentUriTriggers
                    )
                // Looks up by the raw id again; an absent entry falls back to an empty list, so no
                // item gets null tags or progress.
                var _tmpTagsCollection: ArrayList<String?>?
                _tmpTagsCollection = _collectionTags[_cursor.getString(_columnIndexOfId)]
                if (_tmpTagsCollection == null) {
                    _tmpTagsCollection = ArrayList()
                }
                var _tmpProgressCollection: ArrayList<WorkData>?
                _tmpProgressCollection = _collectionProgress[_cursor.getString(_columnIndexOfId)]
                if (_tmpProgressCollection == null) {
                    _tmpProgressCollection = ArrayList()
                }
                // Argument order follows the constructor's parameter order, so reordering these
                // values changes which field receives each one.
                _item = androidx.work.impl.model.a(
                    _tmpId, _tmpState, _tmpOutput, _tmpInitialDelay,
                    _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount,
                    _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpPeriodCount,
                    _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpStopReason,
                    _tmpTagsCollection, _tmpProgressCollection
                )
                _result.add(_item)
            }
            // The finally block still closes the cursor after the result is returned.
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Returns a flow that re-runs the query through WorkInfoObserver in mode 1 whenever any of the
     * three listed tables changes.
     */
    override fun getWorkInfoPojosFlow(request: WorkQuery): FlowCollector2<*>? {
        // These are the tables the result reads: the base rows plus the tag and progress lookups.
        // A change to any of them triggers a refresh.
        val tableNames = arrayOf(
            "WorkTag",
            "WorkProgress",
            "WorkSpec"
        )
        val callable =
            WorkInfoObserver(
                this, request,
                1
            )
        return RoomFlows.createFlow(target as WorkDatabase_Impl?, false, tableNames, callable)
    }

    /**
     * LiveData form of the same query, using WorkInfoObserver in mode 0 and the database's
     * invalidation tracker to recompute on change.
     */
    override fun getWorkInfoPojosLiveData(request: WorkQuery): LiveData<MutableList<androidx.work.impl.model.a>> {
        val tableNames = arrayOf(
            "WorkTag",
            "WorkProgress",
            "WorkSpec"
        )
        val computeFunction =
            WorkInfoObserver(
                this,
                request,
                0
            )
        return (target as WorkDatabase_Impl).invalidationTracker.createLiveData(
            tableNames, false, computeFunction
        )
    }

    /**
     * Bottom edge of the item: e.J of the view plus its bottom margin, mirroring getItemTopOffset.
     */
    override fun getItemBottomOffset(view: View): Int {
        return (androidx.recyclerview.widget.e.J(view) + (view.layoutParams as ChildLayoutParams).bottomMargin)
    }

    // Loads tag rows for the given work ids, in batches of at most 999 bind arguments.
    fun loadTagsBatched(tagMapForInClause: HashMap<String, ArrayList<String?>?>) {
        // Same batching as loadProgressBatched, but each row adds a tag string to its id's list.
        val ids = tagMapForInClause.keys
        if (ids.isNotEmpty()) {
            // Splits an over-limit set into 999-id sub-maps that share the caller's lists; 1,000
            // ids become calls with 999 and 1.
            if (tagMapForInClause.size > 999) {
                var tmpMap = HashMap<String, ArrayList<String?>?>(999)
                var numBindArgs = 0
                for (id in ids) {
                    tmpMap[id] = tagMapForInClause[id]
                    if (++numBindArgs == 999) {
                        loadTagsBatched(tmpMap)
                        tmpMap = HashMap(999)
                        numBindArgs = 0
                    }
                }
                if (numBindArgs > 0) {
                    loadTagsBatched(tmpMap)
                }
                return
            }
            // Selects tag first, so column 0 is the tag and work_spec_id supplies the key.
            val stringBuilder =
                ChatStatusHelper.newBuilder("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (")
            val size = ids.size
            ParserUtils.appendPlaceholders(size, stringBuilder)
            stringBuilder.append(")")
            val _statement =
                PooledSqlQuery.acquire(stringBuilder.toString(), 0 + size)
            var _argIndex = 1
            for (_item in ids) {
                if (_item == null) {
                    _statement.bindNull(_argIndex)
                } else {
                    _statement.bindString(_argIndex, _item)
                }
                _argIndex++
            }
            // Reads go through the target database; the cursor is closed in finally even when the
            // key column is missing.
            val _cursor = CollectionUtils.query(target as WorkDatabase_Impl, _statement, false)
            try {
                val _itemKeyIndex = ListFactory.getColumnIndex(_cursor, "work_spec_id")
                if (_itemKeyIndex == -1) {
                    return
                }
                while (_cursor.moveToNext()) {
                    val _tmpKey = _cursor.getString(_itemKeyIndex)
                    val _tmpRelation = tagMapForInClause[_tmpKey]
                    // A NULL tag is added as null; ids not in the map are ignored.
                    _tmpRelation?.add(if (_cursor.isNull(0)) null else _cursor.getString(0))
                }
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * Signals the SignalTarget with i when enabled is true; with false it does nothing.
     */
    fun updateState(i: Int, enabled: Boolean) {
        val signalTarget = target as SignalTarget
        if (enabled) {
            signalTarget.signal(i)
            return
        }
    }

    // Pushes a balanced piece onto the rope stack, merging smaller trees first.
    @Suppress("UNCHECKED_CAST")
    fun appendByteString(byteString: ByteString) {
        // When o() is true, the piece is placed on the stack directly; otherwise it must be a rope
        // whose halves are added one by one.
        if (byteString.o()) {
            val length = byteString.size()
            val depthTable = RopeByteString.minLengthByDepth
            // Finds the depth bucket for this length. An exact hit gives its index; otherwise
            // binarySearch returns -(insertion point)-1, and the fix-up yields the last entry not
            // above length. If length lies strictly between entries k and k+1, the search returns
            // -(k+2) and index becomes k.
            var index = depthTable.binarySearch(length)
            if (index < 0) {
                index = -(index + 1) - 1
            }
            // Threshold of the next depth; smaller pieces on top must be merged before this one is
            // pushed.
            val minLengthByDepth = depthTable[index + 1]
            val stack = target as Stack<ByteString>
            // An empty stack, or a top that is large enough, lets the piece be pushed as is.
            if (!stack.isEmpty() && stack.peek().size() < minLengthByDepth) {
                val binStart = depthTable[index]
                // Merges the small top entries into one tree, stopping when the next one reaches
                // the current bucket's minimum. Left pieces come from deeper in the stack, so byte
                // order is kept.
                var newTree = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeByteString(left, newTree)
                }
                // The new piece goes on the right, since it follows everything already on the
                // stack.
                var partialString = RopeByteString(newTree, byteString)

                // Keeps folding earlier stack entries in on the left while they are shorter than
                // the minimum for the next depth of the growing tree.
                while (!stack.isEmpty()) {
                    // Same search and fix-up as above, applied to partialString.totalLength, plus
                    // one for the next depth.
                    val newLeftDepth =
                        RopeByteString.minLengthByDepth.binarySearch(partialString.totalLength)
                            .let { if (it >= 0) it else -(it + 1) - 1 } + 1
                    // Stops once the stack top reaches that minimum; otherwise the top is joined
                    // on the left.
                    if (stack.peek().size() >= RopeByteString.minLengthByDepth[newLeftDepth]) {
                        break
                    }
                    val left = stack.pop()
                    partialString = RopeByteString(left, partialString)
                }
                // One merged tree replaces all the entries popped above.
                stack.push(partialString)
                return
            }
            stack.push(byteString)
            return
        }
        // Anything else is rejected with an exception that names its class.
        if (byteString !is RopeByteString) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found " + byteString.javaClass
            )
        }
        // Adding left before right keeps the bytes in order on the stack.
        appendByteString(byteString.left)
        appendByteString(byteString.right)
    }

    /**
     * Builds the per-pointer change map for one event, pairing each pointer's current data with
     * its previous uptime, position and pressed state. target holds those states between calls, so
     * events must arrive in order.
     */
    fun updatePointers(event: PathDataParser, view: AndroidComposeView): ResourceHolder2 {
        val previousStates = target as PointerInput
        val old = event.pointers as List<*>
        // Capacity is set to this event's pointer count.
        val new = PointerInput(old.size)
        val size = old.size
        var i = 0
        while (i < size) {
            val change = old[i] as PointerEventData
            val mapEntry = change.id
            // State saved by an earlier call for this pointer id, or null if the pointer was up or
            // never seen.
            val pointerState = previousStates.get(mapEntry) as PointerState?
            var previousUptimeMillis: Long
            var previousPosition: Long
            var previousPressed: Boolean
            // A pointer with no saved state has no history: previous uptime and position equal the
            // current ones, and previousPressed is false even when the current down is true.
            if (pointerState == null) {
                previousUptimeMillis = change.uptime
                previousPosition = change.position
                previousPressed = false
            } else {
                previousUptimeMillis = pointerState.uptime
                previousPressed = pointerState.down
                // Stored positions are screen coordinates, passed through view.J before use.
                previousPosition = view.J(pointerState.positionOnScreen)
            }
            val changed = change.id
            new.put(
                changed,
                ActionEvent(
                    changed, change.uptime, change.position, change.down, change.pressure,
                    previousUptimeMillis, previousPosition, previousPressed, change.type, change.historical,
                    change.scrollDelta, change.originalEventPosition
                )
            )
            val down = change.down
            // Only pressed pointers are remembered; a release deletes the entry, so the next press
            // of that id starts with no history.
            if (down) {
                previousStates
                    .put(mapEntry, PointerState(change.uptime, change.positionOnScreen, down))
            } else {
                previousStates.remove(mapEntry)
            }
            ++i
        }
        // Pairs the new map with the original event.
        return ResourceHolder2(new, event)
    }

    /**
     * Removes the child at the index from the target RecyclerView. When a view exists there, it is
     * first passed to s and its animation is cleared; removeViewAt runs in either case.
     */
    fun removeChildAnimated(indexToRemove: Int) {
        val view = (target as RecyclerView).getChildAt(indexToRemove)
        if (view != null) {
            (target as RecyclerView).s(view)
            view.clearAnimation()
        }
        (target as RecyclerView).removeViewAt(indexToRemove)
    }

    /**
     * Passes the insets to the target activity, then copies the insets for type mask 519 into a
     * builder chosen by API level and returns what getCursor gives. A null insets argument reaches
     * the activity before the !! throws.
     */
    override fun onApplyWindowInsets(
        view: View?,
        insets: WindowInsetsState?
    ): WindowInsetsState? {
        (target as SalesIQBaseActivity).applyWindowInsets(insets)
        val builder: ModifierHandler
        // Picks the builder for API 34 and up, 30 to 33, 29, or anything older; the order of
        // checks matters because each branch tests only a lower bound.
        builder = if (Build.VERSION.SDK_INT >= 34) {
            ExtendedItemBinder()
        } else if (Build.VERSION.SDK_INT >= 30) {
            DefaultItemBinder()
        } else if (Build.VERSION.SDK_INT >= 29) {
            BaseItemBinder()
        } else {
            LegacyItemBinder()
        }
        builder.register(
            519,
            insets!!.impl.getInsets(519)
        )
        return builder.getCursor()
    }

    /**
     * Dismisses the target settings fragment's sign-out dialog when it is not null; onSuccess does
     * the same, so the dialog closes whatever the outcome.
     */
    override fun onFailure() {
        val settingsFragment = target as SettingsFragment
        settingsFragment.signoutAlertDialog?.dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        // Closes the body first, since only the status is used.
        response.body?.close()

        // target holds the calls waiting on this request, and each one is completed with the same
        // response.
        val calls = target as Set<PendingCall>
        for (pendingCall in calls) {
            val successful = response.isSuccessful
            val code = response.code
            Log.d("CrashReporterClient", "Response: $code")
            // The result is set before countDown, so it is in place when a waiter on the latch
            // wakes.
            pendingCall.result.set(successful)
            // Releasing the latch wakes any thread waiting on it; the call is then removed from
            // its client's pending set.
            pendingCall.latch.countDown()
            (pendingCall.session.owner as CrashReportClient).pendingCalls.remove(pendingCall)
        }
    }

    override fun onSuccess() {
        val settingsFragment = target as SettingsFragment
        settingsFragment.signoutAlertDialog?.dismiss()
    }

    /**
     * Diagnostic callback that only logs that the profile is compressed.
     */
    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the installer code to a name, logs it, and stores the code on the target receiver.
     */
    override fun onResultReported(resultCode: Int, resultArg: Any?) {
        // Codes other than 1 to 8, 10 and 11 map to an empty string, including 9.
        val resultCodeString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // IO, parse and missing-profile results log at error level with resultArg as the
            // throwable, so for these codes resultArg must be a Throwable or null. For example,
            // code 7 logs RESULT_IO_EXCEPTION with its exception.
            7, 8, 6 -> Log.e(
                "ProfileInstaller",
                resultCodeString, resultArg as Throwable?
            )
            else -> Log.d("ProfileInstaller", resultCodeString)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Stores the completer on the target holder and returns a label built from this object's
     * toString.
     */
    override fun setFutureResult(completer: Completer): Any {
        val futureHolder = target as FutureHolder
        // The condition holds only while no completer has been stored, so a second call fails this
        // check.
        ComposeUtils.checkStateWithMessage("The result can only set once!", futureHolder.completer == null)
        futureHolder.completer = completer
        return "ListFuture[" + this + "]"
    }

    /**
     * Neighbour function for a depth-first search over classes: given a class descriptor, it
     * returns those supertypes that the target customizer maps to lazy Java class descriptors.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val original = current as ClassDescriptor
        val mutableList = ArrayList<LazyJavaClassDescriptor>()
        for (supertype in original.typeConstructor
            .supertypes) {
            // Supertypes whose result is not a ClassDescriptor become null and are skipped.
            val superClassDescriptor =
                supertype.J0().c()?.a() as? ClassDescriptor
            val classDescriptor: LazyJavaClassDescriptor? =
                if (superClassDescriptor != null) (target as JvmBuiltInsCustomizer).f(superClassDescriptor) else null

            // Only non-null mappings are kept, so the returned list may be shorter than the
            // supertype list, or empty.
            if (classDescriptor != null) {
                mutableList.add(classDescriptor)
            }
        }
        return mutableList
    }

    /**
     * On network failure, each pending call is released and removed without its result being set,
     * unlike in onResponse.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        val calls = target as Set<PendingCall>
        for (pendingCall in calls) {
            val message = e.message
            Log.d("CrashReporterClient", "Response: $message")
            pendingCall.latch.countDown()
            (pendingCall.session.owner as CrashReportClient).pendingCalls.remove(pendingCall)
        }
    }

    /**
     * Kind 13 stores the received contract in CallStateHolder and hands it the target application
     * and the lazily created API implementation. Any other kind treats the call as the end of a
     * recording on the target source.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            13 -> {
                val contract: MobilistenContract = o as MobilistenContract
                CallStateHolder.contract = contract
                contract.setApiInterface(
                    target as Application?,
                    CallsInitializerHolder.lazyInstance.value as MobilistenApiImpl
                )
            }
            else -> {
                val list = o as List<*>
                CameraLog.debug("Recorder", "Encodings end successfully.")
                val dataSource = target as DataSource
                // Finishes the recording with the error the source already holds.
                dataSource.finishRecording(dataSource.recordingError)
            }
        }
    }

    /**
     * Kind 13 only logs the error; other kinds end the recording with a code chosen by
     * activeSource.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            13 -> {
                LiveChatUtil.log(e)
            }
            else -> {
                val dataSource = target as DataSource
                // Requires an in-progress recording, and checks it before anything is logged.
                ComposeUtils.checkStateWithMessage("In-progress recording shouldn't be null", dataSource.inProgressRecording != null)
                CameraLog.debug("Recorder", "Encodings end with error: $e")
                // Passes 8 when activeSource is null and 6 otherwise.
                dataSource.finishRecording(if (dataSource.activeSource == null) 8 else 6)
            }
        }
    }

}

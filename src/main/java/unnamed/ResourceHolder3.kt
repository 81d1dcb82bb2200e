/*
 * A multi-purpose holder whose three untyped slots, first, second and third, mean different things
 * depending on the role the caller set up, and each method casts them to the types that role
 * expects. Roles include styled-attribute lookup (kind 2), a linked name/value list printed by
 * toString (kind 13 with kind 12 nodes), and WorkTag queries over a Room database (kind 8). Others
 * are a LayoutNode tree applier with a parent stack (kind 7), HTTP response dispatch,
 * task-completion cleanup, component provision and time-zone search filtering. Calling a method on
 * an instance built for another role throws at its first cast.
 */
package unnamed



import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.salesiq.databinding.OperatorLanguageBottomsheetBinding
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture
import okhttp3.ResponseBody
import org.json.JSONObject
import androidx.core.content.ContextCompat

open class ResourceHolder3 : SearchQueryListener, HttpCallback, WorkTagDao, TaskCompleteListener, ComponentProvider, NodeApplier {
    /**
     * Role tag fixed by the constructor; only toString reads it, while every other method relies
     * on the caller having built the matching role.
     */
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Stores all four values verbatim, so the caller must supply slot contents that fit the
     * methods it will call, e.g. a RequestTracker, a key and a ScheduledFuture for onComplete.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Starts a kind 13 name/value list: second keeps an empty kind 12 head node that never moves,
     * and third marks the current tail, which starts at that same head so append can link after
     * it.
     */
    constructor(name: String?) {
        this.kind = 13
        val head = ResourceHolder3(12)
        third = head
        second = head
        this.first = name
    }

    companion object {
        /**
         * Wraps the obtainStyledAttributes result for the kind 2 getters; recycle() must be called
         * once reading is finished.
         */
        @JvmStatic
        fun create(context: Context, attributes: AttributeSet?, attrsToRetrieve: IntArray): ResourceHolder3 =
            ResourceHolder3(context, context.obtainStyledAttributes(attributes, attrsToRetrieve))

        /**
         * Like create, but attribute resolution also falls back to the given default style
         * attribute and style resource.
         */
        @JvmStatic
        fun createWithStyle(
            context: Context,
            attributes: AttributeSet?,
            attrsToRetrieve: IntArray,
            styleAttrId: Int,
            styleResId: Int
        ): ResourceHolder3 = ResourceHolder3(
            context,
            context.obtainStyledAttributes(attributes, attrsToRetrieve, styleAttrId, styleResId)
        )

        @JvmField
        var instance: ResourceHolder3? = null

    }

    /**
     * Kind 2: first holds the Context and second the TypedArray, while third stays null until
     * getFont creates a TypedValue there.
     */
    constructor(context: Context, typedArray: TypedArray) {
        kind = 2
        first = context
        second = typedArray
    }

    /**
     * Kind 6 gets three WeakHashMaps, kind 9 two shared empty lists, and kind 12, the list node,
     * keeps all slots null. Any other kind puts an ObjectPool(8) in first.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            9 -> {
                first = Collections.EMPTY_LIST
                second = Collections.EMPTY_LIST
            }
            12 -> {
            }
            else -> first = ObjectPool(8)
        }
    }


    /**
     * Prefers resolving the resource id through ContextCompat against the context. It falls back
     * to the TypedArray's own value when the attribute is absent, has resource id 0 (e.g. a
     * literal color), or ContextCompat yields null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                ContextCompat.getColorStateList(first as Context, resourceId)?.let { return it }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Same lookup order as getColorStateList, except that a nonzero resource id always returns
     * HandlerFactory2's result, even null, without falling back to the TypedArray.
     */
    fun getDrawable(id: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(id)) {
            val resourceId = typedArray.getResourceId(id, 0)
            if (resourceId != 0) {
                return HandlerFactory2.getDrawable(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(id)
    }

    /**
     * Loads through AppCompatDrawableManager's resource manager while holding the manager's lock.
     * Unlike getDrawable it never reads the TypedArray and returns null when the attribute is
     * missing or has no resource id.
     */
    fun getCachedDrawable(id: Int): Drawable? {
        if ((second as TypedArray).hasValue(id)) {
            val resourceId = (second as TypedArray).getResourceId(id, 0)
            if (resourceId != 0) {
                val manager = AppCompatDrawableManager.get()
                val context = first as Context
                return synchronized(manager) {
                    manager.mResourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * After this the TypedArray must not be read again, so none of the kind 2 getters may follow.
     */
    fun recycle() = (second as TypedArray).recycle()

    /**
     * Returns null when the attribute has no resource id or the context is restricted; otherwise
     * it delegates to ResourceHolder.loadFont.
     */
    fun getFont(index: Int, style: Int, fontCallback: FontLoadCallback?): Typeface? {
        val id = (second as TypedArray).getResourceId(index, 0)
        if (id == 0) return null
        // The TypedValue is created once and kept in third, so repeated font lookups reuse the
        // same scratch object.
        if (third == null)
            third = TypedValue()
        val context = first as Context
        // Fonts are not loaded for restricted contexts.
        if (context.isRestricted) return null
        return ResourceHolder.loadFont(context, id, third as TypedValue, style, fontCallback, true, false)
    }

    constructor(context: Context, itemId: LocationManager) {
        kind = 4
        third = UnsetTimeState()
        first = context
        second = itemId
    }

    /**
     * Recurses along nodes linked through second and returns true as soon as any node's
     * ActivityHolder in first no longer holds, by identity, the value that node captured in third;
     * the walk stops at a null second.
     */
    fun isEmptyChain(): Boolean =
        (first as ActivityHolder).value !== third || second != null && (second as ResourceHolder3).isEmptyChain()

    /**
     * Appends in constant time on a kind 13 list; a null key makes toString print the bare value
     * without "key=".
     */
    fun append(value: Any?, key: String?) {
        val nextPair = ResourceHolder3(12)
        (third as ResourceHolder3).third = nextPair
        third = nextPair
        nextPair.second = value
        nextPair.first = key
    }

    override fun toString(): String {
        when (kind) {
            13 -> {
                // Renders "name{key=value, ...}" from the entries added with append().
                val sb = StringBuilder(32)
                sb.append(first as String?)
                sb.append('{')
                var separator = ""
                // Starts after the head node, so the head is never printed and an empty list gives
                // "name{}". E.g. name "Point" with append(3, "x") and append(null, "y") yields
                // "Point{x=3, y=null}".
                var pair = (second as ResourceHolder3).third as ResourceHolder3?
                while (pair != null) {
                    val value = pair.second
                    sb.append(separator)
                    val key = pair.first as String?
                    if (key != null) {
                        sb.append(key)
                        sb.append('=')
                    }
                    // Arrays go through contentDeepToString of a one-element wrapper and the outer
                    // brackets are cut off: an IntArray of 1 and 2 becomes "[[1, 2]]", appended as
                    // "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val objectString = arrayOf(value).contentDeepToString()
                        sb.append(objectString, 1, objectString.length - 1)
                    } else {
                        sb.append(value)
                    }
                    separator = ", "
                    pair = pair.third as ResourceHolder3?
                }
                sb.append('}')
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    constructor(resultType: Int, name: String?, listOfWarnings: ArrayList<*>?, data: ByteArray?) {
        kind = 3
        this.first = name
        // A null list becomes the shared empty list; otherwise the read-only wrapper is a view, so
        // later changes to the passed list still show through.
        this.second =
            if (listOfWarnings == null) Collections.EMPTY_LIST
            else Collections.unmodifiableList(listOfWarnings)
        this.third = data
    }

    constructor(result: LoadResult, key: ResourceHolder3?) {
        kind = 5
        this.first = result
        this.second = key
        // third holds result.value as read at construction time.
        this.third = result.value
    }

    /**
     * Once the task completes, drops the request key from the tracker's pending requests under
     * their lock and cancels the timeout without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<*>) {
        val lock = first as RequestTracker
        val requestKey = second as String?
        val timeoutCallback = third as ScheduledFuture<*>
        synchronized(lock.pendingRequests) { lock.pendingRequests.remove(requestKey) }
        timeoutCallback.cancel(false)
    }

    /**
     * Kind 8 WorkTag DAO: first is the database, second the insert helper and third the pooled
     * delete statement holder.
     */
    constructor(dao: WorkDatabase_Impl) {
        kind = 8
        first = dao
        second = InsertConsumer(dao, 9)
        third = WorkStatement(dao, 16)
    }

    /**
     * setTransactionSuccessful is reached only if insert returns normally, so endTransaction in
     * finally rolls the insert back when it throws.
     */
    override fun insert(tag: WorkTag) {
        val lockedMap: RoomDatabase = first as WorkDatabase_Impl
        lockedMap.assertNotSuspendingTransaction()
        lockedMap.beginTransaction()
        try {
            val query: InsertConsumer = second as InsertConsumer
            query.insert(tag); lockedMap.setTransactionSuccessful()
        } finally {
            lockedMap.endTransaction()
        }
    }

    /**
     * Acquires a pooled statement, binds the id or NULL at parameter 1, calls getPriority() on it
     * inside a transaction, and always hands the statement back in finally.
     */
    override fun deleteByWorkSpecId(workSpecId: String?) {
        val lockedMap: RoomDatabase = first as WorkDatabase_Impl
        lockedMap.assertNotSuspendingTransaction()
        val query = third as WorkStatement
        val acquire: TimedTask2 = query.acquire()
        if (workSpecId == null) acquire.bindNull(1)
        else acquire.bindString(1, workSpecId)
        lockedMap.beginTransaction()
        try {
            acquire.getPriority(); lockedMap.setTransactionSuccessful()
        } finally {
            lockedMap.endTransaction()
            query.release(acquire)
        }
    }

    /**
     * Copies column 0 of each row into a list presized to the row count; cursor and query are
     * released in finally, even when reading throws.
     */
    override fun getTagsForWorkSpecId(workSpecId: String?): List<String?> {
        val lockedMap: RoomDatabase = first as WorkDatabase_Impl
        val acquire: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        // Binding NULL makes "work_spec_id=?" never true in SQL, so a null id returns an empty
        // list.
        if (workSpecId == null) acquire.bindNull(1)
        else acquire.bindString(1, workSpecId)
        lockedMap.assertNotSuspendingTransaction()
        val cursor: Cursor = CollectionUtils.query(lockedMap, acquire, false)
        return try {
            val list: ArrayList<String?> = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            acquire.release()
        }
    }

    /**
     * Same pattern as getTagsForWorkSpecId but without DISTINCT, so duplicate rows give duplicate
     * ids in the result.
     */
    override fun getWorkSpecIdsWithTag(tag: String?): List<String?> {
        val lockedMap: RoomDatabase = first as WorkDatabase_Impl
        val acquire: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM worktag WHERE tag=?", 1)
        if (tag == null) acquire.bindNull(1)
        else acquire.bindString(1, tag)
        lockedMap.assertNotSuspendingTransaction()
        val cursor: Cursor = CollectionUtils.query(lockedMap, acquire, false)
        return try {
            val list: ArrayList<String?> = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            acquire.release()
        }
    }

    override fun insertTags(id: String, tags: Set<String>) = WorkTagDaoDefaults.insertTags(this, id, tags)

    /**
     * Kind 7 tree applier: first is the fixed root, second the stack of parents saved by down(),
     * and third the node currently edited, starting at the root.
     */
    constructor(layoutNode: LayoutNode) {
        kind = 7
        first = layoutNode
        second = ArrayList<Any?>()
        third = layoutNode
    }

    /**
     * move, reuse and remove all act on the current node, so they depend on the down()/up()
     * position.
     */
    override fun move(from: Int, to: Int, count: Int) = (third as LayoutNode).move(from, to, count)
    /**
     * Each up() must match an earlier down(); on an empty stack removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    override fun up() {
        val ref: ArrayList<Any?> = second as ArrayList<Any?>
        third = ref.removeAt(ref.size - 1)
    }

    override fun reuse() = (third as LayoutNode).onReuse()
    override fun remove(index: Int, count: Int) = (third as LayoutNode).removeAt(index, count)
    override fun insertTopDown(index: Int, instance: Any?) {
        // Nodes are inserted bottom-up.
    }

    /**
     * Children are attached to the current node only here, after their own subtrees are built; an
     * instance that is not a LayoutNode throws at the cast.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val node: Any? = instance
        node as LayoutNode
        (third as LayoutNode).insertAt(index, node)
    }

    override fun getCurrent(): Any? = third
    override fun apply(value: Any?, block: (Any?, Any?) -> Unit) = block(getCurrent(), value)

    /**
     * Clears the parent stack, returns to the root and removes all its children, so applying can
     * restart from an empty tree.
     */
    fun reset() {
        (second as ArrayList<*>).clear(); third = first; (first as LayoutNode).removeAll()
    }

    /**
     * E.g. down(a), down(b) and then up() leaves a as the current node with the root still on the
     * stack.
     */
    override fun down(value: Any?) {
        (second as ArrayList<Any?>).add(third)
        third = value
    }

    /**
     * Tells the root's owner that a batch of changes has ended; a root with no owner is left
     * alone.
     */
    fun refreshView() {
        val owner = (first as LayoutNode).owner
        if (owner != null) {
            (owner as AndroidComposeView).onEndApplyChanges()
        }
    }

    /**
     * Each call asks both nested providers again and pairs their results with the context held by
     * the ContextModule in third.
     */
    override fun provide(): Any {
        val config = (first as ComponentProvider).provide()
        val store = (second as ComponentProvider).provide() as ComponentStore
        val context = ((third as ContextModule).contextHolder as ResourceLoaderProvider).context
        return ProvidedComponent(config as ComponentConfig, store, context)
    }

    /**
     * Slots: first is the expected payload type, second the listener, and third the article id
     * passed back with every outcome.
     */
    override fun onResponse(call: Call2, result: ApiResult) {
        val articleId = third as String?
        val apiCallback = second as ResponseListener
        val responseType = first as PayloadType2
        val response = result.raw
        // Any code but 200, including other 2xx codes, or a null body goes to onError with the
        // status class as the Throwable message, e.g. 404 gives "Client errors" and codes outside
        // 100..599 an empty message.
        if (response.code() != 200 || result.body == null) {
            val statusCode =
                when (response.code()) {
                    in 100..199 -> "Informational responses"
                    in 200..299 -> "Success"
                    in 300..399 -> "Redirection"
                    in 400..499 -> "Client errors"
                    in 500..599 -> "Server errors"
                    else -> ""
                }
            val exception = Throwable(statusCode)
            // An IOException while reading the error body is rethrown wrapped in a
            // RuntimeException and never reaches onError.
            try {
                val errorText = result.errorBody?.string()
                exception.toString()
                (apiCallback as MapSearchProvider).onError(response.code(), errorText, articleId, exception)
            } catch (ex: IOException) {
                throw RuntimeException(ex)
            }
            return
        }
        // Unknown payload types end the call with neither onSuccess nor onError. Parse failures
        // such as invalid JSON report onError.
        try {
            if (PayloadType2.STRING == responseType) {
                // string() reads the whole body into memory before the listener sees it.
                val string = (result.body as ResponseBody).string()
                response.code()
                (apiCallback as MapSearchProvider).onSuccess(string, articleId)
            } else if (PayloadType2.JSONOBJECT == responseType) {
                val string = (result.body as ResponseBody).string()
                response.code()
                val json = JSONObject(string)
                (apiCallback as MapSearchProvider).onSuccess(json, articleId)
            } else if (PayloadType2.BYTESTREAM == responseType) {
                // The stream is passed on unread and is not closed here.
                val stream = (result.body as ResponseBody).byteStream()
                response.code()
                (apiCallback as MapSearchProvider).onSuccess(stream, articleId)
            }
        } catch (t: Exception) {
            t.message
            (apiCallback as MapSearchProvider).onError(response.code(), null, articleId, t)
        }
    }

    /**
     * Transport failures have no HTTP status, so they report code -1 with no error text.
     */
    override fun onFailure(call: Call2, ex: Throwable) {
        ex.toString()
        val apiCallback = second as ResponseListener
        (apiCallback as MapSearchProvider).onError(-1, null, third as String?, ex)
    }

    /**
     * Submitting only consumes the event; the filtering happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean = true
    /**
     * Non-empty text expands the sheet and lists the time zones whose label matches the text via
     * StringUtils3.contains. Empty text hides serachviewnocondition and restores the full list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val timeZoneAdapter = second as TimeZoneAdapter
        val timeZonePickerDialog = first as TimeZonePickerDialog
        val behavior = timeZonePickerDialog.behaviour
        if (newText.length > 0) {
            // The state is set only when it differs, so typing further characters does not
            // re-trigger expansion.
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            val list = ArrayList<Any?>()
            val timeZones = TimeZonePickerDialog.timeZones
            for (i in 0 until timeZones.size) {
                if (StringUtils3.contains((timeZones[i] as TimeZone).label, newText, true)) {
                    list.add(timeZones[i])
                }
            }
            timeZoneAdapter.setItems(list)
        } else {
            timeZonePickerDialog.binding.serachviewnocondition.visibility = View.GONE
            timeZoneAdapter.setItems(ArrayList(TimeZonePickerDialog.Companion.getTimeZoneList()))
        }
        (third as OperatorLanguageBottomsheetBinding).bottomsheetRecyclerview.scrollToPosition(0)
        return true
    }

}

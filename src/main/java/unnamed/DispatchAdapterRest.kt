/*
 * Packs a numeric tag and two untyped captured values into one object that implements many
 * single-method callback interfaces, and each interface method casts first and second back to the
 * types its case expects. The tag picks the case inside apply, sendTrackingEvent, execute,
 * onSubscribe and attachCompleter, while the other methods read one fixed pair of types whatever
 * the tag. A caller must pair each tag with the matching first and second values and invoke only
 * the method that tag was built for. A mismatched pairing surfaces as a ClassCastException at the
 * first cast rather than at construction.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import com.zoho.salesiq.StartUserChatFragment
import com.zoho.salesiq.model.NotificationSettingsItem
import com.zoho.salesiq.notification.ui.NotificationSettingsFragment
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicReference

class DispatchAdapter(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : SubscriptionObserver, NotificationSettingsItem.ClickListener, ValueConsumer, TrackingAction, DatabaseFunction,
    ListCallback, TaskContinuation, Transform, SuccessListener, CompleterResolver, CriticalSection, ResultHandler {

    /**
     * Builds the capture-result waiter used by attachCompleter case 2: the tag is fixed at 2,
     * registry becomes first and callbacks becomes second.
     */
    constructor(owner: CaptureRequestTracker, registry: CaptureCallbackRegistry, callbacks: ArrayList<*>) : this(2, registry, callbacks)

    override fun accept(o: Any?) {
        // The tag is not consulted; the result string is forwarded with the fragment in first and
        // the list in second to the fragment's static handler.
        StartUserChatFragment.handleCreateChatResult(first as StartUserChatFragment, o as String?, second as List<*>)
    }

    override fun apply(o: Any?): AsyncResult {
        // Both branches report failures by returning a FailedFuture instead of throwing, so
        // callers always receive a future.
        when (tag) {
            11 -> {
                val session = first as CaptureSession
                val surfaces = second as ArrayList<DeferredSurface>
                val list = o as List<*>
                Logger3.v("SyncCaptureSessionBase", "[$session] getSurface done with results: $list")
                // An empty result list is rejected before the null check, so a session is never
                // opened with zero surfaces.
                return if (list.isEmpty()) {
                    FailedFuture(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (list.contains(null)) {
                    // surfaces is indexed by the position of the first null in list, so both lists
                    // must line up index for index; e.g. results [s0, null, s2] report surfaces[1]
                    // as closed.
                    FailedFuture(SurfaceClosedException("Surface closed", surfaces[list.indexOf(null)]), 1)
                } else {
                    // With every surface resolved, the list itself becomes an already completed
                    // future.
                    FutureResult.immediateFuture(list)
                }
            }

            else -> {
                val pictureTaker = first as PictureTaker
                val configs = second as ArrayList<CaptureConfig>
                val holder = pictureTaker.holder as PipelineHolder
                // Only the first capture config's options are read for quality and rotation, so
                // configs must hold at least one entry or the index throws.
                val qualityOptions = configs[0].options
                var quality: Any? = 100
                try {
                    quality = qualityOptions.retrieveOption(CaptureConfig.QUALITY_OPTION)
                } catch (e: IllegalArgumentException) {
                    // the option is not set, the default stays
                }
                // The option values are assumed to be Integers; when the lookup throws, quality
                // stays 100 and rotation stays 0.
                val i: Int = quality as Int
                val rotationOptions = configs[0].options
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.retrieveOption(CaptureConfig.ROTATION_OPTION)
                } catch (e: IllegalArgumentException) {
                    // the option is not set, the default stays
                }
                val j: Int = rotation as Int

                val s = holder.pipeline as CameraPipeline
                val surface = s.session
                // Without a session on the pipeline the picture fails at once; otherwise a
                // CaptureResolver gets quality, rotation and the session's processor and is
                // wrapped as the returned future.
                return if (surface != null) {
                    FutureResult.wrap(FutureAdapter.fromResolver(CaptureResolver(i, j, surface.processor as ImageProcessor?)))
                } else {
                    FailedFuture(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
            }
        }
    }

    /**
     * In multi-select mode the selection is stored and the done button and toolbar title are
     * updated, e.g. three items give the title "3 selected". In single-select mode any non-empty
     * selection goes to the dialog's listener and closes the dialog, and an empty one is ignored.
     */
    override fun onListChanged(selectedItems: List<*>) {
        val dialog = first as SelectionDialog
        val selectionRef = second as Ref.ObjectRef<List<*>>
        val binding = dialog.binding
        if (dialog.multiSelect) {
            // The ObjectRef is shared with the code that created this callback, so writing element
            // is how the latest selection reaches it; an empty list is stored too.
            selectionRef.element = selectedItems
            if (selectedItems.isNotEmpty()) {
                val fab: FloatingActionButton = binding.doneButton as FloatingActionButton
                fab.visibility = View.VISIBLE
                val toolbar: Toolbar = binding.toolbar as Toolbar
                toolbar.setTitle(selectedItems.size.toString() + " selected")
            } else {
                val toolbar: Toolbar = binding.toolbar as Toolbar
                toolbar.setTitle(dialog.title)
                // The done button is hidden only when the dialog started with preselected items or
                // already had a selection; otherwise it keeps its current visibility.
                if ((dialog.preselectedCount > 0 || dialog.hadSelection) && selectedItems.isEmpty()) {
                    val fab: FloatingActionButton = binding.doneButton as FloatingActionButton
                    fab.visibility = View.GONE
                }
            }
        } else if (selectedItems.isNotEmpty()) {
            dialog.selectionChangeListener.onListChanged(selectedItems)
            dialog.dismiss()
        }
    }

    override fun sendTrackingEvent() {
        when (tag) {
            // Tag 14 tracks a waiting chat that belongs to a bot, with second cast to Bot; every
            // other tag casts second to a String.
            14 -> UTSUtil.trackBotWaitingChat(first as WaitingChatDetails?, second as Bot?)
            else -> UTSUtil.trackWaitingChat(first as WaitingChatDetails?, second as String?)
        }
    }

    override fun execute(): Any? {
        when (tag) {
            // Tag 16 deletes the given events, every other tag records drop counts; both paths
            // return null.
            16 -> {
                val uploader = first as EventUploader
                val events = second as Iterable<*>
                val store = uploader.eventStore as EventDatabase
                // With no events nothing is compiled or executed, so the delete statement never
                // runs on an empty id list.
                if (events.iterator().hasNext()) {
                    val fromClause: String = EventDatabase.toIdList(events)
                    // The id list is concatenated straight into the SQL text, so toIdList must
                    // return a parenthesised list that fits after IN.
                    store.getDb().compileStatement("DELETE FROM events WHERE _id in $fromClause").execute()
                }
                return null
            }
            else -> {
                val uploader = first as EventUploader
                val droppedCounts = second as HashMap<String, Int>
                // Each map entry becomes one record, with the count widened to Long and the key
                // passed last; e.g. {"a"=3} records 3 drops for "a".
                for (entry in droppedCounts.entries) {
                    (uploader.metricsStore as EventDatabase).recordDropped(entry.value.toLong(), DropReason.INVALID_PAYLOD, entry.key)
                }
            }
        }
        return null
    }

    override fun onSubscribe(handle: SubscriptionHandle) {
        when (tag) {
            // Both branches hand the stored object to the wrapped observer as its handle; the
            // handle argument received here is not forwarded.
            0 -> {
                val source = first as TaggedCallback
                val observer = second as SubscriptionObserver
                observer.onSubscribe(source)
            }
            else -> {
                val link = first as ObserverLink
                val observer = second as SubscriptionObserver
                observer.onSubscribe(link)
            }
        }
    }

    override fun onClicked(checked: Boolean, position: Int) {
        // The checked state and row position are forwarded with the string in second to the
        // fragment's static channel-settings handler.
        NotificationSettingsFragment.openChannelSettings(first as NotificationSettingsFragment, second as String, checked, position)
    }

    /**
     * Turns a place fetch response into {"result": [address]} and passes it to the listener. The
     * address holds whichever street, address line, country, district, city, state and postal
     * fields the components supply, plus plus codes, name, bounding box, label, rounded
     * coordinates, source and place id.
     */
    override fun onSuccess(o: Any?) {
        when (tag) {
            else -> {
                val provider = first as GooglePlacesProvider
                val listener = second as PlaceResultListener
                val response: FetchPlaceResponse = o as FetchPlaceResponse
                val place: Place = response.place
                val jsonObject = JSONObject()
                val metadataElements = JSONArray()
                val `object` = JSONObject()
                try {
                    // A null addressComponents throws here; the outer catch then ends the method
                    // and the listener is not called.
                    val addrComp: List<AddressComponent> = place.addressComponents!!.asList()
                    var addressStreet = ""
                    var global_plus_code: String
                    val c_compound_code: String
                    if (place.plusCode != null) {
                        // Both plus codes are required once plusCode exists; either one being null
                        // throws into the outer catch as well.
                        global_plus_code = place.plusCode!!.globalCode!!
                        c_compound_code = place.plusCode!!.compoundCode!!
                    } else {
                        global_plus_code = ""
                        c_compound_code = ""
                    }

                    var addressLine1 = ""
                    var addressLine2 = ""
                    var district = ""
                    var city = ""
                    for (addressComponent in addrComp) {
                        val types: List<String> = addressComponent.types
                        // Each component is classified only by its first type, and components
                        // without types are skipped.
                        if (!types.isEmpty()) {
                            val type = types[0]
                            for (streetType in AddressTypes.streetTypes) {
                                if (type == streetType) {
                                    // Matches accumulate with a trailing ", ", and the put below
                                    // rewrites the key after every component minus the last two
                                    // characters, so the final value joins all matches; e.g. "5,
                                    // Main St, " becomes "5, Main St".
                                    addressStreet = "$addressStreet${addressComponent.name}, "
                                }
                            }
                            if (addressStreet.isNotEmpty()) {
                                jsonObject.put("street", addressStreet.substring(0, addressStreet.length - 2))
                            }
                            // When either plus code is missing, a component whose first type
                            // equals the first line-1 type replaces the global plus code with its
                            // name, and that name is then emitted as plus_code_global.
                            if ((c_compound_code.length <= 0 || global_plus_code.length <= 0) && type == AddressTypes.line1Types[0]) {
                                global_plus_code = addressComponent.name
                            }
                            for (line1Type in AddressTypes.line1Types) {
                                if (type == line1Type) {
                                    addressLine1 = "$addressLine1${addressComponent.name}, "
                                }
                            }
                            if (addressLine1.isNotEmpty()) {
                                jsonObject.put("address_line1", addressLine1.substring(0, addressLine1.length - 2))
                            }
                            for (line2Type in AddressTypes.line2Types) {
                                if (type == line2Type) {
                                    addressLine2 = "$addressLine2${addressComponent.name}, "
                                }
                            }
                            if (addressLine2.isNotEmpty()) {
                                jsonObject.put("address_line2", addressLine2.substring(0, addressLine2.length - 2))
                            }
                            if (type == "country") {
                                jsonObject.put("country", addressComponent.name)
                                jsonObject.put("country_code", addressComponent.shortName)
                            }
                            // only the first district type is compared
                            val districtTypes = AddressTypes.districtTypes.iterator()
                            if (districtTypes.hasNext() && type == districtTypes.next()) {
                                // District and city join matching names with no separator, so two
                                // matching components named "A" and "B" give "AB".
                                district = district + addressComponent.name
                            }
                            if (district.isNotEmpty()) {
                                jsonObject.put("district", district)
                            }
                            for (cityType in AddressTypes.cityTypes) {
                                if (type == cityType) {
                                    city = city + addressComponent.name
                                }
                            }
                            if (city.isNotEmpty()) {
                                jsonObject.put("city", city)
                            }
                            if (type == "administrative_area_level_1") {
                                jsonObject.put("state", addressComponent.name)
                            }
                            if (type == "postal_code") {
                                jsonObject.put("postal_code", addressComponent.name)
                            }
                        }
                    }
                    // vendor_specific_data is always written, as an empty object when neither plus
                    // code is known.
                    val vendor_specific_data = JSONObject()
                    if (global_plus_code.isNotEmpty()) {
                        vendor_specific_data.put("plus_code_global", global_plus_code)
                    }
                    if (c_compound_code.isNotEmpty()) {
                        vendor_specific_data.put("plus_code_compound", c_compound_code)
                    }
                    jsonObject.put("vendor_specific_data", vendor_specific_data)
                    if (place.name != null) {
                        jsonObject.put("name", place.name)
                    }

                    // boundingbox lists south latitude, north latitude, west longitude and east
                    // longitude in that order, and stays an empty array when the place has no
                    // viewport.
                    val bbox = JSONArray()
                    val viewport: LatLngBounds? = place.viewport
                    if (viewport != null) {
                        try {
                            val northeast: LatLng = viewport.northeast
                            val southwest: LatLng = viewport.southwest
                            bbox.put(southwest.latitude)
                            bbox.put(northeast.latitude)
                            bbox.put(southwest.longitude)
                            bbox.put(northeast.longitude)
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    jsonObject.put("boundingbox", bbox)
                    jsonObject.put("label", place.address)
                    if (place.latLng != null) {
                        // The double goes through its decimal string so rounding works on the
                        // printed digits; HALF_EVEN sends ties to the even digit, e.g. 12.345 at 2
                        // places becomes 12.34 and 12.355 becomes 12.36.
                        val lat = BigDecimal(place.latLng!!.latitude.toString())
                            .setScale(provider.decimalPlaces, RoundingMode.HALF_EVEN)
                            .toDouble()
                        val lon = BigDecimal(place.latLng!!.longitude.toString())
                            .setScale(provider.decimalPlaces, RoundingMode.HALF_EVEN)
                            .toDouble()
                        jsonObject.put("lat", lat)
                        jsonObject.put("lon", lon)
                    }
                    jsonObject.put("source", "GOOGLE")
                    jsonObject.put("place_id", place.id)

                    // Usage is recorded and the listener called only after the JSON is fully
                    // built, so an exception anywhere earlier in the try skips both.
                    provider.trackApiUsage("GMAPS_PLACE_ID_SEARCH")
                    metadataElements.put(jsonObject)
                    `object`.put("result", metadataElements)
                    listener.onPlaceResult(`object`)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    override fun attachCompleter(wp: Completer): Any? {
        // Connects the completer of a future being created to the work it waits for, and returns a
        // label naming that future; the tag picks the work.
        when (tag) {
            2 -> {
                val registry = first as CaptureCallbackRegistry
                val callbacks = second as ArrayList<CaptureResultCallback>
                val callback = CaptureResultCallback(wp, registry)
                // The callback is kept in the shared list as well as registered on the registry,
                // so whoever holds that list can reach it later.
                callbacks.add(callback)
                registry.addCaptureCallback(ExecutorProvider.direct(), callback)
                return "waitForCaptureResult"
            }
            3 -> {
                val provider = first as CameraProvider
                val captorCallback = second as CameraCore?
                synchronized(provider.lock) {
                    // The chain starts from FailedFuture.IMMEDIATE, runs the initializer for the
                    // given CameraCore through transformAsync, and reports the outcome to the
                    // completer through a tag-16 TaggedCallback, all set up while holding
                    // provider.lock.
                    val chain: FutureChain = FutureChain.from(FailedFuture.IMMEDIATE)
                    FutureResult.addCallback(
                        FutureResult.transformAsync(
                            chain,
                            TaggedFunction(
                                CameraInitializer(
                                    captorCallback
                                ), 13),
                            ExecutorProvider.direct()
                        ),
                        TaggedCallback(
                            16, wp, captorCallback
                        ),
                        ExecutorProvider.direct()
                    )
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            10 -> {
                val request = first as PendingSurfaceRequest
                val completerRef = second as AtomicReference<Completer?>
                // Nothing completes here: the completer is only published through the
                // AtomicReference for other code to finish, and the hashCode in the label tells
                // separate requests apart.
                completerRef.set(wp)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            13 -> {
                val provider = first as TextureViewSurfaceProvider
                val surface = second as Surface
                Logger3.v("TextureViewImpl", "Surface set on Preview.")
                // Completion of the surface request is forwarded to the completer through a tag-4
                // CompleterCallback.
                provider.surfaceRequest.provideSurface(surface, ExecutorProvider.direct(), CompleterCallback(wp, 4))
                return "provideSurface[request=" + provider.surfaceRequest + " surface=" + surface + "]"
            }
            else -> {
                val zoomController = first as ZoomController
                val zoomValue = second as ZoomValue
                // The zoom change runs later on the controller's executor as a tag-28
                // TaggedRunnable carrying the completer and value, so the future completes from
                // that task and not here.
                zoomController.executor.execute(TaggedRunnable(zoomController, 28, wp, zoomValue))
                return "setZoomRatio"
            }
        }
    }

    /**
     * Removes the finished task's name from the pending map held in the callback's second field
     * and returns the task unchanged, so the chain keeps its result; locking on the callback
     * serialises this removal with other code that locks on the same object.
     */
    override fun then(task: Task<Any?>): Any? {
        val callback = first as TaggedCallback
        val asyncName: String = second as String
        synchronized(callback) {
            (callback.second as PendingMap).remove(asyncName)
            return task
        }
    }

    /**
     * Loads up to loadBatchSize events for the backend, first at the context's own priority and
     * then from each other priority in enum order to fill the remaining room, attaches stored
     * metadata to each event and returns the list.
     */
    override fun applyToDatabase(o: Any?): Any? {
        val store = first as EventDatabase
        val context = second as EventContext
        val database = o as SQLiteDatabase
        val settings = store.settings as StoreSettings
        val eventInternals = store.loadEvents(database, context, settings.loadBatchSize)
        for (priority in EventPriority.values()) {
            if (priority != context.priority) {
                // compo is the room left in the batch; e.g. a batch size of 200 with 150 loaded
                // asks the next priority for at most 50, and at zero or less the loop stops.
                val compo = settings.loadBatchSize - eventInternals.size
                if (compo <= 0) {
                    break
                }
                val builder = EventContext.builder()
                builder.setBackendName(context.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.extras = context.extras
                eventInternals.addAll(store.loadEvents(database, builder.build(), compo))
            }
        }
        val hashMap = HashMap<Long, MutableSet<MetadataEntry>>()
        // The clause lists every loaded id, e.g. ids 4, 7 and 9 give "event_id IN (4,7,9)"; with
        // no events it becomes "event_id IN ()".
        val queryBuilder = StringBuilder("event_id IN (")
        for (i in eventInternals.indices) {
            queryBuilder.append((eventInternals[i] as StoredEvent).id)
            if (i < eventInternals.size - 1) {
                queryBuilder.append(',')
            }
        }
        queryBuilder.append(')')
        val query = queryBuilder.toString()
        // The tag-23 TaggedFunction fills hashMap from the cursor rows, and the loop below reads
        // it as event id to the set of metadata entries.
        EventDatabase.tryWithCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), query, null, null, null, null),
            TaggedFunction(hashMap, 23)
        )
        // Matching events are rebuilt as new StoredEvent values and written back through the
        // ListIterator at the same position; events with no metadata rows stay as loaded.
        val iterator = eventInternals.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            val eventId = event.id
            if (!hashMap.containsKey(eventId)) {
                continue
            }
            val builder = event.event.toBuilder()
            for (entry in hashMap[eventId]!!) {
                builder.addMetadata(entry.key, entry.value)
            }
            iterator.set(StoredEvent(eventId, event.context, builder.build()))
        }
        return eventInternals
    }
}

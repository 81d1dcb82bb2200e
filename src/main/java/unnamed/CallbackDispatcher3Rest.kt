/*
 * Serves several single-method callbacks from one instance, chosen by type. These cover spec
 * resolution, theme and resource-release consumers, cursor reading, HTTP body conversion,
 * rectangle tests, window insets, and restoring ratings, timeline periods and windows, and track
 * groups from Bundles. createFromBundle reads keys that are field indexes in base 36, while
 * restore reads named key constants; both use defaults for missing keys. A type not listed in a
 * method's when takes that method's else branch.
 */
package unnamed

import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.view.View

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

// The types of the merged CallbackDispatcher3 that no file of the start set constructs; type 6 (the
// chat library's badge listener) is CallbackDispatcher3's.
// The value of [type] selects which of the implemented callbacks this instance serves.
class CallbackDispatcher3Rest(val type: Int) : ValueConsumer, BodyConverter, CursorFunction, CallbackTarget,
    CallbackSource, SpecResolver, BundleCreator, BundleRestorer, DoubleMapper,
    RectMatcher, InsetsListener {

    /**
     * Types 9 to 12 select a specific resolver, and every other type uses the fallback.
     */
    override fun resolve(spec: Spec): ResolvedSpec {
        return when (type) {
            9 -> SpecResolvers.primary(spec)
            10 -> SpecResolvers.secondary(spec)
            11 -> SpecResolvers.tertiary(spec)
            12 -> SpecResolvers.quaternary(spec)
            else -> SpecResolvers.fallback(spec)
        }
    }

    /**
     * Type 5 applies a theme from a nullable Int, and every type other than 5 and 7 releases the
     * held resource.
     */
    override fun accept(value: Any?) {
        when (type) {
            5 -> SalesIQApplication.applyTheme(value as Int?)
            7 -> (value as DisposableHolder).target
            else -> (value as ReleaseHolder).resource.release()
        }
    }

    /**
     * Type 3 builds one event context per row: column 1 is the name, column 2 an int mapped to a
     * priority, and column 3 Base64 extras or null. Any other type returns a Boolean that is true
     * when the cursor has at least one row.
     */
    override fun apply(input: Any?): Any {
        val cursor = input as Cursor
        return when (type) {
            3 -> {
                val result = ArrayList<Any>()
                // moveToNext continues from the cursor's current position, so only the remaining
                // rows are read; an empty cursor gives an empty list.
                while (cursor.moveToNext()) {
                    val builder = EventContexts.newBuilder()
                    builder.setName(cursor.getString(1))
                    builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                    val extras = cursor.getString(3)
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    result.add(builder.build())
                }
                result
            }
            else -> cursor.count > 0
        }
    }

    /**
     * Returns its input unchanged for every type.
     */
    override fun map(value: Double): Double = value

    // -9223372036854775807L marks an unset time value.
    override fun createFromBundle(bundle: Bundle): BundleValue {
        // Keys come from Integer.toString(n, 36): fields 0 to 9 use "0" to "9", and fields 10 to
        // 13 use "a" to "d".
        return when (type) {
            15 -> {
                // The argument check fails unless key "0" holds 2. maxStars defaults to 5, and a
                // rating of -1, which is also the default when the key is absent, gives an unrated
                // StarRating.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2)
                val maxStars = bundle.getInt(Integer.toString(1, 36), 5)
                val rating = bundle.getFloat(Integer.toString(2, 36), -1.0f)
                if (rating == -1.0f) StarRating(maxStars) else StarRating(maxStars, rating)
            }
            23 -> {
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                // The thumbs value at key "2" is read only when key "1" says a rating was set;
                // otherwise an unrated BooleanRating is returned.
                if (bundle.getBoolean(Integer.toString(1, 36), false))
                    BooleanRating(bundle.getBoolean(Integer.toString(2, 36), false)) else BooleanRating()
            }
            25 -> {
                val index = bundle.getInt(Integer.toString(0, 36), 0)
                val duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L)
                val position = bundle.getLong(Integer.toString(2, 36), 0L)
                val placeholder = bundle.getBoolean(Integer.toString(3, 36))
                val adStateBundle = bundle.getBundle(Integer.toString(4, 36))
                // A missing ad-state bundle gives AdState.NONE.
                val adState = if (adStateBundle != null) AdState.CREATOR.createFromBundle(adStateBundle) as AdState else AdState.NONE
                val period = TimelinePeriod()
                period.set(null, null, index, duration, position, adState, placeholder)
                period
            }
            27 -> {
                val itemBundle = bundle.getBundle(Integer.toString(1, 36))
                // Key "0" is not read for windows, and a missing item bundle leaves item null.
                val item = if (itemBundle != null) ItemDescriptor.CREATOR.createFromBundle(itemBundle) as ItemDescriptor else null
                val presentationStart = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L)
                val windowStart = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L)
                val elapsedOffset = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L)
                val seekable = bundle.getBoolean(Integer.toString(5, 36), false)
                val dynamic = bundle.getBoolean(Integer.toString(6, 36), false)
                val liveBundle = bundle.getBundle(Integer.toString(7, 36))
                // A missing live bundle leaves liveConfig null. Inside it, the two floats default
                // to -3.4028235E38f, the negative of Float.MAX_VALUE.
                val liveConfig = if (liveBundle != null) LiveConfig(
                    liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                    liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                    liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                    liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                    liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f)
                ) else null
                val placeholder = bundle.getBoolean(Integer.toString(8, 36), false)
                val defaultPosition = bundle.getLong(Integer.toString(9, 36), 0L)
                val duration = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L)
                val firstIndex = bundle.getInt(Integer.toString(11, 36), 0)
                val lastIndex = bundle.getInt(Integer.toString(12, 36), 0)
                val positionInFirst = bundle.getLong(Integer.toString(13, 36), 0L)
                val window = TimelineWindow()
                window.set(
                    TimelineWindow.DEFAULT_UID, item, null, presentationStart, windowStart, elapsedOffset,
                    seekable, dynamic, liveConfig, defaultPosition, duration, firstIndex, lastIndex, positionInFirst
                )
                // set takes no placeholder argument, so the flag is assigned afterwards.
                window.isPlaceholder = placeholder
                window
            }
            else -> {
                // Any other type reads a list of format bundles at key "0"; a missing list gives a
                // FormatGroup with no formats.
                val creator = TrackFormat.BUNDLE_CREATOR
                val formatBundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val empty: List<TrackFormat> = FixedList.of()
                val formats: List<TrackFormat> =
                    if (formatBundles != null) BundleLists.fromBundleList(creator, formatBundles) else empty
                FormatGroup(*formats.toTypedArray())
            }
        }
    }

    /**
     * Type 17 reads the whole response body as a String. Any other type wraps a String as a
     * text/html RequestBody, and a null String throws NullPointerException at the !! operator.
     */
    override fun convert(value: Any?): Any? {
        return when (type) {
            17 -> (value as ResponseBody).string()
            else -> {
                val content = value as String?
                RequestBody.create("text/html".toMediaTypeOrNull(), content!!)
            }
        }
    }

    /**
     * Type 19 tests enclosure and type 20 tests touching; every other type tests overlap.
     */
    override fun test(first: RectF2, second: RectF2): Boolean {
        return when (type) {
            19 -> RectRelations.encloses(first, second)
            20 -> RectRelations.touches(first, second)
            else -> RectRelations.overlaps(first, second)
        }
    }

    /**
     * Hands the insets to ReportExportFragment unchanged for every type.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: BinderContext
    ): BinderContext = ReportExportFragment.applyWindowInsets(v, insets)


    /**
     * Mirrors createFromBundle but reads named key constants. A missing window item becomes
     * MediaItemDescriptor.EMPTY rather than null, and the live config is restored through its
     * CREATOR.
     */
    override fun restore(bundle: Bundle): MediaBundleValue {
        return when (type) {
            16 -> {
                // The argument check fails unless the type key holds 2. The max-stars and -1
                // rating defaults match the type 15 case.
                Checks.checkArgument(bundle.getInt(RatingKeys.TYPE, -1) == 2)
                val maxStars = bundle.getInt(MediaStarRating.KEY_MAX_STARS, 5)
                val rating = bundle.getFloat(MediaStarRating.KEY_RATING, -1.0f)
                if (rating == -1.0f) MediaStarRating(maxStars) else MediaStarRating(maxStars, rating)
            }
            24 -> {
                Checks.checkArgument(bundle.getInt(RatingKeys.TYPE, -1) == 3)
                if (bundle.getBoolean(MediaBooleanRating.KEY_RATED, false))
                    MediaBooleanRating(bundle.getBoolean(MediaBooleanRating.KEY_VALUE, false)) else MediaBooleanRating()
            }
            26 -> {
                val index = bundle.getInt(Period.KEY_INDEX, 0)
                val duration = bundle.getLong(Period.KEY_DURATION, -9223372036854775807L)
                val position = bundle.getLong(Period.KEY_POSITION, 0L)
                val placeholder = bundle.getBoolean(Period.KEY_PLACEHOLDER, false)
                val adStateBundle = bundle.getBundle(Period.KEY_AD_STATE)
                // A missing ad-state bundle gives MediaAdState.NONE.
                val adState = if (adStateBundle != null) MediaAdState.CREATOR.restore(adStateBundle) as MediaAdState else MediaAdState.NONE
                val period = Period()
                period.set(null, null, index, duration, position, adState, placeholder)
                period
            }
            else -> {
                val itemBundle = bundle.getBundle(Window2.KEY_ITEM)
                val item = if (itemBundle != null) MediaItemDescriptor.CREATOR.restore(itemBundle) as MediaItemDescriptor else MediaItemDescriptor.EMPTY
                val presentationStart = bundle.getLong(Window2.KEY_PRESENTATION_START, -9223372036854775807L)
                val windowStart = bundle.getLong(Window2.KEY_WINDOW_START, -9223372036854775807L)
                val elapsedOffset = bundle.getLong(Window2.KEY_ELAPSED_OFFSET, -9223372036854775807L)
                val seekable = bundle.getBoolean(Window2.KEY_SEEKABLE, false)
                val dynamic = bundle.getBoolean(Window2.KEY_DYNAMIC, false)
                val liveBundle = bundle.getBundle(Window2.KEY_LIVE_CONFIG)
                val liveConfig = if (liveBundle != null) MediaLiveConfig.CREATOR.restore(liveBundle) as MediaLiveConfig else null
                val placeholder = bundle.getBoolean(Window2.KEY_PLACEHOLDER, false)
                val defaultPosition = bundle.getLong(Window2.KEY_DEFAULT_POSITION, 0L)
                val duration = bundle.getLong(Window2.KEY_DURATION, -9223372036854775807L)
                val firstIndex = bundle.getInt(Window2.KEY_FIRST_INDEX, 0)
                val lastIndex = bundle.getInt(Window2.KEY_LAST_INDEX, 0)
                val positionInFirst = bundle.getLong(Window2.KEY_POSITION_IN_FIRST, 0L)
                val window = Window2()
                window.set(
                    Window2.DEFAULT_UID, item, presentationStart, windowStart, elapsedOffset,
                    seekable, dynamic, liveConfig, defaultPosition, duration, firstIndex, lastIndex, positionInFirst
                )
                // Assigned after set, since set takes no placeholder argument.
                window.isPlaceholder = placeholder
                window
            }
        }
    }
}

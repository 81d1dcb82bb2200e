/*
 * Shared helpers for Compose state, toolbar text, map geometry bounds, SQL column lookup,
 * serialization and argument checks. The remember helpers each build a state holder once through
 * createStateHolder and then either overwrite its value on every recomposition or fill it from a
 * keyed effect. getGeometryBounds reduces any supported geometry to a flat point list and passes
 * it to getCoordinatesBounds, which scans for the extremes. getColumnIndexOrThrow builds on
 * findColumnIndex, which tries findColumnIndexExact with the plain name, then with a quoted name,
 * then a suffix match.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.IOException
import java.io.ObjectOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.GeometryCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

object BooleanHashUtils {
    var sharedState: ph7? = null

    @Composable
    fun rememberStateWithEffect(
        o: Any?,
        o1: Any?,
        o2: Any?,
        function: suspend (ika) -> Unit
    ): ika {
        val state: ika = remember { createStateHolder(o) }
        // The holder is created only once, so later changes to o do not reach it; the effect
        // restarts whenever o1 or o2 changes and gets this same holder.
        EffectHelpers.launchedEffect2(o1, o2) { function(state) }
        return state
    }

    @Composable
    fun rememberSetValueState(o: Any?): ika {
        val state: ika = remember { createStateHolder(o) }
        // Runs on every recomposition, so the holder always carries the latest o rather than only
        // the first one.
        state.value = o
        return state
    }

    fun initSerializer() {
        val serializer = HandleConferenceStartResponseSerializer
    }

    fun setToolbarSubtitle(toolbar: Toolbar, s: String?) {
        // A null subtitle leaves the current one untouched; the font is applied after setting
        // because Toolbar creates its subtitle view on the first non-null set, so styling earlier
        // could miss it.
        if (s != null) {
            toolbar.subtitle = s
            applyToolbarFont(toolbar)
        }
    }

    fun createFlowFromSuspend(function: () -> Any?): MemberFlow<Any?> {
        return MemberFlow(sce(function, null))
    }

    fun getSystemBarsInsets(windowInsets: z3h): Insets2 {
        return windowInsets.a.g(519)
    }

    @Throws(IOException::class)
    fun writeMultimap(multimap: hj7, stream: ObjectOutputStream) {
        stream.writeInt(multimap.asMap().size)
        for (entry in multimap.asMap().entries) {
            stream.writeObject(entry.key)
            stream.writeInt((entry.value as Collection<*>).size)
            for (o in entry.value as Collection<*>) {
                stream.writeObject(o)
            }
        }
    }

    fun combineBooleanHash(i: Int, z: Boolean): Int {
        // Uses the Boolean hashCode constants 1231 and 1237, adds the running hash and then
        // multiplies: i=0, z=true gives 1231*31 = 38161; i=0, z=false gives 38347.
        return ((if (z) 1231 else 1237) + i) * 31
    }

    // Caret bounds for the given offset; when z is set, measured back from the right edge i1.
    fun computeBoundsWithOffset(
        density: uo4,
        i: Int,
        transformedText: TransformedTextData,
        event: Event?,
        z: Boolean,
        i1: Int
    ): RectF2 {
        val rect: RectF2
        // With no event the caret rect is all zero, so the bounds start at x 0, or at i1 minus the
        // width when z is set.
        if (event != null) {
            rect = event.getCursorRect(transformedText.offsetMapping.mapOffset(i))
        } else {
            rect = RectF2.zero
        }
        // i2 is the caret width derived from CaretDefaults.thickness; it sets the horizontal size
        // of the result.
        val i2 = density.D(CaretDefaults.thickness)
        val f: Float
        val f1: Float
        // Mirrored case, for example rect.left=10, i2=2, i1=100: left 88, right 90. Unmirrored
        // with the same numbers: left 10, right 12.
        if (z) {
            f = i1 - rect.left - i2
            f1 = i1 - rect.left
        } else {
            f = rect.left
            f1 = i2 + rect.left
        }
        // The vertical extent always comes straight from the caret rect; only x is mirrored.
        val b = rect.top
        val d = rect.bottom
        return RectF2(f, b, f1, d)
    }

    fun applyToolbarFont(toolbar: Toolbar) {
        // Any failure while styling is logged and swallowed, so a font problem never stops the
        // toolbar from showing.
        try {
            val childCount = toolbar.childCount
            for (i in 0 until childCount) {
                val childAt = toolbar.getChildAt(i)
                // Only direct TextView children are restyled, which covers the title and subtitle
                // views that exist at the time of the call.
                if (childAt is TextView) {
                    childAt.typeface = PreferenceStore.getInstance().typeface
                    childAt.includeFontPadding = false
                }
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    fun getGeometryBounds(geometry: Geometry): DoubleArray {
        // Each case flattens its coordinates into one list; Polygon includes every ring, inner
        // holes too, though holes cannot widen the box.
        when (geometry) {
            is Point -> {
                val list = ArrayList<Point>()
                list.add(geometry)
                return getCoordinatesBounds(list)
            }
            is MultiPoint -> {
                val list = ArrayList<Point>()
                list.addAll(geometry.coordinates())
                return getCoordinatesBounds(list)
            }
            is LineString -> {
                val list = ArrayList<Point>()
                list.addAll(geometry.coordinates())
                return getCoordinatesBounds(list)
            }
            is MultiLineString -> {
                val list = ArrayList<Point>()
                for (i in 0 until geometry.coordinates().size) {
                    list.addAll(geometry.coordinates()[i])
                }
                return getCoordinatesBounds(list)
            }
            is Polygon -> {
                val list = ArrayList<Point>()
                for (i1 in 0 until geometry.coordinates().size) {
                    for (i2 in 0 until geometry.coordinates()[i1].size) {
                        list.add(geometry.coordinates()[i1][i2])
                    }
                }
                return getCoordinatesBounds(list)
            }
            is MultiPolygon -> {
                val list = ArrayList<Point>()
                for (i1 in 0 until geometry.coordinates().size) {
                    for (i2 in 0 until geometry.coordinates()[i1].size) {
                        for (i3 in 0 until geometry.coordinates()[i1][i2].size) {
                            list.add(geometry.coordinates()[i1][i2][i3])
                        }
                    }
                }
                return getCoordinatesBounds(list)
            }
            is GeometryCollection -> {
                val list = ArrayList<Point>()
                for (geometry1 in geometry.geometries()) {
                    val ds = getGeometryBounds(geometry1)
                    list.add(Point.fromLngLat(ds[0], ds[1]))
                    list.add(Point.fromLngLat(ds[2], ds[1]))
                    list.add(Point.fromLngLat(ds[2], ds[3]))
                    list.add(Point.fromLngLat(ds[0], ds[3]))
                }
                val point = MultiPoint.fromLngLats(list)
                val list1 = ArrayList<Point>()
                list1.addAll(point.coordinates())
                return getCoordinatesBounds(list1)
            }
            else -> throw RuntimeException("Unknown geometry class: " + geometry.javaClass)
        }
    }

    // Returns [minLongitude, minLatitude, maxLongitude, maxLatitude].
    fun getCoordinatesBounds(list: ArrayList<Point>): DoubleArray {
        // Starts at opposite infinities so the first point sets every slot; for points (1,5) and
        // (3,2) the result is [1,2,3,5], and an empty list returns [+inf,+inf,-inf,-inf].
        val ds = doubleArrayOf(
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY
        )
        for (point in list) {
            if (ds[0] > point.longitude()) {
                ds[0] = point.longitude()
            }
            if (ds[1] > point.latitude()) {
                ds[1] = point.latitude()
            }
            if (ds[2] < point.longitude()) {
                ds[2] = point.longitude()
            }
            if (ds[3] < point.latitude()) {
                ds[3] = point.latitude()
            }
        }
        return ds
    }

    fun checkArgument(s: String, z: Boolean) {
        if (!z) {
            throw IllegalArgumentException(s)
        }
    }

    fun checkNotNull(o: Any?) {
        checkNotNullWithMessage(o, "Argument must not be null")
    }

    fun checkNotNullWithMessage(o: Any?, s: String) {
        if (o == null) {
            throw NullPointerException(s)
        }
    }

    @Composable
    fun rememberWithContext(
        source: RateUsConfiguration,
        o: Any?,
        context: CoroutineContext = EmptyCoroutineContext
    ): ika {
        // The source and the context are the effect keys, so changing either stops the old
        // collection and starts a new one into the same holder; o is only the first value.
        return rememberStateWithEffect(o, source, context) { state ->
            withContext(context) {
                // Every emitted item overwrites the holder's value, and collection runs on the
                // given context.
                source.collect { state.value = it }
            }
        }
    }

    @Composable
    fun rememberValueState(stateFlow: CallStateFlow): ika {
        // Seeds the holder with the flow's current value so the first frame shows real data before
        // collection starts.
        return rememberWithContext(stateFlow, stateFlow.value, EmptyCoroutineContext)
    }

    @Composable
    fun rememberContentColors(
        l: Long = PaletteLocals.localPalette.current.accentColor(),
        l1: Long = ColorValue.copyColor(
            PaletteLocals.localPalette.current.contentColor(), 0.6f, 0.0f, 0.0f, 0.0f, 14
        ),
        l2: Long = run {
            val d = PaletteLocals.localPalette.current.contentColor()
            val a1 = ContentColorLocals.localContentColor.current.value
            if (PaletteLocals.localPalette.current.isLight()) {
                ColorMath.luminanceOf(a1)
            } else {
                ColorMath.luminanceOf(a1)
            }
            ColorValue.copyColor(d, 0.38f, 0.0f, 0.0f, 0.0f, 14)
        }
    ): ContentKey {
        // The ContentKey is rebuilt only when one of the three color values changes.
        return remember(l, l1, l2) { ContentKey(l, l1, l2) }
    }

    fun findColumnIndex(statement: SqlStatement, s: String): Int {
        val m = findColumnIndexExact(statement, s)
        if (m >= 0) {
            return m
        }
        val m1 = findColumnIndexExact(statement, "`" + s + "`")
        if (m1 >= 0) {
            return m1
        }
        // Fallback for API 25 and below only: matches the first column whose name ends with the
        // dotted name s1 or, if it starts with a backtick, with s2. For s="id" the column "u.id"
        // matches, while "id" itself is already caught above. An empty name skips this step.
        if (Build.VERSION.SDK_INT <= 25 && s.isNotEmpty()) {
            val columnCount = statement.columnCount
            val s1 = ".".plus(s)
            val s2 = StringBuilderUtil.concat('`', ".", s)
            for (i in 0 until columnCount) {
                val columnName = statement.getColumnName(i)
                // The minimum length of s plus two rules out names too short to hold a prefix and
                // a separator before s.
                if (columnName.length >= s.length + 2 &&
                    (StringUtils2.endsWith(columnName, s1, false) ||
                        columnName[0] == '`' && StringUtils2.endsWith(columnName, s2, false))
                ) {
                    return i
                }
            }
        }
        // Minus one means no match in any of the three passes.
        return -1
    }

    fun findColumnIndexExact(statement: SqlStatement, name: String): Int {
        val columnCount = statement.columnCount
        for (i in 0 until columnCount) {
            // Case-sensitive equality; the first column with that name wins if names repeat.
            if (name == statement.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    fun getCurrentLocalScope(): GrowableArray {
        val holder = MultiHolder.counterStack
        // Made lazily on the first call and stored back in the holder, so later calls get the same
        // GrowableArray rather than a new empty one.
        var scopes = holder.get() as GrowableArray?
        if (scopes == null) {
            scopes = GrowableArray(arrayOf<ReferenceCounter>())
            holder.set(scopes)
        }
        return scopes
    }

    fun createProducerState(policy: kce, function: () -> Any?): CompositionKey {
        val holder = MultiHolder.calculationHolder
        return CompositionKey(policy, function)
    }

    fun createStateWithoutKey(function: () -> Any?): CompositionKey {
        val holder = MultiHolder.calculationHolder
        return CompositionKey(null, function)
    }

    fun getDisplayCutoutInsets(windowInsets: z3h): Insets2 {
        return windowInsets.a.g(128)
    }

    fun getColumnIndexOrThrow(statement: SqlStatement, s: String): Int {
        val l = findColumnIndex(statement, s)
        if (l >= 0) {
            return l
        }
        // Lists every column name in the error message so a wrong name can be spotted at once.
        val columnCount = statement.columnCount
        val list = ArrayList<String>(columnCount)
        for (i in 0 until columnCount) {
            list.add(statement.getColumnName(i))
        }
        val s1 = CollectionUtils.joinToString(list, null, null, null, null, 63)
        throw IllegalArgumentException("Column '$s' does not exist. Available columns: [$s1]")
    }

    fun getDeclaredFieldAccessor(c: Class<*>, s: String): DbStatementAccessor {
        try {
            val declaredField = c.getDeclaredField(s)
            return DbStatementAccessor(declaredField)
        } catch (e: NoSuchFieldException) {
            throw AssertionError(e)
        }
    }

    @Composable
    fun getStringResource(i: Int): String {
        AndroidCompositionLocals_androidKt.a_3.current
        val context = (AndroidCompositionLocals_androidKt.b_2.current as Context)
        return context.resources.getString(i)
    }

    fun addOptionalAttribute(l: LocalAttributes, s: String, o: Any?) {
        if (o != null) {
            // Null values are skipped rather than stored; anything else is stored as its toString
            // text under the key.
            l.attributes().put(s, o.toString())
        }
    }

    fun createIconConfig(i: Int): NameValue {
        return NameValue(null, "", null, null, null, null, null, null, i, 2045)
    }

    fun getImeInsets(windowInsets: z3h): Insets2 {
        return windowInsets.a.g(8)
    }

    fun createStateHolder(o: Any?): MutableStatePolicyParcel {
        val q = ApiAdapterRest.VARIANT_16
        // Every holder made here shares the same ApiAdapterRest.VARIANT_16 value as its second
        // argument.
        return MutableStatePolicyParcel(o, q)
    }

    fun addOptionalKeyValue(d: LocalDataHolder, key: String, o: Any?) {
        if (o != null) {
            // Same rule as addOptionalAttribute, but it writes into the attributes of the holder's
            // data.
            d.data.attributes.put(key, o.toString())
        }
    }

    @Composable
    fun rememberEffectState(initialValue: ef9, o: Any?, function: suspend (ika) -> Unit): ika {
        val state: ika = remember { createStateHolder(initialValue) }
        // The effect is keyed on o alone and restarts when o changes; the holder, seeded with
        // initialValue, survives recompositions.
        EffectHelpers.produceEffect1(o) { function(state) }
        return state
    }
}

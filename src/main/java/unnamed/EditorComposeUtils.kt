@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Shader
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import velrenex.media.editor.R.string
import com.zoho.salesiq.R
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.NavigableSet
import java.util.Objects
import java.util.SortedSet
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class EditorComposeUtils {
    companion object {
        const val ZERO = 0

        /**
         * Computes a set hash as the wrapping Int sum of the element hash codes, with null counted
         * as 0, so the result does not depend on iteration order. Example: a set holding the
         * Integers 1 and 2 and null gives 1 + 2 + 0 = 3, and an empty set gives 0.
         */
        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hashCode = 0
            for (element in set) {
                // The double inv() cancels out, since ~~x equals x, so each step is a plain Int
                // addition; overflow wraps silently, for example Int.MAX_VALUE + 1 becomes
                // Int.MIN_VALUE, which is acceptable for a hash.
                hashCode = (hashCode + (element?.hashCode() ?: 0)).inv().inv()
            }
            return hashCode
        }

        /**
         * Passes each argument, labelled with its parameter name, to zxb.o before anything else,
         * then returns a pxd built from set1 and set2 in that order; set2 must be a uj7 rather
         * than any Set.
         */
        @JvmStatic
        fun union(set1: Set<*>, set2: uj7<*>): pxd {
            zxb.o(set1, "set1")
            zxb.o(set2, "set2")
            return pxd(set1, set2)
        }

        /**
         * Builds an image vector from vector drawable XML whose parser already sits on the root
         * start tag; rememberImageVector puts it there. It reads the root's attributes once,
         * checks the viewport and resolves size, tint and blend mode. It then walks every later
         * XML event, pushing group and clip-path entries onto the builder's stack and adding paths
         * to the entry on top. A viewport side that is not above 0 throws XmlPullParserException,
         * and a path tag without android:pathData throws IllegalArgumentException. configFlags is
         * carried unchanged into the returned qh7.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun loadImageVector(
            theme: Resources.Theme?,
            resources: Resources,
            parser: XmlResourceParser,
            configFlags: Int
        ): qh7 {
            // Xml.asAttributeSet gives a view over the parser itself, so this one attrs object
            // reports the attributes of whatever tag the parser is on when it is later passed to
            // ayb.l for group, path and clip-path tags.
            val attrs = Xml.asAttributeSet(parser)
            val vectorParser = hv(parser)

            val typedArray = ayb.l(resources, theme, attrs, f49.b)
            vectorParser.b(typedArray.changingConfigurations)
            // Attribute index 5 is read only when ayb.j returns true for autoMirrored on the
            // parser; otherwise autoMirror stays false.
            val autoMirror = if (!ayb.j(parser, "autoMirrored")) false else typedArray.getBoolean(5, false)
            vectorParser.b(typedArray.changingConfigurations)
            val viewportWidth = vectorParser.a(typedArray, "viewportWidth", 7, 0.0f)
            val viewportHeight = vectorParser.a(typedArray, "viewportHeight", 8, 0.0f)

            // Both checks use <= 0, so a viewport of exactly 0 is rejected as well as a negative
            // one; the message is prefixed with the typed array's position description.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(
                    typedArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                )
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(
                    typedArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                )
            }

            // Indices 3 and 2 give the default width and height as pixel dimensions, 0 when
            // absent; they become dp further down by dividing by display density.
            val defaultWidth = typedArray.getDimension(3, 0.0f)
            vectorParser.b(typedArray.changingConfigurations)
            val defaultHeight = typedArray.getDimension(2, 0.0f)
            vectorParser.b(typedArray.changingConfigurations)
            val tintColor: Long
            // Tint has three outcomes. With no value at index 1 it is unspecified. A TypedValue of
            // type 2, TYPE_ATTRIBUTE, meaning a theme attribute reference that stayed unresolved,
            // is also unspecified. Otherwise the ColorStateList from ayb.g supplies its default
            // color through ov6.G, and the tint falls back to unspecified when ayb.g returns null.
            if (typedArray.hasValue(1)) {
                val value = TypedValue()
                typedArray.getValue(1, value)
                if (value.type == 2) {
                    tintColor = ym2.b.getUnspecified_0d7_KjU()
                } else {
                    val csl: ColorStateList? = ayb.g(typedArray, parser, theme)
                    vectorParser.b(typedArray.changingConfigurations)
                    tintColor = if (csl != null) ov6.G(csl.defaultColor) else ym2.b.getUnspecified_0d7_KjU()
                }
            } else {
                tintColor = ym2.b.getUnspecified_0d7_KjU()
            }
            // Index 6 holds the tint mode as an Int, -1 when absent. Only 3, 9, 14, 15 and 16
            // select their own blend mode (SrcOver, SrcAtop, Modulate, Screen, Plus); -1, 5 and
            // every other value fall back to SrcIn.
            val mode = typedArray.getInt(6, -1)
            vectorParser.b(typedArray.changingConfigurations)
            val blendMode = when (mode) {
                -1 -> m61.a.getSrcIn_0nO6VwU()
                3 -> m61.a.getSrcOver_0nO6VwU()
                5 -> m61.a.getSrcIn_0nO6VwU()
                9 -> m61.a.getSrcAtop_0nO6VwU()
                14 -> m61.a.getModulate_0nO6VwU()
                15 -> m61.a.getScreen_0nO6VwU()
                16 -> m61.a.getPlus_0nO6VwU()
                else -> m61.a.getSrcIn_0nO6VwU()
            }
            // Worked example: a default width stored as 72 px on a screen of density 3.0 gives 72
            // / 3.0 = 24 dp. A missing width stays 0 dp.
            val widthDp = defaultWidth / resources.displayMetrics.density
            val heightDp = defaultHeight / resources.displayMetrics.density
            // The root's typed array is recycled here, before the loop, so nothing after this line
            // may read typedArray; each nested tag obtains and recycles its own.
            typedArray.recycle()
            val imageVectorBuilder = nh7(
                null, widthDp, heightDp, viewportWidth, viewportHeight, tintColor, blendMode, autoMirror, 1
            )
            // Clip paths open an implicit group that is closed together with the enclosing group
            var unusedDepth = 0
            // Event codes are the XmlPullParser constants 1 END_DOCUMENT, 2 START_TAG and 3
            // END_TAG. The loop stops at the end of the document, or at an end tag seen while
            // depth is below 1. Its first pass handles the root vector start tag itself, which
            // matches no branch below and so changes nothing.
            while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                // Event type and tag names are read from vectorParser.a, the hv built from parser
                // above, while the loop advances parser itself at the bottom.
                val nextParser: XmlPullParser = vectorParser.a
                val eventType = nextParser.eventType
                val groupStack = imageVectorBuilder.i
                // Among non-start events only an end tag named group acts; end tags of path,
                // clip-path and vector, and any text events, fall straight through to
                // parser.next().
                if (eventType != 2) {
                    // On a group end tag the counter grows by one for the group itself, and that
                    // many entries are popped, each attached to the entry beneath it. Example:
                    // <group><clip-path/><path/></group> pushes G, then clip entry C with the
                    // counter at 1, and adds the path to C. The clip-path end tag is ignored.
                    // </group> raises the counter to 2, pops C into G and G into the entry below,
                    // then resets the counter to 0.
                    if (eventType == 3 && "group" == nextParser.name) {
                        unusedDepth++
                        for (index in 0 until unusedDepth) {
                            // The builder's k flag is tested before every stack change, and when
                            // it is set vm7.b receives the single-use message; the same guard
                            // precedes the group push, the path add and the clip-path push.
                            if (imageVectorBuilder.k) {
                                vm7.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            // The popped mh7 passes all ten of its fields in order into a ueg,
                            // which is appended to the j list of the mh7 that g01.m(groupStack, 1)
                            // returns.
                            val child = groupStack.removeAt(groupStack.size - 1) as mh7
                            (g01.m(groupStack, 1) as mh7).j.add(
                                ueg(child.a, child.b, child.c, child.d, child.e, child.f, child.g, child.h, child.i, child.j)
                            )
                        }
                        unusedDepth = 0
                    }
                } else {
                    val tagName = nextParser.name
                    if (tagName != null) {
                        val pathParser = vectorParser.c
                        when (tagName) {
                            "group" -> {
                                // Group defaults: rotation 0, pivots 0, scale 1 on each axis,
                                // translation 0, and an empty string for a missing name. Pivots
                                // are read straight from indices 1 and 2 without a named lookup,
                                // unlike rotation, scale and translation. The typed array is
                                // recycled before the push, and the group starts with veg.a as its
                                // clip data, since clipping comes from separate clip-path entries.
                                val groupAttr = ayb.l(resources, theme, attrs, f49.c_2)
                                vectorParser.b(groupAttr.changingConfigurations)
                                val rotate = vectorParser.a(groupAttr, "rotation", 5, 0.0f)
                                val pivotX = groupAttr.getFloat(1, 0.0f)
                                vectorParser.b(groupAttr.changingConfigurations)
                                val pivotY = groupAttr.getFloat(2, 0.0f)
                                vectorParser.b(groupAttr.changingConfigurations)
                                val scaleX = vectorParser.a(groupAttr, "scaleX", 3, 1.0f)
                                val scaleY = vectorParser.a(groupAttr, "scaleY", 4, 1.0f)
                                val translateX = vectorParser.a(groupAttr, "translateX", 6, 0.0f)
                                val translateY = vectorParser.a(groupAttr, "translateY", 7, 0.0f)
                                val groupName = groupAttr.getString(0)
                                vectorParser.b(groupAttr.changingConfigurations)
                                val name = groupName ?: ""
                                groupAttr.recycle()
                                val clipPathData = veg.a
                                if (imageVectorBuilder.k) {
                                    vm7.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                groupStack.add(
                                    mh7(name, rotate, pivotX, pivotY, scaleX, scaleY, translateX, translateY, clipPathData, 512)
                                )
                            }

                            "path" -> {
                                val pathAttr = ayb.l(resources, theme, attrs, f49.d_2)
                                vectorParser.b(pathAttr.changingConfigurations)
                                // Presence of pathData is checked on the raw XML attribute in the
                                // android namespace, not on the typed array, and the
                                // IllegalArgumentException is not caught in this function. The
                                // typed value read from index 2 can still be null, and then the
                                // path gets veg.a as its nodes.
                                if (nextParser.getAttributeValue(
                                        "http://schemas.android.com/apk/res/android",
                                        "pathData"
                                    ) == null
                                ) {
                                    throw IllegalArgumentException("No path data available")
                                }
                                val pathName = pathAttr.getString(0)
                                vectorParser.b(pathAttr.changingConfigurations)
                                val name = pathName ?: ""
                                val pathString = pathAttr.getString(2)
                                vectorParser.b(pathAttr.changingConfigurations)
                                val pathNodes: List<*>
                                if (pathString == null) {
                                    pathNodes = veg.a
                                } else {
                                    val nodes = ArrayList<Any?>()
                                    pathNodes = nodes
                                    // pathParser.A fills the new list passed to it, and that same
                                    // list object becomes the path's nodes.
                                    pathParser.A(pathString, nodes)
                                }
                                val fillColor = ayb.h(pathAttr, nextParser, theme, "fillColor", 1)
                                vectorParser.b(pathAttr.changingConfigurations)
                                val fillAlpha = vectorParser.a(pathAttr, "fillAlpha", 12, 1.0f)
                                // The cap is -1 when ayb.j does not report strokeLineCap; 0 gives
                                // Butt, 1 Round and 2 Square, while -1 or any other value keeps
                                // the Butt default.
                                val cap = if (!ayb.j(nextParser, "strokeLineCap")) {
                                    -1
                                } else {
                                    pathAttr.getInt(8, -1)
                                }
                                vectorParser.b(pathAttr.changingConfigurations)
                                val strokeCaps = tpe.a
                                var strokeCap = strokeCaps.getButt_KaPHkGw()
                                when (cap) {
                                    0 -> strokeCap = strokeCaps.getButt_KaPHkGw()
                                    1 -> strokeCap = strokeCaps.getRound_KaPHkGw()
                                    2 -> strokeCap = strokeCaps.getSquare_KaPHkGw()
                                }
                                // Join mapping: 0 Miter, 1 Round, 2 Bevel; when strokeLineJoin is
                                // absent (-1) or holds another value, the join stays Bevel.
                                val join = if (!ayb.j(nextParser, "strokeLineJoin")) {
                                    -1
                                } else {
                                    pathAttr.getInt(9, -1)
                                }
                                vectorParser.b(pathAttr.changingConfigurations)
                                val strokeJoins = vpe.a
                                var strokeJoin = strokeJoins.getBevel_LxFBmk8()
                                when (join) {
                                    0 -> strokeJoin = strokeJoins.getMiter_LxFBmk8()
                                    1 -> strokeJoin = strokeJoins.getRound_LxFBmk8()
                                    2 -> strokeJoin = strokeJoins.getBevel_LxFBmk8()
                                }
                                // Defaults when attributes are absent: miter limit 1, fill and
                                // stroke alpha 1, stroke width 1, trim end 1, trim offset 0 and
                                // trim start 0.
                                val miter = vectorParser.a(pathAttr, "strokeMiterLimit", 10, 1.0f)
                                val strokeColor = ayb.h(pathAttr, nextParser, theme, "strokeColor", 3)
                                vectorParser.b(pathAttr.changingConfigurations)
                                val strokeAlpha = vectorParser.a(pathAttr, "strokeAlpha", 11, 1.0f)
                                val strokeLineWidth = vectorParser.a(pathAttr, "strokeWidth", 4, 1.0f)
                                val trimPathEnd = vectorParser.a(pathAttr, "trimPathEnd", 6, 1.0f)
                                val trimPathOffset = vectorParser.a(pathAttr, "trimPathOffset", 7, 0.0f)
                                val trimPathStart = vectorParser.a(pathAttr, "trimPathStart", 5, 0.0f)
                                // A fillType of 0, which is also the value when the attribute is
                                // absent, selects NonZero; any other integer selects EvenOdd.
                                val fillType = if (!ayb.j(nextParser, "fillType")) 0 else pathAttr.getInt(13, 0)
                                vectorParser.b(pathAttr.changingConfigurations)
                                pathAttr.recycle()

                                // A brush is built only when the color result carries a Shader in
                                // c or a nonzero color int in b. A Shader wins and is wrapped in
                                // sd1; otherwise the int goes through ov6.G into an lde. A color
                                // int of 0 with no Shader gives a null brush, while 0xFF000000 is
                                // nonzero and yields an opaque black lde. The stroke below follows
                                // the same rule.
                                val fillShader = fillColor.c as Shader?
                                val fillBrush: jd1? = if (fillShader != null || fillColor.b != 0) {
                                    if (fillShader != null) sd1(fillShader) else lde(ov6.G(fillColor.b))
                                } else {
                                    null
                                }
                                val strokeShader = strokeColor.c as Shader?
                                val strokeBrush: jd1? = if (strokeShader != null || strokeColor.b != 0) {
                                    if (strokeShader != null) sd1(strokeShader) else lde(ov6.G(strokeColor.b))
                                } else {
                                    null
                                }
                                val fillTypes = bkb.a
                                val newFillType = if (fillType == 0) {
                                    fillTypes.getNonZero_Rg_k1Os()
                                } else {
                                    fillTypes.getEvenOdd_Rg_k1Os()
                                }
                                if (imageVectorBuilder.k) {
                                    vm7.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                (g01.m(groupStack, 1) as mh7).j.add(
                                    zeg(
                                        name, pathNodes, newFillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha,
                                        strokeLineWidth, strokeCap, strokeJoin, miter, trimPathStart, trimPathEnd,
                                        trimPathOffset
                                    )
                                )
                            }

                            "clip-path" -> {
                                // A clip-path reads its name from index 0 and its path string from
                                // index 1, then pushes an mh7 with rotation 0, pivots 0, scale 1
                                // and translation 0 carrying the parsed clip data. Paths that
                                // follow are added to this entry, and the counter increment makes
                                // the enclosing group's end tag pop it as well.
                                val clipPathAttr = ayb.l(resources, theme, attrs, f49.e)
                                vectorParser.b(clipPathAttr.changingConfigurations)
                                val clipPathName = clipPathAttr.getString(0)
                                vectorParser.b(clipPathAttr.changingConfigurations)
                                val name = clipPathName ?: ""
                                val clipPathString = clipPathAttr.getString(1)
                                vectorParser.b(clipPathAttr.changingConfigurations)
                                val clipPathData: List<*>
                                if (clipPathString == null) {
                                    clipPathData = veg.a
                                } else {
                                    val nodes = ArrayList<Any?>()
                                    pathParser.A(clipPathString, nodes)
                                    clipPathData = nodes
                                }
                                clipPathAttr.recycle()
                                if (imageVectorBuilder.k) {
                                    vm7.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                groupStack.add(mh7(name, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData, 512))
                                unusedDepth++
                            }
                        }
                    }
                }
                // The parser advances only here, after the current event is handled; an exception
                // thrown above leaves parser on the tag that caused it.
                parser.next()
            }

            // b() is called once here on the builder; rememberImageVector keeps only the a field
            // of the returned qh7.
            return qh7(imageVectorBuilder.b(), configFlags)
        }

        /**
         * Maps the file behind a content Uri into memory read-only, covering offset 0 up to the
         * channel's size. Returns null when openFileDescriptor returns null or any IOException
         * occurs, FileNotFoundException included; other exceptions propagate. Both use blocks
         * close the stream and the descriptor before returning. The MappedByteBuffer stays usable
         * afterwards, because a file-channel mapping does not depend on the channel staying open.
         */
        @JvmStatic
        fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                contentResolver
                    .openFileDescriptor(uri, "r", null)?.use { fileDescriptor ->
                        FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                            val fileChannel = inputStream.channel
                            fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                        }
                    }
            } catch (exception: IOException) {
                null
            }
        }

        /**
         * Membership uses reference identity (===), not equals and hashCode: two equal but
         * distinct String objects are both kept, and one object added twice is stored once.
         */
        @JvmStatic
        fun newIdentitySet(): MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())

        /**
         * The state comes from b7c.q with an empty key array, ydd's saver and zdd.INSTANCE. Its c
         * field is then overwritten with u.j(eed.a) on every call, not only when the state is
         * first created.
         */
        @JvmStatic
        fun rememberColorPickerState(composer: j03): ydd {
            val u = composer as u03
            u.W(-796079677)
            val state = b7c.q(arrayOf<Any>(), ydd.e.getSaver(), null, zdd.INSTANCE, u, 3072, 4) as ydd
            state.c = u.j(eed.a) as bed
            u.p(false)
            return state
        }

        /**
         * Removes from set every element that occurs in collection and reports whether set
         * changed. A hia is first replaced by its elementSet(), so repeated occurrences are
         * checked once. When the collection is a Set strictly larger than set, the loop runs over
         * set and calls contains() on the larger one, so work scales with the smaller side: a
         * 3-element set against a 1000-element set costs 3 lookups. Otherwise each element of
         * collection goes to set.remove. An empty collection returns false.
         */
        @JvmStatic
        fun removeAllElements(collection: Collection<Any?>, set: MutableSet<Any?>): Boolean {
            var coll: Collection<Any?> = collection
            if (coll is hia<*>) {
                coll = (coll as hia<*>).elementSet()
            }
            var removed = false
            // Equal sizes take the second loop, and so does any collection that is not a Set; the
            // first loop needs set's iterator to support remove().
            if (coll is Set<*> && coll.size > set.size) {
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    if (coll.contains(iterator.next())) {
                        iterator.remove()
                        removed = true
                    }
                }
                return removed
            }
            for (element in coll) {
                // The non-short-circuit or makes set.remove run for every element even after
                // removed is true; a duplicate element just returns false on its second removal.
                removed = removed or set.remove(element)
            }
            return removed
        }

        /**
         * Returns the new packed point, width and height of an unrotated box after one of its four
         * corners is dragged. handleCenter is decoded with Float.fromBits as the box's left x
         * (high 32 bits) and top y (low 32 bits). rawHandleCenter packs the drag offset the same
         * way. Any other side, Top, Left, Right and Bottom included, gives the zero point with
         * width and height 0. No result is clamped: dragging a corner past the opposite one yields
         * a negative width or height.
         */
        @JvmStatic
        fun cornerHandleInfo(
            side: AnchorPosition,
            handleCenter: Long,
            selectedWidth: Float,
            selectedHeight: Float,
            rawHandleCenter: Long,
        ): Triple<l2b, Float, Float> {
            val left = Float.fromBits((handleCenter shr 32).toInt())
            val top = Float.fromBits((handleCenter and 0xffffffffL).toInt())
            val half = 2f
            val centerX = selectedWidth / half + left
            val centerY = selectedHeight / half + top
            val dragX = Float.fromBits((rawHandleCenter shr 32).toInt())
            val dragY = Float.fromBits((rawHandleCenter and 0xffffffffL).toInt())
            return when (side) {
                // Worked example for all four corners: left 10, top 20, width 100, height 50, so
                // centerX 60 and centerY 45, dragged by (10, 5). TopLeft moves the corner to (20,
                // 25), giving width 110 - 20 = 90 and height 70 - 25 = 45, and the point (60 - 45,
                // 45 - 22.5) = (15, 22.5).
                AnchorPosition.TopLeft -> {
                    val handleX = dragX + left
                    val handleY = dragY + top
                    val newHandleWidth = left + selectedWidth - handleX
                    val newHandleHeight = top + selectedHeight - handleY
                    val newCenterX = centerX - newHandleWidth / half
                    val newCenterY = centerY - newHandleHeight / half
                    // Packing mirrors the decoding: x's raw bits go into the high half, and y's
                    // raw bits are masked to the low 32 bits so that sign extension of a negative
                    // y's bits cannot overwrite x.
                    val newHandleCenter = l2b(
                        (newCenterX.toRawBits().toLong() shl 32) or (newCenterY.toRawBits().toLong() and 0xffffffffL)
                    )
                    Triple(newHandleCenter, newHandleWidth, newHandleHeight)
                }

                // TopRight moves the right edge by the x drag and the top edge by the y drag:
                // width 100 + 10 = 110, height 70 - 25 = 45, point (60 - 55, 45 - 22.5) = (5,
                // 22.5).
                AnchorPosition.TopRight -> {
                    val handleX = dragX + (left + selectedWidth)
                    val handleY = dragY + top
                    val newHandleWidth = handleX - left
                    val newHandleHeight = top + selectedHeight - handleY
                    val newCenterX = centerX - newHandleWidth / half
                    val newCenterY = centerY - newHandleHeight / half
                    val newHandleCenter = l2b(
                        (newCenterX.toRawBits().toLong() shl 32) or (newCenterY.toRawBits().toLong() and 0xffffffffL)
                    )
                    Triple(newHandleCenter, newHandleWidth, newHandleHeight)
                }

                // BottomLeft moves the left edge by the x drag and the bottom edge by the y drag:
                // width 10 - 20 + 100 = 90, height 75 - 70 + 50 = 55, point (60 - 45, 45 - 27.5) =
                // (15, 17.5).
                AnchorPosition.BottomLeft -> {
                    val bottom = top + selectedHeight
                    val handleX = dragX + left
                    val handleY = dragY + bottom
                    val handleWidth = left - handleX + selectedWidth
                    val handleHeight = handleY - bottom + selectedHeight
                    val newCenterX = centerX - handleWidth / half
                    val newCenterY = centerY - handleHeight / half
                    val handleCenterPoint = l2b(
                        (newCenterX.toRawBits().toLong() shl 32) or (newCenterY.toRawBits().toLong() and 0xffffffffL)
                    )
                    Triple(handleCenterPoint, handleWidth, handleHeight)
                }

                // BottomRight takes the old sizes plus the drag, 110 and 55. Its point scales the
                // half-size by the growth ratio: 60 - 50 * (110 / 100) = 5 and 45 - 25 * (55 / 50)
                // = 17.5. A selectedWidth or selectedHeight of 0 divides by zero here, giving an
                // infinite or NaN coordinate.
                AnchorPosition.BottomRight -> {
                    val newHandleWidth = dragX + selectedWidth
                    val newHandleHeight = dragY + selectedHeight
                    val newCenterX = centerX - (centerX - left) * (newHandleWidth / selectedWidth)
                    val newCenterY = centerY - (centerY - top) * (newHandleHeight / selectedHeight)
                    val newHandleCenter = l2b(
                        (newCenterX.toRawBits().toLong() shl 32) or (newCenterY.toRawBits().toLong() and 0xffffffffL)
                    )
                    Triple(newHandleCenter, newHandleWidth, newHandleHeight)
                }

                else -> Triple(l2b(l2b.b.getZero_F1C5BW0()), 0.0f, 0.0f)
            }
        }

        /**
         * Routes each side to a rotated helper by the corner that moves: Top and Left use the
         * top-left helper, Right the top-right one, Bottom the bottom-right one, and each corner
         * its own; only BottomLeft is computed inline. rotate is in degrees and is converted with
         * Math.toRadians. Any other side gives the zero point with size 0.
         */
        @JvmStatic
        fun rotatedHandleInfo(
            side: AnchorPosition,
            handleCenter: Long,
            selectedWidth: Float,
            selectedHeight: Float,
            rawHandleCenter: Long,
            rotate: Float,
        ): Triple<l2b, Float, Float> {
            return when (side) {
                AnchorPosition.Top -> rotatedTopLeftHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                AnchorPosition.Right -> rotatedTopRightHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                AnchorPosition.Left -> rotatedTopLeftHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                AnchorPosition.Bottom -> rotatedBottomRightHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                AnchorPosition.TopLeft -> rotatedTopLeftHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                AnchorPosition.TopRight -> rotatedTopRightHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                // BottomLeft keeps the corner (left + width, top) fixed and moves the corner at
                // (left, top + height) by the drag. Both go through rotatePoint about the old
                // center with angleRad, then back through rotatePoint with -angleRad about the
                // midpoint of the two results. The packed point takes x from the moved corner and
                // y from the fixed one. Width is fixed x minus moved x, and height is moved y
                // minus fixed y.
                AnchorPosition.BottomLeft -> {
                    val angleRad = Math.toRadians(rotate.toDouble())
                    val left = Float.fromBits((handleCenter shr 32).toInt())
                    val top = Float.fromBits((handleCenter and 0xffffffffL).toInt())
                    val half = 2f
                    val centerX = selectedWidth / half + left
                    val centerY = selectedHeight / half + top
                    val draggedX = Float.fromBits((rawHandleCenter shr 32).toInt()) + left
                    val draggedY = Float.fromBits((rawHandleCenter and 0xffffffffL).toInt()) + (top + selectedHeight)
                    val fixedX = left + selectedWidth
                    val fixedCorner = ThemeUtils.rotatePoint(fixedX, top, centerX, centerY, angleRad)
                    val movedCorner = ThemeUtils.rotatePoint(draggedX, draggedY, centerX, centerY, angleRad)
                    val midX = (fixedCorner.x + movedCorner.x) / half
                    val midY = (fixedCorner.y + movedCorner.y) / half
                    val fixedOriginal = ThemeUtils.rotatePoint(fixedCorner.x, fixedCorner.y, midX, midY, -angleRad)
                    val movedOriginal = ThemeUtils.rotatePoint(movedCorner.x, movedCorner.y, midX, midY, -angleRad)
                    val newCenter = l2b(
                        (movedOriginal.x.toRawBits().toLong() shl 32) or
                            (0xffffffffL and fixedOriginal.y.toRawBits().toLong())
                    )
                    Triple(newCenter, fixedOriginal.x - movedOriginal.x, movedOriginal.y - fixedOriginal.y)
                }

                AnchorPosition.BottomRight -> rotatedBottomRightHandleInfo(handleCenter, selectedWidth, selectedHeight, rawHandleCenter, rotate)
                else -> Triple(l2b(l2b.b.getZero_F1C5BW0()), 0.0f, 0.0f)
            }
        }

        /**
         * Keeps the corner (left, top) fixed and moves (left + width, top + height) by the drag,
         * using the same two-stage rotatePoint mapping as the other rotated helpers. The packed
         * point is the fixed corner's x and y; the operands of the bit-or only appear in the other
         * order. Width and height are moved minus fixed on each axis, so a drag past the fixed
         * corner gives a negative size.
         */
        @JvmStatic
        fun rotatedBottomRightHandleInfo(
            handleCenter: Long,
            selectedWidth: Float,
            selectedHeight: Float,
            rawHandleCenter: Long,
            rotate: Float,
        ): Triple<l2b, Float, Float> {
            val angleRad = Math.toRadians(rotate.toDouble())
            val left = Float.fromBits((handleCenter shr 32).toInt())
            val top = Float.fromBits((handleCenter and 0xffffffffL).toInt())
            val half = 2f
            val centerX = selectedWidth / half + left
            val centerY = selectedHeight / half + top
            val right = left + selectedWidth
            val draggedX = Float.fromBits((rawHandleCenter shr 32).toInt()) + right
            val bottom = top + selectedHeight
            val draggedY = Float.fromBits((rawHandleCenter and 0xffffffffL).toInt()) + bottom
            val fixedCorner = ThemeUtils.rotatePoint(left, top, centerX, centerY, angleRad)
            val movedCorner = ThemeUtils.rotatePoint(draggedX, draggedY, centerX, centerY, angleRad)
            val midX = (fixedCorner.x + movedCorner.x) / half
            val midY = (fixedCorner.y + movedCorner.y) / half
            val fixedOriginal = ThemeUtils.rotatePoint(fixedCorner.x, fixedCorner.y, midX, midY, -angleRad)
            val movedOriginal = ThemeUtils.rotatePoint(movedCorner.x, movedCorner.y, midX, midY, -angleRad)
            val newCenter = l2b(
                (0xffffffffL and fixedOriginal.y.toRawBits().toLong()) or
                    (fixedOriginal.x.toRawBits().toLong() shl 32)
            )
            return Triple(newCenter, movedOriginal.x - fixedOriginal.x, movedOriginal.y - fixedOriginal.y)
        }

        /**
         * Keeps the corner (left + width, top + height) fixed and moves (left, top) by the drag;
         * the packed point is the moved corner's x and y, and both sizes are fixed minus moved.
         */
        @JvmStatic
        fun rotatedTopLeftHandleInfo(
            handleCenter: Long,
            selectedWidth: Float,
            selectedHeight: Float,
            rawHandleCenter: Long,
            rotate: Float,
        ): Triple<l2b, Float, Float> {
            val angleRad = Math.toRadians(rotate.toDouble())
            val left = Float.fromBits((handleCenter shr 32).toInt())
            val top = Float.fromBits((handleCenter and 0xffffffffL).toInt())
            val half = 2f
            val centerX = selectedWidth / half + left
            val centerY = selectedHeight / half + top
            val fixedX = left + selectedWidth
            val fixedY = top + selectedHeight
            val draggedX = Float.fromBits((rawHandleCenter shr 32).toInt()) + left
            val draggedY = Float.fromBits((rawHandleCenter and 0xffffffffL).toInt()) + top
            val movedCorner = ThemeUtils.rotatePoint(draggedX, draggedY, centerX, centerY, angleRad)
            val fixedCorner = ThemeUtils.rotatePoint(fixedX, fixedY, centerX, centerY, angleRad)
            val midX = (movedCorner.x + fixedCorner.x) / half
            val midY = (movedCorner.y + fixedCorner.y) / half
            val movedOriginal = ThemeUtils.rotatePoint(movedCorner.x, movedCorner.y, midX, midY, -angleRad)
            val fixedOriginal = ThemeUtils.rotatePoint(fixedCorner.x, fixedCorner.y, midX, midY, -angleRad)
            val newCenter = l2b(
                (movedOriginal.x.toRawBits().toLong() shl 32) or
                    (0xffffffffL and movedOriginal.y.toRawBits().toLong())
            )
            return Triple(newCenter, fixedOriginal.x - movedOriginal.x, fixedOriginal.y - movedOriginal.y)
        }

        /**
         * Keeps the corner (left, top + height) fixed and moves (left + width, top) by the drag.
         * The packed point takes x from the fixed corner and y from the moved one; width is moved
         * x minus fixed x, and height is fixed y minus moved y.
         */
        @JvmStatic
        fun rotatedTopRightHandleInfo(
            handleCenter: Long,
            selectedWidth: Float,
            selectedHeight: Float,
            rawHandleCenter: Long,
            rotate: Float,
        ): Triple<l2b, Float, Float> {
            val angleRad = Math.toRadians(rotate.toDouble())
            val left = Float.fromBits((handleCenter shr 32).toInt())
            val top = Float.fromBits((handleCenter and 0xffffffffL).toInt())
            val half = 2f
            val centerX = selectedWidth / half + left
            val centerY = selectedHeight / half + top
            val right = left + selectedWidth
            val draggedX = Float.fromBits((rawHandleCenter shr 32).toInt()) + right
            val draggedY = Float.fromBits((rawHandleCenter and 0xffffffffL).toInt()) + top
            val fixedY = top + selectedHeight
            val movedCorner = ThemeUtils.rotatePoint(draggedX, draggedY, centerX, centerY, angleRad)
            val fixedCorner = ThemeUtils.rotatePoint(left, fixedY, centerX, centerY, angleRad)
            val midX = (movedCorner.x + fixedCorner.x) / half
            val midY = (movedCorner.y + fixedCorner.y) / half
            val movedOriginal = ThemeUtils.rotatePoint(movedCorner.x, movedCorner.y, midX, midY, -angleRad)
            val fixedOriginal = ThemeUtils.rotatePoint(fixedCorner.x, fixedCorner.y, midX, midY, -angleRad)
            val newCenter = l2b(
                (0xffffffffL and movedOriginal.y.toRawBits().toLong()) or
                    (fixedOriginal.x.toRawBits().toLong() shl 32)
            )
            return Triple(newCenter, movedOriginal.x - fixedOriginal.x, fixedOriginal.y - movedOriginal.y)
        }

        /**
         * Returns the set itself when it is already an mi7 or a txd, and otherwise wraps it in a
         * new txd, so repeated calls on a result do not stack txd wrappers.
         */
        @JvmStatic
        fun wrapNavigableSet(set: NavigableSet<Any?>): NavigableSet<Any?> {
            if (set !is mi7<*>) {
                if (set is txd<*>) {
                    return set
                }
                return txd(set)
            }
            return set
        }

        /**
         * Returns the stored vector for drawable id, rebuilding it when invalid is true or the
         * stored value equals j03.a.getEmpty(). invalid combines the id's change bits and u.d(id)
         * with u.f on resources, theme and configuration. resources.getValue, with references
         * resolved, is used only for its changingConfigurations, which become loadImageVector's
         * configFlags.
         */
        @JvmStatic
        fun rememberImageVector(id: Int, composer: j03, changed: Int): ph7 {
            val u = composer as u03
            val context = u.j(LocalContext) as Context
            val resources = b6c.k(u)
            val theme = context.theme
            val configuration = resources.configuration
            // For the id slot, 0x30 bits equal to 32 make invalid true outright. Otherwise u.d(id)
            // is consulted only when (changed and 0x70) xor 0x30 exceeds 32. Example: a slot of 0
            // gives 0 xor 0x30 = 48 > 32, so u.d decides; a slot of 0x30 gives 0, so u.d is not
            // called and the id counts as unchanged.
            val invalid = (((changed and 0x70) xor 0x30) > 32 && u.d(id) || (changed and 0x30) == 32) or
                u.f(resources) or u.f(theme) or u.f(configuration)
            var cached = u.I()
            if (invalid || cached == j03.a.getEmpty()) {
                val value = TypedValue()
                resources.getValue(id, value, true)
                val parser = resources.getXml(id)
                // Skips events until the first START_TAG (2) or END_DOCUMENT (1); reaching the end
                // first means the resource has no root tag, and that throws. Stopping on the root
                // start tag is the position loadImageVector requires.
                var type = parser.next()
                while (type != 2 && type != 1) {
                    type = parser.next()
                }
                if (type != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                cached = loadImageVector(theme, resources, parser, value.changingConfigurations).a
                u.h0(cached)
            }
            return cached as ph7
        }

        /**
         * Builds the editor top bar: a box holding a row with Discard and Save text buttons, an
         * optional second row with undo and redo icon buttons when showUndoRedo is true, and an
         * element driven by w28.e for the reset action. That element's visibility is
         * resetVisible's current Boolean. cf5.d is given showReset and the bmf block, which is
         * rebuilt from resetVisible and showReset when showReset's slot reads changed. Each click
         * lambda is stored and rebuilt when context or its own callback changes.
         */
        @JvmStatic
        fun EditorTopBar(
            canUndo: Boolean,
            canRedo: Boolean,
            showReset: Boolean,
            showUndoRedo: Boolean,
            canSave: Boolean,
            modifier: hda?,
            onUndo: () -> Unit,
            onRedo: () -> Unit,
            onDiscard: () -> Unit,
            onReset: () -> Unit,
            onSave: () -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(-36837508)
            // Each argument gets a 3-bit slot i, filled with 4 << 3i when u.g or u.h returns true
            // for it and 2 << 3i otherwise. Slot 5 (0x30000) is the modifier and is pre-filled.
            // onSave gets its own slot in dirty1. The test passed to u.N is false only when bit 0
            // is clear and every slot has its 2-bit set. 0x12492493 picks bit 0 plus bit 3i + 1 of
            // each slot, and 306783378 (0x12492492) is that pattern without bit 0.
            val dirty = changed or (if (u.g(canUndo)) 4 else 2) or (if (u.g(canRedo)) 32 else 16) or
                (if (u.g(showReset)) 256 else 128) or (if (u.g(showUndoRedo)) 2048 else 1024) or
                (if (u.g(canSave)) 16384 else 8192) or 0x30000 or (if (u.h(onUndo)) 1048576 else 524288) or
                (if (u.h(onRedo)) 8388608 else 4194304) or (if (u.h(onDiscard)) 67108864 else 33554432) or
                (if (u.h(onReset)) 536870912 else 268435456)
            val dirty1 = if (u.h(onSave)) 4 else 2
            val currentModifier: hda?
            if (u.N(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 3) != 2)) {
                val defaultModifier = hda.S0
                val context = u.j(LocalContext) as Context
                val colors = (u.j(ze5.a) as xe9).a
                var visibleState = u.I()
                val composerCompanion = j03.a
                if (visibleState == composerCompanion.getEmpty()) {
                    visibleState = xxb.x(false)
                    u.h0(visibleState)
                }
                val resetVisible = visibleState as ika
                // Bits 0x380 are showReset's slot and 256 is its 4 value, so the bmf block is
                // rebuilt only when showReset was flagged or when nothing has been stored yet.
                val invalidEffect = (dirty and 0x380) == 256
                var effect = u.I()
                if (invalidEffect || effect == composerCompanion.getEmpty()) {
                    effect = bmf(resetVisible, showReset, null)
                    u.h0(effect)
                }
                val effectBlock = effect as Function2<*, *, *>
                // canSave's slot sits at bits 13 to 15 (16384 or 8192). Shifting right by 6 and
                // masking with 0x380 at the Save call turns it into 256 or 128 in
                // AppBarTextButton's enabled slot. That function then skips its own u.g probe,
                // because (changed and 0x180) is nonzero.
                val shiftedDirty = dirty shr 6
                cf5.d(u, showReset, effectBlock)
                val fullWidth = androidx.compose.foundation.layout.d.e(defaultModifier, 1.0f)
                val barModifier = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.f(fullWidth, 48f),
                    colors.a,
                    u69.g
                )
                val alignment = ci.a
                val boxPolicy = qa1.d(alignment.getCenter(), false)
                val boxKey = u.R
                val boxLocals = u.l()
                val boxModifier = hgi.E(u, barModifier)
                val resetState: qje = resetVisible
                val nodeFactory = qz2.a0
                val boxConstructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(boxConstructor)
                } else {
                    u.k0()
                }
                val boxSetter = bo2.z(nodeFactory, u, boxPolicy, u, boxLocals)
                if (u.Q || u.I() != boxKey) {
                    r4.w(boxKey, u, boxKey, boxSetter)
                }
                c6c.s(u, boxModifier, nodeFactory.getSetModifier())

                val actionsRowModifier = androidx.compose.foundation.layout.d.d(defaultModifier, 1.0f)
                val actionsRowPolicy = s5d.a(s90.g, alignment.getCenterVertically(), u, 54)
                val actionsRowKey = u.R
                val actionsRowLocals = u.l()
                val actionsRowMaterialized = hgi.E(u, actionsRowModifier)
                val actionsRowConstructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(actionsRowConstructor)
                } else {
                    u.k0()
                }
                val actionsRowSetter = bo2.A(nodeFactory, u, actionsRowPolicy, u, actionsRowLocals)
                if (u.Q || u.I() != actionsRowKey) {
                    r4.w(actionsRowKey, u, actionsRowKey, actionsRowSetter)
                }
                c6c.s(u, actionsRowMaterialized, nodeFactory.getSetModifier())
                val discard = o8c.r(u, string.media_editor_app_bar_discard)
                // 0xe000000 is onDiscard's slot and 67108864 its 4 value; the Save lambda below
                // checks dirty1's 0xe slot for 4 the same way.
                val invalidDiscard = u.h(context) or ((dirty and 0xe000000) == 67108864)
                var discardClick = u.I()
                if (invalidDiscard || discardClick == composerCompanion.getEmpty()) {
                    discardClick = og0(context, onDiscard, 4)
                    u.h0(discardClick)
                }
                var resetOffset = 0
                // Discard passes defaults 6, whose 4-bit makes AppBarTextButton replace the
                // enabled argument with false; Save passes defaults 2, so canSave is used as
                // given.
                AppBarTextButton(null, discard, false, discardClick as () -> Unit, 0, u, 6)
                val save = o8c.r(u, string.media_editor_app_bar_save)
                val invalidSave = ((dirty1 and 0xe) == 4) or u.h(context)
                var saveClick = u.I()
                if (invalidSave || saveClick == composerCompanion.getEmpty()) {
                    saveClick = og0(context, onSave, 5)
                    u.h0(saveClick)
                }
                AppBarTextButton(null, save, canSave, saveClick as () -> Unit, shiftedDirty and 0x380, u, 2)
                u.p(true)
                if (showUndoRedo) {
                    u.W(-1362203862)
                    val undoRowModifier = androidx.compose.foundation.layout.d.d(defaultModifier, 1.0f)
                    val undoRowPolicy = s5d.a(s90.e, alignment.getCenterVertically(), u, 54)
                    val undoRowKey = u.R
                    val undoRowLocals = u.l()
                    val undoRowMaterialized = hgi.E(u, undoRowModifier)
                    val undoRowConstructor = nodeFactory.getConstructor()
                    u.a0()
                    if (u.Q) {
                        u.k(undoRowConstructor)
                    } else {
                        u.k0()
                    }
                    val undoRowSetter = bo2.A(nodeFactory, u, undoRowPolicy, u, undoRowLocals)
                    if (u.Q || u.I() != undoRowKey) {
                        r4.w(undoRowKey, u, undoRowKey, undoRowSetter)
                    }
                    c6c.s(u, undoRowMaterialized, nodeFactory.getSetModifier())
                    val undoIcon = pmi.v(R.drawable.media_editor_undo, u, 0)
                    val undo = o8c.r(u, string.media_editor_app_bar_undo)
                    // onUndo's slot is 0x380000, with 4 value 1048576; onRedo's further down is
                    // 0x1c00000, with 4 value 8388608.
                    val invalidUndo = u.h(context) or ((dirty and 0x380000) == 1048576)
                    var undoClick = u.I()
                    if (invalidUndo || undoClick == composerCompanion.getEmpty()) {
                        undoClick = og0(context, onUndo, 6)
                        u.h0(undoClick)
                    }
                    // (dirty shl 6) and 0x380 moves canUndo's 4 or 2 up to 256 or 128,
                    // AppBarIconButton's enabled slot; for redo, shl 3 moves canRedo's 32 or 16 to
                    // that same place.
                    AppBarIconButton(undoIcon, undo, canUndo, null, undoClick as () -> Unit, u, (dirty shl 6) and 0x380)
                    dyb.d(u, androidx.compose.foundation.layout.d.r(defaultModifier, 8f))
                    val redoIcon = pmi.v(R.drawable.media_editor_redo, u, 0)
                    val redo = o8c.r(u, string.media_editor_app_bar_redo)
                    val invalidRedo = u.h(context) or ((dirty and 0x1c00000) == 8388608)
                    var redoClick = u.I()
                    if (invalidRedo || redoClick == composerCompanion.getEmpty()) {
                        redoClick = og0(context, onRedo, 7)
                        u.h0(redoClick)
                    }
                    AppBarIconButton(redoIcon, redo, canRedo, null, redoClick as () -> Unit, u, (dirty shl 3) and 0x380)
                    u.p(true)
                } else {
                    u.W(-1369928628)
                }
                u.p(false)
                if (showUndoRedo) {
                    u.W(94640925)
                    // qv6.A(38f, u) is truncated to Int for the offset passed into xqc; when undo
                    // and redo are hidden the offset stays 0.
                    resetOffset = qv6.A(38f, u).toInt()
                    u.p(false)
                } else {
                    u.W(-1361085911)
                    u.p(false)
                }
                w28.e(
                    resetState.getValue() as Boolean, null, androidx.compose.animation.c.f(null, 3),
                    androidx.compose.animation.c.g(null, 3), null,
                    of1.Z(-1209221410, u, xqc(resetOffset, 2, onReset)), u, 200064, 18
                )
                u.p(true)
                currentModifier = defaultModifier
            } else {
                u.Q()
                currentModifier = modifier
            }
            // When u.r() returns a scope, its d field receives an amf capturing every argument and
            // the original changed value rather than dirty, with currentModifier in place of
            // modifier. The later composable functions end with the same step, each with its own
            // capture class and its original change and defaults ints.
            val scope = u.r()
            if (scope != null) {
                scope.d = amf(
                    canUndo, canRedo, showReset, showUndoRedo, canSave, currentModifier, onUndo, onRedo, onDiscard,
                    onReset, onSave, changed
                )
            }
        }

        /**
         * Builds a row with Clear and Done text buttons over barModifier, whose background color
         * is (u.j(ze5.a) as xe9).a.a. Both buttons pass defaults 6, so AppBarTextButton uses false
         * for enabled on each.
         */
        @JvmStatic
        fun EditorConfirmBar(
            modifier: hda?,
            onClear: () -> Unit,
            onDone: () -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(-106767440)
            // The modifier slot is pre-filled with 6, whose 2-bit always matches. Mask 0x93 tests
            // bit 0 and the 2-bits of the modifier, onClear and onDone slots, and 146 (0x92) is
            // all three 2-bits with bit 0 clear, so only bit 0 and the two callbacks can make the
            // test true.
            val dirty = changed or 6 or (if (u.h(onClear)) 32 else 16) or (if (u.h(onDone)) 256 else 128)
            val currentModifier: hda?
            if (u.N(dirty and 1, (dirty and 0x93) != 146)) {
                currentModifier = hda.S0
                val context = u.j(LocalContext) as Context
                val background = androidx.compose.foundation.layout.d.e(
                    androidx.compose.foundation.a.b(currentModifier, (u.j(ze5.a) as xe9).a.a, u69.g),
                    1.0f
                )
                val barModifier = androidx.compose.foundation.layout.a.o(
                    androidx.compose.foundation.layout.d.f(background, 48f), 4f, 0.0f, 2
                )
                val rowPolicy = s5d.a(s90.g, ci.a.getCenterVertically(), u, 54)
                val rowKey = u.R
                val rowLocals = u.l()
                val rowMaterialized = hgi.E(u, barModifier)
                val nodeFactory = qz2.a0
                val constructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val rowSetter = bo2.A(nodeFactory, u, rowPolicy, u, rowLocals)
                if (u.Q || u.I() != rowKey) {
                    r4.w(rowKey, u, rowKey, rowSetter)
                }
                c6c.s(u, rowMaterialized, nodeFactory.getSetModifier())
                val clear = o8c.r(u, string.media_editor_app_bar_clear)
                // onClear's slot is 0x70 with 4 value 32, and onDone's is 0x380 with 256; each
                // click lambda is also rebuilt whenever u.h(context) is true.
                val invalidClear = ((dirty and 0x70) == 32) or u.h(context)
                var clearClick = u.I()
                val composerCompanion = j03.a
                if (invalidClear || clearClick == composerCompanion.getEmpty()) {
                    clearClick = og0(context, onClear, 8)
                    u.h0(clearClick)
                }
                AppBarTextButton(null, clear, false, clearClick as () -> Unit, 0, u, 6)
                val done = o8c.r(u, string.media_editor_app_bar_done)
                val invalidDone = ((dirty and 0x380) == 256) or u.h(context)
                var doneClick = u.I()
                if (invalidDone || doneClick == composerCompanion.getEmpty()) {
                    doneClick = og0(context, onDone, 9)
                    u.h0(doneClick)
                }
                AppBarTextButton(null, done, false, doneClick as () -> Unit, 0, u, 6)
                u.p(true)
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = ng1(currentModifier, onClear, onDone, changed, 14)
            }
        }

        /**
         * Shows one recent-color slot. For an index below recentColors.size, background takes that
         * entry's color (the ym2's a field), and circleDrawModifier is built around a wb0 lambda
         * bound to the callback, the list and the index. A higher index gets colors.i as
         * background, and a dhc given the circle shape, 0.5, 3, 3, a round cap and colors.j. index
         * must not be negative: a negative value passes the size test, and recentColors[index]
         * then throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun RecentColorItem(
            index: Int,
            recentColors: List<*>,
            modifier: hda?,
            onRecentColorClick: (Int) -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(-2090276038)
            // A slot is probed here only when the caller left its bits 0. RecentColorsRow fills
            // the recentColors, modifier and callback slots, so for its calls only u.d(index)
            // runs.
            var dirty = if ((changed and 6) == 0) {
                (if (u.d(index)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (u.h(recentColors)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (u.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (u.h(onRecentColorClick)) 2048 else 1024)
            }
            if (u.N(dirty and 1, (dirty and 0x493) != 1170)) {
                val colors = (u.j(ze5.a) as xe9).a
                val sized = androidx.compose.foundation.layout.d.m(modifier, 24f)
                val circle = k5d.a
                val background = androidx.compose.foundation.a.b(
                    wni.n(sized, circle),
                    if (index < recentColors.size) (recentColors[index] as ym2).a else colors.i,
                    u69.g
                )
                val circleDrawModifier: hda
                if (index < recentColors.size) {
                    u.W(1317989580)
                    val base = hda.S0
                    // The click lambda is rebuilt when the callback slot (0x1c00) reads 2048, when
                    // u.h(recentColors) is true, or when the index slot (0xe) reads 4.
                    val invalid = ((dirty and 0x1c00) == 2048) or u.h(recentColors) or ((dirty and 0xe) == 4)
                    var recentColorClick = u.I()
                    if (invalid || recentColorClick == j03.a.getEmpty()) {
                        recentColorClick = wb0(onRecentColorClick, recentColors, index, 3)
                        u.h0(recentColorClick)
                    }
                    circleDrawModifier = androidx.compose.foundation.c.c(
                        7, base, null, recentColorClick as Function0<*>, false
                    )
                    u.p(false)
                } else {
                    u.W(1318154903)
                    u.p(false)
                    val base = hda.S0
                    val borderColor = colors.j
                    val dash = 3f
                    val cap = tpe.a.getRound_KaPHkGw()
                    circleDrawModifier = androidx.compose.ui.draw.a.c(
                        base, dhc(circle, 0.5f, dash, dash, cap, borderColor)
                    )
                }
                qa1.a(background.then(circleDrawModifier), u, 0)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = i91(index, recentColors, modifier, onRecentColorClick, changed)
            }
        }

        /**
         * Builds an icon button from boxModifier, which starts at hda.S0 and ends with a
         * background of config.g in shape k5d.a. The box content is byb.d with the text and -70f,
         * plus an l52 lambda built from onClick, enabled, painter and config.
         */
        @JvmStatic
        fun AppBarIconButton(
            painter: dgb?,
            text: String?,
            enabled: Boolean,
            modifier: hda?,
            onClick: (() -> Unit)?,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(1266036345)
            var dirty = if ((changed and 6) == 0) {
                (if (u.h(painter)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (u.f(text)) 32 else 16)
            }
            // enabled is probed only when its 0x180 bits are 0, and 0xc00 fills the modifier slot
            // in every case; the test then compares dirty2 and 0x2493 against 9362, the 2-bits of
            // the five slots with bit 0 clear.
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (u.g(enabled)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (u.h(onClick)) 16384 else 8192)
            }
            val currentModifier: hda?
            if (u.N(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                currentModifier = hda.S0
                val config = (u.j(ze5.a) as xe9).a
                val boxModifier = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.a.d(
                        androidx.compose.foundation.layout.d.m(
                            androidx.compose.foundation.layout.a.n(currentModifier, 4f, 8f), 32f
                        ),
                        1.0f
                    ),
                    config.g,
                    k5d.a
                )
                val boxPolicy = qa1.d(ci.a.getCenter(), false)
                val boxKey = u.R
                val boxLocals = u.l()
                val boxMaterialized = hgi.E(u, boxModifier)
                val nodeFactory = qz2.a0
                val constructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val boxSetter = bo2.z(nodeFactory, u, boxPolicy, u, boxLocals)
                if (u.Q || u.I() != boxKey) {
                    r4.w(boxKey, u, boxKey, boxSetter)
                }
                c6c.s(u, boxMaterialized, nodeFactory.getSetModifier())
                byb.d(
                    text, null, -70f, of1.Z(-1950161164, u, l52(onClick, enabled, painter, config, 4)), u,
                    ((dirty2 shr 3) and 0xe) or 0xd80, 2
                )
                u.p(true)
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = ye3(painter, text, enabled, currentModifier, onClick, changed)
            }
        }

        /**
         * Shows hint in a qef style built from fontSize b7c.o(14), the normal weight, textColor
         * agf.b(u).e.b and letterSpacing b7c.n(-0.078), followed by a box filled with
         * backgroundColor in shape k5d.a(50). Only backgroundColor is probed, through u.e; hint's
         * slot keeps whatever the caller put in changed. Mask 0x13 against 18 (2 + 16) needs bit 0
         * clear, hint's 2-bit set and backgroundColor's slot reading 16.
         */
        @JvmStatic
        fun ColorSwatchLabel(hint: String?, backgroundColor: Long, composer: j03, changed: Int) {
            val u = composer as u03
            u.Y(-1308152251)
            val dirty = if ((changed and 0x30) == 0) {
                changed or (if (u.e(backgroundColor)) 32 else 16)
            } else {
                changed
            }
            if (u.N(dirty and 1, (dirty and 0x13) != 18)) {
                val start = ci.a.getStart()
                val base = hda.S0
                val columnPolicy = kq2.a(s90.c, start, u, 48)
                val columnKey = u.R
                val columnLocals = u.l()
                val columnMaterialized = hgi.E(u, base)
                val nodeFactory = qz2.a0
                val constructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val columnSetter = bo2.y(nodeFactory, u, columnPolicy, u, columnLocals)
                if (u.Q || u.I() != columnKey) {
                    r4.w(columnKey, u, columnKey, columnSetter)
                }
                c6c.s(u, columnMaterialized, nodeFactory.getSetModifier())
                val fontSize = b7c.o(14)
                val normal = nd6.b.getNormal()
                val textColor = agf.b(u).e.b
                val letterSpacing = b7c.n(-0.078)
                val style = qef(textColor, fontSize, normal, null, null, letterSpacing, null, null, 0, 0L, null, 16777080)
                dyb.b(
                    hint, null, 0L, null, null, null, null, null, null, null, null, 0, false, 0, null, style, null, u,
                    6, 0, 98302
                )
                dyb.d(u, androidx.compose.foundation.layout.d.f(base, 4f))
                qa1.a(
                    wni.n(
                        androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.f(
                                androidx.compose.foundation.layout.d.r(
                                    androidx.compose.foundation.layout.a.q(base, 2f, 0.0f, 0.0f, 0.0f, 14), 28f
                                ),
                                3f
                            ),
                            backgroundColor,
                            k5d.a(50)
                        ),
                        k5d.a(50)
                    ),
                    u,
                    0
                )
                u.p(true)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = cyd(hint, backgroundColor, changed)
            }
        }

        /**
         * Resolves text styling arguments and forwards them to ocf.b. Bits of defaults mark
         * omitted arguments: 1 text, 2 modifier, 4 color, 8 fontSize, 0x10 fontStyle, 0x20
         * fontWeight, 0x40 fontFamily, 0x80 letterSpacing, 0x100 textDecoration, 0x200 textAlign,
         * 0x400 lineHeight, 0x800 overflow, 0x1000 softWrap, 0x2000 maxLines, 0x4000 onTextLayout,
         * 0x8000 style, 0x10000 textSpec. The first ten have slots in dirty, the rest in dirty1.
         * Bit 1 only marks text's slot; no replacement text is supplied.
         */
        @JvmStatic
        fun ThemedText(
            text: String,
            modifier: hda?,
            color: Long,
            fontSize: lff?,
            fontStyle: dd6?,
            fontWeight: nd6?,
            fontFamily: vb6?,
            letterSpacing: lff?,
            textDecoration: e7f?,
            textAlign: y5f?,
            lineHeight: lff?,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: Function1<*, *>?,
            style: qef?,
            textSpec: d0g?,
            composer: j03,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(411056787)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (u.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (u.f(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && u.e(color)) 256 else 128)
            }
            val fontSizeDefault = defaults and 8
            var currentFontSize = fontSize
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (u.f(fontSize)) 2048 else 1024)
            }
            val fontStyleDefault = defaults and 0x10
            var currentFontStyle = fontStyle
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (u.f(fontStyle)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            var currentFontWeight = fontWeight
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (u.f(fontWeight)) 131072 else 65536)
            }
            val fontFamilyDefault = defaults and 0x40
            var currentFontFamily = fontFamily
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (u.f(fontFamily)) 1048576 else 524288)
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (u.f(letterSpacing)) 8388608 else 4194304)
            }
            val textDecorationDefault = defaults and 0x100
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (u.f(textDecoration)) 67108864 else 33554432)
            }
            val textAlignDefault = defaults and 0x200
            if (textAlignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (u.f(textAlign)) 536870912 else 268435456)
            }
            val lineHeightDefault = defaults and 0x400
            var dirty1 = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (u.f(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (u.d(overflow)) 32 else 16)
            }
            val softWrapDefault = defaults and 0x1000
            dirty1 = if (softWrapDefault != 0) {
                dirty1 or 0x180
            } else {
                if ((changed1 and 0x380) == 0) dirty1 or (if (u.g(softWrap)) 256 else 128) else dirty1
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (u.d(maxLines)) 2048 else 1024)
            }
            val onTextLayoutDefault = defaults and 0x4000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (u.h(onTextLayout)) 16384 else 8192)
            }
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x8000) != 0 || !u.f(style)) 65536 else 131072)
            }
            val textSpecDefault = defaults and 0x10000
            if (textSpecDefault != 0) {
                dirty1 = dirty1 or 0x180000
            } else if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if (u.f(textSpec)) 1048576 else 524288)
            }
            var currentColor = color
            var currentLetterSpacing = letterSpacing
            var currentTextDecoration = textDecoration
            var currentTextAlign = textAlign
            var currentLineHeight = lineHeight
            var currentOverflow = overflow
            var currentSoftWrap = softWrap
            var currentMaxLines = maxLines
            var currentOnTextLayout = onTextLayout
            var currentStyle = style
            var currentTextSpec = textSpec
            // The else branch, which fills defaults between u.S() and u.q() and calls ocf.b, runs
            // unless both masks match their fixed patterns and u.x() returns true.
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db6db) == 599186 && u.x()) {
                u.Q()
            } else {
                u.S()
                // On this path, where (changed and 1) is set and u.w() is false, no defaults are
                // filled in: every current value keeps the passed argument, and only the color and
                // style slots are cleared when those two were defaulted.
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 0x8000) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                } else {
                    // Defaults applied here: modifier hda.S0, color from u.j(i93.a), null for
                    // font, spacing, decoration, alignment, line height and textSpec, overflow
                    // Clip, softWrap true, maxLines Int.MAX_VALUE, onTextLayout bcf.INSTANCE, and
                    // style from u.j(ocf.a). Example: defaults 0x8008 leaves fontSize null and
                    // takes style from u.j(ocf.a).
                    if (modifierDefault != 0) {
                        currentModifier = hda.S0
                    }
                    if ((defaults and 4) != 0) {
                        currentColor = (u.j(i93.a) as ym2).a
                        dirty = dirty and 0x380.inv()
                    }
                    if (fontSizeDefault != 0) {
                        currentFontSize = null
                    }
                    if (fontStyleDefault != 0) {
                        currentFontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        currentFontWeight = null
                    }
                    if (fontFamilyDefault != 0) {
                        currentFontFamily = null
                    }
                    if (letterSpacingDefault != 0) {
                        currentLetterSpacing = null
                    }
                    if (textDecorationDefault != 0) {
                        currentTextDecoration = null
                    }
                    if (textAlignDefault != 0) {
                        currentTextAlign = null
                    }
                    if (lineHeightDefault != 0) {
                        currentLineHeight = null
                    }
                    if (overflowDefault != 0) {
                        currentOverflow = tdf.a.getClip_gIe3tQ8()
                    }
                    if (softWrapDefault != 0) {
                        currentSoftWrap = true
                    }
                    if (maxLinesDefault != 0) {
                        currentMaxLines = Int.MAX_VALUE
                    }
                    if (onTextLayoutDefault != 0) {
                        currentOnTextLayout = bcf.INSTANCE
                    }
                    if ((defaults and 0x8000) != 0) {
                        currentStyle = u.j(ocf.a) as qef
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if (textSpecDefault != 0) {
                        currentTextSpec = null
                    }
                }
                u.q()
                // Explicit values win over textSpec. fontSize falls back to textSpec.d, lineHeight
                // to textSpec.a, letterSpacing to textSpec.b and fontWeight to textSpec.c. The
                // three lff values end at Unspecified when textSpec is null too, while fontWeight
                // can stay null. Example: a null fontSize with a textSpec whose d holds 16 sp
                // yields 16 sp.
                val resolvedFontSize: Long
                if (currentFontSize != null) {
                    resolvedFontSize = currentFontSize.a
                } else {
                    val specFontSize = if (currentTextSpec != null) lff(currentTextSpec.d) else null
                    resolvedFontSize = specFontSize?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                val resolvedLineHeight: Long
                if (currentLineHeight != null) {
                    resolvedLineHeight = currentLineHeight.a
                } else {
                    val specLineHeight = if (currentTextSpec != null) lff(currentTextSpec.a) else null
                    resolvedLineHeight = specLineHeight?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                val resolvedLetterSpacing: Long
                if (currentLetterSpacing != null) {
                    resolvedLetterSpacing = currentLetterSpacing.a
                } else {
                    val specLetterSpacing = if (currentTextSpec != null) lff(currentTextSpec.b) else null
                    resolvedLetterSpacing = specLetterSpacing?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                var resolvedFontWeight: nd6? = null
                if (currentFontWeight == null) {
                    if (currentTextSpec != null) {
                        resolvedFontWeight = currentTextSpec.c
                    }
                } else {
                    resolvedFontWeight = currentFontWeight
                }
                // dirty and 0x7e38e3fe clears bit 0 and the fontSize (bits 10 to 12), fontWeight
                // (16 to 18) and letterSpacing (22 to 24) slots, the arguments passed in resolved
                // form. dirty1 and 0x1ff0 likewise leaves out lineHeight's bits 1 to 3. ocf.b
                // takes an extra 0 after maxLines, so shl 3 moves onTextLayout's bits 13 to 15 and
                // style's 16 to 18 up one slot.
                val shifted = dirty1 shl 3
                ocf.b(
                    text, currentModifier, currentColor, resolvedFontSize, currentFontStyle, resolvedFontWeight,
                    currentFontFamily, resolvedLetterSpacing, currentTextDecoration, currentTextAlign,
                    resolvedLineHeight, currentOverflow, currentSoftWrap, currentMaxLines, 0, currentOnTextLayout,
                    currentStyle, u, dirty and 0x7e38e3fe,
                    (dirty1 and 0x1ff0) or (shifted and 0x70000) or (shifted and 0x380000), 16384
                )
            }
            val scope = u.r() ?: return
            scope.d = ccf(
                text, currentModifier, currentColor, currentFontSize, currentFontStyle, currentFontWeight,
                currentFontFamily, currentLetterSpacing, currentTextDecoration, currentTextAlign, currentLineHeight,
                currentOverflow, currentSoftWrap, currentMaxLines, currentOnTextLayout, currentStyle, currentTextSpec,
                changed, changed1, defaults
            )
        }

        /**
         * Works like ThemedText for an annotated c20 text with an extra inlineContent argument, so
         * from 0x4000 the defaults bits move up one: 0x4000 inlineContent, 0x8000 onTextLayout,
         * 0x10000 style, 0x20000 textSpec. A defaulted color becomes Unspecified rather than a
         * value from u.j. A defaulted inlineContent becomes an empty map, and a supplied map is
         * never probed, so it sets no slot bits.
         */
        @JvmStatic
        fun ThemedAnnotatedText(
            text: c20,
            modifier: hda?,
            color: Long,
            fontSize: lff?,
            fontStyle: dd6?,
            fontWeight: nd6?,
            fontFamily: vb6?,
            letterSpacing: lff?,
            textDecoration: e7f?,
            textAlign: y5f?,
            lineHeight: lff?,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            inlineContent: Map<*, *>?,
            onTextLayout: Function1<*, *>?,
            style: qef?,
            textSpec: d0g?,
            composer: j03,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(1008559103)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (u.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (u.f(modifier)) 32 else 16)
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (u.e(color)) 256 else 128)
            }
            val fontSizeDefault = defaults and 8
            var currentFontSize = fontSize
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (u.f(fontSize)) 2048 else 1024)
            }
            val fontStyleDefault = defaults and 0x10
            var currentFontStyle = fontStyle
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (u.f(fontStyle)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            var currentFontWeight = fontWeight
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (u.f(fontWeight)) 131072 else 65536)
            }
            val fontFamilyDefault = defaults and 0x40
            var currentFontFamily = fontFamily
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (u.f(fontFamily)) 1048576 else 524288)
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (u.f(letterSpacing)) 8388608 else 4194304)
            }
            val textDecorationDefault = defaults and 0x100
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (u.f(textDecoration)) 67108864 else 33554432)
            }
            val textAlignDefault = defaults and 0x200
            if (textAlignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (u.f(textAlign)) 536870912 else 268435456)
            }
            val lineHeightDefault = defaults and 0x400
            var dirty1 = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (u.f(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (u.d(overflow)) 32 else 16)
            }
            val softWrapDefault = defaults and 0x1000
            dirty1 = if (softWrapDefault != 0) {
                dirty1 or 0x180
            } else {
                if ((changed1 and 0x380) == 0) dirty1 or (if (u.g(softWrap)) 256 else 128) else dirty1
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (u.d(maxLines)) 2048 else 1024)
            }
            val inlineContentDefault = defaults and 0x4000
            if (inlineContentDefault != 0) {
                dirty1 = dirty1 or 0x2000
            }
            val onTextLayoutDefault = defaults and 0x8000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if (u.h(onTextLayout)) 131072 else 65536)
            }
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && u.f(style)) 1048576 else 524288)
            }
            val textSpecDefault = defaults and 0x20000
            if (textSpecDefault != 0) {
                dirty1 = dirty1 or 0xc00000
            } else if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or (if (u.f(textSpec)) 8388608 else 4194304)
            }
            var currentColor = color
            var currentLetterSpacing = letterSpacing
            var currentTextDecoration = textDecoration
            var currentTextAlign = textAlign
            var currentLineHeight = lineHeight
            var currentOverflow = overflow
            var currentSoftWrap = softWrap
            var currentMaxLines = maxLines
            var currentInlineContent = inlineContent
            var currentOnTextLayout = onTextLayout
            var currentStyle = style
            var currentTextSpec = textSpec
            // Only a defaulted inline content map allows skipping
            if (inlineContentDefault == 16384 &&
                ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0x16db6db) == 4793490 && u.x())
            ) {
                u.Q()
            } else {
                u.S()
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = hda.S0
                    }
                    if (colorDefault != 0) {
                        currentColor = ym2.b.getUnspecified_0d7_KjU()
                    }
                    if (fontSizeDefault != 0) {
                        currentFontSize = null
                    }
                    if (fontStyleDefault != 0) {
                        currentFontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        currentFontWeight = null
                    }
                    if (fontFamilyDefault != 0) {
                        currentFontFamily = null
                    }
                    currentLetterSpacing = if (letterSpacingDefault != 0) null else letterSpacing
                    currentTextDecoration = if (textDecorationDefault != 0) null else textDecoration
                    currentTextAlign = if (textAlignDefault != 0) null else textAlign
                    currentLineHeight = if (lineHeightDefault != 0) null else lineHeight
                    currentOverflow = if (overflowDefault != 0) tdf.a.getClip_gIe3tQ8() else overflow
                    currentSoftWrap = if (softWrapDefault != 0) true else softWrap
                    if (maxLinesDefault != 0) {
                        currentMaxLines = Int.MAX_VALUE
                    }
                    currentInlineContent = if (inlineContentDefault != 0) emptyMap<Any?, Any?>() else inlineContent
                    currentOnTextLayout = if (onTextLayoutDefault != 0) zbf.INSTANCE else onTextLayout
                    if ((defaults and 0x10000) != 0) {
                        currentStyle = u.j(ocf.a) as qef
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    if (textSpecDefault != 0) {
                        currentTextSpec = null
                    }
                }
                u.q()
                val resolvedFontSize: Long
                if (currentFontSize != null) {
                    resolvedFontSize = currentFontSize.a
                } else {
                    val specFontSize = if (currentTextSpec != null) lff(currentTextSpec.d) else null
                    resolvedFontSize = specFontSize?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                val resolvedLineHeight: Long
                if (currentLineHeight != null) {
                    resolvedLineHeight = currentLineHeight.a
                } else {
                    val specLineHeight = if (currentTextSpec != null) lff(currentTextSpec.a) else null
                    resolvedLineHeight = specLineHeight?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                val resolvedLetterSpacing: Long
                if (currentLetterSpacing != null) {
                    resolvedLetterSpacing = currentLetterSpacing.a
                } else {
                    val specLetterSpacing = if (currentTextSpec != null) lff(currentTextSpec.b) else null
                    resolvedLetterSpacing = specLetterSpacing?.a ?: lff.b.getUnspecified_XSAIIZE()
                }
                var resolvedFontWeight: nd6? = null
                if (currentFontWeight == null) {
                    if (currentTextSpec != null) {
                        resolvedFontWeight = currentTextSpec.c
                    }
                } else {
                    resolvedFontWeight = currentFontWeight
                }
                val shifted = dirty1 shl 3
                // The same 0x7e38e3fe mask applies to dirty. From dirty1 the overflow, softWrap
                // and maxLines slots (0x70, 0x380, 0x1c00) stay put, and shl 3 moves
                // onTextLayout's bits 16 to 18 and style's 19 to 21 up one slot. 0x40000 writes
                // the 4 value into bits 16 to 18, inlineContent's slot in this call, so ocf.c
                // always sees it flagged.
                ocf.c(
                    text, currentModifier, currentColor, resolvedFontSize, currentFontStyle, resolvedFontWeight,
                    currentFontFamily, resolvedLetterSpacing, currentTextDecoration, currentTextAlign,
                    resolvedLineHeight, currentOverflow, currentSoftWrap, currentMaxLines, 0, currentInlineContent,
                    currentOnTextLayout, currentStyle, u, dirty and 0x7e38e3fe,
                    0x40000 or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00) or
                        (shifted and 0x380000) or (shifted and 0x1c00000),
                    16384
                )
            }
            val scope = u.r() ?: return
            scope.d = acf(
                text, currentModifier, currentColor, currentFontSize, currentFontStyle, currentFontWeight,
                currentFontFamily, currentLetterSpacing, currentTextDecoration, currentTextAlign, currentLineHeight,
                currentOverflow, currentSoftWrap, currentMaxLines, currentInlineContent, currentOnTextLayout,
                currentStyle, currentTextSpec, changed, changed1, defaults
            )
        }

        /**
         * Lays out RecentColorItem for indices 0 to 5 whatever the list length: shorter lists take
         * the out-of-range branch for the remaining slots, and entries past the sixth are not
         * shown. Then comes pv6.P with spacing.k and dividerModifier, and phb.k wired to
         * onColorPickerClick. The modifier slot is pre-filled with 0x30, and the row is built from
         * hda.S0.
         */
        @JvmStatic
        fun RecentColorsRow(
            recentColors: List<*>,
            modifier: hda?,
            onRecentColorClick: (Int) -> Unit,
            onColorPickerClick: () -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(2130750745)
            val dirty = changed or (if (u.h(recentColors)) 4 else 2) or 0x30 or
                (if (u.h(onRecentColorClick)) 256 else 128) or (if (u.h(onColorPickerClick)) 2048 else 1024)
            val currentModifier: hda?
            if (u.N(dirty and 1, (dirty and 0x493) != 1170)) {
                val base = hda.S0
                val spacing = (u.j(ze5.a) as xe9).a
                val rowModifier = androidx.compose.foundation.layout.d.d(base, 1.0f)
                val rowPolicy = s5d.a(s90.g, ci.a.getCenterVertically(), u, 54)
                val rowKey = u.R
                val rowLocals = u.l()
                val rowMaterialized = hgi.E(u, rowModifier)
                val nodeFactory = qz2.a0
                val constructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val rowSetter = bo2.A(nodeFactory, u, rowPolicy, u, rowLocals)
                if (u.Q || u.I() != rowKey) {
                    r4.w(rowKey, u, rowKey, rowSetter)
                }
                g01.A(nodeFactory, u, rowMaterialized, 1351901297)
                for (i in 0 until 6) {
                    val itemModifier = hda.S0
                    // shl 3 lines this function's slots up with RecentColorItem's: recentColors' 4
                    // or 2 becomes 32 or 16 in its 0x70 slot, and onRecentColorClick's 256 or 128
                    // becomes 2048 or 1024 in its 0x1c00 slot. 0x180 fills the modifier slot, and
                    // the index slot is left 0, so each item probes its own index.
                    val shifted = dirty shl 3
                    RecentColorItem(
                        i, recentColors, itemModifier, onRecentColorClick, u,
                        (shifted and 0x70) or 0x180 or (shifted and 0x1c00)
                    )
                }
                u.p(false)
                val dividerModifier = androidx.compose.foundation.layout.d.f(hda.S0, 20f)
                pv6.P(1, 54, 0, spacing.k, u, dividerModifier)
                // (dirty shr 9) and 0xe moves onColorPickerClick's 2048 or 1024 down to 4 or 2 in
                // phb.k's first slot.
                phb.k(onColorPickerClick, null, false, null, null, phb.i, u, ((dirty shr 9) and 0xe) or 0x30000, 30)
                u.p(true)
                currentModifier = base
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = we3(recentColors, currentModifier, onRecentColorClick, onColorPickerClick, changed, 9)
            }
        }

        /**
         * selectedFillType is compared through its ordinal with u.d, so only the enum position
         * counts. The vd1 content lambda captures the selected type, spacing, context and
         * callback, and qqd.b receives a modifier built from hda.S0 with 80 and 32.
         */
        @JvmStatic
        fun FillTypeSelector(
            modifier: hda?,
            selectedFillType: FillType,
            onFillTypeChange: (FillType) -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(1385119556)
            val dirty = changed or 6 or (if (u.d(selectedFillType.ordinal)) 32 else 16) or
                (if (u.h(onFillTypeChange)) 256 else 128)
            val currentModifier: hda?
            if (u.N(dirty and 1, (dirty and 0x93) != 146)) {
                val base = hda.S0
                val context = u.j(LocalContext) as Context
                val spacing = (u.j(ze5.a) as xe9).a
                qqd.b(
                    androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.d.r(base, 80f), 32f),
                    0.0f,
                    of1.Z(-981355057, u, vd1(selectedFillType, spacing, context, onFillTypeChange, 4)),
                    u,
                    384,
                    2
                )
                currentModifier = base
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = ng1(currentModifier, selectedFillType, onFillTypeChange, changed, 15)
            }
        }

        /**
         * Fills defaulted arguments: modifier hda.S0, shape u69.g, color from the dq2 at
         * u.j(hq2.a), content color hq2.b of the resolved color, no border and elevation 0. It
         * then adds elevation to the yz4 read from u.j(uf5.b). kmi.d receives both the content
         * color and that total along with the gue lambda. Content color is resolved after color,
         * so a defaulted content color follows a caller-supplied color. Example: an ambient 2 plus
         * elevation 4 gives a total of 6, and gue receives both 6 and 4.
         */
        @JvmStatic
        fun SurfaceContainer(
            modifier: hda?,
            shape: vyd?,
            color: Long,
            contentColor: Long,
            border: e81?,
            elevation: Float,
            content: Function2<*, *, *>?,
            composer: j03,
            changed: Int,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(1412203386)
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (u.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val shapeDefault = defaults and 2
            var currentShape = shape
            if (shapeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (u.f(shape)) 32 else 16)
            }
            // A defaulted color skips u.e and records 128, the unchanged value; contentColor below
            // does the same with 1024.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && u.e(color)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && u.e(contentColor)) 2048 else 1024)
            }
            val borderDefault = defaults and 0x10
            var currentBorder = border
            if (borderDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (u.f(border)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (u.c(elevation)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (u.h(content)) 1048576 else 524288)
            }
            var currentModifier: hda?
            var currentColor = color
            var currentContentColor = contentColor
            var currentElevation = elevation
            if (u.N(dirty and 1, (dirty and 0x92493) != 599186)) {
                u.S()
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                    currentModifier = modifier
                } else {
                    currentModifier = if (modifierDefault != 0) hda.S0 else modifier
                    if (shapeDefault != 0) {
                        currentShape = u69.g
                    }
                    if ((defaults and 4) != 0) {
                        currentColor = (u.j(hq2.a) as dq2).g()
                    }
                    if ((defaults and 8) != 0) {
                        currentContentColor = hq2.b(currentColor, u)
                    }
                    if (borderDefault != 0) {
                        currentBorder = null
                    }
                    if (elevationDefault != 0) {
                        currentElevation = 0f
                    }
                }
                u.q()
                val absoluteElevation = uf5.b
                val totalElevation = (u.j(absoluteElevation) as yz4).a + currentElevation
                kmi.d(
                    arrayOf(j93.a.a(ym2(currentContentColor)), absoluteElevation.a(yz4(totalElevation))),
                    of1.Z(
                        -1822160838, u,
                        gue(currentModifier, currentShape, currentColor, totalElevation, currentBorder, currentElevation, content)
                    ),
                    u,
                    56
                )
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = jue(
                    currentModifier, currentShape, currentColor, currentContentColor, currentBorder, currentElevation,
                    content, changed, defaults
                )
            }
        }

        /**
         * Uses SurfaceContainer's defaults and elevation sum, plus enabled defaulting to true and
         * interactionSource to null, and hands onClick, enabled and the interaction source to the
         * lue lambda. Defaults bits: 1 onClick, 2 modifier, 4 enabled, 8 shape, 0x10 color, 0x20
         * contentColor, 0x40 border, 0x80 elevation, 0x100 interactionSource, 0x200 content; bit 1
         * only marks onClick's slot.
         */
        @JvmStatic
        fun ClickableSurface(
            onClick: Function0<*>?,
            modifier: hda?,
            enabled: Boolean,
            shape: vyd?,
            color: Long,
            contentColor: Long,
            border: e81?,
            elevation: Float,
            interactionSource: uia?,
            content: Function2<*, *, *>?,
            composer: j03,
            changed: Int,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(1560876237)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (u.h(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (u.f(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            var currentEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (u.g(enabled)) 256 else 128)
            }
            val shapeDefault = defaults and 8
            var currentShape = shape
            if (shapeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (u.f(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && u.e(color)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && u.e(contentColor)) 131072 else 65536)
            }
            val borderDefault = defaults and 0x40
            if (borderDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (u.f(border)) 1048576 else 524288)
            }
            val elevationDefault = defaults and 0x80
            if (elevationDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (u.c(elevation)) 8388608 else 4194304)
            }
            val interactionSourceDefault = defaults and 0x100
            if (interactionSourceDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (u.f(interactionSource)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (u.h(content)) 536870912 else 268435456)
            }
            var currentColor = color
            var currentContentColor = contentColor
            var currentElevation = elevation
            val currentBorder: e81?
            val currentInteractionSource: uia?
            if (u.N(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                u.S()
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                    currentBorder = border
                    currentInteractionSource = interactionSource
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = hda.S0
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if (shapeDefault != 0) {
                        currentShape = u69.g
                    }
                    if ((defaults and 0x10) != 0) {
                        currentColor = (u.j(hq2.a) as dq2).g()
                    }
                    if ((defaults and 0x20) != 0) {
                        currentContentColor = hq2.b(currentColor, u)
                    }
                    currentBorder = if (borderDefault != 0) null else border
                    if (elevationDefault != 0) {
                        currentElevation = 0f
                    }
                    currentInteractionSource = if (interactionSourceDefault != 0) null else interactionSource
                }
                u.q()
                val absoluteElevation = uf5.b
                val totalElevation = (u.j(absoluteElevation) as yz4).a + currentElevation
                kmi.d(
                    arrayOf(j93.a.a(ym2(currentContentColor)), absoluteElevation.a(yz4(totalElevation))),
                    of1.Z(
                        2031491085, u,
                        lue(
                            currentModifier, currentShape, currentColor, totalElevation, currentBorder,
                            currentElevation, currentInteractionSource, currentEnabled, onClick, content
                        )
                    ),
                    u,
                    56
                )
            } else {
                u.Q()
                currentBorder = border
                currentInteractionSource = interactionSource
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = mue(
                    onClick, currentModifier, currentEnabled, currentShape, currentColor, currentContentColor,
                    currentBorder, currentElevation, currentInteractionSource, content, changed, defaults
                )
            }
        }

        /**
         * Adds a selected flag ahead of ClickableSurface's arguments, so every defaults bit moves
         * up one (4 modifier, 8 enabled, 0x10 shape, 0x20 color, 0x40 contentColor, 0x80 border,
         * 0x100 elevation, 0x200 interactionSource, 0x400 content). content's slot moves into
         * dirty1, and selected goes into the nue lambda with the resolved values.
         */
        @JvmStatic
        fun SelectableSurface(
            selected: Boolean,
            onClick: Function0<*>?,
            modifier: hda?,
            enabled: Boolean,
            customShape: vyd?,
            color: Long,
            contentColor: Long,
            border: e81?,
            elevation: Float,
            interactionSource: uia?,
            content: Function2<*, *, *>?,
            composer: j03,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(262027249)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (u.g(selected)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (u.h(onClick)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (u.f(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            var currentEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (u.g(enabled)) 2048 else 1024)
            }
            val shapeDefault = defaults and 0x10
            var shape = customShape
            if (shapeDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (u.f(customShape)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && u.e(color)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && u.e(contentColor)) 1048576 else 524288)
            }
            val borderDefault = defaults and 0x80
            if (borderDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (u.f(border)) 8388608 else 4194304)
            }
            val elevationDefault = defaults and 0x100
            if (elevationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (u.c(elevation)) 67108864 else 33554432)
            }
            val interactionSourceDefault = defaults and 0x200
            if (interactionSourceDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (u.f(interactionSource)) 536870912 else 268435456)
            }
            val dirty1 = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (u.h(content)) 4 else 2)
            } else {
                changed1
            }
            var currentColor = color
            var currentContentColor = contentColor
            var currentElevation = elevation
            val currentBorder: e81?
            val currentInteractionSource: uia?
            if (u.N(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                u.S()
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                    currentBorder = border
                    currentInteractionSource = interactionSource
                } else {
                    currentModifier = if (modifierDefault != 0) hda.S0 else currentModifier
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if (shapeDefault != 0) {
                        shape = u69.g
                    }
                    if ((defaults and 0x20) != 0) {
                        currentColor = (u.j(hq2.a) as dq2).g()
                    }
                    if ((defaults and 0x40) != 0) {
                        currentContentColor = hq2.b(currentColor, u)
                    }
                    currentBorder = if (borderDefault != 0) null else border
                    if (elevationDefault != 0) {
                        currentElevation = 0f
                    }
                    currentInteractionSource = if (interactionSourceDefault != 0) null else interactionSource
                }
                u.q()
                val absoluteElevation = uf5.b
                val totalElevation = (u.j(absoluteElevation) as yz4).a + currentElevation
                kmi.d(
                    arrayOf(j93.a.a(ym2(currentContentColor)), absoluteElevation.a(yz4(totalElevation))),
                    of1.Z(
                        -1391199439, u,
                        nue(
                            currentModifier, shape, currentColor, totalElevation, currentBorder, currentElevation,
                            selected, currentInteractionSource, currentEnabled, onClick, content
                        )
                    ),
                    u,
                    56
                )
            } else {
                u.Q()
                currentBorder = border
                currentInteractionSource = interactionSource
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = oue(
                    selected, onClick, currentModifier, currentEnabled, shape, currentColor, currentContentColor,
                    currentBorder, currentElevation, currentInteractionSource, content, changed, changed1, defaults
                )
            }
        }

        /**
         * changed comes before composer here, and defaults last. Only defaults bit 4 has an
         * effect: it replaces enabled with false and marks the modifier and enabled slots together
         * (0x1b0). The interaction source is the stored value, or g01.f(u) when nothing is stored.
         * pressedColor is ym2.b of spacing.c with 0.2 while the Boolean from i0c.h is true, and
         * transparent otherwise. contentPadding places horizontal 12 and vertical 10 in ueb's four
         * positions.
         */
        @JvmStatic
        fun AppBarTextButton(
            modifier: hda?,
            text: String?,
            enabled: Boolean,
            onClick: (() -> Unit)?,
            changed: Int,
            composer: j03,
            defaults: Int
        ) {
            val u = composer as u03
            u.Y(841499372)
            val dirty0 = if ((changed and 6) == 0) {
                (if (u.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            var dirty = dirty0 or 0x30
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty0 or 0x1b0
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (u.g(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (u.h(onClick)) 2048 else 1024)
            }
            var currentEnabled = enabled
            val currentModifier: hda?
            if (u.N(dirty and 1, (dirty and 0x493) != 1170)) {
                val defaultModifier = hda.S0
                if (enabledDefault != 0) {
                    currentEnabled = false
                }
                val spacing = (u.j(ze5.a) as xe9).a
                val remembered = u.I()
                val interactionSource = (if (remembered == j03.a.getEmpty()) g01.f(u) else remembered) as uia
                val pressedColor = if (i0c.h(interactionSource, u).getValue() as Boolean) {
                    ym2.b(spacing.c, 0.2f, 0.0f, 0.0f, 0.0f, 14)
                } else {
                    ym2.b.getTransparent_0d7_KjU()
                }
                val vertical = 10f
                val horizontal = 12f
                val contentPadding = ueb(horizontal, vertical, horizontal, vertical)
                // (dirty shr 9) and 0xe moves onClick's 2048 or 1024 down to 4 or 2 for id.q's
                // first slot; dirty and 0x70 passes the modifier slot through as is, and
                // 0x36000000 is a fixed set of bits for later arguments.
                id.q(
                    onClick, defaultModifier, false, null, uf1.a(pressedColor, 0L, u, 14), null, null, contentPadding,
                    interactionSource, of1.Z(-232600087, u, gea(spacing, 2, text, currentEnabled)), u,
                    ((dirty shr 9) and 0xe) or 0x36000000 or (dirty and 0x70), 108
                )
                currentModifier = defaultModifier
            } else {
                u.Q()
                currentModifier = modifier
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = k91(text, currentModifier, currentEnabled, onClick, changed, defaults)
            }
        }

        /**
         * Passes isDefaultState to androidx.compose.animation.a.b, with the fourteen other
         * arguments captured by the ylf content lambda. The transition spec ubf(1) is created only
         * when nothing is stored and is not rebuilt afterwards. selectedFillType is compared
         * through its ordinal, with -1 for null. dirty holds the first ten arguments in order, and
         * dirtyCallbacks holds onReset, onSave, onClear, onDone and onFillTypeChange.
         */
        @JvmStatic
        fun EditorAppBar(
            nonzeroCrop: Boolean,
            evenOddCrop: Boolean,
            hasCrop: Boolean,
            canUndo: Boolean,
            canRedo: Boolean,
            isDefaultState: Boolean,
            selectedFillType: FillType?,
            onUndo: () -> Unit,
            onRedo: () -> Unit,
            onDiscard: () -> Unit,
            onReset: () -> Unit,
            onSave: () -> Unit,
            onClear: () -> Unit,
            onDone: () -> Unit,
            onFillTypeChange: (FillType) -> Unit,
            composer: j03,
            changed: Int
        ) {
            val u = composer as u03
            u.Y(591864067)
            val dirty0 = changed or (if (u.g(nonzeroCrop)) 4 else 2) or (if (u.g(evenOddCrop)) 32 else 16) or
                (if (u.g(hasCrop)) 256 else 128)
            val dirty1 = dirty0 or (if (u.g(canUndo)) 2048 else 1024)
            val dirty = dirty1 or (if (u.g(canRedo)) 16384 else 8192) or (if (u.g(isDefaultState)) 131072 else 65536) or
                (if (u.d(selectedFillType?.ordinal ?: -1)) 1048576 else 524288) or
                (if (u.h(onUndo)) 8388608 else 4194304) or (if (u.h(onRedo)) 67108864 else 33554432) or
                (if (u.h(onDiscard)) 536870912 else 268435456)
            val dirtyCallbacks = (if (u.h(onReset)) 4 else 2) or (if (u.h(onSave)) 32 else 16) or
                (if (u.h(onClear)) 256 else 128) or (if (u.h(onDone)) 2048 else 1024) or
                (if (u.h(onFillTypeChange)) 16384 else 8192)
            // dirtyCallbacks is built without changed, so its bit 0 is 0; 0x2493 against 9362
            // (0x2492) asks for the 2-bit in each of its five slots.
            if (u.N(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyCallbacks and 0x2493) != 9362)) {
                var transitionSpec = u.I()
                if (transitionSpec == j03.a.getEmpty()) {
                    transitionSpec = ubf(1)
                    u.h0(transitionSpec)
                }
                // (dirty shr 15) and 0xe moves isDefaultState's 131072 or 65536 down to 4 or 2 in
                // the first slot; 0x180180 is a fixed set of bits for the rest.
                androidx.compose.animation.a.b(
                    isDefaultState, null, transitionSpec as Function1<*, *>, null, null, null,
                    of1.Z(
                        602700640, u,
                        ylf(
                            onClear, onDone, selectedFillType, nonzeroCrop, evenOddCrop, hasCrop, canRedo, canUndo,
                            onUndo, onRedo, onDiscard, onReset, onSave, onFillTypeChange
                        )
                    ),
                    u,
                    ((dirty shr 15) and 0xe) or 0x180180,
                    58
                )
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = zlf(
                    nonzeroCrop, evenOddCrop, hasCrop, canUndo, canRedo, isDefaultState, selectedFillType, onUndo,
                    onRedo, onDiscard, onReset, onSave, onClear, onDone, onFillTypeChange, changed
                )
            }
        }

        /**
         * Stores a reordered list of CloudWord labels built from topics, rebuilt when u.f(topics)
         * is true or nothing is stored. It lays them out with x66.b and the g91 lambda in a
         * weighted box, then adds a spacer and a second x66.b with pmi.c when the list is not
         * empty. Each label reads name (count). The sea-green color chosen by zcd.e1() is taken
         * when the list is built.
         */
        @JvmStatic
        fun WordCloud(topics: ArrayList<*>, modifier: hda?, composer: j03, changed: Int) {
            val u = composer as u03
            u.Y(-955030783)
            val dirty = (if (u.h(topics)) 4 else 2) or changed or (if (u.f(modifier)) 32 else 16)
            if (u.N(dirty and 1, (dirty and 0x13) != 18)) {
                val invalid = u.f(topics)
                var elements = u.I()
                if (invalid || elements == j03.a.getEmpty()) {
                    val seaGreenTextColor = if (zcd.e1()) {
                        AppTheme2.Companion.getSeaGreenDark_0d7_KjU()
                    } else {
                        AppTheme2.Companion.getSeaGreenLight_0d7_KjU()
                    }
                    val currentTextElements = AppTheme2.Companion.getWordText_0d7_KjU()
                    if (topics.isEmpty()) {
                        elements = emptyList<Any>()
                    } else {
                        val proportionalElements = wm2.c1(topics, fmg(4))
                        val dynamicElements = (proportionalElements as Iterable<*>).mapIndexed { index, element ->
                            val entry = element as TopicBarEntry
                            // Sizes shrink from 24 to 12 along the sorted order
                            var calculatedSize = 24.0f
                            // A single entry keeps 24, which also avoids dividing by size - 1 = 0.
                            // With 5 entries, indices 0 to 4 get 24, 21, 18, 15 and 12.
                            if (proportionalElements.size != 1) {
                                calculatedSize = 24.0f - index.toFloat() / (proportionalElements.size - 1) * 12.0f
                            }
                            // Only a score strictly above 0 gets the sea-green color; 0 and
                            // negative scores use the word text color.
                            val color = if (entry.score > 0.0f) seaGreenTextColor else currentTextElements
                            CloudWord(entry.name + " (" + entry.count + ")", calculatedSize, color)
                        }
                        val size = dynamicElements.size
                        val spiralCloudElements = Array<CloudWord?>(size) { null }
                        // The first word goes to the middle, the rest alternate to the left and right of it
                        val middle = dynamicElements.size / 2
                        // Example with five words w0 to w4: middle is 2, so w0 lands at 2, then w1
                        // at 1, w2 at 3, w3 at 0 and w4 at 4, giving w3 w1 w0 w2 w4. Four words
                        // also have middle 2 and give w3 w1 w0 w2. A left turn with no room left
                        // places the word on the right, and the turn still flips.
                        spiralCloudElements[middle] = dynamicElements[0]
                        var prevIndex = middle - 1
                        var nextIndex = middle + 1
                        val count = dynamicElements.size
                        var placeLeft = true
                        for (i in 1 until count) {
                            if (placeLeft && prevIndex >= 0) {
                                spiralCloudElements[prevIndex] = dynamicElements[i]
                                prevIndex--
                            } else if (nextIndex < dynamicElements.size) {
                                spiralCloudElements[nextIndex] = dynamicElements[i]
                                nextIndex++
                            }
                            placeLeft = !placeLeft
                        }
                        elements = spiralCloudElements.filterNotNull()
                    }
                    u.h0(elements)
                }
                val words = elements as List<*>
                val fillWidth = androidx.compose.foundation.layout.d.e(modifier, 1.0f)
                val base = hda.S0
                val columnModifier = fillWidth.then(androidx.compose.foundation.layout.d.c(base, 1.0f))
                val arrangement = s90.c
                val alignment = ci.a
                val columnPolicy = kq2.a(arrangement, alignment.getStart(), u, 0)
                val columnKey = u.R
                val columnLocals = u.l()
                val columnMaterialized = hgi.E(u, columnModifier)
                val nodeFactory = qz2.a0
                val columnConstructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(columnConstructor)
                } else {
                    u.k0()
                }
                val columnSetter = bo2.y(nodeFactory, u, columnPolicy, u, columnLocals)
                if (u.Q || u.I() != columnKey) {
                    r4.w(columnKey, u, columnKey, columnSetter)
                }
                val weightBase = bo2.n(nodeFactory, u, columnMaterialized, base, 1.0f)
                if (!(1.0f > 0.0)) {
                    tm7.a("invalid weight; must be greater than zero")
                }
                val boxModifier = wni.o(weightBase.then(LayoutWeightElement(1.0f, true)))
                val boxPolicy = qa1.d(alignment.getCenter(), false)
                val boxKey = u.R
                val boxLocals = u.l()
                val boxMaterialized = hgi.E(u, boxModifier)
                val boxConstructor = nodeFactory.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(boxConstructor)
                } else {
                    u.k0()
                }
                val boxSetter = bo2.z(nodeFactory, u, boxPolicy, u, boxLocals)
                if (u.Q || u.I() != boxKey) {
                    r4.w(boxKey, u, boxKey, boxSetter)
                }
                val flowModifier = bo2.n(nodeFactory, u, boxMaterialized, base, 1.0f)
                val centered = s90.e
                x66.b(flowModifier, centered, centered, null, 0, 0, of1.Z(191793664, u, g91(words, 24)), u, 1573302, 56)
                u.p(true)
                // Empty topics give an empty list, so only the first x66.b is emitted and the
                // spacer and second row are left out.
                if (!(words as Collection<*>).isEmpty()) {
                    u.W(1185219379)
                    dyb.d(u, androidx.compose.foundation.layout.d.f(base, 12f))
                    x66.b(
                        androidx.compose.foundation.layout.d.e(base, 1.0f), centered, centered, null, 0, 0, pmi.c, u,
                        1573302, 56
                    )
                } else {
                    u.W(1180892151)
                }
                u.p(false)
                u.p(true)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = qg1(topics, modifier, changed, 20)
            }
        }

        @JvmStatic
        fun TemplateHeaderMediaType.toStreamType(): MediaType5 {
            // Maps by ordinal: 0 is AUDIO, 1 is VIDEO and 2 is SCREEN. Any other ordinal throws
            // NoWhenBranchMatchedException. Reordering TemplateHeaderMediaType's constants changes the mapping,
            // and a new constant needs a branch here.
            val ordinal = this.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    return MediaType5.SCREEN
                }
                return MediaType5.VIDEO
            }
            return MediaType5.AUDIO
        }

        /**
         * Chains, in this order: xyb.q with elevation and shape, a w28.p from border.a, border.b
         * and shape when border is not null (hda.S0 otherwise), foundation.a.b with color and
         * shape, and finally wni.n with shape.
         */
        @JvmStatic
        fun surfaceModifier(modifier: hda?, shape: vyd?, color: Long, border: e81?, elevation: Float): hda {
            val shadowed = xyb.q(modifier, elevation, shape, 0L, 0L, 24)
            val base = hda.S0
            return wni.n(
                androidx.compose.foundation.a.b(
                    shadowed.then(if (border != null) w28.p(base, border.a, border.b, shape) else base),
                    color,
                    shape
                ),
                shape
            )
        }

        /**
         * Changes color only when ym2.d(color, scheme g()) is true, elevationOverlay is not null,
         * elevation compares above 0 and colorScheme.h() is false; every other case returns color
         * as given. The overlay is hq2.b of the color passed to ym2.b with alpha (ln(elevation +
         * 1) * 4.5 + 2) / 100 and composited over it by ov6.h0. Example: elevation 1 gives (0.693
         * * 4.5 + 2) / 100 ≈ 0.051, and elevation 3 gives (1.386 * 4.5 + 2) / 100 ≈ 0.082.
         */
        @JvmStatic
        fun surfaceColorAtElevation(color: Long, elevationOverlay: rf5?, elevation: Float, composer: u03): Long {
            var result = color
            val localColors = hq2.a
            if (ym2.d(result, (composer.j(localColors) as dq2).g()) && elevationOverlay != null) {
                // Each path issues as many p(false) calls as W calls: three of each when the first
                // test passes, whichever inner branch runs, and one of each on the fallthrough at
                // the end.
                composer.W(1082922676)
                composer.W(-1687113661)
                val colorScheme = composer.j(localColors) as dq2
                if (java.lang.Float.compare(elevation, 0f) > 0 && !colorScheme.h()) {
                    composer.W(1169017931)
                    val alpha = (Math.log((elevation + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
                    result = ov6.h0(ym2.b(hq2.b(result, composer), alpha, 0.0f, 0.0f, 0.0f, 14), result)
                    composer.p(false)
                } else {
                    composer.W(1169156439)
                    composer.p(false)
                }
                composer.p(false)
                composer.p(false)
                return result
            }
            composer.W(1082990783)
            composer.p(false)
            return result
        }

        /**
         * Throws NullPointerException with a fixed message for null; any non-null value returns
         * without effect.
         */
        @JvmStatic
        fun checkProvidedNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Does nothing for null and swallows only IOException from close(); runtime exceptions
         * from close() still propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (_: IOException) {
                }
            }
        }

        /**
         * Opens raw resource target and returns copyToFile's result. If openRawResource throws,
         * for example Resources.NotFoundException for a missing id, the exception propagates and
         * closeQuietly receives null. The input stream is closed here in every case, not in
         * copyToFile.
         */
        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, target: Int): Boolean {
            var inputStream: InputStream? = null
            try {
                inputStream = resources.openRawResource(target)
                return copyToFile(file, inputStream)
            } finally {
                closeQuietly(inputStream)
            }
        }

        /**
         * Overwrites file (append false) with the stream's bytes in 1024-byte chunks and returns
         * true on success. An IOException is logged under TypefaceCompatUtil and returns false,
         * and the file is not deleted. A null stream throws NullPointerException at the first read
         * instead. The StrictMode policy is loosened for disk writes, and the saved policy is
         * restored in finally after the output is closed.
         */
        @JvmStatic
        fun copyToFile(file: File, `is`: InputStream?): Boolean {
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var readLen: Int
                while (`is`!!.read(buffer).also { readLen = it } != -1) {
                    fos.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e(
                    "TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + e.message
                )
                return false
            } finally {
                closeQuietly(fos)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * Identity returns true first. For another Set, equal size plus set.containsAll(obj) means
         * equal, and a NullPointerException or ClassCastException from containsAll counts as not
         * equal. A non-Set, even a List with the same elements, is never equal.
         */
        @JvmStatic
        fun setEquals(set: Set<Any?>, obj: Any?): Boolean {
            if (set === obj) {
                return true
            } else if (obj is Set<*>) {
                try {
                    if (set.size == obj.size && set.containsAll(obj)) {
                        return true
                    }
                } catch (_: NullPointerException) {
                } catch (_: ClassCastException) {
                }
            }

            return false
        }

        /**
         * Pairs a set with a predicate without stacking pairs. When the input is already a qxd,
         * its predicate b and retainIfTrue are combined with iyb, previous first, over its backing
         * set a. SortedSet inputs get an rxd and others a qxd. Objects.requireNonNull throws
         * NullPointerException if the existing pair's predicate is null.
         */
        @JvmStatic
        fun filterSet(unfiltered: Set<Any?>, retainIfTrue: gyb<Any?>): qxd<*> {
            if (unfiltered is SortedSet<*>) {
                val sortedUnfiltered = unfiltered as SortedSet<Any?>
                if (sortedUnfiltered is qxd<*>) {
                    val previous = sortedUnfiltered.b
                    Objects.requireNonNull(previous)
                    val predicates = Arrays.asList(previous, retainIfTrue)
                    val combined = iyb<Any?>(predicates as List<gyb<Any?>>, null)
                    val source = sortedUnfiltered.a as SortedSet<Any?>
                    return rxd(source, combined)
                }
                return rxd(sortedUnfiltered, retainIfTrue)
            }
            if (unfiltered is qxd<*>) {
                val previous = unfiltered.b
                Objects.requireNonNull(previous)
                val predicates = Arrays.asList(previous, retainIfTrue)
                val combined = iyb<Any?>(predicates as List<gyb<Any?>>, null)
                val source = unfiltered.a as Set<Any?>
                return qxd(source, combined)
            }
            return qxd(unfiltered, retainIfTrue)
        }

        /**
         * Converts sp to pixels with the system display metrics, not a context's, and adds 0.5 so
         * a truncating toInt() rounds to nearest: 42.4 + 0.5 gives 42 and 42.6 + 0.5 gives 43. A
         * null value throws NullPointerException from !!.
         */
        @JvmStatic
        fun spToPx(value: Int?): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, value!!.toFloat(),
                Resources.getSystem().displayMetrics
            ) + 0.5f
        }

        /**
         * Creates a new temp file in the app cache dir, or returns null if none could be created.
         */
        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null

            // Names combine process id, thread id and a counter, for example .font1234-1240-0 for
            // pid 1234 and tid 1240. createNewFile is atomic, so two calls cannot both be handed
            // the same name. An IOException on one name moves on to the next index.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // Give up after 100 tries.
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // Do not copy to existing files.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (_: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Has no body here; each concrete subclass decides what it frees, and nothing in the companion
     * object calls it.
     */
    abstract fun release()
}

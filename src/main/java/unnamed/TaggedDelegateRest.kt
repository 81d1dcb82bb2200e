/*
 * Wraps one object in `value` and, depending on `tag`, acts as one of many unrelated adapters:
 * toolbar menu callbacks, a CameraX preview surface handler, a database driver that checks the
 * requested file name, a migration registry, WebView boundary-interface accessors, an XML manifest
 * parser, swipe-dismiss and pager actions, a stream-to-file writer and a WebRTC configuration
 * builder. Each constructor fixes the tag and builds or stores the object that role needs. Methods
 * that use `value` cast it back to that type on every call, so they work only on an instance built
 * for their role. The `(value, tag)` constructor leaves that pairing entirely to the caller.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.view.PreviewView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.webrtc.PeerConnection
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds a target object together with a [tag] and implements several callback
 * interfaces; methods shared by more than one use dispatch on [tag].
 */
/*
 * The tags, constructors and interfaces of the merged class TaggedDelegate that no file of the start set
 * uses; the view constructor (tag 12) is TaggedDelegate's.
 */
class TaggedDelegateRest : ik9, k0c, zca, mib, li5, voe, a7d, a8, vyd, oy7, l10, zhg, mvg {
    /**
     * Fixed at construction; G, N and n read it to choose between the two roles each of them
     * serves.
     */
    @JvmField
    val tag: Int

    /**
     * Runtime type depends on the constructor used, e.g. a LinkedHashMap for tag 6, an
     * XmlPullParserFactory for 13, a PeerConnection.RTCConfiguration for 7 and a yia list for 11.
     */
    @JvmField
    var value: Any? = null

    /**
     * Nothing here checks that value's type matches what the methods for this tag will later cast
     * it to.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    private fun ignoreMenu(menu: kk9) {}

    // ─── ik9
    override fun G(menu: kk9) {
        // Tag 1 ignores the menu notification; any other tag treats value as a Toolbar.
        when (tag) {
            1 -> {}
            else -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.a.e
                // Menu providers in the toolbar's list update the menu only when there is no
                // presenter or its m() returns false; the toolbar's own callback z1 is notified in
                // both cases.
                if (presenter == null || !presenter.m()) {
                    for (provider in toolbar.G.b as CopyOnWriteArrayList<em9>) {
                        provider.b(menu)
                    }
                }
                val callback = toolbar.z1
                callback?.G(menu)
            }
        }
    }

    /**
     * Only tag 1 handles a selected item, by passing it to the feedback activity held by the
     * listener; a missing listener and every other tag give false, meaning unhandled.
     */
    override fun N(menu: kk9, item: MenuItem): Boolean = when (tag) {
        1 -> {
            val listener = (value as mwd).d as p65?
            if (listener != null) IZAFeedbackActivity.l(listener.b as IZAFeedbackActivity, item) else false
        }
        else -> false
    }

    // ─── l10
    override fun a(listener: hme) {
        // Passes the window manager's default display straight to the listener.
        listener.d((value as WindowManager).defaultDisplay)
    }

    override fun b() {}

    /**
     * With enabled false this does nothing; otherwise it calls a(index) on the wrapped k26.
     */
    fun applyIfEnabled(index: Int, enabled: Boolean) {
        val target = value as k26
        if (enabled) {
            target.a(index)
        }
    }

    // ─── vyd
    override fun createOutline_Pq9zytI(bounds: Long, direction: ra8, metrics: uo4): wbb =
        tbb(value as gs)

    /**
     * The body below runs only when m9c.m() is true; on any other thread the call re-posts itself
     * with the same request to the view context's executor and returns.
     */
    override fun d(request: zue) {
        if (!m9c.m()) {
            qv6.F((value as PreviewView).context).execute(vi9(17, this, request))
            return
        }
        nf1.v("PreviewView", "Surface requested by Preview.")
        val camera = request.e
        (value as PreviewView).i = camera.i()
        // Stores the camera's crop rectangle twice: as a width:height ratio (a 1920x1080 rect
        // gives 1920:1080) and, under the aspect object's lock, as the rectangle itself.
        val aspect = (value as PreviewView).h
        val rect: Rect = camera.e().s()
        aspect.a = Rational(rect.width(), rect.height())
        synchronized(aspect) {
            aspect.c = rect
        }
        // The surface-request callback is registered before any implementation is chosen or
        // replaced.
        request.c(qv6.F((value as PreviewView).context), rj(this, 8, camera, request))
        val preview = value as PreviewView
        val current = preview.b
        val mode = preview.a
        // The current implementation is kept only when it is already a dve and PreviewView.b
        // rejects the request for the current mode. Otherwise b decides the replacement: a fresh
        // sff, with i cleared and an empty AtomicReference in k, when b accepts, or a new dve when
        // it does not.
        if (current !is dve || PreviewView.b(request, mode)) {
            val target = value as PreviewView
            val implementation: ova
            if (PreviewView.b(request, target.a)) {
                val surfaceOwner = value as PreviewView
                val surfaceImpl = sff(surfaceOwner, surfaceOwner.d)
                implementation = surfaceImpl
                surfaceImpl.i = false
                surfaceImpl.k = AtomicReference()
            } else {
                val textureOwner = value as PreviewView
                implementation = dve(textureOwner, textureOwner.d)
            }
            target.b = implementation
        }
        val owner = value as PreviewView
        // The observer is built from the implementation that was just chosen, published in g, and
        // attached to the camera's state through k().e. This happens before the implementation
        // receives the request.
        val observer = c1c(camera.i(), owner.f, owner.b)
        (value as PreviewView).g.set(observer)
        camera.k().e(qv6.F((value as PreviewView).context), observer)
        (value as PreviewView).b.k(request, rj(this, 9, observer, camera))
        val view = value as PreviewView
        // Adds view c only if it is not already a child, so repeated surface requests never add it
        // twice.
        if (view.indexOfChild(view.c) == -1) {
            val host = value as PreviewView
            host.addView(host.c)
        }
    }

    // ─── a7d
    override fun e(fileName: String): z6d {
        val helper = value as cte
        val databaseName = helper.databaseName
        // A helper without a database name accepts only ":memory:"; any other requested name
        // throws.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    q39.q(
                        "This driver is configured to open an in-memory database but a file-based named '",
                        fileName, "' was requested."))
            }
        } else if (databaseName != fileName &&
            ope.u0('/', databaseName, databaseName) != ope.u0('/', fileName, fileName)) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + helper.databaseName + "' but '" +
                    fileName + "' was requested.")
        }
        return use(helper.writableDatabase)
    }

    // ─── mvg
    override fun f(): Array<String>? = (value as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Migrations are stored as start version → (end version → migration). The inner TreeMap keeps
     * end versions sorted, so adding 1→3 and then 1→2 leaves map[1] holding keys 2 and 3 in that
     * order.
     */
    fun addMigration(migration: e6a) {
        val startVersion = migration.startVersion
        val endVersion = migration.endVersion
        val migrations = value as LinkedHashMap<Int, TreeMap<Int, e6a>>
        var entry = migrations[startVersion]
        if (entry == null) {
            entry = TreeMap()
            migrations[startVersion] = entry
        }
        val targets = entry
        // A second migration for the same start/end pair replaces the first one; the replacement
        // is only logged as a warning.
        if (targets.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + targets[endVersion] + " with " + migration)
        }
        targets[endVersion] = migration
    }

    /**
     * The index is ignored; every index returns the same stored value.
     */
    override fun get(index: Int): b36? = value as b36?

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? =
        y91.p(
            DropDataContentProviderBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).dropDataProvider) as DropDataContentProviderBoundaryInterface?

    override fun getStatics(): StaticsBoundaryInterface? =
        y91.p(
            StaticsBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface?

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? =
        y91.p(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface?

    fun findEntry(): sfc? {
        // Both holder.l(true) and the lookup by holder.c's key a run inside the cache's lock, so
        // they are not interleaved with other code locking the same cache. A hit is wrapped in sfc
        // and a miss gives null.
        val holder = value as gl4
        val cache = holder.e as kw4
        val entry: fw4? = synchronized(cache) {
            holder.l(true)
            cache.l((holder.c as ew4).a)
        }
        if (entry != null) {
            return sfc(entry)
        }
        return null
    }

    override fun i(): Boolean = true

    /**
     * Creates a fresh parser from the factory made by the tag 13 constructor. The null encoding
     * lets the parser detect it from the stream, and the uri string goes to bhe. Parser errors
     * become kib.createForMalformedManifest; IOExceptions propagate unchanged.
     */
    @Throws(IOException::class)
    override fun j(uri: Uri, input: k84?): Any? {
        try {
            val parser: XmlPullParser = (value as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            return bhe(uri.toString()).f(parser) as xge?
        } catch (e: XmlPullParserException) {
            throw kib.createForMalformedManifest(null, e)
        }
    }

    /**
     * A null value gives false. With a quirk present, the result is true below API 28, or when
     * hs1.e on the quirk's characteristics with 5 returns something other than 5. The result is
     * logged either way.
     */
    fun shouldUseFlashModeTorch(): Boolean {
        val quirk = value as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        if (quirk != null) {
            val characteristics = quirk.a
            if (Build.VERSION.SDK_INT < 28 || hs1.e(characteristics, 5) != 5) {
                useTorch = true
            }
        }
        nf1.v("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    // ─── a8
    override fun n(view: View): Boolean {
        // Tag 17 is the swipe-dismiss action; every other tag moves a ViewPager2 forward.
        when (tag) {
            17 -> {
                val behavior = value as SwipeDismissBehavior<*>
                var dismissed = true
                if (behavior.a(view)) {
                    val viewProperties: WeakHashMap<*, *> = wjg.a
                    // The view is pushed one full width off-screen: left when direction 0 meets
                    // RTL or direction 1 meets LTR, right otherwise. For example, width 300,
                    // direction 0 and LTR give an offset of +300.
                    val isRtl = view.layoutDirection == 1
                    val swipeDirection = behavior.e
                    view.offsetLeftAndRight(
                        if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width
                        else view.width)
                    view.alpha = 0.0f
                    val listener = behavior.b
                    listener?.o0(view)
                } else {
                    // When behavior.a rejects the view, nothing moves and false tells the caller
                    // the action was not performed.
                    dismissed = false
                }
                return dismissed
            }
            else -> {
                val pager = view as ViewPager2
                val controller = value as uae
                // The next index comes from the view passed in, e.g. current item 2 gives 3, but
                // it is applied to the controller's pager. That happens only when its r is set,
                // and the action reports true either way.
                val next = pager.currentItem + 1
                val target = controller.d as ViewPager2
                if (target.r) {
                    target.e(next, true)
                }
                return true
            }
        }
    }

    // ─── voe
    override fun onErrorResponse(hashtable: Hashtable<*, *>?) {
        // Both voe callbacks forward to woe's listener i and are dropped when it is null.
        val callback = (value as woe).i
        callback?.onErrorResponse(hashtable)
    }

    override fun onStringResponse(s: String?) {
        val callback = (value as woe).i
        callback?.onStringResponse(s)
    }

    // ─── zca
    override fun t(factory: mwd): yca = rh0(value as Resources?, u2g.b)

    // ─── oy7
    override fun y(data: Any, file: File, options: wab): Boolean {
        // Copies the stream into the file through a 64 KiB buffer taken from the array pool. The
        // result is true only if end of stream is reached and the close inside the loop succeeds.
        val stream = data as InputStream
        val arrayPool = value as l29
        val buffer = arrayPool.d(65536, ByteArray::class.java) as ByteArray
        var output: OutputStream? = null
        var success = false
        try {
            try {
                output = FileOutputStream(file)
                while (true) {
                    val read = stream.read(buffer)
                    if (read != -1) {
                        output.write(buffer, 0, read)
                    } else {
                        output.close()
                        success = true
                        break
                    }
                }
            } catch (e: IOException) {
                // A failed open, read, write or close is logged at DEBUG level when that level is
                // enabled, and is reported as false instead of being thrown.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
            return success
        } finally {
            // Closes the stream again, which does nothing after a successful close, and ignores
            // errors. The borrowed buffer goes back to the pool whether or not the copy succeeded.
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) { /* ignored */ }
            }
            arrayPool.h(buffer)
        }
    }

    /**
     * Tag 7 builds an RTCConfiguration from the caller's ICE servers, bundle policy and SDP
     * semantics. ICE transport type and RTCP mux come from the fixed constants f3i.All and
     * auh.Require, mapped by their ordinals.
     */
    constructor(bundlePolicy: if1, servers: ArrayList<*>, sdpSemantics: jmd) {
        tag = 7
        val iceTransportPolicy = f3i.All
        val rtcpMuxPolicy = auh.Require
        val iceServers = ArrayList<PeerConnection.IceServer>(tm2.b0(servers, 10))
        val iterator = servers.iterator()
        while (iterator.hasNext()) {
            // Every element of servers must be a uc7; a different element type throws
            // ClassCastException here.
            iceServers.add((iterator.next() as uc7).a)
        }
        val configuration = PeerConnection.RTCConfiguration(iceServers)
        // An ordinal without a mapping throws NoWhenBranchMatchedException instead of falling back
        // to a default policy.
        configuration.bundlePolicy = when (tsh.`$SwitchMap$unnamed$if1`[bundlePolicy.ordinal]) {
            1 -> PeerConnection.BundlePolicy.BALANCED
            2 -> PeerConnection.BundlePolicy.MAXBUNDLE
            3 -> PeerConnection.BundlePolicy.MAXCOMPAT
            else -> throw NoWhenBranchMatchedException()
        }
        // No certificate and an ICE candidate pool of 0 are set explicitly.
        configuration.certificate = null
        configuration.iceCandidatePoolSize = 0
        configuration.iceTransportsType = when (iceTransportPolicy.ordinal) {
            0 -> PeerConnection.IceTransportsType.NONE
            1 -> PeerConnection.IceTransportsType.RELAY
            2 -> PeerConnection.IceTransportsType.NOHOST
            3 -> PeerConnection.IceTransportsType.ALL
            else -> throw NoWhenBranchMatchedException()
        }
        configuration.rtcpMuxPolicy = when (rtcpMuxPolicy.ordinal) {
            0 -> PeerConnection.RtcpMuxPolicy.NEGOTIATE
            1 -> PeerConnection.RtcpMuxPolicy.REQUIRE
            else -> throw NoWhenBranchMatchedException()
        }
        configuration.sdpSemantics = when (tsh.`$SwitchMap$unnamed$auh`[sdpSemantics.ordinal]) {
            1 -> PeerConnection.SdpSemantics.PLAN_B
            2 -> PeerConnection.SdpSemantics.UNIFIED_PLAN
            else -> throw NoWhenBranchMatchedException()
        }
        value = configuration
    }

    constructor(openHelper: cte) {
        tag = 16
        value = openHelper
    }

    /**
     * Tag 22 keeps only the torch-flash quirk from the quirk set, which may be null;
     * shouldUseFlashModeTorch reads it.
     */
    constructor(quirks: of7) {
        tag = 22
        value = quirks.g(TorchFlashRequiredFor3aUpdateQuirk::class.java) as TorchFlashRequiredFor3aUpdateQuirk?
    }


    constructor(controller: WindowInsetsController) {
        tag = 12
        val impl = kde(null)
        impl.c = controller
        value = impl
    }

    /**
     * Tag 11 builds a yia list from a copy of values; a null array instead gives yia(16) with
     * nothing added.
     */
    constructor(values: LongArray?) {
        tag = 11
        val list: t09
        if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            list = yia(copy.size)
            val size = list.b
            // A negative size is rejected before anything is copied.
            if (size < 0) {
                m9c.v("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + size
                val content = list.a_3
                if (content.size < required) {
                    // Grows the backing array to the larger of the required size and 1.5 times its
                    // current length, e.g. length 4 needing 5 becomes 6.
                    list.a_3 = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val target = list.a_3
                val currentSize = list.b
                if (size != currentSize) {
                    g74.m(target, target, copy.size + size, size, currentSize)
                }
                // After the values are copied in at position size, b grows by copy.size.
                g74.m(copy, target, size, 0, copy.size)
                list.b += copy.size
            }
        } else {
            list = yia(16)
        }
        value = list
    }

    constructor(uuid: UUID?, type: Int, payload: ByteArray?) {
        tag = 3
        value = uuid
    }

    /**
     * Builds the default value for the tag: an empty LinkedHashMap for 6, which addMigration
     * fills; a new XmlPullParserFactory for 13, with creation failure rethrown unchecked; nothing
     * for 29; and k26(1) for any other tag.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            6 -> value = LinkedHashMap<Any?, Any?>()
            13 -> try {
                value = XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            29 -> {}
            else -> value = k26(1)
        }
    }
}

/*
 * Gathers several unrelated behaviours in one class whose integer kind picks the branch each
 * override takes. One group rebuilds media objects from a Bundle; another parses serialized keys
 * of five types (AES-CMAC, AES-EAX, AES-GCM, AES-GCM-SIV, ChaCha20-Poly1305), checking type URL,
 * version and sizes before building parameters and then a key, with parse failures inside each try
 * turned into GeneralSecurityException. Window-inset handling dispatches to a helper chosen by
 * kind, and accept and openContactUri delegate to a new MultiTypeHandler of the same kind. The
 * remaining methods forward a capture result, a finished task or a string to helper code.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.View
import com.google.android.gms.tasks.Task
import com.zoho.accounts.zohoaccounts.BottomSheetHostActivity
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqavlibrary.ktx.ActivityExtensionKt
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/*
 * The kinds and interfaces of the merged class MultiTypeHandler that no file of the start set uses;
 * accept and openContactUri are MultiTypeHandler's.
 */
class MultiTypeHandlerRest(@JvmField val kind: Int) :
    v3b, jf1, kf1, d2c, g38, br8, p83, l4b, h5b, kt1, k0c, ra2 {

    /**
     * Presets exist only for kinds 0 to 3; the branches below also test kinds 4 to 8, 10 to 13,
     * 16, 17, 22 and 23, which need an instance built with that number.
     */
    companion object {
        @JvmField
        val typeZero = MultiTypeHandlerRest(0)

        @JvmField
        val typeOne = MultiTypeHandlerRest(1)

        @JvmField
        val typeTwo = MultiTypeHandlerRest(2)

        @JvmField
        val typeThree = MultiTypeHandlerRest(3)
    }

    override fun onResult(item: Any?, response: ResponseData) {
    }

    /**
     * A new MultiTypeHandler of the same kind is built on each call, so no state carries between
     * calls.
     */
    override fun accept(t: Any?) = MultiTypeHandler(kind).accept(t)

    /**
     * Kinds 22 and 23 pass false as the second argument of rt1.f and every other kind passes true;
     * the result is returned unchanged.
     */
    override fun matches(result: TotalCaptureResult): Boolean = when (kind) {
        22 -> rt1.f(result, false)
        23 -> rt1.f(result, false)
        else -> rt1.f(result, true)
    }

    /**
     * Keys are the integers 0 to 6 in radix 36, which for single digits equals their decimal text,
     * such as "3". Kind 5 rebuilds a group from a nested bundle list, kind 7 a single yb, and
     * every other kind a tn2 from three ints defaulting to -1 and a byte array that may be null.
     */
    override fun unbundleCueGroup(bundle: Bundle): lf1 = when(kind) {
        // A missing list gives an empty array, so the group is built with no children instead of
        // failing; each child bundle is decoded by yb.h and cast to yb.
        5 -> (bundle.getParcelableArrayList<Bundle>(1.toString(Character.MAX_RADIX))
            ?: emptyList<Bundle>()).let { list -> list.toTypedArray<Bundle>().map { yb.h.unbundleCueGroup(it) as yb }.toTypedArray() }.run {
            // Absent keys fall back to defaults: 0 for key 2, the stated constant for key 3, and 0
            // for key 4 because getInt is given none.
            val long = bundle.getLong(2.toString(Character.MAX_RADIX), 0)
            val long2 = bundle.getLong(3.toString(Character.MAX_RADIX), -9223372036854775807L)
            val int = bundle.getInt(4.toString(Character.MAX_RADIX))
            ac(this, long, long2, int)
        }
        // Argument order differs from key order: the int array comes from key 3 and the Uri list
        // from key 2.
        7 -> yb(
            bundle.getLong(0.toString(Character.MAX_RADIX)),
            bundle.getInt(1.toString(Character.MAX_RADIX), -1),
            bundle.getIntArray(3.toString(Character.MAX_RADIX)) ?: IntArray(0),
            (bundle.getParcelableArrayList<Uri>(2.toString(Character.MAX_RADIX))
                ?: emptyList<Uri>()).toTypedArray(),
            bundle.getLongArray(4.toString(Character.MAX_RADIX)) ?: LongArray(0),
            bundle.getLong(5.toString(Character.MAX_RADIX)),
            bundle.getBoolean(6.toString(Character.MAX_RADIX))
        )
        else -> tn2(
            bundle.getInt(0.toString(Character.MAX_RADIX), -1),
            bundle.getInt(1.toString(Character.MAX_RADIX), -1),
            bundle.getInt(2.toString(Character.MAX_RADIX), -1),
            bundle.getByteArray(3.toString(Character.MAX_RADIX))
        )
    }

    /**
     * Same shape as unbundleCueGroup, but kinds 6 and 8 pick the branches and keys come from
     * constants on bc, zb and un2 instead of radix-36 digits.
     */
    override fun unbundleMediaGroup(bundle: Bundle): mf1 = when(kind) {
        6 -> (bundle.getParcelableArrayList<Bundle>(bc.h) ?: emptyList<Bundle>()).let { list -> list.toTypedArray<Bundle>().map { zb.q.unbundleMediaGroup(it) as zb }.toTypedArray() }.run {
            val long = bundle.getLong(bc.i, 0)
            val long2 = bundle.getLong(bc.j, -9223372036854775807L)
            val int = bundle.getInt(bc.k, 0)
            bc(this, long, long2, int)
        }
        // The getLong and getInt calls here have no default, so absent keys read as 0 rather than
        // -1; absent arrays and lists become empty.
        8 -> zb(
            bundle.getLong(zb.i),
            bundle.getInt(zb.j),
            bundle.getInt(zb.p),
            bundle.getIntArray(zb.l) ?: IntArray(0),
            (bundle.getParcelableArrayList<Uri>(zb.k) ?: emptyList<Uri>()).toTypedArray(),
            bundle.getLongArray(zb.m) ?: LongArray(0),
            bundle.getLong(zb.n),
            bundle.getBoolean(zb.o)
        )
        else -> un2(
            bundle.getInt(un2.i, -1),
            bundle.getInt(un2.j, -1),
            bundle.getInt(un2.k, -1),
            bundle.getInt(un2.m, -1),
            bundle.getInt(un2.n, -1),
            bundle.getByteArray(un2.l)
        )
    }

    /**
     * Creates a texture with name 0 sized to request.b's width and height, detaches it from its GL
     * context, wraps it in a Surface, and hands request.b the surface plus a zw1 holding both
     * surface and texture.
     */
    override fun drawFrameTo(request: zue) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.b.width, request.b.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.b(surface, pmi.k(), zw1(0, surface, surfaceTexture))
    }

    override fun openContactUri(str: String) = MultiTypeHandler(kind).openContactUri(str)

    /**
     * Each branch keeps one order: check the type URL, parse the proto from serialization.d,
     * require version 0, validate sizes, build parameters, then build the key from a copy of the
     * key bytes and the optional id in serialization.b.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: k6c): wni = when (kind) {
        10 -> {
            // This check sits outside the try, so a wrong type URL reaches the caller as
            // IllegalArgumentException, not GeneralSecurityException.
            if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
            }
            try {
                val keyProto = od.C(serialization.d as uj1, lu5.a())
                if (keyProto.A() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                // The builder's fields are reset to null first; only key size, tag size and
                // variant are set afterwards.
                val paramsBuilder = fp5(8, false)
                paramsBuilder.b = null
                paramsBuilder.c = null
                paramsBuilder.d = wd.f
                paramsBuilder.X(keyProto.y().size())
                val tagSize = keyProto.z().x()
                // The tag size must lie in 10 to 16 inclusive: 10 and 16 pass, 9 and 17 are
                // rejected.
                if (tagSize < 10 || 16 < tagSize) {
                    throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSize")
                }
                paramsBuilder.c = tagSize
                paramsBuilder.d = ce.a(serialization.f as bdb)
                val parameters = paramsBuilder.f()
                val keyBuilder = fp5(7, false)
                keyBuilder.c = null
                keyBuilder.d = null
                keyBuilder.b = parameters
                val keyBytes = xj1.a(keyProto.y().toByteArray())
                keyBuilder.c = rrb(keyBytes, 9)
                keyBuilder.d = serialization.b as Int?
                keyBuilder.e()
            } catch (e: cu7) {
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            } catch (e: IllegalArgumentException) {
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            }
        }
        11 -> {
            if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
            }
            try {
                val keyProto = xe.C(serialization.d as uj1, lu5.a())
                if (keyProto.A() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val size = keyProto.y().size()
                // Only 16, 24 or 32 bytes pass; a 20-byte key, for example, is rejected before any
                // parameters are built.
                if (size != 16 && size != 24 && size != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            size
                        )
                    )
                }
                val ivSize = keyProto.z().x()
                // The IV size must be exactly 12 or 16 bytes.
                if (ivSize != 12 && ivSize != 16) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                            ivSize
                        )
                    )
                }
                val variant = jf.a(serialization.f as bdb)
                val parameters = df(size, ivSize, 16, variant)
                val keyBuilder = fp5(9, false)
                keyBuilder.c = null
                keyBuilder.d = null
                keyBuilder.b = parameters
                val keyBytes = xj1.a(keyProto.y().toByteArray())
                keyBuilder.c = rrb(keyBytes, 9)
                keyBuilder.d = serialization.b as Int?
                keyBuilder.i()
            } catch (e: cu7) {
                throw GeneralSecurityException("Parsing AesEaxcKey failed")
            }
        }
        12 -> {
            if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
            }
            try {
                val keyProto = nf.A(serialization.d as uj1, lu5.a())
                if (keyProto.y() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val size = keyProto.x().size()
                if (size != 16 && size != 24 && size != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            size
                        )
                    )
                }
                val variant = vf.a(serialization.f as bdb)
                val parameters = tf(size, 12, 16, variant)
                val keyBuilder = fp5(10, false)
                keyBuilder.c = null
                keyBuilder.d = null
                keyBuilder.b = parameters
                val keyBytes = xj1.a(keyProto.x().toByteArray())
                keyBuilder.c = rrb(keyBytes, 9)
                keyBuilder.d = serialization.b as Int?
                keyBuilder.k()
            } catch (e: cu7) {
                throw GeneralSecurityException("Parsing AesGcmKey failed")
            }
        }
        13 -> {
            if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
            }
            try {
                val keyProto = zf.A(serialization.d as uj1, lu5.a())
                if (keyProto.y() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val size = keyProto.x().size()
                // Only 16 or 32 bytes pass here, so a 24-byte key accepted by the AES-GCM branch
                // is rejected.
                if (size != 16 && size != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                            size
                        )
                    )
                }
                val variant = gg.a(serialization.f as bdb)
                val parameters = eg(size, variant)
                val keyBuilder = fp5(11, false)
                keyBuilder.c = null
                keyBuilder.d = null
                keyBuilder.b = parameters
                val keyBytes = xj1.a(keyProto.x().toByteArray())
                keyBuilder.c = rrb(keyBytes, 9)
                keyBuilder.d = serialization.b as Int?
                keyBuilder.m()
            } catch (e: cu7) {
                throw GeneralSecurityException("Parsing AesGcmSivKey failed")
            }
        }
        else -> {
            // No parameters builder is used for this type; s12.d0 builds the key from the variant,
            // the wrapped key bytes and the optional id.
            if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
            }
            try {
                val keyProto = r12.A(serialization.d as uj1, lu5.a())
                if (keyProto.y() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val variant = y12.a(serialization.f as bdb)
                val keyBytes = xj1.a(keyProto.x().toByteArray())
                s12.d0(variant, rrb(keyBytes, 9), serialization.b as Int?)
            } catch (e: cu7) {
                throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
            }
        }
    }

    /**
     * Prefers the label; only when it is null is the value's toString used, so a null label with
     * value 42 gives "42".
     */
    fun getDisplayLabel(entry: LabeledValue): String {
        val label = entry.label
        if (label != null) {
            return label
        }
        return entry.value.toString()
    }

    /**
     * The compatibility check on ng2.a decides the outcome: when it fails a
     * GeneralSecurityException is thrown and the new ng2 is discarded.
     */
    @Throws(GeneralSecurityException::class)
    override fun createCmacPrimitive(key: wni): Any {
        val fipsStatus = ng2.a
        val primitive = ng2()
        if (!ng2.a.isCompatible()) throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")

        return primitive
    }

    fun onCleared() {

    }

    /**
     * Kinds 4, 16 and 17 each route to their own helper and every other kind to
     * BottomSheetHostActivity's; whatever insets the helper returns are passed back.
     */
    override fun onApplyWindowInsets(v: View, insets: z3h): z3h = when(kind) {
        4 -> {
            ActivityExtensionKt.applySystemBarInsets(v, insets)
        }
        16 -> {
            AppticsAnalyticsSettingsActivity.onApplyNavigationBarInsets(v, insets)
        }
        17 -> {
            AppticsAnalyticsSettingsActivity.onApplyStatusBarInsets(v, insets)
        }
        else -> {
            BottomSheetHostActivity.applyWindowInsets(v, insets)
        }
    }

    /**
     * The task is forwarded for every kind; inspecting success or failure is left to the handler.
     */
    override fun onComplete(task: Task<*>) {
        AppticsInAppRatings.onRatingRequestFinished(task)
    }

    /**
     * The cast throws ClassCastException for a non-String value; null passes through and is
     * wrapped in StringTask with 4, then submitted via submitTaskToExecutorServiceSafely.
     */
    override fun onSuccess(value: Any?) {
        value as String?

        LiveChatUtil.submitTaskToExecutorServiceSafely(StringTask(value, 4))
    }
}

/*
 * Collects device, app and network facts for an Android context, reads configuration values from
 * one lazily created data processor, and provides encoding, signing and encryption helpers. The
 * device and network getters query system services on every access and fall back to fixed defaults
 * when a service reports nothing or throws. The configuration getters share the private processor,
 * so the first access creates it and every later read reuses it. The JWT, gzip and HMAC helpers
 * sign with the API token from that processor, and both RSA helpers use its public key.
 * Preferences can be moved into an encrypted store when local encryption is switched on.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys

import java.io.ByteArrayOutputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import kotlin.math.pow

import androidx.core.os.ConfigurationCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Checks run in a fixed order and the first match wins: Chrome runtime features, then a
 * hinge-angle sensor on API 30 and later, then television UI mode, then a large or extra-large
 * screen layout; anything else counts as a phone.
 */
internal val Context.deviceType: DeviceType
    get() {
        with(packageManager) {
            if (isChromeRuntime()) {
                return DeviceType.CHROMEBOOK
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
                return DeviceType.FOLDABLE
            }
        }

        val uiModeManager = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV
        }

        // The size bits are masked out of screenLayout, so only the size class is compared and the
        // other layout flags are ignored.
        val isXLargeTablet =
            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val isLargeTablet =
            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE

        if (isXLargeTablet || isLargeTablet) {
            return DeviceType.TAB
        }
        return DeviceType.PHONE
    }

private fun PackageManager.isChromeRuntime() =
    hasSystemFeature("org.chromium.arc") || hasSystemFeature("org.chromium.arc.device_management")


internal val Context.aaId: String
    get() = appticsDataProcessor.appticsAaid

/**
 * Turns the network country ISO code into a country name in the default locale. Any Throwable, for
 * example a missing telephony service, gives an empty string.
 */
internal inline val Context.countryName: String
    get() = try {
        val tManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        Locale("", tManager.networkCountryIso).displayName
    } catch (ex: Throwable) {
        ""
    }

internal inline val Context.appVersionCode: String
    get() = packageManager.getPackageInfo(packageName, 0).versionCode.toString()

/**
 * A package with no version name yields "-".
 */
internal inline val Context.appVersionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: "-"

/**
 * Only portrait maps to PORTRAIT, so square and undefined orientations are reported as LANDSCAPE.
 */
internal inline val Context.orientation: DeviceOrientations
    get() = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        DeviceOrientations.PORTRAIT
    } else {
        DeviceOrientations.LANDSCAPE
    }


internal inline val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics

/**
 * Returns -1 only when there is no active network or it is not connected. A connected network and
 * a thrown exception both end in 0.
 */
@Suppress("DEPRECATION")
internal val Context.networkStatus: Int
    get() {
        try {
            val connectivityManager =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetworkInfo
            return if (network != null && network.isConnected) {
                network.getType()
                0
            } else {
                -1
            }
        } catch (ex: Exception) {
        }
        return 0
    }

@Suppress("DEPRECATION")
internal val Context.isConnected: Boolean
    get() {
        var isNetworkConnectedVal = false
        try {
            val connectivityManager =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetworkInfo

            if (network != null && network.isConnected) {
                isNetworkConnectedVal = true
            }
        } catch (ex: Exception) {
        }
        return isNetworkConnectedVal
    }

/**
 * Only a connected mobile network is classified. Wi-Fi, no network, unlisted subtypes and
 * exceptions all give "Unknown". IWLAN is counted as 4G.
 */
@Suppress("DEPRECATION")
internal inline val Context.edgeStatus: String
    get() {
        try {
            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ai = cm.activeNetworkInfo
            if (ai != null && ai.isConnected && ai.type == ConnectivityManager.TYPE_MOBILE) {
                return when (ai.subtype) {
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
                    TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "Unknown"
                }
            }
        } catch (e: Exception) {
            return "Unknown"
        }
        return "Unknown"
    }

/**
 * Total device memory from ActivityManager.MemoryInfo, passed through formatMem, for example
 * 4294967296 bytes becomes "4 GB".
 */
internal val Context.totalRAM: String
    get() {
        val actManager =
            this.getSystemService(Activity.ACTIVITY_SERVICE)
                    as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        val totalMemory = memInfo.totalMem.toDouble()
        return formatMem(totalMemory)
    }

/**
 * Measures the total size of the data partition, not the free space, then formats it the same way.
 */
internal val totalROM: String
    get() {
        val stat = StatFs(Environment.getDataDirectory().path)
        val internalTotal = stat.totalBytes.toDouble()
        return formatMem(internalTotal)
    }

internal inline val Context.timeZone: String
    get() = java.util.TimeZone.getDefault().id

/**
 * Uses the first configured locale in its toString form (language with an optional country part)
 * and falls back to "en" when the list is empty.
 */
internal inline val Context.deviceLocale: String
    get() {
        val locales = ConfigurationCompat.getLocales(resources.configuration)
        if (locales.isEmpty()) {
            return "en"
        }
        return locales.get(0).toString()
    }


/**
 * True only for a debuggable build whose package name equals a system property, which is read
 * through reflection on android.os.SystemProperties. Any reflection failure is logged and gives
 * false.
 */
internal inline val Context.isDebugViewEnabled: Boolean
    get() {
        val pm = this.getPackageManager()
        val applicationInfo: ApplicationInfo =
            pm.getApplicationInfo(this.getPackageName(), ApplicationInfo.FLAG_DEBUGGABLE)

        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)!= 0){
            try {
                 val packageName =
                      Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                     .invoke(null, "debug.apptics.app") as String
                return  packageName == this.getPackageName()
            } catch (e: Exception) {
                DebugLogger.error("Utils-isDebugViewEnabled",e)
            }
        }
        return false
    }

/**
 * Avoids repeating the manufacturer: with manufacturer "Acme", model "Acme X1" stays "Acme X1" and
 * model "X1" becomes "Acme X1". The startsWith check is case-sensitive.
 */
internal inline val deviceModel: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL;
        return if(model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

internal inline val osVersion: String
    get() = Build.VERSION.SDK_INT.toString()

internal val currentTime: Long
    get() = System.currentTimeMillis()

/**
 * The Context receiver is not used by these configuration getters. Each one reads the shared
 * processor, and String.toBoolean gives true only for "true" in any letter case.
 */
internal val Context.showLogState
    get() = appticsDataProcessor.appticsShowLogs.toBoolean()

internal val showLog: Boolean
    get()  = appticsDataProcessor.appticsShowLogs.toBoolean()

/**
 * toInt throws NumberFormatException if the stored value is not a decimal integer.
 */
internal val Context.defaultTrackingState
    get() = appticsDataProcessor.appticsDefaultState.toInt()

internal val Context.anonymityType
    get() = appticsDataProcessor.appticsAnonymityType.toInt()

internal val Context.baseUrl
    get() = appticsDataProcessor.appticsBaseUrl

internal val Context.zsoId
    get() = appticsDataProcessor.appticsPortalId

internal val projectId
    get() = appticsDataProcessor.appticsProjectId


internal val Context.apId
    get() : String = appticsDataProcessor.appticsApid


internal val Context.mapId
    get() : String = appticsDataProcessor.appticsMapId

internal val Context.frameworkId
    get() : String = appticsDataProcessor.appticsFrameworkId


internal val Context.pid
    get() : String = appticsDataProcessor.appticsPlatformId

internal val Context.apiToken: String
    get() : String = appticsDataProcessor.appticsZak

internal val Context.appVersionId: String
    get() : String = appticsDataProcessor.appticsAppVersionId


internal val Context.appReleaseVersionId: String
    get() : String = appticsDataProcessor.appticsAppReleaseVersionId

/**
 * Trims the operator name and gives an empty string when it is null.
 */
internal inline  val Context.serviceProvider: String
        get() {
            val tManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tManager.networkOperatorName?.trim()?:""
        }


internal inline val SharedPreferences.randomUUID: String?
    get() = getString("randomId", null)


internal val Context.rsa: String
        get() = appticsDataProcessor.appticsRsaKey

/**
 * Passing a null receiver returns the sticky battery broadcast without registering anything. The
 * percentage uses integer division, so level 45 at scale 100 gives 45 and level 1 at scale 3 gives
 * 33. A null intent gives 0.
 */
internal inline val Context.batteryLevel: Int
    get() {
        val batteryStatus: Intent? =
            IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                registerReceiver(null, ifilter)
            }
        if (batteryStatus != null) {
            val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

            val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            return level * 100 / scale
        }
        return 0
    }

/**
 * With local encryption on, every call copies the plain file's entries into "<fileName>-enc" and
 * then clears the plain file. After the first migration the plain file is empty, so later calls
 * copy nothing. With encryption off, the plain private file is returned unchanged.
 */
internal fun Context.getSharedPref(fileName:String):SharedPreferences{
    if(AppticsModule.localDataEncryption) {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val encryptedSharedPref = EncryptedSharedPreferences.create(
            "$fileName-enc",
            masterKey,
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        getSharedPreferences(fileName, Context.MODE_PRIVATE).copyTo(encryptedSharedPref)
        getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply()
        return encryptedSharedPref
    }else {
        return getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}

/**
 * Copies String (including null), Int, Boolean and Long entries, each with its own edit and apply.
 * Float and string-set values match no branch and are not copied.
 */
private fun SharedPreferences.copyTo(dest:SharedPreferences){
    all.forEach {(k,v)->
        when (v) {
            is String? -> dest.edit().putString(k, v).apply()
            is Int -> dest.edit().putInt(k, v).apply()
            is Boolean -> dest.edit().putBoolean(k, v).apply()
            is Long -> dest.edit().putLong(k, v).apply()
        }
    }
}

/**
 * Looks up a string resource by name in the app's own package. If no resource matches,
 * getIdentifier returns 0 and getString throws Resources.NotFoundException.
 */
private fun Context.getAppticsResource(key: String): String =
    getString(resources.getIdentifier(key, "string", packageName))

internal fun Activity.isDarkModeEnabled() =  (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * Builds a compact JWT whose subject is the payload, signed with HS256 using the API token's bytes
 * as the key. The library rejects keys shorter than 256 bits, so the token must be at least 32
 * bytes.
 */
internal fun Context.getJwtEncodedPayloadString(payLoad: String): String   {
    val signKey = apiToken.encodeToByteArray()
    val key: SecretKey = Keys.hmacShaKeyFor(signKey)
    return Jwts.builder()
        .setSubject(payLoad)
        .setIssuer("apptics")
        .signWith(key, SignatureAlgorithm.HS256)
        .compact();
}

/**
 * Base64url without padding or line breaks, as the segments of a compact JWT are encoded.
 */
private fun encode(input: ByteArray): String =
    Base64.encodeToString(input, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

 /**
  * Builds a JWT-shaped string by hand: a fixed HS256 header, a body holding the gzip of the UTF-8
  * payload, and an HMAC-SHA256 signature over "header.body". All three parts are base64url
  * encoded.
  */
 fun Context.gzippedString(payLoad: String):String  {
    val outputStream = ByteArrayOutputStream()
    outputStream.use {
        GZIPOutputStream(outputStream).use { gzipOutputStream ->
            gzipOutputStream.write(payLoad.toByteArray(charset = Charsets.UTF_8))
            // finish() must run before the buffer is read, so the gzip trailer is in the bytes
            // that get encoded.
            gzipOutputStream.finish()
        }

        val headerString = encode("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".toByteArray(Charsets.UTF_8))
        val bodyString = encode(outputStream.toByteArray())

        val jwtTokenString = headerString.plus('.').plus(bodyString)
        val signature = signHMACSHA256(jwtTokenString)
        val signatureString = encode(signature)

        val token = headerString.plus('.').plus(bodyString).plus('.').plus(signatureString)

        return token
    }
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
internal  fun Context.signHMACSHA256(payLoad: String): ByteArray {
    val sha256: Mac = Mac.getInstance("HmacSHA256")
    val secretkey: SecretKey  = SecretKeySpec(apiToken.toByteArray(), "HmacSHA256")
    sha256.init(secretkey)
    return sha256.doFinal(payLoad.toByteArray())
}


/**
 * Picks the largest binary unit with a value of at least 1 and shows up to two decimals with a dot
 * separator. For example, 1536 bytes gives 1.5 KB, and 3221225472 bytes gives 3 GB.
 */
private fun formatMem(memValue: Double): String {
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    val memInKB = memValue / 1024.0
    val memInMB = memValue / 1024.0.pow(2.0)
    val memInGB = memValue / 1024.0.pow(3.0)
    val memInTB = memValue / 1024.0.pow(4.0)

    return when {
        memInTB >= 1 -> df.format(memInTB).toString() + " TB"
        memInGB >= 1 -> df.format(memInGB).toString() + " GB"
        memInMB >= 1 -> df.format(memInMB).toString() + " MB"
        memInKB >= 1 -> df.format(memInKB).toString() + " KB"
        else -> df.format(memValue).toString() + " B"
    }
}

/**
 * Decodes the stored Base64 key as an X.509 public key and runs an OAEP cipher in decrypt mode
 * over the Base64 input. Any exception is logged and gives null.
 */
internal fun Context.rsaDecrypt(encryptedText: String): String? {
    try {
        val bytePublicKey = Base64.decode(rsa, Base64.DEFAULT)
        // Create standard X509 public key specification
        val pubKeySpec = X509EncodedKeySpec(bytePublicKey)

        // Get a key factory for RSA encryption
        val keyFactory = KeyFactory.getInstance("RSA")
        // public key is used for decryption
        val publicKey = keyFactory.generatePublic(pubKeySpec)
        // Create a cipher instance for decryption
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)

        // On API 26 only, the input is decoded with the default Base64 alphabet. Every other level
        // expects URL-safe input without line breaks.
        val decodeData: ByteArray = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            cipher.doFinal(
                Base64.decode(encryptedText, Base64.DEFAULT)
            )
        } else {
            cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP or Base64.URL_SAFE))
        }

        // The bytes are turned into text with the platform default charset.
        return String(decodeData)
    } catch (e: Exception) {
        DebugLogger.error("Utils-rsaDecrypt",e)
        return null
    }
}


/**
 * Encrypts the UTF-8 bytes with RSA OAEP under the stored public key and returns URL-safe Base64
 * with padding kept. Unlike rsaDecrypt, key and cipher exceptions reach the caller.
 */
internal  fun Context.rsaEncrypt(plainText: String): String {
    var message = plainText.toByteArray()
    val key = rsa

    val byte = Base64.decode(key, Base64.DEFAULT)
    val pubKeySpec = X509EncodedKeySpec(byte)

    // Get a key factory for RSA encryption
    val keyFactory = KeyFactory.getInstance("RSA")

    val publicKey: PublicKey = keyFactory.generatePublic(pubKeySpec)

    // Create a cipher instance for encryption
    val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)

    // Encrypt the message

    var cipherText = cipher.doFinal(message)

    return  Base64.encodeToString(cipherText, Base64.NO_WRAP or Base64.URL_SAFE)
}

/**
 * Runs the block with the database instance as both its receiver and its argument. The two
 * open-failure exception types become null, and any other exception propagates.
 */
suspend fun <T> safeDbCall(appticsDB: AppticsDBWrapper, block: suspend AppticsDB.(AppticsDB) -> T?): T? {
    return try {
        appticsDB.getInstance().let { block(it, it) }
    } catch (ex: SQLiteCantOpenDatabaseException) {
        null
    } catch (ex: IllegalStateException) {
        null
    }
}

/**
 * Created on first access by reflectively instantiating the resource processor class. Kotlin's
 * default lazy is synchronized, so all getters share one instance per process.
 */
private val appticsDataProcessor: AppticsDataProcessor  by lazy { AppticsResourceProcessor::class.java.newInstance()}

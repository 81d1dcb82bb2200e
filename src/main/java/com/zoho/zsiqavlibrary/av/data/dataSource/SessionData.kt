/*
 * Keeps per-call session settings: a default init config with theme, fonts and banner type, the
 * end-of-call flags, and access to user data stored in AVDataSource. The companion hands out
 * instances in two ways: one process-wide singleton, or one instance per session id; both paths
 * lock on the companion. updateInitConfig replaces the whole config. updateUserData writes only
 * the values it is given onto the current user data and does nothing if there is none.
 */
package com.zoho.zsiqavlibrary.av.data.dataSource

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQInitConfig

import java.util.WeakHashMap

import unnamed.BannerType
import unnamed.FontConfig
import unnamed.InitConfig
import unnamed.RobotRegularFontType
import unnamed.RobotoMediumTypeface
import unnamed.ThemeType

internal class SessionData {
    var isIncoming : Boolean? = null
    var replyActionMessages = arrayListOf<String>()
        set(value) {
            field = value
        }
    var allowCallToEnd = true
    var callEndAlertMessage: String? = null
    var initConfig: ZSIQInitConfig = ZSIQInitConfig(
        ThemeType.OPERATOR,
        FontConfig(RobotRegularFontType("fonts/Roboto-Regular.ttf"), RobotoMediumTypeface("fonts/Roboto-Medium.ttf")),
        true,
        BannerType.PIP_MODE,
        false,
        false
    )

    /**
     * This reads AVDataSource on each access, so every SessionData instance sees the same user
     * data.
     */
    val userData get() = AVDataSource.userData

    fun addUserData(userData: ZSIQAVMetaData) {
        AVDataSource.manageUserData(userData)
    }

    fun setCallEnd() {
       // Has no effect when no user data is present.
       userData?.isCallEnded  = true
    }

    fun setTransferCallVisibility(status: Boolean){
        // copy keeps every other config field as it was.
        initConfig = initConfig.copy(showCallTransfer = status)
    }

    fun isPipConfigurationEnable() = initConfig.bannerType == BannerType.PIP_MODE
    /**
     * The sixth constructor argument is reset to false on every update, whatever the current
     * config held.
     */
    fun updateInitConfig(config: InitConfig) {
        // Keeps the current fonts when the new config has none
        this.initConfig = ZSIQInitConfig(
            config.themeType,
            config.fontConfig ?: this.initConfig.fontConfig,
            config.enableDefaultDialogs,
            config.bannerType,
            config.showCallTransfer,
            false
        )

    }


    /**
     * Null or empty strings leave the stored value alone, so no field can be cleared to empty
     * here; for example, name = "" keeps the current name.
     */
    fun updateUserData(
        mediaId: String? = null,
        name: String? = null,
        location: String? = null,
        conversationId: String? = null,
        profileImage: Any? = null,
        userEmail: String? = null,
        directCall: Boolean? = null
    ) {
        userData?.let {
            if (!location.isNullOrEmpty()) {
                it.location = location
            }
            if (!conversationId.isNullOrEmpty()) {
                it.conversationId = conversationId
            }
            if (!mediaId.isNullOrEmpty()) {
                it.mediaId = mediaId
            }
            if (!name.isNullOrEmpty()) {
                it.name = name
            }
            if (profileImage != null) {
                it.profileImage = profileImage
            }
            if (directCall != null) {
                it.isDirectCall = directCall
            }
        }
    }

    companion object {
        const val TAG = "SessionData"
        private var instance: SessionData? = null
        /**
         * Keys are also kept in sessionIds, so an entry is not dropped once the caller's key
         * string is gone; a later lookup of the same id finds the same session.
         */
        private val instanceMap: WeakHashMap<String, SessionData> = WeakHashMap()
        private val sessionIds = hashSetOf<String>()
        fun instance(): SessionData {
            return synchronized(this) {
                // The instance is created lazily under the lock, so concurrent first calls get the
                // same object.
                instance ?: SessionData().also { instance = it }
            }
        }

        // Runs the block unless a media id is given that differs from the current session's one
        inline fun isCurrentSession(mediaId: String?, block: () -> Unit) {
            // With mediaId null or "", the block always runs. With mediaId "a" while the
            // singleton's user data holds "b", it is skipped. It is also skipped when no singleton
            // exists yet or it has no user data.
            if (!mediaId.isNullOrEmpty() && (instance)?.userData?.mediaId != mediaId) {
                return
            }
            block()
        }

        fun instance(sessionId: String): SessionData {
            return synchronized(this) {
                // These per-id instances are separate from the singleton. An id gets a new
                // instance on first use, and later calls return the same one while the map still
                // holds it.
                instanceMap[sessionId] ?: SessionData().also {
                    instanceMap[sessionId] = it
                    sessionIds.add(sessionId)
                }
            }

        }
    }
}

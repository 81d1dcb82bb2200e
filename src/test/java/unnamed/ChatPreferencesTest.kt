package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job: the app saves the visitor's push token and details for the chat SDK through the SDK's
 * common preferences; the SDK (LiveChatUtil) reads them back from its own store under its keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatPreferencesTest {

    @Test
    fun savedTokenAndNameAreWhatTheChatSdkReads() {
        val application = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.setApplicationIfAbsent(application)
        val preferences = CommonPreferencesRepository.getInstance(application)

        PreferenceEditor(preferences).putString(PreferenceKey.FcmToken, "token-1").save(true)
        PreferenceEditor(preferences).putString(PreferenceKey.VisitorName, "Ann").save(false)

        assertEquals("token-1", LiveChatUtil.getFCMId())
        assertEquals("Ann", LiveChatUtil.getVisitorName())

        // A null value removes the key: the SDK then has no name.
        PreferenceEditor(preferences).putString(PreferenceKey.VisitorName, null).save(true)
        assertNull(LiveChatUtil.getVisitorName())
        assertEquals("fallback", preferences.getString(PreferenceKey.VisitorName.toKey(), "fallback").data)
    }
}

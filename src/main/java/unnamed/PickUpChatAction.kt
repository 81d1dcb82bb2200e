package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import java.util.Hashtable
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

class PickUpChatAction(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long,
    private val chatDetails: Hashtable<String, Any?>
) {
    suspend fun invoke() {
        val result = helper.pickupChat.invoke(
            AppUtils.getCurrentPortal(),
            conversationId,
            AppUtils.getLoggedInUserId()
        )
        
        val cuid = conversationId
        
        if (result.isSuccess) {
            result.getOrNull()
            
            if (chatDetails.containsKey("wmsid")) {
                NotificationHelper.update(-1, cuid)

                val analyticsMap = HashMap<String, String>()
                analyticsMap["status"] = "success"
                analyticsMap["api"] = "/pickupsupport.api"
                ZAnalyticsUtil.setCustomLog("PICK UP CHAT", analyticsMap)

                val intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                intent.putExtra("operation", "pickupchat")
                intent.putExtra("cuid", cuid)
                intent.putExtra("status", 3)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
        
        if (result.isFailure) {
            val error = result.errorOrNull()!!
            
            val analyticsMap = HashMap<String, String>()
            analyticsMap["status"] = "failure"
            analyticsMap["api"] = "/pickupsupport.api"
            error.cause?.message?.let { analyticsMap["message"] = it }
            
            ZAnalyticsUtil.setCustomLog("PICK UP CHAT", analyticsMap)
            
            ArticlesAndFaqsCache.getInstance().lastSyncTime = conversationId
            
            val cause = error.cause
            if (cause is ErrorResponseException) {
                val intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                intent.putExtra("operation", "pickup_chat_error")
                intent.putExtra("conversation_id", conversationId)
                val errorResponse = cause.getErrorResponse(helper.gson)
                val errorCode = errorResponse?.error?.code?.toLong()
                intent.putExtra("error_code", errorCode)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }
}

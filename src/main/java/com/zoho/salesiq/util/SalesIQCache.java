/*
 * Process-wide singleton holding mutable state that many parts of the app read and write directly
 * through public fields. It keeps per-chat end-session timer flags and timer objects keyed by chat
 * id, cached campaign HTML, article data and visitor info, the identity of the current portal, and
 * paging flags for articles and FAQs. Sync progress is exposed as LiveData that starts false.
 * resetSalesIqCache swaps in a fresh instance, and setServiceStarted also drives ConnectionUtil
 * and WmsUtil.
 */
package com.zoho.salesiq.util;

import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;

import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys;
import com.zoho.salesiq.domain.common.entities.Portal;
import com.zoho.salesiq.domain.conversations.entities.Configurations;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.model.ChatLoadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

public class SalesIQCache {

    private static SalesIQCache salesIQCache;

    /**
     * Running flag per chat id, read through isEndSessionTimerRunning. It is kept apart from
     * countDownTimerHashtable, so a chat can have a timer object stored while its flag is false.
     */
    private final Hashtable<String, Boolean> timerRunningStatus=new Hashtable<>();

    /**
     * Timer objects per chat id. Nothing here ties their lifetime to timerRunningStatus; callers
     * must call removeEndSessionObj themselves.
     */
    private final Hashtable<String,EndSessionTimer> countDownTimerHashtable=new Hashtable<>();

    public ArrayList unreadchats=null;

    private final HashMap<String, String> campaignhtmldata=new HashMap<>();
    private final HashMap<String, String> articleData=new HashMap<>();

    private final Hashtable<String, String> visitorinfo_call=new Hashtable<>();
    public String switchingPortalName="";
    public Hashtable visitorStatus=new Hashtable<>();
    public long pickupchaterror=0;
    public ArrayList<String> visitorimageserror=new ArrayList<>();

    public boolean isdataversionchanged = false;
    public boolean appopen=false;


    public ArrayList<String> activeChatBlockedList=new ArrayList<>();

    public int activeChatCount = 0;
    private boolean service_started = false;
    public int missedChatCount = 0;
    public Hashtable<Long, String> userLocale = new Hashtable<>();

    public boolean isOngoingChatApiLoaded=false;
    public boolean isTrackingApiLoaded=false;
    public boolean isMissedChatApiLoaded=false;
    public boolean isChatHistoryUpdated=false;
    public boolean isUserChatListUpdated=false;

    public Hashtable<String,Boolean> chatSyncStatusList=new Hashtable<>();//chid
    public Hashtable<String,Boolean> chatLoadingStatusList=new Hashtable<>();//chid
    public Hashtable<String, ChatLoadInfo> chatModulesLoadInfo=new Hashtable<>();//chid

    public boolean isScrollableChat=true;
    /**
     * Moves between three string states. UploadPushNotificationImage sets
     * "IMAGE_UPLOAD_IN_PROGRESS" in its constructor and "IMAGE_UPLOADED" on a successful response.
     * Only a fresh instance from resetSalesIqCache brings back the starting value.
     */
    public String isPushNotificationImageUploadInProgress="IMAGE_UPLOAD_NOT_STARTED";
    public boolean isOAuthMigrationInProgress = false;
    public boolean portalSyncCompleted = false;
    public boolean call_ui_open = false;
    /**
     * Each sync LiveData starts at false, so observers see false until some code posts true.
     */
    public MutableLiveData<Boolean> initialSyncCompleted = new MutableLiveData<>(false);
    public boolean pexReconnect = false;
    public int monitoredChatCount = 0;
    public MutableLiveData<Boolean> activeChatsSyncCompleted = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> missedChatsSyncCompleted = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> reopenedChatsSyncCompleted = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> closedChatsSyncCompleted = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> monitoredChatsSyncCompleted = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> chatQueueSyncCompleted = new MutableLiveData<>(false);
    /**
     * The only field that resetSalesIqCache carries over to the new instance.
     */
    public MutableLiveData<Boolean> isIAMOAuthSdkInitialized = new MutableLiveData<>(false);
    public HashSet<String> monitorChatList=new HashSet<>();
    public Hashtable<String,SpannableStringBuilder> unMaskedMessages=new Hashtable<>();

    /*Basic portal details will be stored */
    public long currentSOID = 0;
    /**
     * clearCurrentPortalData sets this whole group, from currentSOID through configurations, back
     * to 0 or null.
     */
    public long currentPortalUserId = 0;
    public String currentUserLocale = null;
    public String currentSID = null;
    public String currentPortalUserWMSId = null;
    public String currentPortalUserName = null;
    public String currentPortalUserEmail = null;
    public String currentScreenName = null;
    public Portal currentPortal = null;
    public Hashtable currentPortalFeatures = null;
    public PortalConfigurations currentPortalConfig = null;
    public ArrayList currentPortalIntegrations = null;
    public Configurations configurations = null;

    public Hashtable<String, String> lastNotificationInfo = new Hashtable<>();

    /**
     * Paging state starts at page 1 with neither end reached nor synced; it is written through
     * updatedArticlesAndFaqsData.
     */
    public int articlesCurrentPageNo = 1;
    public boolean isArticlesPageEndReached = false;
    public boolean isArticlesSynced = false;

    public int faqsCurrentPageNo = 1;
    public boolean isFaqsPageEndReached = false;
    public boolean isFaqsSynced = false;

    private SalesIQCache(){}


    /**
     * Creates the instance on first call and returns that same object until resetSalesIqCache
     * replaces it.
     */
    public static SalesIQCache getInstance(){
        if(salesIQCache==null){
            salesIQCache=new SalesIQCache();
        }
        return salesIQCache;
    }


    public void updateEndSessionTimerStatus(String chid,boolean isrunning){
        timerRunningStatus.put(chid,isrunning);
    }

    public boolean isEndSessionTimerRunning(String chid){
        // Returns false for a null chat id or for one never recorded; otherwise it returns the
        // stored flag.
        return chid!=null&&timerRunningStatus.containsKey(chid)&&timerRunningStatus.get(chid);
    }

    public void putEndSessionObj(String chid,EndSessionTimer endSessionTimer){
        countDownTimerHashtable.put(chid,endSessionTimer);
    }

    public EndSessionTimer getEndSessionObj(String chid){
        return countDownTimerHashtable.get(chid);
    }

    public void removeEndSessionObj(String chid){
        countDownTimerHashtable.remove(chid);
    }

    public void setCampaignData(String id,String data){
        campaignhtmldata.put(id,data);
    }

    public String getCampaignData(String id){
        return campaignhtmldata.get(id);
    }

    public void setArticleData(String id,String data){
        articleData.put(id,data);
    }

    public String getArticleData(String id){
        return articleData.get(id);
    }

    /**
     * The flag is stored before the ConnectionUtil and WmsUtil calls, so anything they read
     * through isServiceStarted already sees the new value.
     */
    public void setServiceStarted(boolean service_started) {
        this.service_started = service_started;
        if(service_started){
            ConnectionUtil.getInstance().showCallConnection();
        }
        else{
            ConnectionUtil.getInstance().hideCallConnection();
        }
        WmsUtil.getInstance().updateConnectionStatus();
    }

    public boolean isServiceStarted() {
        return service_started;
    }

    public void setVisitorInfo(String visitorid,String info){
        visitorinfo_call.put(visitorid,info);
    }

    public String getVisitorInfo(String visitorid){
        return visitorinfo_call.get(visitorid);
    }

    /**
     * The SDK flag is read from the old instance before the static field is replaced, then posted
     * onto the new one. Every other field goes back to its default. References obtained earlier
     * from getInstance still point at the old object.
     */
    public void resetSalesIqCache() {
        Boolean isSdkInit = getInstance().isIAMOAuthSdkInitialized.getValue();
        salesIQCache = new SalesIQCache();
        if(isSdkInit) {
            salesIQCache.isIAMOAuthSdkInitialized.postValue(true);
        }
    }

    /**
     * Clears only the portal identity fields; chat flags, HTML caches and LiveData keep their
     * values.
     */
    public void clearCurrentPortalData() {
        currentSOID = 0;
        currentPortalUserId = 0;
        currentUserLocale = null;
        currentSID = null;
        currentPortalUserWMSId = null;
        currentPortalUserName = null;
        currentPortalUserEmail = null;
        currentScreenName = null;
        currentPortal = null;
        currentPortalFeatures = null;
        currentPortalConfig = null;
        currentPortalIntegrations = null;
        configurations = null;
    }

    public void updateLastNotificationInfo(String chid, String timestamp) {
        lastNotificationInfo.put(chid, timestamp);
    }

    /**
     * A value is stored only if its runtime type fits the key: Integer for page numbers, Boolean
     * for flags. For example, (FaqsCurrentPageNo, 3) sets faqsCurrentPageNo to 3, while
     * (FaqsCurrentPageNo, "3") or a null value changes nothing. A null key throws, because
     * switching on a null enum throws NullPointerException.
     */
    public void updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys valueToBeUpdated, Object value){
        switch (valueToBeUpdated){
            case ArticlesCurrentPageNo:
                if(value instanceof Integer) articlesCurrentPageNo = (int) value;
                break;
            case IsArticlesPageEndReached:
                if(value instanceof Boolean) isArticlesPageEndReached = (boolean) value;
                break;
            case IsArticlesSynced:
                if(value instanceof Boolean) isArticlesSynced = (boolean) value;
                break;
            case FaqsCurrentPageNo:
                if(value instanceof Integer) faqsCurrentPageNo = (int) value;
                break;
            case IsFaqsPageEndReached:
                if(value instanceof Boolean) isFaqsPageEndReached = (boolean) value;
                break;
            case IsFaqsSynced:
                if(value instanceof Boolean) isFaqsSynced = (boolean) value;
                break;
        }
    }
}

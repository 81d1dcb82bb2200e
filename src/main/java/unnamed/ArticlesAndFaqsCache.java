/*
 * Holds process-wide state for the article and FAQ screens in one lazily created shared instance:
 * paging counters, end-reached and synced flags, cursors, search terms, portal data, and LiveData
 * booleans for loading, empty, error, refreshing and syncing. Callers read and write most fields
 * directly. setCacheValue updates the paging fields through typed keys, isFlagSet reads Boolean
 * flags, and putParam queues parameters. setRefreshing passes the busy state on to the connection
 * manager and to the shared cache. reset clears session-bound data but leaves paging counters,
 * flags and LiveData untouched.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys;
import com.zoho.salesiq.domain.common.entities.Portal;
import com.zoho.salesiq.domain.conversations.entities.Configurations;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.util.SalesIQCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

public final class ArticlesAndFaqsCache {
    /**
     * Shared instance returned by getInstance; since it is public and not final, other code can
     * also read, replace or clear it directly.
     */
    public static ArticlesAndFaqsCache instance;

    /**
     * Maps keys to values read by isFlagSet; each stored value is expected to be a Boolean,
     * because isFlagSet casts it.
     */
    public final Hashtable flags = new Hashtable();
    public final Hashtable stringValues = new Hashtable();
    public ArrayList pendingUploads = null;
    public final HashMap pageData = new HashMap();
    public final Hashtable pageCache;
    public String lastQuery;
    public final Hashtable errors;
    public long lastSyncTime;
    public final ArrayList articleIds;
    public boolean isSynced;
    public final ArrayList faqIds;
    public int selectedTab;
    public boolean isBusy;
    public int itemCount;
    public boolean isPaused;
    public boolean isAttached;
    public final Hashtable attachments;
    public final Hashtable tempCache;
    public String imageUploadState;
    public boolean isRunning;
    public boolean isLoading;
    public boolean isPending;
    public boolean isComplete;
    public final MutableLiveData<Boolean> articlesLoading;
    public boolean isRetrying;
    public int retryCount;
    public final MutableLiveData<Boolean> faqsLoading;
    public final MutableLiveData<Boolean> articlesEmpty;
    public final MutableLiveData<Boolean> faqsEmpty;
    public final MutableLiveData<Boolean> articlesError;
    public final MutableLiveData<Boolean> faqsError;
    public final MutableLiveData<Boolean> articlesRefreshing;
    public final MutableLiveData<Boolean> faqsRefreshing;
    public final MutableLiveData<Boolean> faqsSyncing;
    public final MutableLiveData<Boolean> isConversationsCountsSynced = new MutableLiveData<>(false);
    public final HashSet selectedIds;
    public final Hashtable failedCache;
    public long lastArticlesSync;
    public long lastFaqsSync;
    public String articlesCursor;
    public String faqsCursor;
    public String articleSearchTerm;
    public String faqSearchTerm;
    public String portalId;
    public String portalName;
    public Portal portal;
    public Hashtable portalDetails;
    public PortalConfigurations portalConfigurations;
    public ArrayList articlesList;
    public Configurations configurations;
    /**
     * Filled by putParam; as a Hashtable it throws NullPointerException on a null key or value.
     */
    public final Hashtable pendingParams;
    public int articlesCurrentPage;
    public boolean isArticlesPageEndReached;
    public boolean isArticlesSynced;
    public int faqsCurrentPage;
    public boolean isFaqsPageEndReached;
    public boolean isFaqsSynced;

    public ArticlesAndFaqsCache() {
        new HashMap();
        pageCache = new Hashtable();
        lastQuery = "";
        errors = new Hashtable();
        lastSyncTime = 0L;
        articleIds = new ArrayList();
        isSynced = false;
        faqIds = new ArrayList();
        selectedTab = 0;
        isBusy = false;
        itemCount = 0;
        new Hashtable();
        isPaused = false;
        isAttached = false;
        attachments = new Hashtable();
        new Hashtable();
        tempCache = new Hashtable();
        imageUploadState = "IMAGE_UPLOAD_NOT_STARTED";
        isRunning = false;
        isPending = false;
        isComplete = false;
        // Each LiveData is created holding false, so an observer gets a defined value at once
        // rather than null.
        articlesLoading = new MutableLiveData<>(false);
        isRetrying = false;
        retryCount = 0;
        faqsLoading = new MutableLiveData<>(false);
        articlesEmpty = new MutableLiveData<>(false);
        faqsEmpty = new MutableLiveData<>(false);
        articlesError = new MutableLiveData<>(false);
        faqsError = new MutableLiveData<>(false);
        articlesRefreshing = new MutableLiveData<>(false);
        faqsRefreshing = new MutableLiveData<>(false);
        faqsSyncing = new MutableLiveData<>(false);
        selectedIds = new HashSet();
        failedCache = new Hashtable();
        lastArticlesSync = 0L;
        lastFaqsSync = 0L;
        articlesCursor = null;
        faqsCursor = null;
        articleSearchTerm = null;
        faqSearchTerm = null;
        portalId = null;
        portalName = null;
        portal = null;
        portalDetails = null;
        portalConfigurations = null;
        articlesList = null;
        configurations = null;
        pendingParams = new Hashtable();
        // Page counters start at 1 rather than 0; setCacheValue changes them and reset leaves them
        // alone.
        articlesCurrentPage = 1;
        isArticlesPageEndReached = false;
        isArticlesSynced = false;
        faqsCurrentPage = 1;
        isFaqsPageEndReached = false;
        isFaqsSynced = false;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, until
     * the public field is reassigned.
     */
    public static ArticlesAndFaqsCache getInstance() {
        if (instance == null) {
            instance = new ArticlesAndFaqsCache();
        }
        return instance;
    }

    /**
     * Clears only sync times, cursors, search terms, portal objects, the article list and
     * configurations; page counters, end-reached and synced flags, id lists, hashtables and
     * LiveData keep their values.
     */
    public void reset() {
        lastArticlesSync = 0;
        lastFaqsSync = 0;
        articlesCursor = null;
        faqsCursor = null;
        articleSearchTerm = null;
        faqSearchTerm = null;
        portalId = null;
        portalName = null;
        portal = null;
        portalDetails = null;
        portalConfigurations = null;
        articlesList = null;
        configurations = null;
    }

    /**
     * return false if not set
     */
    public boolean isFlagSet(String key) {
        // The null check comes first because Hashtable.containsKey throws NullPointerException on
        // a null key; a null or unknown key yields false, and a stored non-Boolean value throws
        // ClassCastException on the cast.
        if (key != null && this.flags.containsKey(key)) {
            return (Boolean) this.flags.get(key);
        }

        return false;
    }

    /**
     * Records the busy state, then saves the connection status; when normal calls are not enabled,
     * it also hands the value to the shared cache's service-started flag, which is updated later
     * on the main thread.
     */
    public void setRefreshing(boolean value) {
        isBusy = value;
        PexConnectionManager.getInstance().saveConnectionStatus();

        if (!AppUtils.isNormalCallEnabled()) {
            // A Handler bound to the main looper is created on each call, so the update runs on
            // the main thread whatever thread calls this.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> SalesIQCache.getInstance().setServiceStarted(value));
        }
    }

    public void putParam(String key, String value) {
        pendingParams.put(key, value);
    }

    /**
     * Each case stores the value only when it has the matching boxed type; otherwise, and for keys
     * without a case, nothing changes. For example, ArticlesCurrentPageNo with Integer 3 sets
     * articlesCurrentPage to 3, while Long 3L or null is ignored. A null key throws
     * NullPointerException from the enum switch.
     */
    public void setCacheValue(ArticlesAndFaqsCacheKeys key,Object value){
        switch (key){
            case IsArticlesPageEndReached:{
                if(value instanceof Boolean){
                    isArticlesPageEndReached = (boolean) value;
                }
                break;
            }
            case IsFaqsPageEndReached:{
                if(value instanceof Boolean){
                    isFaqsPageEndReached = (boolean) value;
                }
                break;
            }
            case ArticlesCurrentPageNo:{
                if(value instanceof Integer){
                    articlesCurrentPage = (int) value;
                }
                break;
            }
            case FaqsCurrentPageNo:{
                if(value instanceof Integer){
                    faqsCurrentPage = (int) value;
                }
                break;
            }
            case IsArticlesSynced:{
                if(value instanceof Boolean){
                    isArticlesSynced = (boolean) value;
                }
                break;
            }
            case IsFaqsSynced:{
                if(value instanceof Boolean){
                    isFaqsSynced = (boolean) value;
                }
                break;
            }
        }
    }
}

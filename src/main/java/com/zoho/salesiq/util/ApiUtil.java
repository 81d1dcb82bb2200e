/*
 * Static helper that links the app to its chat backend: it builds HTTP and push-exchange requests,
 * parses the replies, and writes the results to the content provider, Room, shared preferences and
 * SalesIQCache. Changes are announced to the UI through local broadcasts, mostly on the
 * "SALESIQRECEIVER" action with a "module" extra. Requests go out three ways: the shared OkHttp
 * client below, whose interceptor adds the auth and User-Agent headers; StringRequest objects with
 * callbacks; and PEXLibrary requests and tasks handled by the nested PEXEventHandler classes.
 * Startup runs fetchPortals, then getPortalsFromServer, then fetchPortalUsers, then
 * getPortalUserFromServer; when a portal user is returned, syncAllData pulls the rest. Every
 * logout path first unregisters push, then calls initLogout and clearUserData, which wipes local
 * state and restarts MainActivity.
 */
package com.zoho.salesiq.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;
import com.zoho.apptics.common.AppticsUser;
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.spotlight.SpotlightApi;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys;
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider;
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.passlock.ui.AppLockUtil;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.PEXTaskTypes;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Holds only static members and nested types, so every caller shares the one OkHttp client and the
 * same global state.
 */
public class ApiUtil {

    /**
     * The version part is fixed text here. performPostCall builds its own User-Agent from the
     * installed versionName, so the two headers can differ.
     */
    private static final String APPNAME=SSOConstants.getServiceName()+"/2.11.0";

    /**
     * Built once when the class loads, as name/version, then the OS release and device model in
     * parentheses, separated by a comma with no space.
     */
    private static final String USERAGENT=APPNAME+"(Android "+ Build.VERSION.RELEASE +","+ Build.MODEL +")";

    /**
     * Every request made through httpClient.newCall gets 30-second connect, write and read
     * timeouts, a retry on connection failure, and the interceptor's headers. The OkHttp-based
     * methods here share this client: updateVisitorDataToSalesIQ, sendChatStatus, getRelatedInfo,
     * setStatusApi, rejectTranferHandler, endSupportSession, syncNotesFromServer and
     * getChatTranscript. StringRequest and PEXLibrary calls do not use it.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                // The interceptor runs once for each request, so the token is read again each time
                // and a refreshed token is used from the next request on.
                Request request = chain.request();
                // The copy keeps the original method and body. header() below replaces any value
                // already set under that name instead of adding a second one.
                Request.Builder newRequest = request.newBuilder().method(request.method(), request.body());

                // OAuthUtil is asked for a token only after the SDK reports that it is
                // initialized; before that the header carries no token value.
                String iamAuthToken = "";
                // The if statement unboxes this Boolean, so the cache holder must already hold a
                // value before the first request goes through the client.
                Boolean isIAMOAuthSDKInitialized = SalesIQCache.getInstance().isIAMOAuthSdkInitialized.getValue();
                if(isIAMOAuthSDKInitialized)
                    iamAuthToken = OAuthUtil.getOAuthToken();
                // Sent on every request, including requests made before sign-in has completed.
                newRequest.header("Authorization","Zoho-oauthtoken " + iamAuthToken);

                newRequest.header("User-Agent", USERAGENT);
                return chain.proceed(newRequest.build());
            })
            .build();

    /**
     * The outer guard needs a current portal (non-zero SOID and a screen name) and
     * portalSyncCompleted, which fetchPortalUsers sets just before it calls this method.
     * syncOperatorStatus, the base-URL refresh and the conversation counts run on every call. The
     * long batch of syncs runs only while initialSyncCompleted is not true. The callable runs on
     * an io thread, and its Boolean result is posted to initialSyncCompleted.
     */
    public static void syncAllData(){
        if (SalesIQUtil.getCurrentSOID()!=0L && SalesIQUtil.getCurrentScreenName()!=null && SalesIQCache.getInstance().portalSyncCompleted){
            // Wrapping the work in Single.fromCallable moves every request setup and every local
            // read below off the calling thread.
            Single.fromCallable(() -> {
                syncOperatorStatus();
                SSOConstants.refreshBaseUrl();

                // The helper comes from the application's dependency component, so it is the
                // app-wide instance and not one made for this call.
                ConversationsJavaHelper conversationsJavaHelper = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper();

                conversationsJavaHelper.getConversationsCounts();

                // The SOID and screen name are checked again because the callable runs later on
                // another thread. A logout or portal switch in between would otherwise start the
                // whole batch against no portal.
                if(!SalesIQCache.getInstance().initialSyncCompleted.getValue() && SalesIQUtil.getCurrentSOID()!=0L && SalesIQUtil.getCurrentScreenName()!=null){
                    conversationsJavaHelper.syncConversations();

                    ApiUtil.syncVisitorHistoryLists();

                    ApiUtil.syncTrackingFilters();

                    conversationsJavaHelper.syncDepartments();

                    conversationsJavaHelper.syncOperators();

                    conversationsJavaHelper.syncOperatorChats();

                    conversationsJavaHelper.syncConfigurationsAndPortalPlans();

                    ApiUtil.syncEmbeds();

                    conversationsJavaHelper.syncCannedReplies(99);

                    conversationsJavaHelper.syncTags();

                    ApiUtil.syncCustomActions();

                    PortalsUtil.syncPortalConfigurations();

                    PortalsUtil.syncIntegrations();

                    PortalsUtil.syncSupportedLanguages();

                    ApiUtil.syncPlayStoreRatingStatus();

                    ApiUtil.syncVisitorNotificationSettings();

                    ApiUtil.syncIntegServices();

                    // true means the batch was issued in this run. That value ends up in
                    // initialSyncCompleted and stops the batch from running again on later calls.
                    return true;
                }
                else {
                    return false;
                }
            })
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(success -> {
                // postValue is used because this consumer runs on an io thread, not the main
                // thread.
                SalesIQCache.getInstance().initialSyncCompleted.postValue(success);
            }, new LogErrorConsumer());
        }
    }

    /**
     * Fetches the portal list for the signed-in account. The callback gets onResponseReceived only
     * when a non-null response carries STATUSMSG "success". A null response or any other status
     * calls neither callback method. Server errors go straight to onErrorResponseReceived.
     */
    public static void getPortalsFromServer(final ApiUtilCallBacks apiUtilCallBack) {
        String url = SSOConstants.getServiceUrl() + "getportallist.api";
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0, url, request);
        api_request.setCallback(true, new StringRequest.ApiRequestCallBack() {

            @Override
            public void onStringResponse(String response) {

                // Parsing and database writes run on an io thread, so onResponseReceived, and
                // therefore fetchPortals' follow-up work, also runs off the main thread.
                Single.fromCallable(() -> {

                    if (response != null) {
                        // HttpDataWraper turns the wire text into a Hashtable. RESPONSE holds one
                        // entry per portal, keyed by screen name, which is the shape
                        // syncIntegServices reads too.
                        Hashtable responseHashTable = (Hashtable) HttpDataWraper.getObject("" + response);

                        String statusMsg = (String) responseHashTable.get("STATUSMSG");

                        // The status text is trimmed and compared without regard to case, so "
                        // Success " also counts as a success.
                        if (statusMsg != null && statusMsg.trim().equalsIgnoreCase("success")) {
                            Hashtable portals = (Hashtable) responseHashTable.get("RESPONSE");

                            // Start - Portal Data
                            CursorUtility.INSTANCE.insertPortals(SalesIQApplication.getAppContentResolver(), portals);

                            // Sets "portal_sync_completed" after the portals are inserted, so a
                            // reader that sees the flag can rely on the portal rows being present.
                            // apply() writes to disk in the background, but reads in this process
                            // see the new value at once.
                            SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                            editor.putBoolean("portal_sync_completed", true);
                            editor.apply();

                            // End - Portal Data
                            apiUtilCallBack.onResponseReceived(response);
                        }
                    }

                    // The return value only completes the Single; nothing subscribes to the
                    // result.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {
                // The error table is passed through unchanged.
                apiUtilCallBack.onErrorResponseReceived(errorData);
            }
        });
        // Calling process() is what sends the request; the callback must be set before this call.
        api_request.process();
    }

    /**
     * Calls the same portal-list endpoint as getPortalsFromServer. Here the portals are merged
     * with syncPortals instead of inserted, and the current portal's INTEGIDS decide which
     * integration data to fetch. The work runs directly on whatever thread StringRequest uses for
     * its callback. Errors are ignored.
     */
    public static void syncIntegServices() {
        String url = SSOConstants.getServiceUrl() + "getportallist.api";
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0, url, request);
        // Unlike getPortalsFromServer, the parsing here is not moved to an io thread by this code.
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {

            @Override
            public void onStringResponse(String response) {

                // Nothing happens for a null response or a non-success status, so the integration
                // caches stay as they were.
                if (response != null) {
                    Hashtable responseHashTable = (Hashtable) HttpDataWraper.getObject("" + response);

                    String statusMsg = (String) responseHashTable.get("STATUSMSG");

                    if (statusMsg != null && statusMsg.trim().equalsIgnoreCase("success")) {
                        Hashtable portals = (Hashtable) responseHashTable.get("RESPONSE");

                        // Start - Integ Services
                        CursorUtility.INSTANCE.syncPortals(SalesIQApplication.getAppContentResolver(), portals);

                        // The current portal is found by its screen name, which is also its key in
                        // the RESPONSE table.
                        String screenName = SalesIQUtil.getScreenName(SalesIQUtil.getCurrentSOID());
                        if (screenName != null) {
                            // A portal that has no entry in this response is skipped.
                            Hashtable portalHashTable = (Hashtable) portals.get(screenName);
                            if (portalHashTable != null) {
                                // INTEGIDS may be absent; then no integration fetch is started.
                                Object integids = portalHashTable.get("INTEGIDS");
                                if (integids != null) {
                                    // The value is turned into text and parsed again into a list
                                    // of IDs, and each element is then converted to an int with
                                    // SalesIQUtil.getInteger.
                                    ArrayList integids_arr = (ArrayList) HttpDataWraper.getObject("" + integids);
                                    for (int i = 0; i < integids_arr.size(); i++) {
                                        int integID = SalesIQUtil.getInteger(integids_arr.get(i));
                                        // IDs 2 and 12 both trigger the same five IntegUtil
                                        // fetches, each called with that ID. IDs 3 and 11 trigger
                                        // a single department fetch each. Any other ID is skipped
                                        // without error.
                                        switch (integID) {
                                            case 2:
                                            case 12:
                                                IntegUtil.getCRMConfig(integID);
                                                IntegUtil.getLeadFields(integID);
                                                IntegUtil.getPotentialStage(integID);
                                                IntegUtil.getContactFields(integID);
                                                IntegUtil.getCrmUsersFromServer(integID);
                                                break;
                                            case 3:
                                                IntegUtil.getSupportDepts();
                                                break;
                                            case 11:
                                                IntegUtil.getZendeskDepartments();
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        // End - Integ Services
                    }
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Fetches the current user's record in the given portal and derives the push-exchange host
     * from it before the callback runs. The reply is expected as a list whose first element is a
     * table holding "objString" with "wms_server_url". fetchPortalUsers parses the same response
     * again for the user record. Server errors go straight to onErrorResponseReceived.
     */
    public static void getPortalUserFromServer(final String screenname, final ApiUtilCallBacks apiUtilCallBack) {
        // The screen name is placed in the path as given, with no encoding.
        String url = SSOConstants.getServiceUrl() + screenname + "/getportaluserinfo.api";
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0, url, request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onErrorResponse(Hashtable errorData) {
                apiUtilCallBack.onErrorResponseReceived(errorData);
            }

            @Override
            public void onStringResponse(String response) {
                // The host is worked out and written on an io thread. The callback then runs on
                // the main thread, after the preferences hold the new domain.
                Single.fromCallable(() -> {
                    String wmsServerUrl = "";
                    // An empty or blank response leaves wmsServerUrl empty, which selects the
                    // default domain below.
                    if (response != null && response.trim().length() > 0) {
                        Object object = HttpDataWraper.getObject(response);
                        // Each instanceof check lets a reply of another shape fall through to the
                        // default instead of failing a cast.
                        if (object instanceof ArrayList && !((ArrayList) object).isEmpty()) {
                            Object object1 = ((ArrayList) object).get(0);
                            if (object1 instanceof Hashtable) {
                                // The user details are nested under "objString" of the first list
                                // element; a missing or non-table value keeps the default.
                                Object wmsHashTable = ((Hashtable) object1).get("objString");
                                if (wmsHashTable instanceof Hashtable) {
                                    Hashtable wmsHT = (Hashtable) wmsHashTable;
                                    if (wmsHT != null && wmsHT.containsKey("wms_server_url")) {
                                        wmsServerUrl = SalesIQUtil.getString(wmsHT.get("wms_server_url"));
                                    }
                                }
                            }
                        }
                    }

                    // Exactly one of the two branches writes both keys, so wms_domain and
                    // wms_sub_domain always change together.
                    SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                    // With no URL in the reply, the IAM base domain is used with the sub-domain
                    // "wms".
                    if (wmsServerUrl.isEmpty()) {
                        editor.putString("wms_domain", OAuthUtil.getIAMBaseDomain());
                        editor.putString("wms_sub_domain", "wms");
                    } else {
                        // The URL is split at its first dot, so it must contain one:
                        // "push.example.com" gives sub-domain "push" and domain "example.com".
                        editor.putString("wms_domain", wmsServerUrl.substring(wmsServerUrl.indexOf(".") + 1));
                        editor.putString("wms_sub_domain", wmsServerUrl.substring(0, wmsServerUrl.indexOf(".")));
                    }
                    // commit() writes synchronously on this io thread, so the values are on disk
                    // before the callback starts a push connection that reads them.
                    editor.commit();

                    // The callback always receives the original response text, whether or not a
                    // server URL was found in it.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> apiUtilCallBack.onResponseReceived(response));
            }
        });
        api_request.process();
    }

    /**
     * Posts one visitor field to the backend as form fields "visitorid" and the given name and
     * value. No result is returned: the body is discarded, and a failure reaches LogErrorConsumer,
     * which ignores it.
     */
    public static void updateVisitorDataToSalesIQ(long cuid, String paramname, String paramvalue) {

        // The path uses the current portal's screen name, read when this method is called rather
        // than when the request is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl()+ SalesIQUtil.getCurrentScreenName() + "/updatevistdata.int").newBuilder();

        // paramname becomes the form key itself, so the caller decides which visitor field the
        // server updates.
        FormBody formBody = new FormBody.Builder()
                .add("visitorid",String.valueOf(cuid))
                .add(paramname,paramvalue)
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build().toString())
                .post(formBody)
                .build();

        // The Observable only adapts OkHttp's callback. enqueue returns at once and OkHttp's own
        // threads perform the call.
        Observable.create(emitter -> {
            // FirebasePerfOkHttpClient.enqueue behaves like call.enqueue but also records network
            // performance for the call.
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {
                    // Closing the unread response releases its connection back to the client's
                    // pool.
                    response.close();
                    emitter.onComplete();
                }
            });
        })
        .observeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(Functions.emptyConsumer(), new LogErrorConsumer());
    }

    /**
     * Pushes a field update for a visitor to an integration through the push-exchange layer rather
     * than over HTTP. The integration's service name comes from IntegUtil for integid, and data is
     * sent as given. On success the handler shows a toast and navigates back in the given
     * activity. Failures only surface as a printed stack trace when process throws.
     */
    public static void updateVisitorDataToCRM(Activity activity, int integid, long cuid, String data) {

        Hashtable requestData = new Hashtable();
        requestData.put("visitorid", "" + cuid);
        requestData.put("service", IntegUtil.getIntegServiceName(integid));
        requestData.put("oprtype", "CRMFieldUpdate");
        requestData.put("data", data);

        // The operation name "CRMFieldUpdate" in "oprtype" is what the invokeaction endpoint acts
        // on; the fields travel as strings in requestData.
        PEXRequest request = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/invokeaction.int", requestData);
        request.setMethod("POST");
        // The handler keeps the activity until the exchange completes, so a finished activity can
        // still receive the callback.
        request.setHandler(new UpdateVisitorDataToCRMHandler(activity));

        try {
            // The request is sent under the signed-in user's zuid; sending it needs a session for
            // that zuid in PEXLibrary.
            PEXLibrary.process(OAuthUtil.getZuid(), request);
        } catch (PEXException | WMSCommunicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onComplete does any work; every other event is ignored.
     */
    private static class UpdateVisitorDataToCRMHandler implements PEXEventHandler {

        /**
         * The activity whose screen is left after a successful update.
         */
        Activity activity;

        UpdateVisitorDataToCRMHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onBeforeSend(PEXEvent pexevent) {

        }

        @Override
        public void onTimeOut(PEXEvent pexevent) {

        }

        @Override
        public void onProgress(PEXResponse pexresponse) {

        }

        @Override
        public void onFailure(PEXError pexerror) {

        }

        @Override
        public void onSuccess(PEXResponse pexresponse) {

        }

        @Override
        public void onComplete(PEXResponse pexresponse, boolean isSuccess) {
            // Nothing is shown when the update fails.
            if (isSuccess) {
                try {
                    // The toast and the back navigation both touch the UI, so they are posted to
                    // the activity's main thread from the exchange callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_updatetocrm_success), 1);
                            // A failing back press is only logged, so the success toast above is
                            // shown even when navigation fails.
                            try {
                                activity.onBackPressed();
                            } catch (Exception e) {
                                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Sends a chat status code for chid, together with the user's display name and session ID, as
     * a fire-and-forget POST. The reply is discarded and any failure is dropped by
     * LogErrorConsumer.
     */
    public static void sendChatStatus(String chid, int status) {

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl()+SalesIQUtil.getCurrentScreenName()+"/sendstatus.int").newBuilder();

        // Display name and sid are read when the method is called, so a call made just after a
        // session change sends the new values.
        FormBody formBody = new FormBody.Builder()
                .add("chid",chid)
                .add("status", String.valueOf(status))
                .add("dname", SalesIQUtil.getCurrentPortalUserName())
                .add("sid", SalesIQUtil.getCurrentSID())
                .build();

        Request request = new Request.Builder()
                .url(urlBuilder.build().toString())
                .post(formBody)
                .build();

        // enqueue already runs off the calling thread, so the schedulers below only affect where
        // the empty consumers run.
        Observable.create(emitter -> {
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {
                    response.close();
                    emitter.onComplete();
                }
            });
        })
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(Functions.emptyConsumer(), new LogErrorConsumer());
    }

    /**
     * Fetches every integration's data for a visitor and stores it through
     * CursorUtility.syncIntegInfo. The returned Observable emits the visitor ID once and completes
     * after storing, or fails with InvalidResponseException. The request is sent only on
     * subscription and again for each new subscriber. Results arrive on the main thread.
     */
    public static Observable<Long> getRelatedInfo(long visitorid) {

        // hideprog=true is sent as a fixed query flag on this request.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getrelatedinfo.int").newBuilder()
                .addQueryParameter("visitorid",String.valueOf(visitorid))
                .addQueryParameter("hideprog","true");

        Request request = new Request.Builder()
                .url(urlBuilder.build().toString())
                .build();

        // The emitter is driven entirely from OkHttp's callback thread; the subscribeOn and
        // observeOn below only move subscription and delivery.
        return Observable.<Long>create(emitter -> {
             FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                 @Override
                 public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                     emitter.onError(e);
                 }

                 @Override
                 public void onResponse(final @NotNull Call call, final @NotNull Response response) {

                     String responseBody = null;

                     try {
                         // For a non-2xx reply the body is read but left out of the error message,
                         // because getErrorException appends it only when isSuccessful is true.
                         if(!response.isSuccessful()) {
                             emitter.onError(ApiUtil.getErrorException("/getrelatedinfo.int", response.isSuccessful(), response.code(), response.message(), response.body().string(), null));
                             return;
                         }

                         // The body can be read only once, so it is kept here for the type check,
                         // the parse and any later error message.
                         responseBody = response.body().string();

                         // A body with no recognizable type (null) is treated the same as an
                         // explicit "error" type.
                         String objType = SalesIQUtil.getObjectType(responseBody);

                         // The reply here was a 2xx, so this error's message includes the body
                         // text.
                         if(objType == null||objType.equals("error")) {
                             emitter.onError(ApiUtil.getErrorException("/getrelatedinfo.int", response.isSuccessful(), response.code(), response.message(), responseBody, null));
                             return;
                         }

                         // The object is keyed by integration name, and each value is a list of
                         // typed entries for that integration.
                         Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(responseBody);

                         if (htable != null) {
                             // The integration name is mapped to its numeric ID, and that ID
                             // selects the branch below for each entry.
                             for (String integName : (Set<String>) htable.keySet()) {
                                 int integID = IntegUtil.getIntegID(integName);
                                 ArrayList<Hashtable> integData = (ArrayList<Hashtable>) htable.get(integName);
                                 // Entries are handled in order; the break and continue statements
                                 // below act on this inner loop only.
                                 for (int i = 0; i < integData.size(); i++) {
                                     Hashtable integTable = integData.get(i);
                                     String type = SalesIQUtil.getString(integTable.get("type"));

                                     // An "error" entry stops the remaining entries of this
                                     // integration, but the other integrations are still
                                     // processed.
                                     if (type.equals("error")) {
                                         break;
                                     }

                                     // A "showaddtask" entry also ends this integration's loop, so
                                     // entries after it are not stored.
                                     if (type.equals("showaddtask")) {
                                         break;
                                     }

                                     Object data = integTable.get("data");

                                     // Integration 16 entries are stored whole, under the
                                     // integration name, and only when they hold a non-empty
                                     // "Reveal" table; otherwise they are skipped.
                                     if (integID == 16 && !integTable.isEmpty()) {
                                         Hashtable revealHT;
                                         // The assignment inside the condition both fetches and
                                         // null-checks "Reveal"; the entry is stored only if it is
                                         // also non-empty.
                                         if ((revealHT = (Hashtable) integTable.get("Reveal")) != null && !revealHT.isEmpty()) {
                                             CursorUtility.INSTANCE.syncIntegInfo(integTable, integName, visitorid, integID);
                                         }
                                         continue;
                                     }
                                     // Integrations 10 and 6 are turned into mail records by
                                     // processCampaign and stored under the integration name when
                                     // the result is non-empty.
                                     if (integID == 10 || integID == 6) {
                                         ArrayList mailData = null;
                                         // 10 passes the whole entry and 6 passes only its data
                                         // table, so these two IDs can't share a call.
                                         if (integID == 10) {
                                             mailData = IntegUtil.processCampaign(integID, integTable);
                                         } else {
                                             mailData = IntegUtil.processCampaign(integID, (Hashtable) data);
                                         }
                                         // An empty result stores nothing, so any rows already
                                         // saved for this integration stay as they were.
                                         if (!mailData.isEmpty()) {
                                             CursorUtility.INSTANCE.syncIntegInfo(mailData, integName, visitorid, integID);
                                         }
                                         continue;
                                     }
                                     // Table-shaped data is handled by type: ticketforthischat,
                                     // recentticket, or a generic table. Rows from here on are
                                     // stored under the entry's type instead of the integration
                                     // name.
                                     if (data instanceof Hashtable) {
                                         Hashtable dataTable = (Hashtable) data;
                                         // The current ticket sits in different places:
                                         // integration 3 keeps it under requestinfo, key "0"; 11
                                         // keeps it under "ticket". For any other ID the table
                                         // passed on stays empty.
                                         if (type.equals("ticketforthischat")) {
                                             Hashtable requestInfo = new Hashtable();
                                             // The inner get("requestinfo") must be present for ID
                                             // 3, or the cast chain throws and the whole stream
                                             // ends in onError.
                                             if (integID == 3) {
                                                 requestInfo = (Hashtable) ((Hashtable) dataTable.get("requestinfo")).get("0");
                                             } else if (integID == 11) {
                                                 requestInfo = (Hashtable) dataTable.get("ticket");
                                             }
                                             // processCurrentTicket normalizes the ticket, and an
                                             // empty result is not stored.
                                             requestInfo = IntegUtil.processCurrentTicket(integID, requestInfo);
                                             if (!requestInfo.isEmpty()) {
                                                 CursorUtility.INSTANCE.syncIntegInfo(requestInfo, type, visitorid, integID);
                                             }
                                             continue;
                                         }
                                         // Recent tickets go through processRecentTickets only
                                         // when the data is non-empty, and the result is stored
                                         // only when it is non-empty too.
                                         if (type.equals("recentticket")) {
                                             if (!dataTable.isEmpty()) {
                                                 ArrayList recentTickets = IntegUtil.processRecentTickets(integID, dataTable);
                                                 if (!recentTickets.isEmpty()) {
                                                     CursorUtility.INSTANCE.syncIntegInfo(recentTickets, type, visitorid, integID);
                                                 }
                                             }
                                             continue;
                                         }
                                         // A generic table is stored unless it is empty or carries
                                         // an "error" key.
                                         if (dataTable.isEmpty() || dataTable.containsKey("error")) {
                                             continue;
                                         }
                                         CursorUtility.INSTANCE.syncIntegInfo(dataTable, type, visitorid, integID);
                                         continue;
                                     }
                                     // Data that is neither a table nor a list, including a
                                     // missing "data" value, is skipped.
                                     if (!(data instanceof ArrayList)) {
                                         continue;
                                     }
                                     ArrayList dataArr = (ArrayList) data;
                                     // List data is stored unless it is empty or the type is
                                     // "contactdetail" or "error".
                                     if (dataArr.isEmpty() || type.equals("contactdetail") || type.equals("error")) {
                                         continue;
                                     }
                                     CursorUtility.INSTANCE.syncIntegInfo(dataArr, type, visitorid, integID);
                                 }
                             }
                         }

                         // The visitor ID is emitted even when the object was null and nothing was
                         // stored, so subscribers only learn that the call finished.
                         emitter.onNext(visitorid);
                         emitter.onComplete();
                     } catch (Exception exception) {
                         // Any exception thrown while handling the reply, such as a failed cast,
                         // is passed on as the cause. responseBody stays null if the exception
                         // came before the body was read.
                         emitter.onError(ApiUtil.getErrorException("/getrelatedinfo.int", response.isSuccessful(), response.code(), response.message(), responseBody, exception));
                     }
                 }
             });
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the mobile notification preferences from the REST API and hands the reply to
     * updateNotificationSettingsInDB. Error replies are ignored, so the stored settings stay
     * unchanged.
     */
    public static void syncVisitorNotificationSettings() {
        // The %1$s placeholder in the path is filled by ApiConstants.resolvePortalUrl before the
        // service URL is prepended.
        String url = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/preferences/notifications/mobile");
        HashMap request = new HashMap();

        StringRequest rest_request = new StringRequest(0, url, request);
        rest_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {
                // The parsing and writes happen on an io thread inside
                // updateNotificationSettingsInDB, not on this callback's thread.
                ApiUtil.updateNotificationSettingsInDB(response);
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        rest_request.process();

    }

    /**
     * Sends changed notification settings in the shape the server returns. Type 0 sets the
     * top-level "enabled"; types 1 to 10 set keys under "events". The type-to-key table must match
     * updateNotificationSettingsInDB. For example, type 3 is sent as "incoming_visitor_chat" here
     * and read back from that key into type 3 there. The server's reply is then stored through the
     * same method.
     */
    public static void updateVisitorNotificationSettings(ArrayList<NotificationSetting> settings) {
        String url = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/preferences/notifications/mobile");
        HashMap request = new HashMap();

        // Only the event keys for types present in the list are sent; the server receives no value
        // for the others.
        HashMap eventSettings = new HashMap();
        for (NotificationSetting setting : settings) {
            // Null entries are skipped. For duplicate types the later entry wins, because
            // HashMap.put replaces the earlier value.
            if (setting == null) continue;

            // A type outside 0 to 10 is ignored.
            switch (setting.getType()) {
                case 0:
                    request.put("enabled", setting.getStatus());
                    break;
                case 1:
                    eventSettings.put("new_visitor", setting.getStatus());
                    break;
                case 2:
                    eventSettings.put("returning_visitor", setting.getStatus());
                    break;
                case 3:
                    eventSettings.put("incoming_visitor_chat", setting.getStatus());
                    break;
                case 4:
                    eventSettings.put("visitor_chat_message", setting.getStatus());
                    break;
                case 5:
                    eventSettings.put("chat_transfer_alert", setting.getStatus());
                    break;
                case 6:
                    eventSettings.put("chat_forwarded_by_bot", setting.getStatus());
                    break;
                case 7:
                    eventSettings.put("missed_chat_assigned", setting.getStatus());
                    break;
                case 8:
                    eventSettings.put("chat_invitation_alert", setting.getStatus());
                    break;
                case 9:
                    eventSettings.put("message_from_colleague", setting.getStatus());
                    break;
                case 10:
                    eventSettings.put("message_board_chat", setting.getStatus());
                    break;
            }

        }
        // "events" is always sent, even as an empty map when the list held only type 0 or nothing.
        request.put("events",eventSettings);

        // Method code 2 differs from the read request above; the same URL serves both the read and
        // the update.
        StringRequest rest_request = new StringRequest(2, url, request);
        rest_request.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {
                // The reply is expected to repeat the full settings object, so it is parsed
                // exactly like the response of a fetch.
                ApiUtil.updateNotificationSettingsInDB(response);
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        rest_request.process();
    }

    /**
     * Parses the settings reply on an io thread and writes each of the 11 types back to the local
     * table, then asks the navigation drawer to refresh. Any failure is swallowed inside the
     * callable, so the Single always completes with true.
     */
    public static void updateNotificationSettingsInDB(String response){
        Single.fromCallable(() -> {
            try {
                // The reply must be a JSON object whose "data" holds "enabled" and an "events"
                // object.
                JSONObject jObj = new JSONObject(response);
                JSONObject jData = jObj.getJSONObject("data");
                // getBoolean also accepts the strings "true" and "false"; any other value throws.
                Boolean isEnabledClient = jData.getBoolean("enabled");

                JSONObject eventsObj = jData.getJSONObject("events");

                // Every key read below, end_of_chat included, must be present as a boolean.
                // Otherwise getBoolean throws, and the catch drops the whole update: nothing is
                // written and no broadcast is sent.
                boolean newVisitor = eventsObj.getBoolean("new_visitor");
                boolean returningVisitor = eventsObj.getBoolean("returning_visitor");
                eventsObj.getBoolean("end_of_chat");
                boolean messageFromVisitor = eventsObj.getBoolean("visitor_chat_message");
                boolean forwardedByBot = eventsObj.getBoolean("chat_forwarded_by_bot");
                boolean messageFromColleague = eventsObj.getBoolean("message_from_colleague");
                boolean transferredChat = eventsObj.getBoolean("chat_transfer_alert");
                boolean incomingChatToDept = eventsObj.getBoolean("incoming_visitor_chat");
                boolean messageBoardChat = eventsObj.getBoolean("message_board_chat");
                boolean chatInvitation = eventsObj.getBoolean("chat_invitation_alert");
                boolean missedChatAssigned = eventsObj.getBoolean("missed_chat_assigned");


                // Each type is read from the local store, given its new status and written back,
                // one at a time. An exception partway through leaves the earlier types updated and
                // the later ones unchanged.
                NotificationSetting enableNotification = NotificationSettingsUtil.getNotificationSetting(0);
                enableNotification.setStatus(isEnabledClient);
                CursorUtility.INSTANCE.updateNotificationSettings(0, enableNotification);

                NotificationSetting newVisitorSetting = NotificationSettingsUtil.getNotificationSetting(1);
                newVisitorSetting.setStatus(newVisitor);
                CursorUtility.INSTANCE.updateNotificationSettings(1, newVisitorSetting);

                NotificationSetting returningVisitorSetting = NotificationSettingsUtil.getNotificationSetting(2);
                returningVisitorSetting.setStatus(returningVisitor);
                CursorUtility.INSTANCE.updateNotificationSettings(2, returningVisitorSetting);

                NotificationSetting chatInvitationSetting = NotificationSettingsUtil.getNotificationSetting(3);
                chatInvitationSetting.setStatus(incomingChatToDept);
                CursorUtility.INSTANCE.updateNotificationSettings(3, chatInvitationSetting);

                NotificationSetting messageFromVisitorSetting = NotificationSettingsUtil.getNotificationSetting(4);
                messageFromVisitorSetting.setStatus(messageFromVisitor);
                CursorUtility.INSTANCE.updateNotificationSettings(4, messageFromVisitorSetting);

                NotificationSetting transferredChatSetting = NotificationSettingsUtil.getNotificationSetting(5);
                transferredChatSetting.setStatus(transferredChat);
                CursorUtility.INSTANCE.updateNotificationSettings(5, transferredChatSetting);

                NotificationSetting chatForwardToGroupSetting = NotificationSettingsUtil.getNotificationSetting(6);
                chatForwardToGroupSetting.setStatus(forwardedByBot);
                CursorUtility.INSTANCE.updateNotificationSettings(6, chatForwardToGroupSetting);

                NotificationSetting missedChatAssignedSetting = NotificationSettingsUtil.getNotificationSetting(7);
                missedChatAssignedSetting.setStatus(missedChatAssigned);
                CursorUtility.INSTANCE.updateNotificationSettings(7, missedChatAssignedSetting);

                NotificationSetting chatInvitationAlertSetting = NotificationSettingsUtil.getNotificationSetting(8);
                chatInvitationAlertSetting.setStatus(chatInvitation);
                CursorUtility.INSTANCE.updateNotificationSettings(8, chatInvitationAlertSetting);

                NotificationSetting messageFromColleagueSetting = NotificationSettingsUtil.getNotificationSetting(9);
                messageFromColleagueSetting.setStatus(messageFromColleague);
                CursorUtility.INSTANCE.updateNotificationSettings(9, messageFromColleagueSetting);

                NotificationSetting messageBoardChatSetting = NotificationSettingsUtil.getNotificationSetting(10);
                messageBoardChatSetting.setStatus(messageBoardChat);
                CursorUtility.INSTANCE.updateNotificationSettings(10, messageBoardChatSetting);

                // One broadcast follows all the writes, so the drawer reads a consistent set of
                // settings.
                Intent i = new Intent("SALESIQRECEIVER");
                i.putExtra("module", "REFRESH_NAV_DRAWER");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);

            } catch (Exception e) {}
            // Always true. The empty catch above means subscribers can't tell a failed parse from
            // a stored update.
            return true;
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }

    /**
     * Changes the user's availability code on the server. On success the user row gets SCODE =
     * status, the body is emitted, a "111" broadcast with the user's lsuid goes out, and the
     * stream completes. Any non-success ends in InvalidResponseException. Results are delivered on
     * the main thread.
     */
    public static Observable<String> setStatusApi(String status) {

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/setstatus.int").newBuilder();
        // The status travels as the form field "scode"; the same string is written to the local
        // row on success.
        FormBody formBody = new FormBody.Builder().add("scode", status).build();

        Request request = new Request.Builder().url(urlBuilder.build().toString()).post(formBody).build();

       // The request is built once, so resubscribing resends the same status.
       return Observable.<String>create(emitter -> {
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {

                    String responseBody = null;

                    try {
                        // A reply without a body skips the success branch and ends in the error
                        // below, with a null body.
                        if(response.body() != null) {
                            responseBody = response.body().string();

                            // The local row is changed only after a 2xx. A failed change keeps the
                            // stored code, so the UI is not left showing a status the server
                            // refused.
                            if(response.isSuccessful()) {
                                Uri uri = SalesIQContract.UsersImpl.CONTENT_URI;
                                ContentValues values = new ContentValues();
                                values.put("SCODE", status);
                                // Only the current user's row in the current portal is updated,
                                // matched on SOID and LSUID.
                                CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? AND LSUID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), "" + SalesIQUtil.getCurrentPortalUserID()});
                                Log.i(SSOConstants.getServiceName(), "Updating User status: " + status);
                                // onNext comes before the broadcast, so subscribers on the main
                                // thread may see the result before or after receivers react.
                                emitter.onNext(responseBody);
                                // The success path returns after this broadcast, so the broadcast
                                // at the bottom is not sent a second time.
                                Intent i = new Intent("SALESIQRECEIVER");
                                i.putExtra("module", "111");
                                i.putExtra("lsuid", SalesIQUtil.getCurrentPortalUserID());
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
                                emitter.onComplete();
                                return;
                            }
                        }

                        // A failed reply still falls through to the broadcast at the bottom, so
                        // receivers refresh from the unchanged row. A transport failure in
                        // onFailure sends no broadcast.
                        emitter.onError(ApiUtil.getErrorException("/setstatus.int", response.isSuccessful(), response.code(), response.message(), responseBody, null));
                    } catch (Exception exception) {
                        // The error keeps the exception as its cause, with the body if it was
                        // read.
                        emitter.onError(ApiUtil.getErrorException("/setstatus.int", response.isSuccessful(), response.code(), response.message(), responseBody, exception));
                    }

                    // Sent after onError on both failure paths, so views reading the user row show
                    // the status that was kept.
                    Intent i = new Intent("SALESIQRECEIVER");
                    i.putExtra("module", "111");
                    i.putExtra("lsuid", SalesIQUtil.getCurrentPortalUserID());
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Marks the chat locally with unread status 2 first, then asks the push-exchange layer to
     * clear it on the server. After a successful reply, MakeReadHandler sets the status to 0 and
     * removes the notification.
     */
    public static void clearUnReadChat(String chid) {
        // The local update comes before the network call, so the UI changes at once even when the
        // task later fails.
        ChatUtil.updateUnreadStatus(chid, 2);
        Hashtable chats = new Hashtable();
        chats.put("chids", chid);
        // The task carries the chat ID under "chids".
        PEXTask mTask = new PEXTask(PEXTaskTypes.CLEAR_UNREAD, chats);
        // The handler keeps chid because the exchange callback does not return it.
        mTask.setHandler(new MakeReadHandler(chid));
        try {
            PEXLibrary.process(OAuthUtil.getZuid(), mTask);
        } catch (WMSCommunicationException | PEXException e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }

    /**
     * Finishes a clear-unread task: only onComplete does work, and only on success.
     */
    private static class MakeReadHandler implements PEXEventHandler {

        String chid;

        MakeReadHandler(String chid) {
            this.chid = chid;
        }

        /**
         * Runs on the exchange library's callback thread.
         */
        public void onComplete(PEXResponse pexresponse, boolean isSuccess) {
            if (isSuccess) {

                // The conversation helper is taken from the app component here, so the final
                // unread state is set through the same path the conversation screens use.
                ConversationsJavaHelper conversationsJavaHelper = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper();
                conversationsJavaHelper.updateUnreadStatus(chid, 0);

                // The notification is cleared only when NotificationUtil still counts the chat as
                // unread.
                if (NotificationUtil.isUnreadChat(chid)) {
                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid);
                }
            }
        }

        public void onBeforeSend(PEXEvent pexevent) {

        }

        public void onTimeOut(PEXEvent pexevent) {

        }

        public void onProgress(PEXResponse pexresponse) {

        }

        public void onFailure(PEXError pexerror) {

        }

        public void onSuccess(PEXResponse pexresponse) {

        }
    }

    /**
     * Accepts a chat transferred to this user. IDs are read from chatdetails under either of two
     * key names, and the request is posted to acctranschat.api. When STATUS is "200", the reply's
     * fields are copied into chatdetails, the chat is stored as live, and a "transaccept"
     * broadcast goes out; any other status broadcasts "transerror". The caller's table is changed
     * in place. A null reply or an error callback sends no broadcast.
     */
    public static void acceptTransferHandler(final Hashtable chatdetails) {
        // A department_id of 0 is treated as missing, so "deptid" is tried next; if both are 0, no
        // deptid is sent.
        long deptid = SalesIQUtil.getLong(chatdetails.get("department_id"));
        if(deptid == 0) {
            deptid = SalesIQUtil.getLong(chatdetails.get("deptid"));
        }
        // The visitor ID is read from "cuid" first and from "visitorid" when cuid is 0.
        long visitorid = SalesIQUtil.getLong(chatdetails.get("cuid"));
        if(visitorid == 0)
            visitorid = SalesIQUtil.getLong(chatdetails.get("visitorid"));
        // The user handing the chat over is the table's "sender".
        long exuserid = SalesIQUtil.getLong(chatdetails.get("sender"));
        HashMap request = new HashMap();
        request.put("visitorid", "" + visitorid);
        // deptid goes out only when one of the two keys gave a non-zero value.
        if(deptid!=0)
            request.put("deptid", "" + deptid);
        request.put("exuserid", "" + exuserid);
        // The version field is sent with the fixed value "1".
        request.put("version", "1");

        // The URL uses the portal current at call time, not the one current when the reply
        // arrives.
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/acctranschat.api";
        StringRequest api_request = new StringRequest(1, url, request);
        // visitorid is reassigned above, so a final copy is needed for the anonymous callback to
        // capture it.
        long finalVisitorid = visitorid;
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String msg) {
                // A null reply ends the handling silently, with no broadcast.
                if(msg != null) {
                    try {
                        Hashtable htable = (Hashtable)HttpDataWraper.getObject(msg);
                        Hashtable response = (Hashtable) htable.get("RESPONSE");
                        // STATUS is compared as text, so both a numeric 200 and the string "200"
                        // pass.
                        String status = SalesIQUtil.getString(htable.get("STATUS"));
                        // A missing RESPONSE table under status 200 makes the loop throw; the
                        // catch below only logs, and no broadcast is sent.
                        if(status.equals("200")) {
                            // The two arrays are parallel: fromKeyArr[i] is copied into
                            // chatdetails as toKeyArr[i]; for example "viswmsid" becomes "vwmsid".
                            // A key missing from the reply leaves chatdetails' existing value.
                            String[] fromKeyArr = new String[]{"visitorid", "DEPARTMENT", "EMAIL", "INTIME", "NAME", "QUESTION", "IP", "viswmsid"};
                            String[] toKeyArr = new String[]{"cuid", "department", "email", "intime", "name", "question", "ip", "vwmsid"};
                            for(int i=0; i<fromKeyArr.length; i++) {
                                Object data = response.get(fromKeyArr[i]);
                                if(data!=null)
                                    chatdetails.put(toKeyArr[i], data);
                            }
                            // The accepted chat is stored with status 3 and with the current user
                            // as its only participant.
                            chatdetails.put("status", 3);
                            Hashtable participants = new Hashtable();
                            // Participant keys are user IDs as text with empty values; this table
                            // replaces any participants the caller's table held.
                            participants.put(""+SalesIQUtil.getCurrentPortalUserID(), "");
                            chatdetails.put("participants", participants);
                            chatdetails.put("transferPending", "");
                            // The false flag is passed as it stands; it differs from the true used
                            // by syncOngoingChats.
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), chatdetails, false);

                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "113");
                            intent.putExtra("type", 1);
                            intent.putExtra("cuid", finalVisitorid);
                            intent.putExtra("operation", "transaccept");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                        }
                        else {
                            // Receivers tell success from failure by "operation"; both broadcasts
                            // carry type 1 and the visitor ID.
                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "113");
                            intent.putExtra("type", 1);
                            intent.putExtra("cuid", finalVisitorid);
                            intent.putExtra("operation", "transerror");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        // Parse or cast failures are only logged; the caller gets no broadcast.
                        Log.e("SalesIQException", e.getLocalizedMessage(), e);
                    }
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Declines a transferred chat with a fire-and-forget POST of chid, visitor ID and the
     * handing-over user. Failures are only logged and the reply is discarded.
     */
    public static void rejectTranferHandler(String chid, long visitorid, long exuserid) {

        // hideprog=true goes in the query string while the IDs go in the form body.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/rejtranschat.int").newBuilder()
                .addQueryParameter("hideprog","true");

        FormBody formBody = new FormBody.Builder()
                            .add("chid",chid)
                            .add("visitorid", String.valueOf(visitorid))
                            .add("exuserid", String.valueOf(exuserid))
                            .build();

        Request request = new Request.Builder()
                            .url(urlBuilder.build().toString())
                            .post(formBody)
                            .build();

        // Unlike its neighbours, this call is not wrapped in an Observable, so the caller gets no
        // result.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                // A transport failure is logged; no local state is changed either way.
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }

            @Override
            public void onResponse(final @NotNull Call call, final @NotNull Response response) {
                // Closing the unread response releases the connection.
                response.close();
            }
        });
    }

    /**
     * Ends the support session with a visitor. On success the live chat row for the visitor gets
     * STATUS 1 and ISSEQUENTIAL 1, the visitor ID is emitted, the stream completes, and a "100"
     * broadcast follows. Failures end in InvalidResponseException on the main thread.
     */
    public static Observable<Long> endSupportSession(long visitorid, boolean isBotChat) {

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/endsupportsession.int").newBuilder().addQueryParameter("hideprog","true");

        // Both values are sent as text; isBotChat becomes "true" or "false".
        FormBody formBody = new FormBody.Builder().add("visitorid",String.valueOf(visitorid)).add("isbotchat",String.valueOf(isBotChat)).build();

        Request request = new Request.Builder().url(urlBuilder.build().toString()).post(formBody).build();

        return Observable.<Long>create(emitter -> {
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {

                    String responseBody = null;

                    try {
                        // A null body throws here, and the catch turns that into the same error
                        // type, with the exception as its cause.
                        responseBody = response.body().string();

                        // A body with no type makes equals() throw; the catch reports that as the
                        // same error, with the exception attached.
                        if(!response.isSuccessful() || SalesIQUtil.getObjectType(responseBody).equals("error")) {
                            emitter.onError(ApiUtil.getErrorException("/endsupportsession.int", response.isSuccessful(), response.code(), response.message(), responseBody, null));
                            return;
                        }

                        // The row is matched on SOID and CUID, so only this visitor's chat in the
                        // current portal changes.
                        Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                        ContentValues values = new ContentValues();
                        values.put("STATUS", 1);
                        values.put("ISSEQUENTIAL", 1);
                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID=? AND CUID=? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), "" + visitorid});

                        // Subscribers are told before the broadcast goes out.
                        emitter.onNext(visitorid);
                        emitter.onComplete();

                        // The broadcast follows onComplete; a failure at this point would still
                        // reach the catch, but onError is ignored once the emitter has completed.
                        Intent intent = new Intent("SALESIQRECEIVER");
                        intent.putExtra("module", "100");
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    } catch (Exception exception) {
                        // The exception becomes the cause; responseBody is null if reading it
                        // failed.
                        emitter.onError(ApiUtil.getErrorException("/endsupportsession.int", response.isSuccessful(), response.code(), response.message(), responseBody, exception));
                    }
                }
            });
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pulls a visitor's notes, incrementally when a previous sync time is stored on the visitor's
     * live chat row. It stores the device's current time as the new sync point and then saves each
     * note. It emits the visitor ID and completes, or fails with InvalidResponseException, and
     * delivers on the main thread.
     */
    public static Observable<Long> syncNotesFromServer(long cuid) {

        // Read on the calling thread when the method is called, not at subscription.
        long lastSyncTime = getNotesLastSyncTime(cuid);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl()+SalesIQUtil.getCurrentScreenName()+"/getvisitornotes.int").newBuilder()
                            .addQueryParameter("visitorid",String.valueOf(cuid))
                            .addQueryParameter("hideprog","true");
        // A stored time of 0, or no row at all, leaves lastsynctime out, so the server returns
        // every note.
        if(lastSyncTime != 0) {
            urlBuilder.addQueryParameter("lastsynctime",String.valueOf(lastSyncTime));
        }

        Request request = new Request.Builder()
                            .url(urlBuilder.build().toString())
                            .build();

        return Observable.<Long>create(emitter -> {
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {
                    String responseBody = null;

                    try {
                        // A null body throws here and is reported through the catch.
                        responseBody = response.body().string();

                        // For a non-2xx reply the message leaves out the body, as
                        // getErrorException does whenever isSuccessful is false.
                        if(!response.isSuccessful()) {
                            emitter.onError(ApiUtil.getErrorException("/getvisitornotes.int", response.isSuccessful(), response.code(), response.message(), responseBody, null));
                            return;
                        }

                        String objType = SalesIQUtil.getObjectType(responseBody);
                        Object object = SalesIQUtil.getObjectString(responseBody);

                        // The payload must be a list; a table or any other shape is treated as an
                        // error.
                        if(objType == null ||objType.equals("error") || !(object instanceof ArrayList)) {
                            emitter.onError(ApiUtil.getErrorException("/getvisitornotes.int", response.isSuccessful(), response.code(), response.message(), responseBody, null));
                            return;
                        }

                        ArrayList notes = (ArrayList) object;

                        // The device's current time is saved, not a time from the server, and it
                        // is saved before the notes are written. If a note then fails to save, the
                        // next sync starts from this time anyway.
                        updateNotesSyncTime(cuid, SalesIQUtil.getCurrentTime());

                        // An empty list still moves the sync time forward above.
                        if(notes.size()>0) {
                            for(int i=0;i<notes.size(); i++) {
                                Hashtable note = (Hashtable) notes.get(i);
                                if(note!=null)
                                    CursorUtility.INSTANCE.syncNotes(cuid, note);
                            }
                        }

                        // The visitor ID is emitted whether or not any note was stored.
                        emitter.onNext(cuid);
                        emitter.onComplete();
                    } catch (Exception exception) {
                        emitter.onError(ApiUtil.getErrorException("/getvisitornotes.int", response.isSuccessful(), response.code(), response.message(), responseBody, exception));
                    }
                }
            });
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns NOTES_LST from the visitor's live chat row in the current portal, or 0 when there is
     * no row or the read fails. Only the first matching row is used.
     */
    public static long getNotesLastSyncTime(long cuid) {
        // The SOID and CUID are placed straight into the SQL text, both as quoted numbers.
        String query= "SELECT NOTES_LST FROM " + "SIQ_LIVE_CHATS" + " WHERE " + "SOID" +" = '" + SalesIQUtil.getCurrentSOID() + "' AND " + "CUID" + " = '" + cuid + "'";
        Cursor cursor = null;

        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);

            // An empty cursor skips to the final return, so "no row" and "never synced" both give
            // 0.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex("NOTES_LST"));
                }
            }
        }
        catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
        finally {
            // The cursor is closed on every path, including the early return inside the try.
            if(cursor!=null) cursor.close();
        }
        // 0 makes syncNotesFromServer request the full note list.
        return 0;
    }

    /**
     * Stores the notes sync time on the visitor's live chat row and reports whether exactly one
     * row changed. With no live chat row for the visitor nothing is stored and this returns false,
     * so getNotesLastSyncTime keeps returning 0.
     */
    public static boolean updateNotesSyncTime(long cuid, Object servertime) {
        Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
        ContentValues values = new ContentValues();
        // The value is converted with SalesIQUtil.getLong, so callers may pass a Long or its text.
        values.put("NOTES_LST" , SalesIQUtil.getLong(servertime));
        String where = "SOID=? AND CUID=?";
        int updatedRows = CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, where, new String[]{""+ SalesIQUtil.getCurrentSOID(), "" + cuid});

        // A count other than 1, whether 0 or more, returns false.
        return updatedRows == 1;
    }

	/**
	 * Makes a blocking HttpURLConnection POST with a caller-supplied OAuth token, sends the params
	 * form-encoded when given, and returns the HTTP status. It returns 0 when any step throws, so
	 * 0 means no status was obtained. On Android it must not run on the main thread, where the
	 * platform throws NetworkOnMainThreadException. The response body is never read.
	 */
	public static int performPostCall(String requestURL, Hashtable postDataParams, String iamOAuthToken) {
        URL url;
        int responseCode = 0;
        try {

            url = new URL(requestURL);

            // The connection is wrapped by Firebase Performance so the call is measured like the
            // OkHttp ones.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            conn.setRequestMethod("POST");
            // The token comes from the argument, not from OAuthUtil, so this call works without
            // the shared client's interceptor.
            conn.setRequestProperty("Authorization","Zoho-oauthtoken "+iamOAuthToken);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // "1.0" is used if the installed package version can't be read.
            String app_version = "1.0";
            try{
                PackageInfo pInfo = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0);
                app_version = pInfo.versionName;
            }
            catch(Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
            // Same layout as USERAGENT, but with the installed versionName.
            String userAgent = SSOConstants.getServiceName() + "/" + app_version + "(Android " + android.os.Build.VERSION.RELEASE + "," + android.os.Build.MODEL + ")";
            conn.setRequestProperty("User-Agent", userAgent);


            // With null params no body is written, and getResponseCode below still sends the POST.
            if(postDataParams!=null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
            }

            // getResponseCode sends the request if it hasn't been sent yet, and blocks until the
            // status line arrives or the 30-second timeout passes.
            responseCode = conn.getResponseCode();

        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
        // Stays 0 when an exception was caught at any step above.
        return responseCode;
    }

    /**
     * Builds form-encoded text: key=value pairs joined by "&", with keys and values URL-encoded as
     * UTF-8. For example {"a": "x y"} gives "a=x+y". The pair order is the Hashtable's iteration
     * order, which is not defined. An empty table gives "".
     */
    private static String getPostDataString(Hashtable params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Object keyObj : params.keySet()){
            // Keys must be Strings; any other key type fails this cast.
            String key = (String) keyObj;
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            // The first flag adds "&" only between pairs, never before the first one.
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // Values pass through string concatenation, so numbers and booleans become their text
            // form.
            result.append(URLEncoder.encode(""+params.get(key), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Tells the server, over the push-exchange layer, that the user has rated the app. On success
     * SetRatingStatusHandler stores "rateus" = 1, after which syncPlayStoreRatingStatus no longer
     * asks the server.
     */
    public static void setRatingStatus() {
        Log.i(SSOConstants.getServiceName(), "Calling set Rating status=> /mapprating.int");

        Hashtable requestData = new Hashtable();
        requestData.put("opr","set");
        requestData.put("ostype","2");

        // "opr" = "set" selects the write form of the same endpoint that syncPlayStoreRatingStatus
        // reads with "get".
        PEXRequest request = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/mapprating.int", requestData);
        request.setMethod("POST");
        request.setHandler(new SetRatingStatusHandler());
        try {
            PEXLibrary.process(OAuthUtil.getZuid(), request);
        } catch (PEXException | WMSCommunicationException e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
    }

    /**
     * Reacts only to a completed, successful rating request.
     */
    private static class SetRatingStatusHandler implements PEXEventHandler {

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }
        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
        @Override
        public void onProgress(PEXResponse pexResponse) {

        }
        @Override
        public void onFailure(PEXError pexError) {

        }
        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }
        @Override
        public void onComplete(PEXResponse pexResponse, boolean isSuccess) {
            // A failed request leaves "rateus" as it was.
            if (isSuccess) {
                SharedPreferences.Editor spe = SalesIQApplication.getSharedPref().edit();
                spe.putInt("rateus",1);
                // commit() writes synchronously on the exchange callback thread.
                spe.commit();
            }
        }
    }

    /**
     * Logs out without reporting back to the caller. Push is unregistered first, through WmsUtil
     * when an "insid" is stored and through ChannelsUtil otherwise. After that the IAM user is
     * removed, then initLogout and clearUserData run. Failures in the IAM step are ignored and
     * leave the user signed in.
     */
    public static void performLogoutAction() {
        // Runs after push unregistration succeeds, and only if the IAM SDK still reports a
        // signed-in user.
        Runnable onSuccess = () -> {
            IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
            if(oAuth2SDK!=null && oAuth2SDK.isUserSignedIn()) {
                try {
                    // The zuid is read before the user is removed, so initLogout gets the ID of
                    // the user being logged out.
                    String zuid = OAuthUtil.getZuid();
                    oAuth2SDK.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
                        @Override
                        public void onLogoutSuccess() {
                            initLogout(zuid);
                            clearUserData();
                        }
                        @Override
                        public void onLogoutFailed() {}
                    });
                } catch(Exception e){

                }
            }
        };

        // Runs after push unregistration fails. Logout goes ahead only when "pushreg1" is false;
        // when it is true, this runnable does nothing and the user stays signed in.
        Runnable onError = () -> {
            IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
            if(oAuth2SDK!=null && oAuth2SDK.isUserSignedIn()) {
                try {
                    // The flag defaults to false, so a missing "pushreg1" allows logout.
                    if (!SalesIQApplication.getSharedPref().getBoolean("pushreg1", false)) {
                        String zuid = OAuthUtil.getZuid();
                        oAuth2SDK.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
                            @Override
                            public void onLogoutSuccess() {
                                initLogout(zuid);
                                clearUserData();
                            }

                            @Override
                            public void onLogoutFailed() {
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        };

        // An "insid" in preferences decides which unregistration path is used; both paths then end
        // in the same two runnables.
        String insId = SalesIQApplication.getSharedPref().getString("insid", null);
        if (insId != null) {
            // WmsUtil reports success or failure through its handler, which only forwards to the
            // runnables.
            WmsUtil.getInstance().unRegisterForPush(new WmsUtil.UnRegisterResponseHandler() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                @Override
                public void onError() {
                    onError.run();
                }
            });
        }
        else {
            // ChannelsUtil takes two functions, one for success and one for error, that must
            // return a value, hence the null returns.
            ChannelsUtil.unRegisterDevice(
            () -> {
                onSuccess.run();
                return null;
            },
            () -> {
                onError.run();
                return null;
            });
        }
    }

    /**
     * Reports the outcome of logOut: onSuccess after local data is cleared, onFailure when logout
     * did not go ahead or failed.
     */
    public interface LogOutCallBack{
        void onSuccess ();

        void onFailure ();
    }

    /**
     * Same sequence as performLogoutAction, but it reports through logOutCallBack. When
     * fromPrivacyMenu is true it also shows a log-out error toast on each failure path. Both
     * callback methods are called only inside the signed-in branches; with no signed-in user
     * neither fires.
     */
    public static void logOut(LogOutCallBack logOutCallBack, boolean fromPrivacyMenu) {
        // Push unregistration succeeded: the IAM user is removed, then local state is cleared,
        // then onSuccess runs.
        Runnable onSuccess = () -> {
            IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
            if(oAuth2SDK!=null && oAuth2SDK.isUserSignedIn()) {
                try {
                    String zuid = OAuthUtil.getZuid();
                    oAuth2SDK.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {

                        @Override
                        public void onLogoutSuccess() {
                            initLogout(zuid);
                            clearUserData();
                            logOutCallBack.onSuccess();
                        }
                        @Override
                        public void onLogoutFailed() {
                            // The caller learns of the failure before the toast is shown.
                            logOutCallBack.onFailure();
                            if (fromPrivacyMenu)
                                SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error),Toast.LENGTH_SHORT);
                        }
                    });
                } catch(Exception e){
                    // An exception while starting the IAM logout is reported the same way as a
                    // failed logout.
                    if (fromPrivacyMenu)
                        SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error),Toast.LENGTH_SHORT);
                    logOutCallBack.onFailure();
                }
            }
        };

        // Push unregistration failed: logout goes ahead only when "pushreg1" is false; otherwise
        // the failure is reported at once.
        Runnable onError = () -> {
            IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
            if(oAuth2SDK!=null && oAuth2SDK.isUserSignedIn()) {
                try {
                    // With "pushreg1" unset or false, logout is attempted even though
                    // unregistration failed.
                    if (!SalesIQApplication.getSharedPref().getBoolean("pushreg1", false)) {
                        String zuid = OAuthUtil.getZuid();
                        oAuth2SDK.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {
                            @Override
                            public void onLogoutSuccess() {
                                initLogout(zuid);
                                clearUserData();
                                logOutCallBack.onSuccess();
                            }

                            @Override
                            public void onLogoutFailed() {
                                logOutCallBack.onFailure();
                                if (fromPrivacyMenu) {
                                    SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error), Toast.LENGTH_SHORT);
                                }
                            }
                        });
                    } else {
                        // With "pushreg1" true, no logout is attempted and the caller gets
                        // onFailure.
                        logOutCallBack.onFailure();
                        if (fromPrivacyMenu) {
                            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    if (fromPrivacyMenu) {
                        SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error), Toast.LENGTH_SHORT);
                    }
                    logOutCallBack.onFailure();
                }
            }
        };

        // As in performLogoutAction, a stored "insid" chooses WmsUtil for unregistration and its
        // absence chooses ChannelsUtil.
        String insId = SalesIQApplication.getSharedPref().getString("insid", null);
        if (insId != null) {
            WmsUtil.getInstance().unRegisterForPush(new WmsUtil.UnRegisterResponseHandler() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                @Override
                public void onError() {
                    onError.run();
                }
            });
        }
        else {
            ChannelsUtil.unRegisterDevice(
            () -> {
                onSuccess.run();
                return null;
            },
            () -> {
                onError.run();
                return null;
            });
        }
    }

    /**
     * Removes the IAM user and clears local state right away, without unregistering push and
     * without checking that a user is signed in. A failed logout does nothing.
     */
    public static void performLogoutAndRemoveUser(){
        String zuid = OAuthUtil.getZuid();
        IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
        if(oAuth2SDK!=null) {
            oAuth2SDK.logoutAndRemoveCurrentUser(new IAMOAuth2SDK.OnLogoutListener() {

                @Override
                public void onLogoutSuccess() {
                    initLogout(zuid);
                    clearUserData();
                }
                @Override
                public void onLogoutFailed() {

                }
            });
        }
    }

    /**
     * Asks the IAM SDK whether the current user must be logged out after a 403. logoutUser runs
     * the local cleanup; retainUser keeps everything as it is.
     */
    public static void handleError403(){
        String zuid = OAuthUtil.getZuid();
        IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
        if(oAuth2SDK!=null) {
            // The zuid is read before the check, so the cleanup uses the ID of the user who was
            // checked.
            oAuth2SDK.checkAndLogout(oAuth2SDK.getCurrentUser(), new CheckAndLogoutCallBack() {

                @Override
                public void logoutUser() {
                    initLogout(zuid);
                    clearUserData();
                }

                // The refreshed token passed here is not used by this method.
                @Override
                public void retainUser(IAMToken iamToken) {

                }
            });
        }
    }

    /**
     * Logs out a session that uses a stored auth token. After push unregistration, whether it
     * succeeds or fails, initLogout runs and then removeAuthtoken on a new thread. The IAM SDK is
     * not involved. Local data is cleared only when the token deletion returns 200.
     */
    public static void handleAuthtokenLogout(){
        // The success and error runnables do the same work, so the result of push unregistration
        // doesn't change the outcome.
        Runnable onSuccess = () -> {
            initLogout(OAuthUtil.getZuid());
            // removeAuthtoken makes a blocking network call, so it gets its own thread rather than
            // the callback's.
            Thread th = new Thread() {
                public void run() {
                    removeAuthtoken();
                }
            };
            th.start();
        };

        // Identical to onSuccess above.
        Runnable onError = () -> {
            initLogout(OAuthUtil.getZuid());
            Thread th = new Thread() {
                public void run() {
                    removeAuthtoken();
                }
            };
            th.start();
        };

        // The same "insid" check picks the unregistration path as in the other logout methods.
        String insId = SalesIQApplication.getSharedPref().getString("insid", null);

        if (insId != null) {
            WmsUtil.getInstance().unRegisterForPush(new WmsUtil.UnRegisterResponseHandler() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                @Override
                public void onError() {
                    onError.run();
                }
            });
        }
        else {
            ChannelsUtil.unRegisterDevice(
            () -> {
                onSuccess.run();
                return null;
            },
            () -> {
                onError.run();
                return null;
            });
        }
    }

    /**
     * Cuts the live connections of the user being logged out: it unregisters the embedded visitor
     * SDK, disconnects the push connection for zuid, clears its exchange session ID, removes
     * launcher shortcuts, and tells open chat screens to end. Stored data is not touched; callers
     * follow it with clearUserData, or with removeAuthtoken, which clears data on a 200.
     */
    private static void initLogout(String zuid) {
        // The visitor SDK is unregistered before the user's push connection is closed.
        ZohoSalesIQ.unregisterVisitor(SalesIQApplication.getAppContext());
        WmsUtil.getInstance().disconnect(zuid);
        PEXLibrary.clearSid(zuid);
        ShortcutUtil.removeShortcuts();
        // "CALL_MESSAGES" with endchat = true is a separate action from "SALESIQRECEIVER"; chat
        // screens listening for it are told to close.
        Intent i = new Intent("CALL_MESSAGES");
        i.putExtra("endchat", true);
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
    }

    /**
     * Makes a blocking POST that deletes the stored auth token on the accounts server, then clears
     * local data only when the reply is 200. A failure or any other status keeps the local data.
     */
    private static void removeAuthtoken() {
        String urlStr="";
        // The token travels as a URL query parameter, in the text form SalesIQUtil.getAuthtoken
        // returns.
        urlStr = SSOConstants.getAccountsUrl()+"apiauthtoken/delete?AUTHTOKEN="+SalesIQUtil.getAuthtoken();
        URL url;
        int responseCode = 0;
        try {
            url = new URL(urlStr);
            // No body is sent; getResponseCode below sends the POST and waits for the status.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            responseCode = conn.getResponseCode();
        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
        }
        // responseCode stays 0 after an exception, so clearUserData runs only for a real 200.
        if(responseCode == 200) {
            clearUserData();
        }
    }

    /**
     * Wipes everything kept for the signed-in user and restarts the app at MainActivity with a
     * fresh task. The steps run in order: analytics log, analytics user removal, all preference
     * files, the cache, the push token, notifications, Room tables, provider tables, and
     * remote-config conditions. The restart in finally happens even when a provider delete throws.
     */
    public static void clearUserData() {

        // The LOGOUT log is written before any user data is removed.
        ZAnalyticsUtil.setCustomLog("LOGOUT");

        // The analytics user is removed while SalesIQUtil can still return the email, because the
        // preferences and tables are cleared after this. Any failure is ignored so the rest of the
        // cleanup still runs.
        try {
            AppticsUser.INSTANCE.removeUser(SalesIQUtil.getCurrentUserEmail(), null);
        } catch (Exception e) {

        }

        // Clears the main preferences, including "insid", "pushreg1", "rateus" and the portal keys
        // the logout and sync methods read.
        SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
        editor.clear();
        editor.apply();

        SharedPreferences.Editor editorPasslock = SalesIQApplication.getPasslockPreferences().edit();
        editorPasslock.clear();
        editorPasslock.apply();

        // The encrypted app-lock preferences are cleared separately by AppLockUtil.
        AppLockUtil.clearEncryptedPreferences();

        SharedPreferences.Editor editorMB = SalesIQApplication.getMessageBoardPreference().edit();
        editorMB.clear();
        editorMB.apply();

        // The in-memory cache is reset after the preferences, so flags such as portalSyncCompleted
        // and initialSyncCompleted start over.
        SalesIQCache.getInstance().resetSalesIqCache();

        // The push token is deleted after the unregistration done by the logout callers.
        PushNotificationServiceProviderUtil.deleteToken(null);

        NotificationUtil.setBadge(SalesIQApplication.getAppContext(), 0);
        // Every notification shown by the app is removed, not only chat ones.
        NotificationUtil.mNotificationManager.cancelAll();

        // Room's clearAllTables refuses to run on the main thread, so the call is handed to the
        // database's own query executor. It therefore runs in the background and may still be
        // running when MainActivity starts.
        RoomDatabase roomDb = ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getRoomDb();
        roomDb.getQueryExecutor().execute(roomDb::clearAllTables);

        // All provider deletes share one try block. If one throws, the later tables and the
        // remote-config resets are skipped, and only the restart in finally runs.
        try {
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.TrackingFiltersImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.UsersImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PortalsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PathsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.DeptsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.LiveChatsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.UserChatsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.IntegUserInfoImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.NotesImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.CrmUsersImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PushNotificationMessagesImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.WebEmbedImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.VisitorHistoryListsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.VisitorHistoryVisitorsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PushNotificationImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.FieldsImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.VisitorNotifyRulesImpl.CONTENT_URI, null, null);
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.IntegDataImpl.CONTENT_URI, null, null);

            // The three remote-config conditions are set to "" so that no user-specific targeting
            // carries over.
            AppticsRemoteConfig.INSTANCE.setCustomConditionValue("zoho_user_id", "");
            AppticsRemoteConfig.INSTANCE.setCustomConditionValue("salesiq_org_id", "");
            AppticsRemoteConfig.INSTANCE.setCustomConditionValue("salesiq_user_id", "");
        } catch(Exception e){
        } finally {
            // The application context is used because the caller may have no activity, for example
            // a logout started from a callback.
            Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            // FLAG_ACTIVITY_CLEAR_TASK removes every screen of the signed-in session from the back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SalesIQApplication.getAppContext().startActivity(intent);
        }
    }

    /**
     * Loads the current user's record in the named portal and decides what happens next. A user
     * list is stored and starts the full sync; "Invalid Ticket Id" logs out; any other error, an
     * empty reply, or an error callback hands over to handleInvalidUser. A null portal name does
     * nothing.
     */
    public static void fetchPortalUsers(String portalName){
        // The locale is captured before the user record is stored, so a language change made by
        // syncPortalUser can be detected below.
        String prevlang = SalesIQUtil.getUserLocale();
        if(portalName!=null) {
            ApiUtil.getPortalUserFromServer(portalName, new ApiUtilCallBacks() {
                @Override
                public void onResponseReceived(String response) {

                    // 0 means unclassified: a reply that is neither a list nor a table leaves it
                    // at 0, and nothing happens.
                    int statusCode = 0;

                    if (response != null && response.trim().length() > 0) {
                        Object response_obj = HttpDataWraper.getObject(response);
                        // A list reply is the user record, taken from objString of its first
                        // element.
                        if (response_obj instanceof ArrayList) {
                            ArrayList arr = (ArrayList) response_obj;
                            // This is the same record getPortalUserFromServer already read for the
                            // push host.
                            Hashtable data = (Hashtable) ((Hashtable) arr.get(0)).get("objString");
                            CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), data, SalesIQUtil.getCurrentSOID(), true);
                            // Visitor info for the embedded SDK is set only after the portal user
                            // row exists.
                            MobilistenUtil.setVisitorInfo();
                            statusCode = 3;
                        } else if (response_obj instanceof Hashtable) {
                            Hashtable data = (Hashtable) response_obj;
                            String error = SalesIQUtil.getString(data.get("ERRORMSG"));
                            // This exact text selects logout instead of trying another portal.
                            if (error.equals("Invalid Ticket Id")) {
                                statusCode = 1;
                            } else {
                                statusCode = 2;
                            }
                        }
                    } else {
                        // A null or blank reply is handled like an unknown error: the portal is
                        // dropped.
                        statusCode = 2;
                    }

                    // The sync starts only while the connection is not CONNECTED. With an open
                    // connection none of these steps run, and portalSyncCompleted is not set here
                    // either.
                    if (statusCode == 3 && ConnectionUtil.getInstance().getStatus() != ConnectionUtil.Status.CONNECTED) {

                        // Must be set before syncAllData, whose guard requires it.
                        SalesIQCache.getInstance().portalSyncCompleted = true;

                        Intent i = new Intent("SALESIQRECEIVER");
                        i.putExtra("module", "108");
                        // "refresh" is added only when the locale changed, so receivers rebuild
                        // localized views only then.
                        if(!prevlang.equals(SalesIQUtil.getUserLocale())) {
                            i.putExtra("refresh", true);
                        }
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);

                        // The push connection is opened before the data sync starts.
                        WmsUtil.getInstance().connectToPex();

                        syncAllData();

                        String name = SalesIQUtil.getCurrentPortalUserName();
                        long userId = SalesIQUtil.getCurrentPortalUserID();
                        String userEmail = SalesIQUtil.getUserEmail(userId);
                        // Spotlight is started with the user's zuid, name, email and portal screen
                        // name as stored by syncPortalUser above.
                        SpotlightApi.init(SalesIQUtil.getString(SalesIQUtil.getUserZuid(userId)), name, userEmail, SalesIQUtil.getCurrentScreenName());
                    } else if (statusCode == 2) {
                        // The current portal is dropped and the next stored one is tried.
                        ApiUtil.handleInvalidUser();
                    } else if (statusCode == 1) {
                        // Logout runs before the toast; the toast appears while the logout
                        // continues in the background.
                        ApiUtil.performLogoutAction();
                        SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.portal_invaliduser), Toast.LENGTH_LONG);
                    }
                }

                // A failed request is handled like an invalid user, so the app moves on to another
                // portal.
                @Override
                public void onErrorResponseReceived(Hashtable errorResponse) {
                    ApiUtil.handleInvalidUser();
                }
            });
        }
    }

    /**
     * Drops the current portal after its user could not be loaded and moves on. The portal row is
     * deleted, the first remaining portal becomes the default, and its user is fetched. When none
     * is left, the defaults are cleared and a NO_PORTAL broadcast with status 3 is sent. Each
     * round deletes one portal, so the chain through fetchPortalUsers ends once the table is
     * empty.
     */
    private static void handleInvalidUser() {
        Cursor cursor = null;
        try {
            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.portal_invaliduser), Toast.LENGTH_LONG);
            cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT * FROM " + "SIQ_PORTALS");

            Uri uri = SalesIQContract.PortalsImpl.CONTENT_URI;
            // The row is deleted before the re-query so the failed portal can't be picked again.
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SCREENNAME =? ", new String[]{SalesIQUtil.getScreenName(SalesIQUtil.getCurrentSOID())});
            if (cursor != null) cursor.close();
            // The first remaining row, in the table's stored order, becomes the new default.
            cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT * FROM " + "SIQ_PORTALS");
            // The new default is committed before the fetch, so getCurrentScreenName and
            // getCurrentSOID return the new portal while its user loads.
            if (cursor.moveToFirst()) {
                String screenname = cursor.getString(cursor.getColumnIndex("SCREENNAME"));
                long soid = cursor.getLong(cursor.getColumnIndex("SOID"));
                SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                editor.putString("default_portal", screenname);
                editor.putLong("soid", soid);
                editor.commit();
                // The fetch is asynchronous, so this does not recurse on the stack; the next round
                // starts from its callback.
                fetchPortalUsers(screenname);
            } else {
                SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                // Putting a null string removes the key, so no default portal remains.
                editor.putString("default_portal", null);
                editor.putLong("soid", 0);
                editor.commit();
                // Receivers are told that no portal is left.
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "NO_PORTAL");
                intent.putExtra("status", 3);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
            }
        } catch(Exception e){
            // Failures are only logged; the finally block still closes the cursor.
            Log.e("Exception", "Msg : " + e.getMessage());
        }
        finally {
            if(cursor!=null && !cursor.isClosed()) cursor.close();
        }
    }

    /**
     * Starts the portal flow. It reloads the portal list, then fetches the user for the current
     * portal. With no current portal, handleInvalidUser runs, but only while the cache's appopen
     * flag is set. Request errors are ignored.
     */
    public static void fetchPortals(){
        ApiUtil.getPortalsFromServer(new ApiUtil.ApiUtilCallBacks() {
            @Override
            public void onResponseReceived(String response) {
                // The current screen name is read after the new portal rows are stored.
                String portalname = SalesIQUtil.getCurrentScreenName();
                if (portalname != null) {
                    ApiUtil.fetchPortalUsers(portalname);
                } else {
                    // When appopen is not set, nothing happens and no portal is chosen.
                    if(SalesIQCache.getInstance().appopen) {
                        ApiUtil.handleInvalidUser();
                    }
                }
            }

            @Override
            public void onErrorResponseReceived(Hashtable errorResponse) {

            }
        });
    }

    /**
     * Claims a waiting chat for the user by posting the visitor ID and session ID. An error reply
     * or a null reply is logged to analytics and reported through handlePickupChatError. A good
     * reply is stored through handlePickupResponse, but only when chatdetails holds a "wmsid".
     * Exceptions while parsing are swallowed, and the error callback does nothing.
     */
    public static void pickUpChat(final long visitorid, final Hashtable chatdetails) {
        HashMap<String, String> request = new HashMap();
        request.put("visitorid", "" + visitorid);
        // The current session ID is sent with the request.
        request.put("sid", SalesIQUtil.getCurrentSID());

        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/pickupsupport.api";
        StringRequest api_request = new StringRequest(1, url, request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {

            @Override
            public void onStringResponse(String msg) {
                if(msg != null) {
                    try {

                        // The reply must be a list whose first element is a table with objType and
                        // objString.
                        Hashtable htable = (Hashtable) ((ArrayList) HttpDataWraper.getObject(msg)).get(0);
                        String objType = SalesIQUtil.getString(htable.get("objType"));

                        // An "error" objType sends objString as the failure message to analytics
                        // before reporting the error.
                        if(objType.equals("error")) {
                            HashMap<String, String> log_data = new HashMap<>();
                            log_data.put("status", "failure");
                            log_data.put("api", "/pickupsupport.api");
                            log_data.put("message", SalesIQUtil.getString(htable.get("objString")));

                            // The analytics entry is written before the error broadcast.
                            ZAnalyticsUtil.setCustomLog("PICK UP CHAT",log_data);
                            handlePickupChatError(visitorid);
                            return;
                        }

                        Hashtable objString = (Hashtable)htable.get("objString");
                        // Without chatdetails or its "wmsid", a successful pickup is not stored
                        // and nothing is broadcast.
                        if(chatdetails!=null && chatdetails.containsKey("wmsid")) {
                            handlePickupResponse(objString, visitorid, chatdetails.get("wmsid").toString(), chatdetails);
                        }

                    } catch(Exception e){

                    }
                }
                else {
                    // A null reply is logged with a fixed client-side message and reported as a
                    // failed pickup.
                    HashMap<String, String> log_data = new HashMap<>();
                    log_data.put("status", "failure");
                    log_data.put("api", "/pickupsupport.api");
                    log_data.put("message", "Client Connectiom error");
                    ZAnalyticsUtil.setCustomLog("PICK UP CHAT", log_data);
                    handlePickupChatError(visitorid);
                }

            }

            // Error callbacks are ignored, so only a null reply or an error objType triggers the
            // failure broadcast.
            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Callback pair used by getPortalsFromServer and getPortalUserFromServer. The thread each
     * method is called on depends on the method that calls it.
     */
    public interface ApiUtilCallBacks {
        void onResponseReceived(String response);

        void onErrorResponseReceived(Hashtable errorResponse);
    }

    /**
     * Reports an OAuth error to the backend's debug log. The error table is serialized and placed
     * in the "subject" query parameter, the request is sent without user credentials, and the
     * replies are ignored.
     */
    public static void sendOAuthError(Hashtable errorMessage) {
        // HttpDataWraper turns the table into its wire text, which is then URL-encoded.
        final String errMsg = HttpDataWraper.getString(errorMessage);

        // The one-argument URLEncoder.encode uses the platform's default charset.
        String url = SSOConstants.getServiceUrl() + "logdebuginfo.sas"+"?logonly=true&subject="+URLEncoder.encode(errMsg);
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(1,url,request);
        api_request.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(final String msg) {

            }

            @Override
            public void onErrorResponse(final Hashtable errorData) {

            }
        });
        // setAnonymous is called before process(), so the request is sent without the signed-in
        // user's credentials.
        api_request.setAnonymous();
        api_request.process();
    }

    /**
     * Replaces the stored ongoing chats with the server's first page of up to 100. Local chats
     * with status 2 or 3 that are missing from the list are deleted, notifications for chats
     * missing from the list are cleared, and each listed chat is inserted with renamed keys.
     * Whatever the outcome, the three tab-loaded flags are set and their broadcasts sent, so the
     * chat tabs stop waiting even after an error.
     */
    public static void syncOngoingChats() {

        // Fixed query: type=current, 100 per page, page 1 only.
        Uri.Builder builder = Uri.parse(SSOConstants.getServiceUrl()+SalesIQUtil.getCurrentScreenName()+"/getlivechats.int").buildUpon();
        builder.appendQueryParameter("type","current");
        builder.appendQueryParameter("limit","100");
        builder.appendQueryParameter("pageno","1");
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0,builder.build().toString(),request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String msg) {
                if(msg != null) {
                    String objType = SalesIQUtil.getObjectType(msg);
                    // An "error" type skips the replacement but still reaches the loaded-flag
                    // broadcasts below.
                    if(!objType.equals("error")) {
                        Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(msg);
                        ArrayList chatlist = (ArrayList)htable.get("livechats");

                        // Parallel arrays: the wire key at index j is stored under the local key
                        // at the same index; for example "CU_ID" becomes "cuid" and
                        // "TRANSFER_PENDING" becomes "transferPending". Missing keys are left out
                        // of the row.
                        String[] fromKeyArr = new String[]{"CU_ID", "ATTENDER", "CHID", "DEPARTMENT", "EMAIL", "INTIME", "NAME", "QUESTION", "IP", "STATUS", "VWMSID", "UVID", "LS_ID", "LASTMSGINFO", "PHONE", "PARTICIPANTS", "EXINFO", "TRANSFER_PENDING"};
                        String[] toKeyArr = new String[]{"cuid", "attender", "chid", "department", "email", "intime", "name", "question", "ip", "status", "vwmsid", "uvid", "lsid", "lastmsginfo", "phone", "participants", "exinfo", "transferPending"};

                        // Both clean-ups compare against the new list before any row is inserted.
                        deleteChats(chatlist);
                        deletePushMessages(chatlist);
                        // Each chat is copied into a fresh table, so keys outside the two arrays
                        // never reach the database.
                        for(int i=0; i<chatlist.size();i++) {
                            Hashtable data = new Hashtable();
                            Hashtable chatdetails = (Hashtable) chatlist.get(i);
                            for(int j=0; j<fromKeyArr.length; j++) {
                                Object dat = chatdetails.get(fromKeyArr[j]);
                                if(dat != null) {
                                    data.put(toKeyArr[j], dat);
                                }

                            }
                            // SUPERVISOR is a serialized table keyed by user ID; ismonitor is
                            // stored only when it is present.
                            Object supervisor = chatdetails.get("SUPERVISOR");
                            if(supervisor !=null) {
                                try {
                                    // For example, keys {" 42", "7"} with current user 42 give
                                    // ismonitor 1, because each key is trimmed before the
                                    // comparison.
                                    Hashtable htable1 = (Hashtable) HttpDataWraper.getObject(""+supervisor);
                                    Set<String> keys = htable1.keySet();
                                    int ismonitor = 0;
                                    for(String key : keys){
                                        // The loop keeps going after a match; the result is the
                                        // same.
                                        if(key.trim().equals(""+SalesIQUtil.getCurrentPortalUserID())){
                                            ismonitor = 1;
                                        }
                                    }
                                    data.put("ismonitor", ismonitor);
                                } catch (Exception e) {
                                    Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
                                }
                            }
                            // true is passed for ongoing chats, unlike the false used for missed,
                            // picked-up and accepted chats.
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), data, true);
                        }
                        // The three content broadcasts are sent only when the list is non-empty;
                        // an empty list still deletes local rows.
                        if(!chatlist.isEmpty()) {

                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "113");
                            intent.putExtra("operation", "onapicall");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                            Intent intent1 = new Intent("SALESIQRECEIVER");
                            intent1.putExtra("module", "100");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent1);

                            Intent intent2 = new Intent("SALESIQRECEIVER");
                            intent2.putExtra("module", "109");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent2);
                        }
                    }
                }

                // These three flags and broadcasts run for every reply, including null and error
                // replies, and are repeated in onErrorResponse. The ongoing, missed and history
                // tabs therefore all leave their loading state after this one call.
                SalesIQCache.getInstance().isOngoingChatApiLoaded = true;
                Intent tabintent = new Intent("SALESIQRECEIVER");
                tabintent.putExtra("module", "120");
                tabintent.putExtra("operation", "current");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(tabintent);

                SalesIQCache.getInstance().isMissedChatApiLoaded = true;
                Intent tabintent1 = new Intent("SALESIQRECEIVER");
                tabintent1.putExtra("module", "MISSED_CHAT_UPDATE");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(tabintent1);

                SalesIQCache.getInstance().isChatHistoryUpdated = true;
                Intent historyUpdateIntent = new Intent("SALESIQRECEIVER");
                historyUpdateIntent.putExtra("module", "CHAT_HISTORY_UPDATE");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(historyUpdateIntent);
            }

            // Same flags and broadcasts as after a reply, so a failed request does not leave the
            // tabs loading.
            @Override
            public void onErrorResponse(Hashtable errorData) {
                SalesIQCache.getInstance().isOngoingChatApiLoaded = true;
                Intent tabintent = new Intent("SALESIQRECEIVER");
                tabintent.putExtra("module", "120");
                tabintent.putExtra("operation", "current");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(tabintent);

                SalesIQCache.getInstance().isMissedChatApiLoaded = true;
                Intent tabintent1 = new Intent("SALESIQRECEIVER");
                tabintent1.putExtra("module", "MISSED_CHAT_UPDATE");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(tabintent1);

                SalesIQCache.getInstance().isChatHistoryUpdated = true;
                Intent historyUpdateIntent = new Intent("SALESIQRECEIVER");
                historyUpdateIntent.putExtra("module", "CHAT_HISTORY_UPDATE");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(historyUpdateIntent);
            }
        });
        api_request.process();
    }

    /**
     * Clears the notifications of stored push messages of type 1 whose chat ID is not in the
     * server's list. It does not delete any rows itself. An empty list clears the notifications
     * for every stored type 1 message of the portal.
     */
    private static void deletePushMessages(ArrayList listofchats) {
        ArrayList chids = new ArrayList();
        for(int i=0; i<listofchats.size(); i++) {
            Hashtable data = (Hashtable) listofchats.get(i);
            String chid = SalesIQUtil.getString(data.get("CHID"));
            chids.add(chid);
        }

        // Only messages of the current portal with TYPE 1 are checked.
        String query= "SELECT * FROM " + "SIQ_PUSHNOTIFICATIONMESSAGES" + " WHERE " + "SOID" +" = '" + SalesIQUtil.getCurrentSOID() + "' AND " + "TYPE" + " = '" + 1 + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String chid = cursor.getString(cursor.getColumnIndex("CHID"));
                // Chat IDs are compared as strings, the same form SalesIQUtil.getString gave the
                // list entries.
                if(!chids.contains(chid)){
                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid);
                }
                cursor.moveToNext();
            }
        }
        catch(Exception e) {
            Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
        }
        finally {
            if(cursor!=null) cursor.close();
        }
    }

    /**
     * Deletes the current portal's live chat rows with STATUS 2 or 3 whose CUID is not in the
     * server's list. Rows with other statuses are kept. An empty list deletes every status 2 or 3
     * row of the portal.
     */
    private static void deleteChats(ArrayList listofchats) {
        Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
        ArrayList cuids = new ArrayList();
        Hashtable chatmap = new Hashtable();
        for(int i=0; i<listofchats.size(); i++){
            Hashtable data = (Hashtable) listofchats.get(i);
            // CU_ID values are boxed as Long, so contains() below compares by value with the boxed
            // cursor long.
            long cuid = SalesIQUtil.getLong(data.get("CU_ID"));
            cuids.add(cuid);
            chatmap.put(cuid, data);
        }
        // The status filter limits deletion to ongoing chats; missed and history rows are left
        // alone.
        String query= "SELECT * FROM " + "SIQ_LIVE_CHATS" + " WHERE " + "SOID" +" = '" + SalesIQUtil.getCurrentSOID() + "' AND (" + "STATUS" + " = '2' OR " + "STATUS" + " = '3')";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long cuid = cursor.getLong(cursor.getColumnIndex("CUID"));
                // Each stale row is deleted one by one while the cursor is still open over the
                // query result.
                if(!cuids.contains(cuid)){
                    CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID =? AND CUID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), "" + cuid});
                }
                cursor.moveToNext();
            }
        }
        catch(Exception e) {
            Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
        }
        finally {
            if(cursor!=null) cursor.close();
        }
    }

    /**
     * Replaces the stored missed chats with the server's first page of up to 100. On a non-error
     * reply every STATUS -1 row of the portal is removed, then each listed chat is inserted with
     * renamed keys. Broadcasts are sent only for a non-empty list. Error callbacks are ignored.
     */
    public static void syncMissedChats() {

        // Same endpoint as syncOngoingChats, with type=missed.
        Uri.Builder builder = Uri.parse(SSOConstants.getServiceUrl()+SalesIQUtil.getCurrentScreenName()+"/getlivechats.int").buildUpon();
        builder.appendQueryParameter("type","missed");
        builder.appendQueryParameter("limit","100");
        builder.appendQueryParameter("pageno","1");
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0,builder.build().toString(),request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String msg) {

                if(msg != null) {
                    String objType = SalesIQUtil.getObjectType(msg);
                    if(!objType.equals("error")) {

                        Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                        // The delete runs before the list is read, so a reply with no "livechats"
                        // still leaves the portal with no -1 rows.
                        CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID =? AND STATUS =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), "-1"});

                        Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(msg);
                        ArrayList chatlist = (ArrayList) htable.get("livechats");

                        // Fewer keys than for ongoing chats: no last-message info, participants,
                        // transfer flag or supervisor data are copied.
                        String[] fromKeyArr = new String[]{"CU_ID", "ATTENDER", "CHID", "DEPARTMENT", "EMAIL", "INTIME", "NAME", "QUESTION", "IP", "STATUS", "VWMSID", "UVID", "PHONE", "EXINFO", "LS_ID"};
                        String[] toKeyArr = new String[]{"cuid", "attender", "chid", "department", "email", "intime", "name", "question", "ip", "status", "vwmsid", "uvid", "phone", "exinfo", "lsid"};

                        for (int i = 0; i < chatlist.size(); i++) {
                            Hashtable data = new Hashtable();
                            Hashtable chatdetails = (Hashtable) chatlist.get(i);
                            for (int j = 0; j < fromKeyArr.length; j++) {
                                Object dat = chatdetails.get(fromKeyArr[j]);
                                if (dat != null) {
                                    data.put(toKeyArr[j], dat);
                                }

                            }
                            // Inserted with the false flag, unlike ongoing chats.
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), data, false);
                        }
                        // "100" with operation "missed" and "109" tell the lists to reload;
                        // nothing is broadcast for an empty page.
                        if (!chatlist.isEmpty()) {

                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "100");
                            intent.putExtra("operation", "missed");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                            Intent intent1 = new Intent("SALESIQRECEIVER");
                            intent1.putExtra("module", "109");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent1);
                        }
                    }
                }

            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();


    }

    /**
     * Pulls visitor chat history incrementally, 50 entries at a time, from the time kept in sync
     * slot 5. The first entry's INTIME becomes the next starting point. Entries marked DELETED "1"
     * remove the matching local row, and all others are merged through syncVistorChatHistory.
     */
    public static void syncVisitorChatHistory() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getvisitorchathistory.int";
        // Each sync keeps its own slot in getLastSyncTime and setLastSyncTime; this one reads and
        // writes slot 5.
        long lastSyncTime = SalesIQUtil.getLastSyncTime(5);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("limit", "50");
        builder.appendQueryParameter("sync", "true");
        // A stored time of 0 leaves out fromtime and requests from the start.
        if(lastSyncTime != 0) {
            builder.appendQueryParameter("fromtime", String.valueOf(lastSyncTime));
        }
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0, builder.build().toString(), request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String msg) {
                if(msg != null) {
                    String objType = SalesIQUtil.getObjectType(msg);
                    if(!objType.equals("error")) {
                        Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(msg);
                        ArrayList chatlist = (ArrayList) htable.get("visitorchat");
                        // A missing or empty list changes nothing and sends no broadcast.
                        if(chatlist != null && chatlist.size()>0){
                            Uri uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                            for (int i = 0; i < chatlist.size(); i++) {
                                Hashtable chatdetails = (Hashtable) chatlist.get(i);
                                // Only the first entry is used for the sync point, so the server's
                                // first entry is treated as the newest one.
                                if (i == 0) {
                                    Object intime = chatdetails.get("INTIME");
                                    if (intime!=null && !(""+intime).isEmpty()) {
                                        SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                                        editor.putBoolean("isvisitorchathistoryinsync", true);
                                        editor.commit();
                                        String sinime = "" + intime;
                                        // The time is stored before the entries are processed; a
                                        // failure afterwards does not roll it back.
                                        CursorUtility.INSTANCE.setLastSyncTime(sinime, 5);
                                    }
                                }
                                // DELETED is compared as text, so both 1 and "1" mark a deletion.
                                if (chatdetails.get("DELETED") != null && ("" + chatdetails.get("DELETED")).equals("1")) {
                                    Object cu_id = chatdetails.get("CU_ID");
                                    if (cu_id != null) {
                                        CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID =? AND CUID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), "" + cu_id});
                                    }
                                } else {
                                    // The true flag is passed as it stands to CursorUtility.
                                    CursorUtility.INSTANCE.syncVistorChatHistory(SalesIQApplication.getAppContentResolver(), chatdetails, true);
                                }
                            }
                            // One broadcast after all entries, with operation "history".
                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "100");
                            intent.putExtra("operation", "history");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                        }

                    }
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * A failed pickup of the visitor's chat: recorded in SalesIQCache and broadcast as
     * "pickup_chat_error", as ConversationsJavaHelper.pickupChat does.
     */
    private static void handlePickupChatError(long cuid) {
        // Kept in the cache so later readers can tell which visitor's pickup failed, beyond this
        // one broadcast.
        SalesIQCache.getInstance().pickupchaterror = cuid;
        Intent intent = new Intent("SALESIQRECEIVER");
        intent.putExtra("module", "113");
        intent.putExtra("type", 1);
        intent.putExtra("operation", "pickup_chat_error");
        intent.putExtra("conversation_id", cuid);
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * A successful pickup: the visitor's chat is stored as live (status 3) with the visitor and the
     * user as participants, then "pickupchat" is broadcast, as PickUpSupportHandler does for the
     * PEX reply.
     */
    private static void handlePickupResponse(Hashtable response, long cuid, String wmsid, Hashtable chatdetails) {
        // Pending push notifications for this visitor are cleared before the chat is stored.
        NotificationUtil.clearPush(cuid, -1);
        HashMap<String, String> log_data = new HashMap<>();
        log_data.put("status", "success");
        log_data.put("api", "/pickupsupport.api");
        ZAnalyticsUtil.setCustomLog("PICK UP CHAT", log_data);
        Hashtable participants = new Hashtable();
        // The visitor's wmsid and the logged-in user's ID are the participant keys, with empty
        // values.
        participants.put(wmsid, "");
        participants.put(unnamed.AppUtils.getLoggedInUserId() + "", "");
        Hashtable ht = new Hashtable();
        ht.put("status", 3);
        ht.put("chid", unnamed.AppUtils.toUnescapedString(response.get("chid")));
        ht.put("attender", unnamed.AppUtils.toUnescapedString(response.get("attender")));
        // The participants are stored as serialized text here, while acceptTransferHandler stores
        // the Hashtable itself.
        ht.put("participants", HttpDataWraper.getString(participants));
        ht.put("cuid", cuid);
        CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), ht, false);
        Intent receiver = new Intent("SALESIQRECEIVER");
        receiver.putExtra("module", "113");
        receiver.putExtra("type", 1);
        receiver.putExtra("operation", "pickupchat");
        receiver.putExtra("cuid", cuid);
        receiver.putExtra("status", 3);
        // "greet" is passed on as text, and only when the reply has it.
        Object greet = response.get("greet");
        if (greet != null) {
            receiver.putExtra("greet", greet + "");
        }
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(receiver);
    }

    /**
     * The newest CTIME of the stored operator chats of the portal; 0 when none is stored.
     */
    private static long getUserLatestChatTime() {
        // try-with-resources closes the cursor on return. The SOID is a bound argument here rather
        // than text inside the SQL.
        try (Cursor cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT MAX(CTIME) FROM SIQ_USER_CHATS WHERE SOID = ?", new String[]{String.valueOf(SalesIQUtil.getCurrentSOID())})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /**
     * Loads the user's chat history from the newest stored CTIME, 15 per page. When a full page of
     * 15 or more arrives, all stored operator chats of the portal are deleted first, so the stored
     * list is then just this page. Every chat is stored by chid, the list-updated flag is set, and
     * "106" is broadcast. Errors are ignored.
     */
    public static void syncOperatorChatHistory() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getchathistory.int";
        // 0 from getUserLatestChatTime means no stored chats, so fromtime is left out and the
        // newest chats are returned.
        long lastSyncTime = getUserLatestChatTime();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("limit", "15");
        if(lastSyncTime != 0) {
            builder.appendQueryParameter("fromtime", String.valueOf(lastSyncTime));
        }
        HashMap request = new HashMap();
        StringRequest api_request = new StringRequest(0, builder.build().toString(), request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String msg) {

                if(msg != null) {
                    String objType = SalesIQUtil.getObjectType(msg);
                    if(!objType.equals("error")) {
                        Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(msg);
                        ArrayList chatlist = (ArrayList) htable.get("agentchats");

                        // With exactly 15 entries the old rows are also dropped; fewer than 15 are
                        // merged into what is stored.
                        if (chatlist.size() >= 15) {
                            Uri uri = SalesIQContract.UserChatsImpl.CONTENT_URI;
                            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), uri, "SOID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID()});
                        }
                        // insertUsersChat receives the chid separately from the details table.
                        for (int i = 0; i < chatlist.size(); i++) {
                            Hashtable chatdetails = (Hashtable) chatlist.get(i);
                            String chid = SalesIQUtil.getString(chatdetails.get("CHID"));
                            CursorUtility.INSTANCE.insertUsersChat(SalesIQApplication.getAppContentResolver(), chid, chatdetails);
                        }
                        Intent intent = new Intent("SALESIQRECEIVER");
                        // The flag is set before the broadcast so receivers see it.
                        SalesIQCache.getInstance().isUserChatListUpdated = true;
                        intent.putExtra("module", "106");
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Reloads the visitor history list views: presets and custom views, each keyed by view ID with
     * a NAME. It stores the reply's servertime in sync slot 7, syncs every view, and broadcasts
     * "117" only when at least one view came back. The parsing runs on an io thread.
     */
    public static void syncVisitorHistoryLists() {
        Uri.Builder urlBuilder = Uri.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getlistviews.int").buildUpon();
        // Only a limit is sent, no sync time, so the full set of views comes back each time.
        urlBuilder.appendQueryParameter("limit", "15");

        StringRequest request = new StringRequest(0, urlBuilder.build().toString(), new HashMap());
        request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {

                    if (response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if (!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            // The time is stored as text before the views are read.
                            String servertime = "" + htable.get("servertime");
                            CursorUtility.INSTANCE.setLastSyncTime(servertime, 7);

                            // Both groups sit under "listviews"; either may be missing.
                            htable = (Hashtable) htable.get("listviews");
                            Hashtable fixedlistviews = (Hashtable) htable.get("presets");
                            Hashtable customlistviews = (Hashtable) htable.get("customviews");

                            // Preset and custom views go through the same sync call, with the view
                            // ID as key and its NAME.
                            if (fixedlistviews != null) {
                                Set<String> keys = fixedlistviews.keySet();
                                for (String key : keys) {
                                    Hashtable listview = (Hashtable) fixedlistviews.get(key);
                                    String name = SalesIQUtil.getString(listview.get("NAME"));
                                    CursorUtility.INSTANCE.syncVisitorHistoryLists(key, name);
                                }
                            }
                            if (customlistviews != null) {
                                Set<String> keys = customlistviews.keySet();
                                for (String key : keys) {
                                    Hashtable listview = (Hashtable) customlistviews.get(key);
                                    String name = SalesIQUtil.getString(listview.get("NAME"));
                                    CursorUtility.INSTANCE.syncVisitorHistoryLists(key, name);
                                }
                            }

                            // When both groups are missing or empty, no broadcast is sent.
                            if ((fixedlistviews == null || fixedlistviews.size() <= 0) && (customlistviews == null || customlistviews.size() <= 0)) {
                                return true;
                            }

                            // The list screens reload on "117".
                            Intent intent = new Intent("SALESIQRECEIVER");
                            intent.putExtra("module", "117");
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        request.process();
    }

    /**
     * Returns the VIEWID of every stored visitor history list of the current portal, as Long
     * values. A failed read is logged and gives the IDs read up to that point, or an empty list.
     */
    private static ArrayList getViewIds() {
        ArrayList viewids = new ArrayList();
        // The SOID is placed into the SQL text as a quoted number.
        String query= "SELECT * FROM " + "SIQ_VH_LISTS" + " WHERE " + "SOID" +" = '" + SalesIQUtil.getCurrentSOID() + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long viewid = cursor.getLong(cursor.getColumnIndex("VIEWID"));
                viewids.add(viewid);
                cursor.moveToNext();
            }
        }
        catch(Exception e) {
            Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
        }
        finally {
            if(cursor!=null) cursor.close();
        }
        return viewids;
    }

    /**
     * Starts a new LogDebugInfoUtil thread for each message, so messages are sent independently
     * with no ordering between them.
     */
    public static void logDebugInfo(String message) {

        // The caller is never blocked by the send.
        LogDebugInfoUtil logThread = new LogDebugInfoUtil(message);
        logThread.start();

    }

    /**
     * Sends a diagnostic record about a push notification, but only for the chat-related modules
     * listed below. The record always has the module and the two flags. In the background it adds
     * the already-shown flag, plus expiry, calling-screen and DND details for some modules. It
     * also adds visitor ID, exception text, times and provider when present. The record is
     * serialized and sent on its own thread.
     */
    public static void logNotification(Object object, boolean isappinforeground, boolean chatnotificationexpired, boolean showCallingScreen, boolean notification_alreadyshown, String exceptionmsg, boolean dnd, boolean notification_shown, ServiceProvider serviceProvider) {

        // A null payload logs nothing.
        if (object != null) {
            // The payload must be a String in HttpDataWraper's wire format; any other type fails
            // this cast.
            String questionStr = (String) object;
            Hashtable logObject = null;
            logObject = (Hashtable) HttpDataWraper.getObject(questionStr);
            String module = null;
            // Payloads without a "module" key, or that parse to an empty or null table, are not
            // logged.
            if (logObject != null && !logObject.isEmpty() && logObject.containsKey("module")) {
                module = SalesIQUtil.getString(logObject.get("module"));
                // Module names are matched without regard to case; any other module is skipped.
                if (module.equalsIgnoreCase("newchat")
                        || module.equalsIgnoreCase("addvisitor")
                        || module.equalsIgnoreCase("visitorreply")
                        || module.equalsIgnoreCase("missedchat")
                        || module.equalsIgnoreCase("forwardsupport")
                        || module.equalsIgnoreCase("chattransfer")
                        || module.equalsIgnoreCase("MEDIA")
                        || module.equalsIgnoreCase("pickupchat")
                        || module.equalsIgnoreCase("pickupsupport")
                        || module.equalsIgnoreCase("accepttransfer")
                        || module.equalsIgnoreCase("closetransfer")
                        || module.equalsIgnoreCase("acctranschat")
                        || module.equalsIgnoreCase("rejecttranschat")
                        || module.equalsIgnoreCase("auto_accept")
                ) {

                    // Booleans are stored as "true" or "false" text.
                    Hashtable ht = new Hashtable();
                    ht.put("module", module);
                    ht.put("isappinforeground", String.valueOf(isappinforeground));
                    ht.put("notification_shown", String.valueOf(notification_shown));

                    // The extra fields are added only when the app was in the background.
                    if (!isappinforeground) {
                        ht.put("notification_alreadyshown", String.valueOf(notification_alreadyshown));
                        // The parentheses bind !notification_alreadyshown to newchat only. A
                        // visitorreply, forwardsupport or chattransfer payload gets the three
                        // fields even when already shown. A newchat gets them only when not
                        // already shown.
                        if ((!notification_alreadyshown && module.equalsIgnoreCase("newchat"))
                                || module.equalsIgnoreCase("visitorreply")
                                || module.equalsIgnoreCase("forwardsupport")
                                || module.equalsIgnoreCase("chattransfer")
                        ) {
                            ht.put("ischatnotificationexpired", String.valueOf(chatnotificationexpired));
                            ht.put("showCallingScreen", String.valueOf(showCallingScreen));
                            ht.put("dnd", String.valueOf(dnd));
                        }
                    }
                    // The visitor ID comes from "cuid" first and from "visitorid" otherwise; with
                    // neither key it is left out.
                    if (logObject.containsKey("cuid")) {
                        ht.put("visitorid", SalesIQUtil.getString(logObject.get("cuid")));
                    } else if (logObject.containsKey("visitorid")) {
                        ht.put("visitorid", SalesIQUtil.getString(logObject.get("visitorid")));
                    }
                    if (exceptionmsg != null) {
                        ht.put("exceptionmsg", exceptionmsg);
                    }
                    if (logObject.containsKey("transfertime")) {
                        ht.put("transfer_time", SalesIQUtil.getString(logObject.get("transfertime")));
                    }
                    if (logObject.containsKey("intime")) {
                        ht.put("in_time", SalesIQUtil.getString(logObject.get("intime")));
                    }
                    // The provider is recorded by its enum constant name.
                    if(serviceProvider!=null){
                        ht.put("service_provider", serviceProvider.name());
                    }

                    // The record goes through the same LogDebugInfoUtil path as logDebugInfo.
                    LogDebugInfoUtil logThread = new LogDebugInfoUtil(HttpDataWraper.getString(ht));
                    logThread.start();

                }
            }
        }
    }

    /**
     * Pulls tracking filters changed since the time in sync slot 1 (0 on the first run), stores
     * the reply's servertime, and merges the filters. Any non-error reply also starts a
     * live-visitor sync; it asks for a portal user update only when filters changed. The work runs
     * on an io thread, and errors are ignored.
     */
    public static void syncTrackingFilters() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/gettrackingfilters.int";
        long lastSyncTime = SalesIQUtil.getLastSyncTime(1);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("version","v2");
        // lastsynctime is always sent, as 0 before the first sync.
        builder.appendQueryParameter("lastsynctime",String.valueOf(lastSyncTime));
        HashMap request = new HashMap();
        StringRequest rest_request = new StringRequest(0, builder.build().toString(), request);
        rest_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {
                    boolean updatePortalUser = false;

                    if(response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if(!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            Object servertime = htable.get("servertime");
                            if(servertime != null) {
                                // servertime must be numeric text; a non-number makes parseLong
                                // throw, which fails the Single before anything else is stored.
                                long time = Long.parseLong(""+servertime);
                                CursorUtility.INSTANCE.setLastSyncTime(""+time, 1);
                            }
                            htable = (Hashtable) htable.get("filters");
                            // The merge and the "107" broadcast happen only for a non-empty
                            // filters table.
                            if (htable != null && htable.size() > 0) {
                                CursorUtility.INSTANCE.syncTrackingFilters(SalesIQApplication.getAppContentResolver(), htable);


                                Intent intent = new Intent("SALESIQRECEIVER");
                                intent.putExtra("module", "107");
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                                updatePortalUser = true;
                            }

                            // Runs on every non-error reply, so live visitors refresh even when no
                            // filter changed.
                            LiveVisitorUtil.syncLiveVisitors(updatePortalUser);
                        }
                    }

                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        rest_request.process();
    }

    /**
     * Syncs departments. Up to 50 stored department IDs are sent for the server to check, along
     * with the time in sync slot 3. With more than 50 stored, all local departments are deleted
     * and everything is requested from time 0; for example, 51 stored IDs trigger a full reload.
     * The reply's departments are grouped by language, and "toberemoved" lists IDs to delete. The
     * local read and any wipe happen on the calling thread before the request.
     */
    public static void syncDepartments() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getdepartments.int";
        ArrayList deptid_arr = new ArrayList();
        // The column name DEPTARTMENTID is used as it stands; the same name appears in the delete
        // below.
        String query= "SELECT DEPTARTMENTID FROM " + "SIQ_DEPTS" + " WHERE " + "SOID" +" = '" + SalesIQUtil.getCurrentSOID() + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = "" + cursor.getLong(cursor.getColumnIndex("DEPTARTMENTID"));
                deptid_arr.add(id);
                cursor.moveToNext();
            }
        }
        catch(Exception e) {
            Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
        }
        finally {
            if(cursor!=null) cursor.close();
        }
        // Slot 3 is read here and written from the reply's servertime below.
        long lastSyncTime = SalesIQUtil.getLastSyncTime(3);
        HashMap request = new HashMap();
        request.put("isall","true");

        // 50 is the largest list still sent as verifydeptids; beyond that the local list is
        // rebuilt from scratch.
        if(deptid_arr.size()<=50){
            if(!deptid_arr.isEmpty()) {
                request.put("verifydeptids", HttpDataWraper.getString(deptid_arr));
            }
            request.put("lastsynctime",""+lastSyncTime);
        }
        else {
            // The wipe happens before the request is sent, so until the reply arrives no
            // departments are stored for the portal.
            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.DeptsImpl.CONTENT_URI, "SOID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID()});
            request.put("lastsynctime","0");
        }

        // The IDs travel in serialized form in the form field "verifydeptids".
        StringRequest api_request = new StringRequest(1, url, request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {


                if (response != null) {
                    // The reply is a list whose first element holds departments, servertime and
                    // toberemoved.
                    ArrayList res_arr = (ArrayList) HttpDataWraper.getObject(response);
                    if (res_arr != null) {
                        try {
                            // next() runs before the size check, so an empty list throws
                            // NoSuchElementException here, which the catch only logs.
                            Hashtable hashtable = (Hashtable) res_arr.iterator().next();
                            if (res_arr.size() > 0) {

                                // The database writes are moved to an io thread; the parse above
                                // runs on the callback's thread.
                                Single.fromCallable(() -> {
                                    Object dept = hashtable.get("departments");

                                    ArrayList depts_toberemoved;
                                    // Each language key maps to a list of departments that is
                                    // synced with that language.
                                    if (dept instanceof Hashtable) {
                                        Hashtable listofdepts = (Hashtable) dept;
                                        Enumeration langkeys = listofdepts.keys();
                                        while (langkeys.hasMoreElements()) {
                                            String lang = (String) langkeys.nextElement();
                                            ArrayList deptlist = (ArrayList) listofdepts.get(lang);
                                            CursorUtility.INSTANCE.syncDepartments(SalesIQApplication.getAppContentResolver(), deptlist, lang);

                                        }
                                    }
                                    // The sync time is stored after the department lists and
                                    // before the removals.
                                    Object servertime = hashtable.get("servertime");
                                    if (servertime != null) {
                                        CursorUtility.INSTANCE.setLastSyncTime("" + servertime, 3);
                                    }
                                    // Each listed ID is deleted for the current portal.
                                    dept = hashtable.get("toberemoved");
                                    if (dept instanceof ArrayList) {
                                        depts_toberemoved = (ArrayList) dept;
                                        for (int i = 0; i < depts_toberemoved.size(); i++) {
                                            String deptid = SalesIQUtil.getString(depts_toberemoved.get(i));
                                            CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.DeptsImpl.CONTENT_URI, "SOID =? AND DEPTARTMENTID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), deptid});
                                        }
                                    }

                                    // One broadcast after all writes and deletes.
                                    Intent intent = new Intent("SALESIQRECEIVER");
                                    intent.putExtra("module", "UPDATE_DEPARTMENTS");
                                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                                    return null;
                                })
                                .subscribeOn(Schedulers.io())
                                .subscribe();

                            }
                        } catch (Exception e) {
                            Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
                        }
                    }

                }

            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Pulls the portal's users changed since the time in sync slot 2. It stores the reply's
     * servertime, syncs each user, and broadcasts NO_PORTAL without a status extra. Errors are
     * ignored.
     */
    public static void syncOperators() {

        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getallportalusers.int";
        HashMap request = new HashMap();
        // With no stored time, lastsynctime is left out and every user is returned.
        long lastSyncTime = SalesIQUtil.getLastSyncTime(2);
        if(lastSyncTime != 0)
            request.put("lastsynctime",""+lastSyncTime);

        StringRequest api_request = new StringRequest(1, url, request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {
                if(response != null) {
                    String objType = SalesIQUtil.getObjectType(response);
                    if(!objType.equals("error")) {
                        Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                        ArrayList users = (ArrayList)htable.get("users");
                        // The time is stored before the users are written.
                        Object servertime = htable.get("servertime");
                        if(servertime!=null) {
                            CursorUtility.INSTANCE.setLastSyncTime(""+servertime, 2);
                        }

                        // The false flag differs from the true that fetchPortalUsers passes for
                        // the signed-in user's own record.
                        for(int i=0; i<users.size(); i++){
                            Hashtable userdetails = (Hashtable) users.get(i);
                            CursorUtility.INSTANCE.syncPortalUser(SalesIQApplication.getAppContentResolver(), userdetails, SalesIQUtil.getCurrentSOID(), false);
                        }

                        // Receivers of NO_PORTAL can tell this call from handleInvalidUser's by
                        // the missing "status" extra.
                        Intent intent = new Intent("SALESIQRECEIVER");
                        intent.putExtra("module", "NO_PORTAL");
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                    }
                }

            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();

    }

    /**
     * Pulls the portal's embeds changed since the time in sync slot 6, asking only for the listed
     * fields. It stores the reply's servertime, syncs each embed by key, and broadcasts the widget
     * code on "SSO_RECEIVER". The work runs on an io thread.
     */
    public static void syncEmbeds() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getembed.int";
        HashMap request = new HashMap();
        // lastsynctime is always sent, as "0" on the first sync.
        long lastSyncTime = SalesIQUtil.getLastSyncTime(6);
        request.put("lastsynctime",""+lastSyncTime);

        // The field list is serialized into the "fields" form value.
        ArrayList fields = new ArrayList();
        fields.add("name");
        fields.add("wtime");
        fields.add("deleted");
        fields.add("status");
        fields.add("widgetcode");
        request.put("fields",HttpDataWraper.getString(fields));

        StringRequest api_request = new StringRequest(1, url, request);
        api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {

                    String widgetCode = null;
                    if (response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if (!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            String servertime = SalesIQUtil.getString(htable.get("servertime"));
                            CursorUtility.INSTANCE.setLastSyncTime(servertime, 6);

                            // The embeds are keyed by embed ID in "embedchats".
                            htable = (Hashtable) htable.get("embedchats");
                            Set<String> keys = htable.keySet();
                            for (String key : keys) {
                                Hashtable embedinfo = (Hashtable) htable.get(key);
                                // widgetCode is overwritten on each pass, so the code broadcast
                                // below belongs to the last embed in the table's iteration order.
                                widgetCode = SalesIQUtil.getString(embedinfo.get("widgetcode"));
                                CursorUtility.INSTANCE.syncEmbeds(SalesIQApplication.getAppContentResolver(), key, embedinfo);
                            }

                            // An empty or missing code sends nothing.
                            if (widgetCode != null && widgetCode.length() > 0) {
                                Intent intent = new Intent("SSO_RECEIVER");
                                intent.putExtra("widgetcode", widgetCode);
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                            }
                        }
                    }

                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        api_request.process();
    }

    /**
     * Pulls custom actions changed since the time in sync slot 8, stores the reply's servertime,
     * and passes the whole "customactions" table to updateCustomActions. The work runs on an io
     * thread.
     */
    public static void syncCustomActions() {
        Uri.Builder urlBuilder = Uri.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getcustomactions.int").buildUpon();
        // The time goes in the query string here, while most other syncs send it as a form field.
        urlBuilder.appendQueryParameter("lastsynctime", String.valueOf(SalesIQUtil.getLastSyncTime(8)));

        StringRequest request = new StringRequest(0, urlBuilder.build().toString(), new HashMap());
        request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {

                    if (response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if (!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            String servertime = "" + htable.get("servertime");
                            CursorUtility.INSTANCE.setLastSyncTime(servertime, 8);

                            // No null check is made here; a missing table is passed to
                            // updateCustomActions as null.
                            htable = (Hashtable) htable.get("customactions");
                            CursorUtility.INSTANCE.updateCustomActions(htable);
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        request.process();
    }

    /**
     * Loads the user's current availability from the server and stores it. The user's own ID is
     * added to the table first, since setStatus receives only the table. The work runs on an io
     * thread, and errors are ignored.
     */
    public static void syncOperatorStatus() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getstatus.int";
        HashMap request = new HashMap();

        StringRequest rest_request = new StringRequest(1, url, request);
        rest_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {

                    if (response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if (!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            // The ID is written into the parsed reply under "userid" before
                            // setStatus reads it.
                            htable.put("userid", SalesIQUtil.getCurrentPortalUserID());
                            CursorUtility.INSTANCE.setStatus(SalesIQApplication.getAppContentResolver(), htable);
                        }
                    }

                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        rest_request.process();
    }

    /**
     * Stores the portal's plan features and, when articles and FAQs are enabled, starts their
     * syncs. The whole reply is saved as serialized text in PORTALFEATURES on the current portal
     * row. Key "55" equal to 1 starts the article sync, and key "74" greater than 0 starts the FAQ
     * sync; each page number is reset to 1 first.
     */
    public static void syncPortalPlan() {
        String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getportalplan.int";
        StringRequest packageRequest = new StringRequest(0, url, new HashMap());
        packageRequest.setCallback(false, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Single.fromCallable(() -> {

                    if (response != null) {
                        Uri uri = SalesIQContract.PortalsImpl.CONTENT_URI;
                        ContentValues values = new ContentValues();
                        Hashtable responseHT = (Hashtable) HttpDataWraper.getObject(response);
                        // The table is serialized again rather than saved as received, so the
                        // stored text is in HttpDataWraper's format.
                        values.put("PORTALFEATURES", HttpDataWraper.getString(responseHT));
                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? ", new String[]{"" + SalesIQUtil.getCurrentSOID()});

                        // Both values must be Integer objects for the casts below; another numeric
                        // type would throw.
                        Object articlesAvailable = responseHT.get("55");
                        Object faqsAvailable = responseHT.get("74");

                        SalesIQCache instance = SalesIQCache.getInstance();

                        // With articles and FAQs turned off, only the features column is updated.
                        if(SalesIQUtil.isArticlesAndFaqsEnabled()){
                            // The page number is reset before the sync, so it starts from the
                            // first page.
                            if (articlesAvailable != null && ((Integer)articlesAvailable)==1) {
                                instance.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo,1);
                                ArticlesAndFaqsUtil.syncArticles();
                            }
                            // Any count above 0 starts the FAQ sync, from page 1.
                            if(faqsAvailable != null && ((Integer)faqsAvailable>0)){
                                instance.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo,1);
                                ArticlesAndFaqsUtil.syncFaqs();
                            }
                        }
                    }

                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {

            }
        });
        packageRequest.process();
    }

    /**
     * Asks the server for the rating state only while "rateus" is unset (-1). A "true" reply
     * stores 1 and anything else stores 0. Once either value is stored, no further request is
     * made; setRatingStatus writes 1 directly.
     */
    public static void syncPlayStoreRatingStatus() {

        // -1 is the default when the key is missing, which includes the time after clearUserData.
        if(SalesIQApplication.getSharedPref().getInt("rateus",-1) == -1) {
            String url = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/mapprating.int";
            HashMap request = new HashMap();
            request.put("opr", "get");
            request.put("ostype", "2");

            StringRequest api_request = new StringRequest(1, url, request);
            api_request.setCallback(false, new StringRequest.ApiRequestCallBack() {
                @Override
                public void onStringResponse(String response) {
                    if (response != null) {
                        String objType = SalesIQUtil.getObjectType(response);
                        if (!objType.equals("error")) {
                            Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
                            if(htable!=null && htable.containsKey("status")) {
                                SharedPreferences.Editor editor = SalesIQApplication.getSharedPref().edit();
                                // The status is compared as text, so both true and "true" store 1.
                                String statusStr = SalesIQUtil.getString(htable.get("status"));
                                if(statusStr.equals("true"))
                                    editor.putInt("rateus",1);
                                else
                                    editor.putInt("rateus",0);
                                editor.commit();
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(Hashtable errorData) {

                }
            });
            api_request.process();
        }
    }

    /**
     * Fetches a chat transcript and emits the raw OkHttp Response for a 2xx reply. The subscriber
     * must read and close its body, because this method doesn't. Optional filters are added only
     * when set. Any other reply fails with InvalidResponseException. Subscription and delivery
     * both run on io threads, where reading the body is allowed.
     */
    public static Observable<Response> getChatTranscript(String chid, int type, int limit, long totime, long fromtime, boolean fetchlatest) {

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/getchattranscript.int").newBuilder()
                                    .addQueryParameter("tzoffset",""+SalesIQUtil.getTzOffsetinMins())
                                    .addQueryParameter("type",""+type)
                                    .addQueryParameter("limit",""+limit)
                                    .addQueryParameter("hideprog","true");
        // A null chid, a zero totime or fromtime, or fetchlatest false each leave their parameter
        // out.
        if(chid!=null) urlBuilder.addQueryParameter("chid",""+chid);
        if(totime!=0L) urlBuilder.addQueryParameter("totime",""+totime);
        if(fromtime!=0L) urlBuilder.addQueryParameter("fromtime",""+fromtime);
        if(fetchlatest) urlBuilder.addQueryParameter("fetchlatest","true");
        // Type 2 also adds makeread=true.
        if(type==2) urlBuilder.addQueryParameter("makeread","true");

        // No method is set, so the request is a GET.
        Request request = new Request.Builder().url(urlBuilder.build().toString()).build();

        return Observable.<Response>create(emitter -> {
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                @Override
                public void onFailure(final @NotNull Call call, final @NotNull IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(final @NotNull Call call, final @NotNull Response response) {
                    try {
                        // The Response is handed over open, so this method must not close it.
                        if(response.isSuccessful()) {
                            emitter.onNext(response);
                            emitter.onComplete();
                            return;
                        }

                        // The error body is read only to close out the failed call;
                        // getErrorException leaves it out of the message because isSuccessful is
                        // false.
                        emitter.onError(getErrorException("/getchattranscript.int", response.isSuccessful(), response.code(), response.message(), response.body().string(), null));
                    } catch (Exception exception) {
                        emitter.onError(getErrorException("/getchattranscript.int", response.isSuccessful(), response.code(), response.message(), null, exception));
                    }
                }
            });
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io());
    }

    /**
     * Builds the error passed to onError by the OkHttp-based methods. The message is the API name,
     * then the code and message in parentheses, then " : " and the body only for a 2xx reply that
     * still failed. For example "/setstatus.int (500:Internal Server Error)" or
     * "/getvisitornotes.int (200:OK) : ...". Any throwable given becomes the cause.
     */
    private static InvalidResponseException getErrorException(String apiName, boolean isSuccessful, int code, String message, String body, Throwable throwable) {
        String errorMessage = apiName + " (" + code + ":" + message + ")";

        // The body is included only for 2xx replies, so text from non-2xx replies never appears in
        // the message.
        if(isSuccessful) {
            errorMessage += " : " + body;
        }

        // Without a throwable the cause is left unset.
        if(throwable!=null) {
            return new InvalidResponseException(errorMessage, throwable);
        }

        return new InvalidResponseException(errorMessage);
    }

    /**
     * Error consumer whose accept does nothing, so any error passed to it is dropped. Giving it as
     * onError means RxJava treats the error as handled and does not send it to its global error
     * handler.
     */
    public static class LogErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) throws Exception {
        }
    }

    /**
     * Checked exception carried by onError in this class's Observables; getErrorException builds
     * its message.
     */
    public static class InvalidResponseException extends Exception {
        public InvalidResponseException() {
            super();
        }

        public InvalidResponseException(String message) {
            super(message);
        }

        public InvalidResponseException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }
}

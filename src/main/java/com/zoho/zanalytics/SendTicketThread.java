/*
 * Background thread that submits one feedback ticket and then its image attachments. The caller
 * builds it with the feedback text, activity, context and attachment count, sets options through
 * the setters, and then starts it. run builds the meta JSON, picks the URL and headers from the
 * device and user ids, and saves a row to the local "sentiment" table. It then posts the ticket
 * with optional log and diagnostic files and, once a ticket id comes back, uploads each bitmap,
 * trimming the row's pending list. The outcome reaches the UI thread through SupportStatus or a
 * toast, and per-attachment results go to AttachmentStatus.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.FileReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class SendTicketThread extends Thread {
    /**
     * Sent as a header only when no userId is set, and then only if it is non-null.
     */
    String userData;
    List<Bitmap> attachmentList = new ArrayList<>();
    List<String> attachmentListUrl = new ArrayList<>();
    String feedback;
    int source=0;
    int type=1;
    String userId;
    /**
     * When set, it is sent as a header and stored in the local row, whichever URL branch is taken.
     */
    String guestID=null;
    /**
     * Stored as text in the local row and not sent in the request.
     */
    String isAnon = "true";
    String screen;

    /**
     * Include logs along with the feedback.
     * False by default
     */

    Boolean includeLogcat=false;

    /**
     * Included diagnostic data(User details, occurrance details(if any)) along with the feedback.
     * False by default
     */

    Boolean includeDiagnostic=false;

    /**
     * Reported in the feed info as given and not checked against the size of either attachment
     * list.
     */
    int attachmentCount;

    /**
     * Silent upload
     */
    Boolean isSilent=false;

    /**
     * Callback for ticket activity
     */

    SupportStatus supportStatus=null;

    /**
     * Callback for attachment upload
     */

    AttachmentStatus attachmentStatus=null;

    /**
     * Needed on every outcome path, because each result is posted with runOnUiThread on this
     * activity.
     */
    Activity activity;
    Context context;

    SendTicketThread(String feedback, Activity activity, Context context, int attachmentCount)
    {
        this.feedback = feedback;
        this.activity = activity;
        this.context = context;
        this.attachmentCount = attachmentCount;
    }

    /**
     * To set source
     * @param source
     */

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * To set type
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * To set user data
     * @param userData
     */
    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * To set user id
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * To set guest id
     * @param guestID
     */
    public void setGuestID(String guestID) {
        this.guestID = guestID;
    }

    /**
     * To set attachment list
     * @param attachmentList
     */
    public void setAttachmentList(List<Bitmap> attachmentList) {
        // The list is kept as passed. Index i of this list is paired with index i of
        // attachmentListUrl when results are reported, so both lists must line up.
        this.attachmentList = attachmentList;
    }

    /**
     * To set attachment url list
     * @param attachmentListUrl
     */
    public void setAttachmentListUrl(List<String> attachmentListUrl) {
        this.attachmentListUrl = attachmentListUrl;
    }

    void setIsAnon(String isAnon) {
        this.isAnon = isAnon;
    }

    void setIncludeLogcat(Boolean includeLogcat) {
        this.includeLogcat = includeLogcat;
    }

    void setIncludeDiagnostic(Boolean includeDiagnostic) {
        this.includeDiagnostic = includeDiagnostic;
    }

    void setSupportStatus(SupportStatus supportStatus) {
        this.supportStatus = supportStatus;
    }

    void setAttachmentStatus(AttachmentStatus attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    /**
     * Method to enable silent upload.
     * <p> set to true when silent upload is required. Set to false
     * If needed that a toast msg is shown on success or failure
     * </p>
     * @param silent : To enable silent upload
     */
    public void setSilent(Boolean silent){ isSilent = silent;}

    /**
     * To pass screen param
     * @param screen
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Steps: build metadata and headers, save a local row, post the ticket, record the returned
     * id, upload the attachments, then delete the row. Any uncaught exception reports failure.
     */
    @Override
    public void run() {

        try {

            String requestURL;
            List<FileRequest> logFiles = new ArrayList<>();
            //returns an json object containing the meta info about feedback ticket
            JSONObject metaInfo = new JSONObject();
            JSONObject devInfo = BasicInfo.getDInfoJson();
            metaInfo.put("deviceinfo", devInfo);

            JSONObject fedObj = new JSONObject();
            // Falls back to the activity's canonical class name, or to an empty string when there
            // is no activity.
            if(screen==null) {
                screen = activity != null ? activity.getClass().getCanonicalName() : "";
            }
            Utils.printLog(screen);
            fedObj.put("screenname", screen);
            fedObj.put("happendat", Utils.getCurrentTimeInMilli());
            fedObj.put("sessionstarttime", BasicInfo.getSessionStartTime());
            fedObj.put("source", source);
            fedObj.put("type", type);

            // Trimmed text is sent, and whitespace-only text becomes "" (for example "  hi "
            // becomes "hi"). A null feedback leaves out the report key.
            if(feedback!=null) {
                String trimmedFeedback = feedback.trim();
                if(!trimmedFeedback.isEmpty()) fedObj.put("report", trimmedFeedback);
                else fedObj.put("report", "");
            }
            fedObj.put("attachmentcount", attachmentCount);
            metaInfo.put("feedinfo", fedObj);

            //headers
            HashMap<String, String> headers = new HashMap<>();
            headers.put("zak", Singleton.engine.getApiToken());
            // Three cases. With a device JpId and a userId, both go into the URL. With only a
            // JpId, userData goes in a header. Otherwise the device UUID and userData go in
            // headers.
            DInfo dInfo = DInfoProcessor.dInfoObj;
            UInfo uInfo = UInfoProcessor.uInfo;

            //setting appropriate url based on condition
            if (dInfo.getJpId() != null && userId != null)
            {
                requestURL = ApiBuilder.getFeedbackApi(dInfo.getJpId(), userId);
            }
            else if (dInfo.getJpId() != null) {
                requestURL = ApiBuilder.getFeedbackApi(dInfo.getJpId(), null);
                if (userData != null) {
                    headers.put("mam", userData);
                }

            } else {
                requestURL = ApiBuilder.getFeedbackApi();
                headers.put("uuid", Utils.getDeviceUdId());
                if (userData != null) {
                    headers.put("mam", userData);
                }
            }
            if(guestID!=null)
            {
                headers.put("guestmam", guestID);
            }
            // The whole meta JSON is UTF-8 URL-encoded and added to the URL as the feedinfo
            // parameter, not sent in the body.
            requestURL=requestURL+"&feedinfo="+ URLEncoder.encode(metaInfo.toString(),"utf-8");

            //content saved to local storage
            ContentValues contentValues = new ContentValues();
            // Fills logs from the log file when ReportDialogModel left them empty. Read errors are
            // ignored, and whatever text was read before the error is kept.
            if(Utils.logFile!=null&&Utils.logs.isEmpty()) {
                StringBuilder text = new StringBuilder();
                FileReader fr = null;
                try {
                    fr = new FileReader(Utils.logFile);
                    int c;
                    while((c = fr.read())!= -1) {
                        text.append((char)c);
                    }
                } catch (Exception e) {
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (Exception e) {
                        }
                    }
                }
                Utils.setLogs(text.toString());
            }
            if(includeLogcat) {
                contentValues.put("logs", Utils.getLogs());
                FileRequest logFile = new FileRequest("logfile.txt",Utils.getLogs());
                logFiles.add(logFile);
            }
            if(includeDiagnostic) {
                // The "HEADER:" markers are stripped, so "HEADER:User Details\n" becomes "User
                // Details\n".
                contentValues.put("dyns", Utils.getDiagnosticInfo().replace("HEADER:",""));
                FileRequest diagnosticFile = new FileRequest("dyninfo.txt",Utils.getDiagnosticInfo().replace("HEADER:",""));
                logFiles.add(diagnosticFile);
            }
            // The local row refers to the device and user info rows by their local ids.
            contentValues.put("dinfoid", String.valueOf(dInfo.getLocalStateId()));

            if (uInfo != null) {
                contentValues.put("uinfoid", String.valueOf(uInfo.getLocalId()));

            }
            if (guestID != null) {
                contentValues.put("guestid", guestID);

            }
            contentValues.put("infoJSON", metaInfo.toString());
            // Pending attachment urls are kept comma-joined, and successful uploads later shrink
            // this list in the row.
            contentValues.put("attachments", TextUtils.join(",", attachmentListUrl));
            contentValues.put("isAnon", isAnon);

            // Stays -1 when the insert throws. The ticket is still sent.
            long tId = -1;
            try {
                tId = DataManager.getManager().connect().insert("sentiment", null, contentValues);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            Long feedbackId;
            Utils.printLog(tId+"");

            // The body depends on the number of files: one file goes alone, none sends no body,
            // and two are sent as a list.
            String response;
            //final network call to send the feedback
            if(logFiles.size()==1) response = Singleton.engine.networkStack.performRequestWithHeader(requestURL, "POST", logFiles.get(0), headers, Singleton.engine.overridedUserAgent);

            else if(logFiles.size()==0) response = Singleton.engine.networkStack.performRequestWithHeader(requestURL, "POST", null, headers, Singleton.engine.overridedUserAgent );

            else response = Singleton.engine.networkStack.performRequestWithHeader(requestURL, "POST", logFiles, headers,Singleton.engine.overridedUserAgent);

            // A null response finishes the activity unless the upload is silent, and reports
            // failure to the callback.
            if (response == null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if(! isSilent) activity.finish();
                        if(supportStatus!=null)
                        {
                            supportStatus.onFailure();
                        }
                    }
                });
                return;
            }
            else {
                JSONObject jResponse = new JSONObject(response);
                // Only a status of 2000 counts as success, and its "data" field is taken as the
                // server's feedback id. Any other status takes the failure path.
                if (jResponse.getInt("status") == 2000) {
                    feedbackId = jResponse.getLong("data");
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(! isSilent) activity.finish();
                            if(supportStatus!=null)
                            {
                                supportStatus.onFailure();
                            }

                        }
                    });
                    return;
                }

                // Success is reported before any attachment is uploaded. A toast shows only when
                // no callback was set and the upload is not silent.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is reported before any attachment is uploaded. A toast shows
                        // only when no callback was set and the upload is not silent.
                        if(! isSilent) activity.finish();
                        if(supportStatus!=null)
                        {
                            supportStatus.onSuccess();
                        }
                        else if(! isSilent) Toast.makeText(activity,activity.getResources().getString(R.string.zanalytics_feedback_success_alert_description),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The server id is stored in the local row, which the final delete matches on.
            try {
                ContentValues values = new ContentValues();
                values.put("feedid", feedbackId.toString());
                Utils.printLog(DataManager.getManager().connect().update("sentiment", values, "_id = ?", new String[] {String.valueOf(tId)})+"");

            }catch (Exception e){
                e.printStackTrace();
            }

            // The same headers are reused for each attachment upload.
            requestURL = ApiBuilder.getAttachmentApi(feedbackId.toString());

            // A copy of the url list, so removing an uploaded url leaves the caller's list
            // unchanged.
            List<String> fileList= new ArrayList<>(attachmentListUrl);

            for (int i = 0; i < attachmentList.size(); i++) {

                try {

                    ImageRequest imageRequest = new ImageRequest("attachment", attachmentList.get(i));

                    //network call to send the attachment
                    response = Singleton.engine.networkStack.performRequestWithHeader(requestURL, "POST", imageRequest, headers, Singleton.engine.overridedUserAgent);

                    JSONObject jsonObject = new JSONObject(response);

                    // On a non-2000 status the failure callback gets that attachment's url, and
                    // the url stays pending in the row.
                    if (jsonObject.getInt("status") != 2000) {
                        if (attachmentStatus != null) {
                            attachmentStatus.onFailure(attachmentListUrl.get(i));
                        }
                        continue;
                    }

                    if (attachmentStatus != null) {
                        attachmentStatus.onSuccess(attachmentListUrl.get(i));
                    }

                    //updating local database

                    fileList.remove(attachmentListUrl.get(i));

                    try {
                        ContentValues values = new ContentValues();
                        values.put("attachments", TextUtils.join(",", fileList));
                        Utils.printLog("ID" + feedbackId.toString());

                        Utils.printLog(DataManager.getManager().connect().update("sentiment", values, "_id = ?", new String[] {String.valueOf(tId)})+"");

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Utils.printLog("File list "+TextUtils.join(",", fileList));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rows with this feedback id are deleted after the loop, whatever each attachment's
            // result.
            DataManager.getManager().connect().delete("sentiment", "feedid = ?", new String[] {"" + feedbackId});

        } catch (Exception e) {

            e.printStackTrace();

            // A failure is reported on the UI thread for any exception that escapes the steps
            // above. The activity is finished unless the upload is silent.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(! isSilent) activity.finish();
                    if(supportStatus!=null)
                    {
                        supportStatus.onFailure();
                    }
                }
            });
            return;
        }
    }

}

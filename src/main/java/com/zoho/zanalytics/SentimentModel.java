/*
 * Acts as the data-binding model for a feedback and bug-report screen. It supplies drawables and
 * the attachment title to layouts, and forwards clicks to whatever SentimentActivity Utils reports
 * as current. Sending checks the form, shows a non-cancelable loader stored in the static
 * ShakeForFeedbackEngine.alertDialog, and starts a SendThread. That thread saves a local
 * "sentiment" row, posts the report, and on status 2000 stores the returned id in the row. It then
 * uploads each image and shrinks the row's path list as uploads succeed, and finally deletes rows
 * carrying that id. The shared state is the engine's static builder, dialog, loader layout ids and
 * theme, plus the activity's attachmentList.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.databinding.FeedbackLayoutBinding;
import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SentimentModel extends BaseObservable {

    /**
     * Request code for the image picker launched in onAttach; the picker's result reaches
     * SentimentActivity tagged with this value.
     */
    static final int PICK_IMAGE = 1;

    /**
     * Each call loads a new Drawable from the resources of Utils.getContextForFeedback() rather
     * than caching one; the getters below do the same.
     */
    public Drawable getFabBg(){
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_round_rect);
    }

    private void onFabClick(View view){
    }
    public void onScribble(View view){
        onFabClick(view);
    }
    public void onArrow(View view){
        onFabClick(view);
    }
    public void onBlur(View view){
        onFabClick(view);
    }




    @Bindable
    public Drawable getScribbleIcon() {
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_scribble);
    }

    @Bindable
    public Drawable getBlurIcon() {
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_blur);
    }

    @Bindable
    public Drawable getArrowIcon() {
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_arrow);
    }

    public Drawable getBinIcon() {
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_brush);
    }

    public Drawable getAttachIcon() {
        return Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_attachment);
    }

    public Drawable getBackgroundRes() {
        // The framework's transparent color resource, returned as a Drawable so a layout can bind
        // it as a background.
        return Utils.getContextForFeedback().getResources().getDrawable(android.R.color.transparent);
    }

    public void onBack(View view) {
    }

    /**
     * Shows a non-cancelable loader dialog, then asks the activity to save its state 700 ms later;
     * the Handler is bound to the looper of the thread that calls onNext.
     */
    public void onNext(View view){
        ShakeForFeedbackEngine.builder = new AlertDialog.Builder((Activity) Utils.getCurrentActivityForFeedback());
        LayoutInflater inflater = LayoutInflater.from((Activity) Utils.getCurrentActivityForFeedback());
        View promptView;
        // -1 means no custom loader layout was configured on the engine, so the library's own
        // layout is used.
        if(ShakeForFeedbackEngine.processingImageLoader!=-1){
            promptView=inflater.inflate(ShakeForFeedbackEngine.processingImageLoader,null);
        }else{
            promptView=inflater.inflate(R.layout.loader_view_report_bug,null);
        }
        ShakeForFeedbackEngine.builder.setView(promptView);

        ShakeForFeedbackEngine.alertDialog = ShakeForFeedbackEngine.builder.create();
        ShakeForFeedbackEngine.builder.setPositiveButton(null,null);
        ShakeForFeedbackEngine.builder.setNegativeButton(null,null);
        ShakeForFeedbackEngine.builder.setNeutralButton(null,null);
        // With cancelable off, the back key cannot close the loader; it stays up until code
        // dismisses it.
        ShakeForFeedbackEngine.alertDialog.setCancelable(false);
        ShakeForFeedbackEngine.alertDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveState();
            }
        },700);

    }

    /**
     * Returns null instead of throwing when the current activity is not a SentimentActivity or the
     * lookup fails, so callers must handle null.
     */
    public ViewDataBinding getBinding(){
        try{
            return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).binding;
        }catch(Exception e){
            return null;
        }
    }

    public ReportBugLayoutBinding getBindingForReportBug(){
        try{
            return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).getReportBugBinding();
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Unlike the binding getters, these three have no try, so a current activity that is not a
     * SentimentActivity raises a ClassCastException to the caller.
     */
    public int getSelectedColorFromReportBug(){
        return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).getSelectedColor();
    }

    public int getUnselectedColorFromReportBug(){
        return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).getUnselectedColor();
    }

    public float getAlphaFactorFromReportBug(){
        return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).getFactor();
    }

    public ViewDataBinding getBindingForFeedback(){
        try{
            return ((SentimentActivity)Utils.getCurrentActivityForFeedback()).getFeedbackBinding();
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Fills the zanalytics_attachments format string with the attachment count, for example 3
     * attachments gives that format with 3; with no attachments it returns an empty string.
     */
    @Bindable
    public String getAttachmentsTitle(){
        if(((SentimentActivity)Utils.getCurrentActivityForFeedback()).attachmentList.size()>0){
            return String.format((Utils.getCurrentActivityForFeedback()).getString(R.string.zanalytics_attachments),((SentimentActivity)Utils.getCurrentActivityForFeedback()).attachmentList.size());
        }else{
            return "";
        }
    }

    /**
     * Mode 0 highlights scribble, 1 arrow and 2 blur. The chosen button is tinted with the
     * selected color and the other two with the unselected color, faded by adjustAlpha using the
     * activity's factor; any other mode changes nothing.
     */
    void switchColorForPalette(int mode){
        switch(mode){
            case 0:
                this.getBindingForReportBug().bScribble.setColorFilter(getSelectedColorFromReportBug(), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bArrow.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bBlur.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                this.getBindingForReportBug().bArrow.setColorFilter(getSelectedColorFromReportBug(), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bScribble.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bBlur.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                break;
            case 2:
                this.getBindingForReportBug().bBlur.setColorFilter(getSelectedColorFromReportBug(), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bArrow.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                this.getBindingForReportBug().bScribble.setColorFilter(Utils.adjustAlpha(getUnselectedColorFromReportBug(),getAlphaFactorFromReportBug()), android.graphics.PorterDuff.Mode.MULTIPLY);
                break;
        }
    }

    /**
     * Validation runs in order. An empty email with include-email checked shakes the email field.
     * Otherwise, no attachments and blank text shakes the feedback field. For example, blank text
     * with one attachment passes on to sending.
     */
    public void send(View view){
        try{
            FeedbackLayoutBinding binding=(FeedbackLayoutBinding)this.getBindingForFeedback();
            if(binding.includeEmail.isChecked() && binding.emailId.getText().toString().trim().isEmpty()){
                Animation animationShake = AnimationUtils.loadAnimation((Activity) Utils.getCurrentActivityForFeedback(), R.anim.janalytics_shake);
                binding.emailId.startAnimation(animationShake);
            }else if(((SentimentActivity)Utils.getCurrentActivityForFeedback()).attachmentList.size()==0 && binding.feedback.getText().toString().trim().length()==0) {
                Animation animationShake = AnimationUtils.loadAnimation((Activity) Utils.getCurrentActivityForFeedback(), R.anim.janalytics_shake);
                binding.feedback.startAnimation(animationShake);
            }else{
                ShakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback());
                LayoutInflater inflater = LayoutInflater.from((Activity) Utils.getCurrentActivityForFeedback());
                View promptView;
                if(ShakeForFeedbackEngine.sendingFeedbackLoader!=-1){
                    promptView=inflater.inflate(ShakeForFeedbackEngine.sendingFeedbackLoader,null);
                }else{
                    promptView=inflater.inflate(R.layout.loader_view_feedback,null);
                }
                ShakeForFeedbackEngine.builder.setView(promptView);

                ShakeForFeedbackEngine.alertDialog = ShakeForFeedbackEngine.builder.create();
                ShakeForFeedbackEngine.builder.setPositiveButton(null,null);
                ShakeForFeedbackEngine.builder.setNegativeButton(null,null);
                ShakeForFeedbackEngine.builder.setNeutralButton(null,null);
                ShakeForFeedbackEngine.alertDialog.setCancelable(false);
                ShakeForFeedbackEngine.alertDialog.show();
                // The text comes from the activity's feedback.feedbackContent, and the count is
                // the list size taken before decoding, so it still counts attachments whose bitmap
                // fails to load below.
                SendThread thread = new SendThread(((SentimentActivity)Utils.getCurrentActivityForFeedback()).feedback.feedbackContent.getText().toString(), (SentimentActivity) Utils.getCurrentActivityForFeedback(),((SentimentActivity)Utils.getCurrentActivityForFeedback()).attachmentList.size());
                thread.setSource(((SentimentActivity)Utils.getCurrentActivityForFeedback()).source);
                thread.setType(((SentimentActivity)Utils.getCurrentActivityForFeedback()).type);
                List<Bitmap> list=new ArrayList<>();
                List<String> listStrings=new ArrayList<>();
                // Each attachment URI is decoded into a full bitmap here on the calling thread. A
                // failure skips both the bitmap and its path, keeping the two lists index-aligned,
                // which the upload loop in SendThread depends on.
                for(Attachment item: ((SentimentActivity)Utils.getCurrentActivityForFeedback()).attachmentList){
                    try {
                        list.add(MediaStore.Images.Media.getBitmap(Utils.getContextForFeedback().getApplicationContext().getContentResolver(), Uri.parse(item.url)));
                        listStrings.add(item.filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                thread.setAttachmentList(list);
                thread.setAttachmentListUrl(listStrings);
                // Without a registered email that passes the pattern check, the report is
                // anonymous, and a typed email becomes the guest id only when include-email is
                // checked.
                UInfo uInfo= UInfoProcessor.getUInfo();
                if(uInfo==null || uInfo.getEmailId().isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(uInfo.getEmailId()).matches()){
                    if(binding.includeEmail.isChecked()){
                        thread.setGuestID(binding.emailId.getText().toString());
                    }
                    thread.setIsAnon("true");
                }else if(!binding.includeEmail.isChecked()){
                    thread.setIsAnon("true");
                }else{
                    // Include-email is checked and the registered email is valid, so the jpId and
                    // email are attached and isAnon becomes "false"; for example a registered
                    // email sets userData and gives "false".
                    if(uInfo!=null && uInfo.getJpId()!=null && !uInfo.getJpId().equals("")){
                        thread.setUserId(uInfo.getJpId());
                    }
                    if(uInfo!=null && uInfo.getEmailId()!=null && !uInfo.getEmailId().equals("")){
                        thread.setUserData(uInfo.getEmailId());
                    }
                    if(uInfo!=null && ((uInfo.getJpId()!=null && !uInfo.getJpId().equals("")) || (uInfo.getEmailId()!=null && !uInfo.getEmailId().equals("")))){
                        thread.setIsAnon("false");
                    }else{
                        thread.setIsAnon("true");
                    }
                }
                // Only the checkbox states are passed; SendThread reads the logs and diagnostic
                // text itself when it runs.
                thread.setIncludeLogcat(binding.includeLogcat.isChecked());
                thread.setIncludeDiagnostic(binding.includeDiagnostic.isChecked());
                // Everything after this runs on the new thread, so send returns at once with the
                // loader still showing.
                thread.start();
            }

        }catch(Exception e){
            // Also catches a null feedback binding, which throws before any dialog is built.
            e.printStackTrace();
        }
    }

    /**
     * Performs the upload off the UI thread. The whole body sits in one try, so any failure is
     * logged, closes the loader dialog and ends the send.
     */
    private class SendThread extends Thread{
        String feedback;
        Activity activity;
        String userId;
        String userData;
        String guestID=null;
        /**
         * Kept as the string "true" or "false" because it is written as-is into the local row's
         * isAnon column.
         */
        String isAnon="true";
        int source=0;
        int type=0;
        List<Bitmap> attachmentList;
        /**
         * Sent to the server as attachmentcount; it can exceed attachmentList.size() when some
         * bitmaps failed to decode.
         */
        int attachmentCount=0;
        /**
         * File paths in the same order as attachmentList; index i of one matches index i of the
         * other.
         */
        List<String> attachmentListUrl;
        Boolean includeLogcat=false;
        Boolean includeDiagnostic=false;

        SendThread(String feedback, Activity activity, int attachmentCount){
            this.feedback=feedback;
            this.activity=activity;
            this.attachmentCount=attachmentCount;
        }

        public void setSource(int source){
            this.source=source;
        }

        public void setType(int type){
            this.type=type;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setGuestID(String guestID) {
            this.guestID = guestID;
        }

        public void setAttachmentList(List<Bitmap> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public void setAttachmentListUrl(List<String> attachmentListUrl) {
            this.attachmentListUrl = attachmentListUrl;
        }

        void setIsAnon(String isAnon){
            this.isAnon=isAnon;
        }

        void setIncludeLogcat(Boolean logcat){
            this.includeLogcat=logcat;
        }

        void setIncludeDiagnostic(Boolean di){
            this.includeDiagnostic=di;
        }

        /**
         * Dialogs must be touched on the UI thread, so the dismissal is posted there. It does
         * nothing without an activity, or when the dialog is already gone.
         */
        private void dismissLoader(){
            if(this.activity==null){
                return;
            }
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if(ShakeForFeedbackEngine.alertDialog!=null && ShakeForFeedbackEngine.alertDialog.isShowing()){
                            ShakeForFeedbackEngine.alertDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void run(){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceinfo", BasicInfo.getDInfoJson());
                JSONObject feedInfoObject=new JSONObject();
                // The screen name is the activity's canonical class name, or empty when no
                // activity was given.
                feedInfoObject.put("screenname",this.activity!=null?this.activity.getClass().getCanonicalName():"");
                feedInfoObject.put("happendat", Utils.getCurrentTimeInMilli());
                feedInfoObject.put("sessionstarttime", BasicInfo.getSessionStartTime());
                feedInfoObject.put("source",this.source);
                feedInfoObject.put("type",this.type);

                // The report field holds the trimmed text, so whitespace-only input becomes empty;
                // a null feedback leaves the key out entirely.
                if(this.feedback!=null){
                    String cleanedfeedback=this.feedback.trim();
                    if(!cleanedfeedback.isEmpty()){
                        feedInfoObject.put("report", cleanedfeedback);
                    }else{
                        feedInfoObject.put("report", "");
                    }
                }
                feedInfoObject.put("attachmentcount",this.attachmentCount);
                jsonObject.put("feedinfo",feedInfoObject);

                HashMap<String,String> headers=new HashMap<String, String>();
                // The zak header carries the engine's API token on the report request and, reused
                // below, on each attachment upload.
                headers.put("zak", Singleton.engine.getApiToken());

                DInfo dInfo=DInfoProcessor.dInfoObj;
                UInfo uInfo=UInfoProcessor.uInfo;

                // With both a device jpId and a userId, both go into the URL. With a jpId only,
                // the URL takes the jpId and any email goes in the mam header. With no jpId, the
                // device UDID goes in the uuid header. A null dInfoObj throws here and the outer
                // catch closes the loader.
                String api="";
                if(dInfo.getJpId()!=null && this.userId!=null){
                    api=ApiBuilder.getFeedbackApi(dInfo.getJpId(),this.userId);
                }else{
                    if(dInfo.getJpId()!=null){
                        api=ApiBuilder.getFeedbackApi(dInfo.getJpId(),null);
                        if(this.userData!=null){
                            headers.put("mam",this.userData);
                        }
                    }else{
                        api=ApiBuilder.getFeedbackApi();
                        headers.put("uuid", Utils.getDeviceUdId());
                        if(this.userData!=null){
                            headers.put("mam",this.userData);
                        }
                    }
                }

                if(this.guestID!=null){headers.put("guestmam", this.guestID);}

                // The whole payload is URL-encoded as UTF-8 and sent as the feedinfo query
                // parameter, not in the request body.
                String dyanmicApi=api+"&feedinfo="+ URLEncoder.encode(jsonObject.toString(), "utf-8");
                FileRequest fileRequest=null;
                List<FileRequest> list=new ArrayList<>();

                // Mirrors this send in a local sentiment row: logs, diagnostics with HEADER:
                // markers stripped, the state ids, the JSON, comma-joined attachment paths and the
                // anonymity flag.
                ContentValues values = new ContentValues();

                if(this.includeLogcat){
                    values.put("logs",Utils.getLogs());
                    fileRequest=new FileRequest("logfile.txt",Utils.getLogs());
                    list.add(fileRequest);
                }
                if(this.includeDiagnostic){
                    values.put("dyns",Utils.getDiagnosticInfo().replace("HEADER:",""));
                    fileRequest=new FileRequest("dyninfo.txt",Utils.getDiagnosticInfo().replace("HEADER:",""));
                    list.add(fileRequest);
                }

                values.put("dinfoid",String.valueOf(dInfo.getLocalStateId()));
                if(uInfo!=null)
                    values.put("uinfoid",String.valueOf(uInfo.getLocalId()));
                if(this.guestID!=null)
                    values.put("guestid",this.guestID);
                values.put("infoJSON",jsonObject.toString());
                values.put("attachments",TextUtils.join(",",attachmentListUrl));
                values.put("isAnon",this.isAnon);

                // Stays -1 if the insert fails, since SQLiteDatabase.insert returns -1 on error;
                // the later updates then match no row because they filter on _id = -1.
                long newRowId=-1;

                try {
                    SQLiteDatabase db = DataManager.getManager().connect();
                    newRowId = db.insert("sentiment", null, values);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Utils.printLog(""+newRowId);

                String responseBody;
                // The request overload depends on the number of text files: exactly one is passed
                // alone, none passes null, and two (logs plus diagnostics) pass the list.
                if(list.size()==1){
                    responseBody = Singleton.engine.networkStack.performRequestWithHeader(dyanmicApi, "POST", list.get(0), headers,Singleton.engine.overridedUserAgent);
                }else if(list.size()==0){
                    responseBody = Singleton.engine.networkStack.performRequestWithHeader(dyanmicApi, "POST", null, headers,Singleton.engine.overridedUserAgent);
                }else{
                    responseBody = Singleton.engine.networkStack.performRequestWithHeader(dyanmicApi, "POST", list, headers,Singleton.engine.overridedUserAgent);
                }
                JSONObject jDedupeObject=new JSONObject(responseBody);

                // Status 2000 counts as success. Any other status only closes the loader and
                // returns, leaving the local row as inserted.
                if(jDedupeObject.getInt("status")!=2000){
                    dismissLoader();
                    return;
                }else{
                    // On success the toast and finish() run on the UI thread, while the id update
                    // and uploads continue here in the background.
                    Utils.getCurrentActivityForFeedback().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Utils.getContextForFeedback(),Utils.getContextForFeedback().getResources().getString(R.string.zanalytics_feedback_success_alert_description),Toast.LENGTH_SHORT).show();
                            Utils.getCurrentActivityForFeedback().finish();
                        }
                    });
                }

                // The server's report id; if data is missing, getLong throws into the outer catch,
                // which closes the loader.
                Long reportId = jDedupeObject.getLong("data");

                // Recording the report id in the row lets the final delete find the row by feedid.
                try {
                    SQLiteDatabase db = DataManager.getManager().connect();
                    ContentValues values1 = new ContentValues();
                    values1.put("feedid",reportId.toString());
                    int r= db.update("sentiment", values1, "_id = ?",  new String[] {String.valueOf(newRowId)});
                    Utils.printLog(""+r);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Attachments go to a separate endpoint keyed by the report id, with the same
                // headers as the report.
                dyanmicApi=ApiBuilder.getAttachmentApi(reportId.toString());

                // Copy of the paths that shrinks as uploads succeed. For paths a, b, c where only
                // b fails, the row's attachments column ends as "b" after the loop.
                List<String> tempListUrl=new ArrayList<>(attachmentListUrl);
                ImageRequest request;

                // Upload attachments one by one; a failed upload is logged and the next one is tried
                for(int i=0;i<attachmentList.size();i++){
                    try {
                        // Each bitmap is sent as its own request under the part name attachment.
                        request=new ImageRequest(""+"attachment",attachmentList.get(i));
                        responseBody = Singleton.engine.networkStack.performRequestWithHeader(dyanmicApi, "POST", request, headers,Singleton.engine.overridedUserAgent);
                        jDedupeObject=new JSONObject(responseBody);
                        if(jDedupeObject.getInt("status")==2000){
                            // Removes the first path equal to entry i; when paths repeat, only one
                            // copy goes per success.
                            tempListUrl.remove(attachmentListUrl.get(i));
                            try {
                                SQLiteDatabase db = DataManager.getManager().connect();
                                ContentValues values1 = new ContentValues();
                                values1.put("attachments",TextUtils.join(",",tempListUrl));
                                Utils.printLog("ID"+reportId.toString());
                                int r= db.update("sentiment", values1, "_id = ?",  new String[] {String.valueOf(newRowId)});
                                Utils.printLog(""+r);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            Utils.printLog("File list "+TextUtils.join(",",tempListUrl));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // After the loop, rows whose feedid equals the report id are removed from the
                // table.
                SQLiteDatabase db =DataManager.getManager().connect();
                db.delete("sentiment","feedid = ?",new String[]{""+reportId});
            } catch (Exception exception) {
                // Any failure before the status check also lands here, and this is the only place
                // that closes the loader in that case.
                exception.printStackTrace();
                dismissLoader();
            }
        }
    }


    /**
     * Forwards to the activity with only a user id; any exception, including a wrong activity
     * type, is swallowed.
     */
    public void sendWithUserId(String userId){
        try{
            ((SentimentActivity)Utils.getCurrentActivityForFeedback()).sendWithUser(userId,null);
        }catch(Exception e){
        }
    }

    public void sendWithUserData(String userData){
        try{
            ((SentimentActivity)Utils.getCurrentActivityForFeedback()).sendWithUser(null,userData);
        }catch(Exception e){
        }
    }

    /**
     * Recolors the palette before telling the activity. Both calls share one try, so a null
     * report-bug binding also skips onScribbleSelected; touchArrowMode and touchBlurMode do the
     * same.
     */
    public void touchScribbleMode(View view){
        try {
            switchColorForPalette(0);
            ((SentimentActivity) Utils.getCurrentActivityForFeedback()).onScribbleSelected();
        }catch (Exception e){

        }
    }
    public void touchArrowMode(View view){
        try {
            switchColorForPalette(1);
            ((SentimentActivity) Utils.getCurrentActivityForFeedback()).onArrowSelected();
        }catch (Exception e){

        }

    }
    public void touchBlurMode(View view){
        try {
            switchColorForPalette(2);
            ((SentimentActivity) Utils.getCurrentActivityForFeedback()).onBlurSelected();
        }catch (Exception e){

        }
    }

    /**
     * Delegates to the activity and swallows failures; onNext calls this after its 700 ms delay.
     */
    public void saveState(){
        try {
            ((SentimentActivity)Utils.getCurrentActivityForFeedback()).saveState();
        }catch(Exception e){

        }
    }

    /**
     * No try here, so a current activity that is not a SentimentActivity throws to the caller.
     */
    public void initLoader(){
        ((SentimentActivity)Utils.getCurrentActivityForFeedback()).initLoader();
    }

    public void onAttach(View view){
        // Asks for local image content only. Multiple selection is requested only on API 18 and
        // later, where EXTRA_ALLOW_MULTIPLE exists.
        Intent intent = (new Intent(Intent.ACTION_GET_CONTENT)).putExtra(Intent.EXTRA_LOCAL_ONLY, true).setType("image/*");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ((SentimentActivity)Utils.getCurrentActivityForFeedback()).startActivityForResult(Intent.createChooser(intent,"Select Picture"),PICK_IMAGE);
    }

    /**
     * Delegates to the activity's resetBitmaps.
     */
    public void onClear(View view){
        ((SentimentActivity)Utils.getCurrentActivityForFeedback()).resetBitmaps();
    }

    /**
     * Reads the theme from the engine's static field each time it is called.
     */
    public int getTheme(){
        return ShakeForFeedbackEngine.feedbackTheme;
    }


    /**
     * Dismisses whichever dialog the engine's static field holds at the time, which may be a
     * loader or a prompt.
     */
    public void dismissDialog(View view){
        ShakeForFeedbackEngine.alertDialog.dismiss();
    }

    /**
     * Checks the include-email toggle before closing the dialog, so send sees it checked on the
     * next tap.
     */
    public void changeToggleToChecked(View view){
        ((FeedbackLayoutBinding)SentimentModel.this.getBindingForFeedback()).includeEmail.setChecked(true);
        ShakeForFeedbackEngine.alertDialog.dismiss();
    }


}

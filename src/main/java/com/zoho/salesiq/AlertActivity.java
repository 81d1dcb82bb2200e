/*
 * Shows a prompt for a chat invite or another chat request, built from intent extras: a title, two
 * button labels, an int type and a serialized details table. onCreate binds the views, applies one
 * font and the theme color, then fills the visitor name, question, department and notes rows,
 * hiding the department and notes rows when they have no value. For TYPE_INVITE the positive
 * button opens MainActivity and the negative one only closes the screen. For every other type the
 * buttons post an accept or reject request to the WMS service before closing, and accept also
 * opens MainActivity.
 */
package com.zoho.salesiq;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.messenger.api.PEXLibrary;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.pexhandlers.DummyHandler;
import com.zoho.salesiq.pexhandlers.TransferAcceptHandler;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

public class AlertActivity extends AppCompatActivity {

    TextView titleView;
    TextView positivetextView;
    TextView negativetextView;
    LinearLayout visitornameView;
    LinearLayout questionView;
    LinearLayout departmentView;
    LinearLayout notesView;
    TextView vnameTitleText;
    TextView questionTitleText;
    TextView departmentTitleText;
    TextView notesTitleText;
    TextView vnameTextView;
    TextView questionTextView;
    TextView departmentTextView;
    TextView notesTextView;
    /**
     * Values copied from the intent extras in onCreate; details stays in a field because both
     * click listeners read it again after creation.
     */
    String content;
    String positivetext;
    String negativetext;
    /**
     * Compared only with TYPE_INVITE, so every other value, including TYPE_TRANSFER and
     * TYPE_BATTERY_SETTINGS, takes the accept/reject request paths.
     */
    int type;
    Hashtable details;

    public static final int TYPE_INVITE = 1;
    public static final int TYPE_TRANSFER = 2;
    public static final int TYPE_BATTERY_SETTINGS = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // Portrait is forced only on screens smaller than large, and never on API level 26
        // (Android O), where the requested orientation is left alone.
        if(SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_XLARGE && SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_LARGE && Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        titleView = (TextView)findViewById(R.id.title);
        positivetextView = (TextView)findViewById(R.id.positivetext);
        negativetextView= (TextView)findViewById(R.id.negativetext);
        titleView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        positivetextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        negativetextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // valid color, so onCreate depends on a well-formed theme value.
        negativetextView.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        positivetextView.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));

        visitornameView = (LinearLayout)findViewById(R.id.visitorview);
        questionView = (LinearLayout)findViewById(R.id.questionview);
        departmentView = (LinearLayout)findViewById(R.id.departmentview);
        notesView = (LinearLayout)findViewById(R.id.notesview);

        vnameTitleText = (TextView)findViewById(R.id.vnametitle);
        questionTitleText = (TextView)findViewById(R.id.questiontitle);
        departmentTitleText = (TextView)findViewById(R.id.departmenttitle);
        notesTitleText = (TextView)findViewById(R.id.notestitle);

        vnameTitleText.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        questionTitleText.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        departmentTitleText.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        notesTitleText.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

        vnameTextView = (TextView)findViewById(R.id.vnametext);
        questionTextView = (TextView)findViewById(R.id.questiontext);
        departmentTextView = (TextView)findViewById(R.id.depttext);
        notesTextView = (TextView) findViewById(R.id.notestext);

        vnameTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        questionTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        departmentTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        notesTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

        // The lines below read content, positivetext, negativetext, type and details straight from
        // this bundle, so the launcher must supply all of them.
        Bundle bundle = getIntent().getExtras();

        content = bundle.getString("content");
        positivetext = bundle.getString("positivetext");
        negativetext = bundle.getString("negativetext");
        type = bundle.getInt("type");
        // details arrives as a string and is decoded here into a Hashtable; the lookups below and
        // both click listeners use it without a null check.
        details = (Hashtable)HttpDataWraper.getObject(bundle.getString("details"));

        titleView.setText(content);
        positivetextView.setText(positivetext);
        negativetextView.setText(negativetext);

        String vname = SalesIQUtil.getString(details.get("visitorname"));
        String question = SalesIQUtil.getString(details.get("question"));

        // Ids go through SalesIQUtil.getLong, and a department id of 0 is treated below as having
        // no department, which hides that row.
        long visitordeptid = SalesIQUtil.getLong(details.get("visitordepartment"));
        final long oprdeptid = SalesIQUtil.getLong(details.get("deptid"));
        final long cuid = SalesIQUtil.getLong(details.get("visitorid"));
        final long exuserid = SalesIQUtil.getLong(details.get("sender"));
        String notes;
        // The two alert kinds store notes under different keys: "notes" for invites and "note" for
        // all other types.
        if(type == TYPE_INVITE) {
            notes = SalesIQUtil.getString(details.get("notes"));
        }else{
            notes = SalesIQUtil.getString(details.get("note"));
        }

        vnameTextView.setText(SalesIQUtil.unescapeHtml(vname));
        questionTextView.setText(SalesIQUtil.unescapeHtml(question));
        // Invites show the visitor's own department, and other types show the department sent as
        // deptid; for example, deptid 0 on a transfer hides the department row even if
        // visitordepartment is set.
        if(type == TYPE_INVITE) {
            if (visitordeptid != 0) {
                departmentTextView.setText(SalesIQUtil.getDepartmentName(visitordeptid));
            } else {
                departmentView.setVisibility(View.GONE);
            }
        }else{
            if (oprdeptid != 0) {
                departmentTextView.setText(SalesIQUtil.getDepartmentName(oprdeptid));
            } else {
                departmentView.setVisibility(View.GONE);
            }
        }
        // An empty notes string hides the whole notes row instead of showing an empty label.
        if(!notes.isEmpty()){
            notesTextView.setText(SalesIQUtil.unescapeHtml(notes));
        }
        else{
            notesView.setVisibility(View.GONE);
        }

        positivetextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == TYPE_INVITE) {
                    // The extras tell MainActivity what to open: notificationType 5 on this path
                    // and 8 on the accept path, both with pos 2, type 1, status 3 and the visitor
                    // id as cuid.
                    Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("notificationType", 5);
                    bundle.putInt("pos", 2);
                    bundle.putInt("type", 1);
                    bundle.putLong("cuid", SalesIQUtil.getLong(details.get("visitorid")));
                    bundle.putInt("status", 3);
                    intent.putExtras(bundle);
                    // CLEAR_TOP brings an existing MainActivity forward and drops the activities
                    // above it; NEW_TASK is needed because the intent is started from the
                    // application context rather than from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both paths use request code 0 for the same component, so FLAG_UPDATE_CURRENT
                    // makes a matching earlier PendingIntent take these new extras. FLAG_IMMUTABLE
                    // is required for PendingIntents on Android 12 and later.
                    PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        // A failed send is only logged, and finish() still runs, so the prompt
                        // closes either way.
                        pendingIntent.send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }else{
                    // Every value is sent as a string. For example, oprdeptid 12 becomes "12"
                    // through string concatenation.
                    Hashtable request = new Hashtable();
                    request.put("deptid", ""+oprdeptid);
                    request.put("visitorid", ""+cuid);
                    request.put("exuserid", ""+exuserid);
                    request.put("version", "1");
                    // The endpoint path is the current screen name followed by
                    // "/acctranschat.int", posted to the WMS service.
                    PEXRequest pexRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/acctranschat.int", request);
                    pexRequest.setMethod("POST");
                    pexRequest.setHandler(new TransferAcceptHandler(cuid));
                    try {
                        // PEXException and WMSCommunicationException are only logged, and the code
                        // below still opens MainActivity and closes the prompt whether or not the
                        // request went out.
                        PEXLibrary.process(OAuthUtil.getZuid(), pexRequest);
                    } catch (PEXException e) {
                        e.printStackTrace();
                    } catch (WMSCommunicationException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("notificationType", 8);
                    bundle.putInt("pos", 2);
                    bundle.putInt("type", 1);
                    bundle.putLong("cuid", SalesIQUtil.getLong(details.get("visitorid")));
                    bundle.putInt("status", 3);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        pendingIntent.send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        });

        // Declining an invite only closes the screen, while declining any other type also posts a
        // reject request.
        negativetextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == TYPE_INVITE) {
                    finish();
                }else {
                    Hashtable request = new Hashtable();
                    // Unlike the accept request, the reject request carries the chat id from
                    // details and sends no deptid or version.
                    request.put("chid", SalesIQUtil.getString(details.get("chid")));
                    request.put("visitorid", "" + cuid);
                    request.put("exuserid", "" + exuserid);
                    PEXRequest pexRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/rejtranschat.int", request);
                    pexRequest.setMethod("POST");
                    // The reply goes to DummyHandler, and the screen closes right after the
                    // request is handed off.
                    pexRequest.setHandler(new DummyHandler());
                    try {
                        PEXLibrary.process(OAuthUtil.getZuid(), pexRequest);
                    } catch (PEXException e) {
                        e.printStackTrace();
                    } catch (WMSCommunicationException e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        });
        MobilistenUtil.setPageTitle("Alert View");
    }

}

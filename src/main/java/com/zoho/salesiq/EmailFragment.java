/*
 * Builds the compose-email screen used to mail a visitor, either from a live chat (type 1) or from
 * visitor history (any other type). onCreateView reads the fragment arguments and picks the sender
 * mode from the portal configuration: one fixed address in a text view, or several choices in a
 * spinner. It also fills a prefilled CC field and wires a CC box that suggests addresses from the
 * local users table. The draft is saved to the chat or history row on pause and loaded back on
 * resume. Sending posts a PEX request on a background thread, and the sender address comes from a
 * bare-address set kept in step with the spinner entries.
 */
package com.zoho.salesiq;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailSpinnerAdapter;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Hashtable;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonHelpers;
import unnamed.CrmIntegrationDb;
import unnamed.EmailPexHandler;
import unnamed.UiUtilHelpers;
import unnamed.MdmHeaders;
import unnamed.SalesIQHelper;
import unnamed.ViewUtils2;
import com.zoho.salesiq.util.FontsUtil;
import unnamed.ApiUrls;
import unnamed.StringBuilderUtil;
import unnamed.SwitchTextWatcher;
import unnamed.EmailFragmentClickListener;
import unnamed.PexResponseHandler2;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;

public class EmailFragment extends BaseFragment {

    /**
     * Passed under "deptid" in the arguments; it is stored here but no code in this class reads it
     * again.
     */
    private long departmentid;
    private long visitorid;
    private String uuid;
    private String name;
    private String toemail;
    private String question;
    /**
     * Selects the chat path (1) or the history path; it decides which table holds the draft, which
     * endpoint is called and which fields are required.
     */
    private int type;
    public static final int VISITOR_CHAT_ACTION = 1;
    public static final int VISITOR_HISTORY_ACTION = 2;
    private LinearLayout composeView, ccView;
    private RelativeLayout composeEditFocusHelper;
    private TextView toemailTextView,fromtextView;
    private Spinner fromspinner;
    private Toolbar toolbar;
    Drawable icon;
    private EditText subjectEditText, composeEditText;
    private KeyListener keyListener;
    private MultiAutoCompleteTextView autoCompleteTextView;
    private TextView dropdown;
    private ScrollView emailComposeScroll;
    private SimpleCursorAdapter mAdapter;
    /**
     * Formatted sender entries shown in the spinner. LinkedHashSet keeps insertion order and drops
     * duplicates, and the synchronized wrapper guards the adds made from onCreateView and
     * refreshZSupportEmails.
     */
    private final Set emailHashSet =  Collections.synchronizedSet(new LinkedHashSet());
    private ArrayAdapter<CharSequence> adapter;
    /**
     * Starts true, so the send icon is drawn in the disabled colour until setFieldsEmpty(fragment,
     * false) is called.
     */
    private boolean isfieldsEmpty = true;
    /**
     * Bare sender addresses, added in the same order as their formatted entries in emailHashSet,
     * so a spinner position can index this set copied into a list.
     */
    private final Set unformattedEmailHashSet =  Collections.synchronizedSet(new LinkedHashSet());


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The send icon is tinted from isfieldsEmpty only while this menu is being built: grey
        // when empty, the theme accent otherwise.
        inflater.inflate(R.menu.menu_send_mail,menu);
        MenuItem item = menu.findItem(R.id.action_send_mail);
        if(item != null){
            if (isfieldsEmpty){
                item.getIcon().setColorFilter(SalesIQApplication.getAppContext().getResources().getColor(R.color.disabled_icon_color), PorterDuff.Mode.SRC_ATOP);
            }else{
                item.getIcon().setColorFilter(AppUtils.resolveThemeColor(requireContext(),R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       // Reports the screen, then inflates the layout and looks up every view before reading the
       // arguments that fill them.
       SalesIQHelper.trackScreen("Compose Email");
        View rootView = inflater.inflate(R.layout.fragment_mail, container, false);

        toemailTextView = rootView.findViewById(R.id.email_totext);
        autoCompleteTextView = rootView.findViewById(R.id.email_cctext);
        autoCompleteTextView.setTypeface(FontsUtil.getDefaultTypeface());
        subjectEditText = rootView.findViewById(R.id.subject_text);
        composeEditText = rootView.findViewById(R.id.compose_text);
        toolbar =rootView.findViewById(R.id.toolbaremail);
        if(AppUtils.isDarkTheme()) {
            // Outside the dark theme icon stays null, so setNavigationIcon below receives null and
            // the toolbar gets no navigation icon.
            icon = AppUtils.tintDrawable(R.drawable.ic_close_black_24dp,Color.WHITE);
        }
        toolbar.setNavigationIcon(icon);
        ccView = rootView.findViewById(R.id.ccview);
        dropdown = (TextView) rootView.findViewById(R.id.ccdropdown);
        CommonHelpers.setTextColorFromAttr(dropdown,R.attr.colorAccent);
        // Clicks on the CC toggle, the focus helper and the compose area all go to
        // EmailFragmentClickListener, told apart by the int code 0, 1 or 2.
        dropdown.setOnClickListener(new EmailFragmentClickListener(this, 0));
        composeEditFocusHelper = rootView.findViewById(R.id.compose_focus_helper);
        emailComposeScroll =rootView.findViewById(R.id.mail_compose_scroll);
        fromtextView = rootView.findViewById(R.id.emailfromtextview);
        fromspinner = rootView.findViewById(R.id.spinner);
        // Keeps the subject field's original key listener so the chat path can set it again after
        // prefilling the subject.
        keyListener = subjectEditText.getKeyListener();

        // Type, name, recipient and department are read for both paths; the visitor id and
        // question are read only for type 1, and the uuid only for the other path.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        name = bundle.getString("name");
        toemail = bundle.getString("to");
        departmentid = bundle.getLong("deptid");

        // The To line joins the unescaped visitor name and the address through the singlequote
        // string resource.
        toemailTextView.setText(String.format(UiUtilHelpers.getResourceString(R.string.singlequote),AppUtils.unescapeHtml(name),toemail));

        // Posted so the scroll to the top runs after the view is laid out, not before it has a
        // size.
        emailComposeScroll.post(() -> emailComposeScroll.fullScroll(View.FOCUS_UP));

        composeEditFocusHelper.setOnClickListener(new EmailFragmentClickListener(this, 1));

        /*
         * 1 for visitor chat
         * 2 for visitor history
         */

        PortalConfigurations.EmailConfigurations fromEmailGC = null;
        PortalConfigurations.EmailConfigurations.EmailType fromEmailType = null;
        String fromEmailAddress = null;
        String fromEmailDisplayName = null;
        // Works out the sender mode; each value stays null when a configuration level is missing,
        // and a null fromEmailType skips the sender switch below entirely.
        PortalConfigurations portalConfigurations = AppUtils.getPortalConfigurations();
        if(portalConfigurations != null){
                PortalConfigurations.Email eMail = portalConfigurations.getEmail();
                if (eMail != null) {
                    fromEmailGC = eMail.getFromEmail();
                    if(fromEmailGC != null){
                        // A missing type string gives a null type here, but the check below can
                        // still turn it into OPERATOR.
                        fromEmailType = fromEmailGC.getType() != null ? PortalConfigurations.EmailConfigurations.EmailType.Companion.from(fromEmailGC.getType()) : null;
                        fromEmailAddress = fromEmailGC.getEmailId();
                        fromEmailDisplayName = fromEmailGC.getDisplayName();
                        boolean isConfirmed = Boolean.TRUE.equals(fromEmailGC.getConfirmed());

                        // An empty or unconfirmed portal address can't be used, so the mode falls
                        // back to OPERATOR. Example: type BOTH, address present, confirmed false
                        // gives OPERATOR, and the operator's own address is shown.
                        if(fromEmailAddress == null || fromEmailAddress.isEmpty() || !isConfirmed){
                            fromEmailType = PortalConfigurations.EmailConfigurations.EmailType.OPERATOR;
                        }
                    }
                }
        }

        // Chat path: the subject starts as the visitor's question, focus goes to the message body
        // and stored addresses are loaded into the spinner sets before the sender switch runs.
        if (type == 1) {
            visitorid = bundle.getLong("visitorid");
            question = bundle.getString("question", "");
            subjectEditText.setText(question);subjectEditText.setKeyListener(keyListener);
            composeEditText.requestFocus();
            refreshZSupportEmails();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // Only when integration id 3 exists and the mode is BOTH does it request the
            // "GetSupportFromEmails" list; PexResponseHandler2 with code 2 receives the reply.
            if(CrmIntegrationDb.hasIntegrationId(3) && fromEmailType == PortalConfigurations.EmailConfigurations.EmailType.BOTH){
                Hashtable dataHash = new Hashtable();
                dataHash.put("visitorid", ViewUtils2.appendLongAndBuild(new StringBuilder(), visitorid, ""));
                dataHash.put("sid", AppUtils.getPortalSid());
                dataHash.put("oprtype", "GetSupportFromEmails");
                dataHash.put("service", "ZSupport");
                PEXRequest pexRequest = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/invokeaction.int"), dataHash);
                pexRequest.setMethod("POST");
                // Sent from its own thread: the headers wait for the accounts library's token, which answers on the main thread.
                new Thread(() -> {
                MdmHeaders.addHeadersToRequest(pexRequest);
                pexRequest.setHandler(new PexResponseHandler2(this,2));
                try {
                    // A failed send is caught and ignored, so the spinner keeps the addresses it
                    // already has.
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest);
                } catch (PEXException | WMSCommunicationException e) {
                }
                }).start();
            }
        } else {
            // History path: the visitor row is keyed by uuid, and focus starts on the empty
            // subject.
            uuid = bundle.getString("uuid");
            subjectEditText.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Runs after refreshZSupportEmails, so on the chat path the stored addresses already sit
        // at the front of both sets.
        if (fromEmailType != null) {
            switch(fromEmailType){
                case OPERATOR: {
                    // Nulling adapter and clearing the bare-address set drops any spinner choice
                    // that refreshZSupportEmails set up. The send methods then use the single
                    // address added here, and the text view replaces the spinner.
                    adapter = null;
                    unformattedEmailHashSet.clear();
                    fromtextView.setVisibility(View.VISIBLE);
                    fromspinner.setVisibility(View.GONE);
                    fromtextView.setText(String.format(UiUtilHelpers.getResourceString(R.string.singlequote),AppUtils.getLoggedInDisplayName(),AppUtils.getUserEmail(AppUtils.getLoggedInUserId())));
                    unformattedEmailHashSet.add(AppUtils.getUserEmail(AppUtils.getLoggedInUserId()));
                    break;
                }
                case COMPANY: {
                    // With a null display name or address nothing is shown or added, so sending
                    // falls back to the operator's address.
                    adapter = null;
                    unformattedEmailHashSet.clear();
                    fromtextView.setVisibility(View.VISIBLE);
                    fromspinner.setVisibility(View.GONE);
                    if(fromEmailAddress != null && fromEmailDisplayName != null){
                        if(fromEmailDisplayName.length() > 0) {
                            fromtextView.setText(String.format(UiUtilHelpers.getResourceString(R.string.singlequote), fromEmailDisplayName, fromEmailAddress));
                        } else {
                            fromtextView.setText(fromEmailAddress);
                        }
                        unformattedEmailHashSet.add(fromEmailAddress);
                    }
                    break;
                }
                case BOTH: {
                    // A blank display name shows the bare address alone. Example: name "", address
                    // "help@x" puts "help@x" in both sets, and the operator's entry follows at the
                    // next position.
                    if(fromEmailDisplayName != null && fromEmailAddress != null){
                        emailHashSet.add((fromEmailDisplayName.length() > 0) ? String.format(UiUtilHelpers.getResourceString(R.string.singlequote), fromEmailDisplayName, fromEmailAddress) : fromEmailAddress);
                        unformattedEmailHashSet.add(fromEmailAddress);
                    }
                    emailHashSet.add(String.format(UiUtilHelpers.getResourceString(R.string.singlequote),AppUtils.getLoggedInDisplayName(),AppUtils.getUserEmail(AppUtils.getLoggedInUserId())));
                    unformattedEmailHashSet.add(AppUtils.getUserEmail(AppUtils.getLoggedInUserId()));
                    // Any entries added earlier by refreshZSupportEmails stay ahead of these, and
                    // the same order holds in both sets.
                    setFromSpinnerAdapter(emailHashSet);
                    break;
                }
            }
        }

        // CC is prefilled only when the flag is explicitly true and the id text is not empty; a
        // null flag counts as disabled.
        boolean isCCEnabled = false;
        String ccEmailIds = null;
        if (portalConfigurations != null && portalConfigurations.getEmail() != null && portalConfigurations.getEmail().getCarbonCopy() != null) {
            if(portalConfigurations.getEmail().getCarbonCopy().getEnabled() != null){
                isCCEnabled = Boolean.TRUE.equals(portalConfigurations.getEmail().getCarbonCopy().getEnabled());
            }
            if(portalConfigurations.getEmail().getCarbonCopy().getEmailIds() != null){
                ccEmailIds = portalConfigurations.getEmail().getCarbonCopy().getEmailIds();
            }
        }

        if(isCCEnabled && ccEmailIds != null && ccEmailIds.length() > 0){
            showCC();
            autoCompleteTextView.setText(ccEmailIds);
            // setText starts filtering, so the suggestion list is closed at once and the cursor is
            // moved to the end of the prefilled text.
            autoCompleteTextView.dismissDropDown();
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        }

        composeView = rootView.findViewById(R.id.composeView);
        composeView.setOnClickListener(new EmailFragmentClickListener(this, 2));

        composeEditText.addTextChangedListener(new SwitchTextWatcher(this,1));


        // The cursor starts null; the filter provider below supplies a cursor for each query, and
        // only the EMAIL column is shown in the list.
        mAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, null, new String[]{"EMAIL"}, new int[]{android.R.id.text1}, 0);
        autoCompleteTextView.setAdapter(mAdapter);
        // CommaTokenizer completes each comma-separated address on its own and adds ", " after the
        // picked one, which is the separator the send methods split on.
        autoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // Suggestions start from the first typed character.
        autoCompleteTextView.setThreshold(1);
        mAdapter.setFilterQueryProvider(this::getCursor);
        // Picking a suggestion inserts that row's EMAIL value instead of the cursor's default
        // string.
        mAdapter.setCursorToStringConverter(cursor -> cursor.getString(cursor.getColumnIndex("EMAIL")));

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Reads the JSON-like map of department id to address from the ZSUPPORT_EMAILS column for this
     * SOID. Each address goes into both sets as the same string, so their order stays matched.
     * Hashtable key order is not defined, so the spinner order can differ between runs. A parse
     * failure only prints the stack trace and leaves the spinner unchanged.
     */
    public void refreshZSupportEmails() {

        String sql = StringBuilderUtil.appendSoid(new StringBuilder("SELECT ZSUPPORT_EMAILS FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        CursorUtility utility = CursorUtility.INSTANCE;
        Cursor cursor = utility.executeRawQuery(sql);

        // With no row for this SOID nothing is added, and the cursor is still closed.
        if (cursor.moveToFirst()) {
            String serviceEmails = cursor.getString(cursor.getColumnIndex("ZSUPPORT_EMAILS"));
            try {
                Hashtable<String, String> zsupportEmailIdHash = (Hashtable<String, String>) HttpDataWraper.getObject(serviceEmails);
                for (String departmentId : zsupportEmailIdHash.keySet()) {
                    emailHashSet.add(zsupportEmailIdHash.get(departmentId));
                    unformattedEmailHashSet.add(zsupportEmailIdHash.get(departmentId));
                }
                setFromSpinnerAdapter(emailHashSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * An empty or null set leaves the single-address text view in place; otherwise the spinner
     * replaces it, with entries in the set's insertion order.
     */
    public void setFromSpinnerAdapter(Set emailset) {
        if (emailset == null || emailset.size() == 0) {
            return;
        }
        fromtextView.setVisibility(View.GONE);
        fromspinner.setVisibility(View.VISIBLE);
        // Copied into a list because the adapter needs positional access; later adds to the set
        // don't reach the spinner until this is called again.
        ArrayList<String> emailList = new ArrayList(emailset);
        adapter = new EmailSpinnerAdapter(getActivity(), emailList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromspinner.setAdapter(adapter);
    }

    /**
     * Suggests CC addresses from local users of this SOID, leaving out rows whose STATUS is '0'.
     * Example: typing "ann" binds "%ann%", which matches any address containing "ann". The text is
     * bound as a parameter, not written into the SQL.
     */
    public Cursor getCursor(CharSequence constraint) {

        String sql = StringBuilderUtil.appendSoid(new StringBuilder("SELECT EMAIL,_id FROM SIQ_USERS WHERE SOID = '"), "' AND STATUS != '0' AND EMAIL LIKE ?");
        CursorUtility utility = CursorUtility.INSTANCE;
        return utility.executeRawQuery(sql, new String[]{"%" + constraint + "%"});

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item routes by type; any type other than 1 takes the history path, which also
        // needs a subject.
        switch(item.getItemId()){
            case R.id.action_send_mail:
                if (type == 1) // Chat Visitor
                    sendVisitorChatMail();
                else
                    sendVisitorHistoryMail();
                return true;
            default:return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The draft is written before the keyboard is hidden, so leaving the screen keeps what was
        // typed; an empty form instead clears the stored draft through deleteDraft.
        saveEmailDraft();
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the draft on every resume, so stored text replaces what the fields hold, and this
        // screen's own toolbar is hidden in favour of the app bar title.
        this.setAppBarTitle(getString(R.string.salesiq_menu_email));
        this.setAppBarSubTitle(null);
        getEmailDraft();
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Reads the stored draft for this chat (by visitor id) or history row (by uuid) and fills the
     * fields. A null or empty value means no draft and leaves the fields as they are.
     */
    private void getEmailDraft() {

        String sql = null;
        String[] selectionArgs = null;
        if (type == VISITOR_CHAT_ACTION) {

            // The chat query builds the SOID and visitor id into the SQL text, so selectionArgs
            // stays null here.
            sql = ViewUtils2.appendLongAndBuild(new StringBuilder("SELECT EMAILDRAFT FROM SIQ_LIVE_CHATS WHERE SOID = '").append(AppUtils.getDefaultSoid())
                    .append("' AND CUID = '"), visitorid, "'");
        }
        else {
            sql = StringBuilderUtil.appendSoid(new StringBuilder("SELECT EMAILDRAFT FROM SIQ_VH_DETAILS WHERE SOID = '"), "' AND UUID = ?");
            selectionArgs = new String[]{String.valueOf(uuid)};
        }

        if (sql != null) {

            Cursor cursor  = null;
            try {
                CursorUtility util = CursorUtility.INSTANCE;
                cursor = util.executeRawQuery(sql, selectionArgs);

                if (cursor != null && cursor.moveToFirst()) {
                    String emailDraft = cursor.getString(cursor.getColumnIndex("EMAILDRAFT"));

                    if (emailDraft != null && emailDraft.length() != 0) {
                        try {
                            Hashtable dataHash = (Hashtable) HttpDataWraper.getObject(emailDraft);
                            String subject = (String) dataHash.get("subject");
                            // A missing subject key leaves the field untouched, while an empty
                            // subject string restores the visitor's question.
                            if(subject != null && subject.length() > 0)
                                subjectEditText.setText(subject);
                            if(subject != null && subject.length() <= 0) {
                                if(question != null)
                                    subjectEditText.setText(question);
                            }

                            String compose = (String) dataHash.get("message");
                            if(compose != null && compose.length() > 0)
                                composeEditText.setText(compose);

                            String cc = (String) dataHash.get("cc");
                            // An empty stored CC leaves the field as it is, so a CC prefilled from
                            // the portal configuration is kept.
                            if (cc != null && cc.length() > 0) {
                                autoCompleteTextView.setText(cc);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * A draft is only written when the subject or the message has text, and then the CC is always
     * included, even when empty. When both are empty the stored draft is emptied.
     */
    private void saveEmailDraft() {

        // Example: subject "", message "hi", CC "" gives {"message":"hi","cc":""}; subject and
        // message both empty give an empty object, and deleteDraft runs.
        String subject = subjectEditText.getText().toString();
        String compose = composeEditText.getText().toString();
        String cc = autoCompleteTextView.getText().toString();

        JSONObject jsonObject = new JSONObject();
        if (subject != null && compose != null && cc != null) {
            if (subject.length() > 0 || compose.length() > 0) {
                try {
                    if (subject.length() > 0)
                        jsonObject.put("subject", subject);
                    if (compose.length() > 0)
                        jsonObject.put("message", compose);
                    jsonObject.put("cc", cc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (jsonObject.length() != 0) {
            String emailDraft = HttpDataWraper.getString(jsonObject);
            updateEmailDraft(emailDraft);
        } else {
            deleteDraft();
        }
    }

    /**
     * Writes the serialized draft into EMAILDRAFT of the live-chat row (SOID and visitor id) or
     * the history row (SOID and uuid) through the content resolver.
     */
    private void updateEmailDraft(String emailDraft) {

        ContentValues values = new ContentValues();
        Uri uri = null;
        String selection = null;
        String[] selectionArgs = null;
        if (type == VISITOR_CHAT_ACTION) {
            uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
            values.put("EMAILDRAFT", emailDraft);
            selection = "SOID =? AND CUID =? ";
            // The first argument is the same SOID value the queries embed, and the second is the
            // visitor id as text.
            selectionArgs = new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), ViewUtils2.appendLongAndBuild(new StringBuilder(), visitorid, "")};
        }
        else {
            uri = SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI;
            values.put("EMAILDRAFT", emailDraft);
            selection = "SOID =? AND UUID =? ";
            selectionArgs = new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), uuid};
        }

        if (uri != null) {
            CursorUtility util = CursorUtility.INSTANCE;
            ContentResolver contentResolver = SalesIQApplication.getAppContentResolver();
            util.update(contentResolver, uri, values, selection, selectionArgs);
        }
    }

    /**
     * Writes an empty draft rather than deleting the row. getEmailDraft treats an empty value as
     * no draft. The subject and message are cleared too, so the save on pause keeps no sent mail.
     */
    public void deleteDraft() {
        // Clearing the fields here means the save on the next pause finds them empty and writes
        // the empty draft again rather than the sent text.
        subjectEditText.setText("");
        composeEditText.setText("");

        ContentValues values = new ContentValues();
        Uri uri = null;
        String selection = null;
        String[] selectionArgs = null;
        // Same row selection as updateEmailDraft, with an empty string stored in place of the
        // draft.
        if (type == VISITOR_CHAT_ACTION) {
            uri = SalesIQContract.LiveChatsImpl.CONTENT_URI;
            values.put("EMAILDRAFT", "");
            selection = "SOID =? AND CUID =? ";
            selectionArgs = new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), ViewUtils2.appendLongAndBuild(new StringBuilder(), visitorid, "")};
        }
        else {
            uri = SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI;
            values.put("EMAILDRAFT", "");
            selection = "SOID =? AND UUID =? ";
            selectionArgs = new String[]{StringBuilderUtil.appendSoid(new StringBuilder(), ""), uuid};
        }

        if (uri != null) {
            CursorUtility util = CursorUtility.INSTANCE;
            ContentResolver contentResolver = SalesIQApplication.getAppContentResolver();
            util.update(contentResolver, uri, values, selection, selectionArgs);
        }
    }

    /**
     * Chat reply: only the message is required; the subject is optional, and the request posts the
     * visitor id, text, CC, sender and visitor name.
     */
    private void sendVisitorChatMail() {

        String subject = subjectEditText.getText().toString();
        String compose = composeEditText.getText().toString();
        String cc = autoCompleteTextView.getText().toString();
        String completeemails = "";

        // Example: "a@x, b@y, " splits into ["a@x", "b@y"] because String.split drops trailing
        // empty strings, and the pieces are then joined again through concat3.
        String[] splitemails = cc.split(", ");
        for(String email : splitemails){
            completeemails = CommonHelpers.concat3(completeemails, email, ",");
        }

        // A message of only spaces counts as empty and shows the blank-message toast without
        // sending.
        if (compose != null && compose.trim().length() > 0) {
            AppUtils.hideKeyboard(getView());
            Hashtable dataHash = new Hashtable();
            dataHash.put("visitorid", ViewUtils2.appendLongAndBuild(new StringBuilder(), visitorid, ""));
            if(subject != null && subject.trim().length() > 0)
                dataHash.put("subject", subject);
            if (completeemails.trim().length() > 0)
                dataHash.put("cc", completeemails.substring(0, completeemails.length() - 1));
            dataHash.put("desc",compose);

            // Sent as the string "false" with every chat reply.
            dataHash.put("closed","false");
            final ArrayList<String> mailIdList = new ArrayList(unformattedEmailHashSet);
            String fromadress = null;
            // A non-null adapter means the spinner is in use, and its position indexes the
            // bare-address list. Otherwise the single address shown is taken as the first entry.
            // With no addresses at all, the operator's own address is used.
            if(adapter != null) {
                // Indexes the bare-address list with the spinner position, which relies on both
                // sets holding the same entries in the same order.
                fromadress = mailIdList.get(fromspinner.getSelectedItemPosition());
            }else{
                fromadress = mailIdList.isEmpty() ? AppUtils.getUserEmail(AppUtils.getLoggedInUserId()) : mailIdList.get(0);
            }
            // The visitor name from the arguments goes in dname next to the chosen sender address.
            dataHash.put("dname",name);
            dataHash.put("fromaddress",fromadress);
            PEXRequest pexRequest = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/missedreply.int"), dataHash);
            pexRequest.setMethod("POST");
            // Sent from its own thread: the headers wait for the accounts library's token, which answers on the main thread.
            new Thread(() -> {
            MdmHeaders.addHeadersToRequest(pexRequest);
            // EmailPexHandler receives the result; send failures are caught and ignored.
            pexRequest.setHandler(new EmailPexHandler(this));
            try {
                ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest);
            } catch (PEXException | WMSCommunicationException e) {
            }
            }).start();
        }
        else
            AppUtils.showToast(R.string.salesiq_email_compose_edit_blank_error, 1);
    }

    /**
     * History reply: the subject is checked first, then the message, and each shows its own toast
     * when blank. The keys differ from the chat path: uuid, ccemails and content.
     */
    private void sendVisitorHistoryMail() {

        String subject = subjectEditText.getText().toString();
        String compose = composeEditText.getText().toString();
        // Unlike the chat path, the CC text is trimmed before splitting, so leading and trailing
        // spaces are gone before the same join.
        String cc = autoCompleteTextView.getText().toString().trim();
        String completeemails = "";

        String[] splitemails = cc.split(", ");
        for(String email : splitemails){
            completeemails = CommonHelpers.concat3(completeemails, email, ",");
        }

        if (subject != null && subject.trim().length() > 0) {
            if (compose != null && compose.trim().length() > 0) {
                AppUtils.hideKeyboard(getView());
                Hashtable dataHash = new Hashtable();
                dataHash.put("uuid", uuid);
                dataHash.put("subject",subject);
                if (completeemails.trim().length() > 0)
                dataHash.put("ccemails", completeemails.substring(0, completeemails.length() - 1));
                dataHash.put("content", compose);
                final ArrayList<String> mailIdList = new ArrayList(unformattedEmailHashSet);
                String fromadress = null;
                // The sender is chosen as in sendVisitorChatMail: by spinner position when a
                // spinner adapter is set, else the only stored address or the operator's own.
                if(adapter != null) {
                    fromadress = mailIdList.get(fromspinner.getSelectedItemPosition());
                }else{
                    fromadress = mailIdList.isEmpty() ? AppUtils.getUserEmail(AppUtils.getLoggedInUserId()) : mailIdList.get(0);
                }
                dataHash.put("fromaddress",fromadress);
                PEXRequest pexRequest = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/replyvisitor.int"), dataHash);
                pexRequest.setMethod("POST");
                // Sent from its own thread: the headers wait for the accounts library's token, which answers on the main thread.
                new Thread(() -> {
                MdmHeaders.addHeadersToRequest(pexRequest);
                pexRequest.setHandler(new EmailPexHandler(this));
                try {
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest);
                } catch (PEXException | WMSCommunicationException e) {
                }
                }).start();
            }
            else
                AppUtils.showToast(R.string.salesiq_email_compose_edit_blank_error, 1);
        }
        else
            AppUtils.showToast(R.string.salesiq_email_subject_edit_blank_error, 1);
    }

    /**
     * Hides the CC toggle and shows the CC row; nothing here hides the row again.
     */
    private void showCC(){
        dropdown.setVisibility(View.GONE);
        ccView.setVisibility(View.VISIBLE);
    }

    /**
     * The static accessors below let other classes read and change this fragment's private views
     * and state, such as the CC toggle, the compose field, the uuid and the empty-fields flag.
     */
    public static TextView getStatusView(EmailFragment fragment) {
        return fragment.dropdown;
    }

    public static void handleStatusClick(EmailFragment fragment) {
        // Shows the CC row for the given fragment.
        fragment.showCC();
    }

    public static EditText getEmailField(EmailFragment fragment) {
        return fragment.composeEditText;
    }

    public static String getUuid(EmailFragment fragment) {
        return fragment.uuid;
    }

    public static boolean isfieldsEmpty(EmailFragment fragment) {
        return fragment.isfieldsEmpty;
    }

    /**
     * Only stores the flag; the send icon's tint changes when the options menu is built again.
     */
    public static void setFieldsEmpty(EmailFragment fragment, boolean empty) {
        fragment.isfieldsEmpty = empty;
    }

}

/*
 * Lets the user create, edit or delete a visitor notification rule, made of a list of filter
 * conditions and a name typed into the activity's toolbar field. The arguments carry an existing
 * rule's serialized conditions, id and name. Without them one empty condition row is shown. The
 * screen switches between the condition list and an options picker through showView, and viewtype
 * decides which icons onCreateOptionsMenu builds. Saving sends add, update or delete requests, and
 * their results come back as local broadcasts with module "118", which broadCastReceiver answers
 * by closing the screen and showing a toast. forcebackpress lets onBackPressed skip the
 * unsaved-changes prompt once a request is under way or the user has chosen to leave.
 */
package com.zoho.salesiq.visitornotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.model.FilterOptionsItem;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.rules.FilterItem;
import com.zoho.salesiq.rules.RulesCache;
import com.zoho.salesiq.rules.RulesUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class VisitorNotificationRulesFragment extends BaseFragment {

    /**
     * Id of the rule being edited; 0 means a new rule, since getLong defaults to 0 when no
     * "ruleid" argument exists. It decides whether delete is offered and whether save adds or
     * updates.
     */
    long ruleid;

    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    VisitorAlertFilterAdapter filterAdapter;
    /**
     * Editable condition rows shared with filterAdapter; the options picker writes its selection
     * back into the row at optionsAdapter.getPos().
     */
    ArrayList<FilterItem> valuesarray;

    RecyclerView optionsRecyclerView;
    LinearLayoutManager optionsLayoutManager;
    OptionsAdapter optionsAdapter;

    public static final int TYPE_FILTERLIST = 1;
    public static final int TYPE_OPTIONSLIST = 2;

    /**
     * Which pane is in front; changed only through showView, and read by the menu and save
     * handling.
     */
    int viewtype = TYPE_FILTERLIST;

    LinearLayout filterview;
    LinearLayout optionsView;

    /**
     * Snapshots of the serialized rule and name as loaded, compared on save and on back to detect
     * edits; both stay null for a new rule.
     */
    String rulesduplicate = null;
    /**
     * Current toolbar text, or null while the trimmed text is empty; kept up to date by
     * toolbarTitleTextWatcher.
     */
    String title;
    String titleduplicate = null;

    /**
     * Belongs to the activity's toolbar rather than this fragment's layout, so it outlives the
     * view and its listener must be removed in onDestroyView.
     */
    EditText editText;

    // Set once the screen may be left without asking about unsaved changes
    boolean forcebackpress = false;

    public VisitorNotificationRulesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_createvisitornotification, container, false);
        setAppBarTitle(getString(R.string.title_visitor_notifications));
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        // Looked up on the activity, so the activity layout must already contain toolbar_et when
        // this runs.
        editText = (EditText) getActivity().findViewById(R.id.toolbar_et);
        editText.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        editText.setHintTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.chatwindow_edittext_hint_color));
        editText.setVisibility(View.VISIBLE);
        // The watcher is attached before setText below, so setting the loaded name also runs the
        // watcher, and a blank or whitespace-only name leaves title null.
        editText.addTextChangedListener(toolbarTitleTextWatcher);
        String values = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            values = bundle.getString("values");
            ruleid = bundle.getLong("ruleid", 0);
            title = bundle.getString("name");
            editText.setText(title);
            if(title != null){
                // Puts the cursor after the loaded name so typing appends to it.
                editText.setSelection(editText.getText().length());
            }
        }
        ArrayList<ArrayList<String>> list = null;
        // For an existing rule the serialized string is kept as the change snapshot and turned
        // back into a list of condition lists.
        if (values != null) {
            rulesduplicate = values;
            titleduplicate = title;
            list = (ArrayList<ArrayList<String>>) HttpDataWraper.getObject(values);
        } else {
            // One empty inner list gives the adapter a single blank row to start from.
            ArrayList<String> listat = new ArrayList<>();
            list = new ArrayList<>();
            list.add(listat);
        }
        // Converts the raw condition lists into FilterItem rows that the adapter edits in place.
        valuesarray = RulesUtil.getModifiedList(list);
        filterAdapter = new VisitorAlertFilterAdapter(this, valuesarray);
        mRecyclerView.setAdapter(filterAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        filterAdapter.SetOnItemClickListener(new VisitorAlertFilterAdapter.OnItemClickListener() {

            @Override
            public void onOptionsListClick(ArrayList optionslist, String[] selectedids, String optionstitle, int type, int pos) {
                // A row's options cell opens the picker for that row, and the app bar shows the
                // option group's title instead of the screen title.
                populateOptions(optionslist, selectedids, type, pos);
                setAppBarTitle(optionstitle);

            }

        });

        optionsRecyclerView = (RecyclerView) rootView.findViewById(R.id.optionsrecyclerview);

        optionsView = (LinearLayout) rootView.findViewById(R.id.optionsview);
        filterview = (LinearLayout) rootView.findViewById(R.id.filterview);

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (editText != null) {
            editText.removeTextChangedListener(toolbarTitleTextWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is rebuilt whenever showView or the title watcher invalidates it, so these icon
        // states always reflect the current pane and input.
        menuInflater.inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        MenuItem delete = menu.findItem(R.id.action_delete);
        delete.getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        if (viewtype == TYPE_FILTERLIST) {
            item.setIcon(R.drawable.ic_action_save);
            // Save looks active (alpha 255) only when every condition is valid and a name is set,
            // otherwise it is tinted and dimmed to alpha 96; it stays tappable either way.
            if (RulesUtil.validateRules(valuesarray) && title != null) {
                item.getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                item.getIcon().setAlpha(255);
            } else {
                item.getIcon().setColorFilter(SalesIQUtil.getColorAttribute(requireContext(), R.attr.primary_container), PorterDuff.Mode.SRC_ATOP);
                item.getIcon().setAlpha(96);
            }
            // A rule that does not exist yet cannot be deleted.
            if (ruleid == 0) {
                menu.removeItem(R.id.action_delete);
            }
        } else {
            // In the options pane the save slot becomes a tick that applies the selection, and
            // delete is hidden.
            menu.removeItem(R.id.action_delete);
            item.setIcon(R.drawable.ic_tick);
            item.getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_save) {
            // Applying options copies the selected ids into the row that opened the picker,
            // refreshes only that row and returns to the list.
            if (viewtype == TYPE_OPTIONSLIST) {
                String values = optionsAdapter.getSelectedData();
                valuesarray.get(optionsAdapter.getPos()).setValue1(values);
                filterAdapter.notifyItemChanged(optionsAdapter.getPos());
                showView(TYPE_FILTERLIST);

            } else {
                // Save runs in three stages: the conditions must be valid, then a name must be
                // present, then the rule is added or updated.
                if (RulesUtil.validateRules(valuesarray)) {
                	if(title != null){
	                    SalesIQUtil.hideKeyBoard(getView());
	                    if (ruleid == 0) {
	                        ArrayList<ArrayList<String>> rulesarraylist = RulesUtil.getActualList(valuesarray);
	
	                        // Set before the request so the broadcast's later onBackPressed call
	                        // closes the screen without the unsaved-changes prompt.
	                        forcebackpress = true;
	                        addVisitorNotificationRule(HttpDataWraper.getString(rulesarraylist), title);
	                    } else {
	                        ArrayList<ArrayList<String>> rulesarraylist = RulesUtil.getActualList(valuesarray);
	                        // Only the changed parts are sent; for example, renaming a rule
	                        // without touching its conditions sends just "name".
	                        Hashtable updatejson = new Hashtable();
	
	                        if (!HttpDataWraper.getString(rulesarraylist).equals(rulesduplicate)) {
	                            updatejson.put("rule", rulesarraylist);
	                        }
	
	                        if (!titleduplicate.equals(title)) {
	                            updatejson.put("name", title);
	                        }
	                        // When neither part changed there is nothing to send, so the screen is
	                        // simply closed.
	                        if (!updatejson.isEmpty()) {
	                            forcebackpress = true;
	                            RulesUtil.updateVisitorNotificationRules(ruleid, updatejson);
	                        }else if(title !=null){
	                            forcebackpress = true;
		                        getActivity().onBackPressed();
	                        }
	                        
	                    }
                	}else{
                        // With no name, the toolbar field gets focus and the keyboard is shown so
                        // the user can type one.
                        editText.setHintTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.chatwindow_edittext_hint_color));
						editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager)SalesIQApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                	}

                   

                } else {
                    // Invalid conditions are marked in the list instead of saving.
                    filterAdapter.showError();
                }
            }

            return true;
        }else if(id == R.id.action_delete){

            // Deletion asks for confirmation first; only the positive button sends the request,
            // and the screen closes when the "delete" broadcast arrives.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_delete_prompt));

            // Add the buttons
            builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.common_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User confirmed the deletion
                    dialog.dismiss();
                    forcebackpress = true;
                    deleteVisitorNotification(ruleid);
                }
            });
            builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    dialog.dismiss();
                }
            });
            
            AlertDialog dialog = builder.create();

			dialog.show();

			// Dialog buttons can be looked up only after show(), so the theme colour is applied
			// here.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));

            return true;
        }
        return false;
    }

    /**
     * Builds the picker rows from rows whose first two entries are option id and name; an option
     * is checked when its id is in selectedids.
     */
    public void populateOptions(ArrayList arraylist, String[] selectedids, int type, int pos) {
        ArrayList<FilterOptionsItem> optionslist = new ArrayList<FilterOptionsItem>();
        List<String> selecteditems = new ArrayList<>();
        for (int arrpos = 0; arrpos < selectedids.length; arrpos++) {
            // Ids are trimmed so an entry such as " 7" still matches the option id "7".
            selecteditems.add(selectedids[arrpos].trim());
        }

        for (int i = 0; i < arraylist.size(); i++) {
            ArrayList data = (ArrayList) arraylist.get(i);
            String optionsid = SalesIQUtil.getString(data.get(0));
            String optionsname = SalesIQUtil.getString(data.get(1));

            FilterOptionsItem optionItem = new FilterOptionsItem(optionsid, optionsname, selecteditems.contains(optionsid));
            optionItem.setImageres(RulesCache.getOptionsIconResID(type, optionsid));
            optionslist.add(optionItem);
        }
        // Selected options first
        Collections.sort(optionslist, new Comparator<FilterOptionsItem>() {

			@Override
			public int compare(FilterOptionsItem option1, FilterOptionsItem option2)
            {
                boolean selected1 = option1.ischecked();
                boolean selected2 = option2.ischecked();
                if (!selected1 && selected2)
                    return 1;
                else if (selected1 && !selected2)
                    return -1;
                return 0;
            }
		});
        // Switches panes before filling the list; the fade-in ends by scrolling the list back to
        // its top.
        showView(TYPE_OPTIONSLIST);
        // The adapter is created once and reused; updateData also stores pos so the tick knows
        // which row to write back to.
        if (optionsAdapter == null) {
            optionsAdapter = new OptionsAdapter(getActivity(), optionslist, pos);
            optionsRecyclerView.setAdapter(optionsAdapter);
            optionsRecyclerView.setHasFixedSize(true);
            optionsLayoutManager = new LinearLayoutManager(getActivity());
            optionsRecyclerView.setLayoutManager(optionsLayoutManager);

        } else {
            optionsAdapter.updateData(optionslist, pos);
        }

    }

    /**
     * Cross-fades the two panes over 100 ms, marks the hidden one GONE when its fade ends, and
     * rebuilds the menu to match the new pane.
     */
    private void showView(int viewtype) {
        this.viewtype = viewtype;
        if (viewtype == TYPE_FILTERLIST) {
            optionsView.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    optionsView.setVisibility(View.GONE);
                }
            });
            filterview.setVisibility(View.VISIBLE);
            // A view's animator keeps its last listener, so the no-op listener here replaces the
            // earlier one that would set filterview to GONE at the end of this fade-in.
            filterview.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            editText.setVisibility(View.VISIBLE);
            // The name field is hidden while picking options, so its text and cursor are restored
            // once it fades back in; setText also runs the title watcher again.
            editText.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    editText.setText(title);
                    editText.setSelection(editText.getText().length());
                }
            });

        } else {
            filterview.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterview.setVisibility(View.GONE);
                }
            });
            // The app bar shows the option group's title here, so the name field is faded out of
            // the way.
            editText.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    editText.setVisibility(View.GONE);
                }
            });
            optionsView.setVisibility(View.VISIBLE);
            optionsView.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    optionsRecyclerView.scrollToPosition(0);
                }
            });
        }
        // Rebuilds the menu so the save slot shows the right icon for the new pane.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onBackPressed() {
        // From the options pane, back only returns to the condition list and discards the
        // unapplied selection.
        if(filterview.getVisibility() != View.VISIBLE) {
            showView(TYPE_FILTERLIST);
            return true;
        }
        SalesIQUtil.hideKeyBoard(getView());
        // Set after a save, delete or an explicit leave, so no prompt is shown.
        if (forcebackpress) {
            return false;
        }
        boolean nochange = false;
        // An edit counts as unchanged when the valid conditions serialize to the loaded string and
        // the name matches the loaded one; for a new rule rulesduplicate is null, so this branch
        // always counts as changed.
        if (RulesUtil.validateRules(valuesarray)) {
            ArrayList<ArrayList<String>> rulesarraylists = RulesUtil.getActualList(valuesarray);
            if (HttpDataWraper.getString(rulesarraylists).equals(rulesduplicate) && titleduplicate.equals(title)) {
                nochange = true;
            }
        } else {
            // An invalid list still counts as unchanged when it is the untouched start state: a
            // single row of type -1 and no name.
            if (valuesarray.size() == 1 && title == null && valuesarray.get(0).getType() == -1)
                nochange = true;
        }

        if (!nochange) {


            // 1. Instantiate an AlertDialog.Builder with its constructor
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // 2. Chain together various setter methods to set the dialog characteristics
            builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_back_prompt));


            // Add the buttons
            builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.common_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                    if (!RulesUtil.validateRules(valuesarray)) {
                        filterAdapter.showError();
                    } else if (title == null) {

                        editText.setHintTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.chatwindow_edittext_hint_color));
						editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager)SalesIQApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    dialog.dismiss();
                }
            });
            // Leaving without saving sets the flag and calls back again, and that second call
            // returns false so the activity goes back.
            builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_back_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User chose to leave without saving
                    dialog.dismiss();
                    forcebackpress = true;
                    getActivity().onBackPressed();
                }
            });

            // 3. Get the AlertDialog from create()
          AlertDialog dialog = builder.create();

			dialog.show();

			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));


                // The dialog decides what happens next, so this back press is consumed.
                return true;
        }
        return false;
    }

    @Override
    public void broadCastReceiver(Bundle bundle) {
        String modulename = bundle.getString("module");
        // Only results for visitor notification rules, module "118", are handled here.
        if (modulename.equals("118")) {
            if (bundle.containsKey("opr")) {
                String opr = bundle.getString("opr");
                if (opr.equals("delete")) {
                    long ruleid = bundle.getLong("ruleid");
                    // A delete closes this screen only when it is for the rule being edited.
                    if (this.ruleid == ruleid) {
                        MainActivity ctx = (MainActivity) getActivity();
                        if (ctx != null) {
                            ctx.onBackPressed();
                        }

                        SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_rule_deleted), Toast.LENGTH_SHORT);
                    }
                } else if (opr.equals("add")) {
                    SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_rule_added), Toast.LENGTH_SHORT);
                    MainActivity ctx = (MainActivity) getActivity();
                    if (ctx != null) {
                        ctx.onBackPressed();
                    }
                } else if (opr.equals("update")) {
                    long ruleid = bundle.getLong("ruleid");
                    // On a successful update the screen closes; on failure forcebackpress is
                    // cleared so a later back press asks about unsaved changes again.
                    if (this.ruleid == ruleid) {
                        boolean result = bundle.getBoolean("status");
                        if (result) {
                            MainActivity ctx = (MainActivity) getActivity();
                            if (ctx != null) {
                                ctx.onBackPressed();
                            }

                            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_rule_update), Toast.LENGTH_SHORT);
                        } else {
                            forcebackpress = false;
                            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_rule_notupdate), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the delete request; the id travels as a string, and the result is handled by
     * DeleteVisitorNotificationHandler.
     */
    public static void deleteVisitorNotification(final long ruleid) {
        Hashtable paramValues = new Hashtable();
        paramValues.put("ruleid", ruleid + "");
        PEXRequest request = new PEXRequest(SalesIQUtil.getWmsService(),
                SalesIQUtil.getCurrentScreenName() + "/deletepushnotificationrule.int", paramValues);
        request.setMethod("POST");
        request.setHandler(new DeleteVisitorNotificationHandler(ruleid));
        // When process throws, nothing further happens: no broadcast arrives and the screen stays
        // open.
        try {
            ZohoMessenger.process(OAuthUtil.getZuid(), request);
        } catch (WMSCommunicationException e) {

        } catch (PEXException e) {
        }
    }

    /**
     * Sends the serialized conditions and the name as a new rule; AddVisitorNotificationHandler
     * handles the reply.
     */
    public static void addVisitorNotificationRule(String rulestring, String title) {
        Hashtable paramValues = new Hashtable();
        paramValues.put("rule", rulestring);
        paramValues.put("name", title);
        PEXRequest request = new PEXRequest(SalesIQUtil.getWmsService(),
                SalesIQUtil.getCurrentScreenName() + "/addpushnotificationrule.int", paramValues);
				request.setMethod("POST");
        request.setHandler(new AddVisitorNotificationHandler());
        try {
            ZohoMessenger.process(OAuthUtil.getZuid(), request);
        } catch (WMSCommunicationException e) {

        } catch (PEXException e) {
        }
    }

    /**
     * Keeps title in step with the toolbar field and rebuilds the menu when the save icon's state
     * may change.
     */
    TextWatcher toolbarTitleTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable paramEditable) {
            boolean hadTitle = title != null;
            // Whitespace-only text counts as empty, but a set title keeps the text untrimmed; for
            // example "  " gives null and " Leads" stays " Leads".
            int length = paramEditable.toString().trim().length();
            if (length == 0) {
                title = null;
            } else {
                title = paramEditable.toString();
                if(length == 1) {
                    // The hint colour is reset on the first typed character, the same reset used
                    // when save asks for a name.
                    editText.setHintTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.chatwindow_edittext_hint_color));
                }
            }
			// The menu is rebuilt when the trimmed length is 0 or 1, or when the name switches
			// between empty and set. That covers typing the first character, pasting a name and
			// clearing the field, which is when the save icon can switch between active and dimmed.
			if (length == 1 || length == 0 || hadTitle != (title != null)) {
                AppCompatActivity a = (AppCompatActivity) getActivity();

                if (a != null) {

                    try {

                        // The activity may be detaching while text changes, so a failure here is
                        // only logged.
                        a.supportInvalidateOptionsMenu();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }

		}

		@Override
		public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
									  int paramInt2, int paramInt3) {
		}

		@Override
		public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
								  int paramInt3) {
		}
	};

    /**
     * Acts only in onComplete; the other callbacks do nothing.
     */
    private static class DeleteVisitorNotificationHandler implements PEXEventHandler {
        long ruleid;
        public DeleteVisitorNotificationHandler(long ruleid){
            this.ruleid = ruleid;
        }
        @Override
        public void onBeforeSend(PEXEvent paramPEXEvent) {

        }

        @Override
        public void onSuccess(PEXResponse paramPEXResponse) {

        }

        @Override
        public void onFailure(PEXError paramPEXError) {

        }

        @Override
        public void onComplete(PEXResponse paramPEXResponse, boolean paramBoolean) {
            // The rule is removed only when the call completed and the response type is not
            // "error".
            if (paramBoolean) {
                String type = SalesIQUtil.getObjectType(paramPEXResponse);
                if (!"error".equals(type)) {
                    ZAnalyticsUtil.setCustomLog("VISITOR NOTIFICATION REMOVE");

                    // Deletes the local copy matching both the current SOID and this rule id
                    // before telling the screen, so lists read after the broadcast no longer show
                    // it.
                    CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(),
                            SalesIQContract.VisitorNotifyRulesImpl.CONTENT_URI, "SOID=? AND RULEID=? ",
                            new String[]{SalesIQUtil.getCurrentSOID() + "", this.ruleid + ""});

                    // The "delete" broadcast with the rule id is what closes the edit screen in
                    // broadCastReceiver.
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "118");
                    intent.putExtra("ruleid", this.ruleid);
                    intent.putExtra("opr", "delete");
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                }

            }
        }

        @Override
        public void onProgress(PEXResponse paramPEXResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent paramPEXEvent) {

        }
    }

    /**
     * Handles the add reply; like the delete handler it only acts in onComplete.
     */
    private static class AddVisitorNotificationHandler implements PEXEventHandler {

        @Override
        public void onBeforeSend(PEXEvent paramPEXEvent) {

        }

        @Override
        public void onSuccess(PEXResponse paramPEXResponse) {

        }

        @Override
        public void onFailure(PEXError paramPEXError) {

        }

        @Override
        public void onComplete(PEXResponse paramPEXResponse, boolean paramBoolean) {
            if (paramBoolean) {
                String type = SalesIQUtil.getObjectType(paramPEXResponse);
                // The response body is read as a table holding "ruleinfo", the new rule's data.
                Hashtable response = (Hashtable) SalesIQUtil.getObjectString(paramPEXResponse);
                if (!"error".equals(type)) {
                    ZAnalyticsUtil.setCustomLog("VISITOR NOTIFICATION ADD");
                    Hashtable ruleinfo = (Hashtable) response.get("ruleinfo");
                    // Stores the new rule in the local table before broadcasting, so lists
                    // refreshed on "add" include it.
                    CursorUtility.INSTANCE.syncVNRules(ruleinfo);
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "118");
                    intent.putExtra("opr", "add");
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                }

            }
        }

        @Override
        public void onProgress(PEXResponse paramPEXResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent paramPEXEvent) {

        }
    }

}

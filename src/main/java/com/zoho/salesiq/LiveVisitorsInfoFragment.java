/*
 * Shows the details of one live website visitor in a scrolling list and builds an options menu
 * that leads to related screens. The visitor id and the display flags come from the fragment
 * arguments in onCreateView. onResume asks the view model to load that visitor and observes it;
 * each update refreshes the floating proactive-chat button and the app bar subtitle. The list rows
 * and the menu entries are built once per view from the visitor's details and integration data. A
 * menu selection then navigates to the matching screen, passing the stored visitor fields.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory;
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.IntegData;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;

import unnamed.AppUtils;
import unnamed.CrmIntegrationDb;
import com.zoho.salesiq.util.FontsUtil;
import unnamed.GlobalState;
import unnamed.OpenRecentConversationsDirections;
import unnamed.PermissionsChecker;
import unnamed.SalesIQHelper;
import com.zoho.salesiq.util.AppearancesUtil;
import unnamed.UiUtilHelpers;
import unnamed.CommonHelpers;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import unnamed.VisitorHelper;
import unnamed.VisitorInfoAdapter;
import androidx.lifecycle.ViewModelProvider;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

public class LiveVisitorsInfoFragment extends Hilt_LiveVisitorsInfoFragment {

    /** Filled by the dagger injector by direct field assignment. */
    public SiqViewModelFactory siqViewModelFactory;

	/**
	 * Injected Gson is used twice in updateDataForList: to map the integration JSON into
	 * IntegData, and to turn the raw cinfo value back into JSON before it is re-parsed.
	 */
	@Inject
	protected Gson gson;

    /**
     * These constants serve both as the ids of the dynamically added menu items and as the cases
     * in onOptionsItemSelected, so each value must stay distinct.
     */
    private static final int MENU_FOOTPATH = 1;
    private static final int MENU_PREVCHAT = 2;
    private static final int MENU_CRMINFO = 3;
    private static final int MENU_ADVANCE = 4;
    private static final int MENU_CAMPAIGN = 5;
    private static final int MENU_COMPANYINFO = 6;
    private static final int MENU_CLEARBIT_VINFO = 7;

    /**
     * Also used as the anchor view for Navigation.findNavController in onOptionsItemSelected.
     */
    RecyclerView mRecyclerView;

    /**
     * Rows handed to VisitorInfoAdapter; updateDataForList refills this list before the adapter is
     * created around it.
     */
    ArrayList<VisitorInfoItem> visitorInfoItems = new ArrayList<>();
    /**
     * menuNames and menuItems are parallel lists: the label at index i belongs to the menu id at
     * index i, so entries must always be added in pairs.
     */
    ArrayList<String> menuNames = new ArrayList<>();
    ArrayList<Integer> menuItems = new ArrayList<>();
    VisitorInfoAdapter liveVisitorInfoAdapter;
    /**
     * Visitor id read from the arguments in onCreateView; it drives the view model load and every
     * navigation bundle.
     */
    String uvid;
    String name;
    /**
     * email, phone and uuid are stored by updateDataForList and passed on when opening previous
     * conversations.
     */
    String email = null;
    String phone;
    String uuid;
    String organization;
    /**
     * Set only when the integration JSON parsed as a table; it supplies the Clearbit data for the
     * company and Clearbit menu screens.
     */
    IntegData integData;
    ArrayList campaignsList;
    /**
     * Zero means no CRM row or CRM menu entry; a non-zero value from the visitor is kept here and
     * passed as "type" to the CRM screen.
     */
    int crmType = 0;
    FloatingActionButton proactiveChatButton;
    LiveVisitorsInfoViewModel liveVisitorsInfoViewModel;

    private boolean showProactiveChat = false;
    private boolean showVisitorAction = false;
    /**
     * One-shot flag from the "proactivechat" argument: the first visitor update consumes it to
     * start the visitor action at once.
     */
    private boolean proactiveChat = false;

    /**
     * Turns the visitor's arrival time into an elapsed-time label measured against the server
     * clock. Example: a difference of 125000 ms is 125 seconds (over 59) and 2 minutes, so the
     * result is 2 plus the plural minutes string, then 5 (125000/1000%60) plus the seconds string.
     */
    private String formatTime(long intime) {
        long currentTime = AppUtils.getServerTime();

        long timediff = currentTime - intime;

        // Under one minute only seconds are shown; the result is trimmed because the seconds
        // resource may carry surrounding spaces.
        if (TimeUnit.MILLISECONDS.toSeconds(timediff) <= 59) {
            return (TimeUnit.MILLISECONDS.toSeconds(timediff) + getString(R.string.livechat_visitor_seconds)).trim();
        } else if (TimeUnit.MILLISECONDS.toMinutes(timediff) <= 59) {
            StringBuffer s = new StringBuffer();
            long m = TimeUnit.MILLISECONDS.toMinutes(timediff);
            // Only counts above 1 take the plural string, so 0 and 1 both use the singular.
            if (m > 1) {
                s.append(m + getString(R.string.livechat_visitor_minutes));
            } else {
                s.append(m + getString(R.string.livechat_visitor_minute));
            }
            long se = timediff / 1000 % 60;
            s.append(se + getString(R.string.livechat_visitor_seconds));
            return s.toString();
        } else if (TimeUnit.MILLISECONDS.toHours(timediff) <= 23) {
            StringBuffer sb = new StringBuffer();
            long h = timediff / (60 * 60000);
            if (h > 1) {
                sb.append(h + getString(R.string.livechat_visitor_hours));
            } else {
                sb.append(h + getString(R.string.livechat_visitor_hour));
            }
            long m = timediff / 60000 % 60;
            if (m > 1) {
                sb.append(m + getString(R.string.livechat_visitor_minutes));
            } else {
                sb.append(m + getString(R.string.livechat_visitor_minute));
            }
            return sb.toString();
        } else {
            return String.format(new Locale(AppUtils.getUserLanguage().toLowerCase()), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toDays(timediff), TimeUnit.MILLISECONDS.toHours(timediff) % 24);
        }
    }

    /**
     * Builds a page row: a page that matches the web URL pattern becomes a clickable link row
     * (click type 1 carrying the URL), and any other value becomes a plain row. The title is shown
     * when present, otherwise the page itself. Both page and pagetitle must be non-null, since
     * their matcher and isEmpty are called directly.
     */
    private VisitorInfoItem getVisitorInfoItem(String page, String pagetitle, String title){
        VisitorInfoItem item = null;

        if (Patterns.WEB_URL.matcher(page).matches()) {
            item = new VisitorInfoItem(title, pagetitle.isEmpty()? page: pagetitle, true, false);
            item.setClickableData(1, page);
        } else {
            item = new VisitorInfoItem(title, !pagetitle.isEmpty() ? pagetitle : page, false, false);
        }

        return item;
    }

    /**
     * Observer callback for the live visitor; null emissions are ignored.
     */
    private void liveVisitorUpdated(LiveVisitor liveVisitor) {
        if (liveVisitor == null) {
            return;
        }

        // Button and subtitle are recomputed on every update, so they follow changes in
        // availability, action or attender.
        setProactiveChatButtonAndActionBarVisibility(liveVisitor);

        // The list is built only when no adapter exists, which is once per view because
        // onCreateView resets the adapter to null. Later updates leave the rows and menu as first
        // built.
        if (liveVisitorInfoAdapter == null) {
            updateDataForList(liveVisitor);
            liveVisitorInfoAdapter = new VisitorInfoAdapter(getActivity(), visitorInfoItems, false);
            liveVisitorInfoAdapter.setHasStableIds(false);
            mRecyclerView.setAdapter(liveVisitorInfoAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Row clicks are routed to LiveVisitorsInfoCallback, which is given this fragment.
            liveVisitorInfoAdapter.listener = new LiveVisitorsInfoCallback(this);
        }

        // When the screen was opened to start a proactive chat, the visitor action runs on the
        // first update. The flag is cleared and the observers removed so it cannot fire again
        // while this view stays resumed.
        if (proactiveChat) {
            proactiveChat = false;
            VisitorHelper.INSTANCE.handleVisitorAction(uvid, (MainActivity) getActivity(), liveVisitor);
            liveVisitorsInfoViewModel.getLiveVisitor().removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Runs the visitor action with the snapshot captured when the click listener was last set.
     */
    private void proactiveChatClick(LiveVisitor liveVisitor, View clickedView) {
        VisitorHelper.INSTANCE.handleVisitorAction(uvid, (MainActivity) getActivity(), liveVisitor);
    }

    private void observeLiveVisitor() {
        // Observation is tied to the view lifecycle owner and paired with removeObservers in
        // onPause.
        liveVisitorsInfoViewModel.getLiveVisitor().observe(getViewLifecycleOwner(), this::liveVisitorUpdated);
    }

    /**
     * Decides whether the proactive-chat button shows and what subtitle the app bar gets. Both
     * depend on the caller's flags and on the "action" value in the visitor's details table.
     */
    private void setProactiveChatButtonAndActionBarVisibility(LiveVisitor liveVisitor) {
        if (showProactiveChat) {
            boolean isProactiveChatButtonVisible = true;

            if (liveVisitor != null) {
                Hashtable details = ((Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails()));
                long department = CommonHelpers.getLongFromTable("department", details);
                int action = UiUtilHelpers.getIntFromTable("action", details);
                Long attendedby = liveVisitor.getAttender();

                // An unavailable visitor or action 7 hides the button. Action 3 shows it only when
                // the attender is the logged-in user, and action 4 only when that user is an
                // operator in the visitor's department. Action 5 hides it, and any other action
                // keeps it visible.
                if (liveVisitor.getAvailability() == LiveVisitorStatus.UNAVAILABLE || action == 7) {
                    isProactiveChatButtonVisible = false;
                } else if (action == 3) {
                    isProactiveChatButtonVisible = attendedby != null
                            && attendedby == AppUtils.getLoggedInUserId();
                } else if (action == 4) {
                    isProactiveChatButtonVisible = AppUtils.isOperatorInDepartment(
                            AppUtils.getLoggedInUserId(), department);
                } else if (action == 5) {
                    isProactiveChatButtonVisible = false;
                }
            } else {
                isProactiveChatButtonVisible = true;
            }

            // Even when the visitor state allows it, the button appears only if the user has the
            // start-proactive-conversation tracking permission.
            if (isProactiveChatButtonVisible &&
                    PermissionsChecker.INSTANCE.isSubCategoryEnabled(
                            PermissionsCategory.TRACKING,
                            PermissionsSubCategory.START_PROACTIVE_CONVERSATION
                    )) {
                proactiveChatButton.setVisibility(View.VISIBLE);

                // The listener is replaced on each update, so a click always acts on the most
                // recent visitor seen.
                proactiveChatButton.setOnClickListener(view -> proactiveChatClick(liveVisitor, view));
            } else {
                proactiveChatButton.setVisibility(View.GONE);
            }
        } else {
            proactiveChatButton.setVisibility(View.GONE);
        }

        // The subtitle describes the visitor's state. It stays null for a null visitor, for
        // actions not handled below, and when an attender's display name cannot be found.
        if (showVisitorAction) {
            String subTitle = null;
            if(liveVisitor != null) {
                Hashtable details = ((Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails()));
                int action = UiUtilHelpers.getIntFromTable("action", details);
                Long attendedby = liveVisitor.getAttender();
                if (liveVisitor.getAvailability() == LiveVisitorStatus.UNAVAILABLE) {
                    subTitle = SalesIQApplication.getAppContext().getString(R.string.invite_operation_UNAVAILABLE);
                } else if (action == 3) {
                    // For actions 3 and 4 the attender is named; the logged-in user is shown as
                    // the lowercase "you" string instead of their own name.
                    if (attendedby != null) {
                        if (attendedby == AppUtils.getLoggedInUserId()) {
                            subTitle = String.format(SalesIQApplication.getAppContext().getString(R.string.visitor_action_conng), SalesIQApplication.getAppContext().getString(R.string.you).toLowerCase());
                        }else {
                            String displayName = AppUtils.getUserDisplayName(attendedby);
                            if (displayName != null) {
                                subTitle = String.format(SalesIQApplication.getAppContext().getString(R.string.visitor_action_conng), displayName);
                            }
                        }
                    }
                }else if (action == 4) {
                    if (attendedby != null) {
                        if (attendedby == AppUtils.getLoggedInUserId()) {
                            subTitle = String.format(SalesIQApplication.getAppContext().getString(R.string.visitor_action_in_chat), SalesIQApplication.getAppContext().getString(R.string.you).toLowerCase());
                        }else {
                            String displayName = AppUtils.getUserDisplayName(attendedby);
                            if (displayName != null) {
                                subTitle = String.format(SalesIQApplication.getAppContext().getString(R.string.visitor_action_in_chat), displayName);
                            }
                        }
                    }
                } else if (action == 6) {
                    subTitle = SalesIQApplication.getAppContext().getString(R.string.home_visitors_pwa_registered);
                }else if (action ==8){
                    subTitle = SalesIQApplication.getAppContext().getString(R.string.home_visitors_browsing);
                }
            }
            setAppBarSubTitle(subTitle);
        } else {
            setAppBarSubTitle(null);
        }
    }

    /**
     * Rebuilds the rows, the menu lists and the stored visitor fields from the visitor's details.
     * The three lists are cleared first so a rebuild never duplicates entries. Rows are added in a
     * fixed order: email, organization, arrival time, visits, chats, location, CRM, current page,
     * previous page, source, then custom info.
     */
    private void updateDataForList(LiveVisitor liveVisitor) {
        visitorInfoItems.clear();
        menuItems.clear();
        menuNames.clear();

        String source = "", res = "";
        Hashtable details = ((Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails()));
        Hashtable integrationDetails = null;
        String intg = liveVisitor.getIntegrationData();

        // Integration data is parsed twice. The Hashtable form is used to look up campaign data,
        // and the Gson form fills integData. The Gson mapping is tried only when the table parse
        // succeeded, and a failure in either is logged without stopping the rebuild.
        if (intg != null && intg.length() > 0) {
            try {
                integrationDetails = (Hashtable) HttpDataWraper.getObject(intg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (integrationDetails != null) {
            try {
                integData = gson.fromJson(intg, IntegData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        name = AppUtils.toUnescapedString(details.get("name"));
        organization = AppUtils.toUnescapedString(details.get("organization"));
        // A default visitor name with a known organization uses the organization as the title. The
        // separate organization row is added only when the name is not the default, so the
        // organization is not shown twice.
        if (AppUtils.isDefaultVisitorName(name) && !AppUtils.isBlankText(organization)) {
            setAppBarTitle(AppUtils.unescapeHtml(organization));
        } else {
            setAppBarTitle(AppUtils.unescapeHtml(name));
        }
        email = AppUtils.toUnescapedString(details.get("email"));
        phone = AppUtils.toUnescapedString(details.get("phone"));
        uuid = AppUtils.toUnescapedString(details.get("uuid"));

        // The email row appears only for non-blank email and is clickable with click type 4
        // carrying the address.
        if (email != null && email.trim().length() > 0) {
            VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.general_label_email), email, true, false);
            item.setClickableData(4, email);
            visitorInfoItems.add(item);
        }
        long intime = CommonHelpers.getLongFromTable("intime", details);

        String timestring = "";

        // If time formatting throws, the arrival row is still added with an empty value.
        try {
            timestring = formatTime(intime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!AppUtils.isBlankText(organization) && !AppUtils.isDefaultVisitorName(name)) {
            VisitorInfoItem orgItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.general_label_org), organization, false, false);
            visitorInfoItems.add(orgItem);
        }
        visitorInfoItems.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_intime), timestring, false, false));

        // A missing or zero visit count shows the can't-track message row instead of a count.
        int visits = AppUtils.toIntOrZero(details.get("visits"));
        if(visits > 0){
			VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_howmanyvisits),""+visits,false, false);
			visitorInfoItems.add(item);
        }else{
			VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_infotab_cantracktxt),UiUtilHelpers.getResourceString(R.string.livechat_infotab_cantracktxtsub),false, false);
			visitorInfoItems.add(item);
        }
        // The chat count row and the previous-chat menu entry both appear only when chats is above
        // zero; the row's click type 2 carries no data.
        int chats = UiUtilHelpers.getIntFromTable("chats", details);
        if (chats > 0) {
            VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_howmanychats), chats + "", true, false);
            item.setClickableData(2, null);
            visitorInfoItems.add(item);
        }

        String loc = AppUtils.toUnescapedString(details.get("location"));
        // The country code is looked up in the default settings, and a non-blank area is appended
        // as "location, area".
        if (loc.trim().length() > 0) {
            String ccode = AppUtils.toUnescapedString(details.get("ccode"));
            try {
                String area = (String) GlobalState.defaultSettings.get(ccode);
                if (area != null && !area.trim().isEmpty()) loc = CommonHelpers.concat3(loc, ", ", area);
            } catch (Exception e) {
                e.printStackTrace();
            }
            visitorInfoItems.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_location), loc, false, false));
        }

        // Clearbit menu entries need integration 16 and parsed Clearbit data. Company info needs a
        // non-empty company, and visitor info needs a user holding more than just a name.
        if ((CrmIntegrationDb.hasIntegrationId(16)) && integData != null && integData.getClearbit() != null) {
            try {
                if (integData.getClearbit().getCompany() != null && !integData.getClearbit().getCompany().isEmpty()) {
                    menuItems.add(MENU_COMPANYINFO);
                    menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_company_title));
                }
                ClearBit.User user = integData.getClearbit().getUser();
                if (user != null && !user.hasOnlyName()) {
                    menuItems.add(MENU_CLEARBIT_VINFO);
                    menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_clearbitinfo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Footpath and Advanced are always added, so the menu is never empty after a rebuild.
        menuItems.add(MENU_FOOTPATH);
        menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_fpath));

        if (chats > 0) {
            menuItems.add(MENU_PREVCHAT);
            menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_prevchat));
        }

        // A null CRM type from the visitor leaves the previously stored value in place.
        if (liveVisitor.getCrmType() != null) {
            crmType = liveVisitor.getCrmType();
        }

        if (crmType != 0) {
            // Integration 2 takes precedence over 12 for the status text. The row is clickable
            // with click type 5 and a bundle of uvid and CRM type, mirroring what the CRM menu
            // entry passes.
            if (CrmIntegrationDb.hasIntegrationId(2) || CrmIntegrationDb.hasIntegrationId(12)) {
                int id = 0;
                if(CrmIntegrationDb.hasIntegrationId(2)) {
                    id = 2;
                } else if(CrmIntegrationDb.hasIntegrationId(12)) {
                    id = 12;
                }
                VisitorInfoItem crmItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.general_label_crmactions), CrmIntegrationDb.getStatusMessage(id, crmType), true, false);
                Bundle b = new Bundle();
                b.putString("uvid", uvid);
                b.putInt("type", crmType);

                crmItem.setClickableData(5, b);
                visitorInfoItems.add(crmItem);
                menuItems.add(MENU_CRMINFO);
                menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_crminfo));
            }
        }

        if (integrationDetails != null && !integrationDetails.isEmpty()) {
			// Integration 6 takes precedence over 10. It reads the "ZohoCampaign" or "MailChimp"
			// entry, turns its "campaign" table into a record list, and adds the menu entry only
			// for a non-empty list. A wrong value type is caught and logged.
			if(CrmIntegrationDb.hasIntegrationId(6) || CrmIntegrationDb.hasIntegrationId(10)) {
				try {
					Hashtable campaign_data = null;
                    int integId = 0;
                    if(CrmIntegrationDb.hasIntegrationId(6)) {
                        campaign_data = (Hashtable) integrationDetails.get("ZohoCampaign");
                        integId = 6;
                    } else {
                        campaign_data = (Hashtable) integrationDetails.get("MailChimp");
                        integId = 10;
                    }
					if (campaign_data != null) {
						Hashtable tmpTable = ((Hashtable) campaign_data.get("campaign"));
						campaignsList = CrmIntegrationDb.toRecordList(integId, tmpTable);
					}
					if (campaignsList != null && !campaignsList.isEmpty()) {
						menuItems.add(MENU_CAMPAIGN);
						menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_campaign));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

        }
        menuItems.add(MENU_ADVANCE);
        menuNames.add(SalesIQApplication.getAppContext().getResources().getString(R.string.livechat_visitor_advanced));
        // Invalidating the options menu makes onCreateOptionsMenu run again against the rebuilt
        // lists.
        getActivity().invalidateOptionsMenu();

        String cpagetitle = AppUtils.toUnescapedString(details.get("cpagetitle"));
        String cpage = AppUtils.toUnescapedString(details.get("cpage"));

        VisitorInfoItem presentPageItem = getVisitorInfoItem(cpage, cpagetitle, UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_currentpage));
        visitorInfoItems.add(presentPageItem);


        String prevpagetitle = AppUtils.toUnescapedString(details.get("lpagetitle"));
        String prevpage = AppUtils.toUnescapedString(details.get("lpage"));
        VisitorInfoItem lastPageItem = getVisitorInfoItem(prevpage, prevpagetitle, UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_previouspage));
        visitorInfoItems.add(lastPageItem);


        String searchEngine = AppUtils.toUnescapedString(details.get("se"));
        String searchMedium = AppUtils.toUnescapedString(details.get("sm"));
        String referer = AppUtils.toUnescapedString(details.get("referer"));
        // Source type 6 uses the search medium, 3 the search engine and 2 the referer. Other types
        // keep the empty source.
        int sourceType = UiUtilHelpers.getIntFromTable("source", details);

        if (sourceType == 6)
            source = searchMedium;
        else if (sourceType == 3)
            source = searchEngine;
        else if (sourceType == 2)
            source = referer;

        res = AppUtils.getSourceName(sourceType);

        // A source that is a URL is shown as a link, others as "name - source"
		VisitorInfoItem item = null;
		// For types 2, 3, 4 and 6, a source that is a URL becomes a clickable link row; otherwise
		// it is shown as "source name - source". Any other type shows just the source name.
		if(sourceType == 2 ||  sourceType == 3 || sourceType == 4  ||sourceType == 6){

			if(Patterns.WEB_URL.matcher(source).matches()){
				item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_loadedfrom), source, true, false);
                item.setClickableData(1, source);
            }else{
				source = String.format("%1$s - %2$s",res,source);
			}
		}else{
			source = res;
		}
		if (item == null) {
			// The fallback row passes true as the fourth argument where link rows pass false.
			item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livechat_liveinfo_loadedfrom), source, false, true);
		}
		visitorInfoItems.add(item);
        // Without custom info the rebuild ends here, with the source row last.
        Object tmpCinfo = details.get("cinfo");
        if (tmpCinfo == null)
            return;
        // The raw cinfo value is converted to JSON and parsed into a Hashtable, giving one row per
        // key with the value's string form. Hashtable iteration order is not defined, so these
        // rows have no fixed order.
        res = (gson.toJson(tmpCinfo));

        Hashtable cinfo = (Hashtable) (HttpDataWraper.getObject(res));
        Iterator<String> keys = (cinfo.keySet()).iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            VisitorInfoItem infoItem = new VisitorInfoItem(key, cinfo.get(key).toString(), false, false);
            visitorInfoItems.add(infoItem);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        for (int i = 0; i < menuItems.size(); i++) {
            menu.add(0, menuItems.get(i), 0, FontsUtil.getDefaultTypefaceSpan(menuNames.get(i)));
        }
        AppearancesUtil.Companion.setMenuItemsColor(menu, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.textColorPrimary));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it survives view recreation while the
        // fragment lives.
        liveVisitorsInfoViewModel = (LiveVisitorsInfoViewModel) new ViewModelProvider(this).get(JvmClassMappingKt.getKotlinClass(LiveVisitorsInfoViewModel.class));
        SalesIQHelper.trackScreen("Tracking Visitor Info");

        View v = inflater.inflate(
                R.layout.fragment_livevisitorsinfo, container, false);
        mRecyclerView = v.findViewById(R.id.RecyclerView);
        // Resetting the adapter makes the first visitor update after a new view rebuild the list
        // and menu.
        liveVisitorInfoAdapter = null;
        proactiveChatButton = v.findViewById(R.id.fab);
        setHasOptionsMenu(true);

        // Arguments are required here; "uvid" and the three flags default to false when absent.
        Bundle liveVisitorInfoData = getArguments();
        uvid = liveVisitorInfoData.getString("uvid");
        showProactiveChat = liveVisitorInfoData.getBoolean("show_proactive_chat", false);
        showVisitorAction = liveVisitorInfoData.getBoolean("show_visitor_action", false);
        proactiveChat = liveVisitorInfoData.getBoolean("proactivechat", false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts loading the visitor for uvid, then observes the result.
        liveVisitorsInfoViewModel.getLiveVisitor(uvid);
        observeLiveVisitor();

        Bundle b = getArguments();

        // Removing "proactivechat" from the arguments stops a recreated view from starting the
        // proactive action again.
        if (b != null) {
            b.remove("proactivechat");
            b.remove("livevisitorinfo");
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops updates while paused; onResume registers the observer again.
        liveVisitorsInfoViewModel.getLiveVisitor().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions run only when the navigation controller's current destination is this
        // fragment. Navigating with an action id from another destination is rejected by the
        // Navigation library.
        NavController navController = Navigation.findNavController(mRecyclerView);
        if (navController.getCurrentDestination() == null ||
                navController.getCurrentDestination().getId() != R.id.liveVisitorsInfoFragment) {

            return super.onOptionsItemSelected(item);
        }

        switch (item.getItemId()) {
            case MENU_FOOTPATH: {
                Bundle data = new Bundle();
                data.putString("uvid", uvid);

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                // The footpath screen receives only the visitor id.
                navController.navigate(R.id.liveVisitorsInfoFragment_to_footPathFragment, data, null);
                break;
            }
            case MENU_PREVCHAT: {
                BaseBundle data = new Bundle();

                data.putString("uvid", uvid);
                data.putString("email", email);
                data.putString("phone", phone);
                data.putString("uuid", uuid);

                // Opens recent conversations filtered by this visitor's uvid, email, phone and
                // uuid.
                Navigation.findNavController(mRecyclerView).navigate(new OpenRecentConversationsDirections(ConversationsFragment.ChatStatus.RECENT, uvid, email, phone, uuid));
                break;
            }
            case MENU_CRMINFO: {
                Bundle data = new Bundle();

                data.putString("uvid", uvid);
                data.putInt("type", crmType);

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                // The CRM screen gets uvid and the stored CRM type, which is non-zero whenever
                // this entry was added.
                navController.navigate(R.id.liveVisitorsInfoFragment_to_liveCrmInfoFragment, data, null);
                break;
            }
            case MENU_ADVANCE: {
                Bundle data = new Bundle();

                data.putString("uvid", uvid);

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                navController.navigate(R.id.liveVisitorsInfoFragment_to_liveAdvanceFragment, data, null);
                break;
            }
            case MENU_CAMPAIGN: {
                Bundle data = new Bundle();

                // The campaign list is serialized to a string, and "integid" follows the same
                // 6-over-10 precedence used when the list was built.
                data.putString("details", HttpDataWraper.getString(campaignsList));
                if(CrmIntegrationDb.hasIntegrationId(6)) {
                    data.putInt("integid", 6);
                } else if(CrmIntegrationDb.hasIntegrationId(10)) {
                    data.putInt("integid", 10);
                }

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                navController.navigate(R.id.liveVisitorsInfoFragment_to_campaignsFragment, data, null);
                break;
            }
            case MENU_COMPANYINFO: {
                Bundle data = new Bundle();

                data.putString("uvid", uvid);
                data.putBoolean("isVisitorHistory", false);
                // integData and its Clearbit data were non-null when this entry was added, and
                // they are passed as a Serializable.
                data.putSerializable("Clearbit", integData.getClearbit());

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                navController.navigate(R.id.liveVisitorsInfoFragment_to_companyInfoFragment, data, null);
                break;
            }
            case MENU_CLEARBIT_VINFO: {
                Bundle data = new Bundle();

                data.putString("uvid", uvid);
                // The Clearbit visitor screen receives uvid and the same Clearbit object.
                data.putSerializable("Clearbit", integData.getClearbit());

                Map map = MapsKt.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        list.add(new Pair<>((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));

                navController.navigate(R.id.liveVisitorsInfoFragment_to_clearbitVisitorInfoFragment, data, null);
                break;
            }
            default:
                // Ids not built by this fragment fall through to the default handling.
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the selection as handled after any navigation above.
        return true;
    }
}

/*
 * Runs a live-visitor screen's helpers: a repeating background filter timer, opening a chat screen
 * for a visitor, matching filter rules against a visitor's detail table, and choosing subtitles,
 * button visibility and source icons. startFilter schedules PriorityFilters.doFiltering on a Timer
 * and stops it once the visitor count was zero or neither visitor fragment is current.
 * startProActiveChat picks a department from the visitor's action and calls one of the two
 * openChat overloads, both of which navigate to the chat transcript destination. checkAllType
 * sends each rule to checkNumberType or checkStringType, and doCustomActionFilter decodes
 * bit-packed action ids through toNumbers. The single shared instance holds the timer and the
 * running flag that the start and stop methods share.
 */
package com.zoho.salesiq.uts;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.zoho.salesiq.LiveVisitorsList;
import com.zoho.salesiq.LiveVisitorsRings;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.adapter.DeptListAdapter;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ViewInstanceHolder;
import com.zoho.wms.common.HttpDataWraper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class UTSUtil {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so every
     * caller shares the same timer and running flag.
     */
    static UTSUtil utsUtil = new UTSUtil();
    /**
     * Replaced by a new Timer on each startFilter call, so stopFilter cancels only the most
     * recently created one.
     */
    public Timer timer;
    /**
     * Set true when the background callable starts and set false only by stopFilter, and only when
     * a timer exists.
     */
    private boolean isrunning = false;

    public static UTSUtil getInstance() {
        return utsUtil;
    }

    /**
     * Does its work in a callable subscribed on the RxJava IO scheduler, so the caller returns at
     * once and the timer is created on an IO thread. liveVisitorCount is captured once here; later
     * changes in the count are not seen by the running task.
     */
    public void startFilter(final int liveVisitorCount) {
        Single.fromCallable(() -> {
                    // Set before the timer exists, so isRunning already reports true if the setup
                    // below throws.
                    isrunning = true;
                    try {
                        Hashtable<String, Object> utsfilters = new Hashtable<String, Object>();
                        // An empty table is handed to updateCustomActions before the first
                        // filtering run is scheduled.
                        CursorUtility.INSTANCE.updateCustomActions(utsfilters);
                        timer = new Timer();
                        // Fixed-rate schedule: the first run is 1000 ms after this call and the
                        // next ones every 10000 ms, so runs fall at about 1 s, 11 s, 21 s and so
                        // on.
                        timer.scheduleAtFixedRate(new TimerTask() {

                            @Override
                            public void run() {
                                PriorityFilters.getInstance().doFiltering();
                                // With a starting count of zero, the timer stops on its very first
                                // run; otherwise it stops on the first run after neither visitor
                                // fragment is current.
                                if (liveVisitorCount == 0 || !isUTS()) {
                                    stopFilter();
                                    // Timer.cancel does not interrupt the task that is running, so
                                    // this extra pass still runs after the timer is stopped.
                                    PriorityFilters.getInstance().doFiltering();
                                }
                            }
                        }, 1000, 10000);
                        return true;
                    } catch (Exception e) {
                    }
                    return true;
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Does nothing if startFilter never created a timer, and then leaves the flag unchanged; a
     * cancelled Timer takes no further runs.
     */
    public void stopFilter() {
        if (timer != null) {
            isrunning = false;
            timer.cancel();
        }
    }

    public boolean isRunning() {
        return isrunning;
    }

    /**
     * Reads the fragment recorded by ViewInstanceHolder; a null fragment fails both instanceof
     * tests, so the result is false.
     */
    public static boolean isUTS() {
        Fragment currentFragment = ViewInstanceHolder.getInstance().getFragment();
        if (currentFragment instanceof LiveVisitorsRings || currentFragment instanceof LiveVisitorsList) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for a null visitor. Actions 4 and 17 go to the int openChat overload with 3,
     * and action 8 with 9. Action 3 opens a new chat marked as contacted, but only when the
     * department is known (not -1). Any other action uses the known department, or else asks the
     * current user's departments: one department is used directly, and several show a chooser. A
     * null department list does nothing.
     */
    public void startProActiveChat(String uvid, MainActivity activity, LiveVisitor visitor) {
        if (visitor != null) {
            // The visitor's serialized details are parsed into a table, and the action code is
            // read from its "action" entry.
            Hashtable details = (Hashtable) HttpDataWraper.getObject(visitor.getDetails());
            int action = SalesIQUtil.getInteger(details.get("action"));
            long department = visitor.getDepartment();
            if (action != 4 && action != 17) {
                if (action == 3) {
                    if (department != -1) {
                        openChat(uvid, activity, department, true);
                    }
                } else if (action == 8) {
                    openChat(uvid, activity, 9);
                } else {
                    if (department == -1) {
                        // Looks up the departments of the current portal user; each entry is
                        // turned into a long when chosen.
                        final ArrayList deptsList = SalesIQUtil.getUserDepartments(SalesIQUtil.getCurrentPortalUserID());
                        if (deptsList != null) {
                            // A single department skips the dialog; an empty list takes the else
                            // branch and still shows the chooser, with no rows.
                            if (deptsList.size() == 1) {
                                openChat(uvid, activity, SalesIQUtil.getLong(deptsList.get(0)), false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(FontsUtil.getDefaultTypefaceSpan(R.string.livevisitors_choosedept));
                                DeptListAdapter deptListAdapter = new DeptListAdapter(deptsList);
                                // Row 0 starts out checked. Tapping a row opens a new chat for
                                // that row's department and then dismisses the dialog.
                                builder.setSingleChoiceItems(deptListAdapter, 0, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog, int item) {
                                        long dept = SalesIQUtil.getLong(deptsList.get(item));
                                        openChat(uvid, activity, dept, false);
                                        dialog.dismiss();
                                    }

                                });
                                builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(android.R.string.cancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                });
                                AlertDialog alert = builder.create();
                                // getButton has to come after show(), because AlertDialog creates
                                // its buttons when it is shown; called earlier, it would return
                                // null.
                                alert.show();
                                Button b1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                                // The cancel button is restyled with the theme's accent color and
                                // a 16 dip text size.
                                b1.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent));
                                b1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            }
                        }
                    } else {
                        openChat(uvid, activity, department, false);
                    }
                }
            } else {
                openChat(uvid, activity, 3);
            }
        }
    }

    /**
     * Starts a new chat screen instead of loading an existing conversation: the bundle carries
     * type 1, status -3, the visitor's uvid, the chosen department and the contacted flag, and
     * navigation uses the NavController of the activity's host fragment.
     */
    private void openChat(String uvid, MainActivity activity, long deptid, boolean is_contacted) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("status", -3);
        bundle.putString("uvid", uvid);
        bundle.putLong("deptid", deptid);
        bundle.putBoolean("is_contacted", is_contacted);
        Navigation.findNavController(activity, activity.getNavHostFragmentId()).navigate(R.id.chatTranscriptFragment, bundle);
    }

    /**
     * Looks up the conversation for this uvid through the injected conversations helper. The
     * bundle takes its status from the found conversation's status code and its id from the
     * conversation id. A null conversation does nothing, errors from the lookup go to
     * LogErrorConsumer, and an exception while building the bundle or navigating ends the callback
     * with no further action.
     */
    public void openChat(String uvid, MainActivity activity, int chatstatus) {
        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper()
                .getConversationDetailsByUvid(uvid)
                .subscribe(conversation -> {
                            if (conversation != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putInt("status", conversation.getStatusCode());
                                    bundle.putLong("cuid", conversation.getConversationId());
                                    Navigation.findNavController(activity, activity.getNavHostFragmentId()).navigate(R.id.chatTranscriptFragment, bundle);
                                } catch (Exception e) {
                                }
                            }
                        }
                        , new ApiUtil.LogErrorConsumer()
                );
    }

    // Check If filter is Number Type
    public boolean checkNumberType(int type, int datavalue, String filtervalue, String filtertovalue) throws Exception {
        // filtervalue is parsed before the switch, so a non-numeric value throws
        // NumberFormatException to the caller. Types 1 and 22 test equality, 8 and 23 inequality,
        // 4 less-than and 3 greater-than; any other type returns false.
        boolean output = false;
        int filter_value1 = Integer.parseInt(filtervalue);
        int filter_value2;
        switch (type) {
            case 1:
            case 22:
                if (datavalue == filter_value1) {
                    output = true;
                }
                break;
            case 8:
            case 23:
                if (datavalue != filter_value1) {
                    output = true;
                }
                break;
            case 4:
                if (datavalue < filter_value1) {
                    output = true;
                }
                break;
            case 3:
                if (datavalue > filter_value1) {
                    output = true;
                }
                break;
            case 2:
                // Only type 2 reads the second bound, and both ends are exclusive: with "10" and
                // "20", a value of 15 matches but 10 and 20 do not.
                filter_value2 = Integer.parseInt(filtertovalue);
                if (datavalue > filter_value1 && datavalue < filter_value2) {
                    output = true;
                }
                break;
        }
        return output;
    }

    //Check If Filter is String Type
    public boolean checkStringType(int type, String datavalue, String filtervalue) throws Exception {
        // Comparisons are case-sensitive, and a null datavalue throws. Types 1 and 22 test
        // equality, 8 and 23 inequality, 5 prefix, 6 suffix, 7 substring, and 12 absence of the
        // substring. For example, type 5 with "checkout/cart" and "checkout" is true. Other types
        // return false.
        boolean output = false;
        switch (type) {
            case 1:
            case 22:
                if (datavalue.equals(filtervalue)) {
                    output = true;
                }
                break;
            case 8:
            case 23:
                if (!datavalue.equals(filtervalue)) {
                    output = true;
                }
                break;
            case 5:
                if (datavalue.startsWith(filtervalue)) {
                    output = true;
                }
                break;
            case 7:
                if (datavalue.contains(filtervalue)) {
                    output = true;
                }
                break;
            case 6:
                if (datavalue.endsWith(filtervalue)) {
                    output = true;
                }
                break;
            case 12:
                if (!datavalue.contains(filtervalue)) {
                    output = true;
                }
                break;
        }
        return output;
    }

    //All Filter Types
    public boolean checkAllType(int filtertype, Hashtable vdetails, String datatype, Object value1, Object value2) throws Exception {
        // The branches are tried in order. Type 2 needs the visitor field to exist and be all
        // digits. Types 8 and 23 match when the field is missing. A digits-only filter value takes
        // the numeric path, and anything else the string path. Example: type 3, value1 "5", field
        // "visits" holding "7" gives 7 > 5, which is true.
        boolean output = false;
        String value = SalesIQUtil.getString(value1);
        if (filtertype == 2) {
            if (vdetails != null && vdetails.containsKey(datatype)) {
                String details = SalesIQUtil.getString(vdetails.get(datatype));
                // A field that is not all digits makes a range rule false. The pattern also
                // rejects empty strings and negative numbers such as "-3".
                if (details.matches("^[0-9]+$")) {
                    String filtertovalue = SalesIQUtil.getString(value2);
                    output = checkNumberType(filtertype, Integer.parseInt(details), value, filtertovalue);
                }
            }
        } else if ((filtertype == 8 || filtertype == 23) && (vdetails == null || !vdetails.containsKey(datatype))) {
            // A missing field always satisfies a "not" filter
            output = true;
        } else if (value.matches("^[0-9]+$")) {
            // A missing field makes this and the string branch return false. A numeric value with
            // a string-only type such as 5 reaches checkNumberType, which returns false for it.
            if (vdetails != null && vdetails.containsKey(datatype)) {
                String details = SalesIQUtil.getString(vdetails.get(datatype));
                String filtertovalue = SalesIQUtil.getString(value2);
                output = checkNumberType(filtertype, SalesIQUtil.getInteger(details), value, filtertovalue);
            }
        } else {
            if (vdetails != null && vdetails.containsKey(datatype)) {
                String details = SalesIQUtil.getString(vdetails.get(datatype));
                // Reached when the filter value is not a plain unsigned integer, so "-3" is
                // compared as text here.
                output = checkStringType(filtertype, details, value);
            }
        }
        return output;
    }

    //Is Hide-Contact by Others
    public static boolean isHideContactedByOthers() {
        // Reads the flag for the current SOID and returns true only when the first row holds 1. No
        // row, or any exception, gives false, and the cursor is closed in the finally block in
        // every case.
        String query = "SELECT HIDECONTACTED FROM SIQ_TRACKING_FILTERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
        Cursor cur = null;
        boolean hideContactedByOthers = false;
        try {
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cur.moveToFirst()) {
                if (cur.getInt(cur.getColumnIndex("HIDECONTACTED")) == 1) {
                    hideContactedByOthers = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return hideContactedByOthers;
    }

    //To filter the UTSfilters based on custom actions performed
    public static boolean doCustomActionFilter(Hashtable vdetails, String filtervalue, int filterType) {
        // vdetails maps group-index keys to bit-packed longs. toNumbers expands them into action
        // ids, and UTSCache turns those into the filter strings compared here. Any exception, and
        // any filterType other than 1 or 8, leaves the result false.
        boolean isFiltered = false;
        try {
            ArrayList<String> customActionsFilters = UTSCache.getCustomActionsFilters(toNumbers(vdetails));
            // The filter values are split on a comma followed by a space, so "a,b" stays one value
            // while "a, b" becomes two.
            String [] filterValues = filtervalue.split(", ");
            if(filterType == 1) { // is - any one of the values
                for(int i = 0 ; i < filterValues.length ; i++){
                    if(customActionsFilters.contains(filterValues[i])){
                        isFiltered = true;
                    }
                }
            }else if(filterType == 8) { // isnot
                int notfound = 0;
                for(int i = 0; i < filterValues.length ; i++){
                    if(!customActionsFilters.contains(filterValues[i])){
                        notfound++;
                    }
                }
                // Type 8 matches only if every value is absent: with "a, b" and a list that holds
                // "b", notfound is 1, not 2, so the result is false.
                if(notfound == filterValues.length) {
                    isFiltered = true;
                }
            }
        } catch (Exception e) {
        }
        return isFiltered;
    }

    //To convert Long number to ArrayList of individual numbers.
    private static ArrayList<Integer> convertBitLongToNumList(long val) {
        // Bit i-1 being set adds i, for i from 1 to 52, giving ascending positions from 1. For
        // example, val 5 (binary 101) gives [1, 3]. Bits above the 52nd are never read.
        ArrayList<Integer> numList = new ArrayList<>();
        for(int i =1; i <= 52; i++) // Maximum no.of bits allocated for custom actions is 52.
        {
            long r = 1L << (i-1);
            if((val & r) == r)
            {
                numList.add(i);
            }
        }
        return numList;
    }

    //To get the combined value of custom actions stored with key in hashtable
    private static ArrayList<Integer> toNumbers(Hashtable vdetails) {
        // Each key must be a String holding an integer group index, or the cast or parse throws to
        // the caller. Each set bit n in that group becomes group*52 + n; for example, key "1" with
        // value 5 gives 53 and 55. The order follows Hashtable iteration, not sorted order.
        ArrayList<Integer> result = new ArrayList<>();
        for(Object key : vdetails.keySet()) {
            ArrayList<Integer> nums = convertBitLongToNumList(SalesIQUtil.getLong(vdetails.get(key)));
            int groupIndex = Integer.parseInt((String)key);
            for(int n : nums)
            {
                result.add(groupIndex*52 + n); // To get actionIds back from combined value
            }
        }
        return result;
    }

    /**
     * An unavailable visitor always gets the "left" text, whatever the action. Actions 3 and 4
     * format the contacted-by or connected-to text with a lowercased "you" when the attender is
     * the current user, and otherwise with the attender's name. Actions 6 and 8 use fixed strings.
     * A null attender, an unknown name or any other action returns null, so callers must handle
     * null.
     */
    public String getSubtitleForVisitorAction(LiveVisitor liveVisitor) {
        String subtitle = null;
        if(liveVisitor != null) {
            Hashtable details = (Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails());
            int action = SalesIQUtil.getInteger(details.get("action"));
            Long attendorId = liveVisitor.getAttender();

            if (liveVisitor.getAvailability() == LiveVisitorStatus.UNAVAILABLE) {
                subtitle = SalesIQApplication.getAppContext().getString(R.string.path_vistor_left);
            } else {
                if (action == 3) {
                    if (attendorId != null) {
                        if (attendorId.longValue() == SalesIQUtil.getCurrentPortalUserID()) {
                            subtitle = String.format(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_contactedby), SalesIQApplication.getAppContext().getString(R.string.chat_you).toLowerCase());
                        } else {
                            String attendorName = SalesIQUtil.getUserName(attendorId.longValue());
                            if (attendorName != null) {
                                subtitle = String.format(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_contactedby), attendorName);
                            }
                        }
                    }
                } else if (action == 4) {
                    if (attendorId != null) {
                        if (attendorId.longValue() == SalesIQUtil.getCurrentPortalUserID()) {
                            subtitle = String.format(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_connectedto), SalesIQApplication.getAppContext().getString(R.string.chat_you).toLowerCase());
                        } else {
                            String attendorName = SalesIQUtil.getUserName(attendorId.longValue());
                            if (attendorName != null) {
                                subtitle = String.format(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_connectedto), attendorName);
                            }
                        }
                    }
                } else if (action == 6) {
                    subtitle = SalesIQApplication.getAppContext().getString(R.string.livevisitordetails_chatcomplete);
                } else if (action == 8) {
                    subtitle = SalesIQApplication.getAppContext().getString(R.string.notification_visitorreply);
                }
            }
        }
        return subtitle;
    }

    /**
     * Starts at true, so a null visitor or an unlisted action shows the button. Unavailable
     * visitors and actions 5 and 7 hide it. Action 3 shows it only to the attender. Action 4 shows
     * it only if the current user belongs to the department read from the details' "department"
     * entry, not from getDepartment.
     */
    public boolean canShowProactiveChatButton(LiveVisitor liveVisitor) {
        boolean canShow = true;
        if(liveVisitor != null) {
            Hashtable details = (Hashtable) HttpDataWraper.getObject(liveVisitor.getDetails());
            long deptId = SalesIQUtil.getLong(details.get("department"));
            int action = SalesIQUtil.getInteger(details.get("action"));
            Long attendorId = liveVisitor.getAttender();

            if (liveVisitor.getAvailability() == LiveVisitorStatus.UNAVAILABLE) {
                canShow = false;
            } else if (action == 7) {
                canShow = false;
            } else if (action == 3) {
                if (attendorId != null && attendorId.longValue() == SalesIQUtil.getCurrentPortalUserID()) {
                } else {
                    canShow = false;
                }
            } else if (action == 4) {
                if (SalesIQUtil.isUserDepartment(SalesIQUtil.getCurrentPortalUserID(), deptId)) {
                } else {
                    canShow = false;
                }
            } else if (action == 5) {
                canShow = false;
            }
        }
        return canShow;
    }

    /**
     * Unlike isUTS, this looks the fragment up by the list class's name as its tag in the
     * activity's support FragmentManager, and it accepts only the list fragment.
     */
    public boolean isFromUts(AppCompatActivity activity) {
        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(LiveVisitorsList.class.getName());
        if (currentFragment instanceof LiveVisitorsList) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sources 1 to 6 map to font-icon strings, and any other source gives an empty string. Sources
     * 3 and 6 match keywords case-insensitively, and the first keyword in the listed order wins
     * when sourceInfo holds several. Source 3 with no match stays empty, while source 6 falls back
     * to the generic social icon. A null sourceInfo throws only for sources 3 and 6.
     */
    public static String getSourceIcon(int source, String sourceInfo) {
        String icon = "";
        switch (source) {
            case 1:
                icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_dirrect);
                break;
            case 2:
                icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_refferal);
                break;
            case 3:
                if (sourceInfo.toLowerCase().contains("google"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_google);
                else if (sourceInfo.toLowerCase().contains("yahoo"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_yahoo);
                else if (sourceInfo.toLowerCase().contains("aol"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_aol);
                else if (sourceInfo.toLowerCase().contains("ask"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_ask);
                else if (sourceInfo.toLowerCase().contains("baidu"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_baidu);
                else if (sourceInfo.toLowerCase().contains("bing"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_bing);
                break;
            case 4:
                icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_campaigns);
                break;
            case 5:
                icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_adwords);
                break;
            case 6:
                if (sourceInfo.toLowerCase().contains("twitter"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_twitter);
                else if (sourceInfo.toLowerCase().contains("facebook"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_facebook);
                else if (sourceInfo.toLowerCase().contains("google"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_google);
                else if (sourceInfo.toLowerCase().contains("pinterest"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_pininterest);
                else if (sourceInfo.toLowerCase().contains("reddit"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_reddit);
                else if (sourceInfo.toLowerCase().contains("linkedin"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_linkedin);
                else if (sourceInfo.toLowerCase().contains("youtube"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_youtube);
                else if (sourceInfo.toLowerCase().contains("quora"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_quora);
                else if (sourceInfo.toLowerCase().contains("bing"))
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_bing);
                else
                    icon = SalesIQApplication.getAppContext().getString(R.string.fonticon_socialmedia);
                break;
        }
        return icon;
    }

    public static Drawable getSourceViewIcon(int source, String sourceInfo) {
        // Starts from the white-tinted direct icon, so unknown sources and source 3 with no
        // keyword match keep it, while an unmatched source 6 sets it explicitly. Source 7 has its
        // own drawable here, with no font-icon counterpart. Keyword order and matching follow
        // getSourceIcon.
        Drawable icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct, Color.WHITE);
        switch (source) {
            case 1:
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct, Color.WHITE);
                break;
            case 2:
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_referral_icon, Color.WHITE);
                break;
            case 3:
                if (sourceInfo.toLowerCase().contains("google"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("yahoo"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_yahoo, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("aol"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_aol, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("ask"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_ask, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("baidu"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_baidu, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("bing"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, Color.WHITE);
                break;
            case 4:
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon, Color.WHITE);
                break;
            case 5:
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_adwords, Color.WHITE);
                break;
            case 6:
                if (sourceInfo.toLowerCase().contains("twitter"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_x_logo, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("facebook"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_facebook, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("google"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("pinterest"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_pinterest, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("reddit"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_reddit, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("linkedin"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_linkedin, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("youtube"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_youtube, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("quora"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_quora, Color.WHITE);
                else if (sourceInfo.toLowerCase().contains("bing"))
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, Color.WHITE);
                else
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct, Color.WHITE);
                break;
            case 7:
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_telegram, Color.WHITE);
                break;
        }
        return icon;
    }


    /**
     * Starts from 26 fixed keys and adds the compare keys used by the four stored priority filters
     * for the current SOID. Only the first row is read. An exception stops the remaining
     * priorities but keeps the keys gathered so far, and the cursor is closed in every case.
     */
    public ArrayList<String> getFields() {
        ArrayList<String> compKeys = new ArrayList<>();
        compKeys.add("uvid");
        compKeys.add("uuid");
        compKeys.add("name");
        compKeys.add("email");
        compKeys.add("phone");
        compKeys.add("intime");
        compKeys.add("visits");
        compKeys.add("chats");
        compKeys.add("ccode");
        compKeys.add("action");
        compKeys.add("lpage");
        compKeys.add("cpage");
        compKeys.add("lpagetitle");
        compKeys.add("cpagetitle");
        compKeys.add("department");
        compKeys.add("attender");
        compKeys.add("se");
        compKeys.add("sm");
        compKeys.add("referer");
        compKeys.add("integdata");
        compKeys.add("chid");
        compKeys.add("location");
        compKeys.add("source");
        compKeys.add("_tlmsg");
        compKeys.add("customactionsperformed");
        compKeys.add("organization");
        Cursor cur = null;
        try {
            String query = String.format("SELECT * FROM %s WHERE %s = '%s'",
                    "SIQ_TRACKING_FILTERS", "SOID", SalesIQUtil.getCurrentSOID());
            cur = CursorUtility.INSTANCE.executeRawQuery(query);
            String prioritys[] = {"PRIORITY1", "PRIORITY2", "PRIORITY3", "PRIORITY4"};
            if (cur.moveToFirst()) {
                for (int i = 0; i < prioritys.length; i++) {
                    String priority = cur.getString(cur.getColumnIndex(prioritys[i]));
                    Hashtable filterhash = (Hashtable) HttpDataWraper.getObject(priority);
                    // A "custom" rule stores a serialized list of lists in "value"; any other rule
                    // names its field directly under "compkey".
                    if (((String) filterhash.get("datatype")).equals("custom")) {
                        ArrayList customvalue = (ArrayList) HttpDataWraper.getObject((String) filterhash.get("value"));
                        for (int j = 0; j < customvalue.size(); j++) {
                            ArrayList customfiltervalue = (ArrayList) customvalue.get(j);
                            for (int k = 0; k < customfiltervalue.size(); k++) {
                                Object customfield = customfiltervalue.get(k);
                                // If the inner list starts with a String, the list itself is one
                                // condition: its index 5 is read and the loop breaks. Nested lists
                                // each count as a condition, each with its own key at index 5.
                                if (customfield instanceof String) {
                                    String compkey = customfiltervalue.get(5) + "";
                                    compKeys = getCompareKey(compKeys, compkey);
                                    break;
                                } else if (customfield instanceof ArrayList) {
                                    String compkey = ((ArrayList) customfield).get(5) + "";
                                    compKeys = getCompareKey(compKeys, compkey);
                                }
                            }
                        }
                    } else {
                        String compkey = (String) filterhash.get("compkey");
                        compKeys = getCompareKey(compKeys, compkey);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return compKeys;
    }

    /**
     * Updates the list passed in and returns that same list. The three record-type keys collapse
     * into "integdata", which the fixed list in getFields already holds; any other key is appended
     * only if absent, so no key appears twice. A null compkey throws.
     */
    private ArrayList getCompareKey(ArrayList<String> compKeys, String compkey) {
        if (compkey.equals("Contact") || compkey.equals("Lead") || compkey.equals("Potential")) {
            if (!compKeys.contains("integdata"))
                compKeys.add("integdata");
        } else {
            if (!compKeys.contains(compkey))
                compKeys.add(compkey);
        }
        return compKeys;
    }
}

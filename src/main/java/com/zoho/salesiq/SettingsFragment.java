/*
 * Builds the settings screen: a header with the current portal user's name, status text, status
 * dot and photo, a list of settings rows that each open a sub-screen, and a sign-out row.
 * onCreateView inflates the views, prepares the non-cancelable sign-out progress dialog, wires the
 * click handlers and fills the header through setUserProfile. broadCastReceiver calls
 * setUserProfile again when an update for the current user arrives. Tapping sign-out opens
 * showPromptDialog, and its confirm button calls doLogOut, which keeps the progress dialog up
 * until the logout callback fires. onResume refreshes the host's status layout and writes
 * THEME_CHANGED as false.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.io.File;

/**
 * The host is cast to MainActivity in onCreateView, so hosting this fragment in any other activity
 * throws ClassCastException there.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Host activity, set in onCreateView. onResume and the set-status callback in showPromptDialog
     * use it to redraw the status layout.
     */
    MainActivity activity;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    SettingsAdapter settingsAdapter;
    LinearLayout signOut;
    /**
     * Application preferences, fetched in onCreateView. onResume edits them, which relies on
     * onCreateView having run first in the fragment lifecycle.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ImageView status_dot;
    private ImageView arrow_status;
    TextView profileName;
    TextView statusView;
    RelativeLayout profileView;
    private ImageView profileImage;
    TextView signoutTextView;


    /**
     * Builder and view for the progress dialog shown while signing out. It is built once per view
     * creation and reused by every doLogOut call.
     */
    AlertDialog.Builder alertDialog_builder;
    AlertDialog signoutAlertDialog = null;
    TextView alertDialog_text;
    View mView;

    /**
     * Host toolbar. It is assigned near the end of onCreateView, after the profile click listener
     * is set, but the listener only reads it on a tap, when it is already assigned.
     */
    private Toolbar toolBar;

    public SettingsFragment(){
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAppBarTitle(getString(R.string.title_settings));
        setAppBarSubTitle(null);
        pref = SalesIQApplication.getSharedPref();
        MobilistenUtil.setPageTitle("Settings");
        View view = inflater.inflate(R.layout.fragment_settings,container,false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.scrollableview);
        // The sign-out progress dialog is created here, before any click listener can reach
        // doLogOut, which uses signoutAlertDialog with no null check.
        alertDialog_builder = new AlertDialog.Builder(requireActivity());
        mView = inflater.inflate(R.layout.layout_alertdialog, null);
        alertDialog_builder.setView(mView);
        alertDialog_text = mView.findViewById(R.id.alertdialog_text);
        alertDialog_text.setText((SalesIQApplication.getAppContext().getResources().getString(R.string.settings_signingout)));
        signoutAlertDialog = alertDialog_builder.create();
        // Not cancelable by the back key or by an outside touch, so only the logout callbacks in
        // doLogOut close it.
        signoutAlertDialog.setCancelable(false);
        signoutAlertDialog.setCanceledOnTouchOutside(false);

         activity = (MainActivity) getActivity();
        status_dot = view.findViewById(R.id.status_dot);

        signoutTextView = view.findViewById(R.id.signouttext);
        signoutTextView.setText((SalesIQApplication.getAppContext().getResources().getString(R.string.settings_signout)));
        signOut = view.findViewById(R.id.signout);
        signOut.setOnClickListener(v -> showPromptDialog());

        settingsAdapter = new SettingsAdapter();
        mRecyclerView.setAdapter(settingsAdapter);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        profileImage = view.findViewById(R.id.user_image);
        profileName = view.findViewById(R.id.user_name);
        statusView = view.findViewById(R.id.status);
        profileView = view.findViewById(R.id.profileview);

        arrow_status=view.findViewById(R.id.arrow_status);

        // Picks the header arrow drawable for the current theme. Adapter rows replace their arrow
        // only in the dark theme.
        if (SalesIQUtil.isdarktheme()) {
            arrow_status.setImageDrawable(arrow_status.getContext().getResources().getDrawable(R.drawable.ic_nav_right_dark));
        } else {
            arrow_status.setImageDrawable(arrow_status.getContext().getResources().getDrawable(R.drawable.ic_nav_right_light));

        }

        String userName = SalesIQUtil.getCurrentPortalUserName();
        profileName.setText(userName);
        // Opens the current user's operator profile with shared-element transitions on the photo,
        // name, status text and dot, each keyed by that view's own transition name.
        profileView.setOnClickListener(v -> {

            FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElement(profileImage, profileImage.getTransitionName())
                    .addSharedElement(profileName, profileName.getTransitionName())
                    .addSharedElement(statusView, statusView.getTransitionName())
                    .addSharedElement(status_dot, status_dot.getTransitionName()).build();

            SettingsFragmentDirections.ActionOpenOperatorProfileFragment direction = SettingsFragmentDirections.actionOpenOperatorProfileFragment(SalesIQUtil.getCurrentPortalUserID());
            // Without this call the destination's Bundle would carry allow_transition as false,
            // because getArguments defaults it.
            direction.setAllowTransition(true);

            // Slides the toolbar up by its own height over 100 ms, then hides it and resets y to
            // 0, so it reappears in its normal place the next time it is made visible.
            if (toolBar != null) {
                toolBar.animate().y(-toolBar.getHeight()).setDuration(100).withEndAction(() -> {
                    toolBar.setVisibility(View.GONE);
                    toolBar.setY(0);
                }).start();
            }

            Navigation.findNavController(v).navigate(direction, extras);

        });

        // Needed so that onCreateOptionsMenu runs, and that method clears the menu.
        setHasOptionsMenu(true);
        // Shows the toolbar again when this screen is created, for example after the profile click
        // hid it.
        if(getMainActivity()!=null){
            toolBar = getMainActivity().getToolBar();
            if(toolBar!=null){
                toolBar.setVisibility(View.VISIBLE);
            }
        }
        setUserProfile();
        return view;
    }

    @Override
    public void broadCastReceiver(Bundle data) {
            // Only a bundle whose module is "111" and whose lsuid equals the current user ID
            // refreshes the header. A bundle without lsuid reads it as 0.
            if (data.getString("module").equals("111")) {
                long lsuid = data.getLong("lsuid", 0);
                if (lsuid == SalesIQUtil.getCurrentPortalUserID()) {
                    setUserProfile();
                }
            }
    }

    /**
     * Reads the current user's name, ID and status code, sets the status text, and tints the
     * status dot for codes 1, 6 and 3. Any other code leaves whatever filter the dot already had.
     * It then loads the profile photo.
     */
    public void setUserProfile(){
        String userName=SalesIQUtil.getCurrentPortalUserName();
        long currentUserID = SalesIQUtil.getCurrentPortalUserID();
        int current_user_status_code = SalesIQUtil.getUserStatus(currentUserID);
        statusView.setText(SalesIQUtil.getStatusMessage(SalesIQApplication.getAppContext(),current_user_status_code));
        // getCurrent() returns the drawable the background is drawing right now, so the filter
        // lands on the state currently shown.
        Drawable currentStatus = status_dot.getBackground().getCurrent();

        if (current_user_status_code == 1) {
            // PorterDuff SRC mode takes the filter color in place of the drawable's own colors.
            currentStatus.setColorFilter(SalesIQUtil.getStatusColorCode(1), PorterDuff.Mode.SRC);
        }else if(current_user_status_code == 6){
            statusView.setText(SalesIQUtil.getStatusMessage(SalesIQApplication.getAppContext(),6));
            currentStatus.setColorFilter(SalesIQUtil.getStatusColorCode(6), PorterDuff.Mode.SRC);
        }
        else if (current_user_status_code == 3) {
            currentStatus.setColorFilter(SalesIQUtil.getStatusColorCode(3), PorterDuff.Mode.SRC);
        }
        // 50 dp converted to pixels and used as both the width and the height of the loaded image.
        int SIZE = SalesIQUtil.dpToPx(50.0d);
        // The user ID as a string serves as the view tag, the image key and the cache file name.
        // For example, ID 42 gives "42".
        String userPhotoURL = "" + currentUserID;

        profileImage.setTag(userPhotoURL);
        long currentUser = SalesIQUtil.getCurrentPortalUserID();
        FileCache fileCache = new FileCache(SalesIQApplication.getAppContext());
        File f = fileCache.getFile("" + currentUser);
        // When FileCache returns no file for the user, the parsed color is passed as the
        // background argument to loadOperatorBitmap. Otherwise the value stays -1.
        int textImage_background = -1;
        if (f == null) {
            textImage_background = Color.parseColor("#1F000000");
        }else{
            textImage_background = -1;
        }
        ImageUtil.INSTANCE.loadOperatorBitmap(userPhotoURL, SalesIQUtil.getImageKey(currentUserID), profileImage, SIZE, SIZE, textImage_background,
                SalesIQUtil.dpToPx(0.0d), userName, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item, so this screen shows no options menu entries, and then lets the
        // superclass continue.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Dismisses the sign-out progress dialog so it is not left showing once the fragment is
        // destroyed.
        super.onDestroy();
        if (signoutAlertDialog != null) {
            signoutAlertDialog.dismiss();
        }
    }

    /**
     * Each row's title comes from settings_list and its icon from the same index in icons. The
     * position also picks the destination in the click switch. The string array therefore has to
     * line up with the seven icons and the seven cases, and it can hold no more than seven
     * entries.
     */
    private class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.MyViewHolder> {
        String[] settingslist = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.settings_list);
        int[] icons =  {R.drawable.ic_status, R.drawable.ic_notify_bell, R.drawable.ic_theme, R.drawable.vector_security_privacy, R.drawable.ic_feedback, R.drawable.ic_about_us, R.drawable.logs_icon};
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textview1;
            View divider;
            ImageView iconView;
            ImageView arrow;

            public MyViewHolder(View itemview) {
                super(itemview);

                textview1 = itemview.findViewById(R.id.textview1);
                divider = itemview.findViewById(R.id.divider);
                // The divider color comes from the theme attribute, resolved against the
                // application context.
                divider.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.divider_listview_color));
                iconView = itemview.findViewById(R.id.settingsicon);
                arrow=itemview.findViewById(R.id.arrow_id);
                // Only the dark theme replaces the arrow; the light theme keeps the drawable set
                // in the row layout.
                if (SalesIQUtil.isdarktheme()) {
                    arrow.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_nav_right_dark));

                }



            }
        }

        @NonNull
        @Override
        public SettingsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.textview1.setText(settingslist[position]);
            holder.iconView.setImageResource(icons[position]);

            // The last visible row has no divider; without debug logs the logs row is hidden
            if(position == settingslist.length - 1 || (!RemoteConfig.getEnableDebugLogs() && position == settingslist.length - 2)){
                holder.divider.setVisibility(View.GONE);
            }
            else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // Navigates only while the current destination is still the settings screen, so a
            // second tap during a transition does not fire an action from another destination.
            // Each navigate is wrapped in try, so an exception there makes the tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (Navigation.findNavController(v).getCurrentDestination().getId() == R.id.settingsFragment) {
                    switch (position) {
                        case 0:
                            try {
                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToChangeStatusFragment();
                                Navigation.findNavController(v).navigate(direction);
                            } catch (Exception e) {
                            }
                            break;
                        case 1:
                            try {
                                // Notification settings open only when getCurrentSOID is nonzero;
                                // otherwise the tap does nothing.
                                if(SalesIQUtil.getCurrentSOID() != 0) {
                                    NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToNotificationSettingsFragment();
                                    Navigation.findNavController(v).navigate(direction);
                                }
                            } catch (Exception e) {
                            }
                            break;

                        case 2:
                            try {
                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToAppearanceFragment();
                                Navigation.findNavController(v).navigate(direction);
                            } catch (Exception e) {
                            }
                            break;
                        case 3:
                            try {

                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToSecurityPrivacyFragment();
                                Navigation.findNavController(v).navigate(direction);

                            } catch (Exception e) {
                            }
                            break;

                        case 4:
                            try {
                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToFeedbackFragment();
                                Navigation.findNavController(v).navigate(direction);

                            } catch (Exception e) {
                            }
                            break;

                        case 5:
                            try {
                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToAboutUsFragment();
                                Navigation.findNavController(v).navigate(direction);
                            } catch (Exception e) {
                            }
                            break;
                        // This row can be tapped only when getItemCount includes the last entry of
                        // settingslist.
                        case 6:
                            try {
                                NavDirections direction = SettingsFragmentDirections.actionSettingsFragmentToLogsFragment();
                                Navigation.findNavController(v).navigate(direction);
                            } catch (Exception e) {
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, a list of 7 titles shows 7 rows with debug logs enabled and 6 rows with
            // them disabled.
            return RemoteConfig.getEnableDebugLogs() ? settingslist.length : settingslist.length - 1;
        }
    }

    /**
     * Builds the sign-out confirmation, choosing the variant by the user's status code. For code 3
     * it offers sign-out or cancel. For any other code it offers sign-out or the
     * settings_signout_setbusy button, which sends status "3" through ApiUtil.setStatusApi.
     */
    public void showPromptDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(SalesIQUtil.getUserScode(SalesIQUtil.getCurrentPortalUserID()) == 3){
            builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.settings_signout_desc2));
            builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.settings_signout),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            doLogOut(dialog);
                        }
                    });
            builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
        }
        else{
            builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.settings_signout_desc1));
            builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.settings_signout_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            doLogOut(dialog);
                        }
                    });
            builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(R.string.settings_signout_setbusy),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The status layout is redrawn inside the subscription, after the call
                            // emits, and only while MainActivity.getChangeStatus() is false. The
                            // prompt closes at once, without waiting for the call.
                            ApiUtil.setStatusApi("3").subscribe(s -> {
                                if (!MainActivity.getChangeStatus()) {
                                    activity.setStatusLayout(SalesIQUtil.getUserScode(SalesIQUtil.getCurrentPortalUserID()));
                                }
                            });
                            dialog.dismiss();
                        }
                    });

        }
        // Button colors are set after show() because AlertDialog creates its buttons only when the
        // dialog is shown, so getButton would return null before that.
        AlertDialog dialog = builder.create();
        dialog.show();
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(SalesIQUtil.getColorAttribute(negativeButton.getContext(),R.attr.colorAccent));

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(SalesIQUtil.getColorAttribute(positiveButton.getContext(),R.attr.colorAccent));
    }

    /**
     * With a network connection, it shows the progress dialog, unregisters the device and the
     * visitor, starts the logout call and closes the prompt. Both callbacks close the progress
     * dialog. Without a network connection it only shows a toast and leaves the prompt open.
     */
    private void doLogOut(DialogInterface dialog) {
        if (SalesIQUtil.isNetworkAvailable()) {
            signoutAlertDialog.show();
            LiveChatUtil.unRegisterDevice();
            // Uses the progress dialog's context, which comes from the activity passed to its
            // builder.
            ZohoSalesIQ.unregisterVisitor(signoutAlertDialog.getContext());
            ApiUtil.logOut(new ApiUtil.LogOutCallBack() {

                @Override
                public void onSuccess() {
                    signoutAlertDialog.dismiss();
                }

                @Override
                public void onFailure() {
                    signoutAlertDialog.dismiss();
                }
            }, true);
            dialog.dismiss();

        } else {
            SalesIQUtil.showToast(SalesIQApplication.getAppContext().getString(R.string.log_out_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status layout is redrawn on every resume unless MainActivity.getChangeStatus() is
        // true.
        if (!MainActivity.getChangeStatus()) {
            activity.setStatusLayout(SalesIQUtil.getUserScode(SalesIQUtil.getCurrentPortalUserID()));
        }
        // THEME_CHANGED is written as false on every resume. apply() saves it asynchronously.
        editor = pref.edit();
        editor.putBoolean("THEME_CHANGED", false);
        editor.apply();
    }
}

/*
 * Settings screen with three switches: share usage statistics, share crash reports, and send the
 * email address with reports. onCreate applies the locale and an optional theme from the intent,
 * binds the layout, and seeds the switches from the current user record, or from stored
 * preferences when there is none. It then attaches listeners that pass every toggle to ZAnalytics.
 * The email row is shown only while a user record exists and at least one of the other two
 * switches is on. On Lollipop and later the status bar takes the theme's colorPrimaryDark.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zoho.zanalytics.databinding.ActivityZanalyticsSettingsBinding;

public class ZAnalyticsSettings extends AppCompatActivity {

    ActivityZanalyticsSettingsBinding uiBinding = null;
    private int alertTheme = 0;

    public void setAlertTheme(int alertTheme) {
        this.alertTheme = alertTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyLocale(this);

        // -1 means no theme extra was passed, so the activity keeps its declared theme.
        int theme = getIntent().getIntExtra("theme", -1);
        if (theme != -1) setTheme(theme);

        uiBinding = DataBindingUtil.setContentView(this, R.layout.activity_zanalytics_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Analytics");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no user record the email switch has nothing to act on, so its row is hidden and the
        // other two switches mirror stored preferences.
        final UInfo currentUInfo = UInfoProcessor.getUInfo();
        if (currentUInfo == null) {
            uiBinding.includeEmail.setVisibility(View.GONE);
            uiBinding.shareStatsSwitch.setChecked(PrefWrapper.getData("is_enabled"));
            uiBinding.shareCrashSwitch.setChecked(PrefWrapper.sendCrashAlone());
        } else {
            String sendCrash = currentUInfo.getSendCrash();
            String dontSend = currentUInfo.getDontSend();
            // Flags are compared with the string "true"; any other value counts as off. For
            // example, sendCrash "false" and dontSend "true" hide the row, since both sharing
            // switches will be off.
            if (!(sendCrash.equals("true")) && dontSend.equals("true"))
                uiBinding.includeEmail.setVisibility(View.GONE);
            else {
                uiBinding.includeEmail.setVisibility(View.VISIBLE);
                // The email switch is the inverse of the anonymous flag, so anonymous "true"
                // leaves it unchecked.
                uiBinding.shareEmailSwitch.setChecked(!(currentUInfo.getAnonymous().equals("true")));
            }

            // dontSend is a negative flag, so the stats switch is checked unless the flag is
            // exactly "true".
            uiBinding.shareStatsSwitch.setChecked(!dontSend.equals("true"));
            uiBinding.shareCrashSwitch.setChecked(sendCrash.equals("true"));
        }

        // Listeners are attached only after the initial setChecked calls, so seeding the switches
        // does not fire the report, enable or disable calls.
        uiBinding.shareCrashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    ZAnalytics.reportCrashForCurrentUser();
                } else {
                    ZAnalytics.dontReportCrashForCurrentUser();
                }

                if (currentUInfo != null) {
                    // Keeps the email row visible while either sharing switch is on. Without a
                    // user record this is skipped and the row stays hidden.
                    if (isChecked || uiBinding.shareStatsSwitch.isChecked())
                        uiBinding.includeEmail.setVisibility(View.VISIBLE);
                    else
                        uiBinding.includeEmail.setVisibility(View.GONE);
                }
            }
        });

        uiBinding.shareStatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // enable and disable take an Application, hence the cast of the application
                // context.
                if (isChecked) ZAnalytics.enable((Application) getApplicationContext());
                else ZAnalytics.disable((Application) getApplicationContext());

                if (currentUInfo != null) {
                    if (isChecked || uiBinding.shareCrashSwitch.isChecked())
                        uiBinding.includeEmail.setVisibility(View.VISIBLE);
                    else
                        uiBinding.includeEmail.setVisibility(View.GONE);
                }
            }
        });

        uiBinding.shareEmailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) ZAnalytics.getUserInstance().trackWithEmailId();
                else ZAnalytics.getUserInstance().trackAnonymously();
            }
        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int statusBar[] = new int[1];
            TypedValue typedvalueattr = new TypedValue();
            // This resolves against the active theme, which may be the one taken from the intent.
            // With resolveRefs true, data holds the final color value.
            getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedvalueattr, true);
            statusBar[0] = typedvalueattr.data;
            window.setStatusBarColor(statusBar[0]);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only at creation, and before super.onResume.
        Utils.applyLocale(this);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so none reach default handling; only the home item closes
        // the screen.
        return true;
    }
}

/*
 * Hosts EmailFragment in a screen for composing an email, under a toolbar that has a theme-tinted
 * close icon and a black title. onCreate reads uuid, to, name, question, visitorid and deptid from
 * the launching intent and turns them into the fragment's arguments. A non-blank question gives
 * type 1 with the visitor and department ids, and otherwise type 2 with only to, uuid and name.
 * The screen also binds the inherited update-prompt views and shows one of three update layouts
 * according to the code passed to showUpdateAlert.
 */
package com.zoho.salesiq;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;

public class EmailActivity extends BaseActivity {
    ArrayAdapter<CharSequence> adapter;
    SimpleCursorAdapter mAdapter;
    long departmentId;
    ActionBar actionBar;
    Toolbar toolbar;
    int type;
    String name;
    long visitorid;
    /**
     * Close icon tinted with the current theme color and used as the home indicator.
     */
    Drawable icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        MobilistenUtil.setPageTitle("Compose Email");
        toolbar = (Toolbar)findViewById(R.id.toolbaremail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // valid color.
        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(),R.drawable.ic_close_black_24dp,Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        getSupportActionBar().setHomeAsUpIndicator(icon);
        String title = getResources().getString(R.string.title_email);
        SpannableString ss1=  new SpannableString(title);
        // The span runs from 0 to the full title length, so the whole title is drawn black
        // whatever the toolbar theme's text color is.
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
        getSupportActionBar().setTitle(ss1);
        // These update-prompt fields are assigned here but not declared in this class, so they
        // come from the inherited activity and are bound before any update UI is shown.
        ignoreLayout = (LinearLayout) findViewById(R.id.ignore);
        remindMeLaterLayout = (LinearLayout) findViewById(R.id.remidme_later);
        updateNowLayout = (LinearLayout) findViewById(R.id.update_now);
        versionControlParent = (LinearLayout) findViewById(R.id.version_control_parent);
        versionControlGroup = (LinearLayout) findViewById(R.id.version_control_group);
        versionControlHeading = (TextView) findViewById(R.id.version_control_heading);
        versionControlDescription = (TextView) findViewById(R.id.version_control_description);
        ignoreText = (TextView) findViewById(R.id.ignore_text);
        updateNowText = (TextView) findViewById(R.id.update_now_text);
        remindMeLaterButtonText = (TextView) findViewById(R.id.remindmelaterbuttontext);
        // Heading and buttons use Roboto-Medium, while the description uses Roboto-Regular.
        versionControlHeading.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        versionControlDescription.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        ignoreText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        updateNowText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        remindMeLaterButtonText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        Fragment fragment = new EmailFragment();
        Bundle extras = getIntent().getExtras();
        String uuid = extras.getString("uuid");
        String to = extras.getString("to");
        String name = extras.getString("name");
        String question = extras.getString("question");
        // Bundle.getLong returns 0 when a key is absent, so a missing visitorid or deptid arrives
        // as 0.
        visitorid=extras.getLong("visitorid");
        departmentId=extras.getLong("deptid");
        Bundle bundle = new Bundle();
        // null, empty and whitespace-only questions all take the type 2 branch; for example "  "
        // trims to length 0, so it yields type 2 without question, visitorid or deptid.
        if( question != null && question.trim().length() > 0) {
            bundle.putInt("type", 1);
            bundle.putString("to", to);
            bundle.putString("uuid", uuid);
            bundle.putString("name", name);
            bundle.putString("question", question);
            bundle.putLong("visitorid", visitorid);
            bundle.putLong("deptid", departmentId);
            fragment.setArguments(bundle);
        }
        else
        {
            bundle.putInt("type", 2);
            bundle.putString("to", to);
            bundle.putString("uuid", uuid);
            bundle.putString("name", name);
            fragment.setArguments(bundle);
        }
        // On recreation the fragment manager restores the fragment that was already added, so
        // replacing it again only happens on a first launch. The arguments are still built every
        // time but are not used then.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.email_parent,fragment, EmailFragment.class.getName()).commit();
        }
    }

    @Override
    public void networkChange(boolean connected) {

    }

    @Override
    public void showUpdateAlert(int type) {
        // Type codes: 1 shows the forced update layout, 2 the optional one, and 3 the reminder
        // one; any other code shows nothing.
        if(type == 1) {
            showForceUpdateUi();
        } else if (type == 2) {
            showOptionalUpdateUi();
        } else if (type == 3) {
            showRemindingUpdateUi();
        }
        }


    @Override
    public void onUpdateUiHide() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button shows the close icon and behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

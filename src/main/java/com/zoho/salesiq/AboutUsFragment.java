package com.zoho.salesiq;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.salesiq.domain.messages.entities.MarkDown;

import java.util.Arrays;
import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.SalesIQHelper;
import com.zoho.salesiq.util.MarkDownUtil;

public class AboutUsFragment extends BaseFragment {

    TextView copyright;
    TextView content;
    TextView version;



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items other screens left in the menu are removed before the superclass handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("About us");
        View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
        copyright = view.findViewById(R.id.copyright);
        content=view.findViewById(R.id.aboutus_content);
        version=view.findViewById(R.id.versioncode);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(AppUtils.getServerTime());

        String cp =getResources().getString(R.string.aboutus_copyright);
        String p = String.format(cp, calendar.get(Calendar.YEAR));
        SpannableStringBuilder ssb = new SpannableStringBuilder(p);
            // Text matching the link and URI patterns becomes spans; the LinkMovementMethod set
            // below is what lets those spans react to taps.
            MarkDownUtil.applyMarkDown(requireContext(), ssb, requireContext().getColor(R.color.primary_text_color_light), 2, Arrays.asList(MarkDown.RegexLink, MarkDown.RegexUri), null);
        this.copyright.setText(ssb);
        this.copyright.setMovementMethod(LinkMovementMethod.getInstance());
        String versionname= null;
        // Any failure here, such as the package not being found, is only printed, and the version
        // view keeps its layout text.
        try {
            versionname = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(),0).versionName;
            version.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.about_us_app_version),versionname));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The title is set here rather than in onCreateView so it comes back when the user returns
        // to this screen.
        setAppBarTitle(getString(R.string.about_us));

    }
}

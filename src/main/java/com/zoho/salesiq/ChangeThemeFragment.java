/*
 * Shows five theme rows, marks the active one with a check image, and switches the app theme when
 * a row is tapped. onCreateView binds the rows and checks, registers this fragment as the click
 * listener for every row, and shows the check at the position ThemesUtil reports for the current
 * theme. onClick keeps exactly one check visible and passes the row's zero-based index to
 * setNavigationColor. setNavigationColor stores the theme through ThemesUtil, tells MainActivity,
 * and then applies the activity style that matches the "THEMES" preference.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.salesiq.util.ThemesUtil;

public class ChangeThemeFragment extends BaseFragment implements View.OnClickListener {

    ActionBar actionBar;
    /**
     * Tappable theme rows: row N stands for theme index N-1, so theme1 is index 0 and theme5 is
     * index 4.
     */
    LinearLayout theme1, theme2, theme3, theme4, theme5;
    /**
     * Check marks paired one-to-one with the rows above, with themeCheckN belonging to themeN.
     */
    ImageView themeCheck1, themeCheck2, themeCheck3, themeCheck4, themeCheck5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_theme, container, false);
        ((MainActivity) getActivity()).setNavigation(false);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.title_changetheme));
        ((MainActivity) getActivity()).setNavigation(false);
        themeCheck1 = (ImageView) view.findViewById(R.id.themeCheck1);
        themeCheck2 = (ImageView) view.findViewById(R.id.themeCheck2);
        themeCheck3 = (ImageView) view.findViewById(R.id.themeCheck3);
        themeCheck4 = (ImageView) view.findViewById(R.id.themeCheck4);
        themeCheck5 = (ImageView) view.findViewById(R.id.themeCheck5);
        theme1 = (LinearLayout) view.findViewById(R.id.theme1);
        theme2 = (LinearLayout) view.findViewById(R.id.theme2);
        theme3 = (LinearLayout) view.findViewById(R.id.theme3);
        theme4 = (LinearLayout) view.findViewById(R.id.theme4);
        theme5 = (LinearLayout) view.findViewById(R.id.theme5);

        theme1.setOnClickListener(this);
        theme2.setOnClickListener(this);
        theme3.setOnClickListener(this);
        theme4.setOnClickListener(this);
        theme5.setOnClickListener(this);
        // Positions 0 to 4 select themeCheck1 to themeCheck5, so position 2 shows themeCheck3, and
        // any other value leaves every check at its layout default. A single visibility change is
        // enough here because the view has just been inflated.
        switch (ThemesUtil.getThemePosition(ThemesUtil.getTheme())) {
            case 0:
                setSelectedTheme(themeCheck1);
                break;
            case 1:
                setSelectedTheme(themeCheck2);
                break;
            case 2:
                setSelectedTheme(themeCheck3);
                break;
            case 3:
                setSelectedTheme(themeCheck4);
                break;
            case 4:
                setSelectedTheme(themeCheck5);
                break;
            default:
                break;
        }
        return view;
    }


    @Override
    public void onClick(View view) {
        // Each row id is mapped to its check and its index, so tapping theme4 shows themeCheck4
        // and calls setNavigationColor(3).
        switch (view.getId()) {
            case R.id.theme1:
                setThemeCheck(themeCheck1);
                setNavigationColor(0);
                break;
            case R.id.theme2:
                setThemeCheck(themeCheck2);
                setNavigationColor(1);
                break;
            case R.id.theme3:
                setThemeCheck(themeCheck3);
                setNavigationColor(2);
                break;
            case R.id.theme4:
                setThemeCheck(themeCheck4);
                setNavigationColor(3);
                break;
            case R.id.theme5:
                setThemeCheck(themeCheck5);
                setNavigationColor(4);
                break;
            default:
                break;
        }
    }

    public void setSelectedTheme(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * All five checks are hidden before the given one is shown, so at most one stays visible even
     * after repeated taps.
     */
    public void setThemeCheck(View view) {
        themeCheck1.setVisibility(View.INVISIBLE);
        themeCheck2.setVisibility(View.INVISIBLE);
        themeCheck3.setVisibility(View.INVISIBLE);
        themeCheck4.setVisibility(View.INVISIBLE);
        themeCheck5.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * theme is a row index from 0 to 4, which ThemesUtil.getTheme converts before it is stored;
     * MainActivity.onThemeChange is called before the activity style is set.
     */
    public void setNavigationColor(int theme) {
        ThemesUtil.setTheme(ThemesUtil.getTheme(theme));
        ((MainActivity) getActivity()).onThemeChange();
        // The style comes from the stored "THEMES" value, not from the theme argument, and a
        // missing key defaults to 1, which gives Theme_MyTheme2. Values outside 0 to 4 leave the
        // activity style unchanged.
        switch (SalesIQApplication.getSharedPref().getInt("THEMES", 1)) {
            case 0:
                getActivity().setTheme(R.style.Theme_MyTheme);
                break;
            case 1:
                getActivity()
                        .setTheme(R.style.Theme_MyTheme2);
                break;
            case 2:
                getActivity()
                        .setTheme(R.style.Theme_MyTheme3);
                break;
            case 3:
                getActivity()
                        .setTheme(R.style.Theme_MyTheme4);
                break;
            case 4:
                getActivity()
                        .setTheme(R.style.Theme_MyTheme5);
                break;

            default:
                break;
        }

    }
}

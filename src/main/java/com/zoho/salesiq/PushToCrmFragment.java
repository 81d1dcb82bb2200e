/*
 * Hosts the push-to-CRM screen: a two-page pager holding a lead form and a contact form, two radio
 * buttons labelled after them, and a save menu action that runs the form on the current page. Both
 * pages get the same arguments: the visitor id, read from cuid, and the integration id.
 */
package com.zoho.salesiq;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.SalesIQHelper;
import unnamed.TabPagerAdapter;
import unnamed.ThemeColors;

public class PushToCrmFragment extends BaseFragment {
	
	ViewPager pager;
	TabPagerAdapter adapter;
	RadioGroup radioGroup;
	RadioButton radioButton1, radioButton2;
    long visitorid;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears items added elsewhere so only the save action shows; its tint follows the theme,
		// white when dark and black otherwise.
		menu.clear();
		inflater.inflate(R.menu.menu_save_note, menu);
		if(AppUtils.isDarkTheme()){
			ThemeColors.Companion.setMenuItemsColor(menu, Color.WHITE);
		}else{
			ThemeColors.Companion.setMenuItemsColor(menu, Color.BLACK);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		SalesIQHelper.trackScreen("Push to CRM");
		
		View view = null;
		// The dark theme has its own layout variant; both must contain the same view ids.
		if(AppUtils.isDarkTheme()){
			view = inflater.inflate(R.layout.fragment_pushtocrm_dark, container, false);
		}else{
			view = inflater.inflate(R.layout.fragment_pushtocrm, container, false);
		}
		
		setAppBarTitle(getString(R.string.pushtocrm_str));
		setAppBarSubTitle(null);
		
		radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		radioButton1 = (RadioButton) view.findViewById(R.id.vchat_button);
		// Labels come from the first two entries of pushtocrm_list, upper-cased in the device
		// locale, so the array needs at least two items.
		radioButton1.setText(getResources().getStringArray(R.array.pushtocrm_list)[0].toUpperCase(Locale.getDefault()));
		ThemeColors.Companion.setRadioDrawable(radioButton1, true);
		radioButton2 = (RadioButton) view.findViewById(R.id.achat_button);
		radioButton2.setText(getResources().getStringArray(R.array.pushtocrm_list)[1].toUpperCase(Locale.getDefault()));
		ThemeColors.Companion.setRadioDrawable(radioButton2, false);


		Bundle bundle = getArguments();
		// Arguments must be set; a missing cuid or integid reads as 0.
		visitorid = bundle.getLong("cuid");
		int integid = bundle.getInt("integid");

		Resources res = SalesIQApplication.getAppContext().getResources();
		String[] tablist = res.getStringArray(R.array.pushtocrm_list);

		adapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        adapter.fragments = new ArrayList<>();
        adapter.titles = tablist;
        // The page count of 2 matches the two fragments added below.
        adapter.pageCount = 2;

		Fragment addLead = new AddLeadFragment();
		// bundle now holds a fresh Bundle for the child pages, keyed visitorid rather than cuid.
		bundle = new Bundle();
		bundle.putLong("visitorid", visitorid);
		bundle.putInt("integid", integid);
		addLead.setArguments(bundle);
		adapter.fragments.add(addLead);
		adapter.notifyDataSetChanged();

		Fragment addContact = new AddContactFragment();
		// The contact page gets the same bundle instance as the lead page.
		addContact.setArguments(bundle);
		adapter.fragments.add(addContact);
		adapter.notifyDataSetChanged();

		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new FragmentPageChangeListener(this, 1));
		radioGroup.setOnCheckedChangeListener(new PushToCrmRadioListener(this));
		
		setHasOptionsMenu(true);
		
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.action_save_note:
				if(pager!=null) {
					int currentPage=pager.getCurrentItem();
					// Sends save to whichever form page is showing; a page of any other type falls
					// through to return false.
					Fragment fragment = (Fragment) adapter.getItem(currentPage);
					if(fragment instanceof AddLeadFragment){
						((AddLeadFragment)fragment).addLead();
						return true;
					}else if(fragment instanceof AddContactFragment){
						((AddContactFragment)fragment).addContact();
						return true;
					}
				}
				break;
	
			default:
				break;
		}
		
		// false leaves the item to other handlers, as the Android menu callbacks expect.
		return false;
	}

}

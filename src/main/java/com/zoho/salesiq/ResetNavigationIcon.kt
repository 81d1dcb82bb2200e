/*
 * Switches the drawer toggle from its drawer indicator to the home-as-up indicator, turns on
 * home-as-up in the action bar, and sets the given drawable as the toolbar's navigation icon on
 * top-level destinations.
 */
package com.zoho.salesiq

import android.graphics.drawable.BitmapDrawable
import android.util.Log

public suspend fun ResetNavigationIcon(activity: MainActivity, drawable: BitmapDrawable) {
    activity.mDrawerToggle?.apply {
        // Turn off the drawer indicator and show the home-as-up indicator instead
        if (mDrawerIndicatorEnabled) {
            val toggleDrawable = mHomeAsUpIndicator
            val slider = mSlider
            // The warning is logged at most once per toggle because the flag stays set after it is
            // first raised.
            if (!mWarnedForDisplayHomeAsUp && !slider.isNavigationVisible()) {
                Log.w(
                    "ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
                )
                mWarnedForDisplayHomeAsUp = true
            }
            slider.setActionBarUpIndicator(toggleDrawable, 0)
            // Clearing the flag makes later calls skip this block, so the indicator is swapped
            // only while the drawer indicator is still enabled.
            mDrawerIndicatorEnabled = false
        }
    }
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    if(activity.isTopLevelDestination()){
        activity.mToolBar?.navigationIcon = drawable
    }
}

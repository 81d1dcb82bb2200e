/*
 * Switches the fragment's pager between its two pages each time the radio selection changes,
 * whichever button was checked.
 */
package com.zoho.salesiq;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

public final class PushToCrmRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PushToCrmFragment fragment;

    public PushToCrmRadioListener(PushToCrmFragment pushToCrmFragment) {
        this.fragment = pushToCrmFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ViewPager viewPager = this.fragment.pager;
        // 1 minus the current index maps page 0 to 1 and page 1 to 0, scrolling smoothly.
        viewPager.setCurrentItem(1 - viewPager.getCurrentItem(), true);
    }
}

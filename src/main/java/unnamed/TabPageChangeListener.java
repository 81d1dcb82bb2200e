/*
 * Keeps the current and previous pager scroll states. It copies the current one into the
 * TabLayout's viewPagerScrollState, and uses the pair to decide whether scrolling moves the
 * indicator, updates the selected tab, or selects a tab. Every callback does nothing once the
 * TabLayout has been garbage collected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * A page change callback which keeps the tab position of the provided {@link TabLayout} in sync.
 *
 * <p>The TabLayout is held weakly, so the callback does not keep it alive.
 */
public final class TabPageChangeListener
        extends PageChangeListener2 {

    public final WeakReference layoutRef;
    public int scrollState;
    public int lastScrollState;

    public TabPageChangeListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference<>(tabLayout);
        this.scrollState = 0;
        this.lastScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The previous state is saved before being overwritten, because both other callbacks test
        // the transition between the two.
        this.lastScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            layout.viewPagerScrollState = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            boolean updateIndicator = true;
            // Trace: moving from state 0 to state 2 turns off both updates, moving from state 1 to
            // state 2 keeps both on, and any current state other than 2 keeps both on.
            boolean updateSelectedTab = this.scrollState != 2 || this.lastScrollState == 1;
            if (this.scrollState == 2 && this.lastScrollState == 0) {
                updateIndicator = false;
            }
            layout.setScrollPosition(position, positionOffset, updateSelectedTab, updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = (TabLayout) this.layoutRef.get();
        // No call is made when the tab is already selected or the position is past the last tab.
        if (layout != null && layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
            int i = this.scrollState;
            // The second argument is true when the state is 0, or when state 2 was reached
            // straight from 0.
            layout.selectTab(layout.getTabAt(position), i == 0 || (i == 2 && this.lastScrollState == 0));
        }
    }

}

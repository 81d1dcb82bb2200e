package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.salesiq.TourFragment;

/**
 * The sign-in screen's tour pager: one TourFragment per page (TourFragment has four images).
 */
public final class LoginTourAdapter extends FragmentStatePagerAdapter {

    public LoginTourAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return TourFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}

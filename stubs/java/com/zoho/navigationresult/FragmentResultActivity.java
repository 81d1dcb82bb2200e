package com.zoho.navigationresult;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

/**
 * Stand-in for the navigation-result library's activity base (no registry serves that library).
 * It keeps only what the app calls: navigating to a destination of the activity's nav host with a
 * request code, going back with a result for that request code, and handing the result to the
 * result-aware fragment once the back stack is back at it.
 */
public abstract class FragmentResultActivity extends AppCompatActivity {

    private int pendingRequestCode = -1;
    private Bundle pendingResult;

    /** The id of the NavHostFragment whose controller navigate() uses. */
    public abstract int getNavHostFragmentId();

    private NavController navHostController() {
        Fragment host = getSupportFragmentManager().findFragmentById(getNavHostFragmentId());
        return ((NavHostFragment) host).getNavController();
    }

    /** Once the subclass has set up its nav host, results are handed on as the host's back stack changes. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Fragment host = getSupportFragmentManager().findFragmentById(getNavHostFragmentId());
        if (host != null) host.getChildFragmentManager().addOnBackStackChangedListener(() -> handleBackStackChange(this));
    }

    /** Navigates to resId with args, remembering the request code of the caller. */
    public void navigate(int resId, Bundle args, int requestCode) {
        pendingRequestCode = requestCode;
        navHostController().navigate(resId, args);
    }

    public void navigate(int resId, int requestCode) {
        navigate(resId, null, requestCode);
    }

    /** Goes back one destination; the result goes to the fragment that navigated with requestCode. */
    public void navigateUp(int requestCode, Bundle result) {
        if (requestCode == pendingRequestCode) {
            pendingResult = result;
        }
        navHostController().navigateUp();
    }

    /** Once a result-aware fragment is on top of the nav host again, hands it the pending result. */
    public static void handleBackStackChange(FragmentResultActivity activity) {
        if (activity.pendingResult == null) {
            return;
        }
        Fragment host = activity.getSupportFragmentManager().findFragmentById(activity.getNavHostFragmentId());
        if (host == null) {
            return;
        }
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        if (!fragments.isEmpty() && fragments.get(fragments.size() - 1) instanceof BundleFragment) {
            int requestCode = activity.pendingRequestCode;
            Bundle result = activity.pendingResult;
            activity.pendingRequestCode = -1;
            activity.pendingResult = null;
            if (result != null) {
                ((BundleFragment) fragments.get(fragments.size() - 1)).onFragmentResult(requestCode, result);
            }
        }
    }
}

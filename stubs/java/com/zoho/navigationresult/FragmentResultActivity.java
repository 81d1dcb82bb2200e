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
 * request code, and forgetting that request once the back stack is back at a result-aware fragment.
 * No screen of the app sets a result, so none is delivered.
 */
public abstract class FragmentResultActivity extends AppCompatActivity {

    private int pendingRequestCode = -1;

    /** The id of the NavHostFragment whose controller navigate() uses. */
    public abstract int getNavHostFragmentId();

    private NavController navHostController() {
        Fragment host = getSupportFragmentManager().findFragmentById(getNavHostFragmentId());
        return ((NavHostFragment) host).getNavController();
    }

    /** Navigates to resId with args, remembering the request code of the caller. */
    public void navigate(int resId, Bundle args, int requestCode) {
        pendingRequestCode = requestCode;
        navHostController().navigate(resId, args);
    }

    public void navigate(int resId, int requestCode) {
        navigate(resId, null, requestCode);
    }

    /** Drops the pending request once a result-aware fragment is on top of the nav host again. */
    public static void handleBackStackChange(FragmentResultActivity activity) {
        if (activity.pendingRequestCode < 0) {
            return;
        }
        Fragment host = activity.getSupportFragmentManager().findFragmentById(activity.getNavHostFragmentId());
        if (host == null) {
            return;
        }
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        if (!fragments.isEmpty() && fragments.get(fragments.size() - 1) instanceof BundleFragment) {
            activity.pendingRequestCode = -1;
        }
    }
}

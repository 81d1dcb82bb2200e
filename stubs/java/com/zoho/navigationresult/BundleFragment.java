package com.zoho.navigationresult;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the navigation-result library's fragment base (no registry serves that library):
 * a fragment that can receive the result of a destination it navigated to with a request code.
 */
public class BundleFragment extends Fragment {

    /** Called with the request code given to navigate() and the result the destination set. */
    public void onFragmentResult(int requestCode, Bundle result) {
    }
}

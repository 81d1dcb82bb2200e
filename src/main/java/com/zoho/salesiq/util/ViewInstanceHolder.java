/*
 * Eagerly created singleton that holds one Fragment reference; setFragment overwrites it, and
 * getFragment returns the latest one or null before any call to setFragment.
 */
package com.zoho.salesiq.util;

import androidx.fragment.app.Fragment;

public class ViewInstanceHolder {
    private static ViewInstanceHolder viewInstanceHolder=new ViewInstanceHolder();
    private Fragment fragment;

    public static ViewInstanceHolder getInstance(){
        return viewInstanceHolder;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

/*
 * Declares callbacks to start a feature-discovery step at given coordinates and panel size, and to
 * clear one.
 */
package com.zoho.salesiq.util;

import androidx.fragment.app.Fragment;

public interface FragmentToActivityCommunication {

    void startFeatureDiscovery(int id, int x, int y, int panelWidth, int panelHeight,
                               Fragment frag, String tabId);

    void clearFeatureDiscovery(Fragment fragment, String actionTag);
}

/*
 * Hands the platform's request for extra accessibility data to the held provider, wrapping the raw
 * node info so the provider never sees the framework type.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegateWrapper extends NodeProviderBridge {
    public AccessibilityDelegateWrapper(p49 nodeProvider) {
        super(nodeProvider);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        provider.addExtraData(i, new NodeInfoWrapper(accessibilityNodeInfo), str, bundle);
    }
}

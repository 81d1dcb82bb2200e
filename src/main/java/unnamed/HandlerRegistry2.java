/*
 * Takes shallow copies of a FragmentLocationBinding's four maps, so later changes to the binding's
 * maps leave this registry unchanged.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry2 {
    public final HashMap firstMap;
    public final HashMap secondMap;
    public final HashMap thirdMap;
    public final HashMap fourthMap;

    public HandlerRegistry2(FragmentLocationBinding fragmentLocationBinding) {
        // Each cast needs a HashMap, and any other map type throws ClassCastException.
        this.firstMap = new HashMap((HashMap) fragmentLocationBinding.first);
        this.secondMap = new HashMap((HashMap) fragmentLocationBinding.second);
        this.thirdMap = new HashMap((HashMap) fragmentLocationBinding.third);
        this.fourthMap = new HashMap((HashMap) fragmentLocationBinding.fourth);
    }
}

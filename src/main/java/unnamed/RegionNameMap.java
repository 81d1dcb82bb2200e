/*
 * HashMap prefilled with six region codes mapped to display names; as a plain HashMap it stays
 * mutable.
 */
package unnamed;

import java.util.HashMap;

public class RegionNameMap extends HashMap<String, String> {
    public RegionNameMap() {
        put("APAC", "Asia Pacific");
        put("CANADA", "Canada");
        put("EMEA", "Europe, the Middle East and Africa");
        put("NA", "North America");
        put("SA", "South America");
        put("UK", "United Kingdom");
    }
}

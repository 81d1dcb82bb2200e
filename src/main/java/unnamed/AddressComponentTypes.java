/*
 * Collects address component type strings into five public lists, grouped as street, full address,
 * locality, city and region. The lists overlap, so one type string can belong to several groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helper class containing the address component types.
 */
public abstract class AddressComponentTypes {

    /**
     * Shares floor, street_number, street_address and route with fullAddressTypes; only room is
     * unique to this list.
     */
    public static final ArrayList streetAddressTypes = new ArrayList(
            Arrays.asList(
                    "room",
                    "floor",
                    "street_number",
                    "street_address",
                    "route"));

    /**
     * Each list is its own modifiable ArrayList copied from a fixed-size Arrays.asList view, so
     * entries can be added or removed, and any change is seen by every reader of the static field.
     */
    public static final ArrayList fullAddressTypes = new ArrayList(
            Arrays.asList(
                    "plus_code",
                    "floor",
                    "premise",
                    "subpremise",
                    "street_number",
                    "route",
                    "street_address",
                    "neighborhood"));

    /**
     * sublocality_level_1 also appears in cityTypes, so a component of that type matches both
     * groups.
     */
    public static final ArrayList localityAddressTypes = new ArrayList(
            Arrays.asList(
                    "landmark",
                    "political",
                    "administrative_area_level_4",
                    "administrative_area_level_5",
                    "administrative_area_level_6",
                    "administrative_area_level_7",
                    "sublocality_level_1",
                    "sublocality_level_2",
                    "sublocality_level_3",
                    "sublocality_level_4",
                    "sublocality_level_5"));

    public static final ArrayList cityTypes = new ArrayList(
            Arrays.asList(
                    "locality",
                    "sublocality_level_1"));

    /**
     * Levels 2 and 3 count as region, and levels 4 to 7 are in localityAddressTypes; level 1 is in
     * none of the lists.
     */
    public static final ArrayList regionTypes = new ArrayList(
            Arrays.asList(
                    "administrative_area_level_2",
                    "administrative_area_level_3"));
}

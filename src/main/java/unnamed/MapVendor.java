package unnamed;

/**
 * The map vendors whose own keys a client may hold; the value is what a request's map_vendor
 * carries. 1 is the own map (ZMapsListener: vendor 1 is zmaps_sdk, any other gmaps_sdk), so Google is
 * not 1; 2 and 3 follow in the order the code names the vendors.
 */
public enum MapVendor {
    GOOGLE(2),
    BAIDU(3);

    private final Integer value;

    MapVendor(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}

/*
 * Immutable value holding twelve client descriptors, one Integer and eleven Strings, any of which
 * may be null. The constructor sets every public final field and does no checking. equals,
 * hashCode and toString all cover the same twelve fields, so two instances built from equal
 * arguments behave as the same key in hash-based maps and sets.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfoBase {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Stores each argument as given. A null is accepted, and equals and hashCode treat it as a
     * value of its own.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so only another AndroidClientInfo can match. Each field must agree:
        // two nulls are equal, null against non-null is unequal, and otherwise the field's own
        // equals decides. The && chain stops at the first field that differs.
        if (o instanceof AndroidClientInfo) {
            AndroidClientInfo that = (AndroidClientInfo) o;
            return (this.sdkVersion == null ? that.sdkVersion == null : this.sdkVersion.equals(that.sdkVersion)) &&
                    (this.model == null ? that.model == null : this.model.equals(that.model)) &&
                    (this.hardware == null ? that.hardware == null : this.hardware.equals(that.hardware)) &&
                    (this.device == null ? that.device == null : this.device.equals(that.device)) &&
                    (this.product == null ? that.product == null : this.product.equals(that.product)) &&
                    (this.osBuild == null ? that.osBuild == null : this.osBuild.equals(that.osBuild)) &&
                    (this.manufacturer == null ? that.manufacturer == null : this.manufacturer.equals(that.manufacturer)) &&
                    (this.fingerprint == null ? that.fingerprint == null : this.fingerprint.equals(that.fingerprint)) &&
                    (this.locale == null ? that.locale == null : this.locale.equals(that.locale)) &&
                    (this.country == null ? that.country == null : this.country.equals(that.country)) &&
                    (this.mccMnc == null ? that.mccMnc == null : this.mccMnc.equals(that.mccMnc)) &&
                    (this.applicationBuild == null ? that.applicationBuild == null : this.applicationBuild.equals(that.applicationBuild));
        }
        return false;
    }

    @Override public String toString() {
        // Prints every field as name=value in declaration order; null fields appear as the text
        // null.
        return "AndroidClientInfo{"
                + "sdkVersion=" + sdkVersion + ", "
                + "model=" + model + ", "
                + "hardware=" + hardware + ", "
                + "device=" + device + ", "
                + "product=" + product + ", "
                + "osBuild=" + osBuild + ", "
                + "manufacturer=" + manufacturer + ", "
                + "fingerprint=" + fingerprint + ", "
                + "locale=" + locale + ", "
                + "country=" + country + ", "
                + "mccMnc=" + mccMnc + ", "
                + "applicationBuild=" + applicationBuild
                + "}";
    }

    @Override public int hashCode() {
        // Folds the fields in declaration order. Each step multiplies the running value by 1000003
        // and then XORs in the field's hash, using 0 for null. Because order matters, swapping two
        // field values usually changes the result. With every field null only the multiplications
        // run, so the result is 1000003 to the twelfth power wrapped to 32 bits. It uses the same
        // fields as equals, so equal objects hash equally.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (model == null) ? 0 : model.hashCode();
        h$ *= 1000003;
        h$ ^= (hardware == null) ? 0 : hardware.hashCode();
        h$ *= 1000003;
        h$ ^= (device == null) ? 0 : device.hashCode();
        h$ *= 1000003;
        h$ ^= (product == null) ? 0 : product.hashCode();
        h$ *= 1000003;
        h$ ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h$ *= 1000003;
        h$ ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h$ *= 1000003;
        h$ ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        h$ *= 1000003;
        h$ ^= (locale == null) ? 0 : locale.hashCode();
        h$ *= 1000003;
        h$ ^= (country == null) ? 0 : country.hashCode();
        h$ *= 1000003;
        h$ ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
        h$ *= 1000003;
        h$ ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
        return h$;
    }
}

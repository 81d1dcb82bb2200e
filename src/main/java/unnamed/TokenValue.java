/*
 * Parcelable pair of an enabled flag and a string, where the string must be non-null when enabled.
 * equals and hashCode both use the two fields. writeToParcel writes them as fields 1 and 2 inside
 * one header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TokenValue extends AbstractParcelable {
    public static final Parcelable.Creator<TokenValue> CREATOR = new TokenValueCreator(20);
    public final boolean enabled;
    public final String value;

    public TokenValue(boolean enabled, String value) {
        if (enabled) {
            // Only the enabled case is checked, so a disabled token may carry a null value.
            Logger5.checkNotNull(value);
        }
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenValue)) {
            return false;
        }
        TokenValue tokenValue = (TokenValue) obj;
        return this.enabled == tokenValue.enabled && CoroutineDelayHelper.areEqual(this.value, tokenValue.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled), this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.writeHeaderStart(parcel, 20293);
        ParcelWriter.writeFlaggedHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeStringField(parcel, 2, this.value);
        // Closes the block opened at headerStart, so writeHeaderStart and writeHeaderEnd must stay
        // paired around the field writes.
        ParcelWriter.writeHeaderEnd(parcel, headerStart);
    }
}

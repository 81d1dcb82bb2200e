/*
 * Parcelable record of a version code, flags, a count and an array of Scope. writeToParcel writes
 * the four values as numbered fields 1 to 4 inside a framed object. CREATOR is built once in the
 * static initializer.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopedParcel extends AbstractParcelable
{

	public static final Parcelable.Creator<ScopedParcel> CREATOR;
	
	public final int versionCode;
	
	public final int flags;
	
	public final int count;
	
	public final Scope[] scopes;

	public ScopedParcel(final int versionCode, final int flags, final int count, final Scope[] scopes) {
		super();
		this.versionCode = versionCode;
		this.flags = flags;
		this.count = count;
		this.scopes = scopes;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		// The value returned by writeHeaderStart is passed to writeHeaderEnd at the end, so these
		// two calls must stay paired around all field writes.
		final int beginObjectHeader = MiscUtilsKt.writeHeaderStart(parcel, 20293);
		// Each int field gets a header call, with its field id and 4, immediately before its
		// writeInt. The header and the value must stay adjacent and in this order.
		MiscUtilsKt.writeFlaggedHeader(parcel, 0B00000000000000000000000000000001, 0B00000000000000000000000000000100);
		parcel.writeInt(this.versionCode);
		MiscUtilsKt.writeFlaggedHeader(parcel, 0B00000000000000000000000000000010, 0B00000000000000000000000000000100);
		parcel.writeInt(this.flags);
		MiscUtilsKt.writeFlaggedHeader(parcel, 0B00000000000000000000000000000011, 0B00000000000000000000000000000100);
		parcel.writeInt(this.count);
		// Field 4 holds the scopes array, with the caller's parcelable flags n passed through.
		MiscUtilsKt.writeParcelableArrayField(parcel, 0B00000000000000000000000000000100, this.scopes, n);
		MiscUtilsKt.writeHeaderEnd(parcel, beginObjectHeader);
	}

	static {
		CREATOR = new ParcelableCreators(0B00000000000000000000000000001100);
	}
}

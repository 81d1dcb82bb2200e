package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CredentialInfo extends AbstractParcelable {
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new IndexedCreator(25);
    public final String id;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final Uri profilePictureUri;
    public final String idToken;
    public final String password;
    public final String phoneNumber;
    public final KeyCredential protocol;

    public CredentialInfo(String id, String displayName, String givenName, String familyName, Uri profilePictureUri, String idToken, String password, String phoneNumber, KeyCredential protocol) {
        CommonUtils3.checkNotNull(id);
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.idToken = idToken;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.protocol = protocol;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialInfo)) {
            return false;
        }
        CredentialInfo other = (CredentialInfo) obj;
        return AppGlobals2.equal(this.id, other.id) && AppGlobals2.equal(this.displayName, other.displayName) && AppGlobals2.equal(this.givenName, other.givenName) && AppGlobals2.equal(this.familyName, other.familyName) && AppGlobals2.equal(this.profilePictureUri, other.profilePictureUri) && AppGlobals2.equal(this.idToken, other.idToken) && AppGlobals2.equal(this.password, other.password) && AppGlobals2.equal(this.phoneNumber, other.phoneNumber) && AppGlobals2.equal(this.protocol, other.protocol);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.id, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.idToken, this.password, this.phoneNumber, this.protocol});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = MiscUtilsKt.writeHeaderStart(parcel, 20293);
        MiscUtilsKt.writeStringField(parcel, 1, this.id);
        MiscUtilsKt.writeStringField(parcel, 2, this.displayName);
        MiscUtilsKt.writeStringField(parcel, 3, this.givenName);
        MiscUtilsKt.writeStringField(parcel, 4, this.familyName);
        MiscUtilsKt.writeParcelableField(parcel, 5, this.profilePictureUri, i);
        MiscUtilsKt.writeStringField(parcel, 6, this.idToken);
        MiscUtilsKt.writeStringField(parcel, 7, this.password);
        MiscUtilsKt.writeStringField(parcel, 8, this.phoneNumber);
        MiscUtilsKt.writeParcelableField(parcel, 9, this.protocol, i);
        MiscUtilsKt.writeHeaderEnd(parcel, headerStart);
    }
}

/*
 * Binder-side stub for the support media controller callback interface. It registers itself under
 * the interface descriptor, checks that descriptor on incoming calls and reads each call's
 * arguments from the parcel. The callback reference starts empty and is final, so calls whose
 * handler only checks it return true. Codes 2 and 4 to 8 throw AssertionError, and unknown codes
 * go to the default Binder handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements MediaControllerCallback {
    /**
     * Holds no referent from construction, so the reference checks below find null.
     */
    public final WeakReference callbackRef = new WeakReference<>(null);

    public MediaControllerCallbackStub() {
        // attachInterface lets queryLocalInterface hand back this object to in-process callers
        // that ask for the same descriptor.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        // Any referent held here is not of the expected callback type.
        if (this.callbackRef.get() != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 are the user call range; for them the parcel must begin with this
        // interface's token, or enforceInterface throws SecurityException.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        }
        // Binder's interface-descriptor query code; the reply carries the descriptor so the caller
        // can confirm which interface it reached.
        if (code == 1598968902) {
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }
        switch (code) {
            case 1:
                parcel.readString();
                ComposeUtils2.readNullableParcelable(parcel, Bundle.CREATOR);
                if (this.callbackRef.get() != null) {
                    throw new ClassCastException();
                }
                break;
            case 2:
                // Codes 2 and 4 to 8 are not handled by this stub and end in AssertionError, after
                // reading any argument they have.
                throw new AssertionError();
            case 3:
                onPlaybackStateChanged((PlaybackStateCompat) ComposeUtils2.readNullableParcelable(parcel, PlaybackStateCompat.CREATOR));
                break;
            case 4:
                ComposeUtils2.readNullableParcelable(parcel, MediaMetadataCompat.CREATOR);
                throw new AssertionError();
            case 5:
                parcel.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR);
                throw new AssertionError();
            case 6:
                ComposeUtils2.readNullableParcelable(parcel, TextUtils.CHAR_SEQUENCE_CREATOR);
                throw new AssertionError();
            case 7:
                ComposeUtils2.readNullableParcelable(parcel, Bundle.CREATOR);
                throw new AssertionError();
            case 8:
                ComposeUtils2.readNullableParcelable(parcel, ParcelableVolumeInfo.CREATOR);
                throw new AssertionError();
            case 9:
                parcel.readInt();
                if (this.callbackRef.get() != null) {
                    throw new ClassCastException();
                }
                break;
            case 10:
                // Code 10 reads its int and returns true without checking the reference.
                parcel.readInt();
                break;
            case 11:
                parcel.readInt();
                if (this.callbackRef.get() != null) {
                    throw new ClassCastException();
                }
                break;
            case 12:
                parcel.readInt();
                if (this.callbackRef.get() != null) {
                    throw new ClassCastException();
                }
                break;
            case 13:
                if (this.callbackRef.get() != null) {
                    throw new ClassCastException();
                }
                break;
            default:
                // Unlisted codes, including user codes above 13 that already passed the interface
                // check, go to Binder's default handling, which returns false for codes it does
                // not know.
                return super.onTransact(code, parcel, reply, flags);
        }
        return true;
    }
}

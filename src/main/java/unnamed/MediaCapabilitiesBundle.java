/*
 * Puts a media-capabilities parcelable into the given bundle under the provider extra key. It is
 * built by applying video, audio, image and document formats and then supported types to a fresh
 * builder, innermost call first.
 */
package unnamed;

import android.os.Bundle;

public abstract class MediaCapabilitiesBundle {

    public static void putMediaCapabilities(Bundle bundle) {
        bundle.putParcelable("android.provider.extra.MEDIA_CAPABILITIES", MediaCapabilitiesBuilder.withSupportedTypes(MediaCapabilitiesBuilder.withDocumentFormats(MediaCapabilitiesBuilder.withImageFormats(MediaCapabilitiesBuilder.withAudioFormats(MediaCapabilitiesBuilder.withVideoFormats(MediaCapabilitiesBuilder.create()))))).build());
    }
}

/*
 * Static one-call wrappers around newer Android APIs: ImageDecoder allocator and memory policy,
 * BottomAppBar outline shadow colors, Person.Builder, and Slice building for credential
 * authentication actions. Each method makes one platform call with fixed arguments, and the two
 * hint checks test a slice item for a fixed hint string.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.Person;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.List;

public abstract class ApiCompatHelper {
    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE, so decoded bitmaps are software-backed.
        imageDecoder.setAllocator(1);
    }

    public static void clearOutlineAmbientShadowColor(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so the ambient shadow tint is removed; the spot shadow
        // below is handled the same way.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void clearOutlineSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
        imageDecoder.setAllocator(3);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void checkImageSource(Object obj) {
        // The cast is the only effect: an argument that is not an ImageDecoder.Source throws
        // ClassCastException.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static boolean hasTitleHint(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static Person.Builder newPersonBuilder() {
        return new Person.Builder();
    }

    public static Slice.Builder addAction(Slice.Builder builder, PendingIntent intent, Slice slice) {
        // The subtype argument is passed as null; addText below does the same.
        return builder.addAction(intent, slice, null);
    }

    public static SliceSpec newAuthenticationActionSpec() {
        return new SliceSpec("AuthenticationAction", 0);
    }

    public static void addText(Slice.Builder builder, CharSequence text, List hints) {
        builder.addText(text, null, hints);
    }

    public static boolean hasPendingIntentHint(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }
}

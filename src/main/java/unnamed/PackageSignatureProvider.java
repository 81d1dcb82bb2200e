/*
 * A PresenceModule that reads a package's signing signatures from PackageManager and hands its int
 * argument to the superclass.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureProvider extends PresenceModule {
    public PackageSignatureProvider(int i) {
        super(i);
    }

    @Override // unnamed.PresenceModule
    public final Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES; an unknown package name raises
        // NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
}

/*
 * Fallback dynamic range source that supports only the default range and exposes no camera
 * profiles. checkDynamicRange rejects any other range through an argument check. For the default
 * range it returns the one-element supported set.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.Set;

public final class DynamicRangeSupport implements DynamicRangeSource {
    public static final ConstantHolder INSTANCE_HOLDER = new ConstantHolder(new DynamicRangeSupport(), 13);
    public static final Set SUPPORTED_RANGES = Collections.singleton(DynamicRange.DEFAULT);

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return null;
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        return SUPPORTED_RANGES;
    }

    @Override
    public final Set checkDynamicRange(DynamicRange dynamicRange) {
        boolean z = DynamicRange.DEFAULT.equals(dynamicRange);
        // The message string is built before the check, even when the range is accepted.
        ComposeUtils.checkArgument("DynamicRange is not supported: " + dynamicRange, z);
        return SUPPORTED_RANGES;
    }
}

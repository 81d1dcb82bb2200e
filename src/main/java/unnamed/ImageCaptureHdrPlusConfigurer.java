/*
 * After the base unpacking, adds camera capture-request options for image capture configs. On
 * devices where ImageCapturePixelHDRPlusQuirk is registered, capture mode 0 turns zero-shutter-lag
 * on and mode 1 turns it off. The options are added even when empty. Other config types are
 * rejected with IllegalArgumentException, but only after the base class has run.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class ImageCaptureHdrPlusConfigurer extends CaptureOptionUnpacker {
    /**
     * A single shared instance created once in the static initializer.
     */
    public static final ImageCaptureHdrPlusConfigurer INSTANCE;

    static {
        new ConfigLambda(29);
        INSTANCE = new ImageCaptureHdrPlusConfigurer();
    }

    @Override
    public final void unpack(UseCaseSettings config, CaptureSettingsBuilder cacheManager) {
        super.unpack(config, cacheManager);
        if (config instanceof ImageCaptureFlashConfig) {
            ImageCaptureFlashConfig imageCaptureConfig = (ImageCaptureFlashConfig) config;
            MutableConfig mutableConfig = MutableConfig.create();
            NamedItem option = ImageCaptureFlashConfig.CAPTURE_MODE;
            // Without a capture mode option, the quirk is not consulted and an empty option set is
            // added.
            if (imageCaptureConfig.hasOption(option)) {
                int intValue = (Integer) Helpers.retrieve(imageCaptureConfig, option);
                // The registry returns null on devices without this quirk, which leaves
                // mutableConfig empty.
                ImageCapturePixelHDRPlusQuirk imageCapturePixelHDRPlusQuirk = (ImageCapturePixelHDRPlusQuirk) DeviceQuirkRegistry.QUIRKS.get(ImageCapturePixelHDRPlusQuirk.class);
                if (imageCapturePixelHDRPlusQuirk != null) {
                    // Capture mode 0 enables zero-shutter-lag, mode 1 disables it.
                    if (intValue == 0) {
                        mutableConfig.insert(RequestOptionConfig.optionFor(CaptureRequest.CONTROL_ENABLE_ZSL), Boolean.TRUE);
                    } else if (intValue == 1) {
                        mutableConfig.insert(RequestOptionConfig.optionFor(CaptureRequest.CONTROL_ENABLE_ZSL), Boolean.FALSE);
                    }
                }
            }
            // Runs for every image-capture config, even when no ZSL option was inserted.
            cacheManager.addOptions(new RequestOptionConfig(OptionBundles.from(mutableConfig), 21));
            return;
        }
        // super.unpack has already applied its options before this is thrown.
        throw new IllegalArgumentException("config is not ImageCaptureConfig");
    }
}

/*
 * Wraps a platform OutputConfiguration in an OutputConfigurationParams held as impl. Surface calls
 * go to the platform object, while the physical camera id and the stream use case are kept on the
 * params holder.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public class Camera2OutputSurface extends OutputConfigurationImpl {
    /**
     * Accepts any object as impl; the methods below cast it to OutputConfigurationParams, so it
     * must be one.
     */
    public Camera2OutputSurface(Object impl) {
        super(impl);
    }

    /**
     * Builds a new OutputConfiguration for the surface group and surface, so impl is always an
     * OutputConfigurationParams on this path.
     */
    public Camera2OutputSurface(int surfaceGroupId, Surface surface) {
        super(new OutputConfigurationParams(new OutputConfiguration(surfaceGroupId, surface)));
    }

    @Override
    public final void addSurface(Surface surface) {
        ((OutputConfiguration)this.getOutputConfiguration()).addSurface(surface);
    }

    @Override
    public final void enableSurfaceSharing() {
        ((OutputConfiguration)this.getOutputConfiguration()).enableSurfaceSharing();
    }

    @Override
    public Object getOutputConfiguration() {
        Object impl = this.impl;
        // addSurface and enableSurfaceSharing reach the platform object only through this check
        // and cast.
        ComposeUtils.requireTrue(impl instanceof OutputConfigurationParams);
        return ((OutputConfigurationParams) impl).outputConfiguration;
    }

    @Override
    public String getPhysicalCameraId() {
        // The stream use case and camera id accessors cast impl directly, without the requireTrue
        // check used by getOutputConfiguration.
        return ((OutputConfigurationParams) this.impl).physicalCameraId;
    }

    @Override
    public final boolean isSurfaceSharingEnabled() {
        // Always throws AssertionError; by its message, sharing state is not meant to be queried
        // on API 26 and above.
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((OutputConfigurationParams) this.impl).streamUseCase = streamUseCase;
    }

    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfigurationParams) this.impl).physicalCameraId = physicalCameraId;
    }
}

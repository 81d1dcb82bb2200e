/*
 * Stand-in for the phone's camera device (none can be had under Robolectric, and CameraX's own test camera,
 * camera-testing, is not served): a CameraX configuration whose camera factory holds one plain back camera.
 * Use cases bind to it as to a camera2 camera; a still capture answers with the frame the run gives (a Bitmap,
 * sent as a JPEG through the ImageCapture's image reader), so ImageCapture.takePicture writes that frame. It
 * streams nothing (preview and video get no frames), and has no zoom, focus, torch or exposure controls.
 * A run installs it with ProcessCameraProvider.configureInstance(CameraStandIn.config(frame)) before the camera
 * screen opens; the app's code is unchanged.
 */
package androidx.camera.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ForwardingCameraControl;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CameraStandIn {

    private static final String CAMERA_ID = "0";

    private final Bitmap frame;
    private final Size size;
    private final Camera camera = new Camera();
    /** The image reader of the bound ImageCapture, where a still capture's frame goes. */
    private volatile FrameReader reader;

    private CameraStandIn(Bitmap frame) {
        this.frame = frame;
        this.size = new Size(frame.getWidth(), frame.getHeight());
    }

    /** A CameraX configuration with one back camera whose still captures are the given frame. */
    public static CameraXConfig config(Bitmap frame) {
        CameraStandIn device = new CameraStandIn(frame);
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, limiter, retryTimeout, cameraXConfig,
                        streamSpecsCalculator) -> device.new Factory())
                .setDeviceSurfaceManagerProvider((context, cameraManager, cameraIds) -> device.new SurfaceManager())
                .setUseCaseConfigFactoryProvider(device::useCaseConfigFactory)
                .build();
    }

    /** camera2's defaults (the option unpackers), with ImageCapture reading the stand-in's frames. */
    private UseCaseConfigFactory useCaseConfigFactory(Context context) {
        UseCaseConfigFactory camera2 = new Camera2UseCaseConfigFactory(context);
        return (captureType, captureMode) -> {
            MutableOptionsBundle config = MutableOptionsBundle.from(camera2.getConfig(captureType, captureMode));
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                config.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        (width, height, format, maxImages, usage) -> reader = new FrameReader(width, height, format, maxImages));
            }
            return config;
        };
    }

    private byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private final class Factory implements CameraFactory {
        private final Coordinator coordinator = new Coordinator();

        @Override
        public CameraInternal getCamera(String cameraId) {
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return Collections.singleton(CAMERA_ID);
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Gives null here, whereas CameraX's camera2 factory returns the camera manager it
            // wraps.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(CAMERA_ID)));
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** Every use case gets the frame's size. */
    private final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            // Every surface is put in the PREVIEW size class whatever size and format are asked
            // for, where camera2 derives the class from the requested size.
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> existingSurfaces,
                Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap, boolean isPreviewStabilizationOn,
                boolean hasVideoCapture, boolean isFeatureComboInvocation, boolean findMaxSupportedFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (UseCaseConfig<?> config : newUseCaseConfigsSupportedSizeMap.keySet()) {
                // Each new use case gets the frame's size and SDR, and its list of supported sizes
                // is ignored, where camera2 chooses a size from that list.
                specs.put(config, StreamSpec.builder(size).setDynamicRange(DynamicRange.SDR).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    private static final class Coordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_SINGLE;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return Collections.emptyList();
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            mode = cameraOperatingMode;
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    private final class Camera implements CameraInternal {
        private final LiveDataObservable<State> state = new LiveDataObservable<>();
        private final Info info = new Info();
        private final Control control = new Control();
        private final Set<UseCase> inSession = new HashSet<>();

        Camera() {
            state.postValue(State.CLOSED);
        }

        @Override
        public void open() {
            state.postValue(State.OPEN);
            info.cameraState.postValue(CameraState.create(CameraState.Type.OPEN));
        }

        @Override
        public void close() {
            state.postValue(State.CLOSED);
            info.cameraState.postValue(CameraState.create(CameraState.Type.CLOSED));
        }

        @Override
        public ListenableFuture<Void> release() {
            close();
            state.postValue(State.RELEASED);
            return Futures.immediateFuture(null);
        }

        @Override
        public Observable<State> getCameraState() {
            return state;
        }

        @Override
        public void attachUseCases(Collection<UseCase> useCases) {
            for (UseCase useCase : useCases) {
                if (inSession.add(useCase)) {
                    useCase.onSessionStart();
                    useCase.onCameraControlReady();
                }
            }
            // Opens the camera in the same call that attaches the use cases, with no device to
            // wait for, where camera2 opens its device asynchronously.
            open();
        }

        @Override
        public void detachUseCases(Collection<UseCase> useCases) {
            for (UseCase useCase : useCases) {
                if (inSession.remove(useCase)) useCase.onSessionStop();
            }
        }

        @Override
        public CameraControlInternal getCameraControlInternal() {
            return control;
        }

        @Override
        public CameraInfoInternal getCameraInfoInternal() {
            return info;
        }

        /**
         * The active, inactive, updated and reset notices are ignored here, so no capture session
         * is built or changed, unlike camera2, which reconfigures its session on them.
         */
        @Override
        public void onUseCaseActive(UseCase useCase) {
        }

        @Override
        public void onUseCaseInactive(UseCase useCase) {
        }

        @Override
        public void onUseCaseUpdated(UseCase useCase) {
        }

        @Override
        public void onUseCaseReset(UseCase useCase) {
        }
    }

    /** No controls of its own; a still capture sends the frame to the ImageCapture's reader. */
    private final class Control extends ForwardingCameraControl {
        Control() {
            // Zoom, focus, torch and exposure calls fall through to CameraControlInternal's
            // default empty instance, which answers them without doing anything.
            super(CameraControlInternal.DEFAULT_EMPTY_INSTANCE);
        }

        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs,
                int captureMode, int flashType) {
            FrameReader target = reader;
            if (target == null) {
                return Futures.immediateFailedFuture(new IllegalStateException("No ImageCapture bound"));
            }
            for (CaptureConfig config : captureConfigs) {
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    // Only onCaptureStarted is sent; no callback ever hears onCaptureCompleted or
                    // onCaptureFailed, as it would from a camera2 camera.
                    callback.onCaptureStarted(config.getId());
                }
                // Each request gets a fresh JPEG of the frame at quality 100 put straight into the
                // reader; the config's target surfaces, capture mode and flash type are not used.
                target.deliver(jpeg());
            }
            // Completes at once with one null entry per request.
            return Futures.immediateFuture(Arrays.asList(new Void[captureConfigs.size()]));
        }
    }

    private final class Info implements CameraInfoInternal {
        final MutableLiveData<CameraState> cameraState =
                new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));

        @Override
        public String getCameraId() {
            return CAMERA_ID;
        }

        @Override
        public int getLensFacing() {
            return CameraSelector.LENS_FACING_BACK;
        }

        @Override
        public Object getCameraCharacteristics() {
            // Null here, whereas camera2 gives the device's CameraCharacteristics.
            return null;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        @Override
        public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(new ArrayList<>());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return new HashSet<>(Arrays.asList(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888));
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            return Collections.singletonList(size);
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Collections.emptySet();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @Override
        public Rect getSensorRect() {
            return new Rect(0, 0, size.getWidth(), size.getHeight());
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            // A new LiveData is made on each call, always OFF, so an observer of one never sees a
            // change.
            return new MutableLiveData<>(TorchState.OFF);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            // Fixed at zoom ratio 1 with no zoom range, and a new LiveData on each call.
            return new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));
        }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return 0;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                @Override
                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public String getImplementationType() {
            return IMPLEMENTATION_TYPE_FAKE;
        }
    }

    /** ImageCapture's image reader: holds the JPEG frames the camera sends it. */
    private static final class FrameReader implements ImageReaderProxy {
        private final int width;
        private final int height;
        private final int format;
        private final int maxImages;
        /**
         * Nothing writes to this surface; frames reach the queue only through deliver.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));
        private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
        private OnImageAvailableListener listener;
        private Executor executor;

        FrameReader(int width, int height, int format, int maxImages) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.maxImages = maxImages;
        }

        synchronized void deliver(byte[] jpeg) {
            // The queue has no bound and maxImages is only reported, not enforced.
            images.add(new Frame(width, height, jpeg));
            OnImageAvailableListener l = listener;
            if (l != null) executor.execute(() -> l.onImageAvailable(this));
        }

        @Override
        public synchronized ImageProxy acquireLatestImage() {
            ImageProxy latest = images.pollLast();
            images.clear();
            return latest;
        }

        @Override
        public synchronized ImageProxy acquireNextImage() {
            return images.pollFirst();
        }

        @Override
        public synchronized void close() {
            images.clear();
            surface.release();
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getImageFormat() {
            return format;
        }

        @Override
        public int getMaxImages() {
            return maxImages;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }

        @Override
        public synchronized void clearOnImageAvailableListener() {
            listener = null;
        }
    }

    /** One captured JPEG frame. */
    private static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final ByteBuffer jpeg;
        private final long timestamp = System.nanoTime();
        private Rect cropRect;

        Frame(int width, int height, byte[] jpeg) {
            this.width = width;
            this.height = height;
            this.jpeg = ByteBuffer.wrap(jpeg);
            this.cropRect = new Rect(0, 0, width, height);
        }

        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return jpeg;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    // Rotation is always 0 and no EXIF data is added.
                    return 0;
                }

                @Override
                public void populateExifData(ExifData.Builder exifBuilder) {
                }
            };
        }

        @Override
        public Image getImage() {
            // Gives null, whereas a camera ImageProxy wraps an android.media.Image.
            return null;
        }
    }
}

package unnamed;

import android.os.Looper;

/** Manages a DRM session. */
public interface DrmSessionManager {

  ApiModule DUMMY = new ApiModule(15);

  /** Releases any resources associated with this instance. */
  void release();

  int getCryptoType(ParcelableItem mediaItem);

  void prepare();

  DelegatingCallbacks preacquireSession(
      Looper playbackLooper, ColorAttribute playerId, ParcelableItem mediaItem);

  MultiTypeHandler acquireSession(
      Looper playbackLooper, ColorAttribute playerId, ParcelableItem mediaItem);
}

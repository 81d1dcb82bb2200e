package unnamed;

import android.os.Bundle;

/**
 * Receives bundle data, result info and integer status changes.
 */
public interface StateCallbacks {
    void onBundle(Bundle bundle);

    void onResult(ResultInfo result);

    void onStatusChanged(int status);
}

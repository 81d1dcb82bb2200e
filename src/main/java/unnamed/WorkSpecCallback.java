/*
 * A single-method callback that receives a WorkSpec and a WorkTracker together.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecCallback {
    void onWorkSpec(WorkSpec workSpec, WorkTracker workTracker);
}

/*
 * Callback that is given a Play services Task once it completes.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener {
   void onComplete(Task task);
}

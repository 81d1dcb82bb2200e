package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class NullWorkerFactory extends WorkerFactoryBase {
    @Override
    public final WorkerHandle createWorker(Context context, String str, WorkerParameters workerParameters) {
        return null;
    }
}

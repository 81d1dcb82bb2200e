/*
 * Execution listener that does not act inline. When a unit of work finishes, it passes a
 * DispatchRunnable3, built from the schedulers, the work id, the processor and the database, to
 * its executor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkFinishedListener implements ExecutionListener {

	public final WorkDatabase mWorkDatabase;

	public final WorkProcessor mProcessor;

	public final List mSchedulers;

	public final Executor mExecutor;

	public WorkFinishedListener(final SerialTaskExecutor tvd, final List mSchedulers, final WorkProcessor mProcessor, final WorkDatabase mWorkDatabase) {
		super();
		this.mExecutor = tvd;
		this.mSchedulers = mSchedulers;
		this.mProcessor = mProcessor;
		this.mWorkDatabase = mWorkDatabase;
	}

	@Override
	public final void onExecutionFinished(final WorkGenerationalId workGenerationalId, final boolean b) {
		// The boolean result is not passed on; only the id and the shared collaborators reach the
		// runnable.
		this.mExecutor.execute(new DispatchRunnable3(this.mSchedulers, workGenerationalId, this.mProcessor, this.mWorkDatabase, 10));
	}
}

/*
 * Runnable that calls target.a() when variant is 0 and target.b() for every other variant.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
	public final int variant;
	public final gm4 target;

	public CallbackRunnable(gm4 target, int variant) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.variant) {
			case 0:
				this.target.a();
				return;
			default:
				this.target.b();
				return;
		}
	}
}

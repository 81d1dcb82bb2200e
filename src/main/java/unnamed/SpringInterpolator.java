/*
 * A damped mass-spring simulation. getInterpolation integrates position and velocity from lastTime
 * to the requested time and optionally reflects the position at 0 and 1. It snaps to
 * targetPosition once isFinished finds the spring's energy amplitude within threshold. State
 * carries over between calls, so a time at or before lastTime only updates lastTime.
 */
package unnamed;

public final class SpringInterpolator implements ProgressInterpolator {
	public double damping;
	public double stiffness;
	public double targetPosition;
	public float lastTime;
	public float position;
	public float velocity;
	public float mass;
	public float threshold;
	// Bit 1 bounces off 0, bit 2 bounces off 1.
	public int boundaryMode;

	@Override
	public final float getProgress() {
		// Always 0; the position is returned by getInterpolation instead.
		return 0.0F;
	}

	@Override
	public final boolean isFinished() {
		double displacement = this.position - this.targetPosition;
		double springStiffness = this.stiffness;
		double currentVelocity = this.velocity;
		// sqrt((k·d² + m·v²)/k) is the displacement holding the same total energy; for k=100,
		// d=0.1, v=0, m=1 it is 0.1.
		return Math.sqrt((springStiffness * displacement * displacement + currentVelocity * currentVelocity * this.mass) / springStiffness) <= this.threshold;
	}

	// Advances the spring to the given time in small midpoint steps.
	@Override
	public final float getInterpolation(float time) {
		double elapsed = time - this.lastTime;
		if (!(elapsed <= 0.0)) {
			double k = this.stiffness;
			double c = this.damping;
			// For k=100 and m=1 (sqrt(k/m)=10) with elapsed 0.1, steps = (int)(9/4 + 1) = 3.
			int steps = (int)(9.0 / (Math.sqrt(k / this.mass) * elapsed * 4.0) + 1.0);
			double dt = elapsed / steps;
			for (int step = 0; step < steps; step++) {
				float x = this.position;
				double pos = x;
				double target = this.targetPosition;
				float v = this.velocity;
				double vel = v;
				double m = this.mass;
				// The velocity is estimated half a step ahead from spring force minus damping,
				// divided by mass.
				double midVelocity = (-k * (pos - target) - c * vel) / m * dt / 2.0 + vel;
				double deltaVelocity = (-(dt * midVelocity / 2.0 + pos - target) * k - midVelocity * c) / m * dt;
				float newVelocity = this.velocity = v + (float)deltaVelocity;
				// The position advances by the average of the old velocity and the new velocity.
				float newPosition = x + (float)((deltaVelocity / 2.0 + vel) * dt);
				this.position = newPosition;
				int flags = this.boundaryMode;
				if (flags > 0) {
					if (newPosition < 0.0F && (flags & 1) == 1) {
						// Mirrors the position across 0 and reverses the velocity, so -0.1 becomes
						// 0.1.
						this.position = -newPosition;
						this.velocity = -newVelocity;
					}

					float current = this.position;
					if (current > 1.0F && (flags & 2) == 2) {
						// Mirrors the position across 1, so 1.2 becomes 0.8.
						this.position = 2.0F - current;
						this.velocity = -this.velocity;
					}
				}
			}
		}

		this.lastTime = time;
		if (isFinished()) {
			this.position = (float)this.targetPosition;
		}

		return this.position;
	}
}

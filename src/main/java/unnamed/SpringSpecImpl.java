/*
 * Spring-based animation spec. Position and velocity at a given play time come from a
 * DampedSpringSolver, and the total duration is estimated from the closed-form spring equation.
 * The constructor sets the solver's damping ratio and natural frequency, which is the square root
 * of stiffness. getValueFromNanos and getVelocityFromNanos write the target into that one shared
 * solver before each solve, so calls on the same instance share mutable state. getDurationNanos
 * reads the same solver settings to find when the scaled displacement reaches a threshold of 1.
 */
package unnamed;

public final class SpringSpecImpl implements SpringSpec {
    /**
     * Holds the target, damping ratio and natural frequency. The frequency squared is the
     * stiffness that getDurationNanos uses.
     */
    public final DampedSpringSolver springState;
    public final float mass;

    /**
     * Example: dampingRatio 1 and stiffness 100 give naturalFrequency 10. A negative damping ratio
     * is passed to Preconditions.require before it is stored.
     */
    public SpringSpecImpl(float dampingRatio, float stiffness, float mass) {
        float mass2 = mass;
        this.mass = mass2;
        DampedSpringSolver damper = new DampedSpringSolver();
        damper.target = 1.0f;
        damper.naturalFrequency = Math.sqrt(50.0d);
        damper.dampingRatio = 1.0f;
        if (dampingRatio < 0.0f) {
            Preconditions.require("Damping ratio must be non-negative");
        }
        damper.dampingRatio = dampingRatio;
        if (((float) (damper.naturalFrequency * damper.naturalFrequency)) <= 0.0f) {
            Preconditions.require("Spring stiffness constant must be positive.");
        }
        damper.naturalFrequency = Math.sqrt((double) stiffness);
        this.springState = damper;
    }

    @Override
    public final TimelineBase createAnimation(LayoutContext layoutContext) {
        return new StateHolder6(this);
    }

    @Override
    public final float getVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0.0f;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        this.springState.target = targetValue;
        // solveStateAt packs two floats into one long. The high 32 bits hold the position, taken
        // here, and the low 32 bits hold the velocity. Nanoseconds are truncated to whole
        // milliseconds, so 1,999,999 ns is solved at 1 ms.
        return Float.intBitsToFloat((int) (this.springState.solveStateAt(initialValue, initialVelocity, playTimeMillis) >> 32));
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        this.springState.target = targetValue;
        // Same solve as above; the mask keeps the low 32 bits, which hold the velocity.
        return Float.intBitsToFloat((int) (this.springState.solveStateAt(initialValue, initialVelocity, playTimeMillis) & 4294967295L));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        DampedSpringSolver springState2 = this.springState;
        double naturalFrequency = springState2.naturalFrequency;
        float stiffness = (float) (naturalFrequency * naturalFrequency);
        float dampingRatio = springState2.dampingRatio;
        float mass2 = this.mass;
        // Displacement and velocity are divided by mass, so the threshold of 1 used below is
        // measured in these scaled units. A mass of 0 would give infinite or NaN values.
        float initialDisplacement = (initialValue - targetValue) / mass2;
        float normalizedInitialVelocity = initialVelocity / mass2;
        long targetPlayTimeMs;
        if (dampingRatio == 0.0f) {
            // Without damping the spring never settles. This is the largest millisecond count
            // whose product with 1000000 at the end still fits in a long.
            targetPlayTimeMs = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double dampingTerm = dampingRatio;
            double v0 = normalizedInitialVelocity;
            double x0 = initialDisplacement;
            double delta = 1.0f;
            // r1 and r2 are the roots of s² + c·s + k = 0, where c = 2·ratio·√k. With ratio 1 and
            // stiffness 100, c = 20 and the discriminant is 400 − 400 = 0, the critically damped
            // case with r1 = r2 = −10. With ratio 0.5, c = 10 and the discriminant is −300, so r1
            // = −5 and imaginaryPart ≈ 8.66.
            double dampingCoefficient = dampingTerm * 2.0d * Math.sqrt(stiffnessValue);
            double discriminant = dampingCoefficient * dampingCoefficient - stiffnessValue * 4.0d;
            double sqrtDiscriminant;
            if (discriminant < 0.0d) {
                sqrtDiscriminant = 0.0d;
            } else {
                sqrtDiscriminant = Math.sqrt(discriminant);
            }
            double imaginarySqrt = discriminant < 0.0d ? Math.sqrt(Math.abs(discriminant)) : 0.0d;
            double negativeDamping = -dampingCoefficient;
            double r1 = (negativeDamping + sqrtDiscriminant) * 0.5d;
            double imaginaryPart = imaginarySqrt * 0.5d;
            double r2 = (negativeDamping - sqrtDiscriminant) * 0.5d;
            // A spring already at rest on its target needs zero time.
            if (x0 == 0.0d && v0 == 0.0d) {
                targetPlayTimeMs = 0L;
            } else {
                // The motion is symmetric, so a negative start is mirrored. Working with |x0|
                // means the velocity's sign must flip as well.
                if (x0 < 0.0d) {
                    v0 = -v0;
                }
                double absX0 = Math.abs(x0);
                double diff = Double.MAX_VALUE;
                double t;
                if (dampingTerm > 1.0d) {
                    // Overdamped
                    double rootSpread = r1 - r2;
                    // Position is x(t) = c1·e^(r1 t) + c2·e^(r2 t) with c1 + c2 = |x0|. The first
                    // guess is the later of the times at which each term alone shrinks to delta. A
                    // guess that is not finite is ignored.
                    double c2 = (r1 * absX0 - v0) / rootSpread;
                    double c1 = absX0 - c2;
                    t = Math.log(Math.abs(delta / c1)) / r1;
                    double t2 = Math.log(Math.abs(delta / c2)) / r2;
                    // Bit test for a finite value
                    if ((Double.doubleToRawLongBits(t) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & Long.MAX_VALUE) < 9218868437227405312L) {
                            t = Math.max(t, t2);
                        }
                    } else {
                        t = t2;
                    }
                    double c1r1 = c1 * r1;
                    // This is the time at which the velocity c1·r1·e^(r1 t) + c2·r2·e^(r2 t) is
                    // zero, the turning point of x(t). NaN or a value of 0 or less means there is
                    // no turning point after the start.
                    double tInflection = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0d)) {
                        if (tInflection > 0.0d) {
                            double inflectionTerm = Math.exp(r1 * tInflection) * c1;
                            // If x at the turning point stays above −delta, the crossing sought is
                            // the one at +delta, so delta's sign flips.
                            if (-(Math.exp(tInflection * r2) * c2 + inflectionTerm) < delta) {
                                delta = -delta;
                                t = c2 > 0.0d && c1 < 0.0d ? 0.0d : t;
                            } else {
                                // The motion overshoots past −delta, so Newton starts from the
                                // inflection time, where c1·r1²·e^(r1 t) + c2·r2²·e^(r2 t) = 0.
                                t = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootSpread;
                            }
                        } else {
                            t = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootSpread;
                        }
                    } else {
                        // With no turning point after the start, the crossing sought is the one at
                        // +delta.
                        delta = -delta;
                    }
                    double velocityTerm = Math.exp(r1 * t) * c1r1;
                    double c2r2 = c2 * r2;
                    // Newton divides by the velocity, so it is skipped when the velocity at the
                    // guess is below 1e-4.
                    if (!(Math.abs(Math.exp(r2 * t) * c2r2 + velocityTerm) < 1.0E-4d)) {
                        int iters = 0;
                        // Newton iteration towards the threshold crossing
                        while (diff > 0.001d && iters < 100) {
                            iters++;
                            double r1t = r1 * t;
                            double firstTerm = Math.exp(r1t) * c1;
                            double r2t = r2 * t;
                            // Each step solves x(t) + delta = 0 with x′(t) as the derivative.
                            // Delta 1 seeks x = −1 and delta −1 seeks x = 1. It stops once a step
                            // moves t by 0.001 s or less, or after 100 steps.
                            double position = Math.exp(r2t) * c2 + firstTerm + delta;
                            double firstVelocity = Math.exp(r1t) * c1r1;
                            double nextT = t - position / (Math.exp(r2t) * c2r2 + firstVelocity);
                            diff = Math.abs(t - nextT);
                            t = nextT;
                        }
                    }
                } else if (dampingTerm < 1.0d) {
                    // Underdamped
                    double c2 = (v0 - r1 * absX0) / imaginaryPart;
                    // The time at which the oscillation's envelope √(c2² + x0²)·e^(r1 t) falls to
                    // delta. Example: ratio 0.5, stiffness 100, x0 100 and v0 0 give c2 ≈ 500 /
                    // 8.66 ≈ 57.7, a starting envelope of ≈ 115.5, and t = ln(1/115.5) / −5 ≈ 0.95
                    // s.
                    t = Math.log(delta / Math.sqrt(c2 * c2 + absX0 * absX0)) / r1;
                } else {
                    // Critically damped
                    double r1x0 = r1 * absX0;
                    // Position is x(t) = (|x0| + c2·t)·e^(r1 t). The first guess uses the |x0|
                    // term alone; the second solves c2·t·e^(r1 t) = delta.
                    double c2 = v0 - r1x0;
                    t = Math.log(Math.abs(delta / absX0)) / r1;
                    double logValue = Math.log(Math.abs(delta / c2));
                    double logC2 = logValue;
                    for (int iter = 0; iter < 6; iter++) {
                        // Six fixed-point steps on r1·t = ln|delta/c2| − ln|t|.
                        logValue = logC2 - Math.log(Math.abs(logValue / r1));
                    }
                    double t2 = logValue / r1;
                    // Bit test for a finite value
                    if ((Double.doubleToRawLongBits(t) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & Long.MAX_VALUE) < 9218868437227405312L) {
                            t = Math.max(t, t2);
                        }
                    } else {
                        t = t2;
                    }
                    // The time at which the velocity e^(r1 t)·(c2 + r1·(|x0| + c2·t)) is zero, the
                    // turning point of x(t).
                    double tInflection = -(r1x0 + c2) / (r1 * c2);
                    double r1tInflection = r1 * tInflection;
                    double displacementTerm = Math.exp(r1tInflection) * absX0;
                    double inflectionPosition = Math.exp(r1tInflection) * (c2 * tInflection) + displacementTerm;
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0d)) {
                        if (!(tInflection > 0.0d) || !(-inflectionPosition < delta)) {
                            // The motion passes −delta, so Newton starts from the inflection time
                            // −2/r1 − |x0|/c2, where the second derivative is zero.
                            t = -(2.0d / r1) - absX0 / c2;
                        } else {
                            // The turning point stays above −delta, so the +delta crossing is
                            // sought, starting from t = 0 when the start moves toward the target.
                            if (c2 < 0.0d && absX0 > 0.0d) {
                                t = 0.0d;
                            }
                            delta = -delta;
                        }
                    } else {
                        delta = -delta;
                    }
                    int iters = 0;
                    // Newton iteration towards the threshold crossing
                    while (diff > 0.001d && iters < 100) {
                        iters++;
                        double r1t = r1 * t;
                        double nextT = t
                                - (Math.exp(r1t) * (c2 * t + absX0) + delta) / (Math.exp(r1t) * ((1 + r1t) * c2 + r1x0));
                        diff = Math.abs(t - nextT);
                        t = nextT;
                    }
                }
                // Seconds are truncated to whole milliseconds. For example, 0.95 s becomes 950 ms
                // and is returned as 950,000,000 ns.
                targetPlayTimeMs = (long) (t * 1000.0d);
            }
        }
        return targetPlayTimeMs * 1000000L;
    }
}

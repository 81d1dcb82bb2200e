/*
 * Advances a damped spring toward finalPosition over an elapsed time using the closed-form
 * solution rather than small steps. It works on the displacement from finalPosition and picks the
 * overdamped, underdamped or critically damped formula from dampingRatio. It adds finalPosition
 * back at the end. Because time is converted to seconds, naturalFreq acts as a per-second rate.
 */
package unnamed;

public final class DampedSpringSolver {
   public float finalPosition;
   public double naturalFreq;
   public float dampingRatio;

   // Returns the new position in the high 32 bits and the new velocity in the low 32 bits.
   public final long update(float position, float velocity, long elapsedMillis) {
      // All three formulas solve for displacement, so finalPosition is the rest point at 0.
      float displacement = position - finalPosition;
      // Milliseconds to seconds: 16 ms gives 0.016.
      double time = elapsedMillis / 1000.0;
      float dampingRatio = this.dampingRatio;
      double dampingSquared = (double) dampingRatio * dampingRatio;
      double naturalFreq = this.naturalFreq;
      // The exponential decay rate shared by all three cases; ratio 0.5 and naturalFreq 10 give
      // -5.
      double decay = -dampingRatio * naturalFreq;
      double newPosition;
      double velocityA;
      double velocityB;
      double newVelocity;
      // Only exactly 1.0 reaches the critically damped branch; any ratio below 1, including 0,
      // takes the underdamped branch.
      if (dampingRatio > 1.0F) {
         // overdamped
         double root = Math.sqrt(dampingSquared - 1) * naturalFreq;
         double gammaPlus = decay + root;
         double gammaMinus = decay - root;
         double start = displacement;
         // Fitted to the start state: coeffA + coeffB equals the start displacement, and coeffA *
         // gammaMinus + coeffB * gammaPlus equals the start velocity.
         double coeffB = (gammaMinus * start - velocity) / (gammaMinus - gammaPlus);
         double coeffA = start - coeffB;
         double minusArg = gammaMinus * time;
         double termA = Math.exp(minusArg) * coeffA;
         double plusArg = time * gammaPlus;
         newPosition = Math.exp(plusArg) * coeffB + termA;
         velocityA = Math.exp(minusArg) * (coeffA * gammaMinus);
         velocityB = Math.exp(plusArg) * (coeffB * gammaPlus);
         newVelocity = velocityB + velocityA;
      } else if (dampingRatio != 1.0F) {
         // underdamped
         double one = 1;
         // Ratio 0.5 and naturalFreq 10 give sqrt(0.75) * 10, about 8.66.
         double dampedFreq = Math.sqrt(one - dampingSquared) * naturalFreq;
         double start = displacement;
         // Chosen so the position's derivative at time 0 equals velocity: dampedFreq * sinCoeff +
         // decay * start = velocity.
         double sinCoeff = (-decay * start + velocity) * (one / dampedFreq);
         double angle = dampedFreq * time;
         double decayArg = time * decay;
         double exp = Math.exp(decayArg);
         double cosTerm = Math.cos(angle) * start;
         newPosition = (Math.sin(angle) * sinCoeff + cosTerm) * exp;
         double exp1 = Math.exp(decayArg);
         double sinTerm = Math.sin(angle) * (-dampedFreq * start);
         // Product rule: the bracket is the oscillation's derivative, and decay * newPosition adds
         // the derivative of the exponential factor, since newPosition does not yet include
         // finalPosition.
         newVelocity = (Math.cos(angle) * (dampedFreq * sinCoeff) + sinTerm) * exp1 + decay * newPosition;
      } else {
         // critically damped
         double start = displacement;
         // Position is (start + coeff * t) * e^(-naturalFreq * t); coeff makes the starting slope
         // -naturalFreq * start + coeff equal velocity.
         double coeff = naturalFreq * start + velocity;
         double decayArg = -naturalFreq * time;
         double factor = time * coeff + start;
         newPosition = Math.exp(decayArg) * factor;
         velocityA = Math.exp(decayArg) * factor * -this.naturalFreq;
         velocityB = Math.exp(decayArg) * coeff;
         newVelocity = velocityB + velocityA;
      }
      long positionBits = Float.floatToRawIntBits((float) (newPosition + finalPosition));
      // The mask stops velocity's sign bit from spreading into the high half. Shifting by 32 moves
      // position's bits up and drops its sign extension. Each half can be read back with
      // Float.intBitsToFloat.
      return Float.floatToRawIntBits((float) newVelocity) & 0xffffffffL | positionBits << 32;
   }
}

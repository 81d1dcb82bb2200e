/*
 * Places content vertically by a bias. computeOffset maps bias -1 to the top, 0 to the center and
 * 1 to the bottom of the free space. equals and hashCode compare the exact float bits.
 */
package unnamed;

public final class VerticalBias implements VerticalAlignment {
  public final float bias;

  public VerticalBias(float bias) {
    this.bias = bias;
  }

  public final int computeOffset(int distance, int columnHeight) {
    // Example: columnHeight 100 and distance 40 leave 30 as the half gap, so bias 0 gives 30, bias
    // -1 gives 0 and bias 1 gives 60.
    return Math.round((1 + bias) * ((columnHeight - distance) / 2.0F));
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof VerticalBias)) {
      return false;
    }

    VerticalBias that = (VerticalBias) other;

    // Float.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, which matches
    // floatToIntBits in hashCode.
    return Float.compare(this.bias, that.bias) == 0;
  }

  @Override
  public int hashCode() {
    return Float.floatToIntBits(bias);
  }

  @Override
  public String toString() {
    return "Vertical(bias=" + bias + ')';
  }
}

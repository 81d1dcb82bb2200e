/*
 * Holds three packed color values as longs and gives them value semantics, using ColorValue2's
 * helpers for per-field equality and text. Two instances are equal only when all three fields
 * match, and hashCode and toString visit the fields in the same seaGreen, persianRed, coralOrange
 * order.
 */
package unnamed;

import kotlin.ULong;

public final class AdditionalColors {

  public final long seaGreen;
  public final long persianRed;
  public final long coralOrange;

  public AdditionalColors(long seaGreen, long persianRed, long coralOrange) {
    this.seaGreen = seaGreen;
    this.persianRed = persianRed;
    this.coralOrange = coralOrange;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AdditionalColors)) {
      return false;
    }

    AdditionalColors other = (AdditionalColors) o;
    if (!ColorValue2.equalsImpl(seaGreen, other.seaGreen)) {
      return false;
    }
    if (!ColorValue2.equalsImpl(persianRed, other.persianRed)) {
      return false;
    }
    if (!ColorValue2.equalsImpl(coralOrange, other.coralOrange)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    ColorConverter colorConverter = ColorValue2.companion;
    // The hash of seaGreen is scaled by 31 and combined with persianRed, and the hash of
    // coralOrange is then added unscaled.
    int hash = HashUtils.combine(ULong.a(seaGreen) * 31, 31, persianRed);
    return ULong.a(coralOrange) + hash;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AdditionalColors(seaGreen=");
    // Each call takes a value and the label of the next field, so labels and values alternate
    // until coralOrange closes the text.
    ViewUtils2.appendFormattedLong(sb, seaGreen,
        ", persianRed=");
    ViewUtils2.appendFormattedLong(sb, persianRed,
        ", coralOrange=");

    sb.append((Object) ColorValue2.toStringImpl(coralOrange));
    sb.append(')');

    return sb.toString();
  }
}

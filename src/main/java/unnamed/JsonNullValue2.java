package unnamed;

import com.google.gson.JsonElement;

public final class JsonNullValue2 extends JsonElement {

  /**
   * Shared instance; equals accepts any instance, so identity checks are not required.
   */
  public static final JsonNullValue2 INSTANCE = new JsonNullValue2();

  /**
   * All instances share one hash code since they are all equal.
   */
  @Override
  public final int hashCode() {
    return JsonNullValue2.class.hashCode();
  }

  /**
   * All instances are equal to one another.
   */
  @Override
  public final boolean equals(Object other) {
    // null and other JsonElement types are never equal.
    return (other instanceof JsonNullValue2);
  }

  /**
   * Returns the shared instance, as there is no state to copy.
   */
  @Override
  public final JsonElement deepCopy() {
    return INSTANCE;
  }
}

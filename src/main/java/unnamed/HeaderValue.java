package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the annotation can be read reflectively.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValue {
  String value();

  /** Returns whether or not the value should be allowed to include non-ASCII characters. */
  boolean allowUnsafeNonAsciiValues() default false;
}

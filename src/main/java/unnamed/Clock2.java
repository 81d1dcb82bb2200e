/*
 * Interface that supplies a time value as a long through one method.
 */
package unnamed;

public interface Clock2 {
  long getTime();
}

/*
 * Names a logger and takes messages at the info, trace and warn levels.
 */
package unnamed;

public interface Logger2 {

  String getName();

  void info(String message);

  void trace(String message);

  void warn(String message);
}

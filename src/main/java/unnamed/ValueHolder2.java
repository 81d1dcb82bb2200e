/*
 * Mutable holder for one ActivityResultLauncherImpl; value stays null until assigned.
 */
package unnamed;

public final class ValueHolder2 {
   public ActivityResultLauncherImpl value;
}

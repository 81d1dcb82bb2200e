/*
 * Interface that exposes a group of entries as an Iterable.
 */
package unnamed;

public interface EntrySource {
  Iterable entries();
}

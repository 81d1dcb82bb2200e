/*
 * Maps integer ids to names through a shared, static, string-keyed table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class IdNameMapper {
  public static Hashtable nameLookup = new Hashtable();

  public static ArrayList mapIdsToNames(ArrayList ids) {
    ArrayList names = new ArrayList();
    Iterator it = ids.iterator();
    while (it.hasNext()) {
      int id = ((Integer) it.next()).intValue();
      Hashtable hashtable = nameLookup;
      // Each id is looked up by its decimal string, and ids with no entry are skipped, so the
      // result keeps input order but can be shorter than the input.
      if (hashtable.containsKey("" + id)) {
        names.add("" + hashtable.get("" + id));
      }
    }
    return names;
  }
}

package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class IdNameMapper {
  /**
   * A shared static table keyed by the decimal string of each id.
   */
  public static Hashtable nameLookup = new Hashtable();

  /**
   * Ids with no entry in nameLookup are dropped, so the result can be shorter than the input.
   */
  public static ArrayList mapIdsToNames(ArrayList arrayList) {
    ArrayList arrayList2 = new ArrayList();
    Iterator it = arrayList.iterator();
    while (it.hasNext()) {
      int iIntValue = ((Integer) it.next()).intValue();
      Hashtable hashtable = nameLookup;
      if (hashtable.containsKey("" + iIntValue)) {
        arrayList2.add("" + hashtable.get("" + iIntValue));
      }
    }
    return arrayList2;
  }
}

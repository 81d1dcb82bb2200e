/*
 * Decides whether a visitor matches filter conditions, through a single shared instance that owns
 * a background HandlerThread. matchesAny reads each condition table and sends it to
 * matchesIntegration when integid is non-zero, or to matchesCriteria otherwise. Both compare
 * against the visitor table or integration tables and turn parse and cast failures into false.
 * getInstance starts the thread and sets the static handler, which postTask needs before it posts
 * anything. clearPending drops cached results for the queued keys and resets the queue.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class PriorityFilter {
  public static Handler filterHandler;
  public static final PriorityFilter INSTANCE;
  public static final HandlerThread filterThread;
  public List filters;
  public Hashtable stateMap;
  public Hashtable resultCache;
  public ArrayList pendingKeys;
  public String[] priorityNames;

  static {
    // The shared instance starts with no filters or state map, an empty pending-key list and four
    // priority names; the handler stays null until getInstance runs.
    PriorityFilter priorityFilter = new PriorityFilter();
    priorityFilter.filters = null;
    priorityFilter.stateMap = null;
    priorityFilter.pendingKeys = new ArrayList();
    priorityFilter.priorityNames = new String[]{"PRIORITY1", "PRIORITY2", "PRIORITY3", "PRIORITY4"};
    INSTANCE = priorityFilter;
    filterThread = new HandlerThread("do_filtering");
    filterHandler = null;
  }

  /**
   * Tests one condition against the visitor table. key is the table key, and fromValue and toValue
   * are the from and to values. The criteria codes are 1 equal, 8 not equal, 3
   * greater, 4 less, and 2 strictly between.
   */
  public static boolean matchesCriteria(
      String dataType,
      int criteria,
      String key,
      Hashtable visitorTable,
      String subtype,
      Object fromValue,
      Object toValue) {
    // String comparisons are delegated with both sides unescaped, and any exception during
    // matching gives false.
    if (dataType.equals("string")) {
      try {
        return VisitorHelper.INSTANCE.matchesString(
            criteria, AppUtils.toUnescapedString(visitorTable.get(key)), AppUtils.toUnescapedString(fromValue));
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    // An empty data type also takes this elapsed-time path, which ignores key and measures from
    // the visitor's intime entry; an unreadable intime counts as zero.
    if (dataType.equals("time") || dataType.equals("")) {
      String fromText = AppUtils.toUnescapedString(fromValue);
      String toText = AppUtils.toUnescapedString(toValue);
      long inTime;
      try {
        inTime = AppUtils.toLongOrZero(visitorTable.get("intime"));
      } catch (Exception e) {
        e.printStackTrace();
        inTime = 0L;
      }
      if (criteria == 2) {
        // A missing or non-numeric bound gives false.
        long fromMillis;
        long toMillis;
        try {
          // Bounds are in seconds and become milliseconds: with fromvalue 60, tovalue 120 and
          // 90,000 ms elapsed, 60,000 < 90,000 < 120,000 gives true, and both limits are
          // exclusive.
          fromMillis = Long.parseLong(fromText) * 1000;
          toMillis = Long.parseLong(toText) * 1000;
        } catch (NumberFormatException e) {
          return false;
        }
        long elapsedMillis = AppUtils.getServerTime() - inTime;
        return elapsedMillis > fromMillis && elapsedMillis < toMillis;
      }
      try {
        // Non-digits are stripped before parsing, so "5 mins" becomes 5 and then 5,000 ms, and a
        // value with no digits gives false.
        String digits = fromText.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
          return false;
        }
        long valueMillis = Long.parseLong(digits) * 1000;
        long elapsedMillis = AppUtils.getServerTime() - inTime;
        if (criteria == 1) {
          return elapsedMillis == valueMillis;
        }
        if (criteria == 3) {
          return elapsedMillis > valueMillis;
        }
        if (criteria == 4) {
          return elapsedMillis < valueMillis;
        }
        return false;
      } catch (Throwable th) {
        // Any failure here is reported as a JSON-like text through SessionManager.runInBackground,
        // and the condition is treated as not matching.
        StringBuilder sb = new StringBuilder(
            "{\"type\" : \"PriorityFilter\", \"message\": \"NumberFormatException\", \"file\": \"PriorityFilter\", \"criteria\" : ");
        sb.append(criteria);
        sb.append(", \"filterType\" : ");
        sb.append(dataType);
        sb.append(", \"fromvalue\" : ");
        sb.append(fromValue);
        sb.append(", \"details\" : ");
        sb.append(visitorTable);
        sb.append(", \"error\" : ");
        sb.append(Log.getStackTraceString(th));
        SessionManager.INSTANCE.runInBackground(sb.toString());
        return false;
      }
    } else if (dataType.equals("number")) {
      try {
        // A missing or unreadable visitor number becomes 0 through toIntOrZero, while a
        // non-numeric fromvalue or tovalue throws and ends at the final return false.
        int visitorNumber = AppUtils.toIntOrZero(visitorTable.get(key));
        String fromText = AppUtils.toUnescapedString(fromValue);
        String toText = AppUtils.toUnescapedString(toValue);
        int fromNumber = Integer.parseInt(fromText);
        if (criteria == 2) {
          int toNumber = Integer.parseInt(toText);
          return visitorNumber > fromNumber && visitorNumber < toNumber;
        }
        // Codes 22 and 23 act like 1 and 8, codes 3 and 4 compare one way, and any other code
        // gives false.
        if (criteria != 1 && criteria != 22) {
          if (criteria != 8 && criteria != 23) {
            if (criteria == 4) {
              return visitorNumber < fromNumber;
            }
            return criteria == 3 && visitorNumber > fromNumber;
          }
          return visitorNumber != fromNumber;
        }
        return visitorNumber == fromNumber;
      } catch (Exception e) {
        // Unparsable values simply do not match.
      }
    } else if (dataType.equals("options")) {
      String fromList;
      Hashtable customActions;
      try {
        fromList = AppUtils.toUnescapedString(fromValue);
        // Except for performed custom actions, fromvalue is a list separated by comma and space,
        // and code 1 is true when the visitor value equals any item.
        if (!key.equals("customactionsperformed")) {
          String visitorValue = AppUtils.toUnescapedString(visitorTable.get(key));
          String[] options = fromList.split(", ");
          int count = 0;
          if (criteria == 1) {
            for (int index = 0; index < options.length; index++) {
              if (visitorValue.equals(options[index])) {
                count = 1;
              }
            }
            return count != 0;
          }
          // Code 8 counts the items that differ and is true only when none match: a visitor value
          // "c" against "a, b" gives a count of 2, which equals the list length.
          if (criteria == 8) {
            for (int index = 0; index < options.length; index++) {
              if (!visitorValue.equals(options[index])) {
                count++;
              }
            }
            return count == options.length;
          }
          return false;
        }
        // Without a customactionsperformed entry the condition fails; otherwise its bitmask is
        // expanded to ids, mapped to names, and tested against the list in the same any and none
        // way.
        if (!visitorTable.containsKey("customactionsperformed")) {
          return false;
        }
        customActions = (Hashtable) visitorTable.get("customactionsperformed");
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
      try {
        ArrayList actionNames = IdNameMapper.mapIdsToNames(VisitorHelper.INSTANCE.expandBitmask(customActions));
        String[] options = fromList.split(", ");
        int count = 0;
        if (criteria == 1) {
          for (int index = 0; index < options.length; index++) {
            if (actionNames.contains(options[index])) {
              count = 1;
            }
          }
          return count != 0;
        }
        if (criteria == 8) {
          for (int index = 0; index < options.length; index++) {
            if (!actionNames.contains(options[index])) {
              count++;
            }
          }
          return count == options.length;
        }
        return false;
      } catch (Exception e) {
        // A failed lookup of performed actions counts as no match.
      }
    } else if (dataType.equals("ip")) {
      try {
        String visitorIp = AppUtils.toUnescapedString(visitorTable.get(key));
        String fromIp = AppUtils.toUnescapedString(fromValue);
        // Both addresses must be non-empty; after conversion to longs, code 1 tests equality and
        // code 2 tests an exclusive range, and other codes give false.
        if (!visitorIp.isEmpty() && !fromIp.isEmpty()) {
          long ipToLong = AppUtils.ipToLong(visitorIp);
          if (criteria == 1) {
            return ipToLong == AppUtils.ipToLong(fromIp);
          }
          if (criteria == 2) {
            String toIp = AppUtils.toUnescapedString(toValue);
            return ipToLong > AppUtils.ipToLong(fromIp)
                && ipToLong < AppUtils.ipToLong(toIp);
          }
          return false;
        }
        return false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (dataType.equals("all")) {
      try {
        // The whole nested table under key is passed to the shared condition matcher with the
        // subtype and both bounds.
        return VisitorHelper.INSTANCE.matchesCondition(criteria, (Hashtable) visitorTable.get(key), subtype, fromValue, toValue);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Tests a condition against integration data chosen by integrationId, which is 2, 6, 10 or 16. Any other
   * id, or any exception, gives false.
   */
  public static boolean matchesIntegration(
      String dataType,
      Hashtable visitorTable,
      int criteria,
      String key,
      Hashtable integrations,
      int integrationId,
      String subtype,
      Object fromValue,
      Object toValue) {
    try {
      // For id 2, a present integration table is handled only by the shared matcher on the keyed
      // field, and a missing field gives false.
      if (integrationId == 2) {
        Hashtable crmData = (Hashtable) integrations.get("ZohoCRM");
        if (crmData != null) {
          Hashtable crmField = (Hashtable) crmData.get(key);
          if (crmField != null) {
            return VisitorHelper.INSTANCE.matchesCondition(criteria, crmField, subtype, fromValue, toValue);
          }
        } else if (dataType.equals("options")) {
          String fromList = AppUtils.toUnescapedString(fromValue);
          String visitorValue = AppUtils.toUnescapedString(visitorTable.get(key));
          String[] options = fromList.split(", ");
          if (criteria == 1) {
            int count = 0;
            for (int index = 0; index < options.length; index++) {
              if (visitorValue.equals(options[index])) {
                count = 1;
              }
            }
            return count != 0;
          }
          if (criteria != 8) {
            return false;
          }
          int count = 0;
          for (int index = 0; index < options.length; index++) {
            if (!visitorValue.equals(options[index])) {
              count++;
            }
          }
          return count == options.length;
        }
        return false;
      } else if (integrationId == 6) {
        Hashtable campaignData = (Hashtable) integrations.get("ZohoCampaign");
        if (campaignData == null) {
          return false;
        }
        Hashtable campaignField = (Hashtable) campaignData.get(key);
        // For id 6, a subtype is required, and the entry at position 1 of that subtype's list is
        // compared case-insensitively, with code 18 meaning any item equals and code 19 meaning no
        // item equals.
        if (subtype != null) {
          ArrayList arrayList = (ArrayList) campaignField.get(subtype);
          if (arrayList != null && arrayList.size() >= 1) {
            String listedValue = AppUtils.toUnescapedString(arrayList.get(1));
            String[] options = AppUtils.toUnescapedString(fromValue).split(", ");
            int count = 0;
            if (criteria == 18) {
              for (int index = 0; index < options.length; index++) {
                if (listedValue.equalsIgnoreCase(options[index])) {
                  count = 1;
                }
              }
              return count != 0;
            }
            if (criteria == 19) {
              for (int index = 0; index < options.length; index++) {
                if (!listedValue.equalsIgnoreCase(options[index])) {
                  count++;
                }
              }
              return count == options.length;
            }
          }
          return false;
        }
        return false;
      } else {
        if (integrationId == 10) {
          Hashtable mailChimpData = (Hashtable) integrations.get("MailChimp");
          if (mailChimpData == null) {
            return false;
          }
          Hashtable mailChimpField = (Hashtable) mailChimpData.get(key);
          if (subtype == null) {
            return false;
          }
          ArrayList entries = (ArrayList) mailChimpField.get(subtype);
          // For id 10, a missing subtype list counts as "none equal" under code 19; with any other
          // code, reading it throws, and the catch returns false.
          if (entries == null && criteria == 19) {
            return true;
          }
          Hashtable firstEntry = (Hashtable) entries.get(0);
          // The first list entry's action is compared case-insensitively using codes 18 and 19,
          // like id 6.
          if (firstEntry != null && firstEntry.containsKey("action")) {
            String action = AppUtils.toUnescapedString(firstEntry.get("action"));
            String[] options = AppUtils.toUnescapedString(fromValue).split(", ");
            int count = 0;
            if (criteria == 18) {
              for (int index = 0; index < options.length; index++) {
                if (action.equalsIgnoreCase(options[index])) {
                  count = 1;
                }
              }
              return count != 0;
            }
            if (criteria == 19) {
              for (int index = 0; index < options.length; index++) {
                if (!action.equalsIgnoreCase(options[index])) {
                  count++;
                }
              }
              return count == options.length;
            }
          }
          return false;
        }
        if (integrationId != 16) {
          return false;
        }
        Hashtable clearbitData = (Hashtable) integrations.get("Clearbit");
        if (clearbitData == null) {
          return false;
        }
        Hashtable clearbitField = (Hashtable) clearbitData.get(key);
        // For id 16, a missing or empty field gives false before the shared matcher is called.
        if (clearbitField == null || clearbitField.isEmpty()) {
          return false;
        }
        return VisitorHelper.INSTANCE.matchesCondition(criteria, clearbitField, subtype, fromValue, toValue);
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Every condition is evaluated even after a match, with no early exit, and the result is true
   * when at least one matched, so an empty list gives false.
   */
  public static boolean matchesAny(
      Hashtable visitorTable, Hashtable integrations, ArrayList conditions) {
    boolean matched;
    int i = 0;
    boolean anyMatched = false;
    while (i < conditions.size()) {
      Hashtable condition = (Hashtable) conditions.get(i);
      String compKey = AppUtils.toUnescapedString(condition.get("compkey"));
      String dataType = AppUtils.toUnescapedString(condition.get("datatype"));
      int criteria = UiUtilHelpers.getIntFromTable("criteria", condition);
      int integrationId = UiUtilHelpers.getIntFromTable("integid", condition);
      Object fromValue = condition.get("fromvalue");
      Object toValue = condition.get("tovalue");
      String subtype = AppUtils.toUnescapedString(condition.get("subtype"));
      // An integid of zero sends the condition to the visitor-table path, and any other value is
      // resolved against the integration tables.
      if (integrationId != 0) {
        matched = matchesIntegration(
            dataType, visitorTable, criteria, compKey, integrations, integrationId, subtype, fromValue, toValue);
      } else {
        matched =
            matchesCriteria(dataType, criteria, compKey, visitorTable, subtype, fromValue, toValue);
      }
      if (matched) {
        anyMatched = true;
      }
      i++;
    }
    return anyMatched;
  }

  /**
   * Nothing is posted until getInstance has set the handler; the task is a SwitchRunnable on this
   * instance with code 27.
   */
  public final void postTask() {
    Handler handler = filterHandler;
    if (handler == null) {
      return;
    }
    handler.post(
        new SwitchRunnable(this, 27));
  }

  /**
   * The thread is started only from the NEW state, so a later call never restarts a finished
   * thread; each call builds a new Handler on the thread's looper and replaces the static one.
   */
  public static synchronized PriorityFilter getInstance() {
    Thread.State state;
    HandlerThread handlerThread = filterThread;
    boolean alive = handlerThread.isAlive();
    state = Thread.State.NEW;
    if (!alive) {
      if (handlerThread.getState() == state) {
        try {
          handlerThread.start();
        } catch (Exception e) {
        }
      }
    }
    filterHandler = new Handler(filterThread.getLooper());
    return INSTANCE;
  }

  /**
   * Removes each queued key's cached result, then replaces the queue with a new empty list, all
   * under the instance lock.
   */
  public final synchronized void clearPending() {
    for (int i = 0; i < this.pendingKeys.size(); i++) {
      this.resultCache.remove(this.pendingKeys.get(i));
    }
    this.pendingKeys = new ArrayList();
  }
}

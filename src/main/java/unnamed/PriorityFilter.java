package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Evaluates visitor conditions and posts filter work to a dedicated handler thread through one
 * shared instance.
 */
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
    // filters and stateMap start null, and resultCache is not set here. Only pendingKeys is
    // created up front.
    PriorityFilter priorityFilter = new PriorityFilter();
    priorityFilter.filters = null;
    priorityFilter.stateMap = null;
    priorityFilter.pendingKeys = new ArrayList();
    priorityFilter.priorityNames = new String[]{"PRIORITY1", "PRIORITY2", "PRIORITY3", "PRIORITY4"};
    INSTANCE = priorityFilter;
    // The thread is created here but is started only by getInstance.
    filterThread = new HandlerThread("do_filtering");
    filterHandler = null;
  }

  /**
   * Tests one condition against the visitor table. str is the data type, i the criteria code, str2
   * the table key, and obj and obj2 the from and to values. The codes are 1 equal, 8 not equal, 3
   * greater, 4 less, and 2 strictly between.
   */
  public static boolean matchesCriteria(
      String str,
      int i,
      String str2,
      Hashtable hashtable,
      String str3,
      Object obj,
      Object obj2) {
    if (str.equals("string")) {
      try {
        return VisitorHelper.INSTANCE.matchesString(
            i, AppUtils.toUnescapedString(hashtable.get(str2)), AppUtils.toUnescapedString(obj));
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    // An empty data type counts as time. Values are in seconds and are compared with the
    // milliseconds elapsed since the table's intime.
    if (str.equals("time") || str.equals("")) {
      String str5 = AppUtils.toUnescapedString(obj);
      String str4 = AppUtils.toUnescapedString(obj2);
      long jLongOrZero;
      try {
        // A missing or unreadable intime counts as 0.
        jLongOrZero = AppUtils.toLongOrZero(hashtable.get("intime"));
      } catch (Exception e) {
        e.printStackTrace();
        jLongOrZero = 0L;
      }
      if (i == 2) {
        // A missing or non-numeric bound gives false.
        long jParseLong;
        long jParseLong2;
        try {
          jParseLong = Long.parseLong(str5) * 1000;
          jParseLong2 = Long.parseLong(str4) * 1000;
        } catch (NumberFormatException e) {
          return false;
        }
        // With from 60 and to 120, the condition matches only when the elapsed time is over 60000
        // ms and under 120000 ms.
        long serverTimeMillis = AppUtils.getServerTime() - jLongOrZero;
        return serverTimeMillis > jParseLong && serverTimeMillis < jParseLong2;
      }
      try {
        // Non-digits are stripped, so "30 sec" becomes 30000 ms. If no digits remain, there is no
        // match.
        String digits = str5.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
          return false;
        }
        long jParseLong3 = Long.parseLong(digits) * 1000;
        long serverTimeMillis2 = AppUtils.getServerTime() - jLongOrZero;
        if (i == 1) {
          return serverTimeMillis2 == jParseLong3;
        }
        if (i == 3) {
          return serverTimeMillis2 > jParseLong3;
        }
        if (i == 4) {
          return serverTimeMillis2 < jParseLong3;
        }
        return false;
      } catch (Throwable th) {
        // Parse failures are reported through runInBackground and count as no match.
        StringBuilder sb = new StringBuilder(
            "{\"type\" : \"PriorityFilter\", \"message\": \"NumberFormatException\", \"file\": \"PriorityFilter\", \"criteria\" : ");
        sb.append(i);
        sb.append(", \"filterType\" : ");
        sb.append(str);
        sb.append(", \"fromvalue\" : ");
        sb.append(obj);
        sb.append(", \"details\" : ");
        sb.append(hashtable);
        sb.append(", \"error\" : ");
        sb.append(Log.getStackTraceString(th));
        SessionManager.INSTANCE.runInBackground(sb.toString());
        return false;
      }
    } else if (str.equals("number")) {
      try {
        // A missing visitor number reads as 0. Code 22 acts as equal and 23 as not equal.
        int intOrZero2 = AppUtils.toIntOrZero(hashtable.get(str2));
        String unescapedString = AppUtils.toUnescapedString(obj);
        String unescapedTo = AppUtils.toUnescapedString(obj2);
        int i4 = Integer.parseInt(unescapedString);
        if (i == 2) {
          int i5 = Integer.parseInt(unescapedTo);
          return intOrZero2 > i4 && intOrZero2 < i5;
        }
        if (i != 1 && i != 22) {
          if (i != 8 && i != 23) {
            if (i == 4) {
              return intOrZero2 < i4;
            }
            return i == 3 && intOrZero2 > i4;
          }
          return intOrZero2 != i4;
        }
        return intOrZero2 == i4;
      } catch (Exception e2) {
        // Unparsable values simply do not match.
      }
    } else if (str.equals("options")) {
      String unescapedString2;
      Hashtable customActions;
      try {
        unescapedString2 = AppUtils.toUnescapedString(obj);
        // fromvalue is a list split on comma plus space. Code 1 matches when the visitor value is
        // in the list, and code 8 only when it is in none.
        if (!str2.equals("customactionsperformed")) {
          String unescapedString3 = AppUtils.toUnescapedString(hashtable.get(str2));
          String[] strArrSplit2 = unescapedString2.split(", ");
          int i9 = 0;
          if (i == 1) {
            for (int i10 = 0; i10 < strArrSplit2.length; i10++) {
              if (unescapedString3.equals(strArrSplit2[i10])) {
                i9 = 1;
              }
            }
            return i9 != 0;
          }
          if (i == 8) {
            for (int i11 = 0; i11 < strArrSplit2.length; i11++) {
              if (!unescapedString3.equals(strArrSplit2[i11])) {
                i9++;
              }
            }
            return i9 == strArrSplit2.length;
          }
          return false;
        }
        if (!hashtable.containsKey("customactionsperformed")) {
          return false;
        }
        customActions = (Hashtable) hashtable.get("customactionsperformed");
      } catch (Exception e3) {
        e3.printStackTrace();
        return false;
      }
      try {
        // The nested table is expanded to ids and mapped to names before the list check.
        ArrayList arrayListMapIdsToNames = IdNameMapper.mapIdsToNames(VisitorHelper.INSTANCE.expandBitmask(customActions));
        String[] strArrSplit = unescapedString2.split(", ");
        int i6 = 0;
        if (i == 1) {
          for (int i7 = 0; i7 < strArrSplit.length; i7++) {
            if (arrayListMapIdsToNames.contains(strArrSplit[i7])) {
              i6 = 1;
            }
          }
          return i6 != 0;
        }
        if (i == 8) {
          for (int i8 = 0; i8 < strArrSplit.length; i8++) {
            if (!arrayListMapIdsToNames.contains(strArrSplit[i8])) {
              i6++;
            }
          }
          return i6 == strArrSplit.length;
        }
        return false;
      } catch (Exception e4) {
        // A failed lookup of performed actions counts as no match.
      }
    } else if (str.equals("ip")) {
      try {
        String strSubstring = AppUtils.toUnescapedString(hashtable.get(str2));
        String strSubstring1 = AppUtils.toUnescapedString(obj);
        // If either address is empty there is no match. Both sides go through ipToLong, so the
        // range check is numeric and exclusive.
        if (!strSubstring.isEmpty() && !strSubstring1.isEmpty()) {
          long ipToLong = AppUtils.ipToLong(strSubstring);
          if (i == 1) {
            return ipToLong == AppUtils.ipToLong(strSubstring1);
          }
          if (i == 2) {
            String unescapedString4 = AppUtils.toUnescapedString(obj2);
            return ipToLong > AppUtils.ipToLong(strSubstring1)
                && ipToLong < AppUtils.ipToLong(unescapedString4);
          }
          return false;
        }
        return false;
      } catch (Exception e4) {
        e4.printStackTrace();
      }
    } else if (str.equals("all")) {
      try {
        return VisitorHelper.INSTANCE.matchesCondition(i, (Hashtable) hashtable.get(str2), str3, obj, obj2);
      } catch (Exception e5) {
        e5.printStackTrace();
      }
    }
    // Unknown types, and exceptions swallowed in the number, custom action, ip and all branches,
    // end here as false.
    return false;
  }

  /**
   * Tests a condition against integration data chosen by i2, which is 2, 6, 10 or 16. Any other
   * id, or any exception, gives false.
   */
  public static boolean matchesIntegration(
      String str,
      Hashtable hashtable,
      int i,
      String str2,
      Hashtable hashtable2,
      int i2,
      String str3,
      Object obj,
      Object obj2) {
    try {
      if (i2 == 2) {
        // If the integration table for id 2 is missing, the check falls back to an options check
        // on the visitor table. A present table without the key gives false.
        Hashtable hashtable3 = (Hashtable) hashtable2.get("ZohoCRM");
        if (hashtable3 != null) {
          Hashtable hashtable4 = (Hashtable) hashtable3.get(str2);
          if (hashtable4 != null) {
            return VisitorHelper.INSTANCE.matchesCondition(i, hashtable4, str3, obj, obj2);
          }
        } else if (str.equals("options")) {
          String unescapedString = AppUtils.toUnescapedString(obj);
          String unescapedString2 = AppUtils.toUnescapedString(hashtable.get(str2));
          String[] strArrSplit = unescapedString.split(", ");
          if (i == 1) {
            int i3 = 0;
            for (int i4 = 0; i4 < strArrSplit.length; i4++) {
              if (unescapedString2.equals(strArrSplit[i4])) {
                i3 = 1;
              }
            }
            return i3 != 0;
          }
          if (i != 8) {
            return false;
          }
          int i5 = 0;
          for (int i6 = 0; i6 < strArrSplit.length; i6++) {
            if (!unescapedString2.equals(strArrSplit[i6])) {
              i5++;
            }
          }
          return i5 == strArrSplit.length;
        }
        return false;
      } else if (i2 == 6) {
        // Id 6 compares the list entry at index 1 case-insensitively. Code 18 means listed and 19
        // means not listed.
        Hashtable hashtable5 = (Hashtable) hashtable2.get("ZohoCampaign");
        if (hashtable5 == null) {
          return false;
        }
        Hashtable hashtable6 = (Hashtable) hashtable5.get(str2);
        if (str3 != null) {
          ArrayList arrayList = (ArrayList) hashtable6.get(str3);
          if (arrayList != null && arrayList.size() >= 1) {
            String unescapedString3 = AppUtils.toUnescapedString(arrayList.get(1));
            String[] strArrSplit2 = AppUtils.toUnescapedString(obj).split(", ");
            int i7 = 0;
            if (i == 18) {
              for (int i8 = 0; i8 < strArrSplit2.length; i8++) {
                if (unescapedString3.equalsIgnoreCase(strArrSplit2[i8])) {
                  i7 = 1;
                }
              }
              return i7 != 0;
            }
            if (i == 19) {
              for (int i9 = 0; i9 < strArrSplit2.length; i9++) {
                if (!unescapedString3.equalsIgnoreCase(strArrSplit2[i9])) {
                  i7++;
                }
              }
              return i7 == strArrSplit2.length;
            }
          }
          return false;
        }
        return false;
      } else {
        if (i2 == 10) {
          Hashtable hashtable7 = (Hashtable) hashtable2.get("MailChimp");
          if (hashtable7 == null) {
            return false;
          }
          Hashtable hashtable8 = (Hashtable) hashtable7.get(str2);
          if (str3 == null) {
            return false;
          }
          ArrayList arrayList2 = (ArrayList) hashtable8.get(str3);
          // When no list is recorded, criteria 19 counts as a match.
          if (arrayList2 == null && i == 19) {
            return true;
          }
          // Only the first entry's action is compared.
          Hashtable hashtable9 = (Hashtable) arrayList2.get(0);
          if (hashtable9 != null && hashtable9.containsKey("action")) {
            String unescapedString4 = AppUtils.toUnescapedString(hashtable9.get("action"));
            String[] strArrSplit3 = AppUtils.toUnescapedString(obj).split(", ");
            int i10 = 0;
            if (i == 18) {
              for (int i11 = 0; i11 < strArrSplit3.length; i11++) {
                if (unescapedString4.equalsIgnoreCase(strArrSplit3[i11])) {
                  i10 = 1;
                }
              }
              return i10 != 0;
            }
            if (i == 19) {
              for (int i12 = 0; i12 < strArrSplit3.length; i12++) {
                if (!unescapedString4.equalsIgnoreCase(strArrSplit3[i12])) {
                  i10++;
                }
              }
              return i10 == strArrSplit3.length;
            }
          }
          return false;
        }
        if (i2 != 16) {
          return false;
        }
        Hashtable hashtable10 = (Hashtable) hashtable2.get("Clearbit");
        if (hashtable10 == null) {
          return false;
        }
        Hashtable hashtable11 = (Hashtable) hashtable10.get(str2);
        if (hashtable11 == null || hashtable11.isEmpty()) {
          return false;
        }
        return VisitorHelper.INSTANCE.matchesCondition(i, hashtable11, str3, obj, obj2);
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * True if any condition matches. Every condition is still evaluated, so a later exception
   * escapes even after an earlier match.
   */
  public static boolean matchesAny(
      Hashtable hashtable, Hashtable hashtable2, ArrayList arrayList) {
    Hashtable hashtable3;
    boolean zMatchesIntegration;
    int i = 0;
    boolean z = false;
    while (i < arrayList.size()) {
      Hashtable hashtable4 = (Hashtable) arrayList.get(i);
      String unescapedString = AppUtils.toUnescapedString(hashtable4.get("compkey"));
      String unescapedString2 = AppUtils.toUnescapedString(hashtable4.get("datatype"));
      int intFromTable = UiUtilHelpers.getIntFromTable("criteria", hashtable4);
      int intFromTable2 = UiUtilHelpers.getIntFromTable("integid", hashtable4);
      Object obj = hashtable4.get("fromvalue");
      Object obj2 = hashtable4.get("tovalue");
      String unescapedString3 = AppUtils.toUnescapedString(hashtable4.get("subtype"));
      // A nonzero integid routes the condition to integration data.
      if (intFromTable2 != 0) {
        hashtable3 = hashtable;
        zMatchesIntegration = matchesIntegration(
            unescapedString2, hashtable3, intFromTable, unescapedString, hashtable2, intFromTable2, unescapedString3, obj, obj2);
      } else {
        hashtable3 = hashtable;
        zMatchesIntegration =
            matchesCriteria(unescapedString2, intFromTable, unescapedString, hashtable3, unescapedString3, obj, obj2);
      }
      if (zMatchesIntegration) {
        z = true;
      }
      i++;
      hashtable = hashtable3;
    }
    return z;
  }

  /**
   * Does nothing until getInstance has created the handler.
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
   * A HandlerThread cannot be started twice, so the thread is started only from NEW, and a failed
   * start is ignored. getLooper waits for the looper, and each call replaces the Handler.
   */
  public static synchronized PriorityFilter getInstance() {
    Thread.State state;
    HandlerThread handlerThread = filterThread;
    boolean zIsAlive = handlerThread.isAlive();
    state = Thread.State.NEW;
    if (!zIsAlive) {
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
   * Drops the cached result for every pending key, then starts a fresh pending list.
   */
  public final synchronized void clearPending() {
    for (int i = 0; i < this.pendingKeys.size(); i++) {
      this.resultCache.remove(this.pendingKeys.get(i));
    }
    this.pendingKeys = new ArrayList();
  }
}

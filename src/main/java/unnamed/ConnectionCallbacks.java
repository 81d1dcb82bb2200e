package unnamed;

import java.util.Hashtable;

public abstract class ConnectionCallbacks
  {
  /**
   * Defaults: no pre-connect work, foreground assumed, and SSL on. Subclasses must supply
   * onConnect, onLog and onPerfLog.
   */
  public void onBeforeconnect() {}
  public abstract void onConnect(String str1, String str2, String str3, String str4, String str5, Hashtable h);
  public boolean isAppinBackground() {return false;}
  public abstract void onLog(String message);
  public abstract void onPerfLog(String message, long time);
  public boolean isSSL() {return true;}
  }

/*
 * Callback base for a connection: subclasses must supply onConnect, onLog and onPerfLog. The other
 * hooks have defaults: no pre-connect action, a foreground answer, and SSL on.
 */
package unnamed;

import java.util.Hashtable;

public abstract class ConnectionCallbacks
  {
  public void onBeforeconnect() {}
  public abstract void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable addinfo);
  public boolean isAppinBackground() {return false;}
  public abstract void onLog(String message);
  public abstract void onPerfLog(String message, long time);
  public boolean isSSL() {return true;}
  }

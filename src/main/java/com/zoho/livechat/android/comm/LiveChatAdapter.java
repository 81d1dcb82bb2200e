/*
 * Keeps one process-wide PEX websocket session for the live chat and routes its events. connect()
 * builds an auth token and headers from stored preferences and opens the session.
 * WMSPEXConnectionHandler receives the callbacks, updates the shared static status, sid, sessionXa
 * and retry counters, and passes decoded messages to the single ChatMessageHandler. After an
 * unplanned drop, a timer retries with growing delays until a connect or reconnect message
 * arrives, while disconnect(), hold() and networkDown() stop that retry loop. All state is static,
 * so every caller shares one connection.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXConnectionHandler;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.PEXAuthToken;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.android.tracking.UTSUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveChatAdapter{

	/**
	 * Created lazily by the first connect() with the connection handler attached; process() and
	 * resume() use it without a null check once status has left DISCONNECTED.
	 */
	private static PEX pex;
	private static ChatMessageHandler messageHandler = new ChatMessageHandler();
	private static Status status = Status.DISCONNECTED;
	/**
	 * Set by disconnect, hold, networkDown and a forced-disconnect message; while true,
	 * onDisconnect neither marks RECONNECT nor schedules retries.
	 */
	private static boolean isforcedisconnect = false;
	private static Timer timer;
	/**
	 * Index into rectime for the next retry delay; capped at 4 and reset to 0 whenever a
	 * connection is confirmed or retries are stopped.
	 */
	private static int recvar = 0;
	/**
	 * Session values taken from the mtype 0 message; passed to init and reconnect so the same
	 * session can be resumed until clearSid() drops them.
	 */
	private static String sid = null;
	private static String sessionXa = null;
	/**
	 * True while a retry timer chain is running, so a second onDisconnect doesn't start another
	 * chain.
	 */
	private static boolean isreconnect = false;
	// Reconnect delays in milliseconds, indexed by recvar
	private static List<Long> rectime = Arrays.asList(5000L, 15000L, 30000L, 60000L, 900000L);
	/**
	 * Sent as the x-pex-bw header value when connecting.
	 */
	private static final Long bandwidth = 2097152L;

    public enum Status { 
        CONNECTING, DISCONNECTED, RECONNECT, CONNECTED
    };
	
	public static Status getStatus() {
		return status;
	}
	
	/**
	 * Events are dropped silently unless connected; failures from pex are logged, not thrown.
	 */
	public static void process(PEXEvent event) throws PEXException {
		if (status == Status.CONNECTED) {
			try {
				pex.process(event);
			} catch (Exception e) {
				LiveChatUtil.log(e);
			}
		}
	}
	
	//Remove sid and xa values
	public static void clearSid() {
		sid = null;
		sessionXa = null;
		// Also clears the insid and pnskey properties that connect() copies from preferences, so
		// the next init only gets them if preferences still hold them.
		System.clearProperty("sid");
		System.clearProperty("xa");
		System.clearProperty("insid");
		System.clearProperty("pnskey");
	}
	
	public static void connect() {

		if (pex == null) {
		    pex = PEX.getInstance();
		    pex.setHandler(new WMSPEXConnectionHandler());
		}
		if (timer == null) {
			timer = new Timer();
		}

		// While pex reports a hold, connect returns without touching status or the session.
		if(isHold())
			return;

		if(status == Status.CONNECTING){
			isforcedisconnect = false;
		}
			// A pending retry is abandoned here: the timer is cancelled, the delay index reset and
			// status set back to DISCONNECTED so the fresh init below can run.
			if(status == Status.RECONNECT){ 
			isreconnect = false;
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			recvar = 0;
			status = Status.DISCONNECTED;
		}
		SharedPreferences preference = DeviceConfig.getPreferences();
		System.setProperty("enablelog", "false");
		// A session is only opened from DISCONNECTED and only when an annonid is stored; a
		// CONNECTING or CONNECTED status falls through and nothing happens.
		if (preference != null && status == Status.DISCONNECTED) {
			if (preference.contains("annonid")) {
				// Status moves to CONNECTING before init, so repeated connect() calls during the
				// handshake don't start a second one.
				status = Status.CONNECTING;
				isreconnect = false;
				isforcedisconnect = false;
				String annonid = preference.getString("annonid", null);
				System.setProperty("pex.prd", "LD");
				System.setProperty("pex.config", "15");
				Map<String, String> additionalHeaders = new HashMap<>();
				additionalHeaders.put("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
                additionalHeaders.put("x-pex-bw", String.valueOf(bandwidth));
                additionalHeaders.put("x-appkey", LiveChatUtil.getAppkey());

				if(preference.contains("insid"))
					System.setProperty("insid", preference.getString("insid",null));
				if(preference.contains("pnskey"))
					System.setProperty("pnskey", preference.getString("pnskey",null));
				PEXAuthToken token = new PEXAuthToken(LiveChatUtil.getAccesskey());
				token.setBundleId(MobilistenInitProvider.application().getPackageName());
				token.setUserAgent(DeviceConfig.getOs());
				token.setUserName(annonid);
				token.setDisplayName(LiveChatUtil.getVisitorName());
				pex.setEventTimeout(60);
				try {
					if(getWmsServerUrl()!=null && !getWmsServerUrl().equalsIgnoreCase("wss://")){
						pex.init(getWmsServerUrl() + "/pconnect", token, additionalHeaders, sid, sessionXa);
						LiveChatUtil.log("PEX | PCONNECT INIT");
					}else{
						status = Status.DISCONNECTED;
					}
				} catch (Exception e) {
					status = Status.DISCONNECTED;
					LiveChatUtil.log(e);
				}
			}
		}
	}

    public static void networkDown(){
		LiveChatUtil.log("PEX | Network down");
        setNoReconnect();
    }
	
	public static void disconnect() {
		LiveChatUtil.log("PEX | disconnect");
		setNoReconnect();
		try {
			if (pex != null) {
				status = Status.DISCONNECTED;
				pex.shutDown();
			}
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}
	}
	
	public static void hold() {
		LiveChatUtil.log("PEX | HOLD CALLED");
		setNoReconnect();
		if (status == Status.CONNECTED) {
			try {
				pex.hold();
				LiveChatUtil.log("PEX | HOLD");
			} catch (Exception e) {
				Log.e(DeviceConfig.getLogName(), e.toString());
			}
		}
	}
	
	public static boolean isHold() {
		try {
			if (pex != null && pex.isHold()) {
				return true;
			}
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}
		return false;
	}
	
	public static void resume() {
		try {
			if (status != Status.DISCONNECTED) {
				isforcedisconnect = false;
				pex.resume();
				LiveChatUtil.log("PEX | RESUME");
			}
		} catch (Exception e) {
			Log.e(DeviceConfig.getLogName(), e.toString());
		}
	}

	/**
	 * Shared by disconnect, hold and networkDown: blocks future automatic retries and stops any
	 * pending one.
	 */
	private static void setNoReconnect() {
		isforcedisconnect = true;
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		recvar = 0;
	}
	
	private static void startReconnect() {
		try {
			pex.reconnect(sid, sessionXa);
			LiveChatUtil.log("PEX | RECONNECT");
		} catch (Exception e) {
			LiveChatUtil.log(e);
		}
	}

	/**
	 * Returns null only when preferences are unavailable.
	 */
	private static String getWmsServerUrl () {
		if(DeviceConfig.getPreferences()!=null) {
			return "wss://"+DeviceConfig.getPreferences().getString("wms_server_url", "");
		}
		return null;
	}

		static class WMSPEXConnectionHandler implements PEXConnectionHandler {

		@Override
		public void onConnect() {
			// Resets retry state so a later drop starts again from the 5000 ms delay.
			LiveChatAdapter.getMessageHandler().isPexConnectedOnce = true;
			status = Status.CONNECTED;
			isreconnect = false;
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			recvar = 0;
			LiveChatUtil.log("PEX | CONNECT");
		}

		@Override
		public void onDisconnect() {
			ConversationsUtil.clearJoinedConversationIdsCache();
			status = Status.DISCONNECTED;
			LiveChatUtil.log("PEX | DISCONNECTED isForceDisconnect: " + isforcedisconnect + ", isReconnect: " + isreconnect + ", isHold: " + isHold());
			messageHandler.onDisconnect();
			try {
				// Unless the drop was forced, status becomes RECONNECT; a retry chain starts only
				// if none is running and the session is not on hold.
				if (!isforcedisconnect) {
					status = Status.RECONNECT;
				}
				if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
					isreconnect = true;
					schedule();
				}
			} catch (Exception e) {
				LiveChatUtil.log(e);
			}
		}
		
		/**
		 * Each run calls reconnect, then advances recvar up to 4 and reschedules itself while not
		 * CONNECTED. Delays run 5000, 15000, 30000 and 60000 ms, then 900000 ms for every later
		 * attempt; for example the third retry fires 30000 ms after the second.
		 */
		private void schedule() {
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			// A new Timer is needed because a cancelled Timer accepts no further tasks.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					startReconnect();
					if (recvar < 4) {
						recvar++;
					}
					if (status != Status.CONNECTED) {
						schedule();
					}
				}
			}, rectime.get(recvar));
		}
		
		@Override
		public void onMessage(Hashtable responseData) {
			LiveChatUtil.log("PEX | Data: " + HttpDataWraper.getString(responseData));

			// mtype selects the branch below; a missing or non-numeric mtype throws out of
			// onMessage.
			int mtype = Integer.parseInt(responseData.get("mtype").toString());
			
			// mtype 0 carries the session values: sid and xa are kept for reconnects, sid and
			// wmsid are stored, and stime holds local time minus the server's t, e.g. local 1700
			// and t 1200 give "500".
			if (mtype == 0) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				sessionXa = (String) msg.get("xa");
				sid = (String) msg.get("sid");
				SharedPreferences preferences = DeviceConfig.getPreferences();
				SharedPreferences.Editor prefs = preferences.edit();

                if (preferences.contains("sid")) {
					prefs.remove("sid");
                }
				
				String servertime = null;
				if (msg.containsKey("t")) {
					servertime = (String) msg.get("t");
				}
				if(servertime != null && servertime.trim().length() > 0) {
					long delay = System.currentTimeMillis() - Long.valueOf(servertime);
					prefs.putString("stime", String.valueOf(Long.valueOf(delay)));
				}
				
				prefs.putString("sid", sid);
				prefs.putString("wmsid", msg.get("zuid").toString());
				prefs.apply();

				String accesskey = (String) msg.get("accesskey");
				String screenname = (String) msg.get("screenname");
				SharedPreferences.Editor salesIQPrefs = preferences.edit();
				salesIQPrefs.putString("screenname", screenname);
				salesIQPrefs.putString("embeduname", accesskey);
				salesIQPrefs.apply();

				// Walks a deep copy of the cached pending triggers rather than the cached list
				// itself.
				List pendingTriggers = (List) KotlinExtensionsKt.deepCopy(SalesIQCache.getPendingTriggers());
				if (pendingTriggers != null) {
					for (int i = 0; i < pendingTriggers.size(); i++) {
						Hashtable trigger = (Hashtable) pendingTriggers.get(i);
						UTSUtil.handleTrigger(trigger);
					}
				}
				messageHandler.onConnect();
			} else if (mtype == -3) {
				status = Status.CONNECTED;
				isreconnect = false;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				messageHandler.onReconnect();
			} else if (mtype == -4) {
                status = Status.CONNECTED;
				isreconnect = false;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				messageHandler.onNetworkUp();
			} else if (mtype == -5) {
                LiveChatUtil.log("PEX | forceDisconnect");
				isforcedisconnect = true;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                recvar = 0;
                messageHandler.onDisconnect();
			} else if(mtype == 2) {
                Hashtable msg = (Hashtable) responseData.get("msg");
                messageHandler.onCustomMessage(msg);
            } else if (mtype == 12) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				messageHandler.onTextMessage(msg);
			} else if (mtype == 20) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				messageHandler.onAttachmentMessage(msg);
			} else if (mtype == 104) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				messageHandler.onTyping(msg);
			} else if (mtype == 105) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				messageHandler.onIdle(msg);
			} else if (mtype == 110) {
				Hashtable msg = (Hashtable) responseData.get("msg");
				messageHandler.onTextEntered(msg);
            } else {
                Object msgobject = responseData.get("msg");
                if(msgobject instanceof Hashtable)
                    messageHandler.onMessage(mtype, (Hashtable)msgobject);
            }
		}

		@Override
		public void onBeforeConnect() {
		}
	}

	public static ChatMessageHandler getMessageHandler() {
		return messageHandler;
	}
}

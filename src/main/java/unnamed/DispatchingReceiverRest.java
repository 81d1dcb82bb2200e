/*
 * One BroadcastReceiver class serves many unrelated owners. The final kind, fixed by the
 * constructor, picks a branch of onReceive, and target holds the object that branch casts and
 * calls. Most branches only hand the broadcast on to their target. The two network branches first
 * work out a network-type code themselves and then report it. Kind 11 is the only branch that
 * changes the receiver's own state: registerConnectivityReceiver puts it on the connectivity
 * broadcast, and the first delivery that finds the device connected unregisters the receiver and
 * clears target.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.livechat.android.ViewBotCardImageActivity;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

// The kinds of the merged receiver DispatchingReceiver that no file of the start set builds (the
// map scheduler's flusher, menu, audio capabilities, chat list, network type, content observer,
// async host, handler host, push connectivity sync, bot card image, location list and the
// install-state listener registry as its default branch); kinds 2 and 3 go back to DispatchingReceiver.
public final class DispatchingReceiverRest extends BroadcastReceiver {
   /**
    * Branch selector, set once per instance. Any value without its own case, that is outside 0 to
    * 13, falls to the install-state default branch.
    */
   public final int kind;
   /**
    * Not final because kind 11 sets it to null after unregistering; every other branch only reads
    * it.
    */
   public Object target;

   /**
    * Leaves target null, so a ConnectivitySyncTask must be assigned before
    * registerConnectivityReceiver is called or a broadcast arrives.
    */
   public DispatchingReceiverRest() {
      super();
      this.kind = 11;
   }

   /**
    * Registers for the connectivity-change broadcast through the target's messaging object. The
    * debug line is written only when the FirebaseMessaging tag is loggable at level 3 (Log.DEBUG).
    */
   public void registerConnectivityReceiver() {
      if (Log.isLoggable("FirebaseMessaging", 3)
            || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3)) {
         Log.d("FirebaseMessaging", "Connectivity change received registered");
      }
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      ((ConnectivitySyncTask) this.target).messaging.b.registerReceiver(this, filter);
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int receiverKind = this.kind;
      switch(receiverKind) {
      case 2:
      case 3:
         // Kinds 2 and 3 build a fresh DispatchingReceiver for every broadcast, with the same
         // target and kind, and let it handle the intent.
         new DispatchingReceiver(this.target, receiverKind).onReceive(context, intent);
         return;
      case 0:
         try {
            // Only the flusher action flushes. The catch takes any Throwable from the casts or the
            // flush and just logs it, so a failed flush never propagates out of onReceive.
            if ("com.mapbox.scheduler_flusher".equals(intent.getAction())) {
               ((EventScheduler)((FlusherAlarm)this.target).scheduler).flush();
            }
         } catch (Throwable error) {
            Log.e("AlarmReceiver", error.toString());
         }
         return;
      case 1:
         ((ReceiverMenuBase)this.target).onReceiveBroadcast();
         return;
      case 4:
         // Skips the sticky intent replayed at registration, so only a broadcast delivered after
         // registering reports new audio capabilities.
         if (!this.isInitialStickyBroadcast()) {
            OwnerHolder.onNewCapabilities((OwnerHolder)this.target, AudioCapabilityInfo.fromIntent(context, intent));
         }

         return;
      case 5: {
         ConversationFragment fragment = (ConversationFragment)this.target;
         HashMap timers = fragment.c;
         // Starts as empty rather than null, so a missing or null extra matches no command and the
         // broadcast is ignored.
         String message = "";
         if (intent.hasExtra("message") && intent.getStringExtra("message") != null) {
            message = intent.getStringExtra("message");
         }

         // Commands compare case-insensitively. Refreshchat, sync_conv and appstatus all skip this
         // block and run q and then p, in that order.
         if (message == null
            || !message.equalsIgnoreCase("refreshchat")
               && !message.equalsIgnoreCase("sync_conv")
               && !message.equalsIgnoreCase("appstatus")) {
            if (message.equalsIgnoreCase("closeui")) {
               // With no attached activity, closeui does nothing and reaches the return.
               if (fragment.getActivity() != null) {
                  fragment.getActivity().finish();
                  return;
               }
            } else if (message.equalsIgnoreCase("endchattimer")) {
               // The timer stored under chid is cancelled if present and removed either way, then
               // q runs. An unknown chid therefore still triggers q.
               String chatId = intent.getStringExtra("chid");
               CountDownTimer timer = (ChatCallbacks)timers.get(chatId);
               if (timer != null) {
                  timer.cancel();
               }

               timers.remove(chatId);
               fragment.q();
            } else if (message.equalsIgnoreCase("chattimerstart")) {
               DispatchAction action = new DispatchAction(this, 18);
               // The chattimerstart work is submitted to LiveChatUtil's executor instead of
               // running inside onReceive.
               LiveChatUtil.submitTaskToExecutorServiceSafely(new DeferredTaskRunner(1, fragment, action));
            } else if (message.equalsIgnoreCase("wmsconnect")) {
               fragment.p();
            } else if (message.equalsIgnoreCase("networkstatus")) {
               fragment.p();
            }

            return;
         }

         fragment.q();
         fragment.p();
         return;
      }
      case 6: {
         NetworkTypeObserver observer = (NetworkTypeObserver)this.target;
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         // Code starts at 2. A break to resolved keeps the value set so far. A break to
         // unavailable, or leaving the subtype switch by a plain break, ends at the assignment of
         // 0.
         int networkType = 2;
         resolved: {
            unavailable: {
               // A missing connectivity service, or a SecurityException from reading the active
               // network, yields 0.
               if (connectivityManager != null) {
                  NetworkInfo activeNetworkInfo;
                  try {
                     activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                  } catch (SecurityException e) {
                     break unavailable;
                  }
                  // No active network, or one that is not connected, yields 1.
                  if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                     networkType = 1;
                     break resolved;
                  }
                  // Type 1 keeps 2, type 6 gives 5, type 9 gives 7, and any type other than 0, 4
                  // and 5 gives 8. Types 0, 4 and 5 go on to the subtype table.
                  int type = activeNetworkInfo.getType();
                  if (type != 0) {
                     if (type == 1) {
                        break resolved;
                     }
                     if (type != 4 && type != 5) {
                        if (type != 6) {
                           if (type != 9) {
                              networkType = 8;
                              break resolved;
                           }
                           networkType = 7;
                           break resolved;
                        }
                        networkType = 5;
                        break resolved;
                     }
                  }
                  // Subtypes 1 and 2 give 3. Subtypes 3 to 12, 14, 15 and 17 give 4. Subtype 13
                  // gives 5 and 18 keeps 2. Subtype 20 gives 9 from SDK 29 and 0 below it. Any
                  // other subtype, 16 and 19 included, gives 6.
                  switch (activeNetworkInfo.getSubtype()) {
                     case 1:
                     case 2:
                        networkType = 3;
                        break resolved;
                     case 3:
                     case 4:
                     case 5:
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                     case 10:
                     case 11:
                     case 12:
                     case 14:
                     case 15:
                     case 17:
                        networkType = 4;
                        break resolved;
                     case 13:
                        networkType = 5;
                        break resolved;
                     case 18:
                        break resolved;
                     case 20:
                        if (TimeFormatUtil.sdkInt >= 29) {
                           networkType = 9;
                           break resolved;
                        }
                        // This break leaves only the switch, so control reaches the assignment of
                        // 0 below.
                        break;
                     default:
                        networkType = 6;
                        break resolved;
                  }
               }
            }
            networkType = 0;
         }

         int sdkInt = TimeFormatUtil.sdkInt;
         // For code 5 on SDK 29 or later, a listener is registered: with LISTEN_SERVICE_STATE
         // below SDK 31, with LISTEN_DISPLAY_INFO_CHANGED from 31. It is then removed with 0, and
         // the branch returns without calling updateNetworkType itself. If any of this throws a
         // RuntimeException, 5 is reported directly.
         if (sdkInt >= 29 && networkType == 5) {
            try {
               TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
               DisplayInfoListener listener = new DisplayInfoListener(observer);
               if (sdkInt < 31) {
                  telephonyManager.listen(listener, 1);
               } else {
                  telephonyManager.listen(listener, 1048576);
               }

               telephonyManager.listen(listener, 0);
               return;
            } catch (RuntimeException e) {
            }
         }

         NetworkTypeObserver.updateNetworkType(observer, networkType);
         return;
      }
      case 7: {
         // Same classification as kind 6, but the SDK level comes from AndroidUtils and the result
         // goes to a NetworkTypeTracker.
         NetworkTypeTracker tracker = (NetworkTypeTracker)this.target;
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         int networkType = 2;
         resolved: {
            unavailable: {
               if (connectivityManager != null) {
                  NetworkInfo activeNetworkInfo;
                  try {
                     activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                  } catch (SecurityException e) {
                     break unavailable;
                  }
                  if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                     networkType = 1;
                     break resolved;
                  }
                  int type = activeNetworkInfo.getType();
                  if (type != 0) {
                     if (type == 1) {
                        break resolved;
                     }
                     if (type != 4 && type != 5) {
                        if (type != 6) {
                           if (type != 9) {
                              networkType = 8;
                              break resolved;
                           }
                           networkType = 7;
                           break resolved;
                        }
                        networkType = 5;
                        break resolved;
                     }
                  }
                  switch (activeNetworkInfo.getSubtype()) {
                     case 1:
                     case 2:
                        networkType = 3;
                        break resolved;
                     case 3:
                     case 4:
                     case 5:
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                     case 10:
                     case 11:
                     case 12:
                     case 14:
                     case 15:
                     case 17:
                        networkType = 4;
                        break resolved;
                     case 13:
                        networkType = 5;
                        break resolved;
                     case 18:
                        break resolved;
                     case 20:
                        if (AndroidUtils.sdkInt >= 29) {
                           networkType = 9;
                           break resolved;
                        }
                        break;
                     default:
                        networkType = 6;
                        break resolved;
                  }
               }
            }
            networkType = 0;
         }

         // Unlike kind 6, only SDK 31 and later try the telephony callback. There, a successful
         // register and unregister report nothing here, while a RuntimeException reports 5. On SDK
         // 29 and 30, code 5 is reported straight away.
         if (AndroidUtils.sdkInt >= 31 && networkType == 5) {
            try {
               TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
               DisplayInfoCallback callback = new DisplayInfoCallback(tracker);
               telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
               telephonyManager.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
               NetworkTypeTracker.updateNetworkType(tracker, 5);
            }
         } else {
            NetworkTypeTracker.updateNetworkType(tracker, networkType);
         }
         return;
      }
      case 8:
         // As with kind 4, the sticky replay at registration is not treated as a change.
         if (!this.isInitialStickyBroadcast()) {
            ((Callback3)this.target).onChange();
         }

         return;
      case 9: {
         AsyncReceiverHost host = (AsyncReceiverHost)this.target;
         // The task is handed to the static executor of AsyncReceiverHost instead of running
         // inline.
         AsyncReceiverHost.executor.execute(new AsyncReceiverTask(host, 2));
         return;
      }
      case 10: {
         HandlerHost handlerHost = (HandlerHost)this.target;
         ((Handler)handlerHost.handler).post(new ActionRunnable2(handlerHost, 18));
         return;
      }
      case 11: {
         ConnectivitySyncTask task = (ConnectivitySyncTask)this.target;
         // Once target is cleared, later deliveries do nothing. A broadcast that arrives while
         // disconnected leaves the receiver registered for the next one.
         if (task != null && task.isDeviceConnected()) {
            if (Log.isLoggable("FirebaseMessaging", 3) || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3)) {
               Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
            }
            ConnectivitySyncTask currentTask = (ConnectivitySyncTask)this.target;
            FirebaseMessaging.b(currentTask, 0L);
            ((ConnectivitySyncTask)this.target).messaging.b.unregisterReceiver(this);
            this.target = null;
         }

         return;
      }
      case 12: {
         ViewBotCardImageActivity activity = (ViewBotCardImageActivity)this.target;
         // Each broadcast flips d between VISIBLE (0) and INVISIBLE (4), together with the system
         // UI. Any state other than VISIBLE, GONE included, is treated as hidden and gets shown.
         if (activity.d.getVisibility() == 0) {
            AnimatableKt.setSystemUiVisible(activity, false);
            activity.d.setVisibility(4);
         } else {
            AnimatableKt.setSystemUiVisible(activity, true);
            activity.d.setVisibility(0);
         }

         return;
      }
      case 13: {
         LocationListAdapter adapter = ((WidgetLocationDialogFragment)this.target).l;
         // With no adapter the broadcast is ignored. Otherwise the list is replaced by
         // AppFlags.emptyItems and redrawn.
         if (adapter != null) {
            adapter.items = AppFlags.emptyItems;
            adapter.notifyDataSetChanged();
         }

         return;
      }
      default:
         UpdateListenerRegistry registry = (UpdateListenerRegistry)this.target;
         // Broadcasts for another package are only logged. An intent without package.name fails
         // the equals check and is treated as foreign too.
         if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
            registry.logger.log(
               "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name")
            );
         } else {
            registry.logger.log("List of extras in received intent:");

            for (String key : intent.getExtras().keySet()) {
               registry.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
            }

            FormatLogger logger = registry.logger;
            logger.log("List of extras in received intent needed by fromUpdateIntent:");
            logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
            logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
            // Missing extras read as 0. A broadcast carrying only package.name builds a snapshot
            // whose status, byte counts and error code are all 0.
            InstallStateSnapshot installState = new InstallStateSnapshot(
               intent.getIntExtra("install.status", 0),
               intent.getLongExtra("bytes.downloaded", 0L),
               intent.getLongExtra("total.bytes.to.download", 0L),
               intent.getIntExtra("error.code", 0),
               intent.getStringExtra("package.name")
            );
            registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);
            // The listener set is copied while the registry's lock is held. The static update then
            // runs once per registered listener with the same snapshot: twice for two listeners,
            // never for none.
            synchronized (registry) {
               Iterator iterator = new HashSet(registry.listeners).iterator();

               while (iterator.hasNext()) {
                  InstallStateListener listener = (InstallStateListener)iterator.next();
                  ((AppticsUpdateListener)listener).getClass();
                  AppticsInAppUpdates.d(installState);
               }
            }
         }

      }
   }

   /**
    * Stores target and kind as given, with no check that the target's type suits the kind.
    */
   public DispatchingReceiverRest(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 0, the flusher-alarm branch.
    */
   public DispatchingReceiverRest(FlusherAlarm target) {
      super();
      this.kind = 0;
      this.target = target;
   }
}

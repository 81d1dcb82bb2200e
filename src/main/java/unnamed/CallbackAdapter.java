/*
 * Lets one object stand in for many unrelated callback and service interfaces. Each method casts
 * the untyped target to the type it needs and forwards to it, so an instance only works through
 * the methods that match what its constructor stored. kind is fixed at construction and picks the
 * branch in accept, onFailure and onSuccess; every other method ignores it. The remote-call
 * methods fill a Parcel and transact with a fixed code. onResult, onRestore, onStatus,
 * onStateUpdate and restart change client or manager state only while holding that object's own
 * lock.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView;
import com.zoho.messaging.platform.forms.ui.fragments.LocationFragment;
import com.zoho.salesiq.TransferChatFragment;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.Charsets;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONObject;
import org.webrtc.DataChannel;

/**
 * Calling a method whose cast does not match the stored target fails with ClassCastException, so
 * callers must pair each constructor with the role they use.
 */
public class CallbackAdapter implements SegmentIndex, Decoder, RemoteCall, MenuCallback, SearchQueryListener, ConnectionCallbacks, FutureListener, ZoneSelectionHandler, SearchResultListener, DataChannel.Observer, ConnectionStateCallbacks, ConnectionHandler, DisplayListenerDelegate, DispatcherHolder {
    /**
     * Branch selector: accept takes 25, 26 or any other value, and onFailure/onSuccess take 4 or
     * any other value. The no-argument, Context, ViewGroup and float constructors fix it at 28,
     * 21, 13 and 11.
     */
    public final int kind;
    /**
     * The receiver every method casts; setHolder is the only method here that replaces it.
     */
    public Object target;

    public CallbackAdapter() {
        this.kind = 28;
    }

    private void ignoreFailure(Throwable e) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    /**
     * Returns 1 for any pair of arguments.
     */
    @Override
    public long getAvailableCount(long j, long j2) {
        return 1;
    }

    /**
     * Writes the flag as int 1 or 0 and sends it with transaction code 1; no reply is read. The
     * sibling methods below differ only in the code (2, 4, 5, 6, 7, 20). A RemoteException is
     * rethrown wrapped in RemoteCallException.
     */
    public void setEnabledForCode1(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 1);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode2(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 2);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode4(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 4);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode5(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 5);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode6(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 6);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode7(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 7);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setEnabledForCode20(boolean z) {
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel data = proxy.obtainData();
            int i = MapsParcelUtils.version;
            data.writeInt(z ? 1 : 0);
            proxy.transactOneWay(data, 20);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public void onMenuStateChanged(AppMenu menu) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        Window.Callback windowCallback = host.windowCallback;
        // 108 is the support action bar panel feature id.
        if (host.toolbarWrapper.toolbar.isMenuShowing()) {
            windowCallback.onPanelClosed(108, menu);
            return;
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Shares the instance lock with setHolder, so a caller on another thread sees the holder most
     * recently set.
     */
    public synchronized LocationTaskDispatcher getHolder() {
        return (LocationTaskDispatcher) this.target;
    }

    @Override
    public boolean onMenuItemSelected(AppMenu menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Before storing the new dispatcher, detaches the old one by clearing its listener and
     * handler. Passing the current holder again changes nothing. target must already hold a
     * dispatcher, because the old one is dereferenced without a null check.
     */
    public synchronized void setHolder(LocationTaskDispatcher locationTaskDispatcher) {
        LocationTaskDispatcher locationTaskDispatcher2 = (LocationTaskDispatcher) this.target;
        if (locationTaskDispatcher2 != locationTaskDispatcher) {
            locationTaskDispatcher2.listener = null;
            locationTaskDispatcher2.handler = null;
            this.target = locationTaskDispatcher;
        }
    }

    @Override
    public long getOffset(long j) {
        return 0;
    }

    @Override
    public void accept(Object t1, Object t2) {
        try {
            switch (this.kind) {
                // Writes the callback binder, then the token from the request in target, and sends
                // it as code 2.
                case 25:
                    ClientRequest clientRequest = (ClientRequest) this.target;
                    com.google.android.gms.common.internal.a identityClient = (IdentityClient) t1;
                    TaskSource taskSource = (TaskSource) t2;
                    TaskResultCallback taskResultCallback = new TaskResultCallback(taskSource);
                    binderProxyBase identityService = (IdentityService) identityClient.r();
                    String token = clientRequest.token;
                    Parcel request = identityService.obtainRequest();
                    int i = AuthParcelUtils.version;
                    request.writeStrongBinder(taskResultCallback);
                    request.writeString(token);
                    identityService.transactAsync(request, 2);
                    return;
                // Writes a StatusCallback built with the extra argument 3, then the
                // AuthorizationRequest through AuthParcelUtils, and sends it as code 1.
                case 26:
                    com.google.android.gms.common.internal.a authorizationClient = (AuthorizationClient) t1;
                    AuthorizationRequest authorizationRequest = (AuthorizationRequest) this.target;
                    TaskSource taskSource2 = (TaskSource) t2;
                    StatusCallback statusCallback = new StatusCallback(taskSource2, 3);
                    binderProxyBase authorizationService = (AuthorizationService) authorizationClient.r();
                    Parcel request2 = authorizationService.obtainRequest();
                    int i2 = AuthParcelUtils.version;
                    request2.writeStrongBinder(statusCallback);
                    AuthParcelUtils.writeParcelable(request2, authorizationRequest);
                    authorizationService.transactAsync(request2, 1);
                    return;
                // Builds the parcel by hand. It writes the interface token and the callback
                // binder, then int 1 ahead of the request body, which is the usual AIDL marker
                // that a parcelable is present. It then transacts code 1 synchronously and calls
                // readException so errors raised by the service surface here.
                default:
                    com.google.android.gms.common.internal.a remoteClient = (RemoteClient) t1;
                    ParcelableRequest parcelableRequest = (ParcelableRequest) this.target;
                    TaskSource taskSource3 = (TaskSource) t2;
                    BinderCallback binderCallback = new BinderCallback(taskSource3);
                    ServiceProxy serviceProxy = (ServiceProxy) remoteClient.r();
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(serviceProxy.descriptor);
                    int i3 = BinderParcelUtils.version;
                    obtain.writeStrongBinder(binderCallback);
                    obtain.writeInt(1);
                    parcelableRequest.writeToParcel(obtain, 0);
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        serviceProxy.remote.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                        return;
                    } finally {
                        obtain.recycle();
                        obtain2.recycle();
                    }
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable unchanged, so a RemoteException reaches
            // the caller unwrapped even though accept declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onResult(Object obj) {
        LocationResultHolder holder = (LocationResultHolder) obj;
        Location location = (Location) this.target;
        WidgetLocationDialogFragment widgetLocationDialogFragment = holder.fragment;
        widgetLocationDialogFragment.currentLocation = location;
        // A null location is still stored, clearing currentLocation, but currentLatLng and the map
        // are left as they were.
        if (location != null) {
            widgetLocationDialogFragment.currentLatLng = new LatLng(location.getLatitude(), widgetLocationDialogFragment.currentLocation.getLongitude());
            widgetLocationDialogFragment.refreshMap();
        }
        ApiClientImpl apiClient = widgetLocationDialogFragment.apiClient;
        LinkedList linkedList = apiClient.pendingCalls;
        ReentrantLock reentrantLock = apiClient.lock;
        // Every teardown step runs under apiClient.lock, which is released in finally even if a
        // step throws.
        reentrantLock.lock();
        try {
            apiClient.connectionTracker.stop();
            ApiLifecycleListener apiLifecycleListener = apiClient.connection;
            if (apiLifecycleListener != null) {
                apiLifecycleListener.onPause();
            }
            Set set = (Set) apiClient.listenerSet.listeners;
            Iterator it = set.iterator();
            while (it.hasNext()) {
                // Detaches each dispatcher the same way setHolder detaches an old holder, then
                // empties the set.
                LocationTaskDispatcher locationTaskDispatcher = (LocationTaskDispatcher) it.next();
                locationTaskDispatcher.listener = null;
                locationTaskDispatcher.handler = null;
            }
            set.clear();
            // Pending calls are each finalized, then the list is cleared, so none stay queued.
            Iterator it2 = linkedList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                BasePendingResult result = (ApiCall) it2.next();
                result.i.set(null);
                result.l0();
            }
            linkedList.clear();
            // The reconnect steps run only when a connection exists: stop connecting, disable the
            // gate and increment its attempts counter.
            if (apiClient.connection != null) {
                apiClient.stopConnecting();
                ReconnectGate reconnectGate = apiClient.reconnectGate;
                reconnectGate.enabled = false;
                reconnectGate.attempts.incrementAndGet();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void onRestore(Bundle bundle) {
        CombinedApiClient client = (CombinedApiClient) this.target;
        client.lock.lock();
        try {
            Bundle bundle2 = client.pendingBundle;
            if (bundle2 == null) {
                client.pendingBundle = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            client.primaryResult = ConnectionStatus.SUCCESS;
            CombinedApiClient.onResultsUpdated(client);
        } finally {
            client.lock.unlock();
        }
    }

    @Override
    public void onDisconnect() {
        ApiClientConnectionManager manager = (ApiClientConnectionManager) this.target;
        for (ApiClient apiClient : (Collection<ApiClient>) manager.clients.values()) {
            apiClient.disconnect();
        }
        manager.clientImpl.scopes = Collections.emptySet();
    }

    @Override
    public void onUpdate(ConnectionStatus status, ApiInfo apiInfo, boolean z) {
    }

    @Override
    public void onStatus(int i) {
        CombinedApiClient client = (CombinedApiClient) this.target;
        Lock lock = client.lock;
        lock.lock();
        try {
            if (!client.suspending) {
                ConnectionStatus secondary = client.secondaryResult;
                if (secondary != null && secondary.isSuccess()) {
                    client.suspending = true;
                    client.callbacks.notifySuspended(i);
                    return;
                }
            }
            client.suspending = false;
            CombinedApiClient.onSuspended(client, i);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onStateUpdate(ConnectionStatus status) {
        CombinedApiClient client = (CombinedApiClient) this.target;
        client.lock.lock();
        try {
            client.primaryResult = status;
            CombinedApiClient.onResultsUpdated(client);
        } finally {
            client.lock.unlock();
        }
    }

    @Override
    public SpringSpec get(int i) {
        return (BasicSpringSpec) this.target;
    }

    @Override
    public long getBase(long j) {
        return 1;
    }

    @Override
    public void onDisplayChanged(DispatchingCallback2 dispatchingCallback2) {
        dispatchingCallback2.updateRefreshRate(((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public void onSearchResult(JSONObject jSONObject) {
        try {
            DataStoreInstance dataStoreInstance = ((ZMapsSearchView) this.target).searchOptions;
            if (jSONObject != null) {
                LocationFragment locationFragment = (LocationFragment) dataStoreInstance.owner;
                // request_params must be present; an absent or false autocomplete flag counts as a
                // full search.
                if (!jSONObject.getJSONObject("request_params").has("autocomplete") || !jSONObject.getJSONObject("request_params").getBoolean("autocomplete")) {
                    JSONObject jSONObject2 = jSONObject.getJSONArray("result").getJSONObject(0);
                    double d = jSONObject2.getDouble("lat");
                    double d2 = jSONObject2.getDouble("lon");
                    ShapeOverlay shapeOverlay = locationFragment.mapPoint;
                    // && binds tighter than ||, so the camera moves when the point lies inside
                    // mapPoint or when no mapPoint is set. A point outside an existing shape goes
                    // to validateLocation instead.
                    if (shapeOverlay != null && ThemeUtils2.containsPoint(shapeOverlay, d, d2) || locationFragment.mapPoint == null) {
                        MapController mapController = locationFragment.mapHelper;
                        if (mapController != null) {
                            mapController.moveCamera(d, d2);
                        }
                    } else {
                        locationFragment.validateLocation();
                    }
                }
            } else {
                dataStoreInstance.getClass();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void restart() {
        ApiClientConnectionManager manager = (ApiClientConnectionManager) this.target;
        manager.lock.lock();
        try {
            manager.state = new ConnectingState(manager, manager.settings, manager.apis, manager.apiAvailability, manager.clientBuilder, manager.lock, manager.context);
            manager.state.begin();
            manager.condition.signalAll();
        } finally {
            manager.lock.unlock();
        }
    }

    @Override
    public void onSearchError(SearchError searchError) {
        ((ZMapsSearchView) this.target).searchOptions.getClass();
    }

    @Override
    public void onZoneSelected(Map map) {
        ActionClickListener2 actionClickListener2 = (ActionClickListener2) this.target;
        WidgetTimeSlotDialogFragement widgetTimeSlotDialogFragement = (WidgetTimeSlotDialogFragement) actionClickListener2.target;
        widgetTimeSlotDialogFragement.timeZoneInfo = map;
        widgetTimeSlotDialogFragement.timeZoneValue.setText(LiveChatUtil.getString(map.get("gmt")) + " " + LiveChatUtil.getString(map.get("name")));
    }

    @Override
    public long resolve(long j, long j2) {
        return j2;
    }

    @Override
    public long getDuration(long j, long j2) {
        return 0;
    }

    public boolean isEnabled() {
        // Sends an empty request with code 10 and waits for the reply. Any nonzero int in the
        // reply means true; for example 2 gives true and 0 gives false. The reply parcel is
        // recycled after it is read.
        try {
            binderProxyBase proxy = (SettingsProxy) this.target;
            Parcel reply = proxy.transactForResult(proxy.obtainData(), 10);
            int i = MapsParcelUtils.version;
            boolean z = true;
            if (reply.readInt() == 0) {
                z = false;
            }
            reply.recycle();
            return z;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void enableAlgorithmicDarkening() {
        ((WebSettingsBoundaryInterface) this.target).setAlgorithmicDarkeningAllowed(true);
    }

    public void setForceDark2(int i) {
        ((WebSettingsBoundaryInterface) this.target).setForceDark(i);
    }

    @Override
    public void onBufferedAmountChange(long j) {
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 4:
                return;
            default:
                QueuedRequest request = (QueuedRequest) this.target;
                request.cancel();
                request.listeners.clear();
                TypedKeyWrapper typedKeyWrapper = request.queue;
                // The walk stops at the failed request, so requests after it are untouched. If the
                // request is not in the snapshot, every listed request is cancelled.
                for (QueuedRequest other : (ArrayList<QueuedRequest>) typedKeyWrapper.snapshot()) {
                    if (other == request) {
                        break;
                    }
                    other.cancel();
                    other.listeners.clear();
                }
                synchronized (typedKeyWrapper.lock) {
                    ((LinkedHashSet) typedKeyWrapper.requests).remove(request);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 4:
                Void result = (Void) obj;
                ((RetryTask) this.target).run();
                return;
            default:
                Void result2 = (Void) obj;
                return;
        }
    }

    @Override
    public ApiCall execute(ApiCall apiCall) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public long clampValue(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public SessionInfo getSession(long j) {
        return (SessionInfo) this.target;
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        DataChannelListener listener = (DataChannelListener) ((DismissLoadingBinding) this.target).callback;
        if (listener != null) {
            // A null Buffer yields a message with default fields, and that message is still
            // delivered.
            ByteBuffer byteBuffer = null;
            if (buffer != null) {
                byteBuffer = buffer.data;
            }
            DataChannelMessage message;
            // Locks DataChannelMessageParser.class, so at most one message is parsed at a time
            // across all instances.
            synchronized (DataChannelMessageParser.class) {
                message = new DataChannelMessage();
                // Fields are length-prefixed; only some of them are kept.
                if (byteBuffer != null) {
                    try {
                        message.type = byteBuffer.getInt();
                        byteBuffer.get();
                        short firstLength = byteBuffer.getShort();
                        // A first length of zero or less stops parsing there, and the message
                        // carries only type.
                        if (firstLength > 0) {
                            byte[] firstBytes = readFieldBytes(byteBuffer, firstLength);
                            Charset charset = Charsets.b;
                            new String(firstBytes, charset);
                            short fromLength = byteBuffer.getShort();
                            if (fromLength > 0) {
                                byte[] fromBytes = readFieldBytes(byteBuffer, fromLength);
                                message.from = new String(fromBytes, charset);
                            }
                            short thirdLength = byteBuffer.getShort();
                            if (thirdLength > 0) {
                                byte[] thirdBytes = readFieldBytes(byteBuffer, thirdLength);
                                new String(thirdBytes, charset);
                            }
                            // Both int lengths come before either body, so the content bytes
                            // follow the second length directly.
                            int contentLength = byteBuffer.getInt();
                            int lastLength = byteBuffer.getInt();
                            if (contentLength > 0) {
                                byte[] contentBytes = readFieldBytes(byteBuffer, contentLength);
                                message.content = new String(contentBytes, charset);
                            }
                            if (lastLength > 0) {
                                byte[] lastBytes = readFieldBytes(byteBuffer, lastLength);
                                new String(lastBytes, charset);
                            }
                        }
                    } catch (BufferUnderflowException e) {
                        // A truncated buffer drops the whole message, and the listener is not
                        // called.
                        return;
                    }
                }
            }
            listener.onMessage(message);
        }
    }

    private static byte[] readFieldBytes(ByteBuffer buffer, int length) {
        // Checks the length against the bytes remaining before allocating, so a huge declared
        // length fails without creating a large array. On success the position advances by length.
        if (length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    @Override
    public void onInterrupted(int i) {
    }

    @Override
    public boolean onQueryTextChange(String str) {
        TransferChatFragment transferChatFragment = (TransferChatFragment) this.target;
        if (transferChatFragment.isVisible()) {
            if (str != null) {
                transferChatFragment.searchKey = str;
            }
            transferChatFragment.loadList();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }

    @Override
    public void onStateChange() {
        DismissLoadingBinding dismissLoadingBinding = (DismissLoadingBinding) this.target;
        if (((DataChannel) dismissLoadingBinding.dataChannel).state() == DataChannel.State.OPEN) {
            DataChannelListener listener = (DataChannelListener) dismissLoadingBinding.callback;
            if (listener != null) {
                listener.onOpen();
            }
        }
    }

    @Override
    public long getDifference(long j, long j2) {
        return 0;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * The middle argument is not stored.
     */
    public CallbackAdapter(int i, Object unused, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackAdapter(Context context) {
        // Builds a provider chain from the context: a ContextProvider feeds RtcpClientCallbacks
        // and a ComponentFactory. The ComponentFactory is wrapped by SingletonProvider.of and
        // feeds a ProviderFactory built with 14, whose wrapped provider becomes target.
        this.kind = 21;
        ContextProvider contextProvider = new ContextProvider(context, 6);
        SingletonProvider defaultProvider = SingletonProvider.of(DefaultModule.INSTANCE);
        RtcpClientCallbacks rtcpClientCallbacks = new RtcpClientCallbacks(contextProvider);
        SingletonProvider componentProvider = SingletonProvider.of(new ComponentFactory(contextProvider, defaultProvider, rtcpClientCallbacks));
        this.target = SingletonProvider.of(new ProviderFactory(componentProvider, 14));
    }

    public CallbackAdapter(ViewGroup group) {
        this.kind = 13;
        // target is the group's ViewOverlay.
        this.target = group.getOverlay();
    }

    public CallbackAdapter(float f, float f2) {
        this.kind = 11;
        // Third spring parameter is fixed at 0.01.
        this.target = new BasicSpringSpec(f, f2, 0.01F);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, and the erased cast is not checked at
        // runtime, so any throwable escapes unchanged. The RuntimeException return type lets
        // callers write throw sneakyThrow(e) to end the control flow.
        throw (T) thrown;
    }
}

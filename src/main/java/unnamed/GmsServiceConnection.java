/*
 * Bridges Android service binding to a Play services client object. On connect it wraps the
 * returned binder as a broker proxy, stores it on the client under the client's lock, and posts
 * message code 7 to the client's handler. On disconnect it clears that proxy under the same lock
 * and posts message code 6. Both messages carry this connection's serviceId as arg1, so the
 * handler can tell which connection produced them.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

	public final com.google.android.gms.common.internal.a owner;
	public final int serviceId;

	public GmsServiceConnection(com.google.android.gms.common.internal.a owner, int serviceId) {
		this.owner = owner;
		this.serviceId = serviceId;
	}

	@Override  // android.content.ServiceConnection
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		com.google.android.gms.common.internal.a client = this.owner;
		// A null binder skips the proxy setup and no message is posted here; the client's static
		// helper handles that case instead.
		if(iBinder == null) {
			com.google.android.gms.common.internal.a.x(client);
			return;
		}
		// The lock guards field m, which is also cleared in onServiceDisconnected, so the two
		// callbacks never write it at the same time.
		synchronized(client.l) {
			com.google.android.gms.common.internal.a connectedClient = this.owner;
			IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
			// An existing in-process proxy found for the broker descriptor is reused; any other
			// binder is wrapped in a new proxy.
			connectedClient.m = localInterface != null && localInterface instanceof GmsServiceBrokerProxy ? (GmsServiceBrokerProxy) localInterface : new GmsServiceBrokerProxy(iBinder);
		}
		com.google.android.gms.common.internal.a connectedClient = this.owner;
		int serviceId = this.serviceId;
		ConnectionEvent connectionEvent = new ConnectionEvent(connectedClient, 0);
		Handler handler = connectedClient.j;
		// Sent only after the lock is released, so the handler never runs with the client's lock
		// held by this callback.
		handler.sendMessage(handler.obtainMessage(7, serviceId, -1, connectionEvent));
	}

	@Override  // android.content.ServiceConnection
	public final void onServiceDisconnected(ComponentName componentName) {
		com.google.android.gms.common.internal.a client;
		synchronized(this.owner.l) {
			client = this.owner;
			client.m = null;
		}
		int serviceId = this.serviceId;
		Handler handler = client.j;
		// arg2 is 1 here and -1 in the connect message.
		handler.sendMessage(handler.obtainMessage(6, serviceId, 1));
	}
}

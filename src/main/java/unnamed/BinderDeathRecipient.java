/*
 * Handles a remote binder's death for one of three owner types, chosen by kind: 0 for BinderOwner,
 * 1 for BinderOwnerB, and any other value for BinderOwnerC. Every branch logs the death and fails
 * each pending request with a RemoteException whose message is the service name followed by " :
 * Binder has died.". It then empties the pending list and has the owner release its resources. The
 * target's runtime class must match kind, or the cast in binderDied throws ClassCastException.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final int kind;
    public final Object target;

    /**
     * Parameters come object first, then kind, while fields are set kind first; the object must be
     * the owner type that binderDied casts to for that kind.
     */
    public BinderDeathRecipient(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void notifyDeath() {
        BinderOwner binderOwner = (BinderOwner) this.target;
        binderOwner.logger.log("reportBinderDeath");
        if (binderOwner.deathFlag.get() != null) {
            throw new ClassCastException();
        }
        binderOwner.logger.log("%s : Binder has died.", binderOwner.serviceName);
        ArrayList arrayList = binderOwner.pendingCallbacks;
        for (PendingCallback pendingCallback : (ArrayList<PendingCallback>) arrayList) {
            // A new exception is built for each callback, so no two callbacks share an instance.
            // String.valueOf turns a null service name into "null" rather than throwing.
            pendingCallback.fail(new RemoteException(String.valueOf(binderOwner.serviceName).concat(" : Binder has died.")));
        }
        // The list is cleared only after the loop, so it is not changed while being iterated, and
        // a later report finds nothing left to fail.
        arrayList.clear();
        // Only the resource release is done under the owner's lock; the pending list is walked and
        // cleared outside it.
        synchronized (binderOwner.lock) {
            binderOwner.releaseResources();
        }
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        switch (this.kind) {
            case 0:
                notifyDeath();
                break;
            case 1:
                BinderOwnerB binderOwnerB = (BinderOwnerB) this.target;
                String str = binderOwnerB.serviceName;
                AnchorReference anchorReference = binderOwnerB.logger;
                anchorReference.log("reportBinderDeath");
                if (binderOwnerB.deathFlag.get() != null) {
                    throw new ClassCastException();
                }
                anchorReference.log("%s : Binder has died.", str);
                ArrayList arrayList = binderOwnerB.pendingRequests;
                for (PendingRequest pendingRequest : (ArrayList<PendingRequest>) arrayList) {
                    RemoteException remoteException = new RemoteException(String.valueOf(str).concat(" : Binder has died."));
                    CompletionSource completionSource = pendingRequest.completionSource;
                    // Requests with no completion source get no exception, but they are still
                    // dropped by the clear below.
                    if (completionSource != null) {
                        completionSource.trySetException(remoteException);
                    }
                }
                arrayList.clear();
                // This branch, unlike the other two, releases resources without taking a lock.
                binderOwnerB.releaseResources();
                break;
            default:
                BinderOwnerC binderOwnerC = (BinderOwnerC) this.target;
                binderOwnerC.logger.log("reportBinderDeath");
                if (binderOwnerC.deathFlag.get() != null) {
                    throw new ClassCastException();
                }
                binderOwnerC.logger.log("%s : Binder has died.", binderOwnerC.serviceName);
                ArrayList arrayList2 = binderOwnerC.pendingRequests;
                for (PendingRequestB pendingRequestB : (ArrayList<PendingRequestB>) arrayList2) {
                    RemoteException remoteException2 = new RemoteException(String.valueOf(binderOwnerC.serviceName).concat(" : Binder has died."));
                    CompletionSource completionSource2 = pendingRequestB.completionSource;
                    if (completionSource2 != null) {
                        completionSource2.trySetException(remoteException2);
                    }
                }
                arrayList2.clear();
                synchronized (binderOwnerC.lock) {
                    binderOwnerC.releaseResources();
                }
                break;
        }
    }
}

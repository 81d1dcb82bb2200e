/*
 * Starts a registered activity-result request. launch2 looks up the request code that the shared
 * ActivityResultRegistry holds for this launcher's key, marks the key pending, and asks the
 * registry to dispatch the contract with the caller's input. unregister hands the key back to the
 * registry through release. The launcher holds no state of its own beyond the four values fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends ChatDelegate {
    /**
     * Only chooses the switch branch in launch2; the code actually dispatched is read from the
     * registry's keyToRequestCode map.
     */
    public final int requestCode;
    public final ActivityResultRegistry registry;
    public final String key;
    public final IntentResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, IntentResultContract contract, int requestCode) {
        super();
        this.requestCode = requestCode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public void launch2(Object input) {
        switch (requestCode) {
            case 0: {
                ActivityResultRegistry registry = this.registry;
                ArrayList pendingKeys = registry.pendingKeys;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                String key = this.key;
                // A missing entry means the key was never registered with this registry, so the
                // launch is refused with an IllegalStateException before anything is marked
                // pending.
                Object requestCode = keyToRequestCode.get(key);
                if (requestCode == null) {
                    IntentResultContract contract = this.contract;
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                } else {
                    int intRequestCode = ((Number) requestCode).intValue();
                    // The key is recorded as pending before dispatch, so it is already present
                    // while the registry handles the request.
                    pendingKeys.add(key);

                    try {
                        registry.dispatch(intRequestCode, contract, input);
                    } catch (Exception e) {
                        pendingKeys.remove(key);
                        throw e;
                    }
                }
                break;
            }
            default: {
                ActivityResultRegistry registry = this.registry;
                ArrayList pendingKeys = registry.pendingKeys;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                String key = this.key;
                Object requestCode = keyToRequestCode.get(key);
                if (requestCode == null) {
                    IntentResultContract contract = this.contract;
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                } else {
                    int intRequestCode = ((Number) requestCode).intValue();
                    pendingKeys.add(key);

                    try {
                        registry.dispatch(intRequestCode, contract, input);
                    } catch (Exception e) {
                        pendingKeys.remove(key);
                        throw e;
                    }
                }
                break;
            }
        }
    }

    public void unregister() {
        this.registry.release(this.key);
    }
}

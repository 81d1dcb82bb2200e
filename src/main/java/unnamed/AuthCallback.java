package unnamed;

/**
 * Told how unregistering push (before sign-out) ended: SessionManager.unregisterPushWithCallback
 * calls one of these through LogoutListener.
 */
public interface AuthCallback {
    void onSuccess();

    void onFailure();
}

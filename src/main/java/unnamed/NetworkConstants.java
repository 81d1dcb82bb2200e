package unnamed;

public final class NetworkConstants {
    public static final RedirectPolicy sharedInstance = new RedirectPolicy();
    public static final tk0 httpRedirectKey = new tk0("HttpRedirect");
    public static final ApiModule defaultDispatcher = new ApiModule(21);
}

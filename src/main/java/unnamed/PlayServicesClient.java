/*
 * Client for Google Play services APIs. Class loading registers four API descriptors by name and
 * sets the shared availability cache to 1. authorize copies an authorization request with this
 * client's session id and submits it as a call that requires the authorize feature.
 * getPlayServicesAvailability checks Play services once and keeps the verdict in a static field
 * read by every instance.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public final class PlayServicesClient
        extends ApiClientBase
        implements AuthorizationService
{
    public static final ApiDescriptor AUTH_IDENTITY_API;
    public static final ApiDescriptor CLIENT_TELEMETRY_API;
    public static final ApiDescriptor FIDO2_API;
    public static final ApiDescriptor LOCATION_API;
    public static int cachedAvailability;

    static {
        // Each descriptor gets a fresh options object and a factory told apart only by its integer
        // code.
        ApiKey options = new ApiKey();
        ComposeModifierHelper factory = new ComposeModifierHelper(9);
        ApiDescriptor api = new ApiDescriptor("Fido.FIDO2_API", factory, options);
        FIDO2_API = api;
        options = new ApiKey();
        factory = new ComposeModifierHelper(2);
        api = new ApiDescriptor("ClientTelemetry.API", factory, options);
        CLIENT_TELEMETRY_API = api;
        options = new ApiKey();
        factory = new ComposeModifierHelper(7);
        api = new ApiDescriptor("Auth.Api.Identity.Authorization.API", factory, options);
        AUTH_IDENTITY_API = api;
        options = new ApiKey();
        factory = new ComposeModifierHelper(8);
        api = new ApiDescriptor("LocationServices.API", factory, options);
        LOCATION_API = api;
        PlayServicesClient.cachedAvailability = 1;
    }

    public PlayServicesClient(final Context context, final Activity activity, final ApiDescriptor api, final ApiOptions apiOptions, final ApiSettings settings) {
        super(context, activity, api, apiOptions, settings);
    }

    public PendingTask authorize(final AuthorizationRequest authorizationRequest) {
        final AuthorizationDraft draft = AuthorizationRequest.l(authorizationRequest);
        // Requires the client's options object to be IdentityApiOptions; any other type throws
        // ClassCastException here.
        final String sessionId = ((IdentityApiOptions)this.MessageApiService).sessionId;
        // Rebuilds the request field by field from the draft, taking the session id from this
        // client instead of from the draft.
        final AuthorizationRequest authorizationRequest2 = new AuthorizationRequest((List)draft.scopes, (String)draft.serverClientId, draft.requestOfflineAccess, draft.forceCodeForRefreshToken, (Account)draft.account, (String)draft.hostedDomain, sessionId, draft.idTokenRequested, (Bundle)draft.resourceParameters);
        final ApiCallBuilder callBuilder = ApiCallBuilder.builder();
        callBuilder.features = new ParcelEntry[] { BitmapUtils2.authorizeApi };
        callBuilder.call = new CallbackAdapter(26, this, authorizationRequest2);
        // Missing features are not resolved automatically for this call.
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.methodKey = 1534;
        return this.execute(0, callBuilder.build());
    }

    // 1 means not checked yet; the first result (2, 3 or 4) is cached for all instances.
    public synchronized int getPlayServicesAvailability() {
        int availability = PlayServicesClient.cachedAvailability;
        if (availability == 1) {
            final Context context = this.context;
            com.google.android.gms.common.a apiAvailability = GoogleApiAvailability.d;
            // A status of 0 is cached and returned as 4 without the further checks below.
            int status = apiAvailability.b(context, 12451000);
            if (status == 0) {
                PlayServicesClient.cachedAvailability = 4;
                return 4;
            }
            // For a nonzero status, 2 is cached when a(context, null, status) returns non-null or
            // the check on the auth fallback name returns 0. Example: nonzero status, a(...) null
            // and a check result of 1 fall through to 3.
            if (apiAvailability.a(context, null, status) != null || ContextChecks.check(context, "com.google.android.gms.auth.api.fallback") == 0) {
                PlayServicesClient.cachedAvailability = 2;
                return 2;
            }
            PlayServicesClient.cachedAvailability = 3;
            return 3;
        }
        else {
            // Once any result is cached, later calls on any instance return it without checking
            // again.
            return availability;
        }
    }
}

package com.zoho.salesiq.stubs;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import server.accounts.AccountsServer;

/**
 * Stand-in for the product's sign-up page ({@code https://www.<domain>/support/signup.html}, tests only), which the
 * accounts library opens with the sign-in request's client_id, redirect_uri and state. Its form (GET: email,
 * full_name, portal) makes a new account at the accounts stand-in (granted {@code scopes}) and the account's portal
 * (its owner, with a website embed, as a portal made from the app), then sends the browser on to the accounts
 * server's sign-in page for the new account (HTTP 302), whose redirect carries the code.
 */
public class SignupEndpoints implements Endpoints {
    private final AccountsServer accounts;
    private final PortalEndpoints portals;
    private final String scopes;
    private long nextZuid = 2001;

    public SignupEndpoints(AccountsServer accounts, PortalEndpoints portals, String scopes) {
        this.accounts = accounts;
        this.portals = portals;
        this.scopes = scopes;
    }

    @Override
    public synchronized MockResponse serve(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!url.encodedPath().equals("/support/signup.html") || !request.getMethod().equals("GET")) return null;
        String email = url.queryParameter("email"), name = url.queryParameter("full_name"), portal = url.queryParameter("portal");
        if (email == null || name == null || portal == null || url.queryParameter("redirect_uri") == null) {
            return new MockResponse().setResponseCode(400);
        }
        String zuid = String.valueOf(nextZuid++);
        accounts.addUser(zuid, email, name, "us", scopes);
        PortalEndpoints.Portal made = portals.addPortal(portal.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]", ""),
                portal, zuid, email, name);
        made.isDefault = true;
        made.embeds.put(String.valueOf(made.soid), new String[] {portal, "siq" + Long.toHexString(made.soid), String.valueOf(System.currentTimeMillis())});
        HttpUrl.Builder signIn = HttpUrl.get(accounts.url() + "/oauth/v2/auth").newBuilder().addQueryParameter("response_type", "code")
                .addQueryParameter("client_id", url.queryParameter("client_id")).addQueryParameter("redirect_uri", url.queryParameter("redirect_uri"))
                .addQueryParameter("login_hint", email);
        if (url.queryParameter("state") != null) signIn.addQueryParameter("state", url.queryParameter("state"));
        return new MockResponse().setResponseCode(302).setHeader("Location", signIn.build());
    }
}

package com.zoho.salesiq.presentation.conversations;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.zoho.salesiq.BaseApplication;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory;
import com.zoho.salesiq.stubs.AppServer;
import com.zoho.salesiq.stubs.Endpoints;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

/** INTERIM start (until the shell's signed-in start is in): portal and operator settings, the app's Retrofit on AppServer. */
final class SignedIn {
    static final long OPERATOR_ID = 34L;

    final AppServer server = new AppServer();
    MainActivity activity;
    private final java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

    static SignedIn start(Endpoints... areas) throws Exception {
        SignedIn app = new SignedIn();
        if (System.getProperty("conv.debug") != null) System.out.println("SCOPE " + kotlinx.coroutines.CoroutineScopeKt.isActive(SalesIQApplication.applicationScope) + " " + SalesIQApplication.applicationScope.getCoroutineContext());
        if (System.getProperty("conv.debug") != null && !kotlinx.coroutines.CoroutineScopeKt.isActive(SalesIQApplication.applicationScope)) ((kotlinx.coroutines.Job) SalesIQApplication.applicationScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key)).getCancellationException().printStackTrace(System.out);
        app.server.add(request -> {
            app.seen.add(request.getMethod() + " " + request.getRequestUrl().encodedPath());
            return null;
        });
        for (Endpoints area : areas) app.server.add(area);
        app.server.start();
        Context context = RuntimeEnvironment.getApplication();
        SalesIQApplication.getSharedPref().edit().putString("portal_wmsid", "op34").putString("default_portal", "acme")
                .putLong("soid", 77L).commit();
        com.zoho.salesiq.util.SalesIQCache.getInstance().currentPortalUserId = OPERATOR_ID;
        Object component = get(BaseApplication.class, context, "appComponent");
        Object retrofitProvider = get(component.getClass(), component, "retrofitProvider");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(app.server.server.url("/"))
                .addConverterFactory(new SiqRetrofitConverterFactory(((javax.inject.Provider<com.google.gson.Gson>) get(component.getClass(), component, "gsonProvider")).get()))
                .client(new OkHttpClient()).build();
        Field instance = retrofitProvider.getClass().getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(retrofitProvider, retrofit);
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        app.activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        return app;
    }

    int requests(String method, String pathEnd) {
        int count = 0;
        for (String request : seen) if (request.startsWith(method + " ") && request.endsWith(pathEnd)) count++;
        return count;
    }

    static final java.util.List<SignedIn> ALL = new java.util.ArrayList<>();
    void stop() throws Exception {
        ALL.add(this);
        if (System.getProperty("conv.debug") != null) { for (SignedIn s : ALL) System.out.println("SEEN " + s.seen); return; }
        server.shutdown();
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // next
            }
        }
        throw new NoSuchFieldException(name);
    }
}

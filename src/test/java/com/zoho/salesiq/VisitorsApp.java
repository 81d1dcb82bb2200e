package com.zoho.salesiq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory;
import com.zoho.salesiq.stubs.AppServer;
import com.zoho.salesiq.stubs.Endpoints;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

/**
 * INTERIM start for the visitors tests (until the shell's signed-in start is in main): the portal's
 * settings, the app's Retrofit pointed at {@link AppServer} with the given areas, the manifest's providers,
 * then MainActivity from the launcher intent.
 */
final class VisitorsApp {

    final AppServer server = new AppServer();
    MainActivity activity;

    static VisitorsApp start(Endpoints... areas) throws Exception {
        VisitorsApp app = new VisitorsApp();
        for (Endpoints area : areas) app.server.add(area);
        app.server.start();
        Context context = RuntimeEnvironment.getApplication();
        SalesIQApplication.getSharedPref().edit().putString("default_portal", "acme").commit();
        Object component = field(BaseApplication.class, context, "appComponent");
        Object retrofitProvider = field(component.getClass(), component, "retrofitProvider");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(app.server.server.url("/"))
                .addConverterFactory(new SiqRetrofitConverterFactory(((javax.inject.Provider<com.google.gson.Gson>) field(component.getClass(), component, "gsonProvider")).get()))
                .client(new OkHttpClient()).build();
        Field instance = retrofitProvider.getClass().getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(retrofitProvider, retrofit);
        freshLiveVisitorUtil(context);
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        app.activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        return app;
    }

    static void freshLiveVisitorUtil(Context context) throws Exception {
        // The live visitors helper is built once per process from the app's graph; this JVM may still hold the one
        // an earlier test's app built, so it is built again from this app's graph, as a new process would.
        Field util = unnamed.LiveVisitorUtil.class.getDeclaredField("lazyUtil");
        util.setAccessible(true);
        Object lazy = util.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, dagger.hilt.android.EntryPointAccessors.fromApplication(context, com.zoho.salesiq.di.SiqSharedEntryPoint.class).liveVisitorUtil());
    }

    void stop() throws Exception {
        server.shutdown();
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // the superclass may declare it
            }
        }
        throw new NoSuchFieldException(name);
    }
}

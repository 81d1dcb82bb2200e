// Stand-in (the MapLibre map library's entry point; its getInstance starts the native engine, which does not load on
// a JVM): plain, only the member the forms library's LocationFragment calls. It keeps the application context and
// starts no engine, file source or connectivity watch.
package org.maplibre.android;

import android.content.Context;

public final class MapLibre {

    private static MapLibre instance;

    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            instance = new MapLibre(context.getApplicationContext());
        }
        return instance;
    }
}

/*
 * Connects a map fragment, a street view fragment or a street view panorama view to its maps
 * delegate, chosen by the constructor used. getMapAsync stores the listener. For the view it
 * builds the delegate at once; the fragment modes go through initializeMap. Each path initializes
 * MapsSetup, asks the creator for a delegate and passes it to listener.resetListeners. It then
 * replays the queued pendingItems and clears them. A remote failure is rethrown unchecked, and a
 * services-unavailable failure is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

import java.util.ArrayList;

public final class MapViewDelegate extends LifecycleDelegateHelper {
    /**
     * 0 means a panorama view with its context, 1 a map fragment and 2 a panorama fragment; only
     * the constructor sets it.
     */
    public final int mode;
    /**
     * Only the view constructor sets this. The fragment modes need it assigned elsewhere before
     * initializeMap can build anything, because a null context makes it return early.
     */
    public Context context;
    public final Object mapView;
    public CallbackAdapter2 listener;
    /**
     * Requests queued before a delegate exists; they are replayed against the new delegate and
     * then cleared.
     */
    public final ArrayList pendingItems = new ArrayList();

    public MapViewDelegate(SupportMapFragment supportMapFragment) {
        this.mode = 1;
        this.mapView = supportMapFragment;
    }

    public MapViewDelegate(SupportStreetViewPanoramaFragment supportStreetViewPanoramaFragment) {
        this.mode = 2;
        this.mapView = supportStreetViewPanoramaFragment;
    }

    public MapViewDelegate(StreetViewPanoramaView streetViewPanoramaView, Context context) {
        this.mode = 0;
        this.mapView = streetViewPanoramaView;
        this.context = context;
    }

    @Override
    public final void getMapAsync(CallbackAdapter2 callbackAdapter2) {
        switch (this.mode) {
            case 0:
                this.listener = callbackAdapter2;
                // Mode 0 builds its delegate here instead of through initializeMap, and only while
                // none exists, so a repeat call just replaces the listener.
                if (this.delegate == null) {
                    try {
                        final Context context = this.context;
                        MapsSetup.initialize(context);
                        final PanoramaViewBinder binder = RangeUtil.getCreator(context).newPanoramaViewDelegate(new WrappedObject(context));
                        this.listener.resetListeners(new PanoramaViewDelegate((StreetViewPanoramaView) this.mapView, binder));
                        final ArrayList pendingItems = this.pendingItems;
                        for (Object item : pendingItems) {
                            // Only empty (null) entries can be replayed here
                            if (item != null) {
                                throw new ClassCastException();
                            }
                            ((PanoramaViewDelegate) this.delegate).flushPending();
                        }
                        pendingItems.clear();
                    } catch (RemoteException ex) {
                        // RemoteException is rethrown as the unchecked RemoteCallException.
                        // ServicesUnavailableException is caught and dropped, so getMapAsync
                        // returns normally.
                        throw new RemoteCallException(ex);
                    } catch (ServicesUnavailableException ignored) {
                    }
                }
                return;
            case 1:
                this.listener = callbackAdapter2;
                // Fragment modes store the listener and defer to initializeMap, which does nothing
                // until context, listener and the missing delegate are all in place.
                initializeMap();
                return;
            default:
                this.listener = callbackAdapter2;
                initializeMap();
        }
    }

    public void initializeMap() {
        switch (this.mode) {
            case 1: {
                final Activity activity = (Activity) this.context;
                // All three checks must pass: context set, listener set and no delegate yet.
                // Otherwise the call is a no-op and can be made again later.
                if (activity != null && this.listener != null && this.delegate == null) {
                    try {
                        MapsSetup.initialize(activity);
                        final MapsCreatorBinder creator = RangeUtil.getCreator((Activity) this.context);
                        final Activity hostActivity = (Activity) this.context;
                        final BinderConnection2 binder = creator.newMapFragmentDelegate(new WrappedObject(hostActivity));
                        // A null binder builds no delegate and leaves pendingItems queued.
                        if (binder != null) {
                            this.listener.resetListeners(new MapFragmentDelegate((SupportMapFragment) this.mapView, binder));
                            final ArrayList pendingItems = this.pendingItems;
                            // Callbacks go to the new delegate in the order they were queued, and
                            // the list is then cleared so none is added twice.
                            for (MapReadyCallback callback : (ArrayList<MapReadyCallback>) pendingItems) {
                                ((MapFragmentDelegate) this.delegate).addMapReadyCallback(callback);
                            }
                            pendingItems.clear();
                        }
                    } catch (RemoteException ex) {
                        throw new RemoteCallException(ex);
                    } catch (ServicesUnavailableException ignored) {
                    }
                }
                return;
            }
            // Mode 2, and any other value than 1, takes the street view fragment path.
            default: {
                final Activity activity = (Activity) this.context;
                if (activity != null && this.listener != null && this.delegate == null) {
                    try {
                        MapsSetup.initialize(activity);
                        final MapsCreatorBinder creator = RangeUtil.getCreator((Activity) this.context);
                        final Activity hostActivity = (Activity) this.context;
                        final BinderConnection binder = creator.newPanoramaFragmentDelegate(new WrappedObject(hostActivity));
                        this.listener.resetListeners(new StreetViewFragmentDelegate((SupportStreetViewPanoramaFragment) this.mapView, binder));
                        final ArrayList pendingItems = this.pendingItems;
                        for (Object item : pendingItems) {
                            // Only empty (null) entries can be replayed here
                            if (item != null) {
                                throw new ClassCastException();
                            }
                            ((StreetViewFragmentDelegate) this.delegate).flushPending();
                        }
                        pendingItems.clear();
                    } catch (RemoteException ex) {
                        throw new RemoteCallException(ex);
                    } catch (ServicesUnavailableException ignored) {
                    }
                }
                return;
            }
        }
    }
}

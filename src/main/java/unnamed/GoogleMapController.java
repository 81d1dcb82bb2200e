/*
 * Drives a Google Maps SupportMapFragment inside a location picker. The constructor finds the
 * container view by its resource name and prepares a fragment and a transaction; initMap registers
 * a map-ready listener, adds the fragment and logs a load event. Each location fix passed to a()
 * replaces the current-location marker, records it in the id and marker maps, and fits the camera
 * to a box around the fix. The camera helpers build bounds and end in moveCameraToBounds, which
 * needs googleMap to be set; the marker and camera entry points return early while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;

public final class GoogleMapController extends LocationPickerController implements xx8 {
    public final Activity activity;
    /**
     * Map handle whose delegate carries every binder call; a() and the camera helpers check it for
     * null before any marker or camera work.
     */
    public ImageCaptureOptions googleMap;
    public final Object options;
    /**
     * Wraps the SupportMapFragment in its delegate field; it stays null when no container id
     * resolves, and initMap then neither registers a listener nor adds a fragment.
     */
    public TaggedDelegate mapFragmentHolder = null;
    public LocationMarker currentLocationMarker = null;
    public MapMarker addedMarker = null;
    public boolean mapLoaded = false;
    /**
     * Map marker object to the LocationMarker it shows; entries are added in a() and removed in
     * removeCurrentLocationMarker.
     */
    public final HashMap markersByMarker = new HashMap();
    /**
     * Marker id to LocationMarker; the fixed id "CurrentLocationMarker" holds the marker for the
     * latest fix.
     */
    public final HashMap markersById = new HashMap();
    public final HashMap polylinesById = new HashMap();
    /**
     * Marker id to a key of polylinesById, read by removeCurrentLocationMarker when the id is not
     * in markersById.
     */
    public final HashMap markerLayerIds = new HashMap();
    /**
     * MarkerScope to the list of marker ids registered under it; a() adds the current-location id
     * to the INDIVIDUAL list.
     */
    public final HashMap idsByType = new HashMap();
    public final HashMap circlesById = new HashMap();
    public final HashMap polygonsById = new HashMap();
    public final HashMap groundOverlaysById = new HashMap();
    public final Context appContext;
    public final PolylineHandle[] pendingSlot = {null};
    public final PolygonHandle[] resultSlot = {null};
    public final double maxZoom = 20.0d;
    /**
     * When TRUE, each fix also animates the camera onto the fix at zoom 17; it starts FALSE.
     */
    public Boolean followLocation = Boolean.FALSE;
    public FrameLayout mapContainer;
    public androidx.fragment.app.a fragmentTransaction;
    public CallbackAdapter mapReadyCallback;
    public final GoogleMapController self;
    /**
     * Receives the "MARKER" and "MAP_LOAD" events logged by a() and initMap.
     */
    public final MapSearchProvider eventTracker;

    public GoogleMapController(String str, Activity activity, MapConfig mapConfig) {
        new HashMap();
        new HashMap();
        new HashMap();
        this.options = mapConfig;
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        // A null or unknown id name (getIdentifier returns 0) leaves mapContainer,
        // fragmentTransaction and mapFragmentHolder null, so initMap later skips both the listener
        // and the fragment add.
        if (str != null) {
            int identifier = this.appContext.getResources().getIdentifier(str, "id", this.appContext.getPackageName());
            if (identifier != 0) {
                this.mapContainer = (FrameLayout) activity.findViewById(identifier);
                SupportMapFragment supportMapFragment = new SupportMapFragment();
                // The activity must be a FragmentActivity here or the cast throws
                // ClassCastException.
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                // The transaction is only prepared here; initMap adds the fragment to it.
                this.fragmentTransaction = FragmentHelper.newTransaction(supportFragmentManager, supportFragmentManager);
                TaggedDelegate taggedDelegate = new TaggedDelegate(29);
                taggedDelegate.delegate = supportMapFragment;
                this.mapFragmentHolder = taggedDelegate;
            }
        }
        this.mapReadyCallback = null;
        this.self = this;
        this.eventTracker = new MapSearchProvider(activity.getApplicationContext(), mapConfig);
    }

    // Approximates a circle of the given radius in metres around a point, one vertex per degree.
    public static ArrayList createCirclePoints(double d, double d2, double d4) {
        // Gives the count of bearings 0 to 359; the closing point added at the end makes the list
        // 361 long.
        int iFloor = (int) Math.floor(360L);
        // Angular distance in radians: the radius in metres over the mean Earth radius of
        // 6,371,000 m, so 1000 m gives about 0.000157 rad.
        double d5 = d4 / 6371000.0d;
        double radians = (d * 3.141592653589793d) / 180.0d;
        double radians2 = (d2 * 3.141592653589793d) / 180.0d;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < iFloor; i++) {
            double radians3 = (i * 3.141592653589793d) / 180.0d;
            // Spherical destination-point formula for the latitude reached from the centre along
            // bearing radians3; at bearing 0 from (0, 0) with 1000 m it yields about 0.008993
            // degrees north.
            double dAsin = Math.asin((Math.sin(radians) * Math.cos(d5)) + (Math.cos(radians) * Math.sin(d5) * Math.cos(radians3)));
            // Longitude offset from the same formula, added to the centre longitude and converted
            // back to degrees.
            double longitude = ((Math.atan2(Math.sin(radians3) * Math.sin(d5) * Math.cos(radians), Math.cos(d5) - (Math.sin(radians) * Math.sin(dAsin))) + radians2) * 180.0d) / 3.141592653589793d;
            arrayList.add(new LatLng((dAsin * 180.0d) / 3.141592653589793d, longitude));
        }
        // Repeats the first vertex at the end so the ring of points is closed.
        arrayList.add((LatLng) arrayList.get(0));
        return arrayList;
    }

    /**
     * Sends transaction code 1 with an empty parcel through the PolygonHandle's proxy; a null
     * argument is ignored and any other type fails the cast. A RemoteException is rethrown as the
     * unchecked MapRemoteException.
     */
    public static void removeOverlay(Object obj) {
        if (obj != null) {
            try {
                ((OverlayProxy) ((PolygonHandle) obj).proxy).transactVoid(((OverlayProxy) ((PolygonHandle) obj).proxy).obtainParcel(), 1);
            } catch (RemoteException e) {
                throw new MapRemoteException(e);
            }
            obj.toString();
        }
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void a(Location location) {
        if (this.googleMap != null) {
            // setLatitude and setLongitude change the caller's Location in place, so the rounded
            // values are also what the follow animation below reads.
            location.setLatitude(roundToPrecision(location.getLatitude()));
            location.setLongitude(roundToPrecision(location.getLongitude()));
            // A marker object is created from every fix, so the marker and the camera box use
            // the latest coordinates.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LocationMarker locationMarker = new LocationMarker(latitude, longitude);
            this.currentLocationMarker = locationMarker;
            // The icon is a drawable resource id tagged Drawable, so the drawing step below loads
            // it through getDrawable.
            locationMarker.icon = Integer.valueOf(R.drawable.zm_current_location_marker);
            locationMarker.iconType = MarkerIconType.Drawable;
            // The previous fix's map marker is removed first; markersById still points at the old
            // LocationMarker at this moment, which is how it is found.
            removeCurrentLocationMarker();
            LocationMarker locationMarker2 = this.currentLocationMarker;
            if (locationMarker2 != null) {
                double longitude2 = locationMarker2.longitude;
                double latitude2 = locationMarker2.latitude;
                if (this.markersById.containsKey("CurrentLocationMarker") || this.markerLayerIds.containsKey("CurrentLocationMarker")) {
                    removeCurrentLocationMarker();
                }
                MarkerScope markerScope = MarkerScope.INDIVIDUAL;
                HashMap map = this.idsByType;
                if (!map.containsKey(markerScope)) {
                    map.put(markerScope, new ArrayList());
                }
                ArrayList arrayList = (ArrayList) map.get(markerScope);
                // removeCurrentLocationMarker does not take the id out of idsByType, so it is
                // appended only when absent.
                if (!arrayList.contains("CurrentLocationMarker")) {
                    arrayList.add("CurrentLocationMarker");
                }
                map.put(markerScope, arrayList);
                // The next call to removeCurrentLocationMarker finds this new marker through this
                // entry.
                this.markersById.put("CurrentLocationMarker", locationMarker2);
                HashMap map2 = this.extras;
                // The MARKER event is tracked only while the flag in the shared extras map is
                // missing or false, and the flag is then set to TRUE, so repeated fixes do not
                // report it again.
                if (!map2.containsKey("MARKER") || !((Boolean) map2.get("MARKER"))) {
                    map2.put("MARKER", Boolean.TRUE);
                    this.eventTracker.trackEvent("MARKER");
                }
                Integer resourceId = locationMarker2.icon;
                MarkerIconType iconType = locationMarker2.iconType;
                if (this.googleMap != null) {
                    w79 markerOptions = new w79();
                    markerOptions.a = new LatLng(latitude2, longitude2);
                    if (0.0f != 0.0d) {
                        markerOptions.j = 0.0f;
                    }
                    if (resourceId != null) {
                        Bitmap bitmap;
                        if (iconType == MarkerIconType.Bitmap) {
                            bitmap = (Bitmap) (Object) resourceId;
                        } else {
                            // Vector drawables have no backing bitmap, so they are drawn onto a
                            // new ARGB_8888 bitmap of their intrinsic size; any other drawable
                            // must be a BitmapDrawable or the cast throws.
                            Drawable drawable = this.appContext.getDrawable(resourceId.intValue());
                            if (drawable instanceof VectorDrawable) {
                                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                drawable.draw(canvas);
                            } else {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            }
                        }
                        Checks.checkNotNull(bitmap, "image must not be null");
                        TaggedWrapperRest descriptor;
                        try {
                            Object lock = TaggedWrapperRest.lock;
                            // The bitmap goes to the shared descriptor factory with transaction
                            // code 6, and the strong binder in the reply becomes the marker's
                            // descriptor; the factory must already be initialized or the check
                            // fails with that message.
                            BitmapDescriptorFactoryService factoryService = DescriptorFactoryHolder.factory;
                            Checks.checkNotNull(factoryService, "IBitmapDescriptorFactory is not initialized");
                            BitmapDescriptorFactoryProxy factoryProxy = (BitmapDescriptorFactoryProxy) factoryService;
                            Parcel parcel = factoryProxy.obtainParcel();
                            ParcelHelper.writeParcelable(parcel, bitmap);
                            Parcel reply = factoryProxy.transact(parcel, 6);
                            IBitmapDescriptor iBitmapDescriptor = BitmapDescriptorStub.asInterface(reply.readStrongBinder());
                            // The reply parcel is recycled only after its binder has been read.
                            reply.recycle();
                            descriptor = new TaggedWrapperRest(iBitmapDescriptor);
                        } catch (RemoteException e) {
                            // Binder failures surface as the unchecked MapRemoteException, which
                            // aborts the rest of the fix handling.
                            throw new MapRemoteException(e);
                        }
                        markerOptions.d = descriptor;
                    }
                    markerOptions.e = 0.5f;
                    markerOptions.f = 0.5f;
                    // The added marker is stored both in markersByMarker and on the
                    // LocationMarker, where removeCurrentLocationMarker later looks for it.
                    this.addedMarker = this.googleMap.addMarker(markerOptions);
                    this.markersByMarker.put(this.addedMarker, locationMarker2);
                    locationMarker2.marker = this.addedMarker;
                }
                if (this.googleMap != null) {
                    LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
                    // Bounds box of 0.25 degrees each way: a fix at (10.0, 20.0) gives corners
                    // (9.75, 19.75) and (10.25, 20.25).
                    latLngBoundsBuilder.include(new LatLng(latitude2 - 0.25d, longitude2 - 0.25d));
                    latLngBoundsBuilder.include(new LatLng(latitude2 + 0.25d, longitude2 + 0.25d));
                    MultiStrategyHolder multiStrategyHolder = new MultiStrategyHolder(28);
                    moveCameraToBounds(latLngBoundsBuilder.build(), multiStrategyHolder);
                }
            }
            // The follow animation is issued after the bounds fit and targets the fix at zoom 17
            // with no tilt or bearing over 1500 ms.
            if (this.followLocation.booleanValue()) {
                double latitude3 = location.getLatitude();
                double longitude3 = location.getLongitude();
                if (this.googleMap != null) {
                    LatLng latLng = new LatLng(latitude3, longitude3);
                    CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0.0f, 0.0f);
                    this.googleMap.animateCamera(CoroutineLauncher.newCameraPositionUpdate(cameraPosition), 1500);
                }
            }
        }
    }

    /**
     * Converts the overlay's points to LatLng values and hands them to a RouteDrawTask run on the
     * UI thread; an empty point list starts no task.
     */
    public final PolygonHandle addPath(ShapeOverlay shapeOverlay, int i, int i2, float f) {
        new ArrayList();
        ArrayList arrayList = new ArrayList();
        // getClass() makes a null overlay fail here with NullPointerException; its points list
        // must also be non-null.
        shapeOverlay.getClass();
        ArrayList arrayList2 = shapeOverlay.points;
        for (int i4 = 0; i4 < arrayList2.size(); i4++) {
            Location location = (Location) arrayList2.get(i4);
            arrayList.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        if (!arrayList.isEmpty()) {
            // The task takes i2 before i, so the two int arguments swap places relative to this
            // method's own parameters.
            RouteDrawTask routeDrawTask = new RouteDrawTask(this, arrayList, i2, i, f);
            // runOnUiThread runs the task at once when already on the UI thread and otherwise only
            // queues it.
            this.activity.runOnUiThread(routeDrawTask);
        }
        // Returns whatever resultSlot holds when this method returns; this method itself never
        // writes it.
        return this.resultSlot[0];
    }

    /**
     * Sends a fixed setup call to the map, then animates to the given bounds over 250 ms;
     * googleMap must not be null.
     */
    public final void moveCameraToBounds(LatLngBounds latLngBounds, MultiStrategyHolder multiStrategyHolder) {
        ImageCaptureOptions imageCaptureOptions = this.googleMap;
        // getClass() turns a null googleMap into a NullPointerException before any binder call.
        imageCaptureOptions.getClass();
        try {
            Parcel parcelObtainParcel = ((GoogleMapProxy) imageCaptureOptions.delegate).obtainParcel();
            // Four ints, each 10, go through transaction code 39 on the map proxy ahead of the
            // camera update; on a RemoteException MapRemoteException is thrown and no animation
            // follows.
            parcelObtainParcel.writeInt(10);
            parcelObtainParcel.writeInt(10);
            parcelObtainParcel.writeInt(10);
            parcelObtainParcel.writeInt(10);
            ((GoogleMapProxy) imageCaptureOptions.delegate).transactVoid(parcelObtainParcel, 39);
        } catch (RemoteException e) {
            throw new MapRemoteException(e);
        }
        ImageCaptureOptions imageCaptureOptions2 = this.googleMap;
        Context context = this.activity;
        // The bounds update is sized to the full display width and height in pixels from the
        // activity's display metrics, not to the container view.
        imageCaptureOptions2.animateCamera(CoroutineLauncher.newLatLngBoundsUpdate(latLngBounds, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels), 250);
    }

    public final void moveCameraToLocation(Location location) {
        if (this.googleMap == null || location == null) {
            return;
        }
        // A single location gets a 0.25-degree margin each way, so the bounds never collapse to
        // one point: (-33.0, 151.0) becomes (-33.25, 150.75) to (-32.75, 151.25).
        LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
        LatLng latLng = new LatLng(location.getLatitude() - 0.25d, location.getLongitude() - 0.25d);
        LatLng latLng2 = new LatLng(location.getLatitude() + 0.25d, location.getLongitude() + 0.25d);
        latLngBoundsBuilder.include(latLng);
        latLngBoundsBuilder.include(latLng2);
        MultiStrategyHolder multiStrategyHolder = new MultiStrategyHolder(28);
        moveCameraToBounds(latLngBoundsBuilder.build(), multiStrategyHolder);
    }

    public final void moveCameraToLocations(ArrayList arrayList) {
        // Two or more locations are fitted into one bounds without margin, so (10, 20) and (11,
        // 22) span exactly those corners, and with a null map nothing moves. One location goes to
        // moveCameraToLocation; an empty list does nothing.
        if (arrayList.size() > 1) {
            if (this.googleMap == null || arrayList.size() <= 1) {
                if (arrayList.size() == 1) {
                    moveCameraToLocation((Location) arrayList.get(0));
                    return;
                }
                return;
            }
            LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each entry must be non-null here, unlike the single-location path, which checks
                // for null.
                Location location = (Location) it.next();
                latLngBoundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            MultiStrategyHolder multiStrategyHolder = new MultiStrategyHolder(28);
            moveCameraToBounds(latLngBoundsBuilder.build(), multiStrategyHolder);
            return;
        }
        if (arrayList.size() == 1) {
            Location location2 = (Location) arrayList.get(0);
            if (this.googleMap == null || location2 == null) {
                return;
            }
            moveCameraToLocation(location2);
        }
    }

    /**
     * Fits the camera to every point of the overlay. Does nothing when the map, the overlay or its
     * points are null.
     */
    public final void fitRouteBounds(ShapeOverlay shapeOverlay) {
        if (this.googleMap == null || shapeOverlay == null || shapeOverlay.points == null) {
            return;
        }
        LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
        if (shapeOverlay.points == null) {
            List list = (ArrayList) PolylineUtils.decode(null, 5);
            ArrayList arrayList = new ArrayList(list.size());
            for (int i = 0; i < list.size(); i++) {
                double dLatitude = ((Point) list.get(i)).latitude();
                double dLongitude = ((Point) list.get(i)).longitude();
                RouteCoordinate routeCoordinate = new RouteCoordinate();
                if (dLatitude <= 90.0d && dLatitude >= -90.0d) {
                    routeCoordinate.latitude = dLatitude;
                }
                if (dLongitude <= 180.0d && dLongitude >= -180.0d) {
                    routeCoordinate.longitude = dLongitude;
                }
                arrayList.add(routeCoordinate);
            }
            ArrayList arrayList2 = new ArrayList(arrayList.size());
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                RouteCoordinate routeCoordinate2 = (RouteCoordinate) arrayList.get(i2);
                Location location = new Location("");
                location.setLongitude(routeCoordinate2.longitude);
                location.setLatitude(routeCoordinate2.latitude);
                arrayList2.add(location);
            }
        }
        ArrayList arrayList3 = shapeOverlay.points;
        if (arrayList3 == null) {
            List list2 = (ArrayList) PolylineUtils.decode(null, 5);
            ArrayList arrayList4 = new ArrayList(list2.size());
            for (int i4 = 0; i4 < list2.size(); i4++) {
                double dLatitude2 = ((Point) list2.get(i4)).latitude();
                double dLongitude2 = ((Point) list2.get(i4)).longitude();
                RouteCoordinate routeCoordinate3 = new RouteCoordinate();
                if (dLatitude2 <= 90.0d && dLatitude2 >= -90.0d) {
                    routeCoordinate3.latitude = dLatitude2;
                }
                if (dLongitude2 <= 180.0d && dLongitude2 >= -180.0d) {
                    routeCoordinate3.longitude = dLongitude2;
                }
                arrayList4.add(routeCoordinate3);
            }
            ArrayList arrayList5 = new ArrayList(arrayList4.size());
            for (int i5 = 0; i5 < arrayList4.size(); i5++) {
                RouteCoordinate routeCoordinate4 = (RouteCoordinate) arrayList4.get(i5);
                Location location2 = new Location("");
                location2.setLongitude(routeCoordinate4.longitude);
                location2.setLatitude(routeCoordinate4.latitude);
                arrayList5.add(location2);
            }
            arrayList3 = arrayList5;
        }
        // Every overlay point is included as it is, with no 0.25-degree margin as in
        // moveCameraToLocation.
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            Location location3 = (Location) it.next();
            double latitude = location3.getLatitude();
            double longitude = location3.getLongitude();
            latLngBoundsBuilder.include(new LatLng(latitude, longitude));
        }
        MultiStrategyHolder multiStrategyHolder = new MultiStrategyHolder(28);
        moveCameraToBounds(latLngBoundsBuilder.build(), multiStrategyHolder);
    }

    /**
     * Stores the callback, asks the fragment's map for a ready notification through
     * MapReadyListener, adds the fragment to the container, and logs MAP_LOAD on every call.
     */
    public final void initMap(Object obj) {
        this.mapReadyCallback = (CallbackAdapter) obj;
        Objects.toString(this.mapFragmentHolder);
        try {
            CallbackAdapter callbackAdapter = this.mapReadyCallback;
            // A null callback skips listener registration but not the fragment add below.
            if (callbackAdapter != null) {
                TaggedDelegate taggedDelegate = this.mapFragmentHolder;
                if (taggedDelegate != null && ((SupportMapFragment) taggedDelegate.delegate) != null) {
                    MapReadyListener mapReadyListener = new MapReadyListener(this);
                    // Off the main thread this exception is caught by the surrounding catch, so
                    // the listener is never registered while the fragment is still added below.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        throw new IllegalStateException("getMapAsync must be called on the main thread.");
                    }
                    ViewDelegateCollection viewDelegateCollection = ((SupportMapFragment) this.mapFragmentHolder.delegate).a;
                    MapDelegate mapDelegate = (MapDelegate) viewDelegateCollection.map;
                    // If the fragment already has its map delegate the listener is registered at
                    // once; otherwise it is added to the fragment's pending list.
                    if (mapDelegate != null) {
                        ((MapDelegateImpl) mapDelegate).getMapAsync(mapReadyListener);
                    } else {
                        viewDelegateCollection.pendingItems.add(mapReadyListener);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during registration is swallowed; only its message is read.
            e.getMessage();
        }
        // Runs only when the constructor resolved a container; the fragment is placed into
        // mapContainer through the transaction prepared there.
        if (this.mapFragmentHolder != null) {
            this.fragmentTransaction.f(this.mapContainer.getId(), (SupportMapFragment) this.mapFragmentHolder.delegate, null);
            this.fragmentTransaction.j();
        }
        this.eventTracker.trackEvent("MAP_LOAD");
    }

    /**
     * Removes only the map marker and its map entries. currentLocationMarker is kept until the
     * next fix replaces it.
     */
    public final void removeCurrentLocationMarker() {
        LocationMarker locationMarker;
        // The entry is dropped as soon as it is read; the LocationMarker object itself still holds
        // the map marker needed below.
        if (this.markersById.containsKey("CurrentLocationMarker")) {
            locationMarker = (LocationMarker) this.markersById.get("CurrentLocationMarker");
            this.markersById.remove("CurrentLocationMarker");
        } else {
            if (this.markerLayerIds.containsKey("CurrentLocationMarker")) {
                String str = (String) this.markerLayerIds.get("CurrentLocationMarker");
                if (this.polylinesById.containsKey(str)) {
                    this.polylinesById.get(str).getClass();
                    throw new ClassCastException();
                }
            }
            locationMarker = null;
        }
        if (locationMarker != null) {
            MapMarker marker = (MapMarker) locationMarker.marker;
            // A LocationMarker without a map marker is skipped; transaction code 1 on the marker
            // proxy takes an existing one off the map.
            if (marker != null) {
                try {
                    ((MarkerProxy) marker.proxy).transactVoid(((MarkerProxy) marker.proxy).obtainParcel(), 1);
                } catch (RemoteException e) {
                    throw new MapRemoteException(e);
                }
            }
            // Runs even when marker is null; HashMap accepts a null key, so that removal simply
            // finds nothing.
            this.markersByMarker.remove(marker);
        }
    }
}

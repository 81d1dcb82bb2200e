/*
 * Sets up two map back ends for a location picker, a MapLibre-based LocationMapController and a
 * GoogleMapController, and moveCamera centres whichever one the config's mapType selects. The
 * constructor fills the MapLibre controller's fields itself, finds the map view by resource name
 * and wires the resource loader's listener to that controller. The config is also written to the
 * static settings field that moveCamera reads, so the most recently constructed instance decides
 * the map type for all instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.HashMap;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

public final class MapController extends LocationPickerController {

	/**
	 * Shared by all instances and overwritten by each constructor call; it must be set by a
	 * constructor before moveCamera runs.
	 */
	public static MapConfig settings;
	public final LocationMapController mapConfig;
	public final GoogleMapController googleMapHelper;

	public MapController(Activity activity, MapConfig config) {
		// Set up the MapLibre-based controller.
		LocationMapController controller = new LocationMapController();
		controller.zMapView = null;
		controller.isMapReady = false;
		controller.markers = new HashMap<>();
		controller.polylines = new HashMap<>();
		controller.polygons = new HashMap<>();
		controller.circles = new HashMap<>();
		controller.sources = new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		controller.layers = new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		controller.mapMode = 1;
		controller.maxZoom = 20.0;
		controller.scaleFactor = 1.0F;
		controller.isStyleLoaded = Boolean.FALSE;
		controller.config = config;
		// The style URL is the server config's static domain followed by the street style path.
		controller.styleUrl = config.serverConfig.getStaticDomain() + MapStyle.STREET.getURLPath();
		LocationMapController.activity = activity;
		Context applicationContext = activity.getApplicationContext();
		controller.context = applicationContext;
		controller.instance = controller;
		// getIdentifier returns 0 when the app package has no id named mapview, and zMapView then
		// stays null.
		int identifier = applicationContext.getResources()
				.getIdentifier("mapview", "id", applicationContext.getPackageName());
		if (identifier != 0) {
			View view = LocationMapController.activity.findViewById(identifier);
			ZMapView zMapView = new ZMapView(applicationContext);
			zMapView.mapView = null;
			// A found view that is not a MapView leaves the wrapper holding null.
			zMapView.mapView = view instanceof MapView ? (MapView) view : null;
			controller.zMapView = zMapView;
		}
		controller.callback = null;
		Context loaderContext = activity.getApplicationContext();
		controller.resourceLoader = new MapResourceLoader(loaderContext, config);
		// Style events from the resource loader are delivered to the controller's styleListener.
		controller.resourceLoader.listener = controller.styleListener;
		mapConfig = controller;
		googleMapHelper = new GoogleMapController("mapview_google", activity, config);
		settings = config;
	}

	public final void moveCamera(Double lat, Double lng) {
		// mapType 1 selects the MapLibre map and any other value the Google map; in both branches
		// nothing happens while the chosen map is still null.
		if (settings.mapType.intValue() == 1) {
			MapLibreMap map = mapConfig.map;
			if (map != null) {
				// Animates to the point at zoom 14, whereas the Google branch moves to zoom 16
				// with zero tilt and bearing.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat.doubleValue(), lng.doubleValue()), 14));
				return;
			}
		}
		else {
			GoogleMapController googleMapHelper = this.googleMapHelper;
			if (googleMapHelper.googleMap != null) {
				CameraPosition position = new CameraPosition(new com.google.android.gms.maps.model.LatLng(lat, lng), 16,
						0.0F, 0.0F);
				GoogleMapHandle googleMap = googleMapHelper.googleMap;
				CameraUpdateWrapper cameraUpdate = CameraUpdates.newCameraPosition(position);
				// Moves the Google map camera through its remote delegate.
				try {
					BinderProxyBase delegate = (MapDelegateProxy) googleMap.delegate;
					ObjectWrapper wrapped = (ObjectWrapper) cameraUpdate.wrapped;
					Parcel parcel = delegate.obtainData();
					ParcelWriter.writeStrongInterface(parcel, wrapped);
					delegate.transactAndReadException(parcel, 5);
					return;
				} catch (RemoteException e) {
					// The checked RemoteException is rethrown wrapped, so moveCamera needs no
					// throws clause.
					throw new RemoteCallException(e);
				}
			}
		}
	}
}

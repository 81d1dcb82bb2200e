/*
 * Turns map events from whichever backend map is active into one set of callbacks for the caller.
 * Each constructor takes the wrapper ZMap and one caller listener and stores that listener. It
 * then reads the backend map from getMapObject, chosen by the vendor that ZMap.zMapsSDK reports,
 * and registers this object with that backend's own ZMapsListener. When the backend later fires an
 * event on this object, the matching override passes it to the stored listener, with the wrapper
 * ZMap in place of the backend map. An instance therefore relays only the event kind its
 * constructor chose, and the other listener fields stay null.
 */
package com.zoho.maps.zmaps_gmaps_sdk;

import android.graphics.Bitmap;
import android.util.Log;

import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;
import com.zoho.maps.zmaps_bean.routing.Route;
import com.zoho.maps.zmaps_bean.routing.RouteOptions;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the event interfaces of both backends so that one instance can be handed to either
 * one. The vendor check in each constructor decides which backend actually receives it. Shape
 * clicks are wired only on the zmaps_sdk side.
 */
public class ZMapsListener
		implements com.zoho.maps.gmaps_sdk.ZMapsListener.OnSnapShotReady, com.zoho.maps.zmaps_sdk.ZMapsListener.OnSnapShotCall,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnMapClick, com.zoho.maps.zmaps_sdk.ZMapsListener.OnMapClick,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnMapLongPress, com.zoho.maps.zmaps_sdk.ZMapsListener.OnMapLongPress,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnPolylineClickListener, com.zoho.maps.zmaps_sdk.ZMapsListener.OnPolylineClickListener,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnPolygonClickListener, com.zoho.maps.zmaps_sdk.ZMapsListener.OnPolygonClickListener,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnRouteClickListener, com.zoho.maps.zmaps_sdk.ZMapsListener.OnRouteClickListener,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnMarkerClickListener, com.zoho.maps.zmaps_sdk.ZMapsListener.OnMarkerClickListener,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnInfoWindowListener, com.zoho.maps.zmaps_sdk.ZMapsListener.OnInfoWindowListener,
		com.zoho.maps.gmaps_sdk.ZMapsListener.OnCameraTouch,
		com.zoho.maps.zmaps_sdk.ZMapsListener.OnCameraTouch, com.zoho.maps.zmaps_sdk.ZMapsListener.OnShapeClickListener {

	/**
	 * Log tag for the debug lines written by the two marker-click constructors.
	 */
	private static final String TAG = "ZMapsListener";

	/**
	 * Unqualified listener types in these fields resolve to the nested interfaces at the end of
	 * this class, not to the backend interfaces named in full in the implements clause. Each
	 * constructor sets exactly one of these fields.
	 */
	private OnSnapShotCall snapShotListener;
	private OnMapClick mapClickListener;
	private OnMapLongPress mapLongPressListener;
	private OnPolylineClickListener onPolylineClick;
	private OnMarkerClickListener onMarkerClick;
	private OnPolygonClickListener onPolygonClick;
	private OnRouteClickListener onRouteClick;
	private OnInfoWindowListener onInfoWindowListener;
	private OnCameraTouchListener onCameraTouchListener;
	private OnShapeClickListener onShapeClickListener;

	/**
	 * zmapMap is the wrapper passed back to every caller callback that takes a map. vMap or gMap
	 * holds the backend object cast from zmapMap.getMapObject(), and only the one that matches the
	 * vendor is set.
	 */
	private ZMap zmapMap;
	private com.zoho.maps.zmaps_sdk.ZMap vMap;
	private com.zoho.maps.gmaps_sdk.ZMap gMap;

	/**
	 * Registers for snapshot results. getMapObject must return a zmaps_sdk ZMap when the vendor is
	 * 1 and a gmaps_sdk ZMap otherwise, or the cast throws ClassCastException.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnSnapShotCall OnSnapShotCall) {
		zmapMap = zMap;
		snapShotListener = OnSnapShotCall;

		// vendor 1 uses the zmaps_sdk map, any other vendor the gmaps_sdk map
		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_snapShotListner(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_snapShotListner(gMap);
		}
	}


	/**
	 * Same vendor dispatch as the snapshot constructor, registering for taps on the map.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnMapClick OnMapClick) {
		zmapMap = zMap;
		mapClickListener = OnMapClick;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onMapClickListner(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onMapClickListner(gMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for long presses.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnMapLongPress OnMapLongPress) {
		zmapMap = zMap;
		mapLongPressListener = OnMapLongPress;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onMapLongClickListner(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onMapLongClickListner(gMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for polyline taps.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnPolylineClickListener OnPolylineClick) {
		zmapMap = zMap;
		onPolylineClick = OnPolylineClick;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onPolylineClick(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onPolylineClick(gMap);
		}
	}

	/**
	 * Same vendor dispatch for marker taps, and it also logs the backend map object that was
	 * registered.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnMarkerClickListener OnMarkerClickListener) {
		zmapMap = zMap;
		onMarkerClick = OnMarkerClickListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onMarkerClick(vMap);
			Log.d(TAG, "-----ZMapsListener  onMarkerClick vmaps called ---" + vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onMarkerClick(gMap);
			Log.d(TAG, "-----MarkerClicked onMarkerClick gmaps called ---" + gMap);
		}
	}

	/**
	 * Passes isCallBack on to the zmaps_sdk backend. Only vendor 1 is handled: for any other
	 * vendor the listener is stored but nothing is registered, so no marker events reach this
	 * object.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnMarkerClickListener OnMarkerClickListener, boolean isCallBack) {
		zmapMap = zMap;
		onMarkerClick = OnMarkerClickListener;
		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onMarkerClick(vMap, isCallBack);
			Log.d(TAG, "-----ZMapsListener  onMarkerClick vmaps called ---" + vMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for polygon taps.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnPolygonClickListener OnPolygonClickListener) {
		zmapMap = zMap;
		onPolygonClick = OnPolygonClickListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onPolygonClick(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onPolygonClick(gMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for route taps.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnRouteClickListener onRouteClickListener) {
		zmapMap = zMap;
		onRouteClick = onRouteClickListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onRouteClick(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onRouteClick(gMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for info window click, long click and close.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnInfoWindowListener OnInfoWindowListener) {
		zmapMap = zMap;
		onInfoWindowListener = OnInfoWindowListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onInfoWindowListener(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onInfoWindowListener(gMap);
		}
	}

	/**
	 * Same vendor dispatch, registering for camera movement events.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnCameraTouchListener OnCameraTouchListener) {
		zmapMap = zMap;
		onCameraTouchListener = OnCameraTouchListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onCameraTouchListener(vMap);
		} else {
			gMap = (com.zoho.maps.gmaps_sdk.ZMap) zmapMap.getMapObject();
			gmaps_sdk_onCameraTouchListener(gMap);
		}
	}

	/**
	 * As with the isCallBack marker variant, only vendor 1 registers anything; on other vendors
	 * the stored listener is never reached.
	 */
	public ZMapsListener(ZMap zMap, ZMapsListener.OnShapeClickListener onShapeClickListener) {
		zmapMap = zMap;
		this.onShapeClickListener = onShapeClickListener;

		if (ZMap.zMapsSDK.getMapVendor() == 1) {
			vMap = (com.zoho.maps.zmaps_sdk.ZMap) zmapMap.getMapObject();
			zmaps_sdk_onShapeClickListener(vMap);
		}
	}


	/**
	 * The new backend listener is not kept, so any registration happens as a side effect of its
	 * constructor. Casting this selects the camera overload, since this class implements every
	 * listener interface and an uncast this would match several backend constructors.
	 */
	private void gmaps_sdk_onCameraTouchListener(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnCameraTouch) this);
	}

	private void zmaps_sdk_onCameraTouchListener(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnCameraTouch) this);
	}

	/**
	 * The zmaps_sdk backend names its snapshot interface OnSnapShotCall, while gmaps_sdk uses
	 * OnSnapShotReady in the method below.
	 */
	public void zmaps_sdk_snapShotListner(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnSnapShotCall) this);
	}

	public void gmaps_sdk_snapShotListner(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnSnapShotReady) this);
	}


	public void zmaps_sdk_onMapLongClickListner(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnMapLongPress) this);
	}

	public void zmaps_sdk_onMapClickListner(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnMapClick) this);
	}

	public void gmaps_sdk_onMapLongClickListner(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnMapLongPress) this);
	}

	public void gmaps_sdk_onMapClickListner(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnMapClick) this);
	}


	public void zmaps_sdk_onPolylineClick(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnPolylineClickListener) this);
	}

	public void gmaps_sdk_onPolylineClick(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnPolylineClickListener) this);
	}


	public void zmaps_sdk_onMarkerClick(com.zoho.maps.zmaps_sdk.ZMap map) {

		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnMarkerClickListener) this);
	}

	public void zmaps_sdk_onMarkerClick(com.zoho.maps.zmaps_sdk.ZMap map, boolean isCallBack) {
		// isCallBack is passed to the backend unchanged, and its meaning is defined there.
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, this, isCallBack);
	}

	public void gmaps_sdk_onMarkerClick(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnMarkerClickListener) this);
	}


	public void zmaps_sdk_onPolygonClick(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnPolygonClickListener) this);
	}

	public void gmaps_sdk_onPolygonClick(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnPolygonClickListener) this);
	}


	public void zmaps_sdk_onRouteClick(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnRouteClickListener) this);
	}

	public void gmaps_sdk_onRouteClick(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnRouteClickListener) this);
	}

	public void zmaps_sdk_onInfoWindowListener(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnInfoWindowListener) this);
	}

	public void gmaps_sdk_onInfoWindowListener(com.zoho.maps.gmaps_sdk.ZMap map) {
		new com.zoho.maps.gmaps_sdk.ZMapsListener(map, (com.zoho.maps.gmaps_sdk.ZMapsListener.OnInfoWindowListener) this);
	}

	public void zmaps_sdk_onShapeClickListener(com.zoho.maps.zmaps_sdk.ZMap map) {
		new com.zoho.maps.zmaps_sdk.ZMapsListener(map, (com.zoho.maps.zmaps_sdk.ZMapsListener.OnShapeClickListener) this);
	}


	/**
	 * Polyline, polygon and route events carry no map argument, so they are passed on exactly as
	 * received, with no wrapper swapped in.
	 */
	@Override
	public void onPolylineClickListener(ZMapsShape polyline) {
		onPolylineClick.onPolylineClickListener(polyline);

	}

	@Override
	public void onPolygonClickListener(ZMapsShape polygon) {
		onPolygonClick.onPolygonClickListener(polygon);
	}

	@Override
	public void onRouteClickListener(ArrayList<Route> route, RouteOptions options) {
		onRouteClick.onRouteClickListener(route, options);
	}


	/**
	 * The bitmap from the backend goes to the caller unchanged.
	 */
	@Override
	public void onSnapShotCallback(Bitmap image) {
		snapShotListener.onSnapShotCallback(image);
	}

	/**
	 * Fling and scroll events from the backend are accepted and dropped, because
	 * OnCameraTouchListener has nothing that matches them.
	 */
	@Override
	public void onFling() {
	}

	@Override
	public void onScroll() {
	}

	/**
	 * The backend map argument is ignored and zmapMap is sent instead, so callers see the wrapper
	 * they registered with. The gmaps_sdk and zmaps_sdk overloads differ only in the type of that
	 * argument, and latitude and longitude pass through unchanged.
	 */
	@Override
	public void onMapClick(com.zoho.maps.gmaps_sdk.ZMap map, double lattitude, double longitude) {
		mapClickListener.onMapClick(zmapMap, lattitude, longitude);
	}

	@Override
	public void onMapLongPress(com.zoho.maps.gmaps_sdk.ZMap map, double lattitude, double longitude) {
		mapLongPressListener.onMapLongPress(zmapMap, lattitude, longitude);
	}

	@Override
	public void onMapClick(com.zoho.maps.zmaps_sdk.ZMap map, double lattitude, double longitude) {
		mapClickListener.onMapClick(zmapMap, lattitude, longitude);
	}

	@Override
	public void onMapLongPress(com.zoho.maps.zmaps_sdk.ZMap map, double lattitude, double longitude) {
		mapLongPressListener.onMapLongPress(zmapMap, lattitude, longitude);
	}

	/**
	 * Both backend marker overloads send the same marker object on, with the wrapper map in place
	 * of the backend one.
	 */
	@Override
	public void onMarkerClick(com.zoho.maps.gmaps_sdk.ZMap map, ZMarker marker) {
		onMarkerClick.onMarkerClick(zmapMap, marker);
	}

	@Override
	public void onMarkerClick(com.zoho.maps.zmaps_sdk.ZMap map, ZMarker marker) {
		onMarkerClick.onMarkerClick(zmapMap, marker);
	}

	/**
	 * The three info window events from each backend map one-to-one onto the caller's
	 * OnInfoWindowListener methods, each with the wrapper map.
	 */
	@Override
	public void onInfoWindowClick(com.zoho.maps.gmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowClick(zmapMap, marker);
	}

	@Override
	public void onInfoWindowLongClick(com.zoho.maps.gmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowLongClick(zmapMap, marker);
	}

	@Override
	public void onInfoWindowClose(com.zoho.maps.gmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowClose(zmapMap, marker);
	}

	@Override
	public void onInfoWindowClick(com.zoho.maps.zmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowClick(zmapMap, marker);
	}

	@Override
	public void onInfoWindowLongClick(com.zoho.maps.zmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowLongClick(zmapMap, marker);
	}

	@Override
	public void onInfoWindowClose(com.zoho.maps.zmaps_sdk.ZMap map, ZMarker marker) {
		onInfoWindowListener.onInfoWindowClose(zmapMap, marker);
	}

	/**
	 * Camera events carry no map argument, so this one body serves whichever backend registered it
	 * and adds zmapMap for the caller.
	 */
	@Override
	public void onCameraIdle() {
		onCameraTouchListener.onCameraIdle(zmapMap);
	}

	/**
	 * The backend spelling onCameraMoveCanceled maps to the caller's onCameraMoveCancelled.
	 */
	@Override
	public void onCameraMoveCanceled() {
		onCameraTouchListener.onCameraMoveCancelled(zmapMap);
	}

	@Override
	public void onCameraMove() {
		onCameraTouchListener.onCameraMove(zmapMap);
	}

	/**
	 * The reason code from the backend is dropped, because the caller interface takes only the
	 * map.
	 */
	@Override
	public void onCameraMoveStarted(int reason) {
		onCameraTouchListener.onCameraMoveStarted(zmapMap);
	}

	/**
	 * The shape and its JSON feature are passed on as received; only the map is swapped for the
	 * wrapper.
	 */
	@Override
	public void onShapeClick(com.zoho.maps.zmaps_sdk.ZMap map, ZMapsShape shape, JSONObject feature) {
		onShapeClickListener.onShapeClick(zmapMap, shape, feature);
	}

	@Override
	public void onShapeLongClick(com.zoho.maps.zmaps_sdk.ZMap map, ZMapsShape shape, JSONObject feature) {
		onShapeClickListener.onShapeLongClick(zmapMap, shape, feature);
	}


	/**
	 * Caller-facing callback for snapshot images, fed from either backend.
	 */
	public interface OnSnapShotCall {
		public void onSnapShotCallback(Bitmap image);
	}

	/**
	 * Receives the wrapper ZMap, never the backend map, together with the tapped latitude and
	 * longitude as the backend reported them.
	 */
	public interface OnMapClick {
		public void onMapClick(ZMap zmap, double latitude, double longitude);
	}

	public interface OnMapLongPress {
		public void onMapLongPress(ZMap zmap, double latitude, double longitude);
	}


	/**
	 * Receives only the tapped shape, with no map argument.
	 */
	public interface OnPolylineClickListener {
		public void onPolylineClickListener(ZMapsShape polyline);
	}

	public interface OnPolygonClickListener {
		public void onPolygonClickListener(ZMapsShape polygon);
	}


	/**
	 * Receives the route list and its options exactly as the backend supplied them.
	 */
	public interface OnRouteClickListener {
		public void onRouteClickListener(ArrayList<Route> route, RouteOptions options);
	}

	/**
	 * Receives the wrapper ZMap and the tapped marker from either backend.
	 */
	public interface OnMarkerClickListener {
		public void onMarkerClick(ZMap zmap, ZMarker marker);
	}

	/**
	 * All three methods are called with the wrapper ZMap, so an implementation must provide all of
	 * them even if it only needs clicks.
	 */
	public interface OnInfoWindowListener {
		public void onInfoWindowClick(ZMap zmap, ZMarker marker);

		public void onInfoWindowLongClick(ZMap zmap, ZMarker marker);

		public void onInfoWindowClose(ZMap zmap, ZMarker marker);
	}

	/**
	 * Fires with the wrapper ZMap only: there is no move reason, and fling and scroll never arrive
	 * here.
	 */
	public interface OnCameraTouchListener {
		public void onCameraMoveStarted(ZMap zmap);

		public void onCameraMove(ZMap zmap);

		public void onCameraIdle(ZMap zmap);

		public void onCameraMoveCancelled(ZMap zmap);
	}

	/**
	 * Only the zmaps_sdk backend is registered for these, so this interface receives events only
	 * when the vendor is 1.
	 */
	public interface OnShapeClickListener {
		void onShapeClick(ZMap zMap, ZMapsShape shape, JSONObject feature);
		void onShapeLongClick(ZMap zMap, ZMapsShape shape, JSONObject feature);
	}

}

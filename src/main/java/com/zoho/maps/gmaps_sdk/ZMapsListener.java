/*
 * Bridges Google Maps callbacks to the library's own listener interfaces. Each constructor takes a
 * ZMap and one callback, stores both, and registers this instance with the ZMap's GoogleMap for
 * the matching events, so one instance serves one kind of event. When a marker, polygon or
 * polyline event arrives, the native object is looked up in the maps held by the ZMap
 * (nativeMarkerVsZMarker, nativePolygonHashMap, nativePolylineHashMap), and the stored ZMarker or
 * ZMapsShape is passed on. Events for objects not in those maps are dropped. Camera and snapshot
 * events are forwarded unchanged, and map clicks pass latitude and longitude as doubles.
 */
package com.zoho.maps.gmaps_sdk;

import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;
import com.zoho.maps.zmaps_bean.routing.Route;
import com.zoho.maps.zmaps_bean.routing.RouteOptions;

import java.util.ArrayList;

public class ZMapsListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnCameraMoveStartedListener
        , GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.SnapshotReadyCallback , GoogleMap.OnPolylineClickListener , GoogleMap.OnPolygonClickListener{

    /**
     * Receives clicks on shapes stored as polygons; only the polygon constructor sets it.
     */
    private OnPolygonClickListener onPolygonClick;

    /**
     * GoogleMap keeps one listener per event type, so registering here replaces any polygon click
     * listener set earlier on the same map, including one from another ZMapsListener.
     */
    public ZMapsListener(ZMap zMaps, OnPolygonClickListener onPolygonClick) {
        this.map = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.onPolygonClick = onPolygonClick;
        map.setOnPolygonClickListener(this);
        ZMapsLogger.d("TAG", "---> OnPolygonClickListener --- onPolygonClick -->" + onPolygonClick);
    }

    /**
     * This constructor and the polyline one both register for polyline clicks; whichever is
     * constructed last on a map is the one the map calls.
     */
    public ZMapsListener(ZMap zMaps, OnRouteClickListener onRouteClickListener) {
        this.map = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.routeClickListener = onRouteClickListener;
        map.setOnPolylineClickListener(this);
        ZMapsLogger.d("TAG", "---> OnRouteClickListener --- routeClickListener -->" + onRouteClickListener);
    }

    private OnPolylineClickListener onPolylineClick;

    public ZMapsListener(ZMap zMaps, OnPolylineClickListener onPolylineClick) {
        this.map = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.onPolylineClick = onPolylineClick;
        map.setOnPolylineClickListener(this);
        ZMapsLogger.d("TAG", "---> OnPolylineClickListener --- onPolylineClick -->" + onPolylineClick);
    }


    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowListener infoWindowListener;
    private OnSnapShotReady snapShotReadylistener;
    private OnRouteClickListener routeClickListener;


    /**
     * Native map obtained from zMaps and used to register this instance.
     */
    private GoogleMap map;
    /**
     * Holds the native-to-library lookup maps used to translate clicked objects, and is passed
     * back to the callbacks.
     */
    private ZMap zMaps;

    private OnCameraTouch listener;

    private OnMapClick mapClickListener;

    private OnMapLongPress mapLongPressListener;


    private OnMyLocationClick locationClicklistener;

    private OnMyLocationButtonClick locationButtonClicklistener;

    public ZMapsListener(ZMap zMaps, OnMapClick mapClickListener) {
        this.zMaps = zMaps;
        map = zMaps.getMapObject();
        this.mapClickListener = mapClickListener;
        map.setOnMapClickListener(this);
    }

    public ZMapsListener(ZMap zMaps, OnMapLongPress mapLongPressListener) {
        this.zMaps = zMaps;
        this.mapLongPressListener = mapLongPressListener;
        zMaps.getMapObject().setOnMapLongClickListener(this);

    }

    public ZMapsListener(ZMap zMaps, OnMarkerClickListener markerClickListener) {
        this.zMaps = zMaps;
        map = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.markerClickListener = markerClickListener;
        map.setOnMarkerClickListener(this);
    }

    /**
     * Registers for all four camera events: started comes first, move repeats while the camera
     * moves, canceled fires if the move is interrupted, and idle fires when it settles.
     */
    public ZMapsListener(ZMap zMaps, OnCameraTouch listener) {
        this.zMaps = zMaps;
        map = zMaps.getMapObject();
        this.listener = listener;
        map.setOnCameraIdleListener(this);
        map.setOnCameraMoveCanceledListener(this);
        map.setOnCameraMoveListener(this);
        map.setOnCameraMoveStartedListener(this);
    }


    /**
     * Click, long click and close of the info window all go to the one OnInfoWindowListener.
     */
    public ZMapsListener(ZMap zMaps, OnInfoWindowListener infoWindowListener) {
        this.zMaps = zMaps;
        map = zMaps.getMapObject();
        this.infoWindowListener = infoWindowListener;
        map.setOnInfoWindowClickListener(this);
        map.setOnInfoWindowLongClickListener(this);
        map.setOnInfoWindowCloseListener(this);
    }

    /**
     * Requests the snapshot as soon as the instance is built; GoogleMap later calls
     * onSnapshotReady once with the captured bitmap.
     */
    public ZMapsListener(ZMap zMaps, OnSnapShotReady snapShotReadylistener) {
        this.zMaps = zMaps;
        map = zMaps.getMapObject();
        this.snapShotReadylistener = snapShotReadylistener;
        map.snapshot(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers that the ZMap has recorded in nativeMarkerVsZMarker reach the callback;
        // others are ignored.
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            markerClickListener.onMarkerClick(zMaps, zMaps.nativeMarkerVsZMarker.get(marker));
        // Returning false tells GoogleMap the click was not consumed, so its default behaviour
        // still runs: the camera moves to the marker and its info window opens.
        return false;
    }


    @Override
    public void onInfoWindowClose(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowClose(zMaps, zMaps.nativeMarkerVsZMarker.get(marker));

    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowLongClick(zMaps, zMaps.nativeMarkerVsZMarker.get(marker));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowClick(zMaps, zMaps.nativeMarkerVsZMarker.get(marker));
    }

    @Override
    public void onCameraIdle() {
        listener.onCameraIdle();
    }

    @Override
    public void onCameraMoveCanceled() {
        listener.onCameraMoveCanceled();
    }

    @Override
    public void onCameraMove() {
        listener.onCameraMove();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // reason is GoogleMap's REASON_ constant (gesture, API animation or developer animation),
        // passed through unchanged.
        listener.onCameraMoveStarted(reason);
    }


    @Override
    public void onMapClick(LatLng latLng) {
        mapClickListener.onMapClick(zMaps, latLng.latitude, latLng.longitude);
    }


    @Override
    public void onMapLongClick(LatLng latLng) {
        mapLongPressListener.onMapLongPress(zMaps, latLng.latitude, latLng.longitude);
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        snapShotReadylistener.onSnapShotCallback(bitmap);
    }


    @Override
    public void onPolygonClick(Polygon polygon) {
        ZMapsLogger.d("TAG", "=====onPolygonClick click in polygon " + polygon);
        // The shape must be in nativePolygonHashMap and typed POLYGON; a clicked polygon stored
        // with any other shape type is not reported.
        if (zMaps.nativePolygonHashMap.containsKey(polygon) && zMaps.nativePolygonHashMap.get(polygon).getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYGON) {
            onPolygonClick.onPolygonClickListener(zMaps.nativePolygonHashMap.get(polygon));
        }
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        // The null check matters because the route constructor also registers for polyline clicks
        // but leaves this callback unset; such an instance ignores the click instead of failing.
        if (onPolylineClick != null && zMaps.nativePolylineHashMap.containsKey(polyline) && zMaps.nativePolylineHashMap.get(polyline).getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYLINE) {
            onPolylineClick.onPolylineClickListener(zMaps.nativePolylineHashMap.get(polyline));
            ZMapsLogger.d("TAG", "-----onPolylineClick  in polyline listener in gmaps_sdk called polyline ---" + polyline);
        }
    }

    /**
     * Receives the library marker matched to the clicked native marker, along with the ZMap that
     * reported it.
     */
    public interface OnMarkerClickListener {

        void onMarkerClick(ZMap zMaps, ZMarker marker);
    }


    public interface OnInfoWindowListener {

        void onInfoWindowClick(ZMap zMaps, ZMarker marker);

        void onInfoWindowLongClick(ZMap zMaps, ZMarker marker);

        void onInfoWindowClose(ZMap zMaps, ZMarker marker);

    }

    public interface OnMapClick {

        void onMapClick(ZMap zMaps, double lat, double lng);
    }

    public interface OnMapLongPress {

        void onMapLongPress(ZMap zMaps, double lat, double lng);
    }


    public interface OnSnapShotReady {

        void onSnapShotCallback(Bitmap snapShot);
    }

    /**
     * Mirrors GoogleMap's four camera callbacks one to one.
     */
    public interface OnCameraTouch {

        void onCameraIdle();

        void onCameraMoveCanceled();

        void onCameraMove();

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerDrag {

        void onMarkerDrag(ZMarker marker);

        void onMarkerDragEnd(ZMarker marker);

        void onMarkerDragStart(ZMarker marker);
    }

    public interface OnMyLocationClick {
        void onMyLocationClick(Location location);
    }

    public interface OnMyLocationButtonClick {

        void onMyLocationButtonClick();
    }


    public interface OnPoiClick {
        void onPoiClick(PointOfInterest pof);
    }


    public interface OnCircleClick {
        void onCircleClick(Circle mcircle);
    }

    public interface OnPolygonClickListener {
        void onPolygonClickListener(ZMapsShape zMapsShape);
    }

    public interface OnPolylineClickListener {
        void onPolylineClickListener(ZMapsShape zMapsShape);
    }

    public interface OnRouteClickListener {

        void onRouteClickListener(ArrayList<Route> ar, RouteOptions selectedRouteOpt);
    }

}

/*
 * Drives a MapLibre map for picking a location. Markers are tracked in several hash maps, symbols
 * are drawn through a SymbolManager, and shapes through line and fill managers. Each location
 * update replaces a single "CurrentLocationMarker" entry and symbol, then moves the camera. Each
 * camera stop sends the map centre to reverseGeocode. map, style, symbolManager, the hash maps and
 * followCamera must be set before updates arrive. Only some paths return early when map is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.zoho.maps.zmaps_sdk.ZMapView;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.plugins.annotation.Fill;
import org.maplibre.android.plugins.annotation.FillManager;
import org.maplibre.android.plugins.annotation.Line;
import org.maplibre.android.plugins.annotation.LineManager;
import org.maplibre.android.plugins.annotation.Symbol;
import org.maplibre.android.plugins.annotation.SymbolManager;
import org.maplibre.android.plugins.annotation.SymbolOptions;
import org.maplibre.android.utils.BitmapUtils;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;

public final class LocationMapController extends LocationPickerController implements MapLibreMap.OnMarkerClickListener, LocationCallback, MapLibreMap.OnCameraIdleListener {

    public static Activity activity;

    public Context context;
    public LocationMapController self;
    public MapLibreMap map;
    public ZMapView mapView;
    public boolean initialized;

    public CallbackAdapter2 mapStyleProvider;
    public Style style;
    public MapSearchProvider locationTracker;
    public MapConfig mapConfig;

    public String selectedMarkerId;
    public HashMap markers;
    public HashMap markerLookup;
    public HashMap pendingMarkers;
    public HashMap polylineData;
    public FillManager fillManager;
    public LineManager lineManager;
    public HashMap symbolData;
    public HashMap markerGroups;
    public MarkerData currentLocationMarker;
    public int zoomLevel;
    public double currentLongitude;
    public SymbolManager symbolManager;
    public float currentAccuracy;
    public Boolean followCamera;

    /**
     * Approximates a circle of the given radius on a sphere of radius 6371000 m. It places 360
     * points, one per degree of bearing, then repeats the first point to close the ring, giving
     * 361 entries.
     */
    public static ArrayList createCircleCoordinates(double centerLatitude, double centerLongitude, double radiusMeters) {
        int pointCount = (int) Math.floor(360);
        double earthRadiusMeters = 6371000.0f;
        double angularDistanceRadians = radiusMeters / earthRadiusMeters;

        double centerLatitudeRadians = centerLatitude * Math.PI / 180.0;
        double centerLongitudeRadians = centerLongitude * Math.PI / 180.0;

        ArrayList coordinates = new ArrayList<>();

        for (int i = 0; i < pointCount; i++) {
            double angleRadians = i * Math.PI / 180.0;

            // This is the spherical destination-point formula, worked in radians. Example: radius
            // 6371 m gives an angular distance of 0.001 rad (about 0.0573°). Bearing 0 points due
            // north, so the first point is centerLatitude + 0.0573 at the same longitude.
            double pointLatitudeRadians = Math.asin(Math.sin(centerLatitudeRadians) * Math.cos(angularDistanceRadians) + Math.cos(centerLatitudeRadians) * Math.sin(angularDistanceRadians) * Math.cos(angleRadians));
            double pointLongitudeRadians = centerLongitudeRadians + Math.atan2(Math.sin(angleRadians) * Math.sin(angularDistanceRadians) * Math.cos(centerLatitudeRadians), Math.cos(angularDistanceRadians) - Math.sin(centerLatitudeRadians) * Math.sin(pointLatitudeRadians));

            double pointLatitudeDegrees = pointLatitudeRadians * 180.0 / Math.PI;
            double pointLongitudeDegrees = pointLongitudeRadians * 180.0 / Math.PI;

            LatLng circlePoint = new LatLng(pointLatitudeDegrees, pointLongitudeDegrees);
            coordinates.add(circlePoint);
        }
        coordinates.add(coordinates.get(0));
        return coordinates;
    }

    /**
     * Updates are ignored until map is set. followCamera is a Boolean, so it must be non-null by
     * the time an update arrives.
     */
    @Override
    public final void onLocationChanged(Location location) {
        if (this.map == null)
            return;
        // The rounded values are written back into the Location, so the followCamera step below
        // uses them too.
        double roundedLatitude = roundToPrecision(location.getLatitude());
        double roundedLongitude = roundToPrecision(location.getLongitude());
        location.setLatitude(roundedLatitude);
        location.setLongitude(roundedLongitude);
        // A fresh MarkerData replaces the field on every update, always using the drawable
        // current-location icon.
        currentLocationMarker = new MarkerData(location.getLatitude(), location.getLongitude());
        currentLocationMarker.icon = R.drawable.zm_current_location_marker;
        currentLocationMarker.iconType = IconType.Drawable;
        // Any earlier current-location symbol is deleted before the new one is created.
        removeCurrentLocationMarker();
        MarkerData markerData = currentLocationMarker;
        HashMap markers = this.markers;
        HashMap markerGroups = this.markerGroups;
        // markerData was just assigned a new object, so this branch runs on every update that gets
        // past the map check.
        if (markerData != null) {
            double lat = markerData.latitude;
            double lng = markerData.longitude;
            if (markers.containsKey("CurrentLocationMarker") || pendingMarkers.containsKey("CurrentLocationMarker"))
                removeCurrentLocationMarker();
            // The contains check keeps the name listed once under INDIVIDUAL across repeated
            // updates.
            MarkerGroup group = MarkerGroup.INDIVIDUAL;
            if (!markerGroups.containsKey(group))
                markerGroups.put(group, new ArrayList());
            ArrayList groupMarkers = (ArrayList) markerGroups.get(group);
            if (!groupMarkers.contains("CurrentLocationMarker"))
                groupMarkers.add("CurrentLocationMarker");
            markerGroups.put(group, groupMarkers);
            markers.put("CurrentLocationMarker", markerData);
            HashMap symbolData = this.symbolData;
            Context context = this.context;
            HashMap extras = this.extras;
            // locationTracker hears about the MARKER feature only the first time, while extras has
            // no true value for it.
            if (!extras.containsKey("MARKER") || !((Boolean) extras.get("MARKER"))) {
                extras.put("MARKER", true);
                locationTracker.onFeatureAdded("MARKER");
            }
            Integer iconId = markerData.icon;
            IconType iconType = markerData.iconType;
            if (this.map != null) {
                LatLng markerPosition = new LatLng();
                markerPosition.setLatitude(lat);
                markerPosition.setLongitude(lng);
                // Every update reuses the image name "CurrentLocationMarker-icon", so adding an
                // image replaces the previous one under that name.
                SymbolOptions symbolOptions = (new SymbolOptions()).withLatLng(markerPosition).withIconImage("CurrentLocationMarker-icon").withIconSize(markerData.iconSize).withIconOpacity(1.0f);
                if (iconId != null) {
                    // Here iconType is always Drawable, so the icon is read as a resource id and
                    // converted to a bitmap.
                    Bitmap markerIcon = iconType == IconType.Bitmap ? (Bitmap) (Object) iconId : BitmapUtils.getBitmapFromDrawable(context.getDrawable(iconId.intValue()));
                    style.addImage("CurrentLocationMarker-icon", markerIcon);
                }
                // The red marker drawable is a fallback for when no image is stored under the
                // name.
                if (style.getImage("CurrentLocationMarker-icon") == null)
                    style.addImage("CurrentLocationMarker-icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(context.getDrawable(R.drawable.zm_custom_red_marker))));
                Symbol symbol = symbolManager.create(symbolOptions);
                symbolData.put(symbol, markerData);
                markerData.symbol = symbol;
            }
            if (this.map != null) {
                // Frames a box 0.25° each way around the marker. For lat 12.0 and lng 80.0, the
                // corners are (11.75, 79.75) and (12.25, 80.25). The box is shown with 10 px
                // padding over 300 ms.
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(new LatLng(lat - 0.25,lng - 0.25));
                boundsBuilder.include(new LatLng(lat + 0.25,lng + 0.25));
                LatLngBounds bounds = boundsBuilder.build();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10, 10, 10, 10), 300);
            }
        }
        // The zoom to level 16 over 1500 ms is issued after the framing call above.
        if (followCamera) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            if (map != null) {
                LatLng latLng = new LatLng(lat,lon);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16), 1500);
            }
        }
    }

    /**
     * Location errors are ignored.
     */
    @Override
    public final void onError(String error) {
    }

    /**
     * Frames every coordinate of the overlay with 10 px padding over 300 ms. Nothing happens
     * without a map, an overlay or its coordinates.
     */
    public final void zoomToShape(ShapeOverlay shapeOverlay) {
        if (map == null || shapeOverlay == null || shapeOverlay.coordinates == null)
            return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        ArrayList coordinates = shapeOverlay.coordinates;
        int index = 0;
        if (coordinates == null) {
            ArrayList<Point> points = (ArrayList) PolylineUtils.decode(null, 5);
            ArrayList decoded = new ArrayList<>(points.size());
            for (int i = 0; i < points.size(); i++) {
                double lat = points.get(i).latitude();
                double lng = points.get(i).longitude();
                Coordinate coordinate = new Coordinate();
                if (lat <= 90.0 && lat >= -90.0)
                    coordinate.latitude = lat;
                if (lng <= 180.0 && lng >= -180.0)
                    coordinate.longitude = lng;
                decoded.add(coordinate);
            }
            ArrayList decodedLocations = new ArrayList<>(decoded.size());
            for (int i = 0; i < decoded.size(); i++) {
                Coordinate coordinate = (Coordinate) decoded.get(i);
                Location location = new Location("");
                location.setLongitude(coordinate.longitude);
                location.setLatitude(coordinate.latitude);
                decodedLocations.add(location);
            }
        }
        ArrayList locations = shapeOverlay.coordinates;
        if (locations == null) {
            ArrayList<Point> points = (ArrayList) PolylineUtils.decode(null, 5);
            ArrayList decoded = new ArrayList<>(points.size());
            for (int i = 0; i < points.size(); i++) {
                double lat = points.get(i).latitude();
                double lng = points.get(i).longitude();
                Coordinate coordinate = new Coordinate();
                if (lat <= 90.0 && lat >= -90.0)
                    coordinate.latitude = lat;
                if (lng <= 180.0 && lng >= -180.0)
                    coordinate.longitude = lng;
                decoded.add(coordinate);
            }
            locations = new ArrayList<>(decoded.size());
            for (; index < decoded.size(); index++) {
                Coordinate coordinate = (Coordinate) decoded.get(index);
                Location location = new Location("");
                location.setLongitude(coordinate.longitude);
                location.setLatitude(coordinate.latitude);
                locations.add(location);
            }
        }
        // Each Location in the overlay widens the bounds, so the camera fits all of them.
        for (Location location : (ArrayList<Location>) locations) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            boundsBuilder.include(new LatLng(lat, lng));
        }
        LatLngBounds bounds = boundsBuilder.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10, 10, 10, 10), 300);
    }

    /**
     * A null or empty tag does nothing. For tag "route", this removes layers "route" and
     * "route_line_layer", then source "route_source". Layers go first because a source still used
     * by a layer is not removed.
     */
    public final void removeRoute(String tag) {
        if (tag != null && !tag.equals("")) {
            String sourceId = tag.toString() + "_source";
            String layerId = tag.concat("_line_layer");
            map.getStyle().removeLayer(tag);
            map.getStyle().removeLayer(layerId);
            map.getStyle().removeSource(sourceId);
        }
    }

    /**
     * Only a marker found in markers yields a MarkerData; its symbol is deleted from the manager
     * and dropped from symbolData. The name stays listed in its marker group.
     */
    public final void removeCurrentLocationMarker() {
        HashMap markers = this.markers;
        HashMap pendingMarkers = this.pendingMarkers;
        HashMap symbolData = this.symbolData;
        MarkerData markerData = null;
        HashMap markerLookup = this.markerLookup;
        if (markers.containsKey("CurrentLocationMarker")) {
            markerData = (MarkerData) markers.get("CurrentLocationMarker");
            markers.remove("CurrentLocationMarker");
        } else if (pendingMarkers.containsKey("CurrentLocationMarker")) {
            String markerUUID = (String) pendingMarkers.get("CurrentLocationMarker");
            if (markerLookup.containsKey(markerUUID)) {
                // entries of this map are never MarkerData
                markerLookup.get(markerUUID).getClass();
                throw new ClassCastException();
            }
        }
        if (markerData != null) {
            Symbol symbol = (Symbol) markerData.symbol;
            if (symbol != null)
                symbolManager.delete(symbol);
            symbolData.remove(symbol);
        }
    }

    /**
     * The overlay's line and fill must both be set, because each is passed straight to its
     * manager's delete.
     */
    public final void removeShapeLayers(ShapeOverlay shapeOverlay) {
        lineManager.delete((Line) shapeOverlay.line);
        fillManager.delete((Fill) shapeOverlay.fill);
    }

    /**
     * Returning false leaves the click to the map's default handling.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        Objects.toString(map);
        return false;
    }

    /**
     * Each time the camera stops, its target is copied into a Location with an empty provider name
     * and reverse geocoded. This needs map to be set.
     */
    @Override
    public final void onCameraIdle() {
        Location location = new Location("");
        LatLng target = map.getCameraPosition().target;
        location.setLatitude(target.getLatitude());
        location.setLongitude(target.getLongitude());
        reverseGeocode(location);
    }
}

/*
 * Draws a form's circular boundary on the fragment's map and then centres the map on the user's
 * location. drawBoundary builds a ShapeOverlay from fragment.boundary and stores it in
 * fragment.mapPoint. It then sends that shape through three passes over the map helper: register,
 * draw, zoom. Each pass takes the MapLibre path (mapConfig) when MapController.settings.renderMode
 * is 1, and the Google Maps path (googleMapHelper) otherwise. After that, if the fragment has no
 * location, it fills one from the device's last known fix. The camera moves to that location only
 * when no shape is held or the location falls inside the shape.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.RemoteException
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.fragments.LocationFragment
import java.math.BigDecimal
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.plugins.annotation.FillOptions
import org.maplibre.android.plugins.annotation.Line
import org.maplibre.android.plugins.annotation.LineOptions
import org.maplibre.android.utils.ColorUtils
import androidx.core.content.ContextCompat

/**
 * Holds no state of its own. It reads and writes the fragment's boundary, mapPoint, mapHelper,
 * location and arguments, and uses mapController only for the final camera move.
 */
class FormBoundaryDrawer(
    val fragment: LocationFragment,
    val mapController: MapController
) {
    /**
     * Runs its steps in a fixed order. The boundary shape is stored in fragment.mapPoint before
     * the map passes read it, and it is stored before the location check at the end. If
     * fragment.boundary is null, the three passes are skipped and only the location steps run.
     */
    fun drawBoundary() {
        fragment.boundary?.let {
            val latitude = it.latitude.toDouble()
            val longitude = it.longitude.toDouble()
            val radius = it.radius.toDouble()
            // A new overlay is created on every call, so values changed later in this method, such
            // as the stroke width doubled on the Google path, always start again from 5.
            val mapPoint = ShapeOverlay()
            mapPoint.strokeWidth = 5f
            mapPoint.strokeColor = Color.BLUE
            mapPoint.fillColor = 0
            // On the Google path this id is replaced with "formboundary" in the first pass, before
            // the second pass looks the shape up by id. On the MapLibre path it stays as set here.
            mapPoint.id = "formboundaryshape"
            mapPoint.shapeType = ShapeType.CIRCLE
            mapPoint.latitude = latitude
            mapPoint.longitude = longitude
            mapPoint.radius = radius
            // The shape is published to the fragment here, so every later read of
            // fragment.mapPoint in this method sees this object.
            fragment.mapPoint = mapPoint
            // Color.parseColor reads the string as #AARRGGBB, so this fill is partly transparent.
            mapPoint.fillColor = Color.parseColor("#303060ff")
            // The alpha byte is 00, so the outline is fully transparent and only the fill shows.
            fragment.mapPoint!!.strokeColor = Color.parseColor("#00000000")
            // This first pass registers the shape on the Google path only. It files the shape
            // under "formboundary" in groundOverlaysById, adds its path, and records the returned
            // handle both in polygonsById and as route.overlay.
            fragment.mapHelper?.let { lMapHelper ->
                fragment.mapPoint?.let { lAddPoint ->
                    if (MapController.settings.renderMode == 1) {
                        lMapHelper.mapConfig
                    } else {
                        val mapConfig = lMapHelper.googleMapHelper
                        val route = lAddPoint
                        mapConfig.groundOverlaysById["formboundary"] = route
                        // The id is changed after the map entry is stored under the same key.
                        // Because of this, the second pass finds this entry at its containsKey
                        // check and removes the overlay just added before drawing again.
                        route.id = "formboundary"
                        val path =
                            mapConfig.addPath(route, route.strokeColor, route.fillColor, route.strokeWidth)
                        mapConfig.polygonsById[path] = route
                        route.overlay = path
                    }
                }
            }
            // This second pass does the drawing. It first removes any shape already filed under
            // the same id, then creates map objects for the shape's type and stores their handles
            // on the shape.
            fragment.mapHelper?.let { lMapHelper ->
                fragment.mapPoint?.let { lAddPoint ->
                    if (MapController.settings.renderMode == 1) {
                        // flags is a shared cache of one-time markers, and polylineData maps shape
                        // ids to the shapes currently drawn through this helper.
                        val clRenderVar = lMapHelper.mapConfig
                        val clShapeCacheVar = clRenderVar.flags
                        val clPolygonsVar = clRenderVar.polylineData
                        val cShape = lAddPoint
                        val shapeValues = lAddPoint
                        // Both coordinates are passed through roundCoordinate before any geometry
                        // is built, so the circle below is centred on the rounded values.
                        cShape.latitude = clRenderVar.roundCoordinate(shapeValues.latitude)
                        cShape.longitude = clRenderVar.roundCoordinate(shapeValues.longitude)
                        // The marker is set before track is called, so "SHAPES" is tracked at most
                        // once per helper while the flag stays true. A missing key or a false
                        // value both count as unset.
                        if (!clShapeCacheVar.containsKey("SHAPES") || !(clShapeCacheVar["SHAPES"] as Boolean)) {
                            clShapeCacheVar["SHAPES"] = true
                            clRenderVar.locationTracker.track("SHAPES")
                        }
                        // Whatever was drawn earlier under this id is removed first, so redrawing
                        // the same shape replaces it rather than stacking a copy. The cleanup call
                        // depends on the stored shape's type: lines go through lineManager, and
                        // polygon, circle and rectangle shapes go through removeShapeLayers.
                        if (clPolygonsVar.containsKey(cShape.id) && !cShape.id.isNullOrEmpty()) {
                            val polyLineShape = clPolygonsVar[cShape.id]
                            polyLineShape.toString()
                            polyLineShape?.let { lPolyLineShape ->
                                val clFillColor = lPolyLineShape.shapeType
                                if (clFillColor == ShapeType.POLYLINE) {
                                    clRenderVar.lineManager.delete(lPolyLineShape.lineHandle as Line?)
                                    lPolyLineShape.lineHandle.toString()
                                    clPolygonsVar.remove(cShape.id)
                                } else if (clFillColor == ShapeType.POLYGON) {
                                    clRenderVar.removeShapeLayers(lPolyLineShape)
                                    clPolygonsVar.remove(cShape.id)
                                } else if (clFillColor == ShapeType.GEOJSON) {
                                    // A GEOJSON entry is removed through removeRoute, and this
                                    // branch does not take the id out of polylineData.
                                    clRenderVar.removeRoute(lPolyLineShape.id)
                                } else if (clFillColor == ShapeType.CIRCLE) {
                                    clRenderVar.removeShapeLayers(lPolyLineShape)
                                    clPolygonsVar.remove(cShape.id)
                                } else if (clFillColor == ShapeType.RECTANGLE) {
                                    clRenderVar.removeShapeLayers(lPolyLineShape)
                                    clPolygonsVar.remove(cShape.id)
                                }
                            }
                        }
                        // Collects the MapLibre coordinates for the polyline and polygon branches.
                        // The circle and rectangle branches build their own lists.
                        val pointsList = ArrayList<LatLng>()
                        val clFillColor = cShape.fillColor
                        val lineColor = cShape.shapeType
                        if (lineColor == ShapeType.POLYLINE) {
                            ShapeType.POLYLINE.toString()
                            // The shape is filed under its id before its handles are created, so
                            // the removal step on the next call can find it.
                            clPolygonsVar.put(cShape.id, cShape)
                            val lineColorVar = cShape.strokeColor
                            val lineWidthVar = cShape.strokeWidth
                            for (i in cShape.points) {
                                pointsList.add(LatLng(i.latitude, i.longitude))
                            }
                            // With no points, no line is created and lineHandle keeps its earlier
                            // value.
                            if (pointsList.isNotEmpty()) {
                                val lineOptions = LineOptions()
                                    .withLatLngs(pointsList)
                                    .withLineColor(ColorUtils.colorToRgbaString(lineColorVar))
                                    .withLineWidth(lineWidthVar.toFloat())
                                cShape.lineHandle = clRenderVar.lineManager.create(lineOptions)
                            }
                            cShape.points[0].latitude to cShape.points[0].longitude
                        } else if (lineColor == ShapeType.POLYGON) {
                            ShapeType.POLYGON.toString()
                            clPolygonsVar.put(cShape.id, cShape)
                            val lineColorVar = cShape.strokeColor
                            val lineWidthVar = cShape.strokeWidth
                            for (i in cShape.points) {
                                pointsList.add(LatLng(i.latitude, i.longitude))
                            }
                            if (pointsList.isNotEmpty()) {
                                // Repeats the first point at the end, which closes the ring. For
                                // example, the points A, B, C become A, B, C, A, and that list
                                // serves as both the fill's outer ring and the outline.
                                pointsList.add(pointsList[0])
                                val list = ArrayList<MutableList<LatLng>>()
                                list.add(pointsList)
                                val fillOptions = FillOptions()
                                    .withLatLngs(list)
                                    .withFillColor(ColorUtils.colorToRgbaString(clFillColor).toString())
                                cShape.fillHandle = clRenderVar.fillManager.create(fillOptions)
                                val lineOptions = LineOptions()
                                    .withLatLngs(pointsList)
                                    .withLineColor(ColorUtils.colorToRgbaString(lineColorVar).toString())
                                    .withLineWidth(lineWidthVar.toFloat())
                                cShape.lineHandle = clRenderVar.lineManager.create(lineOptions)
                            }
                        } else {
                            if (lineColor == ShapeType.GEOJSON) {
                                clPolygonsVar.put(cShape.id, cShape)
                                val idVal = cShape.id
                                try {
                                    clRenderVar.removeRoute(idVal)
                                    throw NullPointerException()
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                            // The boundary always takes this branch, because its shape type is set
                            // to CIRCLE above.
                            if (lineColor == ShapeType.CIRCLE) {
                                ShapeType.CIRCLE.toString()
                                clPolygonsVar.put(cShape.id, cShape)
                                val latVar = cShape.latitude
                                val lngVar = cShape.longitude
                                val lineColorVar = cShape.strokeColor
                                val lineWidthVar = cShape.strokeWidth
                                val radiusVar = cShape.radius
                                // The same coordinate list is used for both the fill ring and the
                                // outline, so the two line up exactly.
                                val pntsCrcl =
                                    LocationMapController.createCircleCoordinates(latVar, lngVar, radiusVar)
                                val hollCrcl = ArrayList<MutableList<LatLng>>()
                                hollCrcl.add(pntsCrcl)
                                val fillOptions = FillOptions()
                                    .withLatLngs(hollCrcl)
                                    .withFillColor(ColorUtils.colorToRgbaString(clFillColor).toString())
                                cShape.fillHandle = clRenderVar.fillManager.create(fillOptions)
                                val lineOptions = LineOptions()
                                    .withLatLngs(pntsCrcl)
                                    .withLineColor(ColorUtils.colorToRgbaString(lineColorVar).toString())
                                    .withLineWidth(lineWidthVar.toFloat())
                                cShape.lineHandle = clRenderVar.lineManager.create(lineOptions)
                                // The circle coordinates are generated a second time and copied
                                // into Location objects. The result replaces cShape.points, so the
                                // shape keeps the outline it was drawn with.
                                val pntsTShp =
                                    LocationMapController.createCircleCoordinates(latVar, lngVar, radiusVar)
                                val lstCrcl = ArrayList<Location>()
                                for (i in pntsTShp.indices) {
                                    val locVal = Location("")
                                    locVal.latitude = pntsTShp[i].latitude
                                    locVal.longitude = pntsTShp[i].longitude
                                    lstCrcl.add(locVal)
                                }
                                cShape.points = lstCrcl
                            } else if (lineColor == ShapeType.RECTANGLE) {
                                ShapeType.RECTANGLE.toString()
                                clPolygonsVar.put(cShape.id, cShape)
                                val lineWidthVar = cShape.strokeWidth
                                val lineColorVar = cShape.strokeColor
                                val pntsRec = ArrayList<LatLng>()
                                pntsRec.add(LatLng(0.0, 0.0))
                                pntsRec.add(LatLng(0.0, 0.0))
                                pntsRec.add(LatLng(0.0, 0.0))
                                pntsRec.add(LatLng(0.0, 0.0))
                                pntsRec.add(LatLng(0.0, 0.0))
                                val listHall = ArrayList<MutableList<LatLng>>()
                                listHall.add(pntsRec)
                                val fillOptions = FillOptions()
                                    .withLatLngs(listHall)
                                    .withFillColor(ColorUtils.colorToRgbaString(clFillColor).toString())
                                cShape.fillHandle = clRenderVar.fillManager.create(fillOptions)
                                val lineOptions = LineOptions()
                                    .withLatLngs(pntsRec)
                                    .withLineColor(ColorUtils.colorToRgbaString(lineColorVar).toString())
                                    .withLineWidth(lineWidthVar.toFloat())
                                cShape.lineHandle = clRenderVar.lineManager.create(lineOptions)
                                val lstRectSft = ArrayList<Location>()
                                for (i in pntsRec.indices) {
                                    val locVal = Location("")
                                    locVal.latitude = pntsRec[i].latitude
                                    locVal.longitude = pntsRec[i].longitude
                                    lstRectSft.add(locVal)
                                }
                                cShape.points = lstRectSft
                            }
                        }
                        // Zooms to the shape only after its handles and points have been set.
                        clRenderVar.zoomToShape(cShape)
                    } else {
                        val clRenderVar = lMapHelper.googleMapHelper
                        // circlesById and polygonsById are keyed by the map's handle objects,
                        // while groundOverlaysById is keyed by shape id. Each removal below must
                        // update both kinds of map.
                        val clPolylinesVar = clRenderVar.circlesById
                        val clShapeCacheVar = clRenderVar.flags
                        val clPolygonsVar = clRenderVar.polygonsById
                        val clShapesVar = clRenderVar.groundOverlaysById
                        val cShape = lAddPoint
                        if (!clShapeCacheVar.containsKey("SHAPES") || !(clShapeCacheVar["SHAPES"] as Boolean)) {
                            clShapeCacheVar["SHAPES"] = true
                            clRenderVar.eventTracker.track("SHAPES")
                        }
                        // On this path the boundary's id is "formboundary" by now, so this lookup
                        // finds the entry stored in the first pass. The shape's overlay and its
                        // handle entry are then removed before it is drawn again.
                        if (clShapesVar.containsKey(cShape.id) && !cShape.id.isNullOrEmpty()) {
                            val polyLineShape = clShapesVar[cShape.id]
                            polyLineShape?.let { shape ->
                                if (shape.shapeType == ShapeType.POLYLINE) {
                                    shape.overlay?.let { overlay ->
                                        val polyline = overlay as PolylineHandle
                                        // Removes the polyline from the map through its binder delegate
                                        try {
                                            val delegate = polyline.delegate as PolylineDelegateProxy
                                            delegate.transactVoid(delegate.obtainData(), 1)
                                        } catch (e: RemoteException) {
                                            throw RemoteCallException(e)
                                        }
                                        overlay.toString()
                                    }
                                    clShapesVar.remove(cShape.id)
                                    // The polyline's handle is also dropped from circlesById,
                                    // where the polyline branch below files it.
                                    clPolylinesVar.remove(shape.overlay as PolylineHandle?)
                                } else if (shape.shapeType == ShapeType.POLYGON) {
                                    GoogleMapController.removeOverlay(shape.overlay)
                                    clShapesVar.remove(cShape.id)
                                    clPolygonsVar.remove(shape.overlay as PolygonHandle?)
                                } else if (shape.shapeType == ShapeType.CIRCLE) {
                                    shape.overlay.toString()
                                    GoogleMapController.removeOverlay(shape.overlay)
                                    clShapesVar.remove(cShape.id)
                                    clPolygonsVar.remove(shape.overlay as PolygonHandle?)
                                } else if (shape.shapeType == ShapeType.RECTANGLE) {
                                    GoogleMapController.removeOverlay(shape.overlay)
                                    clShapesVar.remove(cShape.id)
                                    clPolylinesVar.remove(shape.overlay as PolygonHandle?)
                                }
                            }
                        }
                        // Doubles the width before any branch reads it. The circle branch then
                        // multiplies it by 3, so the boundary's 5 becomes 5 × 2 × 3 = 30 for the
                        // polygon outline.
                        cShape.strokeWidth *= 2f
                        val pointsList = ArrayList<com.google.android.gms.maps.model.LatLng>()
                        val clFillColor = cShape.shapeType
                        if (clFillColor == ShapeType.POLYLINE) {
                            ShapeType.POLYLINE.toString()
                            clShapesVar[cShape.id] = cShape
                            val lineColorVar = cShape.strokeColor
                            val lineWidthVar = cShape.strokeWidth
                            for (i in cShape.points) {
                                pointsList.add(com.google.android.gms.maps.model.LatLng(i.latitude, i.longitude))
                            }
                            if (pointsList.isNotEmpty()) {
                                // The polyline is created by a task handed to runOnUiThread. That
                                // call runs the task at once on the UI thread and otherwise queues
                                // it. The handle is read back from pendingSlot[0] right after.
                                val task = PolylineDrawTask(
                                    clRenderVar,
                                    pointsList as MutableList<com.google.android.gms.maps.model.LatLng>,
                                    lineColorVar,
                                    lineWidthVar
                                )
                                clRenderVar.activity.runOnUiThread(task)
                            }
                            val polylineHandle = clRenderVar.pendingSlot[0]
                            clPolylinesVar[polylineHandle] = cShape
                            cShape.overlay = polylineHandle
                        } else if (clFillColor == ShapeType.POLYGON) {
                            ShapeType.POLYGON.toString()
                            clShapesVar[cShape.id] = cShape
                            // addPath returns the handle for the polygon. That handle becomes the
                            // key in polygonsById and is also stored as the shape's overlay, which
                            // the removal step uses on the next call.
                            val polygon =
                                clRenderVar.addPath(cShape, cShape.strokeColor, cShape.fillColor, cShape.strokeWidth)
                            clPolygonsVar[polygon] = cShape
                            cShape.overlay = polygon
                        } else if (clFillColor == ShapeType.CIRCLE) {
                            clShapesVar[cShape.id] = cShape
                            val centerLat = cShape.latitude
                            val centerLng = cShape.longitude
                            val lineColor = cShape.strokeColor
                            val fillColor = cShape.fillColor
                            val lineWidth = cShape.strokeWidth
                            val radius = cShape.radius
                            // Google Maps has its own circle type, but the boundary is drawn as a
                            // polygon built from generated circle points. Its stroke, fill and
                            // width come from the shape.
                            val optionsBuilder = PolygonOptionsBuilder()
                            optionsBuilder.strokeColor = lineColor
                            optionsBuilder.strokeWidth = lineWidth * 3.0f
                            optionsBuilder.fillColor = fillColor
                            for (c in GoogleMapController.createCirclePoints(
                                centerLat,
                                centerLng,
                                radius
                            ) as kotlin.collections.ArrayList<com.google.android.gms.maps.model.LatLng?>) {
                                optionsBuilder.points.add(c)
                            }
                            val polygonHandle = clRenderVar.googleMap.addPolygon(optionsBuilder)
                            // The circle points are generated again for the camera and for
                            // cShape.points. These are the same inputs as the polygon above, so
                            // they describe the same outline.
                            val circlePoints =
                                GoogleMapController.createCirclePoints(centerLat, centerLng, radius)
                            val locations = ArrayList<Location>()
                            for (j in circlePoints.indices) {
                                val loc = Location("")
                                loc.latitude = circlePoints[j].latitude
                                loc.longitude = circlePoints[j].longitude
                                locations.add(loc)
                            }
                            // The camera is fitted to the outline points before the shape is filed
                            // under its handle. fitRouteBounds runs again after this branch.
                            clRenderVar.moveCameraToLocations(locations)
                            cShape.points = locations
                            // Filing the shape under its polygon handle in polygonsById lets later
                            // code go from a map polygon back to its shape.
                            clPolygonsVar[polygonHandle] = cShape
                            ShapeType.CIRCLE.toString()
                            cShape.overlay = polygonHandle
                        } else if (clFillColor == ShapeType.RECTANGLE) {
                            clShapesVar[cShape.id] = cShape
                            val lineWidth = cShape.strokeWidth
                            val lineColor = cShape.strokeColor
                            val fillColor = cShape.fillColor
                            val optionsBuilder = PolygonOptionsBuilder()
                            val p0 = com.google.android.gms.maps.model.LatLng(0.0, 0.0)
                            optionsBuilder.add(p0)
                            optionsBuilder.add(p0)
                            optionsBuilder.add(p0)
                            optionsBuilder.add(p0)
                            optionsBuilder.add(p0)
                            optionsBuilder.strokeColor = lineColor
                            optionsBuilder.strokeWidth = lineWidth * 3.0f
                            optionsBuilder.fillColor = fillColor
                            val polygonHandle = clRenderVar.googleMap.addPolygon(optionsBuilder)
                            // Reads the polygon's points back through its binder delegate
                            val polygonPoints = try {
                                val delegate = polygonHandle.delegate as PolygonDelegateProxy
                                val reply = delegate.transactForReply(delegate.obtainData(), 4)
                                val list =
                                    reply.createTypedArrayList(com.google.android.gms.maps.model.LatLng.CREATOR)
                                reply.recycle()
                                list
                            } catch (e: RemoteException) {
                                throw RemoteCallException(e)
                            }
                            // The non-null assertion makes a null list from the reply throw here,
                            // before any camera move.
                            var pntsTShp = ArrayList<com.google.android.gms.maps.model.LatLng>(polygonPoints!!)
                            val lstRectSft = ArrayList<Location>()
                            for (i in pntsTShp.indices) {
                                val locVal = Location("")
                                locVal.latitude = pntsTShp[i].latitude
                                locVal.longitude = pntsTShp[i].longitude
                                lstRectSft.add(locVal)
                            }
                            clRenderVar.moveCameraToLocations(lstRectSft)
                            cShape.points = lstRectSft
                            clPolygonsVar[polygonHandle] = cShape
                            ShapeType.RECTANGLE.toString()
                            cShape.overlay = polygonHandle
                        }
                        // Runs for every shape type on the Google path, after its overlay has been
                        // set.
                        clRenderVar.fitRouteBounds(cShape)
                    }
                }
            }
            // This third pass repeats the zoom for whichever path is active. It runs after the
            // draw pass, so it sees the final points and overlay.
            fragment.mapHelper?.let { lMapHelper ->
                fragment.mapPoint?.let { lAddPoint ->
                    if (MapController.settings.renderMode == 1) {
                        val mapConfig = lMapHelper.mapConfig
                        mapConfig.zoomToShape(lAddPoint)
                    } else {
                        val mapConfig = lMapHelper.googleMapHelper
                        val route = lAddPoint
                        mapConfig.fitRouteBounds(route)
                    }
                }
            }
        }

        // The fallback runs only when the fragment has no location. A location already passed in
        // is never replaced.
        if (fragment.location == null) {
            var lastKnownLocation: Location? = null
            // Either the fine or the coarse permission is enough. Without both, no location is
            // looked up and the camera step below is skipped unless a location already existed.
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager =
                    fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getProviders(false) includes providers that are turned off. The loop keeps the
                // first non-null last known fix, and that fix may be old.
                val providers = locationManager.getProviders(false)
                for (provider in providers) {
                    lastKnownLocation = locationManager.getLastKnownLocation(provider)
                    if (lastKnownLocation != null) {
                        break
                    }
                }
            }
            lastKnownLocation?.let {
                // Going through BigDecimal of the Double's string form avoids scientific notation.
                // For example, 1.0E-4 becomes "0.00010" rather than "1.0E-4".
                val latitude = BigDecimal(it.latitude.toString()).toPlainString()
                val longitude = BigDecimal(it.longitude.toString()).toPlainString()
                fragment.location = Form.Input.Location(latitude, longitude)
                // The location is also written into the fragment's arguments under "location", so
                // it stays with the fragment's arguments.
                fragment.arguments?.putSerializable("location", fragment.location)
            }
        }
        // This step uses the fragment's location, whether it was given before or filled in just
        // above.
        fragment.location?.let { lLocation ->
            val lAddPoint = fragment.mapPoint
            // The camera moves only when no shape is held, or when the shape contains the point. A
            // location outside the boundary leaves the view as the zoom passes set it.
            if ((lAddPoint != null && lAddPoint.containsPoint(
                    lLocation.latitude.toDouble(),
                    lLocation.longitude.toDouble()
                )) || (fragment.mapPoint == null)
            ) {
                mapController.moveCamera(lLocation.latitude.toDouble(), lLocation.longitude.toDouble())
                // The search box text changes only when the location has a fullAddress. Otherwise
                // it keeps its current text.
                lLocation.fullAddress?.let { add ->
                    (fragment.fragmentLocationBinding.searchView as ZMapsSearchView).setText(add)
                }
            }
        }
    }
}

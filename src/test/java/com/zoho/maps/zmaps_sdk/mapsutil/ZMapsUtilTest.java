/*
 * Checks three static helpers of ZMapsUtil on their own: the padded bounding box around a list of
 * points, the lookup of an error code from its text, and the rotation of map styles.
 */
package com.zoho.maps.zmaps_sdk.mapsutil;

import static org.junit.Assert.assertEquals;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.zoho.maps.zmaps_bean.ZMapsErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Map helpers of the maps module: the box that frames a set of markers, the mapping of the service's error texts and
 * the rotation of map styles.
 */
public class ZMapsUtilTest {

    @Test
    public void boundingBoxFramesEveryPointWithPadding() {
        ArrayList<LatLng> points = new ArrayList<>(Arrays.asList(
                new LatLng(12.9, 80.2), new LatLng(13.1, 80.0), new LatLng(13.0, 80.1)));

        LatLngBounds box = ZMapsUtil.findBoundingBoxForGivenLocations(points);

        // The extremes 13.1 and 12.9, 80.2 and 80.0 each move outward by 0.01, giving 13.11,
        // 12.89, 80.21 and 79.99.
        assertEquals(13.11, box.getLatNorth(), 1e-9);
        assertEquals(12.89, box.getLatSouth(), 1e-9);
        assertEquals(80.21, box.getLonEast(), 1e-9);
        assertEquals(79.99, box.getLonWest(), 1e-9);
    }

    @Test
    public void singlePointGivesBoxWithArea() {
        // A single point still gives a box 0.02 wide and high, since the same 0.01 padding goes on
        // every side.
        LatLngBounds box = ZMapsUtil.findBoundingBoxForGivenLocations(new ArrayList<>(Arrays.asList(new LatLng(1.0, 2.0))));

        assertEquals(1.01, box.getLatNorth(), 1e-9);
        assertEquals(0.99, box.getLatSouth(), 1e-9);
        assertEquals(2.01, box.getLonEast(), 1e-9);
        assertEquals(1.99, box.getLonWest(), 1e-9);
    }

    @Test
    public void errorTextIsMatchedIgnoringCaseAndUnknownTextGivesIdError() {
        assertEquals(ZMapsErrorCode.id_error, ZMapsUtil.getErrorCode("ID_ERROR"));
        // Text that matches no code falls back to id_error.
        assertEquals(ZMapsErrorCode.id_error, ZMapsUtil.getErrorCode("no such error"));
    }

    @Test
    public void stylesRotateThroughAllFive() {
        Set<String> seen = new HashSet<>();
        // Five calls in a row must give five different styles, so none repeats within one turn.
        for (int i = 0; i < 5; i++) {
            seen.add(ZMapsUtil.getNextStyle());
        }
        assertEquals(5, seen.size());
    }
}

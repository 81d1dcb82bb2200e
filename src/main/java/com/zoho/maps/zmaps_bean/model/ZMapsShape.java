package com.zoho.maps.zmaps_bean.model;

/**
 * A shape drawn on a map, either a polygon or a polyline.
 */
public class ZMapsShape {

    public enum ZMapsShapeType {
        POLYGON,
        POLYLINE
    }

    private final ZMapsShapeType zMapsShapeType;

    public ZMapsShape(ZMapsShapeType zMapsShapeType) {
        this.zMapsShapeType = zMapsShapeType;
    }

    public ZMapsShapeType getzMapsShapeType() {
        return zMapsShapeType;
    }
}

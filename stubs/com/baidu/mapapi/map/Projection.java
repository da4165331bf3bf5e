// Stand-in for the Baidu map SDK's Projection: turns screen pixels of the map view into points
// and back, with a Web Mercator projection centred on the map status (256 dp for the whole world
// at zoom 0, twice that for each level).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double EARTH_CIRCUMFERENCE_METRES = 40075016.686;

    private final MapStatus status;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(MapStatus status, int width, int height, float density) {
        this.status = status;
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2, status.zoom);
    }

    /** The point shown at the given pixel of the map view. */
    public LatLng fromScreenLocation(Point point) {
        double[] centre = world(status.target);
        double x = centre[0] + point.x - width / 2.0;
        double y = centre[1] + point.y - height / 2.0;
        double longitude = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** The pixel of the map view at which the point is drawn. */
    PointF toScreenLocation(LatLng point) {
        double[] centre = world(status.target);
        double[] p = world(point);
        return new PointF((float) (p[0] - centre[0] + width / 2.0), (float) (p[1] - centre[1] + height / 2.0));
    }

    /** How many pixels a distance in metres spans at the given latitude. */
    float metresToPixels(double metres, double latitude) {
        double metresPerPixel = EARTH_CIRCUMFERENCE_METRES * Math.cos(Math.toRadians(latitude)) / worldSize;
        return (float) (metres / metresPerPixel);
    }

    private double[] world(LatLng point) {
        double x = (point.longitude + 180.0) / 360.0 * worldSize;
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }
}

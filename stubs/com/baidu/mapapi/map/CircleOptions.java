// Stand-in for the Baidu map SDK's CircleOptions: a filled circle of a radius in metres around a point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    private LatLng center;
    private int radius;
    private int fillColor = 0xFF000000;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** The radius in metres. */
    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalArgumentException("a circle needs a center");
        }
        return new Circle(center, radius, fillColor);
    }

    private static final class Circle extends Overlay {
        private final LatLng center;
        private final int radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Circle(LatLng center, int radius, int fillColor) {
            this.center = center;
            this.radius = radius;
            paint.setColor(fillColor);
        }

        @Override
        void draw(Canvas canvas, Projection projection, Context context) {
            PointF p = projection.toScreenLocation(center);
            canvas.drawCircle(p.x, p.y, projection.metresToPixels(radius, center.latitude), paint);
        }
    }
}

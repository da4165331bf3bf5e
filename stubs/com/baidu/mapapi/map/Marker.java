// Stand-in for the Baidu map SDK's Marker: a picture pinned by its bottom centre to a point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw();
    }

    public LatLng getPosition() {
        return position;
    }

    /** Where the picture is drawn in the map view, or null if it has none. */
    RectF bounds(Projection projection, Context context) {
        Bitmap bitmap = icon.getBitmap(context);
        if (bitmap == null) {
            return null;
        }
        PointF p = projection.toScreenLocation(position);
        return new RectF(p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), p.x + bitmap.getWidth() / 2f, p.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        RectF bounds = bounds(projection, context);
        if (bounds != null) {
            canvas.drawBitmap(icon.getBitmap(context), bounds.left, bounds.top, null);
        }
    }
}

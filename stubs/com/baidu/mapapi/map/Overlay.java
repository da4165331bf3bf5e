// Stand-in for the Baidu map SDK's Overlay: something drawn on the map (a marker, a circle) that
// can be hidden or taken off again.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;

public abstract class Overlay {

    BaiduMap map;
    boolean visible = true;
    int zIndex;

    public void setVisible(boolean visible) {
        this.visible = visible;
        redraw();
    }

    /** Overlays with a higher z-index are drawn over, and tapped before, lower ones. */
    public int getZIndex() {
        return zIndex;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    void redraw() {
        if (map != null) {
            map.redraw();
        }
    }

    abstract void draw(Canvas canvas, Projection projection, Context context);
}

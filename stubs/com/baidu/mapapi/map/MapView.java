// Stand-in for the Baidu map SDK's MapView: a plain view that draws no map (the SDK and its tiles
// can't be had here), only a plain ground with the map's overlays, location layer, compass and info
// window at their projected places. A one-finger drag pans the map; a tap on a marker goes to the
// map's marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private static final int GROUND_COLOR = Color.rgb(0xF2, 0xEF, 0xE9);

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        MapStatus status = options != null && options.mapStatus != null ? options.mapStatus : new MapStatus.Builder().build();
        map = new BaiduMap(this, status);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background of this view, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Takes everything off the map. */
    public void onDestroy() {
        // Unlike the SDK's onDestroy, which also frees the map's rendering resources, this only
        // clears what the map holds.
        map.clear();
    }

    void showInfoWindow(InfoWindow window) {
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow(InfoWindow window) {
        if (window.view.getParent() == this) {
            removeView(window.view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            PointF p = map.getProjection().toScreenLocation(window.position);
            View v = window.view;
            int l = Math.round(p.x - v.getMeasuredWidth() / 2f);
            int t = Math.round(p.y + window.yOffset - v.getMeasuredHeight());
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND_COLOR);
        Projection projection = map.getProjection();
        for (Overlay overlay : byZIndex()) {
            if (overlay.visible) {
                overlay.draw(canvas, projection, getContext());
            }
        }
        drawMyLocation(canvas, projection);
        if (map.getUiSettings().compassEnabled) {
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("N", 20 * density, 24 * density, paint);
        }
    }

    private void drawMyLocation(Canvas canvas, Projection projection) {
        MyLocationData data = map.myLocationData;
        if (!map.myLocationEnabled || data == null) {
            return;
        }
        PointF p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
        MyLocationConfiguration configuration = map.myLocationConfiguration;
        android.graphics.Bitmap icon = configuration != null && configuration.customMarker != null
                ? configuration.customMarker.getBitmap(getContext()) : null;
        if (data.accuracy > 0) {
            paint.setColor(0x300078FF);
            canvas.drawCircle(p.x, p.y, projection.metresToPixels(data.accuracy, data.latitude), paint);
        }
        if (icon != null) {
            canvas.save();
            if (configuration.enableDirection) {
                canvas.rotate(data.direction, p.x, p.y);
            }
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            canvas.restore();
        } else {
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(0xFF0078FF);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    /** The overlays from the lowest z-index up, in the order they were added within one z-index. */
    private List<Overlay> byZIndex() {
        List<Overlay> sorted = new ArrayList<Overlay>(map.overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag or a tap is handled, and each pointer is taken by its
        // first-finger coordinates; the SDK's map also zooms on a pinch or a double tap, while
        // here extra pointers fall to the default case and change nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                    return true;
                }
                panBy(lastX - event.getX(), lastY - event.getY(), !dragging, false);
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    panBy(lastX - event.getX(), lastY - event.getY(), false, true);
                    dragging = false;
                } else {
                    tapAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    panBy(0, 0, false, true);
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void panBy(float dx, float dy, boolean first, boolean last) {
        Point centre = new Point(Math.round(getWidth() / 2f + dx), Math.round(getHeight() / 2f + dy));
        LatLng target = map.getProjection().fromScreenLocation(centre);
        map.dragTo(new MapStatus(target, map.getMapStatus().zoom), first, last);
    }

    private void tapAt(float x, float y) {
        BaiduMap.OnMarkerClickListener listener = map.markerClickListener;
        // A tap that misses every marker, or comes while no marker listener is set, is dropped
        // here, whereas the SDK hands taps off markers to the map's click listener.
        if (listener == null) {
            return;
        }
        Projection projection = map.getProjection();
        List<Overlay> overlays = byZIndex();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay.visible && overlay instanceof Marker) {
                RectF bounds = ((Marker) overlay).bounds(projection, getContext());
                if (bounds != null && bounds.contains(x, y)) {
                    listener.onMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
    }
}

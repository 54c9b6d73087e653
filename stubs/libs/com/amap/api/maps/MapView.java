/*
 * Only onDestroy() has any effect here among the lifecycle calls, and the AMap is built by
 * whichever of onCreate() or getMap() runs first.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AMap map SDK's MapView (the SDK needs a native renderer): a plain view holding
 * an {@link AMap}. It draws no tiles, only a background, the markers and "my location". A tap
 * (or performClick(), which taps the centre) reaches the map-click listener with the point under
 * it, see {@link Projection}. onDestroy() deactivates the map's location source.
 */
public class MapView extends FrameLayout {

    private AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> mIcons = new HashMap<>();
    private float mDownX;
    private float mDownY;
    private Point mTap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    /**
     * The saved state is ignored in this stub, unlike the SDK, whose onCreate uses the Bundle to
     * restore the map.
     */
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * Empty in this stub, as is onPause(); in the SDK these resume and pause the map's drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        getMap().deactivate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    mTap = new Point((int) event.getX(), (int) event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        Point point = mTap != null ? mTap : new Point(getWidth() / 2, getHeight() / 2);
        mTap = null;
        getMap().click(getMap().getProjection().fromScreenLocation(point));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = getMap().getProjection();
        for (Marker marker : getMap().getMapScreenMarkers()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = icon(marker.getOptions().getIcon());
            if (icon != null) {
                // The icon's bottom centre on the point; only the part inside the view is drawn.
                Rect whole = new Rect(point.x - icon.getWidth() / 2, point.y - icon.getHeight(),
                        point.x - icon.getWidth() / 2 + icon.getWidth(), point.y);
                Rect shown = new Rect(whole);
                if (shown.intersect(0, 0, getWidth(), getHeight())) {
                    Rect part = new Rect(shown.left - whole.left, shown.top - whole.top,
                            shown.right - whole.left, shown.bottom - whole.top);
                    canvas.drawBitmap(icon, part, shown, mPaint);
                }
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(point.x, point.y, 12, mPaint);
            }
        }
        Location location = getMap().getMyLocation();
        if (location != null) {
            Point point = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, 14, mPaint);
            mPaint.setColor(Color.rgb(0x3A, 0x91, 0xF5));
            canvas.drawCircle(point.x, point.y, 10, mPaint);
        }
    }

    private Bitmap icon(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        if (!mIcons.containsKey(descriptor.getResId())) {
            mIcons.put(descriptor.getResId(), BitmapFactory.decodeResource(getResources(), descriptor.getResId()));
        }
        return mIcons.get(descriptor.getResId());
    }
}

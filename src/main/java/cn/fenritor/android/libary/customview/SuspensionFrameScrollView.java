/*
 * Scroll view that reports its vertical offset to one listener on each touch event and keeps
 * reporting after the finger lifts while the view still moves. On ACTION_UP a message is posted
 * after 20 ms. The handler then reposts itself every 5 ms until two readings match, reporting the
 * offset each time.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SuspensionFrameScrollView extends ScrollView
{

    private OnScrollListener onScrollListener;
    private int lastScrollY;

    public SuspensionFrameScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SuspensionFrameScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SuspensionFrameScrollView(Context context)
    {
        super(context, null);
    }

    public interface OnScrollListener
    {
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (onScrollListener != null)
        {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
                // lastScrollY is refreshed above only when a listener is set, and the first poll
                // compares against it.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int scrollY = SuspensionFrameScrollView.this.getScrollY();

            // Once two readings match, the fling has settled and polling stops, but this last
            // offset is still reported.
            if (lastScrollY != scrollY)
            {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null)
            {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

}

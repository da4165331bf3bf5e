/*
 * Scroll view that enlarges the first child of its first child when the user pulls down while
 * already at the top, then springs it back on release. onFinishInflate finds that child and
 * registers the view as its own touch listener. onTouch records the child's original measured
 * size, turns finger travel into extra width through setZoom, and replyImage animates that extra
 * size back to zero. Scroll changes also fade a registered translucent view in over its own height
 * and are passed to a listener and to a mirrored scroll view.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.libary.inter.ScrollViewListener;

/**
 * 下拉图片拉伸效果ScrollView
 */

public class ScrollViewForStretchingView extends ScrollView implements View.OnTouchListener
{

    ScrollViewListener scrollViewListener;

    private View dropZoomView;
    /**
     * Original measured size of the zoomed view, captured on the first touch. setZoom does nothing
     * while either value is zero.
     */
    private int dropZoomViewWidth;
    private int dropZoomViewHeight;
    private View translucentView;

    /**
     * 滑动类
     * 
     * @param context
     */
    public ScrollViewForStretchingView(Context context)
    {
        super(context);
    }

    ScrollViewForStretchingView scrollViewForStretchingView;

    /**
     * 滑动类
     * 
     * @param context
     * @param attrs
     */
    public ScrollViewForStretchingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 查找需要拉伸的视图并监听触摸
     */
    private void init()
    {
        // With overscroll off there is no edge glow or bounce, so the downward pull only drives
        // the zoom.
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The first child must be a ViewGroup for the cast. Without both children no touch
        // listener is set and no zoom happens.
        if (getChildAt(0) != null)
        {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildAt(0) != null)
            {
                dropZoomView = vg.getChildAt(0);
                setOnTouchListener(this);
            }
        }
    }

    private float mFirstPosition = 0;
    private Boolean mScaling = false;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The size is read at touch time because measurement has finished by then.
        if (this.dropZoomViewWidth <= 0 || this.dropZoomViewHeight <= 0)
        {
            this.dropZoomViewWidth = dropZoomView.getMeasuredWidth();
            this.dropZoomViewHeight = dropZoomView.getMeasuredHeight();
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:

                // At the top, the first move records the start Y and turns scaling on at once,
                // with distance 0. When scrolled down, moves fall through to normal scrolling.
                if (!mScaling)
                {
                    if (getScrollY() == 0)
                    {
                        mFirstPosition = event.getY();
                    }
                    else
                    {
                        break;
                    }
                }
                // Damped to 0.3: a finger 200 px below the start gives 60, so setZoom(61).
                int distance = (int) ((event.getY() - mFirstPosition) * 0.3);
                if (distance < 0)
                {
                    break;
                }
                else
                {
                    mScaling = true;
                    setZoom(distance + 1);
                }

                // Consuming the move keeps the ScrollView from scrolling while zooming. An upward
                // pull past the start breaks out above and scrolls normally.
                return true;
            // Ends the gesture and starts the spring-back, still returning false so the ScrollView
            // handles the up event.
            case MotionEvent.ACTION_UP:
                mScaling = false;
                replyImage();

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (translucentView != null)
        {
            int height = translucentView.getHeight();
            // Alpha example: height 200 and t 50 give 0.25. Anything past the height is fully
            // opaque.
            if (t <= 0)
            {
                translucentView.setAlpha(0);
            }
            else if (t > 0 && t <= height)
            {
                float scale = (float) t / height;
                translucentView.setAlpha(scale);
            }
            else
            {
                translucentView.setAlpha(1);
            }
        }
        if (scrollViewForStretchingView != null)
        {
            scrollViewForStretchingView.scrollTo(l, t);
        }
        if (scrollViewListener != null)
        {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 设置透明控件
     * 
     * @param view
     */
    public void setTranslucentView(View view)
    {
        translucentView = view;
        translucentView.setAlpha(0);
    }

    public void replyImage()
    {
        // Extra width still applied. The duration is 0.2 ms per pixel, so 100 px takes 20 ms.
        final float distance = dropZoomView.getMeasuredWidth() - this.dropZoomViewWidth;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration((long) (distance * 0.2));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {

            @Override
            public void onAnimationUpdate(ValueAnimator arg0)
            {
                float cVal = (Float) arg0.getAnimatedValue();
                setZoom(distance - (distance * cVal));
            }
        });
        anim.start();
    }

    /**
     * 设置缩放
     * 
     * @param f
     */
    public void setZoom(float f)
    {
        if (this.dropZoomViewHeight <= 0 || this.dropZoomViewWidth <= 0)
            return;
        ViewGroup.LayoutParams lp = dropZoomView.getLayoutParams();
        int colWidth = this.dropZoomViewWidth;
        lp.width = colWidth + (int) f;
        // Height grows by the same ratio as width: 1080×600 with f = 108 gives 600×1188/1080 =
        // 660.
        lp.height = (int) ((this.dropZoomViewHeight) * ((colWidth + f) / colWidth));
        // 防止在有些屏上压缩变形 迫使宽度等于屏幕宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dropZoomView.setLayoutParams(lp);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener)
    {
        this.scrollViewListener = scrollViewListener;
    }
}

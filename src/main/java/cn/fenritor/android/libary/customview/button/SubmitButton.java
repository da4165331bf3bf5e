/*
 * A TextView that paints its own button face in onDraw and then lets TextView draw the text on
 * top. Colors and the corner radius come from the skin manager's resources. The attribute
 * constructor may then replace the type and background color, and init builds the paints, reads
 * the view's tag and sets the text color. Type 1 fills a rounded rectangle and darkens it while
 * pressed. Type 2 draws an outline that fills with the line color while pressed and swaps the text
 * color. A bitmap set through setBackgroundByCK replaces both faces. The touch listener keeps
 * isPressed current, and click listeners are wrapped so that each click disables the view for one
 * second.
 */
package cn.fenritor.android.libary.customview.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NewApi")
public class SubmitButton extends TextView {
    private Paint mBackgroundPaint;
    private RectF mBackgroundRect;
    private Paint mPressedPaint;
    int backgroundColor;
    private int mPressBackgroundColor, mLineBackgroundColor;
    public int mTextBackgroundColor;
    private Bitmap mBitmap;
    private Rect mBitmapRect;
    private Paint mBitmapPaint;
    /**
     * Set on touch-down and cleared on up, on cancel, on a move that leaves the bounds, or one
     * second after a click. Each change triggers a redraw.
     */
    private boolean isPressed = false;
    Paint mPaint;
    private Paint mPressPaint, mLineBackground, mRectBackground;
    /**
     * Corner radius in pixels, used for every rounded rectangle.
     */
    private float radio = 5;
    private RectF mLineRect;
    /**
     * The listener given by the caller. The view itself registers clickListener, which forwards to
     * this one.
     */
    private View.OnClickListener setl;
    private int type = 1;// 1是默认的单色按钮 2是边框按钮

    public SubmitButton(Context context) {
        super(context);
        // Colors come from the skin manager's resources rather than the context's, so the active
        // skin decides them.
        Resources res = SkinManager.getInstance().getResourceManager().getResources();
        init_color(res);
        init();
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SubmitButton);

        // A background color that equals -1 cannot be told
        // apart from "not set" and is ignored.
        type = a.getInteger(R.styleable.SubmitButton_submitType, 1);
        Resources res = SkinManager.getInstance().getResourceManager().getResources();
        // Skin colors are loaded before the attribute is read, so a background color set in XML
        // overrides the skin default.
        init_color(res);

        try {
            int backgroundColor_temp = a.getColor(
                    R.styleable.SubmitButton_submitBackgroundColor, -1);
            if (-1 != backgroundColor_temp) {
                backgroundColor = backgroundColor_temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    /**
     * Updates the stored color, which is read again on each press for the fill, and the outline
     * paint once init has created it. changeLineTextColor then re-applies the text color for the
     * line style.
     */
    public void setmLineBackgroundColor(int mLineBackgroundColor) {
        this.mLineBackgroundColor = mLineBackgroundColor;
        if (mLineBackground != null) {
            mLineBackground.setColor(mLineBackgroundColor);
        }
        changeLineTextColor();
        postInvalidate();
    }

    /**
     * 初始化颜色变量
     */
    private void init_color(Resources res) {
        mLineBackgroundColor = res.getColor(R.color.submit_background);
        mTextBackgroundColor = res.getColor(R.color.white);
        mPressBackgroundColor = res.getColor(R.color.submit_press_background);
        backgroundColor = res.getColor(R.color.submit_background);

        // Radius taken from a dimension resource, which is already converted to pixels.
        radio = res.getDimension(R.dimen.dp_5);
    }

    private void init() {
        mBitmapRect = new Rect();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);

        mLineRect = new RectF();

        mLineBackground = new Paint();
        mLineBackground.setColor(mLineBackgroundColor);
        mLineBackground.setAntiAlias(true);
        mLineBackground.setStyle(Paint.Style.STROKE);
        // Stroke style with a 1 dp width draws only the outline of the line-style button.
        mLineBackground.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));

        mRectBackground = new Paint();

        mRectBackground.setColor(mTextBackgroundColor);
        mRectBackground.setAntiAlias(true);

        mPressPaint = new Paint();
        mPressPaint.setColor(mPressBackgroundColor);
        mPressPaint.setAntiAlias(true);

        this.setClickable(true);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isPressed = true;
                    postInvalidate();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isPressed = false;
                    postInvalidate();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A move outside the bounds clears the pressed look. Moving back in does not
                    // restore it.
                    if (!isPointInView(event.getX(), event.getY())) {
                        isPressed = false;
                        postInvalidate();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isPressed = false;
                    postInvalidate();
                }

                changeLineTextColor();

                // Returning false leaves the event to TextView, so its own press and click
                // handling, and with it the wrapped click listener, still run.
                return false;
            }
        });


        // The test passes only for a non-null ColorDrawable. Its color then replaces the skin or
        // attribute color for the filled face.
        if ((getBackground() == null || getBackground() instanceof ColorDrawable) && getBackground() != null) {
            ColorDrawable cd = (ColorDrawable) getBackground();
            backgroundColor = cd.getColor();
        }

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundColor);

        mBackgroundRect = new RectF();

        mPressedPaint = new Paint();
        mPressedPaint.setAntiAlias(true);
        // Translucent black overlay, drawn over the face while pressed.
        mPressedPaint.setColor(0x22000000);

        // A tag of "false" makes the corners square.
        if (getTag() != null && getTag().equals("false")) {
            radio = 0;
        }

        // Any non-blank tag also picks the type and overrides the submitType attribute: "line"
        // gives 2, and anything else, including "false", gives 1.
        if (StringUtils.isNotBlank((String) getTag())) {
            type = getTag().toString().equals("line") ? 2 : 1;
        }

        // The filled style uses the white text color. The line style uses the line color, which
        // changeLineTextColor swaps while pressed.
        if (type == 1) {
            setTextColor(mTextBackgroundColor);
        } else {
            setTextColor(mLineBackgroundColor);
        }

        setGravity(Gravity.CENTER);
        // 17 in sp, the default unit of setTextSize.
        setTextSize(17);

        if (setl != null) {
            setOnClickListener(setl);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both rectangles are rebuilt from the measured size on every measure, so drawing always
        // matches the current bounds.
        if (mBackgroundRect != null) {
            mBackgroundRect.left = 0;
            mBackgroundRect.top = 0;
            mBackgroundRect.right = getMeasuredWidth();
            mBackgroundRect.bottom = getMeasuredHeight();
        }

        if (mLineRect != null) {
            // Inset half a pixel on each side so that more of the stroke, which is centred on the
            // path, lands inside the view. A 100 x 40 view gives 0.5, 0.5, 99.5, 39.5.
            mLineRect.left = 0.5f;
            mLineRect.top = 0.5f;
            mLineRect.right = getMeasuredWidth() - 0.5f;
            mLineRect.bottom = getMeasuredHeight() - 0.5f;
        }
    }

    /**
     * Here 5 is raw pixels, unlike the dp-based dimension loaded in init_color. No redraw is
     * requested, so the value applies at the next draw. Returns this for chaining.
     */
    public SubmitButton setRoundRect(boolean isRound) {
        if (isRound) {
            radio = 5;
        } else {
            radio = 0;
        }
        return this;
    }

    public void setBackgroundByCK(Drawable background) {
        // A BitmapDrawable supplies the bitmap, and the view is resized to the
        // bitmap's pixel size.
        if (background instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) background).getBitmap();
            setWidth(mBitmap.getWidth());
            setHeight(mBitmap.getHeight());
            postInvalidate();
        }
    }

    public void setWidthAndHeight(int width, int height) {
        // Both arguments are in dp and are converted to pixels with dip2px.
        setWidth(dip2px(getContext(), width));
        setHeight(dip2px(getContext(), height));
    }

    @Override
    public void setBackgroundColor(int color) {
        // mBackgroundPaint is null until init runs. onDraw paints the face from it, so it must
        // follow the new color.
        super.setBackgroundColor(color);
        if (mBackgroundPaint != null) {
            mBackgroundPaint.setColor(color);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {

            // The bitmap is centred at its own size. In a 200 x 100 view, an 80 x 40 bitmap gets
            // left 60, top 30, right 140 and bottom 70.
            mBitmapRect.left = getMeasuredWidth() / 2 - mBitmap.getWidth() / 2;
            mBitmapRect.top = getMeasuredHeight() / 2 - mBitmap.getHeight() / 2;
            mBitmapRect.right = mBitmapRect.left + mBitmap.getWidth();
            mBitmapRect.bottom = mBitmapRect.top + mBitmap.getHeight();
            canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
            // The pressed overlay covers the whole view rectangle, not only the bitmap.
            if (isPressed) {
                canvas.drawRoundRect(mBackgroundRect, radio, radio,
                        mPressedPaint);
            }
        } else {
            // A type other than 1 or 2 paints no face, only the text.
            if (type == 1) {
                canvas.drawRoundRect(mBackgroundRect, radio, radio,
                        mBackgroundPaint);
                if (isPressed) {
                    canvas.drawRoundRect(mBackgroundRect, radio, radio,
                            mPressedPaint);
                }
            } else if (type == 2) {
                drawLineRect(canvas);
            }
        }
        // Called last so that the text is drawn over the face.
        super.onDraw(canvas);
    }


    public void drawLineRect(Canvas canvas) {
        if (isPressed) {
            // Pressed fills the inside with the line color. Unpressed fills it with fully
            // transparent black, which leaves the inside empty.
            mRectBackground.setColor(mLineBackgroundColor);
        } else {
            mRectBackground.setColor(Color.parseColor("#00000000"));
        }

        // The fill is drawn first and the outline second, so the stroke stays visible on top.
        canvas.drawRoundRect(mLineRect, radio, radio, mRectBackground);

        canvas.drawRoundRect(mLineRect, radio, radio, mLineBackground);
    }

    /**
     * 当有按钮被点击后，改变线方框的文字颜色
     */
    public void changeLineTextColor() {
        // Only the line style changes its text: white on the filled press, and the line color
        // otherwise.
        if (type == 2) {
            if (isPressed) {
                setTextColor(mTextBackgroundColor);
            } else {
                setTextColor(mLineBackgroundColor);
            }
        }
    }


    public boolean isPointInView(float localX, float localY) {
        // Uses local coordinates against the view's width and height, with the far edges excluded.
        // In a 300 px wide view, x=299 is inside and x=300 is outside.
        return localX >= 0 && localX < (getRight() - getLeft()) && localY >= 0
                && localY < (getBottom() - getTop());
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. 10 dp at density 1.5 gives 15.5,
        // which truncates to 15.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The caller's listener is stored and the wrapper is registered in its place. Passing null
        // clears both, so the view has no listener.
        setl = l;
        super.setOnClickListener(l == null ? null : clickListener);
    }

    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Disabling the view for 1000 ms drops repeat taps. The caller's listener still runs
            // at once, below.
            v.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                    // Clearing isPressed here also removes a pressed look that the touch listener
                    // left set.
                    isPressed = false;
                    postInvalidate();
                }
            }, 1000);
            // setl is set whenever this wrapper is registered.
            setl.onClick(v);
        }
    };
}

/*
 * Draws a column of index letters in equal vertical bands and turns touches into letter picks.
 * onDraw and dispatchTouchEvent split the padded height the same way, and the choose field links
 * them: touch handling sets the index under the finger, and drawing highlights that index. Callers
 * supply the hint TextView and the listener, and refreshSlidBarData swaps the letter array and
 * clears the choice.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar (A to Z by default) beside a grouped list. Touching or sliding over a letter
 * tells the listener which letter is under the finger and shows it in the hint TextView, which
 * hides again when the finger lifts.
 */
public class ContactListSlidBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none, which is the state whenever no finger is
     * down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;

    public ContactListSlidBar(Context context) {
        this(context, null);
    }

    public ContactListSlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 is given in sp and multiplied by scaledDensity to get pixels, so the letters follow
        // the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Replaces the letters shown on the bar. */
    public void refreshSlidBarData(String[] letters) {
        if (letters != null) {
            this.letters = letters;
            // The old index may not exist in the new array, so the highlight is cleared.
            choose = -1;
            requestLayout();
            invalidate();
        }
    }

    /** The view that shows the touched letter large while the finger is down. */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Each letter gets an equal band: a padded height of 540 px with 27 letters gives 20 px
        // per letter.
        float singleHeight = (float) height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            String letter = letters[i] == null ? "" : letters[i];
            float x = width / 2f - paint.measureText(letter) / 2f;
            // Moves the baseline so the glyph's centre sits on the band's centre; ascent is
            // negative, so subtracting half of descent plus ascent shifts the text down.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no letters there are no bands to hit, so the view falls back to default touch
        // handling.
        if (letters.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getAction();
        final float y = event.getY() - getPaddingTop();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps the finger to a band: y 105 over a height of 540 with 27 letters gives 5.25,
        // truncated to index 5 ("F"); a bar with no height yields -1, which the range check below
        // ignores.
        final int c = height <= 0 ? -1 : (int) (y / height * letters.length);
        switch (action) {
            // Lifting or cancelling clears the highlight and hides the hint but sends no callback.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the finger enters a different band, so sliding
                // within one letter sends one call; indices outside the array are dropped.
                if (choose != c && c >= 0 && c < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[c]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including the moves and the final
        // lift, coming to this view.
        return true;
    }
}

/*
 * A clickable span whose onClick does nothing, so taps on it have no effect.
 */
package cn.fenritor.android.commonly;

import android.text.style.ClickableSpan;
import android.view.View;

public class YdxzTextClick extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }
}

/*
 * Single callback, completeview, that passes one View to the implementer.
 */
package cn.fenritor.android.flight.inter;

import android.view.View;

public interface CommmonViewCompleteInterface {
    void completeview(View view);
}

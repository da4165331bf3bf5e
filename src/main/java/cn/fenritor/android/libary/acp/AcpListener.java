/*
 * Callback for a permission request's outcome: all granted, or the denied names.
 */
package cn.fenritor.android.libary.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}

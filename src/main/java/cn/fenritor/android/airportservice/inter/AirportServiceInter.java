/*
 * Holds callback interfaces for airport service screens that hand a CustomDialog to the caller.
 */
package cn.fenritor.android.airportservice.inter;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;

public class AirportServiceInter {

    /**
     * 简单弹窗
     */
    public interface SimpleDialogCallBack {
        void execut(CustomDialog dialog);
    }
}

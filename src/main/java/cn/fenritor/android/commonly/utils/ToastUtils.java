/*
 * Shows short and long text toasts through one XToast that is created on first use from the
 * application context. That single instance is stored in a public static field and reused for
 * every message by replacing its text. The two Toast_default variants skip blank text, while the
 * long variant always shows.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class ToastUtils {
    public static XToast toast;

    private static XToast mToast=null;
    @SuppressLint("ShowToast")
    private static XToast getInstence(String msg, int length){
        // msg and length only take effect when the instance is first created. Later calls,
        // including Toast_Long_default, keep the first toast's duration.
        if (toast==null){
            toast= XToast.makeText(VeApplication.getAppContext(),msg,length);
        }
        return toast;
    }

    public static void Toast_default(String quote) {
        getInstence(quote, Toast.LENGTH_SHORT);
        toast.setText(quote);
        if (StringUtils.isNotBlank(quote)) {
            toast.show();
        }

    }
    public static void Toast_default(Context context, int quote) {
        // Resolves the string resource id through the given context before showing it.
        String quoteString = context.getResources().getText(quote).toString();
        getInstence(quoteString, Toast.LENGTH_SHORT);
        toast.setText(quoteString);
        if (StringUtils.isNotBlank(quoteString)) {
            toast.show();
        }

    }
    public static void Toast_Long_default(String quote){
        getInstence(quote,Toast.LENGTH_LONG);
        toast.setText(quote);
        toast.show();
    }

    public static void Toast_image(String quote, int id){

    }
}

package cn.fenritor.android.commonly.utils.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

// 自定义一些图标的扩展
public class CustomerLogo {

    // 显示的logo
    public Bitmap logo;
    // 显示的标签
    public String label;
    // 点击后监听
    public View.OnClickListener listener;
}

/*
 * Builds one slide by inflating a layout that holds an image and a description bar. The bar is
 * shown or hidden by the flag given at construction, which defaults to shown. The description text
 * is filled in, and then the view and its image go to bindEventAndShow in the base class.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

/**
 * a slider that shows an image with an optional description bar below it.
 */
public class TextSliderView extends BaseSliderView
{

    /**
     * Constructor
     * 
     * @param context
     */
    public TextSliderView(Context context)
    {
        super(context);
    }

    private boolean isShowBottom = true;

    public TextSliderView(Context context, boolean isShowBottom)
    {
        super(context);
        this.isShowBottom = isShowBottom;
    }

    @Override
    public View getView()
    {
        // A new view is inflated on each call, so every call returns a separate slide.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.adv_text_slider_layout, null);
        ImageView target = (ImageView) v.findViewById(R.id.text_slider_image);
        TextView description = (TextView) v.findViewById(R.id.text_slider_description);
        SetViewUtils.setVisible(v.findViewById(R.id.text_slider_description_layout), isShowBottom);
        description.setText(getDescription());
        bindEventAndShow(v, target);
        return v;
    }
}

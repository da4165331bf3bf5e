/*
 * Shows fixed precautions text in the shared product text layout, whose root view must be a
 * TextView for the cast below to succeed.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 注意事项 tab of the visa product.
 */
public class VisaProductNoteFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.visa_product_text_fragment, container, false);
        // Hard-coded, so the text is the same for every product; each numbered point starts on its
        // own line through \n.
        view.setText("1. 护照有效期须在出行结束后仍有6个月以上，并至少留有两页空白页。\n2. 所有材料须真实有效，提供虚假材料可能导致拒签。\n3. 出签后请核对签证页上的姓名、有效期和入境次数。");
        return view;
    }
}

/*
 * Bottom bar that shows a line of text with one highlighted part and a confirm button whose click
 * is forwarded to the host activity. The int type, given to the constructor and kept under "TYPE"
 * in the arguments, is read back in onCreateView and picks which activity's implementConfirmEvent
 * the button calls. The views are injected by xUtils after inflation, so refreshView only works
 * once the view exists and the fragment is attached.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentMyOrderBottomFragment extends BaseFragment{

    /**
     * Both views are null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.bottom_btn_choose_number_tv)
    TextView choose_number_tv;

    @ViewInject(R.id.bottom_btn_confirm_btn)
    Button confirm_btn;

    //1:全部主题；2：关键字查询
    int type = 0;

    /**
     * type is kept in the arguments, so a fragment the system recreates gets it back in
     * onCreateView.
     */
    public MemberCentMyOrderBottomFragment(int type){
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        setArguments(bundle);
    }

    /**
     * Without arguments type stays 0, so the confirm button has no effect.
     */
    public MemberCentMyOrderBottomFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The current field is the default, so arguments without "TYPE" leave type unchanged.
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE", type);
        }
        View view = inflater.inflate(R.layout.member_cent_my_order_bottom_fragment, container, false);
        // Injection has to run before onViewCreated, which attaches the click listener to
        // confirm_btn.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be MemberCentAllThemeActivity for type 1 and
                // TravelKeywordNewSearchActivity for type 2. Any other value makes the click do
                // nothing.
                if(1 == type){
                    ((MemberCentAllThemeActivity)getActivity()).implementConfirmEvent();
                }else if(2 == type){
                    ((TravelKeywordNewSearchActivity)getActivity()).implementConfirmEvent();
                }
            }
        });
    }

    /**
     * 刷新效果
     *
     * @param result  显示的内容
     * @param keyWord 需要高亮的内容
     */
    public void refreshView(String result, String keyWord){
        // getActivity supplies the context for the colour, so the fragment must be attached.
        formatShow(result, choose_number_tv, keyWord, ContextCompat.getColor(getActivity(),R.color.price_color));
    }

    /**
     * 格式化显示内容
     *
     * @param content   显示的内容
     * @param view      显示的view
     * @param value     需要特殊处理的内容
     * @param colorId   颜色值
     */
    public void formatShow(String content, TextView view, String value, int colorId){
        // A null view or blank content leaves the TextView's current text untouched.
        if(null != view && StringUtils.isNotBlank(content)) {
            SpannableString spannableString = new SpannableString(content);
            if (StringUtils.isNotBlank(value)) {
                // Only the first occurrence is coloured. For content "已选3个" and value "3",
                // startIndex is 2 and endIndex is 3.
                int startIndex = content.indexOf(value);
                if (-1 != startIndex) {
                    int endIndex = startIndex + value.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
                    spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(spannableString);
        }
    }

}

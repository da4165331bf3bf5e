/*
 * Shows one entry of a borrow list and lets the user edit its amount. onViewCreated reads the list
 * from the arguments and a 1-based position from the host activity's intent. It seeds each entry's
 * edited amount from its pj value and then calls refreshView to fill the views. The text watcher
 * copies every edit of huanprice_content back into the entry at index. Callers read the edited
 * amounts through the public selectList, can call refreshView to switch to another entry, and can
 * call checkEdit to require a non-empty amount.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelApprovalBorrowDetailSHDMFragment extends BaseFragment {

    @ViewInject(R.id.travel_approval_borrowdetail_shdm_orderNo_tv)
    TextView orderNo_tv;
    @ViewInject(R.id.travel_approval_borrowdetail_shdm_time_tv)
    TextView time_tv;
    @ViewInject(R.id.travel_approval_borrowdetail_shdm_title_tv)
    TextView title_tv;
    @ViewInject(R.id.travel_approval_borrowdetail_shdm_jieprice_content)
    TextView jieprice_content;
    @ViewInject(R.id.travel_approval_borrowdetail_shdm_huanprice_content)
    EditText huanprice_content;
    private List<TravelAndApprovalGetReimburseListinfos> listinfoses;
    /**
     * Public so the host can read the edited amounts back; onViewCreated and the watcher change
     * its entries in place.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectList;
    int tag;
    int scene;
    int index = 1;      //跳过去的具体哪一条详情的下标
    boolean isShowSp;
    int model = 1;  //模块


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_approval_borrow_detail_shdm_fragment, container, false);
        // Binds every @ViewInject field to its view in the inflated layout; it must run before
        // onViewCreated touches huanprice_content, or that field would still be null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argBundle = getArguments();
        if (argBundle != null) {
            // If a key is missing, scene, tag, model and isShowSp fall back to 0, 0, 1 and false.
            scene = argBundle.getInt("SCENE", 0);
            tag = argBundle.getInt("TAG", 0);
            model = argBundle.getInt("model", 1);
            isShowSp = argBundle.getBoolean("IS_PEND", false);
            // The position comes from the host activity's intent, not from the arguments; it is
            // 1-based and defaults to 1.
            index = getActivity().getIntent().getIntExtra("position", 1);
            selectList = (List<TravelAndApprovalGetReimburseListinfos>) getArguments().getSerializable("LIST");
            if (selectList != null && !selectList.isEmpty()) {
                for (int i=0;i<selectList.size();i++) {
                    // Seeds the edited amount with pj where none exists yet, so an entry shown for
                    // the first time starts with its pj value in the edit box; entries already
                    // edited keep their text.
                    if (selectList.get(i).getEditJe()==null) {
                        selectList.get(i).setEditJe(selectList.get(i).getPj());
                    }
                }
                // With a null or empty list, no views are filled and index keeps the value read
                // above.
                refreshView(index);
            }
        }
        // Registered after refreshView, so filling the box at startup does not pass through
        // afterTextChanged.
        huanprice_content.addTextChangedListener(textWatcher);
    }


    /**
     * Only afterTextChanged changes state. It stores the raw text rather than a parsed number, so
     * editJe can hold partial input such as a lone dot.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double price1 = 0;
            if (selectList != null && !selectList.isEmpty()
                    && selectList.get(index - 1).getPj() != null && !"".equals(selectList.get(index - 1).getPj())) {
                price1 = Double.parseDouble(selectList.get(index - 1).getPj());
            }

            double price2 = 0;
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    price2 = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    // Partial input such as "." or "-" keeps 0.
                    price2 = 0;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (selectList != null && !selectList.isEmpty()) {
                selectList.get(index - 1).setEditJe(s.toString());
            }
        }
    };

    public void refreshView(int index) {
        // index is set before the views are filled. When refreshView is called later, the watcher
        // is already registered, and it writes the shown entry's editJe back into that same entry
        // rather than into the previous one.
        this.index = index;
        // index is 1-based: index 3 reads selectList.get(2).
        TravelAndApprovalGetReimburseListinfos bean = selectList.get(index - 1);
        SetViewUtils.setView(orderNo_tv, bean.getDdbh());
        // A blank cxrq leaves time_tv untouched, keeping whatever text it already shows.
        if (StringUtils.isNotBlank(bean.getCxrq())) {
            String time = "";
            if (bean.getCxrq().length() > 10) {
                //只保留前10位的日期部分
                time = bean.getCxrq().substring(0, 10);
            } else {
                time = bean.getCxrq();
            }
            SetViewUtils.setView(time_tv, time);
        }
        SetViewUtils.setView(title_tv, bean.getCxms());
        SetViewUtils.setView(jieprice_content, bean.getPj());
        SetViewUtils.setView(huanprice_content, bean.getEditJe());
    }

    /**
     * Only checks that the box is non-empty; otherwise it shows a toast and returns false. Any
     * text passes, even text that is not a number.
     */
    public boolean checkEdit() {
        boolean result = true;
        if (TextUtils.isEmpty(huanprice_content.getText().toString())) {
            ToastUtils.Toast_default("请填写报销金额");
            result = false;
        }
        return result;
    }

}

/*
 * A panel that lists the people on an order, one inflated row per OrderDetailUserInfo. Data comes
 * from the "OrderDetailUserInfo" fragment argument on view creation, or from a later refreshView
 * or addViews call. Each row writes getXm, getZjhm and getSjh into its name, card-number and phone
 * views. A service-code block is shown only when getFwyym is not blank, and it is styled by
 * getKhzt.
 */
package cn.fenritor.android.airportservice.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceUserInfoFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_user_info_fragment_item_layout)
    LinearLayout item_layout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_user_info_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked, so the argument must hold an ArrayList of
            // OrderDetailUserInfo; a missing key yields null, which refreshView ignores.
            ArrayList<OrderDetailUserInfo> list = (ArrayList<OrderDetailUserInfo>) getArguments().getSerializable("OrderDetailUserInfo");
            refreshView(list);
        }
    }
    public void refreshView(ArrayList<OrderDetailUserInfo> infos) {
        // A null or empty list leaves any rows already shown in place rather than clearing them.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        addViews(infos);
    }
        public void addViews(List<OrderDetailUserInfo> userInfos){
            // An empty list returns early without clearing, matching refreshView; a null list is
            // not guarded here and would throw.
            if (!userInfos.isEmpty()) {
                // Existing rows are removed first, so calling this again replaces the list instead
                // of appending to it.
                item_layout.removeAllViews();
                for (int i = 0; i < userInfos.size(); i++) {
                    OrderDetailUserInfo userInfo = userInfos.get(i);
                    LinearLayout relview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.airport_service_user_info_fragment_item, null);
                    // Each row is tagged with its index in the input list.
                    relview.setTag(i);
                    LinearLayout service_num_layout = (LinearLayout) relview.findViewById(R.id.airport_service_user_info_fragment_service_num_layout);
                    TextView fragment_name = (TextView) relview.findViewById(R.id.airport_service_user_info_fragment_name);
                    TextView card_number = (TextView) relview.findViewById(R.id.airport_service_user_info_fragment_card_number);
                    TextView fragment_phone = (TextView) relview.findViewById(R.id.airport_service_user_info_fragment_phone);
                    TextView service_num = (TextView) relview.findViewById(R.id.airport_service_user_info_fragment_service_num);
                    SetViewUtils.setView(fragment_name, userInfo.getXm());
                    SetViewUtils.setView(card_number, userInfo.getZjhm());
                    SetViewUtils.setView(fragment_phone, userInfo.getSjh());
                    // A blank getFwyym (null, empty or whitespace) hides the whole service-code
                    // block.
                    if (StringUtils.isNotBlank(userInfo.getFwyym())) {
                        SetViewUtils.setVisible(service_num_layout, true);
                        SetViewUtils.setView(service_num, userInfo.getFwyym());
                        // Khzt "1" greys the code and strikes it through, "2" only greys it, and
                        // any other value keeps the layout's styling. No reset branch is needed
                        // because every row is freshly inflated.
                        if ("1".equals(userInfo.getKhzt())) {
                            service_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                            service_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }else if ("2".equals(userInfo.getKhzt())) {
                            service_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                        }
                    }else {
                        SetViewUtils.setVisible(service_num_layout, false);
                    }
                    // Rows are added in list order, so the first element appears at the top.
                    item_layout.addView(relview);
                }
            }

    }
}

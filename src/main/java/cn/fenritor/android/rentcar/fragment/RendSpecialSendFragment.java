/*
 * Builds the special-car pickup and drop-off form. The location button puts a placeholder in the
 * position text. The destination row opens RentCarSearchActivity for a result with request code
 * 133. The order button opens RentCarSpecialModelListActivity only when the search text view holds
 * non-blank text; otherwise it shows a toast. The only state is the inflated view and its child
 * views, which onCreateView stores in fields.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * @功能描述 专车接送机
 */
public class RendSpecialSendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Public, so code outside the fragment can reach the use-time row directly.
     */
    public LinearLayout use_car_time_lly;
    TextView my_position_button_tv;//我的位置的按钮
    TextView my_position_display_tv;//我的位置的显示
    RelativeLayout rent_car_select_rly;
    RelativeLayout prepare_go_rly;
    TextView rent_car_search_tv;
    SubmitButton order_car_sbtn;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.limousine_service_fragment, container, false);
        use_car_time_lly = (LinearLayout) view.findViewById(R.id.use_car_time_lly);
        my_position_button_tv = (TextView) view.findViewById(R.id.my_position_button_tv);
        my_position_button_tv.setOnClickListener(this);
        my_position_display_tv = (TextView) view.findViewById(R.id.my_position_display_tv);
        rent_car_select_rly = (RelativeLayout) view.findViewById(R.id.rent_car_select_rly);
        rent_car_select_rly.setOnClickListener(this);
        prepare_go_rly = (RelativeLayout) view.findViewById(R.id.prepare_go_rly);
        prepare_go_rly.setOnClickListener(this);
        rent_car_search_tv = (TextView) view.findViewById(R.id.rent_car_search_tv);
        order_car_sbtn = (SubmitButton) view.findViewById(R.id.order_car_sbtn);
        order_car_sbtn.setOnClickListener(this);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.commit();


        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {

        }
    }

    @Override
    public void onClick(View v) {

        // One Intent is made per click, but only the destination and order branches give it a
        // target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_position_button_tv:
                getLocation();
                break;
            case R.id.prepare_go_rly:
                intent.setClass(getActivity(), RentCarSearchActivity.class);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult with request code 133.
                startActivityForResult(intent, 133);
                break;
            case R.id.order_car_sbtn:
                // The check reads whatever text the view shows right now. Empty or whitespace-only
                // text blocks the order and shows the toast.
                if (StringUtils.isNotBlank(rent_car_search_tv.getText().toString())){
                    intent.setClass(getActivity(), RentCarSpecialModelListActivity.class);
                    // Started with no extras, so the model list gets no destination data through
                    // this Intent.
                    startActivity(intent);
                }else {
                    ToastUtils.Toast_default("请选择去哪里");
                }
                break;
        }
    }

    private void getLocation() {
        // Only the placeholder text is set here; the method takes no location reading.
        SetViewUtils.setView(my_position_display_tv, "定位中...");
    }

}

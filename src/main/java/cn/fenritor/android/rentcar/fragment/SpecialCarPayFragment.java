/*
 * Shows the payment details of a special-car order in four text views that xUtils binds from the
 * layout. The fields are filled by refreshView, which the host calls with the order detail
 * response; the pay-time view is hidden and never filled.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.SpecialCarOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 专车订单支付相关信息
 */
public class SpecialCarPayFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_paystyle_tv)
    TextView paystyle_tv;
    @ViewInject(R.id.rentcar_orderdetail_payprice_tv)
    TextView payprice_tv;
    @ViewInject(R.id.rentcar_orderdetail_paynumber_tv)
    TextView paynumber_tv;
    @ViewInject(R.id.rentcar_orderdetail_paytime_tv)
    TextView paytime_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specialcar_orderdetail_payinfo_fragment,container,false);
        // Binds the @ViewInject fields to views in this layout. Until onCreateView has run, those
        // fields are null, so refreshView must not be called before the view exists.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden every time the view is created, and refreshView never writes to it, so the pay
        // time is never shown.
        paytime_tv.setVisibility(View.GONE);
    }

    public void refreshView(SpecialCarOrderDetailResponse response) {
        // The Sfkqx flag picks the amount to show: "1" shows the Sfje amount and "0" shows the
        // Ygje amount. Any other value leaves all three views unchanged.
        if (response.getSfkqx().equals("1")) {// 是否可取消
            // 支付方式
            paystyle_tv.setText(response.getZffs());
            // 已支付金额
            payprice_tv.setText(response.getSfje());
            // 支付账号
            paynumber_tv.setText(response.getZfzh());
        }else if (response.getSfkqx().equals("0")){// 不可取消
            paystyle_tv.setText(response.getZffs());
            // Only this line differs from the "1" branch: the amount comes from Ygje instead of
            // Sfje.
            payprice_tv.setText(response.getYgje());
            paynumber_tv.setText(response.getZfzh());
        }

    }
}

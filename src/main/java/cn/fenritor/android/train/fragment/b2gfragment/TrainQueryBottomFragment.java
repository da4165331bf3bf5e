/*
 * Shows a bottom bar of three tappable areas under the train query screen and routes each tap to
 * another screen. The two car areas open the same car search activity with different JUMP_TO
 * extras, and the order area opens the train order list only for a logged-in member. Views are
 * bound by xUtils injection in onCreateView and get their click listeners in onViewCreated, so the
 * fields are set before initEvent reads them.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainQueryBottomFragment  extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.train_query_bottom_fragment_pick_up_the_car_img_layout)
    RelativeLayout pick_up_the_car_img_layout;
    @ViewInject(R.id.train_query_bottom_fragment_send_the_car_layout)
    RelativeLayout send_the_car_layout;
    @ViewInject(R.id.train_query_bottom_fragment_my_order_layout)
    RelativeLayout my_order_layout;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_query_bottom_fragment, container, false);
        // Injection must run before the view is returned, because initEvent later dereferences the
        // three injected layouts.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    /**
     * The fragment itself is the single listener for all three layouts, so onClick must tell them
     * apart by view id.
     */
    private void initEvent() {
        pick_up_the_car_img_layout.setOnClickListener(this);
        send_the_car_layout.setOnClickListener(this);
        my_order_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view id picks the action; any id other than these three falls through with no
        // effect.
        switch (view.getId()){
            case R.id.train_query_bottom_fragment_pick_up_the_car_img_layout:
                // The JUMP_TO value, 4 here and 5 in the next case, is the only difference between
                // the two car entries.
                startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class).putExtra("JUMP_TO", 4));
                break;
            case R.id.train_query_bottom_fragment_send_the_car_layout:
                startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class).putExtra("JUMP_TO", 5));
                break;
            case R.id.train_query_bottom_fragment_my_order_layout:
                // For a logged-in member, a zt value of "0" sends the user through
                // MemberLoginLogic's login dialog with TrainOrderListActivity as every target; any
                // other value opens the order list directly.
                if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(),TrainOrderListActivity.class,TrainOrderListActivity.class,TrainOrderListActivity.class);
                    } else
                        startActivity(new Intent(getActivity(), TrainOrderListActivity.class));
                } else {
                    //未登录状态
                    Intent intent = new Intent(getActivity(),
                            VeApplication.getInitLoginClass());
                    // When not logged in, the login class from VeApplication is started with type
                    // 0 and the order list class in clzz.
                    intent.putExtra("type", 0);
                    intent.putExtra("clzz", TrainOrderListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}

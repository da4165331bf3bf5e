/*
 * Builds the add-or-edit screen for a frequent passenger from three child fragments (base, card
 * and order info). All three get the same MODEL value and request object through one Bundle. On
 * submit each child validates in turn; if all pass, each writes its part into the request, which
 * SelectContactLogic then sends. The sex and date accessors pass through to the order-info child.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 添加常旅
 */
public class FrequentPassengerAddFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Taken from the arguments when present, otherwise created empty, and then handed to every
     * child.
     */
    FrequentPassengerAddOrModifyRequest request;
    int model;
    private RegularPassengerBaseInfoFragment baseInfoFragment = new
            RegularPassengerBaseInfoFragment();
    private RegularPassengerCardInfoFragment cardInfoFragment = new
            RegularPassengerCardInfoFragment();
    private RegularPassengerOrderInfoFragment orderInfoFragment = new
            RegularPassengerOrderInfoFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.regular_passenger_add_fragment,
                container, false);

        v.findViewById(R.id.regular_passenger_add_fragment_submit)
                .setOnClickListener(this);
        if (getArguments() != null) {
            // MODEL defaults to 0 when it is not supplied.
            model = getArguments().getInt("MODEL", 0);
            request =
                    (FrequentPassengerAddOrModifyRequest) getArguments()
                            .getSerializable
                                    ("FrequentPassengerAddOrModifyRequest");
        }
        if (request == null) {
            request = new FrequentPassengerAddOrModifyRequest();
        }
        // One Bundle serves all three children, so they see the same model and request.
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", model);
        bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
        baseInfoFragment.setArguments(bundle);
        cardInfoFragment.setArguments(bundle);
        orderInfoFragment.setArguments(bundle);
        // Uses the child fragment manager, so these children are nested inside this fragment
        // and share its lifecycle.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.regular_passenger_add_fragment_base_layout,
                        baseInfoFragment)
                .replace(R.id.regular_passenger_add_fragment_card_layout,
                        cardInfoFragment)
                .replace(R.id.regular_passenger_add_fragment_other_layout,
                        orderInfoFragment).commit();
        return v;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regular_passenger_add_fragment_submit:
                // && stops at the first failing section, so later sections are not checked and
                // only the first fault is reported.
                if (baseInfoFragment.checkInput() && cardInfoFragment
                        .checkInput()&&orderInfoFragment.checkInput()) {
                    // Each child fills only its own fields of the shared request before it is
                    // sent.
                    baseInfoFragment.formatRequestData(request);
                    cardInfoFragment.formatRequestData(request);
                    orderInfoFragment.formatRequestData(request);
                    SelectContactLogic.addOrUpdataRegularPassager
                            (getActivity(),
                                    request);
                }
                break;
        }
    }


    /**
     * The order-info child holds sex and date, so these calls are forwarded to it.
     */
    public void refreshSexAndDate(String sex, String date) {
        orderInfoFragment.refreshSexAndDate(sex, date);
    }

    public String getSex() {
        return orderInfoFragment.getSex();
    }

    public String getDate() {
        return orderInfoFragment.getDate();
    }
}

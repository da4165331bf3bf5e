/*
 * Shows the service section of an order: links to the itinerary details, the group departure
 * notice and, when available, the contract. When the view is created it wires one click handler
 * for all three rows and asks the server for the contract address. The contract row and its
 * divider become visible only if the parsed reply carries a non-blank address. Clicks read the
 * order detail response and order number from the host order detail activity and open either the
 * query page or the contract page.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelContractUrlActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.request.GetContractUrlRequest;
import cn.fenritor.android.travel.response.GetContractUrlResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务保障
 *
 */

public class TravelOrderDetailsServiceFragment extends BaseFragment implements View.OnClickListener
{
    @ViewInject(R.id.travel_service_contract_layout)
    LinearLayout contract_layout;
    @ViewInject(R.id.travel_service_contract_splite_line)
    View splite_line;
    @ViewInject(R.id.travel_service_travel_details_layout)
    LinearLayout travel_details_layout;//行程明细
    @ViewInject(R.id.travel_service_team_notice_layout)
    LinearLayout team_notice_layout;//出团通知书


    /**
     * Contract reply from getContractUrl; it stays null until a reply is parsed, and the contract
     * click passes it on as it is.
     */
    private GetContractUrlResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_service_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        travel_details_layout.setOnClickListener(this);
        team_notice_layout.setOnClickListener(this);
        contract_layout.setOnClickListener(this);
        // The request goes out after the listeners are set, so the rows are clickable while the
        // address loads.
        getContractUrl();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
        // This local response is the order detail held by the host activity and shadows the
        // contract field, which is why the contract case uses this.response.
        TravelGetTripOrdersDetailResponse response = ((TravelCommonOrderDetailsActivity)getActivity()).response;
        switch (v.getId()) {
            case R.id.travel_service_travel_details_layout://行程明细
                // MODEL picks the page the query activity shows: 2 with the route number here, 3
                // with the TH extra below; each id extra is added only when the order detail is
                // present.
                intent.putExtra("MODEL", 2);
                if (response != null)
                    intent.putExtra("XLBH", response.getXlbn());
                startActivity(intent);
                break;
            case R.id.travel_service_team_notice_layout://出团通知书
                intent.putExtra("MODEL", 3);
                if (response != null)
                    intent.putExtra("TH", response.getTddh());
                startActivity(intent);
                break;
            case R.id.travel_service_contract_layout://合同
                Intent intent1 = new Intent(getActivity(), TravelContractUrlActivity.class);
                intent1.putExtra("GetContractUrlResponse", this.response);
                intent1.putExtra("TravelGetTripOrdersDetailResponse", response);
                // Opens the contract page with both responses, using request code 245 for the
                // result.
                startActivityForResult(intent1, 245);
                break;
            default:
                break;
        }

    }


    /**
     * 获取合同地址
     */
    private void getContractUrl() {
        GetContractUrlRequest request = new GetContractUrlRequest();
        // Type "2" and the host's order number form the contract request, which is sent as XML
        // behind a progress dialog.
        request.setType("2");
        request.setDdbh(((TravelCommonOrderDetailsActivity) getActivity()).IDNum);
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getContractUrl(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // The parsed reply replaces the field before the layout check, so
                        // refreshContractLayout sees the latest answer.
                        response = PraseUtils.parseJson(json, GetContractUrlResponse.class);
                        if (response.isSuccess())
                            refreshContractLayout();
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {

                    }
                });
    }

    public void refreshContractLayout() {
        // The divider and the contract row follow the same condition, so the divider never shows
        // without the row.
        if (response != null && StringUtils.isNotBlank(response.getHtdz())) {
            SetViewUtils.setVisible(splite_line, true);
            SetViewUtils.setVisible(contract_layout, true);
        } else {
            SetViewUtils.setVisible(splite_line, false);
            SetViewUtils.setVisible(contract_layout, false);
        }
    }
}

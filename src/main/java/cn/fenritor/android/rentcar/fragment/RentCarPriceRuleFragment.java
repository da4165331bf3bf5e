/*
 * Fetches and shows the pricing rules for one car offering. The four identifiers come from the
 * host activity's intent and are copied into a single request object in onViewCreated.
 * getValuationList sends that request behind a progress dialog. A successful parse fills the
 * header through refreshView and the list through the adapter. The error layout swaps between the
 * success layout and failure screens: no data, server error, connection error or no network. Its
 * retry button resends the same request object.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentCarPriceRuleAdapter;
import cn.fenritor.android.rentcar.request.RentCarGetValuationListRequest;
import cn.fenritor.android.rentcar.response.RentCarGetValuationListResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarPriceRuleFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_price_rule_fragment_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.rent_car_price_rule_fragment_success_layout)
    LinearLayout success_layout;

    @ViewInject(R.id.rent_car_price_rule_fragment_car_img)
    ImageView car_img;
    @ViewInject(R.id.rent_car_price_rule_fragment_car_type)
    TextView car_type;

    @ViewInject(R.id.rent_car_price_rule_fragment_listview)
    ListView listView;

    RentCarPriceRuleAdapter adapter;

    RentCarGetValuationListRequest request;
    private String cxzbh;
    private String cplxbh;
    private String csid;
    private String gyshbh;
    RentCarGetValuationListResponse response ;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rent_car_price_rule_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty and is filled only by refreshData after a successful response
        // with a non-empty rule list.
        adapter =new RentCarPriceRuleAdapter(getActivity());
        listView.setAdapter(adapter);
        
        // success_layout is registered as the content view that the error layout hides while a
        // failure or empty screen is showing and reveals on setSuccessViewShow.
        errorLayout.init(success_layout,1);
        
        request =new RentCarGetValuationListRequest();
        // The extras are read once per view creation. A missing extra leaves that request field
        // null, and the request is still sent.
        gyshbh = getActivity().getIntent().getStringExtra("gyshbh");
        cplxbh = getActivity().getIntent().getStringExtra("cplxbh");
        csid = getActivity().getIntent().getStringExtra("csid");
        cxzbh = getActivity().getIntent().getStringExtra("cxzbh");
        
        request.setGyshbh(gyshbh);
        request.setCplxbh(cplxbh);
        request.setCsid(csid);
        request.setCxzbh(cxzbh);
        // Retry reuses the request built above, so it sends the same four identifiers again rather
        // than re-reading the intent.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getValuationList();
            }
        });
        getValuationList();
    }
    
    private void getValuationList() {
        // The request body is request.toXML(), sent through the RequestForJson client for the
        // app's current travel type. The reply is parsed as JSON in onSuccess.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getValuationList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                response = PraseUtils.parseJson(s,RentCarGetValuationListResponse.class);
                if(response.isSuccess()){
                    // The header is refreshed before the list check, so the car image and title
                    // appear even when the rule list is empty.
                    refreshView();
                    // A null or empty rule list counts as no data and shows the no-data screen
                    // instead of the list.
                    if(response.getJjgzjh()==null || response.getJjgzjh().isEmpty()){
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
                    }else{
                        errorLayout.setSuccessViewShow();
                        adapter.refreshData(response.getJjgzjh());
                    }

                }else{
                    // The server reported failure, and its rtp text is passed as the detail
                    // message of the service-error screen.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // A failure while connected shows a generic exception screen. Without a network it
                // shows the no-network screen and adds a second button, "去设置", that calls
                // CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,s);
                }else{
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net,"",s);
                    errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }

        });
    }

    private  void  refreshView(){
        // The image is bound only when cxztp is non-blank. Otherwise car_img keeps what the layout
        // shows. icon_car_price is the fallback if loading the URL fails.
        if(StringUtils.isNotBlank(response.getCxztp())){
            ImageOptions imageOptions = TravelLogic.getFailedImage(0,0, R.mipmap.icon_car_price);
            x.image().bind(car_img, response.getCxztp(), imageOptions);
        }

        // The title is built from whichever parts are non-blank. With cplxmc "A", cxzmc "B" and
        // csmc "C" it is "A - B [C]". If cplxmc is blank it becomes " - B [C]", and if only csmc
        // is set it is " [C]".
        StringBuffer sb =new StringBuffer();
        if(StringUtils.isNotBlank(response.getCplxmc())){
            sb.append(response.getCplxmc());
        }
        if(StringUtils.isNotBlank(response.getCxzmc())){
            sb.append(" - ");
            sb.append(response.getCxzmc());
        }
        if(StringUtils.isNotBlank(response.getCsmc())){
            sb.append(" [");
            sb.append(response.getCsmc());
            sb.append("]");
        }
        SetViewUtils.setView(car_type,sb.toString());
    }
}

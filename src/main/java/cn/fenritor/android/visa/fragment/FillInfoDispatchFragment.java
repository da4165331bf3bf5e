/*
 * Lets the user pick a courier and a delivery address for a visa order. It must be hosted by
 * VisaEditOrderinfoActivity, because the code casts getActivity() to that type. On view creation
 * it reads the starting fee from the price label, then asks the server for the courier list using
 * the host's gysid. A successful reply fills disinfo_list, with the first entry selected. Tapping
 * the courier row opens a bottom dialog over that list. Picking an entry updates the labels and
 * disprice, calls the host's setBottom, then opens the address list, whose result fills the
 * address, recipient and phone fields. checkInput reports whether a courier and an address are
 * both set.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.Dispatch_info_adapter;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoDispatchFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.visa_fillinfo_dispatch_type_tv)
    public TextView type_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_tv)
    public TextView address_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_fillinfo_selectdispatch_layout)
    RelativeLayout dispatch_layout;
    @ViewInject(R.id.visa_fillinfo_dispatch_title)
    TextView title_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_typeandname_tv)
    TextView typeandname_tv;

    /**
     * Fee of the current courier choice. It starts as the integer in the price label and is
     * replaced by the raw price of the entry picked in the dialog.
     */
    public double disprice=0.00;
    View dialogview;
    /**
     * Parallel to dis_price: getFailData pairs index i of both arrays for i from 0 to 5, so both
     * must hold at least six items.
     */
    String [] dis_arr={"顺丰快递","圆通快递","申通快递","韵达快递","EMS","中通快递"};
    double[] dis_price={10,12,13,14,16,19};
    /**
     * Only getFailData fills this list, and it never clears it, so each call appends six more
     * entries.
     */
    List<VisaQueryExpressInfo> dis_list=new ArrayList<VisaQueryExpressInfo>();
    AddressInfo addressInfo;
    /**
     * Entries shown in the courier dialog; the select flag marks the current choice, and
     * refreshdata appends to the list.
     */
    public List<VisaDispatchInfo> disinfo_list=new ArrayList<>();
    /**
     * Request code for the address picker, which is launched from the address row and after a
     * dialog pick; onActivityResult matches on it.
     */
    private static final int LOCALADDRESS = 1;
    TextView dialog_sure;
    TextView dialog_cancle;
    @ViewInject(R.id.price_layout)
    LinearLayout price_layout;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_layout)
    RelativeLayout address_layout;
    /**
     * Created up front so the field is never null before the reply arrives; onSuccess replaces it
     * with the parsed response.
     */
    VisaQueryExpressInfoResponse expressresponse =new VisaQueryExpressInfoResponse();

    VisaDispatchInfo visaDispatchInfo;


    public String sjr;
    public String tel;
    boolean isOn=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fill_info_diapatch_fragment,container,false);
        // The annotated view fields stay null until this injection runs, so it must come before
        // onViewCreated reads price_tv.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseInt throws if the label does not hold a plain integer; a layout text of "15" gives
        // disprice 15.0.
        disprice=Integer.parseInt(price_tv.getText().toString());
        // The request is asynchronous, so disinfo_list stays empty until a successful reply has
        // been parsed.
        dorequest();
        address_layout.setOnClickListener(this);
        dispatch_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_fillinfo_selectdispatch_layout:
                // Restores the title colour that shakeAnim turns red after a failed check.
                title_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
                String dis_name_tv=type_tv.getText().toString();
                String dis_price=price_tv.getText().toString();
                if(!dis_name_tv.startsWith("")){
                    for (int i = 0; i < disinfo_list.size(); i++) {
                        disinfo_list.get(i).setSelect(false);
                        if(disinfo_list.get(i).getName().equals(dis_name_tv)
                                &&String.valueOf(disinfo_list.get(i).getPrice()).equals(dis_price)){
                            disinfo_list.get(i).setSelect(true);

                            break;
                        }
                    }
                }
                showdispatchdialog();

                break;
            case R.id.visa_fillinfo_dispatch_address_layout:
                // Passes the current address so the list can show it; the chosen address comes
                // back through onActivityResult under LOCALADDRESS.
                Intent intent2 = new Intent(getActivity(), AddressInfoListActivity.class);
                intent2.putExtra("addresstype", 0);
                intent2.putExtra("currentaddressinfo",addressInfo);
                startActivityForResult(intent2, LOCALADDRESS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent leaves every field unchanged; resultCode is not checked, only the
        // intent and the request code.
        if(null!=data){
            if(LOCALADDRESS==requestCode){
                address_layout.setVisibility(View.VISIBLE);
                // The "addressInfo" extra must be present, because the next lines dereference it.
                addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                address_tv.setText(addressInfo.getAdd());
                sjr = addressInfo.getNm();
                tel = addressInfo.getTel();
                // Shows the recipient and the phone number joined by two spaces, with the phone
                // passed through formatPhonejiamiShow.
                typeandname_tv.setText(sjr + "  " + CommonlyLogic.formatPhonejiamiShow(tel));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns each kdjh element into a VisaDispatchInfo holding its name, fee and id, with only
     * index 0 selected. For example, three couriers give three entries, the first one selected. It
     * appends without clearing, so a second call duplicates the entries.
     */
    public void refreshdata(VisaQueryExpressInfoResponse visaexpressresponse) {
        for (int i = 0; i < visaexpressresponse.getKdjh().size(); i++) {
            if(i==0){
                VisaDispatchInfo visaDispatchInfo=new VisaDispatchInfo(visaexpressresponse.getKdjh().get(i).getKdmc(),
                        visaexpressresponse.getKdjh().get(i).getKdf(),visaexpressresponse.getKdjh().get(i).getKdid(),true);
                disinfo_list.add(visaDispatchInfo);
            }else{
                VisaDispatchInfo visaDispatchInfo=new VisaDispatchInfo(visaexpressresponse.getKdjh().get(i).getKdmc(),
                        visaexpressresponse.getKdjh().get(i).getKdf(),visaexpressresponse.getKdjh().get(i).getKdid(),false);
                disinfo_list.add(visaDispatchInfo);
            }

        }
 }

    /**
     * Builds a response from the built-in arrays, for example pairing the first name with fee 10,
     * and returns it with dis_list as its kdjh.
     */
    public VisaQueryExpressInfoResponse getFailData() {
        VisaQueryExpressInfoResponse response=new VisaQueryExpressInfoResponse();
        for (int i = 0; i < 6; i++) {
            VisaQueryExpressInfo visaQueryExpressInfo=new VisaQueryExpressInfo(dis_arr[i],dis_price[i]);
            dis_list.add(visaQueryExpressInfo);
        }
        response.setKdjh(dis_list);
        return response;
    }

    public void dorequest(){
        VisaExpressInfoRequest visaExpressInfoRequest=new VisaExpressInfoRequest();
        // Casts to the host activity to read gysid; any other host throws ClassCastException.
        visaExpressInfoRequest.setGy_shbh(((VisaEditOrderinfoActivity)getActivity()).gysid);
        visaExpressInfoRequest.setOperateType("1");
        String xml=visaExpressInfoRequest.toXML();
        ProgressDialog progressDialog=new ProgressDialog(getActivity(),false,true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryExpressInfo(xml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Success hands the data to refreshdata; otherwise a toast shows the server's rtp,
                // or a fixed message when rtp is null. Both branches return null.
                expressresponse= PraseUtils.parseJson(result, VisaQueryExpressInfoResponse.class);
                if(expressresponse.isSuccess()){
                    refreshdata(expressresponse);
                }else{
                    ToastUtils.Toast_default(expressresponse.getRtp()==null?"获取快递信息失败！":expressresponse.getRtp());
                    return null;
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String result, ProgressDialog progressDialog) {
                // On a network failure only a toast is shown, and disinfo_list stays as it was.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    public void showdispatchdialog() {

        // A new dialog and view are built on each tap, and no earlier dialog is reused.
        CustomDialog dialog=new CustomDialog(getActivity());
        dialogview = LayoutInflater.from(getContext()).inflate(
                R.layout.visa_dispatch_info_dialog, null);
        dialog.setContentView(dialogview);
        dialog.setType(1);
        ListView dislistview=(ListView)dialogview.findViewById(R.id.dispatch_info_listview);
        // The adapter wraps disinfo_list itself, so select-flag changes show after
        // notifyDataSetChanged.
        final Dispatch_info_adapter adapter=new Dispatch_info_adapter(getContext(),disinfo_list);
        dislistview.setAdapter(adapter);

        // Records the last selected entry; if none is selected, visaDispatchInfo keeps its earlier
        // value.
        for(int i=0;i<disinfo_list.size();i++){
            VisaDispatchInfo dispatchInfo=disinfo_list.get(i);
            if(dispatchInfo.isSelect()){
                visaDispatchInfo = dispatchInfo;
            }
        }
        dislistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selects the clicked entry and clears every other entry, so exactly one flag is
                // true afterwards.
                visaDispatchInfo=disinfo_list.get(position);
                visaDispatchInfo.setSelect(true);
                for(int i=0;i<disinfo_list.size();i++){
                    VisaDispatchInfo dispatchInfo=disinfo_list.get(i);
                    if(i!=position){
                        dispatchInfo.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                type_tv.setText(disinfo_list.get(position).getName());
                price_tv.setText(FormatUtils.formatPrice(disinfo_list.get(position).getPrice()));
                // disprice is set before setBottom runs, so the host sees the new fee when it is
                // called.
                disprice=disinfo_list.get(position).getPrice();
                ((VisaEditOrderinfoActivity)getActivity()).setBottom();
                // The dialog is closed first, then the address picker opens, so every courier pick
                // leads straight to choosing an address.
                dialog.dismiss();
                Intent intent = new Intent(getActivity(),
                        AddressInfoListActivity.class);
                intent.putExtra("addresstype", 0);
                intent.putExtra("currentaddressinfo",addressInfo);
                startActivityForResult(intent, LOCALADDRESS);
            }
        });
        dialog.showDialogBottom();
        dialog.show();
    }

    /**
     * Checks the courier first, then the address. A courier label starting with the prefix tested
     * here counts as no choice, and an empty address label also fails. A failure always shakes the
     * row, and the toast is shown only when toast is true. The method returns true only when both
     * checks pass.
     */
    public boolean checkInput(boolean toast) {
        boolean isokay = false;
        if (type_tv.getText().toString().startsWith("不需要")) {
            if(toast){
                Toast.makeText(getActivity(), "请选择快递", Toast.LENGTH_SHORT).show();
            }
            shakeAnim();
        }else if(address_tv.getText().toString().equals("")){
            if(toast){
                Toast.makeText(getActivity(), "请选择地址", Toast.LENGTH_SHORT).show();
            }
            shakeAnim();
        } else {
            isokay = true;
        }
        return isokay;
    }

    /**
     * Turns the title red and shakes the courier row, even when the failed check was the address.
     */
    public void shakeAnim() {
        title_tv.setTextColor(getActivity().getResources().getColor(R.color.red));
        Animation shake = AnimationUtils.loadAnimation(getActivity(),
                R.anim.text_shake);
        dispatch_layout.startAnimation(shake);
    }
}

/*
 * Shows which express company is selected for the host activity's delivery list and lets the user
 * change it. On view creation it takes the activity's own list object, checks the first entry if
 * none is checked, then shows the first checked entry's name and price. Tapping the row opens a
 * bottom dialog listing all companies. Picking one moves the check mark to it and redisplays.
 * Callers can use booleanExpressHasChoosed to test whether any entry is checked.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.adapter.FlightAddressExpressInfoAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressInfoExpressFragment extends BaseFragment implements View.OnClickListener{

   @ViewInject(R.id.addressinfoexpressfragment_layout_expressname)TextView expressname;
   @ViewInject(R.id.addressinfoexpressfragment_layout_price)TextView layout_price;
   @ViewInject(R.id.addressinfoexpressfragment_layout_chooseexpresslineral)LinearLayout chooseexpresslineral;
    /**
     * Same list object the host activity holds, so check flags changed here are seen by the
     * activity too.
     */
    public ArrayList<FlightExpressInfo> expressinfolist;
    /**
     * Set only by refreshViewShow. It stays null until a checked entry has been displayed.
     */
    public FlightExpressInfo currentexpressinfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addressinfoexpressfragment_layout,container,false);
        // Fills the @ViewInject fields from the inflated view; onViewCreated and the dialog rely
        // on them being non-null.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initChooseExpressData();
        chooseexpresslineral.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化选择物流数据
     */
    private void initChooseExpressData() {
            // The host must be an AddressInfoActivity, otherwise this cast throws
            // ClassCastException.
            expressinfolist = ((AddressInfoActivity)getActivity()).expressinfolist;
            boolean haschoose = false;
            int i;
            if(expressinfolist!=null&&!expressinfolist.isEmpty()){
                for (i = 0; i < expressinfolist.size(); i++) {
                    FlightExpressInfo flightExpressInfo = expressinfolist.get(i);
                    boolean ischecked = flightExpressInfo.ischecked();
                    if(ischecked){
                        haschoose = true;
                        break;
                    }
                }
            }
            // When nothing is checked, the loop only ever acts at index 0, so it marks the first
            // entry. For example, three unchecked entries leave entry 0 checked and shown.
            if(!haschoose&&expressinfolist!=null&&!expressinfolist.isEmpty()){
                for ( i = 0; i < expressinfolist.size(); i++) {
                    if(i==0){
                        FlightExpressInfo flightExpressInfo = expressinfolist.get(i);
                        flightExpressInfo.setIschecked(true);
                        break;
                    }
                }
            }
            refreshViewShow();
    }

    /**
     * Copies the first checked entry into currentexpressinfo and the two text views, prefixing the
     * price with "¥ " (a Kdf of 12 shows "¥ 12"). If the list is null, empty or has no checked
     * entry, the views and field keep their previous values.
     */
    private void refreshViewShow() {
        if(expressinfolist!=null&&!expressinfolist.isEmpty()){
            for (int i = 0; i < expressinfolist.size(); i++) {
                FlightExpressInfo flightExpressInfo = expressinfolist.get(i);
                boolean ischecked = flightExpressInfo.ischecked();

                if(ischecked){
                    currentexpressinfo =  flightExpressInfo;
                    SetViewUtils.setView(expressname,flightExpressInfo.getKdgsmc());
                    SetViewUtils.setView(layout_price,"¥ "+flightExpressInfo.getKdf());
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.addressinfoexpressfragment_layout_chooseexpresslineral:
                // Empty or missing list shows a toast instead of an empty dialog.
                if(expressinfolist==null||expressinfolist.isEmpty()){
                    ToastUtils.Toast_default("暂无物流公司!");
                }else {
                    showExpressDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 展示选择物流公司dialog
     */
    private void showExpressDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        final   View expressinfoview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_expressinfo_choose_dialog,
                null);
        TextView titlename = (TextView)expressinfoview.findViewById(R.id.dialog_titlename);
        final ListView flight_express_lv = (ListView)expressinfoview.findViewById(R.id.flight_express_lv);

        SetViewUtils.setView(titlename,"请选择快递公司");
        final FlightAddressExpressInfoAdapter infoadapter = new FlightAddressExpressInfoAdapter(getActivity());
        flight_express_lv.setAdapter(infoadapter);
        infoadapter.updateData(expressinfolist);
        flight_express_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The clicked position is used directly as an index into expressinfolist, the same
                // list handed to the adapter.
                FlightExpressInfo flightExpressInfo = expressinfolist.get(arg2);
                boolean ischecked = flightExpressInfo.ischecked();
                // Tapping the entry that is already checked only closes the dialog.
                if(ischecked){
                    dialog.dismiss();
                }else {
                    // Clears every check before marking the tapped one, so at most one entry stays
                    // checked.
                    for (int i = 0; i < expressinfolist.size(); i++) {
                        FlightExpressInfo flightExpressInfo2 = expressinfolist.get(i);
                        boolean ischecked2 = flightExpressInfo2.ischecked();
                        if(ischecked2) {
                            flightExpressInfo2.setIschecked(false);
                        }
                    }
                    flightExpressInfo.setIschecked(true);
                    infoadapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Runs after the flags change so the new choice is the one displayed and
                    // stored in currentexpressinfo.
                    refreshViewShow();
                }

            }
        });
        infoadapter.updateData(expressinfolist);
        dialog.setType(1);
        dialog.showDialogBottom();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(expressinfoview);

    }

    /**
     * Returns true as soon as one checked entry is found. Returns false for a null or empty list.
     */
    public boolean booleanExpressHasChoosed() {
        boolean hasChoosed = false;
        if(expressinfolist!=null&&!expressinfolist.isEmpty())
            for (int i = 0; i < expressinfolist.size(); i++) {
                FlightExpressInfo flightExpressInfo = expressinfolist.get(i);
                boolean ischecked = flightExpressInfo.ischecked();
                if(ischecked){
                    hasChoosed =  true;
                    break;
                }
            }
        return hasChoosed;
    }
}

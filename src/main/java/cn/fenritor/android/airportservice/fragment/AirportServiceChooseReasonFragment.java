/*
 * Shows a list of cancellation reasons for an airport-service order and collects the user's
 * choice. When the view is created, it installs the adapter, requests the reason list from the
 * server and shows a one-entry list holding only the "其他原因" (other reason) item. A successful
 * response replaces that list with the server's reasons followed by the same entry. The hosting
 * screen calls checkInfo to validate the choice, getChooseReason to read it, and refreshOtherEdit
 * to show or hide the free-text box.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.adapter.AirportServiceChooseReasonAdapter;
import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.airportservice.response.CancelReasonListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述:   选择退票原因
 */
public class AirportServiceChooseReasonFragment extends BaseFragment{
    @ViewInject(R.id.airport_service_choose_reason_fragment_list_view)
    ListViewForScrollView listView;
    @ViewInject(R.id.airport_service_choose_otherreason_layout)
    LinearLayout otherreason_layout;
    @ViewInject(R.id.airport_service_choose_otherreason_edit)
    EditText otherreason_edit;
    AirportServiceChooseReasonAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_choose_reason_fragment, container, false);
        // Injection fills the @ViewInject fields from this view; they are null until it runs, so
        // it must happen before onViewCreated uses listView.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before requestNet and initView run, because both push lists into
        // it through refreshView; whichever refreshView call runs last decides what is shown.
        adapter = new AirportServiceChooseReasonAdapter(getActivity());
        listView.setAdapter(adapter);
        requestNet();
        initView();
    }

    private void initView() {
        // This local list keeps the other-reason entry selectable even without server data; only
        // its name is set.
        ArrayList<CancelReason> cancelReasons = new ArrayList<>();
        CancelReason cancelReason = new CancelReason();
        cancelReason.setQxyymc("其他原因");
        cancelReasons.add(cancelReason);
        adapter.refreshView(cancelReasons);
    }

    /**
     * 机场接送默认退票原因列表查询
     */
    private void requestNet(){
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReasonList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }

            @Override
            public String onSuccess(String json) {

                // Only a response flagged as successful changes the list; otherwise the adapter
                // keeps what it already shows. Server reasons come first and the other-reason
                // entry is appended last, so two server reasons give three rows.
                CancelReasonListResponse response = PraseUtils.parseJson(json, CancelReasonListResponse.class);
                if (response.isSuccess()) {
                    ArrayList<CancelReason> cancelReasons = new ArrayList<>();
                    cancelReasons.addAll(response.getQxyyjh());
                    CancelReason cancelReason = new CancelReason();
                    cancelReason.setQxyymc("其他原因");
                    cancelReasons.add(cancelReason);
                    adapter.refreshView(cancelReasons);
                }
                return null;
            }


        });

    }
    /**
     * Returns the adapter's selected reason, or null when nothing is chosen. When the other-reason
     * entry is selected, its name is replaced by the text typed in the edit box, so callers get
     * the user's wording instead of the placeholder label.
     */
    public CancelReason getChooseReason(){
        CancelReason cancelReason = adapter.getChooseReason();
        if(cancelReason!=null){
            if("其他原因".equals(adapter.getChooseReason().getQxyymc())){
                cancelReason.setQxyymc(otherreason_edit.getText().toString());
            }
        }
        return cancelReason;
    }

    /**
     * 确定按钮的非空判断
     */
    public boolean checkInfo(){
        // Checks run in order: no selection fails first, then the other-reason entry with an empty
        // box. Each failure shows its own toast and leaves the result false.
        boolean mark = false;
        if(adapter.getChooseReason()==null){
            ToastUtils.Toast_default("请选择退款原因");
        }else if("其他原因".equals(adapter.getChooseReason().getQxyymc())&&TextUtils.isEmpty(otherreason_edit.getText())){
            ToastUtils.Toast_default("请先输入其他原因！");
        }else{
            mark = true;
        }
        return mark;
    }
    /**
     * Only the visibility of the layout holding the free-text box changes; any text already typed
     * stays in the box while it is hidden.
     */
    public void refreshOtherEdit(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(otherreason_layout,true);
        }else{
            SetViewUtils.setVisible(otherreason_layout,false);
        }
    }
}

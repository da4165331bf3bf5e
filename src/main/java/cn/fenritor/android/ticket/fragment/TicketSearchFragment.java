/*
 * Runs a live scenery search from a text field inside TicketSearchActivity, and casts to that
 * activity wherever it is used. Each text change switches the host between its history view and
 * its results view. Non-blank text also sends a search request whose reply fills the host's
 * seachScenicFragment. Every edit with non-blank text sends its own request, and each reply
 * refreshes the results with the keyword it was sent for.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.request.TicketSearchRequest;
import cn.fenritor.android.ticket.response.TicketSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TicketSearchFragment extends BaseFragment{

	private View view;
	private ClearEditText et_keyword;
    /**
     * Holds the last parsed search reply.
     */
    private TicketSearchResponse response;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_search, container,false);
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the view inflated in onCreateView, so this lookup must stay after that call.
		et_keyword = (ClearEditText) view.findViewById(R.id.et_keyword);
		et_keyword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.e("测试", "执行的是================》onTextChanged");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.e("测试", "执行的是================》beforeTextChanged");
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			    // Blank text, either empty or only whitespace, hides the results and shows
			    // history; any other text shows results and starts a search.
			    if (StringUtils.isNotBlank(s.toString())) {
                    ((TicketSearchActivity)getActivity()).setHistoryVisiable(false);
                    ((TicketSearchActivity)getActivity()).setSearchVisiable(true);
                    searchRequest(s.toString());
                }else {
                    ((TicketSearchActivity)getActivity()).setSearchVisiable(false);
                    ((TicketSearchActivity)getActivity()).setHistoryVisiable(true);
                }

				Log.e("测试", "执行的是================》afterTextChanged");
			}
		});
	}


    public void searchRequest(final String keyValue){
        TicketSearchRequest request = new TicketSearchRequest();
        request.setValue(keyValue);
        String requestMsg = request.toXML();
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, false);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryScenic(requestMsg), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The fragment may have been detached by the time a reply arrives; without this
                // check the activity casts below would fail.
                if (getActivity() == null) return null;
                response = PraseUtils.parseJson(json, TicketSearchResponse.class);
                // Both the result list and the keyword go to the host's results fragment, and the
                // adapter and view are refreshed in that order.
                if (response.isSuccess()) {
                    ((TicketSearchActivity)getActivity()).seachScenicFragment.sAdapter.refreshDataView(response.getJqjh(),keyValue);
                    ((TicketSearchActivity)getActivity()).seachScenicFragment.refreshView(keyValue);
                } else {
                    // An unsuccessful reply shows its rtp text and leaves the earlier results on
                    // screen.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // A transport failure shows the message string s as a toast.
                ToastUtils.Toast_default(s);
            }
        });
    }

}

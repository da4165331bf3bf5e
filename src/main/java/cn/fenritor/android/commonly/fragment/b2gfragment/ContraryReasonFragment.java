/*
 * Lets the user pick one reason for breaking the travel policy from a list the server returns,
 * with a text box for the "other" reason. onCreateView reads the host
 * TravelInfoSupplementActivity's settings and any earlier reason, then picks the request type from
 * model and calls refreshData. That callback finds the code of the "other" entry, re-checks the
 * earlier reason and fills the adapter. Item clicks keep at most one reason checked.
 * checkChooseData validates the selection, and getHasChooseData returns it and saves the "other"
 * text to CacheData.editReason for later screens.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.adapter.ContraryReasonAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.ReasonOfContraryRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ReasonOfContraryResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 违背差旅标准原因填写
 */
@SuppressLint("ValidFragment")
public class ContraryReasonFragment extends BaseFragment{
	private ContentLayout comntenterrorlayout;
	private LinearLayout viewlayout,reasoneditlineral;
	private ContraryReasonAdapter adapter;
	private ArrayList<Reason> reasonlist;
	private ReasonOfContraryRequest request = new ReasonOfContraryRequest();
	private ListViewForScrollView listView;
	private ClearEditText reasonedit;

	private int flag;
	private boolean iscanedit;
	
	private Reason currentRea;
	/**
	 * qtyybh holds the code of the "other" reason. It starts as "99" and is replaced when
	 * refreshData finds an entry with an "other" name.
	 */
	private String weibeishixiang,qtyybh="99";
	/**
	 * The constructor's value is overwritten in onCreateView by the host activity's model.
	 */
	int model;


	public ContraryReasonFragment(int model) {
		this.model = model;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		flag = ((TravelInfoSupplementActivity)getActivity()).flag;
		model = ((TravelInfoSupplementActivity)getActivity()).model;
		iscanedit = ((TravelInfoSupplementActivity)getActivity()).iscanedit;
		weibeishixiang = getActivity().getIntent().getStringExtra("WEIBEISHIXIANG");
		CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity)getActivity()).hastravelinfo;
		if(hastravelinfo!=null){
			currentRea = hastravelinfo.getReason();
		}
		viewlayout = (LinearLayout) inflater.inflate(R.layout.contrary_reson_fragment_layout, container, false);
		comntenterrorlayout = (ContentLayout) viewlayout.findViewById(R.id.contraryreasonfragment_contentlayout);
		TextView weibeichailvnotice = (TextView) viewlayout.findViewById(R.id.contraryreasonfragment_weibeichailvnotice);
		reasoneditlineral = (LinearLayout) viewlayout.findViewById(R.id.contraryreasonfragment_reasoneditlineral);
		reasonedit = (ClearEditText) viewlayout.findViewById(R.id.contraryreasonfragment_reasonedit);
		// The notice is hidden when the intent carries no WEIBEISHIXIANG extra.
		if(TextUtils.isEmpty(weibeishixiang)){
			weibeichailvnotice.setVisibility(View.GONE);
		}else{
			SetViewUtils.setView(weibeichailvnotice, "违背"+weibeishixiang+"的差旅标准");
		}
		listView = new ListViewForScrollView(getActivity());
		comntenterrorlayout.init(listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks are ignored unless the host allows editing or model is 1.
				if(!iscanedit&&model!=1)return;
				Reason reason = reasonlist.get(position);
				// Checking an unchecked reason unchecks all the others, so at most one stays
				// checked. Clicking an already checked reason leaves it checked.
				if(!reason.ischeck()){
					for (int i = 0; i < reasonlist.size(); i++) {
						Reason data = reasonlist.get(i);
						if(data.ischeck()){
							data.setIscheck(false);
						}
					}
					reason.setIscheck(true);
					adapter.notifyDataSetChanged();
					
				}
				// The text box is shown only for the "other" entry. Hiding it for other entries
				// keeps any typed text.
				if(qtyybh.equals(reason.getBh())){
					setQTyyShow(reason);
				}else{
					reasoneditlineral.setVisibility(View.GONE);
				}
			}
		});
		// The adapter gets the earlier reason's text, or "" when there is none.
		adapter = new ContraryReasonAdapter(getActivity(),currentRea!=null?currentRea.getYy():"");
		listView.setAdapter(adapter);
		// Each model value selects a request type, and models 0 and 9 share one. Any other model
		// leaves the type unset.
		if(model == 0){
			request.setType("312011602");
		}else if(1 == model){
			request.setType("312011606");
		}else if(2 == model){
			request.setType("312011605");
		}else if(3 == model){
			request.setType("312011607");
		}else if(9 == model){
			request.setType("312011602");
		}
		refreshData();
		return viewlayout;
	}
	/**
	 * A saved text is filled in only while the box is empty, so it never overwrites what the user
	 * has typed.
	 */
	void setQTyyShow(Reason reason) {
		reasoneditlineral.setVisibility(View.VISIBLE);
		String editReason = reason.getEditReason();
		String textTrim = reasonedit.getTextTrim();
		if(!TextUtils.isEmpty(editReason)&&TextUtils.isEmpty(textTrim)){
			reasonedit.setText(editReason);
		}
	}
	public void refreshData() {
		comntenterrorlayout.hideErrorView();
		ProgressDialog progress = new ProgressDialog(getActivity(), true, true);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		progress.startNetWork(json.getReasonOfContrary(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String res) {
					// Drops the reply if the activity is gone or finishing.
					if(getActivity() ==null||getActivity().isFinishing()){
						return null;
					}
					ReasonOfContraryResponse response = PraseUtils.parseJson(res, ReasonOfContraryResponse.class);
					if(response.isSuccess()){
						reasonlist = response.getYyjh();
						if(reasonlist!=null&&!reasonlist.isEmpty()){
							// Names are trimmed and matched against four spellings of "other". If
							// several entries match, the last one wins. If none match, qtyybh
							// keeps its earlier value.
							for (int i = 0; i < reasonlist.size(); i++) {
								Reason reason = reasonlist.get(i);
								if("其他原因".equals(reason.getYy().trim())||"其他".equals(reason.getYy().trim())||"其它原因".equals(reason.getYy().trim())||"其它".equals(reason.getYy().trim())){
									qtyybh = reason.getBh();
								}
							}
						}
						// The earlier reason is matched by its text (yy), not its code. The
						// "other" entry gets the cached text, and its box opens if that entry ends
						// up checked.
						if(currentRea!=null&&reasonlist!=null){
							for (int i = 0; i < reasonlist.size(); i++) {
								Reason reason = reasonlist.get(i);
								if(currentRea.getYy().equals(reason.getYy())){
									reason.setIscheck(true);
								}
								if(qtyybh.equals(reason.getBh())){
									reason.setEditReason(CacheData.editReason);
									if(reason.ischeck()){
										setQTyyShow(reason);	
									}
								}
							}	
						}
						adapter.refresh(reasonlist);
					}else{
						// The server's rtp message is shown, or a default message when rtp is
						// empty.
						comntenterrorlayout.showErrorMessage(TextUtils.isEmpty(response.getRtp())?"暂未获取到违背原因":response.getRtp());
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				}
			});
	}
	/**
	 * The first checked reason decides the result. "Other" passes only with non-blank text. It
	 * returns false when the list is missing or empty or nothing is checked. isshowTs controls
	 * only whether a toast is shown.
	 */
	public boolean checkChooseData(boolean isshowTs){
		if(reasonlist!=null&&reasonlist.size()>0){
			for (int i = 0; i < reasonlist.size(); i++) {
				Reason reason = reasonlist.get(i);
				if(reason.ischeck()){
					if(qtyybh.equals(reason.getBh())){
						String textTrim = reasonedit.getTextTrim();
						if(TextUtils.isEmpty(textTrim)){
							if(isshowTs)ToastUtils.Toast_default("请填写其他原因!");
							return false;
						}else{
							return true;
						}
					}else{
						return true;
					}
				}
			}
		}
		if(isshowTs)ToastUtils.Toast_default("您本次预订违背了公司制定的差旅标准，请填写违背原因!");
		return false;
	}
	/**
	 * Returns the first checked reason, or null. For "other", the trimmed text is stored on the
	 * reason and in CacheData.editReason. For any other reason, editReason is cleared.
	 */
	public Reason getHasChooseData(){
		if(reasonlist!=null&&reasonlist.size()>0){
			for (int i = 0; i < reasonlist.size(); i++) {
				Reason reason = reasonlist.get(i);
				if(reason.ischeck()){
					if(qtyybh.equals(reason.getBh())){
						String textTrim = reasonedit.getTextTrim();
						CacheData.editReason = textTrim;
						reason.setEditReason(textTrim);
						return reason;
					}
					reason.setEditReason(null);
					return reason;
				}
			}
		}
		return null;
	}
	/**
	 * A null argument is ignored. The stored reason only takes effect on the next refreshData.
	 */
	public void setRefreshChooseReason(Reason currentRea) {
		if(currentRea!=null)
		this.currentRea = currentRea;
	}
	public String getQtyybh() {
		return qtyybh;
	}
	/**
	 * A later refreshData overwrites this value if the list contains an entry with an "other"
	 * name.
	 */
	public void setQtyybh(String qtyybh) {
		this.qtyybh = qtyybh;
	}
}

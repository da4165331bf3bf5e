/*
 * Shows a pull-to-refresh list of projects, with a name search and a dialog for adding a project.
 * onResume, the search button and a successful add all go through loadingView, which sends no
 * request itself and only puts the list into its refreshing state. The pull listeners reset or
 * advance the shared start offset on projRequest and call refreshView. refreshView posts
 * projRequest as XML and passes the parsed project list to ProjectCenterAdapter. When yycj is "1",
 * the search bar is hidden, a different endpoint and response type are used, and pulling up is
 * turned off after each request.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.adapter.ProjectCenterAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.AddProjectRequest;
import cn.fenritor.android.commonly.request.B2GRequest.ProjectRequest;
import cn.fenritor.android.commonly.response.AvailableXmResponse;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

@SuppressLint("ValidFragment")
public class ProjectListFragment extends BaseFragment{
   private TextView add_project;
   private ProjectCenterAdapter proAdapter;
   private ClearEditText search_edit;
   private TextView search_btn;
   /**
    * One request object is reused by every load, so the search text, Sfyd, order and start offset
    * set on it carry over to later loads until they are overwritten.
    */
   private ProjectRequest projRequest=new ProjectRequest();
   /**
    * Paging offset: it is 0 after a pull-down, a search or an add, and grows by 20 on each
    * pull-up, so two pull-ups after a refresh give 40.
    */
   private int start;
   PullToRefreshListView listView;
   private ContentErrorLayout content_layout;
   ProjectMx currentProject;
   private String yycj;
   TextView project_title_tv;
   /**
    * Used when the system recreates the fragment, which then restores the saved arguments. If no
    * arguments were ever set, currentProject and yycj stay null, and the non-"1" branch applies.
    */
   public ProjectListFragment() {}
   /**
    * The selected project and yycj are kept in the arguments, so a fragment the system recreates
    * gets them back in onCreateView.
    */
   public ProjectListFragment(ProjectMx currentProject,String yycj) {
        super();
        Bundle args=new Bundle();
        args.putSerializable("projectMx",currentProject);
        args.putString("YYCJ",yycj);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments()!=null){
            currentProject=(ProjectMx) getArguments().getSerializable("projectMx");
            yycj=getArguments().getString("YYCJ");
        }
        View view=inflater.inflate(R.layout.travel_project_list_fragment_layout, container, false);
        RelativeLayout search_layout=(RelativeLayout) view.findViewById(R.id.travel_procent_center_search_layout);
        add_project=(TextView) view.findViewById(R.id.travel_procent_center_search_add_project);
        search_edit=(ClearEditText) view.findViewById(R.id.travel_procent_center_search_edit);
        search_btn=(TextView) view.findViewById(R.id.travel_procent_center_search_btn);
        content_layout=(ContentErrorLayout) view.findViewById(R.id.travel_procent_center_content_layout);
        project_title_tv=(TextView)view.findViewById(R.id.travel_procent_center_search_project_title_tv);
        // The list is built in code rather than inflated and placed inside content_layout; the
        // setSuccessViewShow and setFailViewShow calls below switch between the list and an error
        // message.
        listView = new PullToRefreshListView(getActivity());
        listView.setMode(Mode.BOTH);
        listView.getRefreshableView().setDivider(null);
        content_layout.init(listView, 0);
        proAdapter=new ProjectCenterAdapter(getActivity(), currentProject);
        listView.setAdapter(proAdapter);
        SetViewUtils.setVisible(project_title_tv,!TaveAndapprovalBaseDataLogic.isSHDMSpecial());
        // Read from the host activity's intent and defaults to true when absent, so the add button
        // is hidden only if a caller passes false.
        boolean isShow = getActivity().getIntent().getBooleanExtra("isshow", true);
        if(!isShow){
        	SetViewUtils.setVisible(add_project,false);
        }
        // With yycj "1" there is no search and Sfyd is fixed to "0"; any other value, null
        // included, sets Sfyd to null.
        if("1".equals(yycj)){
            SetViewUtils.setVisible(search_layout,false);
            projRequest.setSfyd("0");
        }else{
            projRequest.setSfyd(null);
        }
        projRequest.setOrderBy("xmdh");
        listView.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down always restarts from offset 0, and refreshView(false) resets the
                // adapter before the request.
                start = 0;
                projRequest.setStart(start);
				ProjectListFragment.this.refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Moves forward by 20 before the request is sent; for example, an offset of 20
                // becomes 40.
                start=start+20;
                projRequest.setStart(start);
				ProjectListFragment.this.refreshView(true);
			}
		});
        search_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Only this button copies the edit text into Mc, so text that is typed but not
                // searched has no effect on pull refreshes.
                start =0;
                projRequest.setMc(search_edit.getText().toString());
                projRequest.setStart(start);
                loadingView(false);
			}
		});
    	LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        // The add button is hidden when the stored COMPID and the logged-in member's hyid equal
        // these fixed values.
        if("BJYLWY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)) && "160420175021476675".equals(vipMember.getHyid())){
        	add_project.setVisibility(View.GONE);
        }
        add_project.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                showAddProjectDialog();
			}
		});
        return view;
    }

	@Override
	public void onResume(){
		super.onResume();
		loadingView(false);
	}
	/*
	 * 初始化加载view
	 */
	public void loadingView(boolean isFush) {
        // When isFush is false, both pull directions are restored, since an empty result or a yycj
        // "1" request may have narrowed the mode to PULL_FROM_START. Any failure view is also
        // replaced by the list.
        if(!isFush){
    		listView.setMode(Mode.BOTH);
        	content_layout.setSuccessViewShow();
        }
        listView.setRefreshing();
	}
    /**
     * @param isAdd 是否是上拉
     * 加载请求数据，请求网络
     */
    private void refreshView(final boolean isAdd) {
         // A fresh load resets the mode and passes a null list with isAdd false to the adapter
         // before the request is sent.
         if(!isAdd){
        	 listView.setMode(Mode.BOTH);
        	 proAdapter.refreshAdapter(null,isAdd);
         }
         content_layout.setSuccessViewShow();
    	RequestParams params=null;
    	// yycj "1" uses availableXm and narrows the mode to PULL_FROM_START, so that list gets no
    	// pull-up paging; every other case uses getProject and keeps both directions.
    	if("1".equals(yycj)){
    		params=new RequestForJson(VeApplication.getAppTravelType()).availableXm(projRequest.toXML());
    		listView.setMode(Mode.PULL_FROM_START);
    	}else{
    		params=new RequestForJson(VeApplication.getAppTravelType()).getProject(projRequest.toXML());
    	}
		new ProgressDialog(getActivity(), false, true).startNetWork(params, new HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                 // The pull state is ended on failure as well, and the failure message takes the
                 // place of the list.
                 listView.onRefreshComplete();
                 content_layout.setFailViewShow(msg);
			}
			
			@Override
			public String onSuccess(String json) {
				// The response can arrive after the activity is gone or finishing; all UI work,
				// including onRefreshComplete, is then skipped.
				if(getActivity()==null||getActivity().isFinishing()){
					return null;
				}
                 listView.onRefreshComplete();
                 ProjectResponse response=null;
                 // The AvailableXmResponse is converted with changeTo, so both branches continue
                 // with a single ProjectResponse.
                 if("1".equals(yycj)){
                	 AvailableXmResponse availableXmResponse = PraseUtils.parseJson(json, AvailableXmResponse.class);
                	 response=availableXmResponse.changeTo();
                 }else{
                	 response=PraseUtils.parseJson(json,ProjectResponse.class);
                 }
                 if(response.isSuccess()){
                	 List<ProjectMx> xmjh = response.getXmjh();
                	 // An empty or missing page stops further pull-ups and leaves the adapter
                	 // untouched. A pull-up that returns nothing therefore keeps the rows already
                	 // shown, while a fresh load stays as refreshView reset it.
                	 if(xmjh==null||xmjh.isEmpty()){
                     	listView.setMode(Mode.PULL_FROM_START);
                     	ToastUtils.Toast_default("数据已加载完成");
                     }else{
                    	 proAdapter.refreshAdapter(xmjh, isAdd);
                        }
                 }else{
                	 // A server-side failure shows its rtp text in place of the list.
                	 content_layout.setFailViewShow(response.getRtp());
                 }
				return null;
			}
		});
	}
    private void showAddProjectDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		// The dialog's edit field is captured once, so the confirm handler reads its text at click
		// time.
		final ClearEditText xmmc = (ClearEditText) dialog.setCustomView(R.layout.add_project_dialog).findViewById(R.id.add_project_xmmc_et);
		dialog.setType(0);
	    dialog.setGravity(Gravity.CENTER);
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setTitle("新增项目");
	    dialog.setTitleColor(Color.parseColor("#000000"));
		dialog.setLeftButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
            // A blank or whitespace-only name keeps the dialog open and shows a toast; only
            // non-blank input dismisses it and sends the request.
            if(StringUtils.isNotBlank(xmmc.getText().toString())){
				dialog.dismiss();
				AddProjectRequest request=new AddProjectRequest();
				request.setMc(xmmc.getText().toString());
				RequestForJson json=new RequestForJson(VeApplication.getAppTravelType());
				// Sends modifyProject with only Mc set; a network failure does nothing, and the
				// dialog is already closed by then.
				new ProgressDialog(getActivity()).startNetWork(json.modifyProject(request.toXML()), new HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
					}
					@Override
					public String onSuccess(String json) {
						BaseResponse response=PraseUtils.parseJson(json,BaseResponse.class);
						if(response.isSuccess()){
			                 // After a successful add, the offset returns to 0 and the list
			                 // reloads from the first page.
			                 start =0;
			                 projRequest.setStart(start);
			                 loadingView(false);
						}else{
						ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
			 }else{
				 ToastUtils.Toast_default("请输入项目名称！");
			 }
			}
		});
	    dialog.setRightButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}
}

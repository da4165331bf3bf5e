/*
 * Displays a borrow request read-only: number, borrower, amount, note, type, purpose, date and
 * attachments. Its data comes from the ApprovalCache singleton rather than from arguments, so the
 * cache's borrowDetailResponse must be filled before this view is created. setData fills each text
 * view and shows the attachment area only when attachments exist. It also lays the pictures into
 * the flow layout and wires the more-icon to open the full attachment list in
 * TravelAndApprovalEnclosureActivity.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBorrowDetailFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.travelandapproval_borrowdetail_borrownum_tv)
	TextView borrownum_tv;//借支单号
	@ViewInject(R.id.travelandapproval_borrowdetail_people_tv)
	TextView people_tv;//借款人
	@ViewInject(R.id.travelandapproval_borrowdetail_price_tv)
	TextView price_tv;//借支金额
	@ViewInject(R.id.travelandapproval_borrowdetail_applynote_tv)
	TextView applynote_tv;//申请说明
	@ViewInject(R.id.travelandapproval_borrowdetail_type_tv)
	TextView type_tv;//借支类型
	@ViewInject(R.id.travelandapproval_borrowdetail_thing_tv)
	TextView thing_tv;//借支事宜
	@ViewInject(R.id.travelandapproval_borrowdetail_applydate_tv)
	TextView applydate_tv;//申请日期
	
	@ViewInject(R.id.travelandapproval_borrowdetail_applyinfo_layout)
	LinearLayout applyinfo_layout;//整体布局
	
	
	@ViewInject(R.id.travelandapproval_borrowdetail_accessory_layout)
	LinearLayout accessory_layout;//附件布局
	
	@ViewInject(R.id.travelandapproval_borrowdetail_accessory_flowlayout)
	FlowLayout flowlayout;
	
	@ViewInject(R.id.approval_borrowdetail_more_img)
	ImageView more_img;//更多附件

	TravelAndApprovalBorrowDetailResponse response;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_borrowdetail_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A null cached response leaves every view as laid out, including the attachment area's
		// default visibility.
		response = ApprovalCache.getInstance().borrowDetailResponse;
		setData(response);//设置要显示的内容
	}
	/**
	 * 如果有附件就显示附件布局，否则隐藏附件布局
	 */
	private void setLookPictureShow(boolean ispictureshow) {
		SetViewUtils.setVisible(accessory_layout, ispictureshow);
	}

	private void setData(TravelAndApprovalBorrowDetailResponse response) {
		if(response!=null){
			// A null attachment list and an empty one both hide the attachment area.
			if(response.getFjjh()!=null&&!response.getFjjh().isEmpty()){
				setLookPictureShow(true);
			}else{
				setLookPictureShow(false);
			}
			SetViewUtils.setView(borrownum_tv, response.getJzid());
			SetViewUtils.setView(people_tv, response.getJkrxm());
			// The currency sign is added only to a non-blank amount. For example, "1200" shows
			// "¥1200", while null or whitespace shows nothing.
			SetViewUtils.setView(price_tv, StringUtils.isNotBlank(response.getJkje())?"¥"+response.getJkje():"");
			SetViewUtils.setView(applynote_tv, response.getJzsm());
			// Only the exact string "99003" picks the travel-expense label. Any other value, null
			// included, shows the daily-expense label.
			SetViewUtils.setView(type_tv, "99003".equals(response.getJzlx())?"差旅费用借款":"日常费用借款");
			SetViewUtils.setView(thing_tv, response.getJzsymc());
			SetViewUtils.setView(applydate_tv, response.getSqsj());
			// Declared final so the click listener below can capture it.
			final List<TravelAndApprovalAddpicinfos> piclist = response.getFjjh();
			// The more-icon appears only when there are more than three attachments. Four
			// attachments show it; three or fewer, or a null list, hide it.
			SetViewUtils.setVisible(more_img, piclist!=null && 3<piclist.size());
			TravelLogic.addFlowLayoutViewForImages(flowlayout, piclist, getActivity(),null);
			more_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the whole attachment list as a Serializable extra, together with tag
					// 2 and the title for the target activity.
					startActivity(new Intent(getActivity(),TravelAndApprovalEnclosureActivity.class).putExtra("piclist", (Serializable)piclist)
							.putExtra("tag", 2).putExtra("TITLE","更多附件"));
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Lets the host reach the whole detail layout.
	 */
	public LinearLayout getApplyinfo_layout() {
		return applyinfo_layout;
	}
}

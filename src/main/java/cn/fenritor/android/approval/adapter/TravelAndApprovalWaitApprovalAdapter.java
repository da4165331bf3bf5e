/*
 * Binds a caller-supplied list of pending approval entries to list rows and hands a tapped entry's
 * identifiers to CommonlyLogic.jumpTo. update() changes that same list in place and then redraws.
 * getView fills the title, time, submitter and type label for each entry, and applies visibility
 * rules that depend on the constructor's tag.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalWaitApprovalAdapter extends BaseAdapter {

	Context context;
	/**
	 * This is the caller's own list object, so update() clears and refills it for the caller too.
	 */
	private List<TravelAndApprovalWaitApprovalinfos> list;
	/**
	 * This is the mode value. 1 lets sfjjsp drive the icon and 4 hides the submitter block.
	 */
	int tag;

	public TravelAndApprovalWaitApprovalAdapter(Context context,
			List<TravelAndApprovalWaitApprovalinfos> list, int tag) {
		this.context = context;
		this.list = list;
		this.tag = tag;
	}

	/**
	 * With isAdd false the old rows are dropped first, so a null or empty list empties the view.
	 * With isAdd true the new entries go after the existing ones.
	 */
	public void update(List<TravelAndApprovalWaitApprovalinfos> list,
			boolean isAdd) {
		if (!isAdd) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalWaitApprovalinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable across update() calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.travelandapproval_waitapproval_item);
		TextView title = viewHolder.getView(R.id.waitapproval_title_tv);
		TextView type = viewHolder.getView(R.id.waitapproval_type_tv);
		TextView time = viewHolder.getView(R.id.waitapproval_approvaltime_tv);
		TextView people = viewHolder.getView(R.id.waitapproval_approvalpeople_tv);
		final ImageView jj_img = viewHolder.getView(R.id.waitapproval_jj_img);
		LinearLayout people_layout = viewHolder.getView(R.id.waitapproval_approvalpeople_title_layout);
		final TravelAndApprovalWaitApprovalinfos item = getItem(position);
		// The icon shows only when sfjjsp is exactly "1" and hides for any other non-blank value.
		// A blank value leaves the icon's visibility unchanged.
		if(tag == 1 && StringUtils.isNotBlank(item.getSfjjsp()) ){
			SetViewUtils.setVisible(jj_img, item.getSfjjsp().equals("1") ? true : false);
		}
		
		// sfkzz is a single adapter field, not per item: a blank sfkzz leaves the value from the
		// last row bound, and the click handler uses the value captured when this row is bound.
		if(StringUtils.isNotBlank(item.getSfkzz())){
			sfkzz = "1".equals(item.getSfkzz()) ? true : false;
		}
		final boolean itemSfkzz = sfkzz;
		if (StringUtils.isNotBlank(item.getXcms())) {
			title.setText(item.getXcms());
		}

		time.setText(item.getSstime());
		// A null submitter shows a fixed placeholder. An empty string is shown as it is.
		if (item.getSsr() != null) {
			people.setText(item.getSsr());
		} else {
			people.setText("无");
		}
		if(4 == tag){
			SetViewUtils.setVisible(people_layout, false);
		}
		// This maps the ddlx code to a fixed label: for example, 03001 gives the hotel
		// normal-order label and 99002 gives the travel-application change label. getDdlx() is
		// dereferenced directly, so each entry needs a non-null ddlx. An unlisted code leaves the
		// label unchanged.
		if (item.getDdlx().equals("01001")) {
			type.setText("国内机票正常单");
		} else if (item.getDdlx().equals("01002")) {
			type.setText("国内机票退废单");
		} else if (item.getDdlx().equals("01003")) {
			type.setText("国内机票改签单");
		} else if (item.getDdlx().equals("02001")) {
			type.setText("国际机票正常单");
		} else if (item.getDdlx().equals("02002")) {
			type.setText("国际机票退废单");
		} else if (item.getDdlx().equals("02003")) {
			type.setText("国际机票改签单");
		} else if (item.getDdlx().equals("03001")) {
			type.setText("酒店正常单");
		} else if (item.getDdlx().equals("03002")) {
			type.setText("酒店退单");
		} else if (item.getDdlx().equals("04001")) {
			type.setText("保险正常单");
		} else if (item.getDdlx().equals("04002")) {
			type.setText("保险退单");
		} else if (item.getDdlx().equals("05001")) {
			type.setText("机场服务正常单");
		} else if (item.getDdlx().equals("05002")) {
			type.setText("机场服务退单");
		} else if (item.getDdlx().equals("06001")) {
			type.setText("火车票正常单");
		} else if (item.getDdlx().equals("06002")) {
			type.setText("火车票退票单");
		} else if (item.getDdlx().equals("06003")) {
			type.setText("火车票改签单");
		} else if (item.getDdlx().equals("07001")) {
			type.setText("旅游正常单");
		} else if (item.getDdlx().equals("07002")) {
			type.setText("旅游退单");
		} else if (item.getDdlx().equals("08001")) {
			type.setText("门票正常单");
		} else if (item.getDdlx().equals("08002")) {
			type.setText("门票退单");
		}else if (item.getDdlx().equals("09001")) {
			type.setText("签证正常单");
		} else if (item.getDdlx().equals("09002")) {
			type.setText("签证退单");
		}else if (item.getDdlx().equals("10001")) {
			type.setText("用车正常单");
		} else if (item.getDdlx().equals("10002")) {
			type.setText("用车退单");
		}else if (item.getDdlx().equals("00001")) {
			type.setText("其他订单");
		}else if (item.getDdlx().equals("00002")) {
			type.setText("结算单");
		}else if (item.getDdlx().equals("99001")) {
			type.setText("出差申请正常单");// 出差申请
		} else if (item.getDdlx().equals("99002")) {
			type.setText("出差申请变更单");
		} else if (item.getDdlx().equals("99003")) {
			type.setText("差旅费用借支单");
		} else if (item.getDdlx().equals("99004")) {
			type.setText("差旅费用报销单");
		} else if (item.getDdlx().equals("99005")) {
			type.setText("日常费用借支单");
		} else if (item.getDdlx().equals("99006")) {
			type.setText("日常费用报销单");
		}else if (item.getDdlx().equals("07003")) {
			type.setText("旅游单订订单");
		}else if (item.getDdlx().equals("00003")) {
			type.setText("收付款订单");
		}else if (item.getDdlx().equals("00004")) {
			type.setText("充值订单");
		}

		// A new listener replaces the old one on every bind and captures this row's item. A tap
		// does nothing when ddbh is blank; otherwise it passes the order code, number, bpmsprid
		// and sfkzz along with the fixed "1", 2 and false.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNotBlank(item.getDdbh())) {
					CommonlyLogic.jumpTo(context, "1", item.getDdlx(),
							item.getDdbh(), 2, item.getBpmsprid(),itemSfkzz,false);
				}
			}
		});
		return viewHolder.convertView;
	}
	/**
	 * This starts false, so rows bound before any entry with a non-blank sfkzz pass false.
	 */
	boolean sfkzz;

}

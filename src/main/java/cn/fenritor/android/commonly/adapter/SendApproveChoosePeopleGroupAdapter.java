/*
 * Shows the approval steps as a list whose rows each hold a nested ListView of approvers. For
 * every bind, getView creates a fresh child adapter and passes it the step's approver list and the
 * urgent and locked switches. It then measures each child row to give the nested list and the left
 * column a fixed full height, so the inner list does not need to scroll. updateData must run
 * before rows are drawn, since it also supplies the refresh callback that every child adapter
 * receives.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class SendApproveChoosePeopleGroupAdapter extends BaseAdapter{
	private List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata;
	private Context context;
	private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;
	private boolean booleanisjiaji;//判断是否 是加急
	private boolean booleanisjjjsplist;//判断是否 是集团禁用的审批人不用改变
	public SendApproveChoosePeopleGroupAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		return getsendapprovegroupdata==null?0:getsendapprovegroupdata.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo=getsendapprovegroupdata.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.sendapprovechoosepeoplegroupadapter_item);
		LinearLayout view=commonViewHolder.getView(R.id.sendapprovegroup_leftposition_alllineral, LinearLayout.class);
		RelativeLayout leftposition_lineral=commonViewHolder.getView(R.id.sendapprovegroup_leftposition_lineral, RelativeLayout.class);
		TextView positiontv=commonViewHolder.getView(R.id.sendapprovegroup_leftposition_positiontv, TextView.class);
		ListView item_lv=(ListView) commonViewHolder.getView(R.id.sendapprovegroup_item_lv);
		ImageView jiaimage=commonViewHolder.getView(R.id.sendapprovegroup_leftposition_img, ImageView.class);
		SetViewUtils.setView(positiontv, sendApproveChoosePeopleGroupInfo.getShowlocation());
		List<ApproverPeopleInfo> infolist=sendApproveChoosePeopleGroupInfo.getInfolist();
		// The image is hidden only on the last step; with three steps, rows 0 and 1 show it and
		// row 2 does not.
		if (position==getsendapprovegroupdata.size()-1) {
			jiaimage.setVisibility(View.GONE);
		}else {
			jiaimage.setVisibility(View.VISIBLE);
		}
		// Because each bind makes a new child adapter, the approval mode is read from the cache
		// again and no child state survives a refresh except what is stored in the
		// ApproverPeopleInfo items.
		SendApproveChoosePeopleChildAdapter childadapter=new SendApproveChoosePeopleChildAdapter(context,refreshadapterInterface);
		item_lv.setAdapter(childadapter);
		childadapter.updateData(infolist,booleanisjiaji,booleanisjjjsplist);
		int totalHeight = 0;
		int listAdapterCount = childadapter.getCount();
		// Each child row is built without a recycled view and measured with measure(0, 0), which
		// means unspecified size, to get its natural height; this also runs the child's locking
		// rules on every item.
		for (int i = 0; i < listAdapterCount; i++) {
			View listItem = childadapter.getView(i, null, item_lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = item_lv.getLayoutParams();
		// Height is the sum of the rows plus one divider between each pair, e.g. three 40px rows
		// with a 1px divider give 120 + 2 = 122; with no approvers it is minus one divider height,
		// but that row is hidden below.
		int lvtalheight=totalHeight + (item_lv.getDividerHeight() * (listAdapterCount - 1));
		params.height =lvtalheight;
		item_lv.setLayoutParams(params);
		// The left column takes the same height so it lines up with the approver list; its layout
		// params are cast to LinearLayout's, so its parent must be a LinearLayout.
		LinearLayout.LayoutParams linerlayoutparams=(LinearLayout.LayoutParams) leftposition_lineral.getLayoutParams();
		linerlayoutparams.height=lvtalheight;
		leftposition_lineral.setLayoutParams(linerlayoutparams);
		// Empty steps are hidden rather than removed. A recycled hidden row is set back to visible
		// when its new step has approvers.
		if (infolist==null||infolist.isEmpty()) {
			commonViewHolder.convertView.setVisibility(View.GONE);
		}else {
			commonViewHolder.convertView.setVisibility(View.VISIBLE);
		}
		return commonViewHolder.convertView;
	}
	public void updateData(List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata,CommonlyLogic.RefreshadapterInterface adapterinterface,boolean booleanisjiaji,boolean booleanisjjjsplist){
		this.getsendapprovegroupdata=getsendapprovegroupdata;
		this.refreshadapterInterface=adapterinterface;
		this.booleanisjiaji=booleanisjiaji;
		this.booleanisjjjsplist = booleanisjjjsplist;
		notifyDataSetChanged();
	}

	public List<SendApproveChoosePeopleGroupInfo> getGetsendapprovegroupdata() {
		return getsendapprovegroupdata;
	}

}

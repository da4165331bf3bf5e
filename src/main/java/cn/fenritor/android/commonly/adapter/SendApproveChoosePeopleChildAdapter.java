/*
 * Binds one approval step's approvers, each row showing a name, SMS and email checkboxes and a
 * delete icon. On every bind getView writes back to the ApproverPeopleInfo which channels may be
 * toggled and can force their checked state. It decides this from the item's own SMS and email
 * flags and urgency level, the urgent and group-locked switches from updateData, and the approval
 * mode cached when the adapter is built. Taps change the item and then ask the owner through
 * RefreshadapterInterface to refresh, instead of refreshing this adapter.
 */
package cn.fenritor.android.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class SendApproveChoosePeopleChildAdapter extends BaseAdapter {
	private List<ApproverPeopleInfo> infolist;
	private Context context;
	/**
	 * Read once from the cached settings response when the adapter is built; the values "0" to "3"
	 * add locking rules in getView, and any other value leaves only the rules from the SMS and
	 * email flags.
	 */
	private final String spr=CacheB2GData.getSetresponse().getIssprfs();//审批方式
	private boolean booleanisjiaji;
	private boolean booleanisjjjsplist;
	private boolean isend;
	private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;

	public SendApproveChoosePeopleChildAdapter(Context context,CommonlyLogic.RefreshadapterInterface refreshadapterInterface) {
		this.context = context;
		this.refreshadapterInterface=refreshadapterInterface;
	}

	@Override
	public int getCount() {
		return infolist==null?0:infolist.size();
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
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.sendapprovechoosepeoplechild_item);
		// Indexes infolist directly; getCount is zero until updateData supplies a list, so no row
		// is requested before then.
		final ApproverPeopleInfo sendApproveChoosePeopleInfo=infolist.get(position);
		TextView view=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_tv, TextView.class);
		ImageView deleteimg=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_deleteimg, ImageView.class);
		ImageView messagecheckimg=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_messagecheckimg, ImageView.class);
		ImageView emailcheckimg=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_emailcheckimg, ImageView.class);
		final TextView messagechecktv=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_messagechecktv, TextView.class);
		final TextView emailchecktv=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_emailchecktv, TextView.class);
		LinearLayout messagechecklineral=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_messagechecklineral, LinearLayout.class);
		LinearLayout emailchecklineral=commonViewHolder.getView(R.id.sendappprovechoosepeoplechild_emailchecklineral, LinearLayout.class);
		String sms=sendApproveChoosePeopleInfo.getIfsms();//是否短信可设置
		String ema=sendApproveChoosePeopleInfo.getIfemail();//是否邮箱可设置
		String jjjb=sendApproveChoosePeopleInfo.getJjjb();//加急级别
		// These flags are reset to the unlocked baseline on each bind, because the same item is
		// rebound after every refresh and a lock set under earlier switches must not carry over.
		sendApproveChoosePeopleInfo.setIsjiajishenpicannot(false);
		view.setTextColor(Color.parseColor("#5aa5f0"));
		messagechecktv.setTextColor(Color.BLACK);
		emailchecktv.setTextColor(Color.BLACK);
		sendApproveChoosePeopleInfo.setIscanonclickemail(true);
		sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
		if (booleanisjiaji) {
			// Urgent mode with urgency level "0" fixes the approver completely: both channels are
			// locked, their checked state is forced to the item's own SMS and email flags, the
			// texts are drawn in #8D8F8E, delete is hidden and isjiajishenpicannot marks the item.
			if ("0".equals(jjjb)) {
				sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
				sendApproveChoosePeopleInfo.setIscanonclickemail(false);
				if ("1".equals(sms)) {
					sendApproveChoosePeopleInfo.setIscheckmessage(true);
				}else {
					sendApproveChoosePeopleInfo.setIscheckmessage(false);
				}
				if ("1".equals(ema)) {
					sendApproveChoosePeopleInfo.setIscheckemail(true);
				}else {
					sendApproveChoosePeopleInfo.setIscheckemail(false);
				}
				view.setTextColor(Color.parseColor("#8D8F8E"));
				messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
				emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
				deleteimg.setVisibility(View.GONE);
				sendApproveChoosePeopleInfo.setIsjiajishenpicannot(true);
			}else{
				if ("1".equals(sms)) {
					sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
					messagechecktv.setTextColor(Color.BLACK);
				}else {
					sendApproveChoosePeopleInfo.setIscheckmessage(false);
					sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
					messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
				}
				if ("1".equals(ema)) {
					sendApproveChoosePeopleInfo.setIscanonclickemail(true);
					emailchecktv.setTextColor(Color.BLACK);
				}else {
					sendApproveChoosePeopleInfo.setIscheckemail(false);
					sendApproveChoosePeopleInfo.setIscanonclickemail(false);
					emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
				}
				// These are the same approval-mode rules as in the non-urgent branch, applied only
				// when booleanisjjjsplist is false.
				if ("0".equals(spr)) {
					if (!booleanisjjjsplist) {
						sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
						sendApproveChoosePeopleInfo.setIscanonclickemail(false);
						messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
						emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
						deleteimg.setVisibility(View.GONE);
					}
				}else if ("1".equals(spr)) {
					if (!booleanisjjjsplist) {
						deleteimg.setVisibility(View.GONE);
					}
				}else if ("2".equals(spr)) {
					if (!booleanisjjjsplist) {
						sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
						sendApproveChoosePeopleInfo.setIscanonclickemail(false);
						messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
						emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
						deleteimg.setVisibility(View.VISIBLE);
					}
				}else if ("3".equals(spr)) {
					if (!booleanisjjjsplist) {
						deleteimg.setVisibility(View.VISIBLE);
					}
				}
			}
		}else {
			if ("1".equals(sms)) {
				sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
				messagechecktv.setTextColor(Color.BLACK);
			}else {
				sendApproveChoosePeopleInfo.setIscheckmessage(false);
				sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
				messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
			}
			if ("1".equals(ema)) {
				sendApproveChoosePeopleInfo.setIscanonclickemail(true);
				emailchecktv.setTextColor(Color.BLACK);
			}else {
				sendApproveChoosePeopleInfo.setIscheckemail(false);
				sendApproveChoosePeopleInfo.setIscanonclickemail(false);
				emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
			}
			// Modes "0" and "2" lock both channels without changing their checked state and differ
			// only in hiding or showing delete; "1" and "3" keep the channels as set above and
			// hide or show delete. Example: with sms "1", ema "0" and spr "2", message starts
			// clickable and email is unchecked and locked, then both become locked and greyed,
			// message keeps its check and delete shows.
			if ("0".equals(spr)) {
				if (!booleanisjjjsplist) {
					sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
					sendApproveChoosePeopleInfo.setIscanonclickemail(false);
					messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
					emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
					deleteimg.setVisibility(View.GONE);
				}
			}else if ("1".equals(spr)) {
				if (!booleanisjjjsplist) {
					deleteimg.setVisibility(View.GONE);
				}
			}else if ("2".equals(spr)) {
				if (!booleanisjjjsplist) {
					sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
					sendApproveChoosePeopleInfo.setIscanonclickemail(false);
					messagechecktv.setTextColor(Color.parseColor("#8D8F8E"));
					emailchecktv.setTextColor(Color.parseColor("#8D8F8E"));
					deleteimg.setVisibility(View.VISIBLE);
				}
			}else if ("3".equals(spr)) {
				if (!booleanisjjjsplist) {
					deleteimg.setVisibility(View.VISIBLE);
				}
			}
		}
		// The checkbox images use the flags as they stand after the rules above, so a forced check
		// or uncheck shows on this same bind.
		final boolean ischeckmessage=sendApproveChoosePeopleInfo.isIscheckmessage();
		final boolean isIscheckemail=sendApproveChoosePeopleInfo.isIscheckemail();
		messagecheckimg.setImageResource(ischeckmessage?R.mipmap.checkbox_checked_new:R.mipmap.checkbox_unchecked_new);
		emailcheckimg.setImageResource(isIscheckemail?R.mipmap.checkbox_checked_new:R.mipmap.checkbox_unchecked_new);
		// A tap is ignored while iscanonclickmessage is false; otherwise it flips the value
		// captured at bind time and leaves redrawing to refreshGroupAdapter. The email listener
		// below works the same way.
		messagechecklineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean iscanonclickmessage=sendApproveChoosePeopleInfo.isIscanonclickmessage();
				if (iscanonclickmessage) {
					sendApproveChoosePeopleInfo.setIscheckmessage(!ischeckmessage);
					refreshadapterInterface.refreshGroupAdapter();
				}
			}
		});
		emailchecklineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean iscanonclickemail=sendApproveChoosePeopleInfo.isIscanonclickemail();
				if (iscanonclickemail) {
					sendApproveChoosePeopleInfo.setIscheckemail(!isIscheckemail);
					refreshadapterInterface.refreshGroupAdapter();
				}
			}
		});
		deleteimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This removes the item from the list object given to updateData, which from the
				// group adapter is the one returned by the step's getInfolist, so the step's list
				// loses the approver.
				infolist.remove(sendApproveChoosePeopleInfo);
				refreshadapterInterface.refreshGroupAdapter();
			}
		});
		SetViewUtils.setView(view, sendApproveChoosePeopleInfo.getXm());
		return commonViewHolder.convertView;
	}
	@SuppressLint("ResourceAsColor")
	private void doApprovePeopleCanshuSet(ImageView deleteimg, TextView messagechecktv,final TextView emailchecktv, LinearLayout messagechecklineral,
										  LinearLayout emailchecklineral) {
	}
	/**
	 * Stores the list by reference along with the two switches, then redraws; the switches take
	 * effect only in later getView calls.
	 */
	public void updateData(List<ApproverPeopleInfo> infolist,boolean booleanisjiaji,boolean booleanisjjjsplist) {
		this.infolist = infolist;
		this.booleanisjiaji=booleanisjiaji;
		this.booleanisjjjsplist=booleanisjjjsplist;
		this.notifyDataSetChanged();
	}
}

/*
 * Shows the ticket holders for a ticket order as one row per contact and keeps the list `choose`
 * in step with those rows. onCreateView seeds `choose` from TicketDataCache, or else from the VIP
 * contact. The add button opens SelectCommonContactsActivity, and each row's edit area opens
 * RegularPassengerEditActivity; onActivityResult writes the returned contacts back into `choose`
 * and calls addViews again. addViews rebuilds every row and pushes the holder count to the host's
 * datenumfragment. getTicketHolders must run before checkInput, because checkInput only validates
 * the holdersList that getTicketHolders fills. Several methods cast the host to
 * TicketWriteOrderActivity, so the fragment only works inside that activity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TicketHolderFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout ticket_hodlers_item_lly;
	private ImageView ticket_holder_vi;
	/**
	 * Holds the selected contacts in the same order as the rows in ticket_hodlers_item_lly.
	 * addViews builds the rows from this list and a delete removes from both, so a row's child
	 * index is its index here.
	 */
	private ArrayList<Contact> choose = new ArrayList<Contact>();
	public CheckColumn column;
	/**
	 * Holds the row count. addViews sets it to the list size and each delete lowers it by one; the
	 * delete button refuses to act at 1, so deleting never takes it below 1.
	 */
	public int plepeo = 0;
	/**
	 * Filled only by getTicketHolders and read by checkInput, so it is stale until
	 * getTicketHolders has run.
	 */
	private ArrayList<TicketHolders> holdersList = new ArrayList<TicketHolders>();
	public static final int CHILDCODE = 301;
	/**
	 * Read from the cached product's getSfxyzj. "1" shows card rows and turns on the card checks;
	 * "0" limits the picker to one contact. It stays null when no product is cached, so every
	 * realSystem test fails.
	 */
	String realSystem;
	private static final int traveEdit=123;
	public int editCurrent;
	/**
	 * Sent as MAXCOUNT to the picker; stays 0 when no product is cached.
	 */
	int maxNumber;
	/**
	 * Travel type read from the host's vipTravelFragment, but only in onClick and
	 * refreshCostCenterView. Until one of them runs, addViews and getTicketHolders use the default
	 * 1.
	 */
	int type=1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_holder_fragment, container, false);
		ticket_hodlers_item_lly = (LinearLayout) view.findViewById(R.id.ticket_hodlers_item_lly);
		ticket_holder_vi = (ImageView) view.findViewById(R.id.ticket_holder_vi);
		ticket_holder_vi.setOnClickListener(this);
		SceneryDetailsProduct product = SceneryDetailsCacheUtils.getProduct();
		if (product != null) {
			realSystem = product.getSfxyzj();
			maxNumber = product.getDcgmzdl();
		}
		// A cached selection takes priority. In that case the add button keeps its layout
		// visibility, because only the fallback branch below sets it.
		if (TicketDataCache.getInstance().getChooseContact() != null) {
			choose.addAll(TicketDataCache.getInstance().getChooseContact());
		} else {
			Contact chooseContact = CacheData.getVipContact(1);
			choose.add(chooseContact);
			if ("B2G".equals(apptraveltype)&&!CommonlyLogic.booleanisYuDingren()) {
				SetViewUtils.setVisible(ticket_holder_vi, false);
			} else {
				SetViewUtils.setVisible(ticket_holder_vi, true);
			}
		}
		if (choose != null && !choose.isEmpty()) {
			addViews(choose);
		}
		return view;
	}

	/**
	 * Does nothing for an empty list, so the old rows stay on screen. Otherwise it removes every
	 * row and inflates a fresh one per contact, so no label or listener carries over from an
	 * earlier build.
	 */
	public void addViews(List<Contact> list) {
		if (!list.isEmpty()) {
			ticket_hodlers_item_lly.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				Contact contact=list.get(i);
				RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ticket_holder_item, null);
				relview.setTag(i);
				LinearLayout edit_passager = (LinearLayout) relview.findViewById(R.id.ticket_edit_passager);
				TextView cost_center_tv = (TextView) relview.findViewById(R.id.cost_center_tv);
				TextView ticket_holder_name_tv = (TextView) relview.findViewById(R.id.ticket_holder_name_tv);
				TextView ticket_phone_tv = (TextView) relview.findViewById(R.id.ticket_holder_phone_tv);
				LinearLayout card_type_layout = (LinearLayout) relview.findViewById(R.id.card_type_layout);
				TextView card_type_tv = (TextView) relview.findViewById(R.id.card_type_tv);
				TextView card_num_tv = (TextView) relview.findViewById(R.id.card_num_tv);
				// In B2G the delete button only shows for a booker; otherwise every row can be
				// deleted.
				if ("B2G".equals(apptraveltype)) {
					SetViewUtils.setVisible(relview.findViewById(R.id.ticket_delete_passager),CommonlyLogic.booleanisYuDingren());
				} else {
					SetViewUtils.setVisible(relview.findViewById(R.id.ticket_delete_passager),true);
				}
				relview.findViewById(R.id.ticket_delete_passager).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A confirm dialog runs before the delete. It removes both the row view
						// and the contact, so later rows shift down by one in both places and stay
						// aligned.
						if (plepeo > 1) {
							TrainLogic.TextDialog(getContext(), "", "是否确定删除该取票人？", new DialogInterface() {
								
								@Override
								public void execute() {
									ticket_hodlers_item_lly.removeView(relview);
									choose.remove(contact);
									plepeo--;
									// After a delete, B2C re-syncs the buy count only when
									// realSystem is "1", while B2G always re-syncs, whatever the
									// travel type.
									if ("B2C".equals(apptraveltype)) {
										if (StringUtils.isNotBlank(realSystem)) {
											if ("1".equals(realSystem)) {
												((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
											}
										}
									} else if ("B2G".equals(apptraveltype)) {
										((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
									}
								}
							});
						} else {
							ToastUtils.Toast_default("至少保留一位取票人");
						}
						
					}
				});
				edit_passager.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row's current position in the layout matches its index in choose,
						// since deletions remove from both. onActivityResult uses editCurrent as
						// the index into choose.
						editCurrent=ticket_hodlers_item_lly.indexOfChild(relview);
						// The edited contact comes back under request code traveEdit and replaces
						// the entry at editCurrent.
						Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
						intent.putExtra("YYCJ",10);
						intent.putExtra("TYPE",1);
						intent.putExtra("ZJJH",TicketLogic.getTicketNeedZJJH());
						intent.putExtra("Contact",contact);
						intent.putExtra("MODEL", 1);
						startActivityForResult(intent, traveEdit);
					}
				});
				SetViewUtils.setView(ticket_holder_name_tv, contact.getName());
				SetViewUtils.setView(ticket_phone_tv, contact.getPhone());
				// The card row shows only when realSystem is "1". The number stays empty when the
				// contact has no ZJDX from TicketLogic.getUseZJDX.
				if ("1".equals(realSystem)) {
					SetViewUtils.setVisible(card_type_layout, true);
					SetViewUtils.setView(card_type_tv, "身份证");
					if (TicketLogic.getUseZJDX(contact) != null) {
						SetViewUtils.setView(card_num_tv, CommonlyLogic.formatIDjiamiShow(TicketLogic.getUseZJDX(contact).getZjlx(), TicketLogic.getUseZJDX(contact).getZjhm()));
					}
				} else {
					SetViewUtils.setVisible(card_type_layout, false);
				}
				// Set to the total size on every pass rather than to i+1. With 3 contacts the
				// refresh below runs three times, each time with 3.
				plepeo = list.size();
				// B2C, or B2G with type 2, syncs the count only when realSystem is "1". B2G with
				// type 1 always syncs it and also shows the cost center label.
				if ("B2C".equals(apptraveltype)||("B2G".equals(apptraveltype)&&2==type)) {
					if (StringUtils.isNotBlank(realSystem)) {
						if ("1".equals(realSystem)) {
							((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
						}
					}
				} else if ("B2G".equals(apptraveltype)&&1==type) {
					// The label appears only when getCmc is non-blank; otherwise it keeps its
					// visibility from the freshly inflated layout.
					if (StringUtils.isNotBlank(contact.getCmc())) {
						SetViewUtils.setVisible(cost_center_tv, true);
						SetViewUtils.setView(cost_center_tv, "成本中心 : " + list.get(i).getCmc());
					}
					
					((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
				}
				// Rows are added in list order, which keeps child index equal to list index.
				ticket_hodlers_item_lly.addView(relview);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data is applied, whatever the resultCode; a null intent skips
		// the whole method, including the super call.
		if (data != null) {
			switch (requestCode) {
			case CHILDCODE:
				ArrayList<Contact> ac = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				// A plain pick replaces the whole selection with the returned list. An edit
				// replaces only the contact at editCurrent with the first returned one.
				if (!data.getBooleanExtra("isEdit", false)) {
					choose.clear();
					choose.addAll(ac);
					addViews(choose);
				} else {
					Contact editContact = ac.get(0);
					// The bounds check drops an edit result whose index no longer fits in
					// `choose`.
					if(editCurrent<choose.size()){
						choose.set(editCurrent, editContact);
						addViews(choose);
					}
				}
				break;
			case traveEdit:
				Contact traveEdit=(Contact) data.getSerializableExtra("Contact");
				if(editCurrent<choose.size()){
					choose.set(editCurrent, traveEdit);
					addViews(choose);
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_holder_vi:
			// The travel type is refreshed first and stored in `type`, so later addViews and
			// getTicketHolders calls follow it.
			type=((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
			Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
			// B2C, or B2G with type 2, sends MAXCOUNT 1 with MODEL 10 for realSystem "0", and
			// maxNumber with MODEL 24 for "1". Any other realSystem value sends neither extra. B2G
			// with type 1 always sends maxNumber and MODEL 24.
			if("B2C".equals(apptraveltype)||("B2G".equals(apptraveltype)&&2==type)){
				if(StringUtils.isNotBlank(realSystem)){
					if("0".equals(realSystem)){
						intent.putExtra("MAXCOUNT", 1);
						intent.putExtra("MODEL", 10);
					}else if("1".equals(realSystem)){
						intent.putExtra("MODEL", 24);
						intent.putExtra("MAXCOUNT", maxNumber);
					}
				}
			}else if("B2G".equals(apptraveltype)&&1==type){
				intent.putExtra("MAXCOUNT", maxNumber);
				intent.putExtra("MODEL", 24);
			}
			// The current selection is passed so the picker starts from it.
			intent.putExtra("contacts", choose);
			intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
			startActivityForResult(intent, CHILDCODE);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the field itself, so a caller that changes it also changes the order the rows rely
	 * on.
	 */
	public ArrayList<Contact> getChoose() {
		return choose;
	}
	
	/**
	 * 获取填写的取票人信息
	 * 
	 * @return TicketHolders
	 */
	public ArrayList<TicketHolders> getTicketHolders() {
		List<Contact> clist = choose;
		// Cleared first, so repeated calls rebuild the list instead of appending; the same list
		// object is returned each time.
		holdersList.clear();
		if (!clist.isEmpty() && clist != null) {
			TicketHolders ticketHolders;
			for (Contact c : clist) {
				ticketHolders = new TicketHolders();
				ticketHolders.setYkxm(c.getName());
				// Spaces are stripped from the phone and card number before they are stored. For
				// example, "138 0000 0000" becomes "13800000000".
				if (StringUtils.isNotBlank(c.getPhone()))
					ticketHolders.setSjhm(c.getPhone().replace(" ", ""));
				// A contact without a ZJDX gets no card fields, which the card checks in
				// checkInput then reject.
				if (TicketLogic.getUseZJDX(c) != null) {
					ticketHolders.setZjlx(TicketLogic.getUseZJDX(c).getZjlx());
					if (StringUtils.isNotBlank(TicketLogic.getUseZJDX(c).getZjhm())) {
						ticketHolders.setZjhm(TicketLogic.getUseZJDX(c).getZjhm().replace(" ", ""));
					}
				}
				// Cost center and employee fields are filled only for B2G with type 1.
				if ("B2G".equals(apptraveltype)&&1==type) {
					ticketHolders.setCbzxdh(c.getCct());
					ticketHolders.setCbzxmc(c.getCmc());
					ticketHolders.setClkid(c.getEmpId());
				}
				holdersList.add(ticketHolders);
			}
		}
		return holdersList;
	}
	/**
	 * 换成预算所需要的信息
	 * 
	 * @return CommonBudgetControlinfo
	 */
	public List<CommonBudgetControlinfo> transformationPerson() {
		// Builds a new list on each call from the current `choose`, taking the name, getCct and
		// getEmpId of each contact.
		List<CommonBudgetControlinfo> listTrainCkdx = new ArrayList<CommonBudgetControlinfo>();
		CommonBudgetControlinfo tc;
		if (choose != null && !choose.isEmpty()) {
			for (int i = 0; i < choose.size(); i++) {
				Contact item = choose.get(i);
				tc = new CommonBudgetControlinfo();
				tc.setXm(item.getName());
				tc.setCbzxid(item.getCct());
				tc.setClkid(item.getEmpId());
				ZJDX showZjdx = TicketLogic.getUseZJDX(item);
				if (showZjdx != null) {
					showZjdx.getZjhm();
					showZjdx.getZjlx();
				}
				listTrainCkdx.add(tc);
			}
		}
		return listTrainCkdx;
	}

	public boolean checkInput() {
		// Validates holdersList as getTicketHolders last built it, not `choose` directly.
		if (holdersList == null || holdersList.isEmpty()) {
			ToastUtils.Toast_default("取票人不能为空");
			return false;
		}
		// Reads the travel type straight from the host here, rather than using the cached `type`.
		if("B2C".equals(apptraveltype)||("B2G".equals(apptraveltype)&&2==((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType())){
			if(StringUtils.isNotBlank(realSystem)){
				// With realSystem "0", only the first holder is checked, and only for name and
				// phone.
				if("0".equals(realSystem)){
					TicketHolders c = holdersList.get(0);
					if (StringUtils.isNotBlank(CheckColumn.checkOrderEditName(c.getYkxm()))) {
						ToastUtils.Toast_default(CheckColumn.checkOrderEditName(c.getYkxm()));
						return false;
					}
					if (StringUtils.isBlank(c.getSjhm())) {
						ToastUtils.Toast_default("取票人手机号码不能为空！");
						return false;
					}
					if (!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))) {
						ToastUtils.Toast_default("取票人手机号码有误！");
						return false;
					}
				}else if("1".equals(realSystem)){
					// Stops at the first failure. Messages carry a 1-based position, so a bad
					// second holder yields a message starting with "第2".
					for (int i = 0; i < holdersList.size(); i++) {
						TicketHolders c = holdersList.get(i);
						if (StringUtils.isNotBlank(CheckColumn.checkOrderEditName(c.getYkxm()))) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人" + CheckColumn.checkOrderEditName(c.getYkxm()));
							return false;
						}
						if (StringUtils.isBlank(c.getSjhm())) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码不能为空！");
							return false;
						}
						if (!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码有误！");
							return false;
						}
						if (!StringUtils.isNotBlank(c.getZjlx()) || !StringUtils.isNotBlank(c.getZjhm())) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
							return false;
						}
						// This one card type code is checked with checkSFZ on the space-stripped
						// number; any other type goes through checkTBZ with the number as stored.
						if ("1003401".equals(c.getZjlx())) {
							String s = CheckColumn.checkSFZ(c.getZjhm().replace(" ", ""));
							if (StringUtils.isNotBlank(s)) {
								ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
								return false;
							}
						} else {
							if (!CheckColumn.checkTBZ(c.getZjhm())) {
								ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
								return false;
							}
						}
					}
				}
			}
		}else if ("B2G".equals(apptraveltype)&&1==((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType()){
			// B2G with type 1 checks name and phone for every holder, and adds the card checks
			// only when realSystem is "1".
			for (int i = 0; i < holdersList.size(); i++) {
				TicketHolders c = holdersList.get(i);
				if (StringUtils.isNotBlank(CheckColumn.checkOrderEditName(c.getYkxm()))) {
					ToastUtils.Toast_default("第" + (i + 1) + "取票人" + CheckColumn.checkOrderEditName(c.getYkxm()));
					return false;
				}
				if (StringUtils.isBlank(c.getSjhm())) {
					ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码不能为空！");
					return false;
				}
				if (!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))) {
					ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码有误！");
					return false;
				}
				if("1".equals(realSystem)){
					if (!StringUtils.isNotBlank(c.getZjlx()) || !StringUtils.isNotBlank(c.getZjhm())) {
						ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
						return false;
					}
					if ("1003401".equals(c.getZjlx())) {
						String s = CheckColumn.checkSFZ(c.getZjhm().replace(" ", ""));
						if (StringUtils.isNotBlank(s)) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
							return false;
						}
					} else {
						if (!CheckColumn.checkTBZ(c.getZjhm())) {
							ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
							return false;
						}
					}
				}
			}
		}
		// Also reached when realSystem is blank in the B2C branch, where no per-holder check runs.
		return true;
	}

	/**
	 * Acts only for B2G, and always finishes by rebuilding the rows from `choose`.
	 */
	public void refreshCostCenterView() {
		if ("B2G".equals(apptraveltype)) {
			type=((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
			//B2G成本中心逻辑
			if(!CommonlyLogic.booleanisYuDingren()){
				//只能选自己 隐藏选择人按钮
				SetViewUtils.setVisible(ticket_holder_vi, false);
				// A non-booker's selection is reset to their own VIP contact.
				Contact chooseContact = CacheData.getVipContact(1);
				choose.clear();
				choose.add(chooseContact);
			}else{
				// Trims the selection to its first contact. This assigns a new list to `choose`,
				// so a list obtained earlier from getChoose no longer follows the selection.
				if (2==type&&"0".equals(realSystem)) {
					//只能选1个人
					if(choose!=null&&!choose.isEmpty()){
						SetViewUtils.setVisible(ticket_holder_vi, true);
						ArrayList<Contact> empArray=new ArrayList<Contact>();
						empArray.add(choose.get(0));
						choose=empArray;
					}
				}else{
					SetViewUtils.setVisible(ticket_holder_vi, true);
				}
			}
			addViews(choose);
			
		}
	}

	
}

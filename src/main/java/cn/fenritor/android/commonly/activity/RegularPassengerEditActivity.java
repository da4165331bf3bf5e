package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.FrequentPassengerAddFragment;
import cn.fenritor.android.commonly.fragment.FrequentPassengerMoifyFragment;
import cn.fenritor.android.commonly.fragment.RegularPassengerOrderInfoFragment;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Adds a frequent passenger, or edits the one given as "Contact". Extras: TYPE (0 adding one,
 * else editing "Contact"), MODEL (1: coming from a booking, the edited passenger goes back as
 * "Contact" with result 100 instead of being saved), YYCJ (the booking scene, which decides the
 * certificate types), ZJJH (the certificate types the scene accepts, the ones offered),
 * PHONE_IS_REQUIRED, IS_GWY (a civil servant, whose form the editor adds for some scenes).
 */
@ContentView(R.layout.common_fragment_host_activity)
public class RegularPassengerEditActivity extends BaseActivity {

	@ViewInject(R.id.common_fragment_host_topview)
	TopView topview;
	/** 0: adding a passenger; otherwise editing one. */
	public int type;
	public boolean phoneIsRequired;

	@Override
	@SuppressWarnings("unchecked")
	public void initWidget() {
		// The 12306 passenger list asks for a new passenger as type "I".
		type = "I".equals(getIntent().getStringExtra("type")) ? 0 : getIntent().getIntExtra("TYPE", 1);
		phoneIsRequired = getIntent().getBooleanExtra("PHONE_IS_REQUIRED", false);
		int model = getIntent().getIntExtra("MODEL", 0);
		Contact contact = (Contact) getIntent().getSerializableExtra("Contact");
		ArrayList<ZJDX> acceptedTypes = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
		FrequentPassengerAddOrModifyRequest request = contact == null ? new FrequentPassengerAddOrModifyRequest() : toRequest(contact);
		if (acceptedTypes != null && !acceptedTypes.isEmpty()) {
			request.setZjjh(acceptedCards(request.getZjjh(), acceptedTypes));
		}
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", model);
		bundle.putInt("YYCJ", getIntent().getIntExtra("YYCJ", 0));
		bundle.putBoolean("IS_GWY", getIntent().getBooleanExtra("IS_GWY", false));
		bundle.putBoolean("IS_JUST_ZJJH", acceptedTypes != null && !acceptedTypes.isEmpty());
		bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
		Fragment fragment;
		if (type == 0) {
			topview.setTitle("新增常用旅客");
			fragment = new FrequentPassengerAddFragment();
		} else {
			topview.setTitle("编辑常用旅客");
			fragment = new FrequentPassengerMoifyFragment();
		}
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.common_fragment_host_content, fragment).commit();
	}

	/**
	 * The certificate types the booking accepts, in its order, each with the passenger's own
	 * certificate of that type where he has one.
	 */
	private static ArrayList<ZJDX> acceptedCards(ArrayList<ZJDX> own, ArrayList<ZJDX> acceptedTypes) {
		ArrayList<ZJDX> cards = new ArrayList<ZJDX>();
		for (ZJDX accepted : acceptedTypes) {
			ZJDX card = accepted;
			if (own != null) {
				for (ZJDX item : own) {
					if (item != null && item.getZjlx() != null && item.getZjlx().equals(accepted.getZjlx())) {
						card = item;
						break;
					}
				}
			}
			cards.add(card);
		}
		return cards;
	}

	/** The passenger as the add/modify request carries him. */
	private static FrequentPassengerAddOrModifyRequest toRequest(Contact contact) {
		FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
		request.setClkxm(contact.getName());
		request.setClkywm(contact.geteName());
		request.setSjh(contact.getPhone());
		request.setXb(contact.getSex());
		request.setCsrq(contact.getBirthday());
		request.setGj(contact.getNat());
		request.setYgzj(contact.getErk());
		request.setPsgid(contact.getId());
		request.setCbzx(contact.getCct());
		request.setCbzxmc(contact.getCmc());
		request.setGwylx(contact.getGwylx());
		request.setYsdw(contact.getYsdw());
		request.setKhyhmc(contact.getKhyhmc());
		request.setZjjh(contact.getZjjh());
		return request;
	}

	/** The edited passenger as a Contact (what a booking screen takes back). */
	public Contact formatContact(FrequentPassengerAddOrModifyRequest request) {
		Contact contact = (Contact) getIntent().getSerializableExtra("Contact");
		if (contact == null) {
			contact = new Contact();
		}
		contact.setName(request.getClkxm());
		contact.seteName(request.getClkywm());
		contact.setPhone(request.getSjh());
		contact.setSex(request.getXb());
		contact.setBirthday(request.getCsrq());
		contact.setNat(request.getGj());
		contact.setErk(request.getYgzj());
		contact.setCct(request.getCbzx());
		contact.setCmc(request.getCbzxmc());
		contact.setGwylx(request.getGwylx());
		contact.setYsdw(request.getYsdw());
		contact.setKhyhmc(request.getKhyhmc());
		contact.setZjjh(request.getZjjh());
		return contact;
	}

	/** The section with sex and birthday (when adding, among the add form's own children), null otherwise. */
	private RegularPassengerOrderInfoFragment orderInfoFragment() {
		for (Fragment form : getSupportFragmentManager().getFragments()) {
			for (Fragment fragment : form.getChildFragmentManager().getFragments()) {
				if (fragment instanceof RegularPassengerOrderInfoFragment) {
					return (RegularPassengerOrderInfoFragment) fragment;
				}
			}
		}
		return null;
	}

	/** The sex chosen, "男" or "女". */
	public String getSex() {
		RegularPassengerOrderInfoFragment fragment = orderInfoFragment();
		return fragment != null ? fragment.getSex() : "";
	}

	/** The birthday chosen, "yyyy-MM-dd". */
	public String getDate() {
		RegularPassengerOrderInfoFragment fragment = orderInfoFragment();
		return fragment != null ? fragment.getDate() : "";
	}

	/** Fills sex and birthday from an ID card number's sex digit and date (yyyyMMdd). */
	public void refreshSexAndDate(String sexNum, String dateNum) {
		RegularPassengerOrderInfoFragment fragment = orderInfoFragment();
		if (fragment != null) {
			fragment.refreshSexAndDate(sexNum, dateNum);
		}
	}
}

/*
 * Collects a bank card number for a payment request and forwards it to PayCardEditActivity. model
 * chooses the card rules: 1 uses type code "1007501" with 15–19 digits, and any other value uses
 * "1007503" with 15–21 digits. On submit, the number is validated and sent to queryBankOfCardNo.
 * The response's payment-way id goes into payRequest, and its bank data fills the shared history
 * record before goNest opens the next screen. history is also replaced by whatever the history or
 * bank list screen returns. model, payRequest, ddwj and history are saved and restored across
 * recreation.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.QueryBankOfCardNoResponse;
import cn.fenritor.android.pay.response.QuerySupportBankResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * The constructor with arguments carries the state, so onSaveInstanceState must persist it. A
 * system-recreated instance only gets the empty constructor.
 */
@SuppressLint("ValidFragment")
public class PayCardNumberFragment extends BaseFragment implements View.OnClickListener{
	private final int JUMP_HISTORY = 100;
	private RelativeLayout history_layout;
	private ClearEditText card;
	private TextView banklist_tv;
	private SubmitButton submit;
	private CustomDialog bankDialog;
	/**
	 * Every type code and length rule in this class branches on model == 1 versus anything else.
	 */
	int model;//是借记卡还是信用卡 1为借记卡
	PayRequest payRequest;
	private String ddwj;
	/**
	 * Cached supported-bank list. It is fetched lazily on the first bank-list click and reused
	 * afterwards.
	 */
	ArrayList<PayBankBean> banks;
	/**
	 * Starts null unless restored or returned from another screen. The submit path creates it
	 * before goNest needs it.
	 */
	BankHistory history;//选择的快捷历史
	
	public PayCardNumberFragment(){
	}
	
	public PayCardNumberFragment(int model,PayRequest payRequest,String ddwj){
		this.model = model;
		this.payRequest = payRequest;
		this.ddwj = ddwj;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("PayCardNumberFragment.model", model);
		outState.putSerializable("PayCardNumberFragment.payRequest", payRequest);
		outState.putString("PayCardNumberFragment.ddwj", ddwj);
		outState.putSerializable("PayCardNumberFragment.history", history);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		if(savedInstanceState!=null){
			// model falls back to the value the constructor set when the key is absent.
			model = savedInstanceState.getInt("PayCardNumberFragment.model", model);
			payRequest = (PayRequest) savedInstanceState.getSerializable("PayCardNumberFragment.payRequest");
			ddwj = savedInstanceState.getString("PayCardNumberFragment.ddwj");
			history = (BankHistory) savedInstanceState.getSerializable("PayCardNumberFragment.history");
		}
		bankDialog = new CustomDialog(getActivity());
		bankDialog.setTitle("支持银行");
		bankDialog.setType(1);
		View view = inflater.inflate(R.layout.pay_card_number_fragment, container,false);
		history_layout = view.findViewById(R.id.pay_card_number_fragment_history_layout);
		card = view.findViewById(R.id.pay_card_number_fragment_card);
		submit = view.findViewById(R.id.pay_card_number_fragment_submit);
		banklist_tv = view.findViewById(R.id.pay_card_number_fragment_banklist);
		history_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		banklist_tv.setOnClickListener(this);
		// checkInput strips spaces before counting. The caps of 23 and 26 characters therefore
		// leave 4 and 5 characters beyond the 19- and 21-digit maxima.
		if(1==model){
			card.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
			card.addTextChangedListener(new FormatTextWatcher(card,4, 9, 14, 19));
		}else{
			card.setFilters(new InputFilter[] { new InputFilter.LengthFilter(26) });
			card.addTextChangedListener(new FormatTextWatcher(card,4, 9, 14, 19, 24));
		}
		
		return view;
	}
	
	/**
	 * A blank field fails first, and only then is the space-free length checked. For example,
	 * "6222 0000 1111 2222" gives 16 digits and passes under either model. isToast only controls
	 * whether the user sees why the check failed.
	 */
	private boolean checkInput(boolean isToast){
		if(StringUtils.isBlank(card.getText().toString())){
			if(isToast)ToastUtils.Toast_default("请输入银行卡号");
			return false;
		}else{
			String cardNumber = card.getText().toString().replace(" ", "");
			if(1==model){
				if(cardNumber.length()<15||cardNumber.length()>19){
					if(isToast)ToastUtils.Toast_default("卡号长度为15-19位");
					return false;
				}
			}else{
				if(cardNumber.length()<15||cardNumber.length()>21){
					if(isToast)ToastUtils.Toast_default("卡号长度为15-21位");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_card_number_fragment_history_layout:
				Intent intent_his = new Intent(getActivity(), BankListActivity.class);
				// The history list is filtered by the same type code that model selects elsewhere,
				// so the screen only offers records of the current card type.
				ArrayList<BankHistory> historys = (ArrayList<BankHistory>) VeDbUtils.searchBankByType(1==model?"1007501":"1007503");
				intent_his.putExtra("type", 2);
				intent_his.putExtra("BANKS", historys);
				intent_his.putExtra("CHOOLSED", history);
				startActivityForResult(intent_his, JUMP_HISTORY);
				break;
			case R.id.pay_card_number_fragment_submit:
				if(checkInput(true))
					PayLogic.queryBankOfCardNo(getActivity(), card.getTextTrim(), payRequest.getJylsh(), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							QueryBankOfCardNoResponse response = PraseUtils.parseJson(json, QueryBankOfCardNoResponse.class);
							if(response.isSuccess()){
								ArrayList<PayWay> payWays = payRequest.getZffslist();
								// When the request has no payment ways, a single PayWay is
								// created. Otherwise only the last entry's zffsid is overwritten,
								// and earlier entries and zfje are left unchanged.
								if(payWays==null||payWays.isEmpty()){
									PayWay payWay = new PayWay();
									payWay.setZffsid(response.getZffsid());
									ArrayList<PayWay> zffslist = new ArrayList<PayWay>();
									zffslist.add(payWay);
									payRequest.setZffslist(zffslist);
								}else{
									payWays.get(payWays.size()-1).setZffsid(response.getZffsid());
								}
								// Without a chosen history, a new record is seeded with the cached
								// contact's name, phone and ID data when that contact exists. The
								// bank fields below are then set in every success case.
								if(history==null){
									history = new BankHistory();
									Contact vipContact = CacheData.getVipContact(0);
									if(vipContact!=null){
										history.setCkrxm(vipContact.getName());
										history.setCkrsj(vipContact.getPhone());
										ZJDX zjdx = OrderLogic.getShowZjdx(vipContact.getZjjh());
										if(zjdx!=null){
											history.setCkrzjhm(zjdx.getZjhm());
											history.setCkrzjlx(OrderLogic.getCardNameByCode(zjdx.getZjlx()));
										}
									}
								}
								history.setKlx(1==model?"1007501":"1007503");
								history.setYhkid(response.getYhbm());
								history.setYhkmc(response.getYhmc());
								// goNest runs checkInput again, so text edited while the request
								// was pending is revalidated before navigation.
								goNest(true);
							}else{
								ToastUtils.Toast_default(response.getRtp());
							}
							// The callback's return value is null on every path.
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
						}
					});
				break;
			case R.id.pay_card_number_fragment_banklist:
				// An empty or missing cache triggers a fetch. If the fetched list is also empty,
				// nothing opens and the next click fetches again.
				if(banks==null||banks.isEmpty()){
					getBanks();
				}else{
					jumpToCanBanks();
				}
				break;
		}
	}
	
	private void jumpToCanBanks(){
		Intent intent_banks = new Intent(getActivity(), BankListActivity.class);
		intent_banks.putExtra("type", 1);
		intent_banks.putExtra("BANKS", banks);
		// This reuses JUMP_HISTORY, so onActivityResult handles the bank list exactly like the
		// history screen by reading the "CHOOLSED" extra.
		startActivityForResult(intent_banks, JUMP_HISTORY);
	}
	
	private void getBanks(){
		PayLogic.getPayBanks(getActivity(), 1==model?"1007501":"1007503", ddwj, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				QuerySupportBankResponse response = PraseUtils.parseJson(json, QuerySupportBankResponse.class);
				if(response.isSuccess()){
					if(1==model){
						banks = response.getJjkjh();
					}else{
						banks = response.getXykjh();
					}
					if(banks!=null&&!banks.isEmpty()){
						jumpToCanBanks();
					}
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
			}
		});
	}
	
	private void goNest(boolean isToast){
		if(checkInput(isToast)){
			payRequest.setKh(card.getTextTrim());
			// history.chageTo() supplies the card category stored in payRequest via setLb. The
			// number itself comes from the field, not from history.
			PayBankBean chooseBank = history.chageTo();
			payRequest.setLb(chooseBank.getYhklx());
			history.setYhkh(card.getTextTrim());
			Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
			intent.putExtra("MODEL", model);
			intent.putExtra("PayRequest", payRequest);
			intent.putExtra("BankHistory", history);
			startActivity(intent);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data, for example after backing out, leaves history and the card field
		// untouched. A result with data replaces history and writes its card number into the
		// field.
		if(data!=null){
			if(JUMP_HISTORY==requestCode){
				history = (BankHistory) data.getSerializableExtra("CHOOLSED");
				SetViewUtils.setView(card, history.getYhkh());
			}
		}
	}
	
	/**
	 * Builds a bank list in which only the row at position index shows the check image. An index
	 * outside the list therefore marks no row.
	 */
	public ListView returnListView(ArrayList<PayBankBean> datas,final int index,AdapterView.OnItemClickListener onItemClickListener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(R.drawable.click_gran_bg);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		ArrayAdapter<PayBankBean> adapter = new ArrayAdapter<PayBankBean>(getContext(),R.layout.dialog_list_item,datas){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView==null)
					convertView = View.inflate(getActivity(), R.layout.dialog_list_item, null);
				// Recycled rows keep their previous visibility, so each branch sets the check
				// image and the logo state explicitly.
				if(position==index){
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
				}else{
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
				}
				PayBankBean item = getItem(position);
				if(item!=null){
					SetViewUtils.setView((TextView)convertView.findViewById(R.id.dialog_list_item_title), item.getYhmc());
					SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_img), true);
					// The logo is hidden when the bank has no picture. Otherwise xUtils loads the
					// picture into the view.
					if(StringUtils.isNotBlank(item.getPic())){
						x.image().bind((ImageView)convertView.findViewById(R.id.dialog_list_item_img), item.getPic());
					}else{
						SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_img), false);
					}
				}
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		if(onItemClickListener!=null){
			listView.setOnItemClickListener(onItemClickListener);
		}
		return listView;
	}
}

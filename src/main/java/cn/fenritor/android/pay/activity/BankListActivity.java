/*
 * Shows a list of banks in one of three modes chosen by the intent's int extra "type", taking the
 * items from the serializable extra "BANKS". Modes 1 and 2 show a flat ListView of PayBankBean or
 * BankHistory items. Mode 3 groups PayBankBean items by the first character of their pinyin name
 * into a pinned-header list with a letter side bar and a search box. For mode 3, initWidget calls
 * formatData, which builds contactAdapter and then calls initslidBar to map each letter to its
 * row. The text watcher filters the shared banks field into searchAdapter.
 */
package cn.fenritor.android.pay.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.BankGroupListAdapter;
import cn.fenritor.android.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.android.commonly.adapter.BankListAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**银行列表页面
 */
@ContentView(R.layout.bank_list_layout)
public class BankListActivity extends BaseActivity {
	@ViewInject(R.id.bank_list_topview)
	private TopView topview;
	@ViewInject(R.id.bank_list_listview)
	private PinnedHeaderListView listview;
	@ViewInject(R.id.bank_list_search_edit)
	private ClearEditText bank_list_search_edit;
	@ViewInject(R.id.bank_list_search_lstview)
	private ListView search_lstview;
	@ViewInject(R.id.bank_list_lv_real)
	private LinearLayout indexes_layout;
	@ViewInject(R.id.bank_list_sidrbar)
	private ContactListSlidBar slidBar;

	@ViewInject(R.id.bank_list_index)
	private TextView index_tv;

	private BankGroupListAdapter contactAdapter;
	private BankListAdapter searchAdapter;
	/**
	 * Set from the intent in modes 1 and 3. In mode 3 the search watcher filters this same list,
	 * after formatData has overwritten each item's ywmc with its pinyin.
	 */
	ArrayList<PayBankBean> banks;
	/**
	 * Holds one entry per row of the pinned list: a section letter for each header, followed by an
	 * empty string for each item in that section. Because of this layout, indexOf on a letter
	 * gives the position of that letter's header.
	 */
	private ArrayList<String> stringposit;
	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		// A missing extra falls back to mode 1; any value other than 1, 2 or 3 configures nothing,
		// so the views stay as the layout defines them.
		int type = getIntent().getIntExtra("type", 1);
		String topValue = getIntent().getStringExtra("TOP_VALUE");
		if (1 == type) {
			topview.setTitle("支持银行");
			banks = (ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
			SetViewUtils.setVisible(search_lstview, true);
			SetViewUtils.setVisible(listview, false);
			SetViewUtils.setVisible(bank_list_search_edit, false);
			SetViewUtils.setVisible(indexes_layout, false);
			BankListAdapter adapter = new BankListAdapter(BankListActivity.this, banks,type);
			search_lstview.setAdapter(adapter);
		}
		else if (2 == type) {
			// The title falls back to a fixed string when TOP_VALUE is null or blank.
			topview.setTitle(StringUtils.isNotBlank(topValue) ? topValue : "历史选择");
			SetViewUtils.setVisible(search_lstview, true);
			SetViewUtils.setVisible(listview, false);
			SetViewUtils.setVisible(bank_list_search_edit, false);
			SetViewUtils.setVisible(indexes_layout, false);
			//历史银行
			ArrayList<BankHistory> banks = (ArrayList<BankHistory>) getIntent().getSerializableExtra("BANKS");
			BankHistory choosed = (BankHistory) getIntent().getSerializableExtra("CHOOLSED");
			// The adapter receives the chosen entry's getCkrzjhm value, or an empty string when no
			// CHOOLSED extra was sent.
			BankHistoryAdapter adapter = new BankHistoryAdapter(BankListActivity.this,
					banks, choosed!=null?choosed.getCkrzjhm():"");
			search_lstview.setAdapter(adapter);
		}else if (3 == type) {
			topview.setTitle(StringUtils.isNotBlank(topValue) ? topValue : "支持银行");
			//支持银行
			banks = (ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
			PayBankBean choosed = (PayBankBean) getIntent().getSerializableExtra("CHOOLSED");
			// formatData must run before setAdapter because it is what creates contactAdapter. If
			// no bank yields a non-blank pinyin, contactAdapter is never assigned.
			formatData(banks,choosed);
			listview.setAdapter(contactAdapter);
			SetViewUtils.setVisible(indexes_layout, true);
			SetViewUtils.setVisible(bank_list_search_edit, true);
			// Starts with an empty list; afterTextChanged replaces its contents with the matches
			// for each query.
			searchAdapter = new BankListAdapter(BankListActivity.this,
					new ArrayList<PayBankBean>(),type);
			search_lstview.setAdapter(searchAdapter);
			bank_list_search_edit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Filtering starts only at two characters. With zero or one character, the
					// results list is hidden and the grouped list with its index is shown again.
					if (s.length() > 1) {
						SetViewUtils.setVisible(search_lstview, true);
						SetViewUtils.setVisible(indexes_layout, false);
						ArrayList<PayBankBean> screendata = new ArrayList<PayBankBean>();
						for (int i = 0; i < banks.size(); i++) {
							PayBankBean contact = banks.get(i);
							// Plain case-sensitive substring match against either the bank name or
							// the pinyin that formatData stored in ywmc.
							if (contact.getYhmc().contains(s.toString()) ||contact.getYwmc().contains(s.toString())) {
								screendata.add(contact);
							}
						}

						searchAdapter.updateData(screendata);
					} else {
						SetViewUtils.setVisible(search_lstview, false);
						SetViewUtils.setVisible(indexes_layout, true);
					}
				}
			});
		}
	}
	/**
	 * 格式化A~Z联系人数据
	 * @param choosed 
	 */
	private void formatData(ArrayList<PayBankBean> banks, PayBankBean choosed) {
		// Groups banks under the first character of their pinyin name, sorts the group keys, and
		// wraps each group in a ContactGroupData for the pinned-header adapter.
		ArrayList<ContactGroupData> datas = new ArrayList<>();
		if (datas != null) {
			HashMap<String, ArrayList<PayBankBean>> bankDatas = new HashMap<String, ArrayList<PayBankBean>>();
			for (PayBankBean item : banks) {
				if (item != null) {
					// Items whose pinyin is blank are left out of every group. Every other item
					// has its ywmc overwritten with the pinyin, which the search filter later
					// matches against.
					String ywxm = PinYinUtil.getPinYin(item.getYhmc());
					if (StringUtils.isNotBlank(ywxm)) {
						item.setYwmc(ywxm);
						// The key is a single character; for example, a pinyin starting with "J"
						// puts the bank in group "J".
						String key = String.valueOf(ywxm.charAt(0));

						ArrayList<PayBankBean> list = bankDatas.get(key);
						if (list == null) {
							list = new ArrayList<PayBankBean>();
							bankDatas.put(key, list);
						}
						list.add(item);
					}
				}
			}
			if (bankDatas != null && !bankDatas.isEmpty()) {
				// The HashMap keys are copied into an array so they can be sorted, since HashMap
				// iteration order is unspecified. Sorting gives the A~Z order used both for the
				// groups and for the side bar.
				String[] keys = new String[bankDatas.keySet().size()];
				Iterator<String> iter = bankDatas.keySet().iterator();
				int count = 0;
				while (iter.hasNext()) {
					keys[count++] = iter.next();
				}
				Arrays.sort(keys);
				for (String item : keys) {
					if (StringUtils.isNotBlank(item)) {
						ContactGroupData groupItem = new ContactGroupData(item,
								bankDatas.get(item));

						datas.add(groupItem);
					}
				}
				contactAdapter = new BankGroupListAdapter(BankListActivity.this,
						datas, choosed!=null?choosed.getYhmc():"");
				// Must follow the adapter's creation just above, because initslidBar asks
				// contactAdapter for each section's item count.
				initslidBar(keys, datas);
			}
		}

	}
	/**A~Z遍数数据
	 * @param indexs
	 * @param contentGroupDatas
	 */
	private void initslidBar(String[] indexs,
			ArrayList<ContactGroupData> contentGroupDatas) {

		if (indexs != null && contentGroupDatas != null) {

			slidBar.refreshSlidBarData(indexs);
			slidBar.setTextView(index_tv);
			// Rebuilt on every call. For example, if the adapter reports 2 items for section A and
			// 1 for B, this becomes ["A","","","B",""], so touching B selects row 3, which is B's
			// header.
			stringposit = new ArrayList<String>();
			for (int i = 0; i < contentGroupDatas.size(); i++) {
				ContactGroupData groupData = contentGroupDatas.get(i);
				String letter = groupData.getLetter();
				stringposit.add(letter);

				int countForSection = contactAdapter.getCountForSection(i);
				for (int j = 0; j < countForSection; j++) {

					String key = "";
					stringposit.add(key);

				}
			}
			slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					// indexOf returns the first occurrence of the letter, which is always that
					// section's header row and never an item row.
					int i = stringposit.indexOf(s);
					listview.setSelection(i);
				}
			});
		}
	}
}

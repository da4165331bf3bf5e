/*
 * Lists the service provider's receiving addresses and returns the one the user checked. The list
 * comes from the shared VisaCache when that list is non-empty, otherwise from whatever setGysdzjh
 * stored earlier. A null or empty list shows the no-data message instead of filling the ListView.
 * The confirm button in the top view sends the checked entry back with result code 100.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.adapter.VisaSelectAddressAdapter;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_selectaddress_layout)
public class VisaSelectAddressActivity extends BaseActivity {

	@ViewInject(R.id.visa_selectaddress_topview)
	TopView topView;
	@ViewInject(R.id.visa_selectaddress_listview)
	ListView listView;
	@ViewInject(R.id.visa_selectaddress_errorlayout)
	ContentErrorLayout contentErrorLayout;
	List<VisaGysAddressinfos> gysdzjh;
	VisaSelectAddressAdapter addressAdapter;

	@Override
	public void initWidget() {
		initTopView();
		contentErrorLayout.init(listView, 1);
		if (VisaCache.getInstance().gysdzjh != null && !VisaCache.getInstance().gysdzjh.isEmpty()) {
			gysdzjh = VisaCache.getInstance().gysdzjh;
		}
		contentErrorLayout.setSuccessViewShow();
		if (gysdzjh == null || gysdzjh.isEmpty()) {
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
		} else {
			addressAdapter = new VisaSelectAddressAdapter(this, gysdzjh);
			listView.setAdapter(addressAdapter);
		}
	}

	private void initTopView() {
		topView.setTitle("服务商收件地址");
		topView.setRighttext("确认");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent();
				// index counts the checked entries. When several are checked, each putExtra
				// overwrites "item", so the last checked one in list order is returned.
				int index = 0;
				if (gysdzjh != null) {
					for (int i = 0; i < gysdzjh.size(); i++) {
						VisaGysAddressinfos gysAddressinfos = gysdzjh.get(i);
						if (gysAddressinfos.isCheck()) {
							index++;
							intent.putExtra("item", gysAddressinfos);
						}
					}
				}
				// With nothing checked, a toast asks for a choice and the screen stays open.
				if (index == 0) {
					ToastUtils.Toast_default("请先选择地址");
				} else {
					setResult(100, intent);
					finish();
				}
			}
		});
	}

	/**
	 * Has an effect on the shown list only if called before initWidget, and only when the cache
	 * list is null or empty.
	 */
	public void setGysdzjh(List<VisaGysAddressinfos> gysdzjh) {
		this.gysdzjh = gysdzjh;
	}

}

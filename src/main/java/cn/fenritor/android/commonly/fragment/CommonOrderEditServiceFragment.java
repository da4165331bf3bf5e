/*
 * Shows the service fee line on the order edit page. refreshServices() takes the value from the
 * shared price list that HotelOrderEditLogic builds, while refreshServices(String) writes text the
 * caller supplies. Both need onCreateView to have run so that service_num is bound.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订单编辑服务项
 */
public class CommonOrderEditServiceFragment extends BaseFragment {
	private TextView service_num;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_edit_service_fragment, container, false);
		service_num = (TextView) view.findViewById(R.id.hotel_order_edit_arrivetime_service_num);
		return view;
	}

	/**刷新服务费
	 *
	 */
	public void refreshServices() {
		// Only the first non-null entry named 服务费 is used; its text is "¥" plus the formatted
		// total, followed by the explanation in parentheses when that is not blank. If no entry
		// matches, or the list is null or empty, the view keeps its previous text.
		List<PriceInfo> priceinfoslist = HotelOrderEditLogic.getOrderEditBootomPriceData();
		if (priceinfoslist != null && !priceinfoslist.isEmpty()) {
			for (int i = 0; i < priceinfoslist.size(); i++) {
				PriceInfo priceInfo = priceinfoslist.get(i);
				if(priceInfo!=null){
					if ("服务费".equals(priceInfo.getName())){
						StringBuilder price = new StringBuilder();
						price.append("¥");
						price.append(FormatUtils.formatPrice(priceInfo.getTotoalPrice()));
						if(StringUtils.isNotBlank(priceInfo.getExplain())){
							price.append("("+priceInfo.getExplain()+")");
						}
						SetViewUtils.setView(service_num,price.toString());
						break;
					}
				}
			}

		}
	}
	/**刷新服务费
	 *
	 */
	public void refreshServices(String serviceCharge) {
		SetViewUtils.setView(service_num,serviceCharge);
	}
}

/*
 * Shows the route name and the refund rule of the trip detail held in TravelCache.response. The
 * views are injected, then filled from that cached response, and tapping the rule image opens a
 * dialog with the full rule text. If the cache has no response, every view keeps its layout
 * default.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FlightOrderEditServicesPromotDialog;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProductLineNameFragment extends BaseFragment {
    GetTripProductDetailResponse response;
    @ViewInject(R.id.product_line_name_tv)
	TextView lineName_tv;
    @ViewInject(R.id.refund_rule_lly)
	RelativeLayout refund_rule_lly;
    @ViewInject(R.id.refund_rule_show_img)
	ImageView rule_show_img;
    @ViewInject(R.id.refund_rule_content_tv)
	TextView rule_content_tv;
    FlightOrderEditServicesPromotDialog dialog;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.product_line_name_fragment,container, false);
		// Injection must come before initView, or the annotated views would still be null when
		// they are written.
		x.view().inject(this, view);
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Set in onViewCreated, which runs after onCreateView has already called initView, so
		// response is loaded by the time a tap arrives.
		rule_show_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (response == null) {
						return;
					}
					dialog = new FlightOrderEditServicesPromotDialog(getActivity());
					// Reads response when tapped; if the cache held no response, initView skipped
					// all setup and the tap does nothing.
					dialog.showDialog("取消规则", response.getTtgz());
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView() {
		// Read once per view creation, so a later change to the cache is not shown until the view
		// is rebuilt.
		response = TravelCache.getInstance().response;
		if (response != null) {
			
			SetViewUtils.setView(lineName_tv,TravelLogic.formatRouteName(response.getXlmc()));
			// The rule row is shown only when the rule text is non-blank, and hidden otherwise.
			if(StringUtils.isNotBlank(response.getTtgz())){
				SetViewUtils.setVisible(refund_rule_lly, true);
				SetViewUtils.setView(rule_content_tv,response.getTtgz());
			}else{
				SetViewUtils.setVisible(refund_rule_lly, false);
			}
		}

	}
}

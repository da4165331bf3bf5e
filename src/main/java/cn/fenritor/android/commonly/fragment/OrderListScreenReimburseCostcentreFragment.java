/*
 * Shows a cost-centre filter as a single text view. Tapping it opens
 * TravelCostProjectCenterActivity with MODEL 1 and the last chosen CostMx, and a result under
 * request code 100 updates the label and the cbzx/cbmc pair. The host reads the pair through
 * getCbzx and getCbmc, or pushes values in through setCbmc and setCbzx. Views are bound by xUtils
 * injection in onCreateView, so centre_content_tv is assigned only from then on.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderListScreenReimburseCostcentreFragment extends BaseFragment{
	
	String cbmc;
	String cbzx;
	@ViewInject(R.id.orderlistscreen_reimbursecentre_content_tv)
	TextView centre_content_tv;
	private CostMx costMx;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.orderlistscreen_reimburse_costcentre_fragment, container, false);
		x.view().inject(OrderListScreenReimburseCostcentreFragment.this, view);
        return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A blank cbmc shows the "不限" placeholder; a non-blank value is not written to the label
		// at this point.
		if(StringUtils.isBlank(cbmc)){
			SetViewUtils.setView(centre_content_tv, "不限");
		}
		centre_content_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),TravelCostProjectCenterActivity.class);
				intent.putExtra("MODEL", 1);
				// Passes the last CostMx picked, which is null until a result has arrived.
				intent.putExtra("costMx", costMx);
				startActivityForResult(intent, 100);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data Intent leaves the current selection untouched; only request code 100, the
		// one used for the picker, is handled.
		if(data != null && 100 == requestCode){
			// If the extra is missing, costMx becomes null while the label, cbzx and cbmc keep
			// their earlier values.
			costMx = (CostMx) data.getSerializableExtra("CostMx");
			if(costMx != null){
				SetViewUtils.setView(centre_content_tv, costMx.getMc());
				// The id and the name are taken from the same CostMx, so getCbzx and getCbmc
				// describe one selection after a pick.
				cbzx = costMx.getId();
				cbmc = costMx.getMc();
			}
		}
	}
	
	public void setCbmc(String cbmc) {
		this.cbmc = cbmc;
		// Blank input, null included, shows the "不限" placeholder instead of an empty label.
		if (StringUtils.isBlank(cbmc)) {
			SetViewUtils.setView(centre_content_tv, "不限");
		}else {
			SetViewUtils.setView(centre_content_tv, cbmc);
		}
	}

	public String getCbmc() {
		return cbmc;
	}
	
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzx() {
		// Never returns null; an unset id comes back as the empty string.
		return cbzx!=null? cbzx:"";
	}
	
}

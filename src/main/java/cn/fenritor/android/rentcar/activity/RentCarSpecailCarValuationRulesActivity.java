/*
 * Shows the special-car valuation rules layout; initWidget creates a TableRow with a weight sum of
 * 3 and a TextView in code.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.TableRow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.specail_car_valuation_rules_layout)
public class RentCarSpecailCarValuationRulesActivity extends BaseActivity {

	@Override
	public void initWidget() {
		TableRow row =new TableRow(this);
		row.setWeightSum(3);
		TextView text =new TextView(this);
	}

}

/*
 * Inflates a layout holding a list, binds the list field through xUtils view injection, and, once
 * the view exists, reads the "TYPE" argument into type before calling doGetApproveInfosRequest.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailApproveInfoFragment extends BaseFragment {
	@ViewInject(R.id.orderdetailapproveinfofragment_lv)
	ListView fragment_lv;
	private String type;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View fragment_layout = inflater.inflate(R.layout.orderdetailapproveinfofragment_layout, container, false);
		// Fills the @ViewInject fields from the inflated view; they stay null until this line
		// runs.
		x.view().inject(this, fragment_layout);
		return fragment_layout;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		if(arguments!=null){
			// Bundle.get returns Object, so the value stored under "TYPE" must be a String or
			// null, or the cast throws ClassCastException.
			type = (String) arguments.get("TYPE");
		}
		// Called after type is read, so the request method sees the argument value, or null when
		// there are no arguments.
		doGetApproveInfosRequest();
		super.onViewCreated(view, savedInstanceState);
	}

	private void doGetApproveInfosRequest() {
	}

}

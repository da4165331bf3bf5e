/*
 * Fills three labels of the booking-success screen from an order detail response: the route name,
 * the travel date and the traveller counts. The views are injected in onCreateView, so the host
 * must call refreshView only after that.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelBookSuccessProductInfoFragment extends BaseFragment {
	@ViewInject(R.id.travel_book_success_product_route_name_tv)
	TextView route_name_tv;
	@ViewInject(R.id.travel_book_success_product_travel_date_tv)
	TextView date_tv;
	@ViewInject(R.id.travel_book_success_product_travel_number_tv)
	TextView number_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_book_success_product_info_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	public void refreshView(TravelGetTripOrdersDetailResponse response){
		 SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));
		 SetViewUtils.setView(date_tv,response.getCyrq());
         StringBuffer sb=new StringBuffer();
         // Without a traveller type list, the text falls back to the adult and child counts, for
         // example "2成人   1儿童".
         if(response.getLkjgjh()==null||response.getLkjgjh().isEmpty()){
        	 SetViewUtils.setView(number_tv,response.getCrrs()+"成人"+"   "+ response.getEtrs()+"儿童");
         }else{
          // Each entry adds its count and its type name, separated by three spaces with none after
          // the last one; entries (2, 成人) and (1, 儿童) give "2成人   1儿童".
          for(int i=0;i<response.getLkjgjh().size();i++){
        	 TravelVisitorType tvt=response.getLkjgjh().get(i);
        	 sb.append(tvt.getLkrs()).append(tvt.getLxmc());
        	 if(i!=response.getLkjgjh().size()-1){
        		 sb.append("   ");
        	 }
          }
          SetViewUtils.setView(number_tv,sb.toString());
         }
	}
}

/*
 * A filter panel of airport service types that preselects entries from the product-type value of a
 * request object carried in the host activity's intent, and shows the chosen types as text. On
 * view creation it builds a fixed list of types, hands it to the adapter, marks the entries
 * matched by the request's getCplx value, then fills the summary text view. A tap on the header
 * row toggles the list's visibility and arrow icon. The adapter and request are public or exposed
 * by a getter, so other code can read the current choices and call refreshProductTypeDataShow
 * again.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceListServiceTypeAdapter;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceScreenFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_screen_fragment_product_type)
    TextView product_type;
    @ViewInject(R.id.airport_service_screen_fragment_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.airport_service_screen_fragment_name_layout)
    RelativeLayout name_layout;
    @ViewInject(R.id.airport_service_screen_fragment_arrow_right)
    ImageView arrow_right;
    /**
     * Starts true because the list is visible after inflation, so the first header tap hides it.
     */
    boolean isShown = true;
    ArrayList<ServiceType> list;
    public AirportServiceListServiceTypeAdapter adapter;
    GetAirSerProductRequest request;
    public GetAirSerProductRequest getRequest() {
        return request;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_screen_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before refreshView runs, because refreshView passes the marked
        // list to it.
        adapter = new AirportServiceListServiceTypeAdapter(getActivity());
        listView.setAdapter(adapter);
        addServiceTypeDatas();
        // refreshView dereferences this request right away, so the intent must carry this extra.
        request = (GetAirSerProductRequest) getActivity().getIntent().getSerializableExtra("GetAirSerProductRequest");
        refreshView();
        // Runs after refreshView so the summary reflects the choices just marked.
        refreshProductTypeDataShow();
        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and shows arrow_down while hidden and arrow_top while shown; the
                // list's visibility is then set from the new flag.
                if(isShown){
                    isShown = false;
                    arrow_right.setImageResource(R.mipmap.arrow_down);
                }else{
                    isShown = true;
                    arrow_right.setImageResource(R.mipmap.arrow_top);
                }
                SetViewUtils.setVisible(listView,isShown);
            }
        });
    }

    public void setViewIsShow(boolean isShow){
        // Animates the list to visible or gone without touching isShown or the arrow icon.
        AnimatorUtils.animateForVisableOrGone(listView,isShow,null);
    }

    /**
     * Order matters: index 0 is the unrestricted entry with no lxid, and every later entry carries
     * an lxid that refreshView matches against the request.
     */
    private void addServiceTypeDatas() {
        list = new ArrayList<>();
        ServiceType unlimited = new ServiceType();
        unlimited.setResId(R.mipmap.member_flightservice);
        unlimited.setLxmc("不限");
        list.add(unlimited);
        ServiceType serviceType = new ServiceType();
        serviceType.setResId(R.mipmap.member_flightservice);
        serviceType.setLxmc("机场贵宾休息室");
        serviceType.setLxid("05000101");
        list.add(serviceType);
        ServiceType serviceType1 = new ServiceType();
        serviceType1.setResId(R.mipmap.member_flightservice);
        serviceType1.setLxmc("机场快速通道");
        serviceType1.setLxid("05000701");
        list.add(serviceType1);
        ServiceType serviceType2 = new ServiceType();
        serviceType2.setResId(R.mipmap.member_flightservice);
        serviceType2.setLxmc("代打登机牌");
        serviceType2.setLxid("05000201");
        list.add(serviceType2);
        ServiceType serviceType3 = new ServiceType();
        serviceType3.setResId(R.mipmap.member_flightservice);
        serviceType3.setLxmc("代办行李托运");
        serviceType3.setLxid("05000301");
        list.add(serviceType3);
        ServiceType serviceType4 = new ServiceType();
        serviceType4.setResId(R.mipmap.member_flightservice);
        serviceType4.setLxmc("安检前引领");
        serviceType4.setLxid("05000601");
        list.add(serviceType4);
        ServiceType serviceType5 = new ServiceType();
        serviceType5.setResId(R.mipmap.member_flightservice);
        serviceType5.setLxmc("亲情快递");
        serviceType5.setLxid("05000501");
        list.add(serviceType5);
    }

    private void refreshView() {
        // A blank getCplx (null, empty or whitespace) marks only the unrestricted entry; otherwise
        // typed entries are matched by substring and the unrestricted one stays unmarked.
        String productType = request.getCplx();
        if (StringUtils.isBlank(productType)) {
            list.get(0).setChoose(true);
        }else {
            // Starts at 1 to skip the unrestricted entry, whose lxid was never set;
            // String.contains would throw on a null argument. Example: getCplx "05000101,05000701"
            // marks indexes 1 and 2, and a value matching no lxid leaves nothing marked.
            for (int i = 1; i < list.size(); i++) {
                ServiceType serviceType = list.get(i);
                if (productType.contains(serviceType.getLxid())) {
                    serviceType.setChoose(true);
                }
            }
        }
        adapter.refreshData(list);
    }

    public void refreshProductTypeDataShow() {
        // The text comes from the adapter's current choices, so the result follows any selection
        // the adapter has changed since refreshView.
        SetViewUtils.setView(product_type,adapter.getChooseServiceTypes(2));
    }
}

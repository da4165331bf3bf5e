/*
 * Lets the user view, replace and clear a saved home address and a saved company address. On view
 * creation it reads the stored common addresses from the local database, where type "1" means home
 * and "2" means company, and shows their names. Tapping an edit icon opens RentCarSearchActivity
 * for a result and passes the last location fetched by getLocation. A returned POI is tagged with
 * its type, saved and displayed. Tapping a delete label closes its swipe row, clears the field,
 * resets the label to a prompt and deletes the stored record of that type. Both SwipeView
 * listeners share unClosedSwipeView, so opening one row closes the other.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarEditCommonAddressFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.rent_car_edit_home_address_swipview)
    SwipeView home_address_swipview;
    @ViewInject(R.id.rent_car_edit_company_address_swipview)
    SwipeView company_address_swipview;
    @ViewInject(R.id.rent_car_edit_home_address_tv)
    TextView home_address_tv;
    @ViewInject(R.id.rent_car_edit_company_address_tv)
    TextView company_address_tv;
    @ViewInject(R.id.rent_car_home_address_edit_img)
    ImageView home_address_edit_img;
    @ViewInject(R.id.rent_car_company_address_edit_img)
    ImageView company_address_edit_img;
    @ViewInject(R.id.home_address_delete)
    TextView home_address_delete;
    @ViewInject(R.id.company_address_delete)
    TextView company_address_delete;
    /**
     * Rows that are open or being swiped, shared by both listeners. onOpen adds a row only if it
     * is absent, while onSwiping adds without that check, so one row can be listed more than once.
     */
    private ArrayList<SwipeView> unClosedSwipeView=new ArrayList<>();
    /**
     * Request codes that tell onActivityResult whether a search result belongs to home or company;
     * they only need to differ.
     */
    private static final int HOME_ADDRESS=0x73;
    private static final int COMPANY_ADDRESS=0x84;
    /**
     * First nearby place from getLocation. It stays null until that asynchronous request succeeds
     * with a non-empty list, so an edit tapped earlier puts null into the intent extras.
     */
    Dzdx location;
    /**
     * Null whenever no home address is set or after it is deleted; companyAddress below follows
     * the same rule.
     */
    HotelPoi homeAddress;
    HotelPoi companyAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_edit_common_address_fragment, container, false);
        x.view().inject(this, view);
        // Starts the asynchronous location lookup as soon as the view is inflated, so it can
        // finish before the user taps an edit icon.
        getLocation();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        home_address_edit_img.setOnClickListener(this);
        company_address_edit_img.setOnClickListener(this);
        home_address_delete.setOnClickListener(this);
        company_address_delete.setOnClickListener(this);
        // Runs after the views are injected in onCreateView, so the text views it fills are
        // already bound.
        getCommonAddressHistory();
        home_address_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
            @Override
            public void onOpen(SwipeView openedSwipeView) {
                // Closes every other open row so that at most one delete label is exposed at a
                // time.
                for (int i=0;i<unClosedSwipeView.size();i++){
                    if(unClosedSwipeView.get(i)!=openedSwipeView){
                        unClosedSwipeView.get(i).close();
                    }
                }
                if(!unClosedSwipeView.contains(openedSwipeView)) {
                    unClosedSwipeView.add(openedSwipeView);
                }
            }

            @Override
            public void onClose(SwipeView closedSwipeView) {
                unClosedSwipeView.remove(closedSwipeView);
            }

            @Override
            public void onSwiping(SwipeView swipingSwipeView) {
                unClosedSwipeView.add(swipingSwipeView);
            }
        });
        company_address_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
            @Override
            public void onOpen(SwipeView openedSwipeView) {
                for (int i=0;i<unClosedSwipeView.size();i++){
                    if(unClosedSwipeView.get(i)!=openedSwipeView){
                        unClosedSwipeView.get(i).close();
                    }
                }
                if(!unClosedSwipeView.contains(openedSwipeView)) {
                    unClosedSwipeView.add(openedSwipeView);
                }
            }

            @Override
            public void onClose(SwipeView closedSwipeView) {
                unClosedSwipeView.remove(closedSwipeView);
            }

            @Override
            public void onSwiping(SwipeView swipingSwipeView) {
                unClosedSwipeView.add(swipingSwipeView);
            }
        });
    }
    /**
     * 补充坐标值
     */
    private void getLocation() {
        // Requests nearby places with Ywlx "1". Only the first entry of Dzjh is kept, and a failed
        // or empty reply leaves location unchanged.
        GetNearPlaceRequest getNearPlaceRequest = new GetNearPlaceRequest();
        getNearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(getActivity(), getNearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {

            }
            @Override
            public void requestSuccess(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    GetNearPlaceResponse place = (GetNearPlaceResponse) response;
                    Dzdx dzdx = place.getDzjh() != null && !place.getDzjh().isEmpty() ? place.getDzjh().get(0) : null;
                    if (dzdx != null) {
                        location=dzdx;
                    }
                }
            }
            @Override
            public void requestFail() {
            }
        });
    }
    private void getCommonAddressHistory() {
        // Reads all stored addresses. If several records share a type, the later one in the list
        // wins, because the loop overwrites the field.
        ArrayList<RentCarCommonAddress> addressList = VeDbUtils.getCarCommonAddressHistory (null);
        if (addressList != null && !addressList.isEmpty()) {
            for(RentCarCommonAddress address:addressList){
                if("1".equals(address.getDzlx())){
                    homeAddress=address.changePoi();
                }else if("2".equals(address.getDzlx())){
                    companyAddress=address.changePoi();
                }
            }
        }
        // A label is refreshed only when an address was found; otherwise it keeps the text set in
        // the layout.
        if(homeAddress!=null){
            refreshHomeAddressData(homeAddress.getPnm());
        }
        if(companyAddress!=null){
            refreshCompanyAddressData(companyAddress.getPnm());
        }
    }

    @Override
    public void onClick(View v) {
        // One intent serves both edit icons. It carries the location under two keys, a fixed title
        // and isShowCommonAddress set to false.
        Intent intent = new Intent(getActivity(), RentCarSearchActivity.class);
        intent.putExtra("ZDDX", location);
        intent.putExtra("cfddx",location);
        intent.putExtra("TITLE_NAME", "编辑地址");
        intent.putExtra("isShowCommonAddress", false);
        switch(v.getId()){
            case R.id.rent_car_home_address_edit_img:
                startActivityForResult(intent,HOME_ADDRESS);
                break;
            // Deleting closes the row first, then clears the in-memory address, then shows the
            // prompt by passing a blank name, and finally removes the type "1" record.
            case R.id.home_address_delete:
                home_address_swipview.close();
                homeAddress=null;
                refreshHomeAddressData("");
                VeDbUtils.deleteRentCarCommonAddress("1");
                break;
            case R.id.rent_car_company_address_edit_img:
                startActivityForResult(intent,COMPANY_ADDRESS);
                break;
            case R.id.company_address_delete:
                company_address_swipview.close();
                companyAddress=null;
                refreshCompanyAddressData("");
                VeDbUtils.deleteRentCarCommonAddress("2");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only with result code 100 and a matching request code. If the POI
        // extra is missing, the field becomes null while the stored record and the label stay
        // unchanged.
        if (data != null){
            if(100==resultCode&&HOME_ADDRESS==requestCode){
                homeAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(homeAddress!=null) {
                    // The type tag is set before saving because getCommonAddressHistory uses it to
                    // decide which field a record fills.
                    RentCarCommonAddress address=homeAddress.changeToCommonAddress();
                    address.setDzlx("1");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(address);
                    refreshHomeAddressData(homeAddress.getPnm());
                }
            }else if(100==resultCode&&COMPANY_ADDRESS==requestCode){
                companyAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(companyAddress!=null) {
                    RentCarCommonAddress address=companyAddress.changeToCommonAddress();
                    address.setDzlx("2");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(address);
                    refreshCompanyAddressData(companyAddress.getPnm());
                }
            }
        }
    }
    /**
     * Null, empty or whitespace-only names fall back to the prompt text; the delete handlers pass
     * "" to reach this branch.
     */
    private void refreshHomeAddressData(String address_name) {
        if(StringUtils.isBlank(address_name)){
            SetViewUtils.setView(home_address_tv,"设置家的地址");
        }else {
            SetViewUtils.setView(home_address_tv,address_name);
        }
    }
    private void refreshCompanyAddressData(String address_name) {
        if(StringUtils.isBlank(address_name)){
            SetViewUtils.setView(company_address_tv,"设置公司的地址");
        }else {
            SetViewUtils.setView(company_address_tv,address_name);
        }
    }
}

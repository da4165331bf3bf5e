/*
 * Shows the user's saved home and company pickup addresses and returns one to the hosting search
 * or map screen. Saved addresses are loaded from the local database, where type "1" is home and
 * type "2" is company. Tapping a saved address hands it back with result code 100 and closes the
 * host. Tapping an unset one opens the search screen to choose it; the returned POI is then saved
 * under the matching type and its label is refreshed.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 选择常用地址Fragment，用于常用地址的选择，【家】 【公司】
 * */
public class RentCarSelectCommonAddressFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.rent_car_company_address_lly)
    LinearLayout company_address_lly;

    @ViewInject(R.id.rent_car_home_address_lly)
    LinearLayout home_address_lly;

    @ViewInject(R.id.rent_car_company_address_tv)
    TextView company_address_tv;//公司地址信息

    @ViewInject(R.id.rent_car_home_address_tv)
    TextView home_address_tv;//家地址信息

    /**
     * Taken from the "DZDX" argument and forwarded to the search screen as its starting location.
     */
    Dzdx location; //位置信息

    HotelPoi homeAddress;

    HotelPoi companyAddress;

    /**
     * Request codes for setting each address; `onActivityResult` uses them to decide which type a
     * returned POI is saved under.
     */
    private static final int HOME_ADDRESS = 115;//家 常用地址编辑跳转

    private static final int COMPANY_ADDRESS = 132;//公司 常用地址编辑跳转

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_select_common_address_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        home_address_lly.setOnClickListener(this);
        company_address_lly.setOnClickListener(this);
        if(getArguments()!=null)
            location = (Dzdx) getArguments().getSerializable("DZDX");
        getCommonAddressHistory();
    }
    /**
     * 获取常用地址历史
     */
    private void getCommonAddressHistory(){
        // Every stored entry is scanned, so when several share a type the last one in the list
        // wins; entries with other type values are ignored.
        ArrayList<RentCarCommonAddress> addresses = VeDbUtils.getCarCommonAddressHistory(null);
        if(addresses!=null&&!addresses.isEmpty()){
            for(RentCarCommonAddress item : addresses){
                if("1".equals(item.getDzlx())){
                    homeAddress = item.changePoi();
                }else if("2".equals(item.getDzlx())){
                    companyAddress = item.changePoi();
                }
            }
        }
        // An address with no saved entry keeps the label text from the layout, because its refresh
        // method is never called.
        if(homeAddress!=null)
            refreshHomeAddressData(homeAddress.getPnm());
        if(companyAddress!=null)
            refreshCompanyAddressData(companyAddress.getPnm());
    }

    @Override
    public void onClick(View v) {
        // The same Intent serves both rows; the location goes under two keys and the
        // common-address list is turned off for the search screen.
        Intent i = new Intent(getActivity(), RentCarSearchActivity.class);
        i.putExtra("ZDDX", location);
        i.putExtra("cfddx", location);
        i.putExtra("TITLE_NAME","编辑地址");
        i.putExtra("isShowCommonAddress",false);
        switch (v.getId()){
            case R.id.rent_car_home_address_lly://家 地址
                // An unset address opens the search screen; a saved one is returned at once
                // without editing.
                if(homeAddress == null){
                    startActivityForResult(i,HOME_ADDRESS);
                }else{
                    backToLast(homeAddress);
                }
                break;
            case R.id.rent_car_company_address_lly://公司 地址
                if(companyAddress == null){
                    startActivityForResult(i,COMPANY_ADDRESS);
                }else{
                    backToLast(companyAddress);
                }
                break;
        }
    }

    /**
     * 跳转到上层继续使用选择的数据
     */
    private void backToLast(HotelPoi item){
        Intent intent = new Intent();
        intent.putExtra("POI",item);
        // Result code 100 with the "POI" extra is what the hosting screens expect; in any other
        // host nothing is returned and the host stays open.
        if(getActivity() instanceof RentCarSearchActivity){
            ((RentCarSearchActivity) getActivity()).setResult(100,intent);
            ((RentCarSearchActivity) getActivity()).finish();
        }else if(getActivity() instanceof RentCarSpecialCarMapActivity){
            ((RentCarSpecialCarMapActivity) getActivity()).setResult(100,intent);
            ((RentCarSpecialCarMapActivity) getActivity()).finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            if(100 == resultCode&&HOME_ADDRESS == requestCode){//家 编辑保存处理
                // The field takes whatever is returned, so a missing POI clears it and the next
                // tap opens the search screen again.
                homeAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(homeAddress!=null) {
                    RentCarCommonAddress homeCommonAddress = homeAddress.changeToCommonAddress();
                    // The entity converted from the POI is tagged as home before saving so that
                    // `getCommonAddressHistory` can find it on the next load.
                    homeCommonAddress.setDzlx("1");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(homeCommonAddress);
                    refreshHomeAddressData(homeAddress.getPnm());
                }
            }else if(100 == resultCode&&COMPANY_ADDRESS==requestCode){//公司 编辑保存处理
                companyAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(companyAddress!=null) {
                    RentCarCommonAddress companyCommonAddress = companyAddress.changeToCommonAddress();
                    companyCommonAddress.setDzlx("2");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(companyCommonAddress);
                    refreshCompanyAddressData(companyAddress.getPnm());
                }
            }
          // The host reloads its own history whenever data came back, even if the result code was
          // not 100 or nothing was saved.
          if(getActivity() instanceof RentCarSpecialCarMapActivity){
              ((RentCarSpecialCarMapActivity)getActivity()).getCarHistory();
            }else if(getActivity() instanceof RentCarSearchActivity){
                ((RentCarSearchActivity)getActivity()).getCarHistory();
            }
        }
    }

    private void refreshHomeAddressData(String dbm) {
        // Blank means null, empty or whitespace only; in that case a prompt to set the home
        // address replaces the name.
        if(StringUtils.isBlank(dbm)){
            SetViewUtils.setView(home_address_tv,"设置家的地址");
        }else{
            SetViewUtils.setView(home_address_tv,dbm);
        }
    }

    private void refreshCompanyAddressData(String dbm) {
        // The company label follows the same rule, showing a prompt to set it when the name is
        // blank.
        if(StringUtils.isBlank(dbm)){
            SetViewUtils.setView(company_address_tv,"设置公司的地址");
        }else{
            SetViewUtils.setView(company_address_tv,dbm);
        }
    }
}

/*
 * Shows a three-wheel picker for province, city and district, with each list loaded from the local
 * database. Each lower list is queried by matching its "father" column to the ID chosen one level
 * up. The constructor binds the views, loads the lists and positions the wheels on the supplied
 * starting address, falling back to the first entry at each level. Scrolling the province or city
 * wheel reloads the levels below and resets them to their first entry. Submitting reads the wheel
 * positions, or the starting positions when flag is nonzero, builds a display string with
 * address() and hands it all to the listener.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.wheel.adapter.AreaChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.CityChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.ProvinceChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.db.sqlite.WhereBuilder;

public class CityPickerView extends BasePickerView implements View.OnClickListener{
	
	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";
	
	/**
	 * Receives the chosen province, city, district and display string; the submit button does
	 * nothing while this is null.
	 */
	private OnCityChoosedDoSubmitListener dosubmitlistener;
	/**
	 * Positions found for the supplied starting address in initCityData; submitAddressInfo reads
	 * these instead of the wheels when flag is nonzero.
	 */
	private int initcurrentprovinceindex=0;
	private int initcurrentcityindex=0;
	private int initcurrentareaindex=0;
	
	
	private ArrayList<AddressProvinceInfo> provincelist;
	private ArrayList<AddressCityInfo> citylist;
	private ArrayList<AddressAreaInfo> arealist;
	private ProvinceChooseWheelAdapter provincewheeladapter;
	private CityChooseWheelAdapter citywheeladapter;
	private AreaChooseWheelAdapter areawheeladapter;
	
	private WheelView provincewheelview;
	private WheelView citywheelview;
	private WheelView areawheelview;
	
	private TextView tvTitle;
	
	private View btnSubmit, btnCancel;
	
	/**
	 * Becomes true only when province, city and district were all matched, or the district was
	 * accepted because the city has no districts. It is passed to the listener on submit.
	 */
	private boolean isfinddefaultaddress=false;
	private String chooseAddress;
	
	/**
	 * Current names and IDs, written by initCityData, both wheel listeners and submitAddressInfo,
	 * and read by address().
	 */
	private String province;
	private String provinceID;
	
	private String city;
	private String cityID;
	
	private String area;
	private String areaID;
	/**
	 * Zero makes submit report what the wheels show; any other value makes it report the starting
	 * positions.
	 */
	private final int flag;
	/**
	 * Marker put in area when a city has no districts; address() checks it to leave the district
	 * out.
	 */
	private static final String NoArea="该市没有下级区";
	
	/**
	 * Re-queries the cities of the chosen province and resets the city wheel to its first city. It
	 * then loads that city's districts, so all three levels stay consistent.
	 */
	OnItemSelectedListener provinceitemselectedlistener=new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			AddressProvinceInfo addressProvinceInfo = provincelist.get(index);
			provinceID = addressProvinceInfo.getProvinceID();
			province = addressProvinceInfo.getProvince();
			WhereBuilder b = WhereBuilder.b();
            b.and("father", "=", provinceID);
            citylist=(ArrayList<AddressCityInfo>) VeDbUtils.findAll(AddressCityInfo.class,b,1);
            citywheeladapter=new CityChooseWheelAdapter(citylist);
            citywheelview.setAdapter(citywheeladapter);
            // If the province has no cities, cityID and city are cleared and the area wheel is
            // emptied.
            if(citylist!=null&&!citylist.isEmpty()){
            	AddressCityInfo addressCityInfo = citylist.get(0);
            	cityID = addressCityInfo.getCityID();
            	city = addressCityInfo.getCity();
            	citywheelview.setCurrentItem(0);
            	WhereBuilder whereBuilderarea = WhereBuilder.b();
        		whereBuilderarea.and("father", "=", cityID);
        		arealist = (ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class, whereBuilderarea,1);
        		areawheeladapter=new AreaChooseWheelAdapter(arealist);
        		areawheelview.setAdapter(areawheeladapter);
        		if(arealist!=null&&!arealist.isEmpty()){
        			AddressAreaInfo addressAreaInfo = arealist.get(0);
        			area = addressAreaInfo.getArea();
        			areaID = addressAreaInfo.getAreaID();
        			areawheelview.setCurrentItem(0);
        		}else{
        			area=NoArea;
        		}
            }else{
            	// Empty strings and an empty district list, so submit and address() see neither a
            	// city nor a district.
            	cityID="";
            	city="";
            	arealist=new ArrayList<AddressAreaInfo>();
            	areawheeladapter=new AreaChooseWheelAdapter(arealist);
            	areawheelview.setAdapter(areawheeladapter);
            }
			
		}
		
	};
	/**
	 * Re-queries the chosen city's districts and resets the district wheel to the first one, or
	 * puts the no-district marker in area when there are none.
	 */
	OnItemSelectedListener cityitemselectedlistene=new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			AddressCityInfo addressCityInfo = citylist.get(index);
        	cityID = addressCityInfo.getCityID();
        	city = addressCityInfo.getCity();
			WhereBuilder whereBuilderarea = WhereBuilder.b();
    		whereBuilderarea.and("father", "=", cityID);
    		arealist = (ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class, whereBuilderarea,1);
    		areawheeladapter=new AreaChooseWheelAdapter(arealist);
    		areawheelview.setAdapter(areawheeladapter);
    		if(arealist!=null&&!arealist.isEmpty()){
    			AddressAreaInfo addressAreaInfo = arealist.get(0);
    			area = addressAreaInfo.getArea();
    			areaID = addressAreaInfo.getAreaID();
    			areawheelview.setCurrentItem(0);
    		}else{
    			area=NoArea;
    		}
		}
		
	};
	/**
	 * The layout must be inflated into contentContainer before initView looks up the views, and
	 * initView must run before initCityData sets adapters on those wheels. Any address argument
	 * may be null, which starts that level at its first entry.
	 */
	public CityPickerView(int flag,Context context,AddressProvinceInfo addressprovinceinfo,AddressCityInfo addresscityinfo,AddressAreaInfo addressareainfo) {
		super(context);
		this.flag=flag;
		LayoutInflater.from(context).inflate(R.layout.pickerview_citychoose, this.contentContainer);
		initView();
		initCityData(addressprovinceinfo,addresscityinfo,addressareainfo);
	}
	
	
	
	/**
	 * Levels are resolved in order because each query filters on the ID chosen just before it:
	 * provinces, then cities whose father is provinceID, then districts whose father is cityID.
	 */
	private void initCityData(AddressProvinceInfo addressprovinceinfo,AddressCityInfo addresscityinfo,AddressAreaInfo addressareainfo){
		provincelist=(ArrayList<AddressProvinceInfo>) VeDbUtils.findAll(AddressProvinceInfo.class,1);
		int currentprovinceindex=0;
		int currentcityindex=0;
		int currentareaindex = 0;
		boolean isfindprovince=false;
		boolean isfindcity=false;
		boolean isfindarea=false;
		if(addressprovinceinfo!=null){
			// A missing ID becomes "" so equals() can be called on it; it then matches only an
			// entry whose ID is also "".
			String targetprovinceid="";
			if(TextUtils.isEmpty(addressprovinceinfo.getProvinceID())){
				targetprovinceid="";
			}else{
				targetprovinceid = addressprovinceinfo.getProvinceID();
			}
			
			if (provincelist!=null&&!provincelist.isEmpty()) {
				for (int i = 0; i < provincelist.size(); i++) {
					AddressProvinceInfo addressProvinceInfo = provincelist.get(i);
					String nowprovinceid = addressProvinceInfo.getProvinceID();
					// With no match the index stays 0 and the found flag stays false. So a target
					// ID absent from the list selects the first province and later leaves
					// isfinddefaultaddress false.
					if (targetprovinceid.equals(nowprovinceid)) {
						currentprovinceindex = i;
						isfindprovince=true;
						break;
					}
				}
				AddressProvinceInfo addressProvinceInfo = provincelist.get(currentprovinceindex);
				provinceID = addressProvinceInfo.getProvinceID();
				province = addressProvinceInfo.getProvince();
			}
		}else if(provincelist!=null&&provincelist.size()>0){
			
			AddressProvinceInfo addressProvinceInfo = provincelist.get(0);
			provinceID = addressProvinceInfo.getProvinceID();
			province = addressProvinceInfo.getProvince();
		}
		WhereBuilder b = WhereBuilder.b();
        b.and("father", "=", provinceID);
        citylist=(ArrayList<AddressCityInfo>) VeDbUtils.findAll(AddressCityInfo.class,b,1);
		if(addresscityinfo!=null){
			String targetcityid="";
			if(TextUtils.isEmpty(addresscityinfo.getCityID())){
				targetcityid="";
			}else{
				targetcityid = addresscityinfo.getCityID();
			}
			
			if(citylist!=null&&!citylist.isEmpty()){
				for(int i=0;i<(citylist.size());i++){
					AddressCityInfo addressCityInfo = citylist.get(i);
					String nowcityid = addressCityInfo.getCityID();
					if(targetcityid.equals(nowcityid)){
						isfindcity=true;
						currentcityindex=i;
						break;
					}
				}
				AddressCityInfo addressCityInfo = citylist.get(currentcityindex);
				cityID = addressCityInfo.getCityID();
				city = addressCityInfo.getCity();
			}
		}else if(citylist!=null&&citylist.size()>0){
			
			AddressCityInfo addressCityInfo = citylist.get(0);
			cityID = addressCityInfo.getCityID();
			city = addressCityInfo.getCity();
		}
		
		WhereBuilder whereBuilderarea = WhereBuilder.b();
		whereBuilderarea.and("father", "=", cityID);
		arealist = (ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class, whereBuilderarea,1);
		if(addressareainfo!=null){
			String targetareaid="";
			if(TextUtils.isEmpty(addressareainfo.getAreaID())){
				targetareaid="";
			}else{
				targetareaid = addressareainfo.getAreaID();
			}
			
			if(arealist!=null&&!arealist.isEmpty()){
				for(int i=0;i<arealist.size();i++){
					AddressAreaInfo addressAreaInfo = arealist.get(i);
					String nowareaid = addressAreaInfo.getAreaID();
					if(targetareaid.equals(nowareaid)){
						isfindarea=true;
						currentareaindex=i;
						break;
					}
				}
				AddressAreaInfo addressAreaInfo = arealist.get(currentareaindex);
				area = addressAreaInfo.getArea();
				areaID = addressAreaInfo.getAreaID();
			}else{
				isfindarea=true;
				area=addressareainfo.getArea();
				areaID = addressareainfo.getAreaID();
			}
		}else if(arealist!=null&&arealist.size()>0){
			
			AddressAreaInfo addressAreaInfo = arealist.get(0);
			area = addressAreaInfo.getArea();
			areaID = addressAreaInfo.getAreaID();
		}else{
			area="";
			areaID="";
		}
		
		provincewheeladapter=new ProvinceChooseWheelAdapter(provincelist);
		provincewheelview.setAdapter(provincewheeladapter);
		
		citywheeladapter=new CityChooseWheelAdapter(citylist);
		citywheelview.setAdapter(citywheeladapter);
		
		areawheeladapter=new AreaChooseWheelAdapter(arealist);
		areawheelview.setAdapter(areawheeladapter);
		
		initcurrentprovinceindex=currentprovinceindex;
		initcurrentcityindex=currentcityindex;
		initcurrentareaindex=currentareaindex;
		provincewheelview.setCurrentItem(currentprovinceindex);
		citywheelview.setCurrentItem(currentcityindex);
		areawheelview.setCurrentItem(currentareaindex);
		
		provincewheelview.setCyclic(false);
		citywheelview.setCyclic(false);
		areawheelview.setCyclic(false);
		
		// Listeners are attached only after the start positions are set. The district wheel gets
		// none, since its position is only read at submit.
		provincewheelview.setOnItemSelectedListener(provinceitemselectedlistener);
		citywheelview.setOnItemSelectedListener(cityitemselectedlistene);
		
		// Every found flag is set only inside its non-null argument branch, so a null argument at
		// any level leaves this false.
		if(isfindprovince&&isfindcity&&isfindarea){
			isfinddefaultaddress=true;
			
		}
	}

	/**
	 * Joins the names with no separator. Example: province P, city C, district D gives "PCD"; with
	 * the no-district marker in area it gives "PC". When city is one of the listed names, the city
	 * part is dropped, giving "PD" or just "P".
	 */
	public void address(){
		if("县".equals(city)||"市辖区".equals(city)||"省直辖行政单位".equals(city)||"省直辖县级行政单位".equals(city)||"省直辖县级行政区划".equals(city)||"自治区直辖县级行政区划".equals(city)){
			if(NoArea.equals(area)){
				chooseAddress=province;
			}else{
				chooseAddress=province+area;
			}
		}else{
			if(NoArea.equals(area)){
				chooseAddress=province+city;
			}else{
				chooseAddress=province+city+area;
			}
		}
	}

	private void initView() {
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		provincewheelview=(WheelView) findViewById(R.id.province);
		citywheelview=(WheelView) findViewById(R.id.city);
		areawheelview=(WheelView) findViewById(R.id.area);
	}


	public interface OnCityChoosedDoSubmitListener {
		public void onCityChoose(AddressProvinceInfo province,AddressCityInfo city,AddressAreaInfo area,String address,boolean isfinddefaultaddress);
	}

	public void setOnCityChoosedDoSubmitListener(OnCityChoosedDoSubmitListener dosubmitlistener) {
		this.dosubmitlistener = dosubmitlistener;
	}

	/**
	 * Reports the current selection to the listener without a click and without dismissing the
	 * picker.
	 */
	public void setdefaultChooseData() {
		submitAddressInfo();
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
		} else if (tag.equals(TAG_SUBMIT)) {
			if(dosubmitlistener!=null){
				submitAddressInfo();
				dismiss();
			}
		}
	}

	/**
	 * Indices come from the wheels when flag is 0 and from the starting positions otherwise.
	 * Example: the picker starts on province 3 and the user scrolls to 5; flag 0 reports 5, flag 1
	 * reports 3. City and district are passed as null when their lists are empty.
	 */
	private void submitAddressInfo(){
		int curprovinceindex = provincewheelview.getCurrentItem();
		AddressProvinceInfo addressProvinceInfo = provincelist.get(flag==0?curprovinceindex:initcurrentprovinceindex);
		province = addressProvinceInfo.getProvince();
		provinceID = addressProvinceInfo.getProvinceID();
		
		AddressCityInfo addressCityInfo = null;
		if(citylist!=null&&!citylist.isEmpty()){
			int currentcityindex = citywheelview.getCurrentItem();
			addressCityInfo = citylist.get(flag==0?currentcityindex:initcurrentcityindex);
			cityID = addressCityInfo.getCityID();
			city = addressCityInfo.getCity();
		}else{
			cityID="";
			city="";
		}
		
		AddressAreaInfo addressAreaInfo = null;
		// An empty district list sets area to the no-district marker so address() leaves it out.
		if(arealist!=null&&!arealist.isEmpty()){
			int currentareaindex = areawheelview.getCurrentItem();
			addressAreaInfo = arealist.get(flag==0?currentareaindex:initcurrentareaindex);
			area = addressAreaInfo.getArea();
			areaID = addressAreaInfo.getAreaID();
		}else{
			areaID="";
			area=NoArea;
		}
		address();
		dosubmitlistener.onCityChoose(addressProvinceInfo, addressCityInfo, addressAreaInfo,chooseAddress,isfinddefaultaddress);
	}
	
	
}

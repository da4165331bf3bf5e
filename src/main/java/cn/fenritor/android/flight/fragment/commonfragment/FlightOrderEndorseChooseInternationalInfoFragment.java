/*
 * Collects the inputs of an international endorse request: an outbound date, a return date and an
 * sqlx type picked with a radio group. Tapping either date row opens CalendarActivity for a
 * result. onActivityResult then stores the picked date and shows it formatted in the matching text
 * view. The radio listener keeps sqlx in step with the checked button, and callers read the type
 * through getSqlx.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseChooseInternationalInfoFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_beizhuclearedit)
	ClearEditText beizhuclearedit;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedate)
	LinearLayout gochoosedate;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedatetv)
	TextView gochoosedatetv;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedate)
	LinearLayout backchoosedate;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedatetv)
	TextView backchoosedatetv;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radiogroup)
	RadioGroup radiogroup;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_gaiqian)
	RadioButton radio_gaiqian;
	@ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_shengcang)
	RadioButton shengcang;

	private String godate;
	private String backdate;
	/**
	 * 1 matches radio_gaiqian and 2 matches shengcang; the default of 1 holds until the radio
	 * group changes.
	 */
	private int sqlx = 1;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderendorsechooseinternationalinfofragment_layout, container,false);
		x.view().inject(this,view);
		// Both dates start from VeDate.getStringDateShort(), so the calendar has a value to open
		// on before the user picks one.
		godate = VeDate.getStringDateShort();
		backdate = VeDate.getStringDateShort();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Any other id leaves sqlx unchanged.
				switch (checkedId){
					case R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_gaiqian:
						sqlx = 1 ;
						break;
					case R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_shengcang:
						sqlx = 2;
						break;
				}
			}
		});
		gochoosedate.setOnClickListener(this);
		backchoosedate.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedate:
				// The calendar opens on the current godate, with maxDate from
				// VeDate.getNextMonthShort applied to the current short date with 6. Request code
				// 102 routes the result back to the outbound case of onActivityResult.
				Intent i = new Intent(v.getContext(), CalendarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("DATE", godate);
				bundle.putString("TITEL_VALUE", "出发日期");
				String gostringDateShort = VeDate.getStringDateShort();
				String goMaxDate = VeDate.getNextMonthShort(gostringDateShort, 6);
				bundle.putString("maxDate", goMaxDate);
				i.putExtras(bundle);
				startActivityForResult(i, 102);
				break;
			case R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedate:
				// Same setup as the outbound case but seeded with backdate and sent with request
				// code 103, which onActivityResult matches.
				Intent backi = new Intent(v.getContext(), CalendarActivity.class);
				Bundle backbundle = new Bundle();
				backbundle.putString("DATE", backdate);
				backbundle.putString("TITEL_VALUE", "出发日期");
				String backstringDateShort = VeDate.getStringDateShort();
				String backMaxDate = VeDate.getNextMonthShort(backstringDateShort, 6);
				backbundle.putString("maxDate", backMaxDate);
				backi.putExtras(backbundle);
				startActivityForResult(backi, 103);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent leaves both dates unchanged, and a blank CHOOSE_DATE is ignored below.
		if(data!=null){
			switch(requestCode){
				case 102://选择去程日期
					// This local String shadows the LinearLayout field of the same name within
					// this case.
					String gochoosedate = data.getStringExtra("CHOOSE_DATE");
					if(StringUtils.isNotBlank(gochoosedate)){
						godate = gochoosedate;
						// The raw date is kept for the next calendar launch; only the text view
						// gets the getHotelDate form.
						String godateformat = VeDate.getHotelDate(godate, false);
						SetViewUtils.setView(gochoosedatetv, godateformat);
					}
					break;
				case 103://选择返程日期
					String backchoosedate = data.getStringExtra("CHOOSE_DATE");
					if(StringUtils.isNotBlank(backchoosedate)){
						backdate = backchoosedate;
						String backdateformat = VeDate.getHotelDate(backdate, false);
						SetViewUtils.setView(backchoosedatetv, backdateformat);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public int getSqlx() {
		return sqlx;
	}

	/**
	 * Sets the value without changing the checked radio button, so the next radio change
	 * overwrites it.
	 */
	public void setSqlx(int sqlx) {
		this.sqlx = sqlx;
	}
}

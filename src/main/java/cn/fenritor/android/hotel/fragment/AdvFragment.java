/*
 * A fragment that shows a list of image URLs in a SliderLayout, with a bottom strip whose content
 * depends on an integer mode. The constructor sets the mode and URL list, onSaveInstanceState
 * stores both and onCreateView restores them when the fragment is rebuilt. onCreateView inflates
 * the layout, builds the bottom strip from the cached chosen hotel for modes 2, 4 and 5, and then
 * calls initImgView, which creates one slide per URL and sets counters, indicator and cycling.
 * Taps in modes 2 and 4 open a picture screen with every image, other modes report the tapped
 * index to OnItemClicker, and doClose optionally shows a close button.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.adv.BaseSliderView;
import cn.fenritor.android.libary.customview.adv.PagerIndicator;
import cn.fenritor.android.libary.customview.adv.SliderLayout;
import cn.fenritor.android.libary.customview.adv.TextSliderView;
import cn.fenritor.android.libary.customview.adv.ViewPagerEx;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The lint check is suppressed because of the argument constructor; the system rebuilds the
 * fragment with the empty constructor, and the mode and URLs then come back from the saved Bundle.
 */
@SuppressLint("ValidFragment")
public class AdvFragment extends BaseFragment{
	/**
	 * Defaults to 1, which is also the fallback when a restored Bundle lacks "MODEL".
	 */
	private int model = 1;
	private SliderLayout sliderLayout;
	private LinearLayout bottom_layout;
	private OnItemClicker onItemClicker;
	private ImageView close;
	private ArrayList<String> urllist;
	private TextView hotelNumber;
	public AdvFragment() {}
	/**
	 * urls must be non-null; a copy is kept, so later changes to the caller's list do not alter
	 * the slides or the saved state.
	 */
	public AdvFragment(int model, ArrayList<String> urls){
		this.model = model;
		this.urllist = new ArrayList<String>(urls);
	}
	/**
	 * Passed to every TextSliderView; initImgView sets it to false for modes 2, 4 and 5,
	 * overriding any earlier setShowBottom call for this instance.
	 */
	private boolean isShowBottom = true;
	public void setShowBottom(boolean isShowBottom) {
		this.isShowBottom = isShowBottom;
	}
	public void setOnItemClicker(OnItemClicker onItemClicker){
		this.onItemClicker = onItemClicker;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only a recreated fragment has a Bundle; a missing URL list becomes an empty one, so
		// initImgView shows the placeholder background instead of failing.
		if(savedInstanceState!=null){
			model = savedInstanceState.getInt("MODEL", 1);
			urllist = savedInstanceState.getStringArrayList("URLS");
			if(urllist == null){
				urllist = new ArrayList<String>();
			}
		}
		View view= inflater.inflate(R.layout.adv_fragment_layout, container, false);
		sliderLayout = (SliderLayout) view.findViewById(R.id.adv_fragment_slider);
		bottom_layout =  (LinearLayout) view.findViewById(R.id.adv_fragment_bottom_layout);
		close = (ImageView) view.findViewById(R.id.adv_fragment_close);
		// Only modes 2 to 5 show the bottom strip. Modes 2 and 4 check the cached hotel for null;
		// mode 5 reads it without using it.
		SetViewUtils.setVisible(bottom_layout, 2 == model || 3 == model || 4 == model||5 == model);
		if(2 == model){
			sliderLayout.stopAutoCycle();
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			final Hotel ht = HotelCache.getInstance().getChooseHotelCache();
			View	bottom = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_adv_hotel_room_star_item, null);
			final TextView phone = (TextView) bottom.findViewById(R.id.adv_hotel_room_phone);
		    hotelNumber = (TextView) bottom.findViewById(R.id.adv_hotel_room_img_number);
			TextView roomName = (TextView) bottom.findViewById(R.id.adv_hotel_room_name);
			LinearLayout xingjilineral=	(LinearLayout) bottom.findViewById(R.id.adv_hotel_room_xingjilineral);
			xingjilineral.removeAllViews();
			phone.setVisibility(View.GONE);
			// Without a cached hotel the strip is still added, with its hidden phone view and an
			// empty star container.
			if(ht!=null){
				RatingBar rating;	
				// An istjxj of "1" selects the tuijianratingbar layout, any other value including
				// null selects the guapairatingbar layout; both must contain hotel_ratingbar.
				if("1".equals(ht.getIstjxj())){
					View tuijianratingbarview = LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_layout, null);
					rating=(RatingBar) tuijianratingbarview.findViewById(R.id.hotel_ratingbar);
					xingjilineral.addView(tuijianratingbarview);
				}else{
					View guapairatingbarview = LayoutInflater.from(getActivity()).inflate(R.layout.guapairatingbar_layout, null);
					rating=(RatingBar) guapairatingbarview.findViewById(R.id.hotel_ratingbar);
					xingjilineral.addView(guapairatingbarview);
				}
				SetViewUtils.setView((TextView)bottom.findViewById(R.id.adv_hotel_room_star), ht.getXjmc());
				rating.setRating(HotelLogic.getHotelStarF(ht.getXj()));
				// Returning true consumes every touch, so the rating bar only displays the star
				// value and cannot be changed.
				rating.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				SetViewUtils.setView(roomName, ht.getJdzwmc());
				// A blank phone number still yields the prefix alone, and tapping dials with
				// whatever text the view holds.
				SetViewUtils.setView(phone, "客服:"+(StringUtils.isNotBlank(ht.getJddh())?ht.getJddh():""));
				phone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppInfoUtils.call(phone.getText().toString(), getActivity());
					}
				});
			}
			addBottomView(bottom);
			initImgView(model, urllist);
		}else if(model ==4){
			sliderLayout.stopAutoCycle();
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			final Hotel	ht = HotelCache.getInstance().getChooseHotelCache();
			View	bottom  = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_adv_internationalhotel_room_star_item, null);
			TextView star_item_zwmc = (TextView) bottom.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_zwmc);//中文名称
			TextView star_item_ywmc= (TextView) bottom.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_ywmc);//英文名称
			if(ht!=null){
				SetViewUtils.setView(star_item_zwmc, ht.getJdzwmc());
				SetViewUtils.setView(star_item_ywmc, ht.getJdywmc());
			}
			// Half opacity lets the slide image show through the name strip.
			bottom.setAlpha(0.5f);
			addBottomView(bottom);
			initImgView(model,urllist);
		}else if(model ==5){
			sliderLayout.stopAutoCycle();
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			HotelCache.getInstance().getChooseHotelCache();
			View	bottom  = LayoutInflater.from(getActivity()).inflate(R.layout.internationalhotel_room_detaildialog_item, null);		
			hotelNumber = (TextView) bottom.findViewById(R.id.internationalhotel_room_detaildialog_item_count);//照片数量
			addBottomView(bottom);
			initImgView(model, urllist);
		}else{
			initImgView(model, urllist);
		}
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Mode 2 does not restart cycling on resume; every other mode restarts it, even when
		// initImgView stopped it for a single image.
		if(2!=model)
		sliderLayout.startAutoCycle();
	}
	public void initImgView(final int model,final ArrayList<String> list) {
		sliderLayout.removeAllSliders();
		// hotelNumber is assigned only in modes 2 and 5 by onCreateView, so a mode 5 call must
		// come after onCreateView; the counter is hidden here and shown again below only when
		// there are images.
		if(model==5){
			hotelNumber.setVisibility(View.GONE);
		}
		if(list!=null&&!list.isEmpty()){
			// The old slides are already removed at this point, so an early return leaves the
			// slider empty.
			if(getActivity()==null||getActivity().isFinishing())	return ;
			// One picture list is built from all URLs and shared by every slide's click handler,
			// so the picture screen always receives the whole set whichever slide was tapped.
			final ArrayList<SceneryDetailsPicture> tplb=new ArrayList<SceneryDetailsPicture>();
			for(String url:list){
				SceneryDetailsPicture picture=new SceneryDetailsPicture();
				picture.setTpdz(url);
				tplb.add(picture);
			}
			for(int i=0;i<list.size();i++){
				final int position =i;
				String url=list.get(i);
				// This writes the field, so these modes keep the value false for later calls as
				// well.
				if(2==model||4==model||5==model){
					isShowBottom=false;
				}
				TextSliderView textSliderView=new TextSliderView(getActivity(),isShowBottom);
				textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
				sliderLayout.addSlider(textSliderView);
				textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
						// position is captured per slide, so for list ["a","b","c"] tapping "c"
						// passes 2 to onItemClick.
						if(2==model||4==model){
							Intent intent=new Intent(getActivity(),TicketDetailsPictureInfoActivity.class);
							intent.putExtra("SceneryDetailsPictures", tplb);
							intent.putExtra("TOP_VALUE", "酒店图片");
							startActivity(intent);
						}else {
							if(onItemClicker!=null){
								onItemClicker.onItemClick(position);
							}
						}
					}
				});
			}
			if(2 == model){
				// Mode 2 shows the total count, e.g. 5 URLs give "5张".
				SetViewUtils.setView(hotelNumber, list.size()+"张");
			}else{
					if(4==model){
						
					}else if(5==model){
						hotelNumber.setVisibility(View.VISIBLE);
						// Mode 5 shows a one-based page counter: it starts as "1/N" and on each
						// page selection becomes current position plus one, e.g. the third of 5
						// slides shows "3/5".
						sliderLayout.getmViewPager().setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
							
							@Override
							public void onPageSelected(int arg0) {
								int currentPosition=sliderLayout.getCurrentPosition();
								int relposition=currentPosition+1;
								SetViewUtils.setView(hotelNumber,String.valueOf(relposition)+"/"+list.size() );
							}
							
							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {
								
							}
							
							@Override
							public void onPageScrollStateChanged(int arg0) {
								
							}
						});
						SetViewUtils.setView(hotelNumber,"1/"+list.size() );
					}else{
						// Modes other than 2, 4 and 5, such as the default 1, get a centred bottom
						// indicator, the default transformer and a 4000 ms duration.
						sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
						sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
						sliderLayout.setDuration(4000L);
					}
			}
			// This runs for every mode after the mode branches: one image stops cycling and hides
			// the indicator, more images start cycling and show it, which overrides the
			// stopAutoCycle done in onCreateView.
			if(1==list.size()){
				sliderLayout.stopAutoCycle();
				sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			}else{
				sliderLayout.startAutoCycle();
				sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
			}
			// Swiping is allowed only when there are at least two images.
			sliderLayout.setCanScrool(1>=list.size()?false:true);
		}else{
			// An empty or null list leaves no slides and shows the loading_default image as the
			// background.
			sliderLayout.setBackgroundResource(R.mipmap.loading_default);
		}

	}
	public void initDefaultImgResView(final int resId){
		// Clears any slides and shows the given drawable resource as the slider background
		// instead.
		sliderLayout.removeAllSliders();
		sliderLayout.setBackgroundResource(resId);
	}
	public void addBottomView(View view){
		// Appends to the strip, so each call adds another view below those already added.
		bottom_layout.addView(view);
	}
	
	/**
	 * Receives the zero-based index of the tapped slide; it is called only in modes other than 2
	 * and 4, and only when a listener is set.
	 */
	public interface OnItemClicker{
		void onItemClick(int position);
	}
	
	/**
	 * 显示关闭按钮
	 * @param ocl
	 */
	public void doClose(View.OnClickListener ocl){
		// A null listener leaves the close button as the layout defines it.
		if(ocl!=null){
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(ocl);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match those read in onCreateView, or a recreated fragment falls back to
		// mode 1 and no images.
		outState.putInt("MODEL", model);
		outState.putStringArrayList("URLS", urllist);
	}
}

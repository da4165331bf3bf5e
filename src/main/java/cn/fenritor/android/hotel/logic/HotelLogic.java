/*
 * Static helpers for the hotel screens. They load and cache filter base data, resolve nearby
 * places from either a device location fix or a server request, turn server codes into display
 * text and colours, and build confirm, dial and edit dialogs. Both network calls follow one
 * pattern: a request object is serialized to XML, sent via RequestForJson under VeApplication's
 * travel type, and run inside a ProgressDialog whose callbacks report back. Nearby-place lookup
 * reads VeApplication's stored coordinates and its last nearPlaceResponse.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.inter.HotelInter.LocationCallBack;
import cn.fenritor.android.hotel.inter.HotelInter.SimpleDialogCallBack;
import cn.fenritor.android.hotel.request.HotelgetHotelBaseDataListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic.LoginCallBack;
import cn.fenritor.android.member.logic.MemberLoginLogic.RequestCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelLogic {
	/**
	 * Loads base data silently, with no progress dialog and no completion callback.
	 */
	public static void getHotelBaseData(Activity activity,boolean isinternational) {
		getHotelBaseData(activity, false, null, isinternational);
	
	}
	
	/**
	 * Fetches filter base data, prepends a checked "不限" (any) option to each non-empty list, and
	 * stores the result in HotelCache. callBack.execut(true) fires only after caching; a failed
	 * request, a blank body or a null parse result produces no callback.
	 */
	public static void getHotelBaseData(Activity activity, boolean isShowDialog, final LoginCallBack callBack,final boolean isinternational){
		HotelgetHotelBaseDataListRequest listRequest=new HotelgetHotelBaseDataListRequest();
		// gngj is "0" for international hotels and "1" for domestic ones.
		if(isinternational){
			listRequest.setGngj("0");
		}else{
			listRequest.setGngj("1");
		}
		new ProgressDialog(activity, isShowDialog).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).getHotelBaseDataList(listRequest
				.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String responseInfo) {
				if (StringUtils.isNotBlank(responseInfo)) {
					HotelBaseDataListResponse response = PraseUtils.parseJson(
							responseInfo, HotelBaseDataListResponse.class);
					if (response != null) {
						// Placeholders go at index 0 and start checked, so each filter defaults to
						// no restriction. Null or empty lists get none.
						if(response.getJgjh()!=null&&!response.getJgjh().isEmpty()){
							BaseDataPrice da=new BaseDataPrice();
							da.setQc("不限");
							da.setSxh("0");
							da.setChecked(true);
							response.getJgjh().add(0, da);
						}
						response.formatBand();
						// Brand placeholders are added only when the combined brand list ppjh is
						// non-empty; each brand sub-list then gets its own.
						if (response.getPpjh()!=null&&!response.getPpjh().isEmpty()) {
							if(!response.getJjppjh().isEmpty()){
								BaseDataBrand hight=new BaseDataBrand();
								hight.setQm("不限");
								hight.setJc("不限");
								hight.setChecked(true);
								// Placeholder brands share ppbh "-1" and differ only in pplb, one
								// value per sub-list.
								hight.setPpbh("-1");
								hight.setPplb("30001");
								response.getJjppjh().add(0, hight);
							}
							if(!response.getGjppjh().isEmpty()){
								BaseDataBrand sim=new BaseDataBrand();
								sim.setQm("不限");
								sim.setJc("不限");
								sim.setChecked(true);
								sim.setPpbh("-1");
								sim.setPplb("30002");
								response.getGjppjh().add(0, sim);
							}
							if(response.getHhppjh()!=null&&!response.getHhppjh().isEmpty()){
								BaseDataBrand sim=new BaseDataBrand();
								sim.setQm("不限");
								sim.setJc("不限");
								sim.setChecked(true);
								sim.setPpbh("-1");
								sim.setPplb("30003");
								response.getHhppjh().add(0, sim);
							}
						
						}
						if(response.getXjjh()!=null&&!response.getXjjh().isEmpty()){
							BaseDataStar star=new BaseDataStar();
							star.setChecked(true);
							// The star placeholder uses sxh "-1", whereas the price placeholder
							// above uses sxh "0".
							star.setSxh("-1");
							star.setXjmc("不限");
							response.getXjjh().add(0, star);
						}
						if(response.getSsjh()!=null&&!response.getSsjh().isEmpty()){
							BaseDataFacilitie fac=new BaseDataFacilitie();
							fac.setChecked(true);
							fac.setSsbh("-1");
							fac.setSsjc("不限");
							response.getSsjh().add(0, fac);
						}
						if(response.getZtjh()!=null&&!response.getZtjh().isEmpty()){
							BaseDataTheme theme=new BaseDataTheme();
							theme.setChecked(true);
							theme.setZtjc("不限");
							response.getZtjh().add(0, theme);
							
						}
						// Stored per isinternational flag, so domestic and international base data
						// are kept apart.
						HotelCache.getInstance().setBaseData(response,isinternational);
						if(callBack!=null){
							callBack.execut(true);
						}
					}
				}
				return null;
			}
		});
	
	}
	/**
	 * Only a BaseActivity can run the permission check. Any other activity gets requestFail
	 * immediately, without a loading() call.
	 */
	public static void getNearPlace(final Activity activity,final GetNearPlaceRequest request,final LocationCallBack locationCallBack){
		if(activity instanceof BaseActivity){
			getNearPlace((BaseActivity)activity, false, request, locationCallBack);
		}else if(locationCallBack!=null){
			locationCallBack.requestFail();
		}
	}
	public static void getNearPlace(final BaseActivity activity,boolean isShowDialog,final GetNearPlaceRequest request,final LocationCallBack locationCallBack){
		// Passes isNeedLocation=false, so a device fix is taken only when the request and the
		// stored coordinates call for it.
		getNearPlace(activity, false, isShowDialog, request, locationCallBack);
	}
	/**
	 * Reports nearby places to locationCallBack after a location-permission check. It either takes
	 * a fresh device fix with a 3-second fallback or sends the request to the server. loading() is
	 * called first in both cases.
	 */
	public static void getNearPlace(final BaseActivity activity,boolean isNeedLocation,boolean isShowDialog,final GetNearPlaceRequest request,final LocationCallBack locationCallBack){
		if(locationCallBack!=null){
			locationCallBack.loading();
		}
		// If permission is refused, only a toast is shown and locationCallBack gets nothing after
		// loading().
		activity.checkLocalPermission(new RequestCallBack() {
			
			@Override
			public void execut(boolean isSuccess) {
				if(isSuccess){
					// && binds tighter than ||, so a fix is taken when isNeedLocation is true, or
					// when ywlx is "1" and either stored coordinate is 0. Example: isNeedLocation
					// false, ywlx "1" and mlatitude 0 means locate; ywlx "2" means a server
					// request.
					if(isNeedLocation||("1".equals(request.getYwlx()))&&(VeApplication.mlontitude==0||VeApplication.mlatitude==0)){
						// Locate first; after 3 seconds fall back to the last known result
						final boolean[] isloactionsuccess={false};
						final boolean[] isloactionyanshicomplete={false};
						// The Handler posts to the calling thread's Looper. When the timer fires
						// it marks the timeout. If location has not yet reported and the activity
						// is still alive, it reports the cached nearPlaceResponse, or requestFail
						// when that is null.
						new Handler().postDelayed(new Runnable(){

							public void run() {
								isloactionyanshicomplete[0]=true;
								if(!isloactionsuccess[0]&&locationCallBack!=null&&activity!=null&&!activity.isFinishing()){
									if(VeApplication.nearPlaceResponse!=null){
										locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
									}else{
										locationCallBack.requestFail();
									}
								}
								
							}
							   
						   }, 3000);
						VeApplication.doLocation(new ResultImpl() {
							
							@Override
							public void onResult(boolean isSuccess) {
								// Location results arriving after the 3-second timeout are
								// dropped, because the timer has already reported.
								if(!isloactionyanshicomplete[0]){
									if(isSuccess){
										// Both branches set this flag, which stops the timer from
										// reporting a second time. It means the location step
										// finished, not that it succeeded.
										isloactionsuccess[0]=true;
										if(locationCallBack!=null&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
										}
									}else{
										isloactionsuccess[0]=true;
										if(locationCallBack!=null&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											// A failed fix still reports the cached
											// nearPlaceResponse when one exists, and only
											// otherwise calls requestFail.
											if(VeApplication.nearPlaceResponse!=null){
												locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
											}else{
												locationCallBack.requestFail();
											}
										}
									}
								}
							}
						});
					}else{
						
						// Server path: whatever PraseUtils.parseJson returns is passed straight to
						// requestSuccess.
						new ProgressDialog(activity, isShowDialog).startNetWork(new RequestForJson(
								VeApplication.getAppTravelType()).getNearPlace(request
								.toXML()), new HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error, String msg,
									ProgressDialog dialog) {
								if(locationCallBack!=null){
									locationCallBack.requestFail();
								}
							}

							@Override
							public String onSuccess(String responseInfo) {
								GetNearPlaceResponse response=PraseUtils.parseJson(responseInfo, GetNearPlaceResponse.class);
								if(locationCallBack!=null){
									locationCallBack.requestSuccess(response);
								}
								
								return null;
							}
						});
					}
				}else{
					ToastUtils.Toast_default("定位权限拒绝，请开启定位权限");
				}
			}
		});
		
	
	}
	public static void GetNearPlaceRequest() {
		
	}
	/**
	 * Treats rangs × stand as metres. Below 1000 it shows whole metres, e.g. 3 × 200 = 600 gives
	 * "600米". Otherwise formatSeek converts to kilometres, e.g. 3 × 500 = 1500 becomes 1500 / 1000
	 * followed by "公里".
	 */
	public static String formtaSeekbarShow(int rangs,int stand) {
		StringBuilder sb_show=new StringBuilder();
		if(Arith.mul(rangs, stand)<1000){
			sb_show.append((int)Arith.mul(rangs, stand));
			sb_show.append("米");
		}else{
			sb_show.append(formatSeek(rangs,stand));
			sb_show.append("公里");
		}
		return sb_show.toString();
	}
	/**
	 * Kilometre value as text, computed with Arith's multiply and divide. No unit is appended
	 * here.
	 */
	public static String formatSeek(int rangs, int stand) {
		return Arith.div(Arith.mul(rangs, stand), 1000)+"";
	}
	/**
	 * "N" and "NA" both map to N for 1 through 5. A blank or any other code gives 0.
	 */
	public static float getHotelStarF(String star) {
		if(StringUtils.isNotBlank(star)){
			if("5".equals(star)||"5A".equals(star)){
				return 5;
			}else if("4".equals(star)||"4A".equals(star)){
				return 4;
			}else if("3".equals(star)||"3A".equals(star)){
				return 3;
			}else if("2".equals(star)||"2A".equals(star)){
				return 2;
			}else if("1".equals(star)||"1A".equals(star)){
				return 1;
			}
		}
		return 0;
	}
	/**
	 * Builds a distance label from a kilometre string. From 1 upward it rounds up to one decimal,
	 * e.g. "2.34" gives ceil(23.4)/10 = 2.4, shown as "距离约2.4公里 ". Below 1 it shows rounded
	 * metres, e.g. "0.456" gives "距离约456米 ". Blank or "0" gives an empty string, and non-numeric
	 * text makes Double.parseDouble throw NumberFormatException.
	 */
	public static String getDestances(String des) {
		StringBuilder sb=new StringBuilder();
		if(StringUtils.isNotBlank(des)&&!"0".equals(des)){
			if(Double.parseDouble(des)>=1){
				double dou=Math.ceil(Double.parseDouble(des)*10)/10;
				sb.append("距离约"+dou+"公里 ");
			}else{
				sb.append("距离约"+(Math.round(Double.parseDouble(des)*1000))+"米 ");
			}
		}
		return sb.toString();
	}
	/**
	 * "0" means pay at the hotel and "1" means pay online; any other code gives an empty string.
	 */
	public static String getHotelPayType(String code) {
		if("0".equals(code)){
			return "到店付";
		}
		else if("1".equals(code)){
			return "在线付";
		}
		return "";
	}
	/**
	 * "2" means full and "1" means limited; anything else, including null, means plentiful.
	 */
	public static String getRoomStatus(String status) {
		if("2".equals(status)){
			return "满房";
		}
		else if("1".equals(status)){
			return "紧张";
		}
		return "充足";
	}

	/**
	 * Colours for the same codes that getRoomStatus uses, so the two methods must stay in step.
	 */
	public static String getRoomStatusColor(String status) {
		if("2".equals(status)){
			return "#333333";
		}
		else if("1".equals(status)){
			return "#F95505";
		}
		return "#92D26E";
	}
	/**
	 * Codes beginning with 1 are guarantee rules and codes beginning with 2 are cancellation
	 * rules. "13" and unknown codes show nothing, and "21" and "24" share the same non-cancellable
	 * label.
	 */
	public static String getRoomGzShow(String code) {
		if("11".equals(code)){
			return "必须担保";
		}else if("12".equals(code)){
			return "限时担保";
		}else if("13".equals(code)){
			return "";
		}
		else if("21".equals(code)){
			return "不可取消";
		}else if("22".equals(code)){
			return "限时取消";
		}else if("23".equals(code)){
			return "免费取消";
		}else if("24".equals(code)){
			return "不可取消";
		}
		return "";
	}
	/**
	 * True only when both dates are non-blank and VeDate.getTwoDay returns a non-blank value below
	 * zero, e.g. "-1". Any other result, including a blank one, gives false.
	 */
	public static boolean isRoomListRefreshData(String in ,String out ) {
		boolean isRefresh=false;
		if(!StringUtils.isBlank(in)&&!StringUtils.isBlank(out)){
			String result=VeDate.getTwoDay(in, out);
			if(StringUtils.isNotBlank(result)&&Double.parseDouble(result)<0){
				isRefresh=true;
			}

		}
		return isRefresh;
	}
	/**
	 * Opens the dialer with dashes removed, e.g. "400-123-4567" becomes "tel:4001234567".
	 * ACTION_DIAL only fills in the number and does not place the call. A null activity or blank
	 * number does nothing.
	 */
	public static void callPhone(Activity context,String phone){
		if(context!=null&&StringUtils.isNotBlank(phone)){
		  Intent intent = new Intent();          
	        intent.setAction("android.intent.action.DIAL");     
	        intent.setData(Uri.parse("tel:"+phone.replace("-", "")));   
	        context.startActivity(intent);
		}

	}
	/**
	 * Opens an SMS composer addressed to phone, with message prefilled through the sms_body extra.
	 * A blank phone does nothing.
	 */
	public static void callMessage(Activity context,String phone,String message){
		if(StringUtils.isNotBlank(phone)){
			Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+phone));   
			intent.putExtra("sms_body", message);
			context.startActivity(intent);
		}
		
	}
	/**
	 * The left button only dismisses. The right button calls callPhone and leaves the dialog open.
	 */
	public static void callPhonePromoDialog(final Activity context,final String phone,String msg){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		dialog.setLeftButton( new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callPhone(context, phone);
			}

		});

		dialog.show();
	}
	public static void callSimplePormoDialog(final Activity context,final String msg,String rightvalue,final SimpleDialogCallBack right){
		// Defaults the title to "提示" and the left button text to "取消".
		callSimplePormoDialog(context, "提示", msg, "取消", rightvalue, right);
	}
	public static void callSimplePormoDialog(final Activity context,final String title,final String msg,String leftvalue,String rightvalue,final SimpleDialogCallBack right){
		// With no left callback, the left button only dismisses.
		callSimplePormoDialog(context, title, msg, leftvalue, rightvalue,null, right);
	}
	/**
	 * The left button is added only when leftvalue is non-blank. A left click runs its callback
	 * and then dismisses. A right click dismisses first and then runs its callback, so right-hand
	 * callbacks receive a dialog that is already dismissed.
	 */
	public static void callSimplePormoDialog(final Activity context,final String title,final String msg,String leftvalue,String rightvalue,final SimpleDialogCallBack left,final SimpleDialogCallBack right){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		dialog.setTitle(title);
		if(StringUtils.isNotBlank(leftvalue)){
			dialog.setLeftButton(leftvalue,new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(left!=null){
					left.execut(dialog);
				}
				dialog.dismiss();
			}
		});
		}
		dialog.setRightButton(rightvalue, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(right!=null){
					right.execut(dialog);
				}
				
			}

		});

		dialog.show();
	}
	/**
	 * Same button order as above. The message goes through formatShow with key1, key2 and color
	 * instead of setMessage, and both button text colours are set.
	 */
	public static void callSimplePormoDialog(final Activity context,final String title,final String msg,final String key1,final String key2,final int color,final int leftTextColor,final int rightTextColor,String leftvalue,String rightvalue,final SimpleDialogCallBack left,final SimpleDialogCallBack right){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setButnTextColor(leftTextColor,rightTextColor);
		dialog.formatShow(msg,key1,key2,color);
		if(StringUtils.isNotBlank(leftvalue)){
			dialog.setLeftButton(leftvalue,new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(left!=null){
						left.execut(dialog);
					}
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightvalue, new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(right!=null){
					right.execut(dialog);
				}
				
			}
			
		});
		
		dialog.show();
	}
	/**
	 * The right button does not dismiss: the callback receives the CustomEditDialog and decides
	 * when to close it. The left button, shown only with a non-blank label, just dismisses. Text
	 * is preset only when editcontent is non-empty.
	 */
	public static void callSimplePormoEditDialog(final Activity context,final String title,final String promot,final String editcontent,String leftvalue,String rightvalue,final SimpleDialogCallBack right){
		final CustomEditDialog dialog = new CustomEditDialog(context);
		dialog.setTitle(title);
		dialog.setPormot(promot);
		if(!TextUtils.isEmpty(editcontent)){
			dialog.setEidtContent(editcontent);	
		}
				
		if(StringUtils.isNotBlank(leftvalue)){
			dialog.setLeftButton(leftvalue,new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightvalue, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				right.execut(dialog);
			}

		});

		dialog.show();
	}
	/**
	 * Joins the formatted dates as "start/end". With only end present the result begins with "/",
	 * and when both are blank it is empty.
	 */
	public static String setCheckDate(String start, String end) {
		StringBuilder sb_shwo=new StringBuilder();
		if(StringUtils.isNotBlank(start)){
			sb_shwo.append(FormatUtils.formatDateShwo(start,false,false,false));
		}
		if(StringUtils.isNotBlank(end)){
			sb_shwo.append("/");
			sb_shwo.append(FormatUtils.formatDateShwo(end,false,false,false));
		}
		return sb_shwo.toString();
	}
	/**
	 * True from 00:00 through 05:59 in the device's default time zone.
	 */
	public static boolean isMorning() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 6) {
			return true;
		}
		return false;
	}

	/**
	 * True when contact matches any entry in any insurance type's contact list, as judged by
	 * FlightCommonLogic.booleanTheSameContact. A null contact or a null or empty list gives false,
	 * and types whose contact list is empty are skipped.
	 */
	public static  boolean booleanIsNeedInsuranceThisContact(Contact contact, ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
		if(contact==null||insuranceinsos==null||insuranceinsos.isEmpty()){
            return false;
        }
        for ( int j = 0; j < insuranceinsos.size(); j++) {
            List<Contact> contactList = insuranceinsos.get(j).getContactList();
            if( contact==null|| contactList.isEmpty()){
                continue;
            }
            for (int i = 0; i < contactList.size(); i++) {
                Contact contact1 = contactList.get(i);
               boolean booleanTheSameContact=FlightCommonLogic.booleanTheSameContact(contact, contact1);
                if(booleanTheSameContact){
                    return true;
                }
            }
        }


		return false;
	}

	
}

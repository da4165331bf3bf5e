/*
 * Groups the hotel module's callback interfaces as nested types of one holder class, which has no
 * state or behaviour of its own. Screens and logic classes implement them to receive results:
 * validation outcomes split into B2C and B2G paths, clicks from the booking and order-detail bars,
 * room choices, dialog buttons, location lookups and arrival-time changes.
 */
package cn.fenritor.android.hotel.inter;

import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import java.util.ArrayList;

public class HotelInter {
	public interface HotelVailCallBack{
		void B2CExecut(boolean issuccess,ValideVouchResponse vali);
		void B2GExecut(boolean issuccess,ValideVouchResponse vali);
	}
	public interface HotelListAllCallBack{
		void HideHotelListTopView();
	}
	public interface BootomCallClick{
		void showPrice();
		void doSubmit();
	}
	public interface OrderDetalBottomCallClick{
		void showPrice();
		void appory();
		void pay();
		void cancel();
	}
	public interface  ChooseRoomCallBack{
		void execute(RoomRatePlan roomRatePlan);
	}
	public interface  UpRoomNumberCallBack{
		void execute(int price,String ids);
	}
	public interface  HotelInflCallBack{
		void doSubmit();
		void callPhone();
	}
	public interface CheckAgainTravelStandardCallBack{
		void execut(boolean isQualified, ArrayList<AgainStandardHotel> againStandards);
	}
	/**
	 * Receives the dialog whose button was pressed. HotelLogic's dialogs call it before dismissing
	 * on the left button and after dismissing on the right button.
	 */
	public interface SimpleDialogCallBack{
		void execut(CustomDialog customDialog);
	}
	/**
	 * HotelLogic.getNearPlace calls loading() first and then at most one of requestSuccess or
	 * requestFail.
	 */
	public interface LocationCallBack{
		void loading();
		void requestSuccess(BaseResponse response);
		void requestFail();
	}
	public interface LocationCityCallBack{
		void execut(boolean isSuccess, LocateCityResponse locateCityResponse);

	}
	public interface HotelOrderArriveTimeCallBack{
		void refreshArrive(ArriveTime arrivetime);

	}

}

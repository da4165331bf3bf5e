/*
 * Supplies calendar price data to a CalendarActivity callback, and the model number chooses where
 * the data comes from. Model 2 converts the travel price detail already held in TravelCache. Model
 * 3 reuses the ticket price calendar in TicketDataCache and goes to the network only when that
 * cache is empty. The network path builds a calendar-price query from the scenery product cached
 * by SceneryDetailsCacheUtils, sends it under a progress dialog, and stores the formatted prices
 * in TicketDataCache before calling back, so later model-3 calls are served from memory.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.QueryCalendarPriceRequest;
import cn.fenritor.android.ticket.response.QueryCalendarPriceResponse;
import cn.fenritor.android.travel.logic.TravelLogic;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class PriceRequestLogic {
    /**
     * 刷新价格数据，为不同来源处理不同的方式
     * 2.旅游日历价格更新
     * 3.景区门票日历价格更新
     *
     * @param model
     */
    public static void refreshPriceCalendar(Context context, int model, final CalendarActivity.RequestCallBackForPrice callBackForPrice) {
        // Any model other than 2 or 3 matches no case, so the callback is never invoked.
        switch (model) {
            case 2:
                // Model 2 never makes a network request: with no cached price detail the callback
                // is simply not called.
                if (TravelCache.getInstance().priceDetailResponse != null) {
                    callBackForPrice.callBack(TravelLogic.changeToPriceData(TravelCache.getInstance().priceDetailResponse.getTdxxjh()));
                }
                break;
            case 3:
                if (TicketDataCache.getInstance().getPriceCalendar() != null) {
                    callBackForPrice.callBack(TicketDataCache.getInstance().getPriceCalendar());
                } else {
                    // A cache miss hands off to the network request; the callback is invoked
                    // later, from the success handler, and not here.
                    requestNet(context, callBackForPrice);
                }
                break;
        }
    }

    /**
     * 请求网络
     */
    private static void requestNet(Context context, final CalendarActivity.RequestCallBackForPrice callBackForPrice) {
        QueryCalendarPriceRequest request = new QueryCalendarPriceRequest();
        SceneryDetailsProduct sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        // With no cached product the request is still sent, but with none of these fields set.
        if (sceneryDetailsProduct != null) {
            request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
            request.setCpid(sceneryDetailsProduct.getCpid());
            request.setYs("6");
            request.setJqlb(SceneryDetailsCacheUtils.response.getJqlb());
            request.setJqid(SceneryDetailsCacheUtils.response.getJqid());
            // The travel date sent is today, in the short form that VeDate.getStringDateShort
            // produces.
            String nowDada = VeDate.getStringDateShort();
            request.setLyrq(nowDada);
        }
        ProgressDialog progress = new ProgressDialog(context, true, true);
        progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCalendarPrice(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                QueryCalendarPriceResponse response = PraseUtils.parseJson(responseInfo, QueryCalendarPriceResponse.class);
                // A failed response or one without a price list caches nothing and calls nothing
                // back, so the next model-3 call requests again.
                if (response.isSuccess() && response.getJgjh() != null) {
                    ArrayList<PriceData> datas = TicketLogic.formatPriceList(response.getJgjh());
                    // Caching before the callback means a model-3 call made from inside the
                    // callback already finds the data.
                    TicketDataCache.getInstance().setPriceCalendar(datas);
                    callBackForPrice.callBack(datas);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On failure only the message is toasted; callBackForPrice is not called.
                ToastUtils.Toast_default(msg);
            }
        });
    }
}

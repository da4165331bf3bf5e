package cn.fenritor.android.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.activity.HotelChooseRzrCountActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A hotel abroad: the city from the international cities, its list and rooms, a guest named in letters, and the price checked again before the order. */
public class HotelInternationalTest extends HotelTestSupport {

    /** The order form of a room in Tokyo, for children of the ages given beside the adult. */
    private HotelInternationalOrderEditActivity orderFormInTokyo(String... ages) {
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
        click(search.findViewById(R.id.hotel_search_destination_city_layout));
        Intent request = next(CityListActivity.class);
        CityListActivity cities = open(request);
        click(tappable(cities, "国际"));
        ((EditText) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText("东京");
        idle(200);
        click(tappable(cities, "东京\nTokyo")); // the name, and under it the English one
        answer(search, request, cities);
        // abroad the guests and rooms are chosen, and the keyword is not offered
        assertShows(search, "东京", "房间:1 成人:1 儿童:0");
        assertFalse(search.findViewById(R.id.hotel_search_destination_keyword_layout).isShown());
        if (ages.length > 0) {
            // the guests' screen hands back the ages its age dialog set on the children's rows
            click(search.findViewById(R.id.hotel_search_screen_fragment_internationalchoosecount_date_layout));
            Intent count = next(HotelChooseRzrCountActivity.class);
            HotelChooseRzrCountModel guests = (HotelChooseRzrCountModel) count.getSerializableExtra("hotelchooserzrcountmodel");
            for (int i = 0; i < ages.length; i++) {
                guests.getChildrenChooseAges().get(i).setValue(ages[i]);
            }
            guests.setChoosecount(ages.length);
            org.robolectric.Shadows.shadowOf(search).receiveResult(count, 300, new Intent().putExtra("HotelChooseRzrCountModel", guests));
            idle(300);
            assertShows(search, "儿童:" + ages.length);
        }

        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        Intent listIntent = next(HotelInternationalListActivity.class);
        assertEquals("东京酒店", listIntent.getStringExtra("TOPVIEW_TITLE"));
        assertEquals("0", HotelCache.getInstance().getHotelListRequest().getGngj());
        assertEquals("T001", HotelCache.getInstance().getHotelListRequest().getSzcs());
        HotelInternationalListActivity list = open(listIntent);
        waitShows(list, "全季酒店(市中心店)");
        click(tappable(list, "全季酒店(市中心店)"));
        HotelInternationalRoomListActivity rooms = follow(HotelInternationalRoomListActivity.class);
        waitShows(rooms, "高级大床房Superior King Room");
        tap(rooms, "高级大床房Superior King Room");
        click(tappable(rooms, "含双早(在线付)").findViewById(R.id.hotel_room_list_group_item_submit_img));
        HotelInternationalOrderEditActivity form = follow(HotelInternationalOrderEditActivity.class);
        waitShows(form, "房间1");
        return form;
    }

    /** Picks the guest of room 1 as the contact picker hands one back. */
    private void guest(HotelInternationalOrderEditActivity form, String lettersName) {
        click(form.findViewById(R.id.hotel_order_edit_person_item_add_icon));
        Intent pick = next(SelectCommonContactsActivity.class);
        assertTrue(pick.getBooleanExtra("IS_NATIIONAL", false));
        Contact me = CacheData.getVipContact(0);
        me.seteName(lettersName);
        ArrayList<Contact> chosen = new ArrayList<>();
        chosen.add(me);
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, 100, new Intent().putExtra("contacts", chosen));
        idle(300);
    }

    @Test
    public void aGuestAbroadIsNamedInLettersAndTheOrderIsMade() throws Exception {
        login();
        HotelInternationalOrderEditActivity form = orderFormInTokyo();
        assertShows(form, "成人1人", "儿童0人", "预订成功后不可取消", "6岁以下儿童不占床免费", "特殊要求");
        click(tappable(form, "提交订单"));
        assertEquals("入住人姓名不能为空,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());

        guest(form, "zhang san");
        idle(1000); // the bottom button takes no second tap within a second
        click(tappable(form, "提交订单"));
        assertEquals("入住人ZHANG SAN英文姓名格式应为：姓/名,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        guest(form, "ZHANG/SAN");
        assertShows(form, "ZHANG/SAN");
        click(tappable(form, "特殊要求"));
        ((EditText) form.findViewById(R.id.hotel_order_edit_tsyq_fragment_edittext)).setText("安排无烟楼层");
        // the price of the room is asked again; at the order's own price the order is made at once
        idle(1000);
        click(tappable(form, "提交订单"));
        Intent done = next(HotelInternationalOrderSuccessActivity.class);
        String number = done.getStringExtra("ORDER_NUMBER");
        assertTrue(number, number.startsWith("JD"));
        HotelInternationalOrderSuccessActivity success = open(done);
        waitShows(success, number);
        assertShows(success, "下单成功", "在线付");

        // when it has changed the traveller confirms it first; the children's ages go apart
        form = orderFormInTokyo("5", "12");
        assertEquals("5,12", posted("HOTEL_B2G_getRoomList").get("age"));
        guest(form, "ZHANG/SAN");
        answer("HOTEL_B2G_CGxdqr", "{\"sts\":\"1\",\"fxlb\":[{\"jgjhlb\":[{\"zfj\":\"560\"}]}]}");
        idle(1000);
        click(tappable(form, "提交订单"));
        Dialog changed = ShadowDialog.getLatestDialog();
        assertTrue(texts(form), changed.isShowing());
        assertTrue(texts(changed), texts(changed).contains("发生变化,请确认更新后订单金额 ¥560.0"));
        assertNull(nextStarted());
        click(tappable(changed, "确定"));
        next(HotelInternationalOrderSuccessActivity.class);
        assertEquals("5,12", posted("HOTEL_B2G_CGxdqr").get("age"));
        assertEquals("5,12", posted("HOTEL_B2G_orderCreate").get("childage"));
    }
}

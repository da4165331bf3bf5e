/*
 * Checks one hotel's room list, reached the way a traveller reaches it. setUp logs in, submits the
 * search, follows the list screen and opens the first hotel, leaving rooms on that hotel's room
 * list. The tests expand room types to show their rate plans and open the hotel's details and a
 * plan's details. They also check which plans can start the order form: a full plan starts
 * nothing, whether booked from its row or from its details.
 */
package cn.fenritor.android.hotel;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRoomDetailDialog;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A hotel of the list: its rooms and rate plans, the hotel's details, a room's details, and the way to the order form. */
public class HotelRoomTest extends HotelTestSupport {

    private HotelRoomListActivity rooms;

    @Before
    public void setUp() {
        login();
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
        // The search is submitted with the defaults the screen shows on opening.
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        HotelListActivity list = follow(HotelListActivity.class);
        waitShows(list, "环球国际大酒店");
        click(tappable(list, "环球国际大酒店"));
        rooms = follow(HotelRoomListActivity.class);
        waitShows(rooms, "高级大床房");
    }

    @Test
    public void roomsShowTheirPlansAndAFullRoomIsNotBooked() {
        assertShows(rooms, "环球国际大酒店", "世纪大道1号", "共1晚", "高级大床房", "¥458", "豪华双床房", "¥568", "满房");
        // Tapping a room type shows its plans. Plan prices show a decimal, as in ¥458.0, while the
        // room headers show whole numbers.
        tap(rooms, "高级大床房");
        // The breakfast plan is listed at ¥498.0, with ¥30.0 saved.
        assertShows(rooms, "标准价(无早)", "无早", "¥458.0", "充足", "免费取消", "含双早(在线付)", "双早", "¥498.0", "紧张", "已省", "¥30.0", "不可取消");
        tap(rooms, "豪华双床房");
        assertShows(rooms, "标准价(单早)", "必须担保");
        View full = tappable(rooms, "标准价(单早)");
        // The full plan's booking image is clicked with performClick, and nextStarted must stay
        // null because no screen was started.
        full.findViewById(R.id.hotel_room_list_group_item_submit_img).performClick();
        assertNull("a full room books nothing", nextStarted());

        View online = tappable(rooms, "含双早(在线付)");
        click(online.findViewById(R.id.hotel_room_list_group_item_submit_img));
        next(HotelOrderEditActivity.class);
    }

    @Test
    public void hotelDetailsAndRoomDetailsLeadToTheOrderForm() {
        // The hotel's name row opens its details, carrying the hotel's HID 10001.
        click(rooms.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout));
        Intent info = next(HotelDetailInfoAcitivity.class);
        assertEquals("10001", info.getStringExtra("HID"));
        HotelDetailInfoAcitivity details = open(info);
        // the hotel opened: its name, class, address and phone
        waitShows(details, "豪华型");
        assertShows(details, "环球国际大酒店", "世纪大道1号", "010-65052299", "酒店位于市中心商业街旁");

        tap(rooms, "高级大床房");
        // Tapping the plan row itself, rather than its booking image, opens the room detail
        // dialog.
        click(tappable(rooms, "含双早(在线付)"));
        HotelRoomDetailDialog room = follow(HotelRoomDetailDialog.class);
        assertShows(room, "含双早(在线付)", "在线付", "¥498", "32㎡", "城景，独立卫浴，可加床", "预订成功后不可取消");
        // This plan shows no guarantee block, and its submit leads to the order form.
        assertFalse("no guarantee rule", room.findViewById(R.id.hotel_room_info_collateral_layout).isShown());
        click(room.findViewById(R.id.hotel_room_info_room_submit));
        next(HotelOrderEditActivity.class);

        tap(rooms, "豪华双床房");
        click(tappable(rooms, "标准价(单早)"));
        room = follow(HotelRoomDetailDialog.class);
        // The 必须担保 plan shows the credit card guarantee text, and its submit is hidden because the
        // plan is full.
        assertShows(room, "需提供信用卡担保");
        assertFalse("a full room has no booking", room.findViewById(R.id.hotel_room_info_room_submit).isShown());
    }
}

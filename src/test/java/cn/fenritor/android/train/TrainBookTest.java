/*
 * Drives the train booking screens end to end under Robolectric against canned back-end answers,
 * and checks both the text shown and the requests posted. A booking runs from the query to the
 * train list, the train's seats, the order form, submit and the order detail. openTrain and
 * openOrderForm walk the first steps for a signed-in company user, and grabForm takes a sold-out
 * seat's 抢票 path to its form. Screens that return a pick (city, travellers, child ticket, 12306
 * account) are opened from the intent the parent started, and their result is handed back with
 * Robolectric's receiveResult.
 */
package cn.fenritor.android.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.index.activity.IndexActivity;

import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainListMakeUpTicketActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a train and a seat, the order form (passengers, child ticket, 12306 account), submitting it, and grab-ticket orders. */
public class TrainBookTest extends TrainTestBase {

    @Test
    public void aSeatIsBookedAndTheOrderOpensWhenIssued() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("T109", "硬卧");
        String shown = texts(form);
        // The seat costs 325.5, and the ¥5.0 fee for each person brings the one traveller's total
        // to ¥330.5.
        assertTrue(shown, shown.contains("硬卧\n¥325.5"));
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("¥5.0/人"));
        assertTrue(shown, shown.contains("¥330.5"));

        click(shown(form, "提交订单"));
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        String order = detail.getIntent().getStringExtra("Orderid");
        // Only the prefix of the new order's id is checked.
        assertTrue(order, order.startsWith("TR261215"));
        assertEquals("T109", posted("TRAIN_B2G_createOrder").get("cch"));
        // The 硬卧 seat picked is posted as the code "3" under the nested passenger key, and the
        // train goes as cch.
        assertEquals("3", posted("TRAIN_B2G_createOrder").get("ckjh.ckdx.zwlx"));
        // a private trip is paid by the traveller; the order is the train and seat booked
        waitShows(detail, "待支付|因私");
        // Taking the text after the 乘车人 heading makes the seat check apply to the passenger block,
        // not to the train header above it.
        String riders = texts(detail).split("乘车人\n")[1];
        assertTrue(texts(detail), texts(detail).contains("T109") && riders.contains("张三\n") && riders.contains("硬卧\n"));
        // T109 runs 917 minutes; the order is the ticket and the fee
        assertTrue(texts(detail), texts(detail).contains(order) && texts(detail).contains("15时17分") && texts(detail).contains("¥330.5"));
        assertTrue(texts(detail).contains("支付"));
    }

    @Test
    public void aPersonalMemberBooksUpToPayingAndSeesTheOrders() throws Exception {
        // An empty xzjh list keeps insurance out of the ¥558 checked on the form.
        answer("COMM_B2C_getInsurance", "{\"sts\":\"1\",\"xzjh\":[]}");
        loadDatabase();
        // The member login is given a bare activity that Robolectric builds and sets up.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        TrainQueryActivity query = start(TrainQueryActivity.class);
        click(query.findViewById(R.id.trainquerysub));
        TrainListActivity list = follow(TrainListActivity.class);
        waitShows(list, "共5条");
        tapRow(list, "G1");
        TrainInfoActivity info = follow(TrainInfoActivity.class);
        click(seatRow(info, "二等座").findViewById(R.id.info_item_submit));
        TrainWriteOrderActivity form = follow(TrainWriteOrderActivity.class);
        // the member travels and is the contact
        waitShows(form, "陈晓明", "139 1234 5678", "¥558");
        click(shown(form, "提交订单"));
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        waitShows(detail, "待支付");
        assertTrue(texts(detail).contains("支付"));

        // A new order list must already hold the order just submitted, still unpaid.
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        waitShows(orders, "订单列表", "G1", "待支付");
    }

    @Test
    public void fromTheLoginTwoTravellersBetweenStationsOfOnesChoiceUpToPaying() throws Exception {
        answer("COMM_B2G_getInsurance", "{\"sts\":\"1\",\"xzjh\":[]}");
        IndexActivity home = companyHome("张三");
        // The home screen's product grid opens the train query from its 火车票 entry.
        tap(home.findViewById(R.id.index_product_menu_fragment_gridview), "火车票");
        TrainQueryActivity query = follow(TrainQueryActivity.class);
        // Each call replaces the station shown now, first 北京 and then 上海, with one found by typing
        // a city.
        station(query, "北京", "杭州", "杭州东");
        station(query, "上海", "南京", "南京南");
        click(query.findViewById(R.id.trainquerysub));
        TrainListActivity list = follow(TrainListActivity.class);
        // The list header names the two stations picked, not the cities typed.
        waitShows(list, "杭州东→南京南", "共5条");
        // each train's row names the stations searched
        View trains = list.getWindow().getDecorView();
        assertEquals("杭州东", ((TextView) inRowOf(trains, "G1", R.id.tv_f_city)).getText().toString());
        assertEquals("南京南", ((TextView) inRowOf(trains, "G1", R.id.tv_t_city)).getText().toString());
        tapRow(list, "G1");
        TrainInfoActivity info = follow(TrainInfoActivity.class);
        click(seatRow(info, "二等座").findViewById(R.id.info_item_submit));
        TrainWriteOrderActivity form = follow(TrainWriteOrderActivity.class);
        waitShows(form, "张三", "¥558");

        // the traveller taken off, the order is refused; then two are picked from the travellers
        click(shown(form, "删除"));
        // Deleting a traveller asks for confirmation first.
        tap(dialog(), "确定");
        idle(1000);
        click(shown(form, "提交订单"));
        // With no traveller left, submitting only shows a toast and starts nothing.
        assertEquals("乘车人不能为空", toast());
        assertNull(nextStarted());
        click(shown(form, "添加乘车人"));
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tap(travellers, "张三");
        tap(travellers, "李娜");
        tap(travellers, "确定");
        shadowOf(form).receiveResult(pick, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        // both passengers show, one under the other, and each pays the ticket and the fee
        waitShows(form, "张三", "李娜", "¥1116");
        ViewGroup rows = form.findViewById(R.id.ll_passenger_car);
        assertEquals(2, rows.getChildCount());
        // A second row whose top is at or below the first row's bottom is stacked under it, not
        // laid over it.
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        idle(1000);
        click(shown(form, "提交订单"));
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        waitShows(detail, "待支付");
        // the order is between the stations booked, named
        assertTrue(texts(detail), texts(detail).contains("09:00\n杭州东\n") && texts(detail).contains("13:28\n南京南\n"));
        // and carries both passengers booked, each with their own certificate
        String riders = texts(detail).split("乘车人\n")[1].split("联系人\n")[0];
        // The certificate numbers are shown grouped by spaces, so the expected strings keep that
        // grouping.
        assertTrue(riders, riders.contains("张三\n") && riders.contains("身份证:110101 19900307 1233\n"));
        assertTrue(riders, riders.contains("李娜\n") && riders.contains("身份证:110105 19880512 4625\n"));
        // the contact (张三, who has no e-mail) is shown without one
        assertFalse(texts(detail), texts(detail).split("联系人\n")[1].contains("@"));
        // Keeps the digits after 订单合计：¥ up to the first dot or line break, so ¥1116.0 and ¥1116
        // both give 1116; this value is checked again on the pay screen.
        String due = texts(detail).split("订单合计：\n¥")[1].split("[.\n]")[0];
        assertEquals("1116", due);
        // 火车票订单 lists the booking first, beside the sample orders, with its amount
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        // The tab count includes the new order; its row shows ¥1116, while the sample issued
        // order's row shows ¥1116.0.
        waitShows(orders, "普通订单(4)", "杭州东--南京南\nG1\n张三,李娜\n", "¥1116\n待支付", "¥1116.0\n已出票");
        // The new order is listed above the sample 北京南--上海虹桥 order.
        assertTrue(texts(orders), texts(orders).indexOf("杭州东--南京南") < texts(orders).indexOf("北京南--上海虹桥"));
        click(shownLast(detail.getWindow().getDecorView(), "支付"));
        WXPayEntryActivity pay = follow(WXPayEntryActivity.class);
        // The amount on the pay screen must equal the total cut from the detail.
        waitShows(pay, "支付订单", "应付金额\n¥" + due, "确认支付");
    }

    /** Picks a station in the city list that a tap on the query's station opens. */
    private void station(TrainQueryActivity query, String shownNow, String typed, String station) {
        // Tapping the station the query shows opens the city list.
        tap(query, shownNow);
        Intent request = next(CityListActivity.class);
        CityListActivity cities = open(request);
        ((TextView) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText(typed);
        // The typed text filters the list, and the station is then tapped among the results.
        idle(300);
        click(tappable(cities, station));
        // The city list's result goes back to the query as an activity result.
        shadowOf(query).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle(300);
        // The query must then show the station picked.
        assertTrue(texts(query), texts(query).contains(station));
    }

    @Test
    public void aChildTicketIsAddedButNeverBookedAlone() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("G1", "二等座");
        click(form.findViewById(R.id.addChildren));
        // 有证件号码 picks the form for a child with a certificate.
        tapRow(dialog(), "有证件号码");
        Intent asked = nextStarted();
        // The child form is started with the exact intent the order form asked for, so its result
        // answers that request.
        TrainAddChildTicketActivity child = start(TrainAddChildTicketActivity.class, asked);
        ((TextView) child.findViewById(R.id.children_name_cet)).setText("张小玲");
        ((TextView) child.findViewById(R.id.ev_child_cred)).setText("110101201805050020");
        click(child.findViewById(R.id.sub_child));
        // The toast text serves as the failure message if the form stays open.
        assertTrue(toast(), child.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // two tickets at ¥553 and the service fee twice
        waitShows(form, "张小玲\n儿童票", "¥1116");
        // A contact's flag is the second it was first read: the adult's, read on delete, must not be the child's
        idle(1000);
        // findViewById returns the first delete button inside the rows, which belongs to the
        // adult's row above the child's.
        click(form.findViewById(R.id.ll_passenger_car).findViewById(R.id.delete_passager));
        tap(dialog(), "确定");
        // The child's ticket alone now comes to ¥558, one ¥553 ticket plus the ¥5 fee.
        waitShows(form, "¥558");
        click(shown(form, "提交订单"));
        assertEquals("儿童不能单独订票", toast());
        // The refusal starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void the12306AccountSignsInFromTheOrderForm() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("G1", "二等座");
        // The label's grandparent is the clickable row that opens the 12306 account form.
        click((View) shown(form, "登录12306账号(未登录)").getParent().getParent());
        Intent asked = nextStarted();
        TrainAdd12306AccountActivity account = start(TrainAdd12306AccountActivity.class, asked);
        click(account.findViewById(R.id.train_12306_submit));
        // Submitting with nothing typed is refused with the empty-account string.
        assertEquals(app.getString(R.string.zhanghaobuweikong), toast());

        ((TextView) account.findViewById(R.id.account_12306)).setText("zhangsan12306");
        ((TextView) account.findViewById(R.id.password_12306)).setText("abc123456");
        click(account.findViewById(R.id.train_12306_submit));
        // Account and password are not enough; the clause box must also be ticked.
        assertEquals("请同意账户授权协议", toast());
        click(account.findViewById(R.id.agree_clause_check_box));
        click(account.findViewById(R.id.train_12306_submit));
        // The account form may finish only after its sign-in answers, so the test waits for it.
        waitFor("signed in", account::isFinishing);
        shadowOf(form).receiveResult(asked, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        String shown = texts(form);
        // The form then shows the signed-in name and the option to buy with the 12306 account.
        assertTrue(shown, shown.contains("张三\n优先使用12306账号购票\n切换账号"));
    }

    /** The grab form of a train's sold-out seat, 抢票 tapped on its row and then on the grab's page. */
    private TrainScrambleForTicketWriteOrderActivity grabForm(String train, String seatName) throws Exception {
        // openTrain answers with an empty insurance list, and the answer below replaces it, so it
        // must come after openTrain.
        TrainInfoActivity info = openTrain(train);
        // the grab is offered the company's usual insurance (航意险A款, ¥20 a traveller, chosen by default)
        answer("COMM_B2G_getInsurance", new String(Files.readAllBytes(new File(BackEndServer.DEFAULT_DATA_DIR, "COMM_B2G_getInsurance.json").toPath()), StandardCharsets.UTF_8));
        View seat = seatRow(info, seatName);
        // A sold-out row shows 已售完, and its button changes to 抢票.
        assertEquals("已售完", ((TextView) seat.findViewById(R.id.tvSeatNum)).getText().toString());
        assertEquals("抢票", ((TextView) seat.findViewById(R.id.info_item_submit)).getText().toString());
        click(seat.findViewById(R.id.info_item_submit));
        TrainScrambleForTicketsInfoActivity grab = follow(TrainScrambleForTicketsInfoActivity.class);
        // The grab page prices the speed option per copy, and the form prices it per person.
        waitShows(grab, "极速抢票  ¥20/份");
        click(grab.findViewById(R.id.act_train_scramble_for_tickets_info_submit_btn));
        TrainScrambleForTicketWriteOrderActivity form = follow(TrainScrambleForTicketWriteOrderActivity.class);
        waitShows(form, "极速抢票  ¥20/人");
        return form;
    }

    @Test
    public void aSoldOutSeatIsGrabbed() throws Exception {
        TrainScrambleForTicketWriteOrderActivity form = grabForm("G5", "二等座");
        assertTrue(texts(form).contains("已选车次\nG5\n已选座席\n二等座"));
        click(shown(form, "提交订单"));
        // No toast means the submit was not refused.
        assertNull(toast());
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        String grabbed = detail.getIntent().getStringExtra("Orderid");
        // The detail opens on the same order id that was posted to autoOrder as ddbh.
        assertEquals(grabbed, posted("TRAIN_B2G_autoOrder").get("ddbh"));
        assertEquals(2, detail.getIntent().getIntExtra("MODEL", 0));
        // the grab opens as asked: G5 (07:00-11:40) on the day searched, second class, for 张三, being grabbed
        waitShows(detail, grabbed, "抢票中");
        String riders = texts(detail).split("乘车人\n")[1];
        assertTrue(texts(detail), texts(detail).contains("G5\n") && texts(detail).contains("07:00") && texts(detail).contains("11:40"));
        assertTrue(riders, riders.contains("张三\n") && riders.contains("二等座"));
        assertFalse(texts(detail), texts(detail).contains("G1\n") || texts(detail).contains("待支付"));
        // it names the train and seat asked, and costs the ticket and the insurance posted (not the 极速抢票 fee, never posted)
        assertTrue(texts(detail), texts(detail).contains("已选车次\nG5\n已选座席\n二等座\n") && texts(detail).contains("订单合计：\n¥573\n"));
        // and stands in the order list
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        // The grab is counted among the ordinary orders, with its total and the state 抢票中.
        waitShows(orders, "普通订单(4)", "¥573\n抢票中");
        tapRow(orders, "抢票中");
        // Tapping the grab's row opens the same order again.
        assertEquals(grabbed, follow(TrainOrderDetailsActivity.class).getIntent().getStringExtra("Orderid"));
    }

    @Test
    public void aSleeperGrabCostsWhatItsFormSays() throws Exception {
        TrainScrambleForTicketWriteOrderActivity form = grabForm("D313", "动卧");
        click(shown(form, "添加乘车人"));
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tap(travellers, "李娜");
        tap(travellers, "确定");
        shadowOf(form).receiveResult(pick, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        // There are now two travellers: 张三 from the form and 李娜 picked.
        waitShows(form, "张三", "李娜");
        // the form charges a sleeper at the lower berth's price; the grab costs that and the insurance (not the 极速抢票 fee, never posted)
        click(form.findViewById(R.id.flight_detailprice_bootombutton));
        String costs = texts(dialog());
        // Adds the ticket and insurance amounts read from the dialog as BigDecimal, so decimals
        // add exactly and print without an exponent; for example, 票价 618.5 and 保险费 40 give 658.5.
        String due = new java.math.BigDecimal(costs.split("票价\n¥")[1].split("\n")[0]).add(new java.math.BigDecimal(costs.split("保险费\n¥")[1].split("\n")[0])).toPlainString();
        // The breakdown is closed before submitting, so the next dialog read is the one that
        // submit opens.
        dialog().dismiss();
        click(shown(form, "提交订单"));
        // Submitting opens a notice that must be acknowledged before the detail opens.
        tap(dialog(), "知道了");
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        // The detail and the list must both show exactly this sum.
        waitShows(detail, "抢票中", "订单合计：\n¥" + due + "\n");
        waitShows(start(TrainOrderListActivity.class), "¥" + due + "\n抢票中");
    }

    @Test
    public void aSoldOutTrainOffersTicketsForPartOfTheWay() throws Exception {
        TrainInfoActivity info = openTrain("G5");
        // The info screen of a sold-out train offers 上车补票.
        assertTrue(texts(info), texts(info).contains("上车补票"));
        click(info.findViewById(R.id.train_list_make_up_fragment_submit_btn));
        // The seat is picked in a dialog, and its name goes to the make-up list as SeatName.
        tapRow(dialog(), "二等座");
        TrainListMakeUpTicketActivity makeUp = follow(TrainListMakeUpTicketActivity.class);
        assertEquals("二等座", makeUp.getIntent().getStringExtra("SeatName"));
        String shown = texts(makeUp);
        // a ticket from the station searched to a stop on the way, made up on board to the station searched
        assertTrue(shown, shown.contains("北京\n南京南\n上海\n二等座\n票量充足\n¥443.5"));
        assertTrue(shown, shown.contains("北京\n济南西\n上海\n二等座\n票量充足\n¥184.5"));
    }

    private TrainInfoActivity openTrain(String train) throws Exception {
        // the company offers no travel insurance with train tickets
        answer("COMM_B2G_getInsurance", "{\"sts\":\"1\",\"xzjh\":[]}");
        signIn();
        TrainQueryActivity query = start(TrainQueryActivity.class);
        // The query is submitted unchanged, so its default search is what gives the five trains.
        click(query.findViewById(R.id.trainquerysub));
        TrainListActivity list = follow(TrainListActivity.class);
        waitShows(list, "共5条");
        tapRow(list, train);
        return follow(TrainInfoActivity.class);
    }

    private TrainWriteOrderActivity openOrderForm(String train, String seat) throws Exception {
        TrainInfoActivity info = openTrain(train);
        click(seatRow(info, seat).findViewById(R.id.info_item_submit));
        TrainWriteOrderActivity form = follow(TrainWriteOrderActivity.class);
        // ¥5.0/人, the fee for each person, shows once the form has loaded.
        waitShows(form, "¥5.0/人");
        return form;
    }

    private static View seatRow(Activity info, String seat) {
        ListView seats = list(info);
        // Only the rows the ListView has laid out as children are searched, so a seat scrolled out
        // of view is not found.
        for (int i = 0; i < seats.getChildCount(); i++) {
            TextView name = seats.getChildAt(i).findViewById(R.id.tvSeatName);
            if (seat.equals(name.getText().toString())) {
                return seats.getChildAt(i);
            }
        }
        // If no row has that name, the test fails.
        throw new AssertionError("no seat " + seat);
    }
}

package cn.fenritor.android.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainListMakeUpTicketActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a train and a seat, the order form (passengers, child ticket, 12306 account), submitting it, and grab-ticket orders. */
public class TrainBookTest extends TrainTestBase {

    @Test
    public void aSeatIsBookedAndTheOrderOpensWhenIssued() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("G1", "二等座");
        String shown = texts(form);
        assertTrue(shown, shown.contains("二等座\n¥553.0"));
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("¥5.0/人"));
        assertTrue(shown, shown.contains("¥558"));

        click(shown(form, "提交订单"));
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        assertEquals("TR2612150001", detail.getIntent().getStringExtra("Orderid"));
        waitShows(detail, "已出票|因私");
        assertTrue(texts(detail).contains("G1"));
    }

    @Test
    public void aChildTicketIsAddedButNeverBookedAlone() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("G1", "二等座");
        click(form.findViewById(R.id.addChildren));
        tapRow(dialog(), "有证件号码");
        Intent asked = nextStarted();
        TrainAddChildTicketActivity child = start(TrainAddChildTicketActivity.class, asked);
        ((TextView) child.findViewById(R.id.children_name_cet)).setText("张小玲");
        ((TextView) child.findViewById(R.id.ev_child_cred)).setText("110101201805050020");
        click(child.findViewById(R.id.sub_child));
        assertTrue(toast(), child.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // two tickets at ¥553 and the service fee twice
        waitShows(form, "张小玲\n儿童票", "¥1116");
        // A contact's flag is the second it was first read: the adult's, read on delete, must not be the child's
        idle(1000);
        click(form.findViewById(R.id.ll_passenger_car).findViewById(R.id.delete_passager));
        tap(dialog(), "确定");
        waitShows(form, "¥558");
        click(shown(form, "提交订单"));
        assertEquals("儿童不能单独订票", toast());
        assertNull(nextStarted());
    }

    @Test
    public void the12306AccountSignsInFromTheOrderForm() throws Exception {
        TrainWriteOrderActivity form = openOrderForm("G1", "二等座");
        click((View) shown(form, "登录12306账号(未登录)").getParent().getParent());
        Intent asked = nextStarted();
        TrainAdd12306AccountActivity account = start(TrainAdd12306AccountActivity.class, asked);
        click(account.findViewById(R.id.train_12306_submit));
        assertEquals(app.getString(R.string.zhanghaobuweikong), toast());

        ((TextView) account.findViewById(R.id.account_12306)).setText("zhangsan12306");
        ((TextView) account.findViewById(R.id.password_12306)).setText("abc123456");
        click(account.findViewById(R.id.train_12306_submit));
        assertEquals("请同意账户授权协议", toast());
        click(account.findViewById(R.id.agree_clause_check_box));
        click(account.findViewById(R.id.train_12306_submit));
        waitFor("signed in", account::isFinishing);
        shadowOf(form).receiveResult(asked, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        String shown = texts(form);
        assertTrue(shown, shown.contains("张三\n优先使用12306账号购票\n切换账号"));
    }

    @Test
    public void aSoldOutSeatIsGrabbed() throws Exception {
        TrainInfoActivity info = openTrain("G5");
        View seat = seatRow(info, "二等座");
        assertEquals("已售完", ((TextView) seat.findViewById(R.id.tvSeatNum)).getText().toString());
        assertEquals("抢票", ((TextView) seat.findViewById(R.id.info_item_submit)).getText().toString());
        click(seat.findViewById(R.id.info_item_submit));
        TrainScrambleForTicketsInfoActivity grab = follow(TrainScrambleForTicketsInfoActivity.class);
        waitShows(grab, "极速抢票  ¥20/份");
        click(grab.findViewById(R.id.act_train_scramble_for_tickets_info_submit_btn));
        TrainScrambleForTicketWriteOrderActivity form = follow(TrainScrambleForTicketWriteOrderActivity.class);
        waitShows(form, "极速抢票  ¥20/人");
        assertTrue(texts(form).contains("已选车次\nG5\n已选座席\n二等座"));
        click(shown(form, "提交订单"));
        assertNull(toast());
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        assertEquals("QP2612150001", detail.getIntent().getStringExtra("Orderid"));
        assertEquals(2, detail.getIntent().getIntExtra("MODEL", 0));
    }

    @Test
    public void aSoldOutTrainOffersTicketsForPartOfTheWay() throws Exception {
        TrainInfoActivity info = openTrain("G5");
        assertTrue(texts(info).contains("北京南 - 上海虹桥"));
        click(info.findViewById(R.id.train_list_make_up_fragment_submit_btn));
        tapRow(dialog(), "二等座");
        TrainListMakeUpTicketActivity makeUp = follow(TrainListMakeUpTicketActivity.class);
        assertEquals("二等座", makeUp.getIntent().getStringExtra("SeatName"));
        String shown = texts(makeUp);
        assertTrue(shown, shown.contains("北京南\n南京南\n上海虹桥\n二等座\n票量充足\n¥443.5"));
        assertTrue(shown, shown.contains("北京南\n济南西\n上海虹桥"));
    }

    private TrainInfoActivity openTrain(String train) throws Exception {
        // the company offers no travel insurance with train tickets
        answer("COMM_B2G_getInsurance", "{\"sts\":\"1\",\"xzjh\":[]}");
        signIn();
        TrainQueryActivity query = start(TrainQueryActivity.class);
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
        waitShows(form, "¥5.0/人");
        return form;
    }

    private static View seatRow(Activity info, String seat) {
        ListView seats = list(info);
        for (int i = 0; i < seats.getChildCount(); i++) {
            TextView name = seats.getChildAt(i).findViewById(R.id.tvSeatName);
            if (seat.equals(name.getText().toString())) {
                return seats.getChildAt(i);
            }
        }
        throw new AssertionError("no seat " + seat);
    }
}

package cn.fenritor.android.commonly;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travellers of a booking: chosen from the frequent travellers, or a new one added with an ID card. */
public class PassengersTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "zhangsan");
    }

    @Test
    public void travellersAreChosenFromTheFrequentList() {
        Intent intent = new Intent();
        intent.putExtra("MODEL", 1);
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, intent);
        waitFor("the frequent travellers", () -> texts(select).contains("王强"));
        assertShows(select, "常旅客", "同事", "张三", "身份证:", "护照:", "E12345678");
        click(tappable(select, "李娜"));
        click(tappable(select, "王强"));
        click(tappable(select, "确定"));
        assertEquals(100, shadowOf(select).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<Contact> chosen = (ArrayList<Contact>) shadowOf(select).getResultIntent().getSerializableExtra("contacts");
        assertEquals(2, chosen.size());
        assertEquals("李娜", chosen.get(0).getName());
        assertEquals("F", chosen.get(0).getSex());
        assertEquals("1", chosen.get(0).getPassengertype());
        assertEquals("王强", chosen.get(1).getName());
    }

    @Test
    public void travellerIsEditedFromTheList() {
        Intent intent = new Intent();
        intent.putExtra("MODEL", 1);
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, intent);
        waitFor("the frequent travellers", () -> texts(select).contains("李娜"));
        click(inRowOf(select.getWindow().getDecorView(), "李娜", R.id.contact_edit_lineral));
        Intent editing = nextStarted();
        assertEquals(RegularPassengerEditActivity.class.getName(), editing.getComponent().getClassName());
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, new Intent(editing));
        assertShows(edit, "编辑常用旅客", "李娜", "身份证", "110105 19880512 4625", "1988-05-12", "13912345678");
        assertTrue(((RadioButton) edit.findViewById(R.id.regular_passenger_modify_sex_girl)).isChecked());
        EditText phone = edit.findViewById(R.id.regular_passenger_modify_phone);
        phone.setText("1391234");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13987654321");
        idle(1000); // the button takes one tap a second
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        assertEquals(100, shadowOf(edit).getResultCode());
    }

    @Test
    public void newTravellerNeedsAValidIdCardAndIsSaved() {
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("MODEL", 0);
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, intent);
        assertShows(edit, "新增常用旅客", "身份证");
        ((EditText) edit.findViewById(R.id.regular_passenger_base_info_fragment_name)).setText("赵晓明");
        assertEquals("ZHAO", ((TextView) edit.findViewById(R.id.regular_passenger_base_info_fragment_surname)).getText().toString());
        assertEquals("XIAOMING", ((TextView) edit.findViewById(R.id.regular_passenger_base_info_fragment_supname)).getText().toString());

        EditText number = edit.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        number.setText("110101199003071234");
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        assertEquals("身份证号码校验位有误", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // a right number fills in the sex and the birthday it holds
        number.setText("110105198805124617");
        idle(100);
        assertTrue(((RadioButton) edit.findViewById(R.id.regular_passenger_order_info_sex_boy)).isChecked());
        assertEquals("1988-05-12", ((TextView) edit.findViewById(R.id.regular_passenger_order_info_birthday)).getText().toString());
        EditText phone = edit.findViewById(R.id.regular_passenger_order_info_phone);
        phone.setText("1391234567");
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        assertEquals(100, shadowOf(edit).getResultCode());
    }
}

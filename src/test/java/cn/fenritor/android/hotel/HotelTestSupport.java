package cn.fenritor.android.hotel;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the hotel tests share: a company traveller logged in with an empty hotel search, and a picker's answer handed back. */
public abstract class HotelTestSupport extends ScreenTestBase {

    /** Logs 张三 in (the name a guest must have: Chinese, or English as 姓/名) with an empty hotel search. */
    protected void login() {
        login("张三");
    }

    protected void login(String name) {
        login(Activity.class, name);
        HotelCache.getInstance().cleanAllData();
        // the travellers an earlier test left, which a new start of the app would not have
        if (CacheData.Contacts != null) {
            CacheData.Contacts.clear();
        }
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    protected void answer(Activity caller, Intent request, Activity picker) {
        assertTrue("the picker closed", picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
    }
}

/*
 * Opens the contact-picking screen in MODEL 1 as zhangsan and checks what it shows when its list
 * request fails. A refused answer shows the service error, and tapping that error sends the
 * request again. A stopped server shows the network error. In both cases 李娜 appears only once a
 * request succeeds.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import server.BackEndServer;

import static org.junit.Assert.assertFalse;

/** A list that the back end refuses, or that never arrives, shows why and can be asked for again. */
public class RequestErrorsTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "zhangsan");
    }

    private SelectCommonContactsActivity openTravellers() {
        Intent intent = new Intent();
        intent.putExtra("MODEL", 1);
        return start(SelectCommonContactsActivity.class, intent);
    }

    @Test
    public void refusedAnswerShowsTheServiceErrorAndATapOnItAsksAgain() throws IOException {
        answerNothing();
        SelectCommonContactsActivity select = openTravellers();
        waitFor("the error view", () -> texts(select).contains("服务异常，请稍后重试"));
        assertFalse(texts(select).contains("李娜"));
        // The usual answers return before the tap, so the request the tap sends finds the
        // travellers.
        usualAnswers();
        click(tappable(select, "服务异常，请稍后重试"));
        waitFor("the travellers", () -> texts(select).contains("李娜"));
        assertFalse(texts(select).contains("服务异常"));
    }

    @Test
    public void lostConnectionShowsTheNetworkError() {
        // No server at all, unlike a refusal, brings the network error rather than the service
        // one.
        BackEndServer.stop();
        SelectCommonContactsActivity select = openTravellers();
        waitFor("the error view", () -> texts(select).contains("网络异常，请检查网络后重试"));
        assertFalse(texts(select).contains("李娜"));
    }
}

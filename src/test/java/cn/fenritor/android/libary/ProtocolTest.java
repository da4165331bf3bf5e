/*
 * Checks the request layer against a local back end. RequestForJson builds the posted form for an
 * operation, PraseUtils turns an answer into a response object, and RequestLogic or a
 * ProgressDialog carries a request and reports back through a callback. The first test reads the
 * form fields of built params, and the second parses sample answers. The third posts real requests
 * through the post helper, whose callback records the answer's status and any failure message.
 * That test stops the back end part way, so its lost-answer check has to come after the answered
 * and refused ones.
 */
package cn.fenritor.android.libary;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.HotCityResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the app posts to its back end, how answers are read, and what a caller hears when an answer fails. */
public class ProtocolTest extends ScreenTestBase {

    /**
     * Flattens the params' string fields into a map for lookup by name; a name given twice keeps
     * its last value.
     */
    private static Map<String, String> fields(RequestParams params) {
        Map<String, String> fields = new HashMap<>();
        for (KeyValue kv : params.getStringParams()) {
            fields.put(kv.key, kv.getValueStr());
        }
        return fields;
    }

    @Test
    public void eachOperationPostsItsServiceDataAndASignOfBoth() {
        // The company id and account stored here are read when the params are built, and they
        // appear as compid and account in the posted form.
        SharedPreferencesUtils.put(PropertiesUtil.COMPID, "SHYC");
        SharedPreferencesUtils.put("ACCOUNT", "zhangsan");
        String xml = "<GetHotCityRequest><cfcs>BJS</cfcs></GetHotCityRequest>";
        RequestParams params = new RequestForJson("B2G").getHotCity(xml);
        assertEquals("http://127.0.0.1:" + PORT + "/openapi/b2g/Cl", params.getUri());
        Map<String, String> posted = fields(params);
        assertEquals("COMM_B2G_getHotCity", posted.get("service"));
        assertEquals(xml, posted.get("data"));
        assertEquals("SHYC", posted.get("compid"));
        assertEquals("zhangsan", posted.get("account"));
        assertEquals("3", posted.get("version"));
        assertEquals("ADM", posted.get("channel"));
        String sign = posted.get("sign");
        // The sign is 32 lowercase hex digits, the shape of an MD5 digest.
        assertTrue(sign, sign.matches("[0-9a-f]{32}"));
        // The same data and company give the same sign, while changing the data or the stored
        // company id changes it, so the sign covers both.
        assertEquals(sign, fields(new RequestForJson("B2G").getHotCity(xml)).get("sign"));
        assertNotEquals(sign, fields(new RequestForJson("B2G").getHotCity(xml.replace("BJS", "SHA"))).get("sign"));
        SharedPreferencesUtils.put(PropertiesUtil.COMPID, "GZBY");
        assertNotEquals(sign, fields(new RequestForJson("B2G").getHotCity(xml)).get("sign"));
        // The constructor argument picks the middle part of the service name: B2C gives
        // COMM_B2C_getHotCity.
        assertEquals("COMM_B2C_getHotCity", fields(new RequestForJson("B2C").getHotCity(xml)).get("service"));
    }

    @Test
    public void answersAreReadByFieldNameAndUnreadableOnesFail() {
        HotCityResponse hot = PraseUtils.parseJson("{\"sts\":\"1\",\"acts\":[{\"ccd\":\"SYX\",\"cnm\":\"三亚\",\"gngj\":\"1\"}]}", HotCityResponse.class);
        assertTrue(hot.isSuccess());
        assertEquals("三亚", hot.getActs().get(0).getCnm());
        // Status 0 counts as success as well as 1, while -1 is a refusal whose reason is read from
        // erm.
        assertTrue(PraseUtils.parseJson("{\"sts\":\"0\"}", BaseResponse.class).isSuccess());
        BaseResponse refused = PraseUtils.parseJson("{\"sts\":\"-1\",\"erm\":\"审批单号不存在\"}", BaseResponse.class);
        assertFalse(refused.isSuccess());
        assertEquals("审批单号不存在", refused.getErm());
        // An answer that is not JSON does not throw: it yields a failed response whose erm is the
        // parse-failure text. An empty answer fails too.
        BaseResponse broken = PraseUtils.parseJson("<html>502 Bad Gateway</html>", BaseResponse.class);
        assertFalse(broken.isSuccess());
        assertEquals("数据解析失败", broken.getErm());
        assertFalse(PraseUtils.parseJson("", HotCityResponse.class).isSuccess());
    }

    /**
     * Posts through RequestLogic as the start-up requests do, or through a hidden progress dialog as
     * the screens' background loads do; the caller treats a refusal as an error with its erm.
     */
    private String[] post(RequestParams params, boolean throughHiddenDialog) {
        // Slot 0 gets the answer's sts once onSuccess runs, and slot 1 gets the message onFailure
        // receives; the wait below ends as soon as either is set.
        final String[] heard = new String[2];
        ProgressDialog.HpptRequestCallBackImpl callBack = new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                heard[0] = response.getSts();
                // Returning the erm of a refused answer turns it into a failure, and the refusal
                // checks below find it in the message onFailure gets. Returning null lets a
                // successful answer pass.
                return response.isSuccess() ? null : response.getErm();
            }

            @Override
            public void onFailure(HttpException ex, String msg, ProgressDialog dialog) {
                heard[1] = msg;
            }
        };
        if (throughHiddenDialog) {
            new ProgressDialog(Robolectric.buildActivity(Activity.class).setup().get(), false).startNetWork(params, callBack);
        } else {
            RequestLogic.startNetWork(params, callBack);
        }
        // Both routes report asynchronously, so the helper cannot return before one of the two
        // slots is filled.
        waitFor("an answer", () -> heard[0] != null || heard[1] != null);
        return heard;
    }

    @Test
    public void aRefusedOrLostAnswerReachesTheCallerAsAnError() {
        String[] answered = post(new RequestForJson("B2G").getHotCity("<GetHotCityRequest/>"), false);
        assertEquals("1", answered[0]);
        assertNull(answered[1]);

        String[] refused = post(unknownOperation(), false);
        assertEquals("-1", refused[0]);
        assertTrue(refused[1], refused[1].contains("COMM_B2G_noSuchOperation"));
        String[] refusedQuietly = post(unknownOperation(), true);
        assertTrue(refusedQuietly[1], refusedQuietly[1].contains("COMM_B2G_noSuchOperation"));

        // From here on the back end no longer answers, so this check must stay last.
        BackEndServer.stop();
        String[] lost = post(new RequestForJson("B2G").getHotCity("<GetHotCityRequest/>"), true);
        // With no answer, onSuccess never ran, so no status was recorded and only the
        // network-error message arrives.
        assertNull(lost[0]);
        assertEquals("网络异常，请检查网络后重试", lost[1]);
    }

    private static RequestParams unknownOperation() {
        RequestParams params = new RequestForJson("B2G").getHotCity("<x/>");
        // The built service entry is removed first so the body carries only the unknown name,
        // which the back end refuses.
        params.removeParameter("service");
        params.addBodyParameter("service", "COMM_B2G_noSuchOperation");
        return params;
    }
}

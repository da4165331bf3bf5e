package cn.fenritor.android.rentcar;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.android.rentcar.response.SearchCarProductListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the car searches that need no screen: distance, product classes, the car policy. */
public class RentCarRulesTest {

    /** The distance check of the searches (longitude first, kilometres; more than 300 is refused). */
    @Test
    public void distanceIsInKilometresLongitudeFirst() {
        // Qianmen to Capital Airport T3: about 27 km.
        double d = RentCarLogic.getDistance(116.397827, 39.900198, 116.614748, 40.054055);
        assertTrue("km: " + d, d > 24 && d < 30);
        assertEquals(0, RentCarLogic.getDistance(116.4, 39.9, 116.4, 39.9), 1e-9);
        // Beijing to Shanghai is far beyond the 300 km a car trip may span.
        assertTrue(RentCarLogic.getDistance(116.4, 39.9, 121.47, 31.23) > 300);
        // The great-circle form (latitude first) agrees on the airport run.
        double h = RentCarLogic.getDistance1(39.900198, 116.397827, 40.054055, 116.614748);
        assertEquals(d, h, 1.0);
    }

    /** Transfer products: standard and luxury models by cplxid, their offers by service type. */
    @Test
    public void transferModelsSplitIntoStandardAndLuxury() {
        SearchCarProductListResponse res = new Gson().fromJson("{\"sts\":\"1\",\"cxlist\":["
                + "{\"cxid\":\"01\",\"cxzmc\":\"经济型\",\"cplxid\":\"1\",\"cplist\":[{\"cpid\":\"a\",\"fwlx\":\"1\"},{\"cpid\":\"b\",\"fwlx\":\"2\"},{\"cpid\":\"c\",\"fwlx\":\"1\"},{\"cpid\":\"d\"}]},"
                + "{\"cxid\":\"03\",\"cxzmc\":\"豪华型\",\"cplxid\":\"2\",\"cplist\":[{\"cpid\":\"e\",\"fwlx\":\"2\"}]},"
                + "{\"cxid\":\"09\",\"cxzmc\":\"未知\",\"cplxid\":\"\"}]}", SearchCarProductListResponse.class);
        assertEquals(1, res.getStanderdCxlist().size());
        assertEquals("经济型", res.getStanderdCxlist().get(0).getCxzmc());
        assertEquals(1, res.getLuxuryCxlist().size());
        assertEquals("豪华型", res.getLuxuryCxlist().get(0).getCxzmc());

        CarModelInfo economy = res.getStanderdCxlist().get(0);
        ArrayList<CarModelDetails> own = economy.getCarModelClassify(1);
        assertEquals(2, own.size());
        assertEquals("a", own.get(0).getCpid());
        assertEquals("c", own.get(1).getCpid());
        assertEquals(1, economy.getCarModelClassify(2).size());
        assertTrue(economy.getCarModelClassify(3).isEmpty());
        assertTrue(new CarModelInfo().getCarModelClassify(1).isEmpty());
    }

    /** The company's car policy: a city closed to booking, products not allowed, several rules. */
    @Test
    public void carPolicyAllowsOnlyListedCitiesAndProducts() {
        GetTripStandardResponse none = new GetTripStandardResponse();
        assertTrue(none.currentCityCanUser(false));
        assertTrue(none.currentProductTypeCanUser(false, "100005"));

        GetTripStandardResponse policy = new GetTripStandardResponse();
        policy.setGkjh(new ArrayList<>(Arrays.asList(rule("1", "100001,100002,100005"))));
        assertTrue(policy.currentCityCanUser(false));
        assertTrue(policy.currentProductTypeCanUser(false, "100005"));
        assertFalse("pick-up by train not allowed", policy.currentProductTypeCanUser(false, "100003"));

        policy.getGkjh().add(rule("0", "100005"));
        assertFalse("one rule closes the city", policy.currentCityCanUser(false));
        policy.getGkjh().add(rule("1", ""));
        assertFalse("a rule with no products allows none", policy.currentProductTypeCanUser(false, "100005"));
    }

    private static YC_GKFS rule(String cityOpen, String products) {
        YC_GKFS r = new YC_GKFS();
        r.setDqcsky(cityOpen);
        r.setKycplx(products);
        return r;
    }
}

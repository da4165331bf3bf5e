/*
 * Checks the hotel logic classes and response entities on JSON literals parsed by one shared Gson,
 * with no back end involved. Each test builds its input, calls the logic and asserts the codes,
 * texts or sums it derives. The screening test changes the checked flags of a single response step
 * by step, so its asserts depend on the order of those steps.
 */
package cn.fenritor.android.hotel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules under the hotel screens: screening codes, the keyword of a search, order sums and buttons, and what a
 * list row shows. Under Robolectric only because a request reads the app's travel type when it is made.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    private static final Gson GSON = new Gson();

    /** Screening choices as the back end's base data gives them, each list led by its "不限". */
    private static HotelBaseDataListResponse screening() {
        HotelBaseDataListResponse data = GSON.fromJson("{\"jgjh\":[{\"qc\":\"不限\",\"isChecked\":true},"
                + "{\"jgbh\":\"1\",\"jgs\":\"0\",\"jgz\":\"150\",\"qc\":\"¥150以下\"},{\"jgbh\":\"3\",\"jgs\":\"300\",\"jgz\":\"450\",\"qc\":\"¥300-450\"}],"
                + "\"xjjh\":[{\"xjmc\":\"不限\",\"sxh\":\"-1\",\"isChecked\":true},{\"xjmc\":\"三星/舒适\",\"sxh\":\"3\"},{\"xjmc\":\"五星/豪华\",\"sxh\":\"5\"}],"
                + "\"ppjh\":[{\"ppbh\":\"-1\",\"pplb\":\"30001\",\"jc\":\"不限\",\"isChecked\":true},{\"ppbh\":\"101\",\"pplb\":\"30001\",\"jc\":\"如家\"},"
                + "{\"ppbh\":\"-1\",\"pplb\":\"30002\",\"jc\":\"不限\",\"isChecked\":true},{\"ppbh\":\"201\",\"pplb\":\"30002\",\"jc\":\"希尔顿\"},"
                + "{\"ppbh\":\"301\",\"pplb\":\"30003\",\"jc\":\"全季\"}]}", HotelBaseDataListResponse.class);
        data.formatBand();
        return data;
    }

    @Test
    public void screeningGivesTheCodesOfTheChoicesUnlessAllIsChosen() {
        HotelBaseDataListResponse data = screening();
        // With every 不限 checked, no price range is given, the star and brand codes are empty, and
        // the summary shows 不限.
        assertNull(data.getPriceSearchBround());
        assertEquals("", data.getHotelStartSearchCode());
        assertEquals("", data.getBrandSearchCode());
        assertEquals("不限", HotelSearchLogic.formatScreenChooseShowValue(data));

        // Choosing ¥300-450, both star levels and 如家 gives the range's jgs and jgz, the star sxh
        // values comma-joined as 3,5, and the chosen brand's ppbh 101.
        data.getJgjh().get(0).setChecked(false);
        data.getJgjh().get(2).setChecked(true);
        data.getXjjh().get(0).setChecked(false);
        data.getXjjh().get(1).setChecked(true);
        data.getXjjh().get(2).setChecked(true);
        ArrayList<BaseDataBrand> economy = data.getJjppjh();
        economy.get(0).setChecked(false);
        economy.get(1).setChecked(true);
        data.getHhppjh().get(0).setChecked(true); // a group's first entry stands for its 不限: chosen, it adds no code
        assertEquals("300", data.getPriceSearchBround().getJgs());
        assertEquals("450", data.getPriceSearchBround().getJgz());
        assertEquals("3,5", data.getHotelStartSearchCode());
        assertEquals("101", data.getBrandSearchCode());
        // The summary lists the chosen texts in the order price, stars, brand.
        assertEquals("¥300-450,三星/舒适,五星/豪华,如家", HotelSearchLogic.formatScreenChooseShowValue(data));

        // a list left with nothing chosen falls back to its "不限"
        data.getXjjh().get(1).setChecked(false);
        data.getXjjh().get(2).setChecked(false);
        // isCancelAll(1) is called after both stars are unchecked, and the star code is empty
        // again.
        data.isCancelAll(1);
        assertEquals("", data.getHotelStartSearchCode());
    }

    @Test
    public void typedNameBeatsPointBeatsDistrictAndAStationGivesItsPlace() {
        HotelCacheSearch search = new HotelCacheSearch();
        // A single request is reused through every call, so each case also checks that fields set
        // by the previous case are cleared.
        GetHotelListRequest request = new GetHotelListRequest();
        // A metro line with its checked station gives lx 2, the station's coordinates and no
        // district, and its shown value joins line and station with a space.
        KeyWord line = GSON.fromJson("{\"xlmc\":\"地铁1号线\",\"fllx\":\"6\",\"zdjh\":[{\"zdmc\":\"国贸\",\"zdjd\":\"116.461\",\"zdwd\":\"39.909\",\"isCheck\":true}]}", KeyWord.class);
        search.setDis(line);
        HotelSearchLogic.formatKeyWorderRequest(request, search);
        assertEquals("2", request.getLx());
        assertEquals("116.461", request.getBdjd());
        assertEquals("", request.getSqxzq());
        assertEquals("地铁1号线 国贸", line.getShowValue());

        HotelPoi poi = GSON.fromJson("{\"pnm\":\"北京南站\",\"bdjd\":\"116.385\",\"bdwd\":\"39.865\"}", HotelPoi.class);
        // Setting a point as well replaces the station's coordinates with the point's own.
        search.setPoi(poi);
        HotelSearchLogic.formatKeyWorderRequest(request, search);
        assertEquals("116.385", request.getBdjd());

        // A typed name wins over both: lx becomes 3, the name goes to jdzwmc, and the coordinates
        // are emptied.
        search.setSearchKey("如家");
        HotelSearchLogic.formatKeyWorderRequest(request, search);
        assertEquals("3", request.getLx());
        assertEquals("如家", request.getJdzwmc());
        assertEquals("", request.getBdjd());

        // A district on a fresh search, with its 不限 area checked, gives lx 1 and the district code
        // in sqxzq, and clears the earlier name.
        KeyWord district = GSON.fromJson("{\"xzq\":\"110105\",\"xzmc\":\"朝阳区\",\"fllx\":\"1\",\"syqjh\":[{\"sqmc\":\"不限\",\"isCheck\":true}]}", KeyWord.class);
        HotelCacheSearch other = new HotelCacheSearch();
        other.setDis(district);
        HotelSearchLogic.formatKeyWorderRequest(request, other);
        assertEquals("1", request.getLx());
        assertEquals("110105", request.getSqxzq());
        assertEquals("", request.getJdzwmc());
    }

    @Test
    public void orderSumsCountEveryRoomAndNightAndTheInsurance() {
        HotelOrderInfoResponse order = GSON.fromJson("{\"ddbh\":\"JD1\",\"fxmc\":\"高级大床房\",\"ddzj\":1992,\"yfje\":1992,\"fwfze\":40,"
                + "\"mrjgjh\":[{\"rq\":\"2027-01-08\",\"xsj\":498},{\"rq\":\"2027-01-09\",\"xsj\":498}],"
                + "\"fjjh\":[{\"xh\":\"1\",\"rzr\":\"张三\"},{\"xh\":\"2\",\"rzr\":\"李四\",\"tfrq\":\"2027-01-09\"}],"
                + "\"bxjh\":[{\"bxdh\":\"BX1\",\"bxmc\":\"住宿意外险\",\"bxjg\":10,\"bxfs\":2}]}", HotelOrderInfoResponse.class);
        // The lines come out as room fee, service fee and insurance, in that order.
        ArrayList<PriceInfo> lines = HotelOrderDetailLogic.getOrderBootomPriceData(order);
        assertEquals("房费", lines.get(0).getName());
        assertEquals(1992, lines.get(0).getTotoalPrice(), 0.001); // 2 rooms x 2 nights x 498
        // The entry dated on a room's tfrq, 2027-01-09, has (有退房) added to its name.
        assertEquals("2027-01-09(有退房)", lines.get(0).getFjjh().get(1).getName());
        assertEquals("服务费", lines.get(1).getName());
        assertEquals("保险", lines.get(2).getName());
        // The insurance of 20 is twice the bxjg of 10, and the total 2012.0 equals 1992 plus that
        // 20.
        assertEquals(20, lines.get(2).getTotoalPrice(), 0.001);
        assertEquals("2012.0", order.getTotalPrice());
        assertEquals(2, order.getOrderInfo().size());
        assertEquals("0400", order.getOrderInfo().get(1).getCpbh());
        // the refund form offers each room only the nights it has not already given back
        assertEquals(2, order.formatShowData().get(0).getMrjhjh().size());
        assertEquals(1, order.formatShowData().get(1).getMrjhjh().size());

        HoteRefundOrderInfoResponse refund = GSON.fromJson("{\"ytje\":\"500\",\"tfxxjh\":[{\"fjxh\":\"1\",\"tfrqjh\":["
                + "{\"rq\":\"2027-01-08\",\"ytje\":\"498\"},{\"rq\":\"2027-01-09\",\"ytje\":\"249.5\"}]}]}", HoteRefundOrderInfoResponse.class);
        // 747.5 is the sum of the nights' ytje values, 498 + 249.5, rather than the refund's own
        // ytje of 500.
        assertEquals("747.5", refund.getYtjeByData());
    }

    private static String titles(ArrayList<GroupButton.ButtonConfig> buttons) {
        // Joins the button titles with single spaces so that a whole row is compared in one
        // assert; trim drops the last space, and an empty list gives an empty string.
        StringBuilder out = new StringBuilder();
        for (GroupButton.ButtonConfig b : buttons) {
            out.append(b.getTitle()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void orderButtonsFollowTheOrderAndTheScreen() {
        HotelOrderInfoResponse order = GSON.fromJson("{\"sfktd\":\"1\",\"sfkqx\":\"1\",\"sfkzf\":\"1\",\"sfdb\":\"1\",\"sfkss\":\"0\"}", HotelOrderInfoResponse.class);
        // With sfktd, sfkqx, sfkzf and sfdb all set to 1, the call with 1 gives refund, cancel and
        // pay.
        assertEquals("申请退款 取消 支付", titles(HotelOrderDetailLogic.getOperationButton(order, 1, false, false)));
        // the success screen cannot cancel, and a guaranteed order is paid as a guarantee
        assertEquals("申请退款 去担保 再次预订", titles(HotelOrderDetailLogic.getOperationButton(order, 0, false, false, true)));
        // With 2 and both flags true, the row holds the approval buttons and none of the order's
        // own.
        assertEquals("不通过 通过 终止审批", titles(HotelOrderDetailLogic.getOperationButton(order, 2, true, true)));
        order.setSfdb("0");
        order.setSfktd("0");
        // With sfdb and sfktd set to 0, screen 0 keeps only 去支付.
        assertEquals("去支付", titles(HotelOrderDetailLogic.getOperationButton(order, 0, false, false)));
    }

    @Test
    public void rowsShowStarsDistanceRoomStateAndRule() {
        assertEquals(5, HotelLogic.getHotelStarF("5A"), 0);
        assertEquals(0, HotelLogic.getHotelStarF("经济"), 0);
        // 1.23 km is shown as 1.3 km, a value under one km is turned into metres (0.456 becomes
        // 456), 0 gives no text, and the shown texts end in a space.
        assertEquals("距离约1.3公里 ", HotelLogic.getDestances("1.23"));
        assertEquals("距离约456米 ", HotelLogic.getDestances("0.456"));
        assertEquals("", HotelLogic.getDestances("0"));
        assertEquals("满房", HotelLogic.getRoomStatus("2"));
        assertEquals("紧张", HotelLogic.getRoomStatus("1"));
        // A null state falls back to 充足.
        assertEquals("充足", HotelLogic.getRoomStatus(null));
        assertEquals("限时担保", HotelLogic.getRoomGzShow("12"));
        assertEquals("免费取消", HotelLogic.getRoomGzShow("23"));
        assertEquals("在线付", HotelLogic.getHotelPayType("1"));
    }
}

/*
 * Builds xUtils RequestParams objects for the app's remote operations, choosing between a B2G
 * variant and a B2C variant of the same call. The channel normally comes from the apptraveltype
 * string fixed in the constructor, but some methods read VeApplication.getAppTravelType() at call
 * time instead, so the two sources can disagree. Nearly every method hands the request body
 * string, an operation key and an endpoint path to the inherited httpPostRequestB2G or
 * httpPostRequestB2C, and the payment methods also forward two extra codes to five-argument
 * overloads. Methods that test the channel yield null when it is neither B2G nor B2C, while
 * methods that call one builder directly ignore the channel entirely.
 */
package cn.fenritor.android.libary.httputils;

import cn.fenritor.android.index.VeApplication;

import org.xutils.http.RequestParams;

/**
 * json数据请求参数
 */

public class RequestForJson extends  BaseSoapRequest{

    /**
     * Channel selector used by most builders below. Comparisons are exact and case-sensitive
     * ("B2G".equals(...)), so a value such as "b2g", an empty string or null matches no branch.
     * Because the field is final, one instance serves a single channel for its whole life;
     * switching channel means creating a new instance.
     */
    private final String apptraveltype;
    /**
     * Stores the channel without checking it. An unrecognised value is not rejected here; it shows
     * up later as null results from every method that branches on the channel.
     */
    public RequestForJson(String apptraveltype){
        this.apptraveltype = apptraveltype;
    }
    /**
     * 获取当前有效活动列表
     */
    public RequestParams activityList(String jsonstr){
        // The literal sits on the left of equals, so a null apptraveltype makes both tests false
        // instead of throwing. For example, with apptraveltype "B2C" the B2C builder receives the
        // COMM_B2C_activityList key and the /openapi/b2c/comm path, while any third value returns
        // null, which callers must handle before sending.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_activityList", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_activityList", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * Test hook that skips the channel and both inherited builders: it appends apimethod to a
     * fixed base URI and wraps the result in a new RequestParams. requestXML is ignored, so no
     * body is attached here; for apimethod "x" the URI is that base followed by "x".
     */
    @Override
    public RequestParams imitateRequestTest(String requestXML,String apimethod) {
        return new RequestParams("http://203.0.113.10:8080/trinity/"+apimethod);
    }

    /**
     *  校验验证码
     */
    @Override
    public RequestParams checkValidateCode(String jsonstr){
        // Same two-way dispatch as activityList: B2G goes to the /openapi/b2g/Cl endpoint, B2C to
        // /openapi/b2c/comm. The operation key changes with the channel prefix, so a server
        // expecting one key never receives the other variant.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_checkValidateCode", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_checkValidateCode", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 获取服务专员QQ
     */
    public RequestParams getFwzQq(String jsonstr){
        // The channel decides both the key and the path. Any channel other than the two recognised
        // strings produces null rather than a request.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getFwzQq", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getFwzQq", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 查询欠款订单
     */
    public RequestParams queryDebtOrder(String jsonstr){
        // Dispatches on apptraveltype; the body string is passed through unchanged to whichever
        // builder matches. Unknown channels return null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryDebtOrder", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_queryDebtOrder", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 查询汇总订单
     */
    public RequestParams querySumaryOrder(String jsonstr){
        // B2G and B2C variants differ only in key prefix and endpoint path; the body is forwarded
        // untouched. Null is returned for any other channel value.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_querySumaryOrder", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_querySumaryOrder", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 汇总支付
     */
    public RequestParams creatSumaryOrder(String jsonstr){
        // Keeps the method name's spelling inside the operation key, so the key sent is
        // COMM_B2G_creatSumaryOrder or COMM_B2C_creatSumaryOrder. Unknown channels return null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_creatSumaryOrder", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_creatSumaryOrder", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 取消汇总支付
     */
    public RequestParams cancelSumaryOrder(String jsonstr){
        // Paired with creatSumaryOrder and built the same way, with the cancel key for the current
        // channel. Returns null when the channel is unrecognised.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_cancelSumaryOrder", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_cancelSumaryOrder", "/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 差补账查询
     */
    public RequestParams queryAllowance(String jsonstr){
            // Ignores apptraveltype and always builds a B2G request, so a B2C instance still
            // receives a B2G request here and never null.
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bzd", "/openapi/b2g/cl");
    }

    /**
     * Always uses the B2C builder whatever the channel, so a B2G instance also gets a B2C
     * registration request. The local starts as null but is always overwritten, so this method
     * never returns null from its own logic.
     */
    @Override
    public RequestParams registration(String requestXML) {
        RequestParams params=null;
            params=httpPostRequestB2C(requestXML, "COMM_B2C_registration","/openapi/b2c/Comm");
        return params;
    }

    /**
     * Checks B2C first, then B2G; since the two strings are distinct the order does not change the
     * result. params stays null when neither matches, and that null is what the caller receives.
     */
    @Override
    public RequestParams memberModify(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
              params=httpPostRequestB2C(requestXML, "COMM_B2C_memberModify","/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_memberModify","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Uses the assign-then-return pattern: params is set only inside a matching branch. With
     * apptraveltype "B2B", for example, neither branch runs and null is returned.
     */
    @Override
    public RequestParams mobileValideCodeSend(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_mobileValideCodeSend","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_mobileValideCodeSend","/openapi/b2c/comm");
        }
        return params;
    }

    /**
     * Login request per channel. The B2G key here is the same one checkLogin sends
     * unconditionally; the two differ only in that this method also honours the B2C channel.
     */
    @Override
    public RequestParams memberLogin(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_memberLogin","/openapi/b2g/Cl");
        } else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_memberLogin","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * Returns null for an unrecognised channel because params is never reassigned from its initial
     * null.
     */
    @Override
    public RequestParams getMemberCRMInfo(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getMemberCRMInfo","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getMemberCRMInfo","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * Channel dispatch with a null fallback through the untouched local. B2G uses /openapi/b2g/Cl
     * and B2C uses /openapi/b2c/Comm.
     */
    @Override
    public RequestParams queryMemberCoupons(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_queryMemberCoupons","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_queryMemberCoupons","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * Sibling of queryMemberCoupons with the same routing shape; only the operation key differs.
     */
    @Override
    public RequestParams queryUsableCoupons(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_queryUsableCoupons","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_queryUsableCoupons","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * params stays null unless the channel is exactly B2G or B2C; the request body is forwarded
     * unchanged.
     */
    @Override
    public RequestParams singleMessageSearch(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_singleMessageSearch","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_singleMessageSearch","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * B2G goes to /openapi/b2g/Cl and B2C to /openapi/b2c/comm; any other channel leaves the
     * result null.
     */
    @Override
    public RequestParams getHomebackground(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getHomebackground","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getHomebackground","/openapi/b2c/comm");
        }
        return params;
    }

    /**
     * Unconditional B2G build: apptraveltype is not consulted, so a B2C instance still receives a
     * B2G request and never null.
     */
    @Override
    public RequestParams checkTravelOrderNo(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_checkTravelOrderNo", "/openapi/b2g/Cl");
    }

    /**
     * Like checkTravelOrderNo, this bypasses the channel check and always returns the B2G request.
     */
    @Override
    public RequestParams memberLoginout(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_memberLoginout", "/openapi/b2g/Cl");
    }

    /**
     * Always builds a B2G request, whatever channel the instance was created with.
     */
    @Override
    public RequestParams getTravelChangeListService(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getTravelChangeListService", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G; there is no B2C counterpart and no null path.
     */
    @Override
    public RequestParams getApplyOrderChangeDetailService(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getApplyOrderChangeDetailService", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G. The key keeps the capitalised name used by the method itself.
     */
    @Override
    public RequestParams CancelApplyOrderChangeService(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_CancelApplyOrderChangeService", "/openapi/b2g/Cl");
    }

    /**
     * Not an override of the base class, so it can only be reached through a RequestForJson
     * reference. Always builds the B2G request, and its key matches the method name.
     */
    public RequestParams COMM_B2G_SPBXMX(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_SPBXMX", "/openapi/b2g/Cl");
    }

    /**
     * Channel-independent: always returns the B2G request.
     */
    @Override
    public RequestParams getMobileInfo(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getMobileInfo", "/openapi/b2g/Cl");
    }

    /**
     * B2G-only operation with an explicit else: B2C and unrecognised channels both get null rather
     * than a request.
     */
    @Override
    public RequestParams ysCheck(String requestXML) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(requestXML, "COMM_B2G_ysCheck", "/openapi/b2g/Cl");
        }else{
            return null;
        }
    }

    /**
     * B2C is tested before B2G; either match sets params, and no match leaves it null.
     */
    @Override
    public RequestParams getHotCity(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getHotCity","/openapi/b2c/comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getHotCity","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Same routing shape as getHotCity, with the operation key changed to the administration-area
     * call.
     */
    @Override
    public RequestParams getAdministrationArea(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getAdministrationArea","/openapi/b2c/comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getAdministrationArea","/openapi/b2g/Cl");
        }
        return params;
    }

    public RequestParams messageControl(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_messageControl","/openapi/b2c/comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_messageControl","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Sends the same B2G login key as memberLogin, but without any channel check, so it always
     * returns a B2G request, even on a B2C instance.
     */
    @Override
    public RequestParams checkLogin(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_memberLogin", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G; the channel field is ignored.
     */
    @Override
    public RequestParams getLoginMember(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getLoginMember", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams modifyProject(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_modifyProject", "/openapi/b2g/Cl");
    }

    /**
     * Routes to the insurance endpoints rather than the general ones, /openapi/b2c/insurance or
     * /openapi/b2g/insurance depending on the channel; null otherwise.
     */
    @Override
    public RequestParams getInsurance(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getInsurance","/openapi/b2c/insurance");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getInsurance","/openapi/b2g/insurance");
        }
        return params;
    }

    /**
     * Channel-dependent key and path, with the untouched null local as the fallback.
     */
    @Override
    public RequestParams getCollections(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getCollections","/openapi/b2c/comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getCollections","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Unconditional B2G request; the channel is not read.
     */
    @Override
    public RequestParams getApprover(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getApprover", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G, using the insurance endpoint. The key carries no channel prefix, unlike most
     * keys here.
     */
    @Override
    public RequestParams queryInsuranceSpecies(String requestXML) {
        return httpPostRequestB2G(requestXML, "queryInsuranceSpecies", "/openapi/b2g/insurance");
    }

    /**
     * The subscribe family (search, create, edit, delete) shares this routing: B2C goes to
     * /openapi/b2c/Comm, B2G to /openapi/b2g/Cl, anything else yields null.
     */
    @Override
    public RequestParams subscribeSearch(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_subscribeSearch","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_subscribeSearch","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Identical routing to subscribeSearch; only the operation key changes.
     */
    @Override
    public RequestParams createSubscribe(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_createSubscribe","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_createSubscribe","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Same pattern as subscribeSearch; unknown channels leave params null.
     */
    @Override
    public RequestParams editSubscribe(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_editSubscribe","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_editSubscribe","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Same pattern as subscribeSearch; the body string passes through unchanged.
     */
    @Override
    public RequestParams deleteSubscribe(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_deleteSubscribe","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_deleteSubscribe","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Channel dispatch with a null fallback; B2C is checked first, though the order makes no
     * difference.
     */
    @Override
    public RequestParams messageType(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_messageType","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_messageType","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Same routing shape as messageType, for the search operation.
     */
    @Override
    public RequestParams messageSearch(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_messageSearch","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_messageSearch","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Standard two-channel dispatch; null when the channel is unrecognised.
     */
    @Override
    public RequestParams getTourInfo(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getTourInfo","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getTourInfo","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only: a B2C instance gets null because there is no B2C branch and params keeps its
     * initial value.
     */
    @Override
    public RequestParams getTravelInformation(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getTravelInformation","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Also B2G-only; returns null for every other channel, including B2C.
     */
    @Override
    public RequestParams travelInformationConfirm(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_travelInformationConfirm","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Two-channel dispatch for the cost-centre lookup; null when neither channel matches.
     */
    @Override
    public RequestParams availableCostCenter(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_availableCostCenter","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_availableCostCenter","/openapi/b2g/Cl");
        }
        return params;
    }
    //可用项目查询
    @Override
    public RequestParams availableXm(String requestXML) {
        // Same shape as availableCostCenter. The uneven indentation of the branches does not
        // change which branch runs.
        RequestParams params=null;
          if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_availableXm","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
                params=httpPostRequestB2G(requestXML, "COMM_B2G_availableXm","/openapi/b2g/Cl");
            }
        return params;
    }

    //查询差旅标准
    @Override
    public RequestParams getClbz(String requestXML) {
        // Keys are upper-case here (COMM_B2C_GETCLBZ, COMM_B2G_GETCLBZ), and the B2G path is
        // written /openapi/b2g/cl in lower case; both strings are forwarded exactly as written.
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_GETCLBZ","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_GETCLBZ","/openapi/b2g/cl");
        }
        return params;
    }

    /**
     * Two-channel dispatch; params remains null for other channels.
     */
    @Override
    public RequestParams memberAdvise(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_memberAdvise","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_memberAdvise","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Same routing shape as memberAdvise, fetching the list instead of submitting.
     */
    @Override
    public RequestParams getAdviseList(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getAdviseList","/openapi/b2c/Comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getAdviseList","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * The key does not follow the method name: both channels send a getBuyAdvertisement key, with
     * lower-case paths /openapi/b2c/comm and /openapi/b2g/cl.
     */
    @Override
    public RequestParams getAdvertisement(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getBuyAdvertisement","/openapi/b2c/comm");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getBuyAdvertisement","/openapi/b2g/cl");
        }
        return params;
    }

    /**
     * B2G-only through the if with no else, so a B2C instance receives null.
     */
    @Override
    public RequestParams getAdvanceRequestList(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getAdvanceRequestList","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only; null for B2C and for unrecognised channels.
     */
    @Override
    public RequestParams modifyAdvanceRequest(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_modifyAdvanceRequest","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only. The key reproduces the method name's spelling exactly, COMM_B2G_validataWorktiem.
     */
    @Override
    public RequestParams validataWorktiem(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_validataWorktiem","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only; params is null whenever the channel is not exactly "B2G".
     */
    @Override
    public RequestParams getAdvanceRequestDetail(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getAdvanceRequestDetail","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only; the key repeats the method name after the COMM_B2G_ prefix.
     */
    @Override
    public RequestParams bxjztzlb(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_bxjztzlb","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only, same shape as bxjztzlb.
     */
    @Override
    public RequestParams getbxjzsm(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getbxjzsm","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only list request; null on any other channel.
     */
    @Override
    public RequestParams getExpenseAccountList(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getExpenseAccountList","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Sends the same key as getTravelList, but only when the channel is B2G; getTravelList sends
     * it unconditionally, while this one returns null on B2C.
     */
    @Override
    public RequestParams getTravelList2(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getTravelList","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only; the body is forwarded unchanged to the B2G builder.
     */
    @Override
    public RequestParams collectionCostList(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_collectionCostList","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only detail counterpart of collectionCostList.
     */
    @Override
    public RequestParams collectionCostDetail(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_collectionCostDetail","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G is tested first here, then B2C; either match fills params, otherwise it stays null.
     */
    @Override
    public RequestParams getBaseData(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getBaseData","/openapi/b2g/Cl");
        } else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "COMM_B2C_getBaseData","/openapi/b2c/Comm");
        }
        return params;
    }

    /**
     * B2G-only; null for B2C.
     */
    @Override
    public RequestParams collectionCost(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_collectionCost","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * B2G-only; null otherwise.
     */
    @Override
    public RequestParams modifyExpenseAccount(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_modifyExpenseAccount","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only variant whose key is spelled COMM_B2G_jpModifyExpenseAccount, with a capital M
     * unlike the method name.
     */
    @Override
    public RequestParams jpmodifyExpenseAccount(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_jpModifyExpenseAccount","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only; null for any channel except "B2G".
     */
    @Override
    public RequestParams modifyCcsqd(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_modifyCcsqd","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only; params stays null on B2C.
     */
    @Override
    public RequestParams getExpenseAccountOrder(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getExpenseAccountOrder","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only; returns null unless the channel matches exactly.
     */
    @Override
    public RequestParams getExpenseAccountCcsqd(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getExpenseAccountCcsqd","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * Method name and key differ: this sends COMM_B2G_getMyApproveList. B2G-only, null otherwise.
     */
    @Override
    public RequestParams getApprovalList(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getMyApproveList","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * Sends COMM_B2G_getApplyOrderDetail to /openapi/b2g/Cl when the channel is B2G. Compare
     * getApplyOrderDetail, which uses an unprefixed key on the comm path and ignores the channel.
     */
    @Override
    public RequestParams applyOrderDetail(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getApplyOrderDetail","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only; null on other channels.
     */
    @Override
    public RequestParams getExpenseAccountDetail(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_getExpenseAccountDetail","/openapi/b2g/Cl");
        }
        return params;
    }
    /**
     * B2G-only; the key used is COMM_B2G_jpGetExpenseAccountDetail, not one derived from the
     * method name.
     */
    @Override
    public RequestParams getSHDMExpenseAccountDetail(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_jpGetExpenseAccountDetail","/openapi/b2g/Cl");
        }
        return params;
    }


    /**
     * B2G-only; null whenever the channel is not B2G.
     */
    @Override
    public RequestParams updatedjzt(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "COMM_B2G_updatedjzt","/openapi/b2g/Cl");
        }
        return params;
    }

    /**
     * Check-in operations go to the checkin endpoints (/openapi/b2c/checkin or
     * /openapi/b2g/checkin) with CheckIn_-prefixed keys; null when the channel matches neither.
     */
    @Override
    public RequestParams getCheckInAirways(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInAirways","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInAirways","/openapi/b2g/checkin");
        }
        return params;
    }
    /**
     * Both channels send the same unprefixed key getFlightFromAirways; only the builder and path
     * differ.
     */
    @Override
    public RequestParams getFlightFromAirways(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "getFlightFromAirways","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "getFlightFromAirways","/openapi/b2g/checkin");
        }
        return params;
    }
    /**
     * Not an override; reachable only through this class. Same check-in routing as
     * getCheckInAirways.
     */
    public RequestParams getCheckinCitys(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckinCitys","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckinCitys","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * Check-in dispatch; params stays null on an unrecognised channel.
     */
    @Override
    public RequestParams getCheckInFlight(String requestXML) {
        RequestParams params=null;
         if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInFlight","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInFlight","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * The key is CheckIn_B2C_sendEmail or CheckIn_B2G_sendEmail, not one derived from the method
     * name.
     */
    @Override
    public RequestParams sendCheckInEmail(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_sendEmail","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_sendEmail","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * Standard check-in dispatch with a null fallback.
     */
    @Override
    public RequestParams checkSupportBoard(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_checkSupportBoard","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_checkSupportBoard","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * Standard check-in dispatch; null when neither channel matches.
     */
    @Override
    public RequestParams getCheckInSeatList(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInSeatList","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInSeatList","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * Channel-independent: always the B2G check-in request with the unprefixed key toCheckIn. No
     * B2C variant is produced here.
     */
    @Override
    public RequestParams toCheckIn(String requestXML) {
        return httpPostRequestB2G(requestXML, "toCheckIn", "/openapi/b2g/checkin");
    }

    /**
     * Check-in dispatch; B2C is tested first, with no effect on the outcome.
     */
    @Override
    public RequestParams handleCheckIn(String requestXML) {
        RequestParams params=null;
       if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_handleCheckIn","/openapi/b2c/checkin");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_handleCheckIn","/openapi/b2g/checkin");
        }
        return params;
    }

    /**
     * B2G is tested first here; the result is the same as with the opposite order.
     */
    @Override
    public RequestParams getCheckInOrder(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInOrder","/openapi/b2g/checkin");
        } else  if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInOrder","/openapi/b2c/checkin");
        }
        return params;
    }

    /**
     * Check-in dispatch; null when neither channel matches.
     */
    @Override
    public RequestParams getCancelCheckInValidate(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCancelCheckInValidate","/openapi/b2g/checkin");
        } else  if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCancelCheckInValidate","/openapi/b2c/checkin");
        }
        return params;
    }

    /**
     * Same routing shape as getCancelCheckInValidate; only the key changes.
     */
    @Override
    public RequestParams getCheckInVerificationCode(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInVerificationCode","/openapi/b2g/checkin");
        } else  if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInVerificationCode","/openapi/b2c/checkin");
        }
        return params;
    }

    /**
     * Check-in cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams cancelCheckIn(String requestXML) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "CheckIn_B2G_cancelCheckIn","/openapi/b2g/checkin");
        } else  if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "CheckIn_B2C_cancelCheckIn","/openapi/b2c/checkin");
        }
        return params;
    }

    /**
     * Hotel operations use the Hotel endpoints and HOTEL_-prefixed keys; params stays null on
     * unknown channels.
     */
    @Override
    public RequestParams getUsualhotel(String requestXML) {
        RequestParams params=null;
        if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(requestXML, "HOTEL_B2C_getUsualhotel","/openapi/b2c/Hotel");
        } else if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(requestXML, "HOTEL_B2G_getUsualhotel","/openapi/b2g/Hotel");
        }
        return params;
    }

    /**
     * Always B2G; the channel is not consulted.
     */
    @Override
    public RequestParams getMemberAccount(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getMemberAccount", "/openapi/b2g/Cl");
    }

    /**
     * Not an override. Always B2G, with the key COMM_B2G_getTravelStands.
     */
    public RequestParams queryTravelStandards(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getTravelStands", "/openapi/b2g/Cl");
    }
    /**
     * 机票查询
     */
    @Override
    public RequestParams searchTicket(String jsonstr) {
        // Domestic ticket operations use the lticket endpoints with DTICK_ keys. With
        // apptraveltype "B2G" this returns the DTICK_B2G_searchTicket request; an unrecognised
        // channel returns null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_searchTicket", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_searchTicket", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Same routing as searchTicket; the parameter is named jsonStr here but is forwarded the same
     * way.
     */
    @Override
    public RequestParams queryMoreCabin(String jsonStr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_queryMoreCabin", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonStr, "DTICK_B2C_queryMoreCabin", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Both channels send the same unprefixed key cabinValidWhiteList; only the builder and path
     * differ.
     */
    @Override
    public RequestParams cabinValidWhiteList(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "cabinValidWhiteList", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "cabinValidWhiteList", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * Key and method name differ: this sends the DTICK_*_ticketPAT key for the channel.
     */
    @Override
    public RequestParams queryPatBySegment(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_ticketPAT", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_ticketPAT", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Delivery types come from the general endpoints, not lticket: /openapi/b2g/Cl or
     * /openapi/b2c/Comm. Null on unknown channels.
     */
    @Override
    public RequestParams getDeliveryType(String jsonstr) {
        if("B2G".equals(apptraveltype)){
                return httpPostRequestB2G(jsonstr, "COMM_B2G_getDeliveryType", "/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
                return httpPostRequestB2C(jsonstr, "COMM_B2C_getDeliveryType", "/openapi/b2c/Comm");
            }else{
                return null;
            }
    }

    /**
     * lticket dispatch for remarks; null otherwise.
     */
    @Override
    public RequestParams getRemark(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRemark", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getRemark", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Always the B2G request with an unprefixed key; the channel is ignored.
     */
    @Override
    public RequestParams againStandardTravelTicket(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "againStandardTravelTicket", "/openapi/b2g/lticket");
    }

    /**
     * Booking request per channel; an unrecognised channel returns null, so the caller must check
     * before sending.
     */
    @Override
    public RequestParams bookTicket(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookTicket", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_bookTicket", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 查询机票订单
     */
    @Override
    public RequestParams queryTicketOrder(String jsonstr) {
        // Same lticket dispatch as bookTicket, for order queries.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryTicketOrder", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_queryTicketOrder", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 查询退票订单
     */
    @Override
    public RequestParams queryTicketReturnOrder(String jsonstr) {
        // The method says return, but the key says refund: DTICK_*_queryRefundOrder is what is
        // sent.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryRefundOrder", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_queryRefundOrder", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 查询改签订单
     */
    @Override
    public RequestParams querychangeOrder(String jsonstr) {
        // Sends the DTICK_*_queryEndorseOrder key for the channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryEndorseOrder", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_queryEndorseOrder", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 退票原因
     */
    @Override
    public RequestParams getRefundReason(String jsonstr) {
        // Always the B2G lticket request with an unprefixed key; there is no null path.
        return httpPostRequestB2G(jsonstr, "getRefundReason", "/openapi/b2g/lticket");
    }

    /**
     * 通过订单号查询机票订单详情
     */
    @Override
    public RequestParams getOrderInfoByNo(String jsonstr) {
        // Sends the DTICK_*_getOrderInfo key; null for any other channel.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getOrderInfo", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getOrderInfo", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Approval records always go through the B2G builder, whatever the channel.
     */
    @Override
    public RequestParams getOrderApprovalRecords(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getOrderApprovalRecords", "/openapi/b2g/Cl");
    }
    /**
     * 通过订单号查询退票单详情
     */
    @Override
    public RequestParams getRefundInfoByNo(String jsonstr) {
        // B2C is tested first; the key is DTICK_*_getRefundInfo.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getRefundInfo", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRefundInfo", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 通过订单号查询改签订单详情
     */
    @Override
    public RequestParams getchangeOrderByNo(String jsonstr) {
        // Sends the DTICK_*_getEndorseInfo key for the channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getEndorseInfo", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getEndorseInfo", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 退票-获取可退航段
     */
    @Override
    public RequestParams refundLeg(String jsonstr) {
        // Unlike most methods, this reads the channel from VeApplication.getAppTravelType() at
        // call time, not from the constructor field, so it follows the app-wide value even when
        // this instance was built for the other channel. Each test makes a separate call.
        if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getCanRefundLeg", "/openapi/b2g/lticket");
        }else if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getCanRefundLeg", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }
    /**
     * 退票-提交退票单
     */
    @Override
    public RequestParams applyTicketRefund(String jsonstr) {
        // Uses the instance field again; the key is DTICK_*_applyRefund.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_applyRefund", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_applyRefund", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 改签-获取可改航段
     */
    @Override
    public RequestParams endorseleg(String jsonstr) {
        // Field-based dispatch; the key is DTICK_*_getCanEndorseLeg.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getCanEndorseLeg", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getCanEndorseLeg", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 改签-提交改签单
     */
    @Override
    public RequestParams applyChangeTicket(String jsonstr) {
        // Sends DTICK_*_endorseApply; null when the channel is unrecognised.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_endorseApply", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_endorseApply", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 搜索最低价
     */
    @Override
    public RequestParams getlowFlight (String jsonstr) {
        // B2G-only with an explicit else, so a B2C instance gets null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getlowFlight", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }


    /**
     * 取消机票订单
     */
    @Override
    public RequestParams cancelTicketOrder(String jsonstr) {
        // Cancellation per channel, B2C tested first; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_cancelTicketOrder", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelTicketOrder", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 添加常乘人
     */
    @Override
    public RequestParams frequentPassengerAddOrModify (String jsonstr) {
        // Add-or-modify for frequent passengers; B2C uses /openapi/b2c/Comm and B2G uses
        // /openapi/b2g/Cl.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_frequentPassengerAddOrModify", "/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_frequentPassengerAddOrModify", "/openapi/b2g/Cl");
        }else{
            return null;
        }
    }


    /**
     * 查询经停
     */
    @Override
    public RequestParams getStopover(String jsonstr) {
        // Stopover lookup per channel; null on an unrecognised value.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getStopover", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getStopover", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 查询航段信息
     */
    @Override
    public RequestParams getSegment(String jsonstr) {
        // Always B2G with an unprefixed key; the channel is ignored.
        return httpPostRequestB2G(jsonstr, "getSegment", "/openapi/b2g/lticket");
    }

    /**
     * 通过航班查询公布价
     */
    @Override
    public RequestParams queryStandarPrice(String jsonstr) {
        // Published-price lookup per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryStandarPrice", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_queryStandarPrice", "/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 获取关联订单
     */
    @Override
    public RequestParams getRelatedOrders(String jsonstr) {
        // Always B2G, sent to /openapi/b2g/comm rather than Cl.
        return httpPostRequestB2G(jsonstr, "getRelatedOrders", "/openapi/b2g/comm");
    }

    /**
     * 修改订单
     */
    @Override
    public RequestParams modifyTicketOrder(String jsonstr) {
        // Always B2G; no null result.
        return httpPostRequestB2G(jsonstr, "modifyTicketOrder", "/openapi/b2g/lticket");
    }
    /**
     * 校验白名单
     */
    @Override
    public RequestParams validWhite(String jsonstr) {
            // Sends DTICK_*_validWhitelist; unrecognised channels return null.
            if("B2G".equals(apptraveltype)){
                return httpPostRequestB2G(jsonstr, "DTICK_B2G_validWhitelist", "/openapi/b2g/lticket");
            }else if("B2C".equals(apptraveltype)){
                return httpPostRequestB2C(jsonstr, "DTICK_B2C_validWhitelist", "/openapi/b2c/lticket");
            }else{
                return null;
            }
    }

    /**
     * 取消改签
     */
    @Override
    public RequestParams cancelEndorseTicketOrder(String jsonstr) {
        // Endorsement cancellation per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_cancelEndorseTicketOrder", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelEndorseTicketOrder", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 取消退票
     */
    @Override
    public RequestParams cancelReturnTicketOrder(String jsonstr) {
        // Sends the DTICK_*_cancelRefundTicketOrder key despite the method name; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_cancelRefundTicketOrder", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelRefundTicketOrder", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 确认退款
     */
    public RequestParams confirmRefundService(String jsonstr) {
        // Not an override. Channel dispatch with a null fallback, sending DTICK_*_confirmRefund.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_confirmRefund", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_confirmRefund", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 确认改期
     */
    public RequestParams confirmEndorseService(String jsonstr) {
        // Not an override. Mirrors confirmRefundService with the confirmEndorse key.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_confirmEndorse", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_confirmEndorse", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 获取退票费用
     */
    @Override
    public RequestParams countTicketRefundCost(String jsonstr) {
        // Sends the DTICK_*_getRefundCost key; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getRefundCost", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRefundCost", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 计算改签费用
     */
    @Override
    public RequestParams countChangeTicketCost(String jsonstr) {
        // Sends the DTICK_*_getEndorseCost key; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getEndorseCost", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getEndorseCost", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     *  获取周边位置
     */
    @Override
    public RequestParams getNearLocation(String jsonstr) {
        // Both channels send the same unprefixed key, but B2C targets the Hotel endpoint while B2G
        // targets /openapi/b2g/Cl.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"getNearLocation","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"getNearLocation","/openapi/b2g/Cl");
        }else{
            return null;
        }
    }

    /**
     * 获取酒店基础数据
     */
    @Override
    public RequestParams getHotelBaseDataList(String jsonstr) {
        // Hotel base data per channel; null on unknown channels.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHotelBaseDataList","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHotelBaseDataList","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 获取POI列表
     */
    @Override
    public RequestParams poiList(String jsonstr) {
        // Same unprefixed key poiList on both channels; only the builder and path change.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"poiList","/openapi/b2g/Hotel");
        }else if("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr,"poiList","/openapi/b2c/Hotel");
        }else {
            return null;
        }
    }

    /**
     * 获取行政区域
     */
    @Override
    public RequestParams getDistrict(String jsonstr) {
        // Hotel district lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getDistrict","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getDistrict","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 酒店查询
     */
    @Override
    public RequestParams getHotelList(String jsonstr) {
        // Hotel search per channel; returns null when the channel is neither B2G nor B2C.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHotelList","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHotelList","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }
    /**
     * 协议酒店查询
     */
    @Override
    public RequestParams getHotelList_xyjdlb(String jsonstr) {
            // Always builds the B2G Hotel request; the channel is not read.
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_xyjdlb","/openapi/b2g/Hotel");
    }
    /**
     * Always B2G; the key matches the method name.
     */
    @Override
    public RequestParams HOTEL_B2G_xyjdjg(String jsonstr) {
        return httpPostRequestB2G(jsonstr,"HOTEL_B2G_xyjdjg","/openapi/b2g/Hotel");
    }
    /**
     * 酒店房型查询
     */
    @Override
    public RequestParams getRoomList(String jsonstr) {
        // Room list per channel; null on unknown channels.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getRoomList","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getRoomList","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 查询房间详情
     */
    @Override
    public RequestParams getRoomInfo(String jsonstr) {
        // Always B2G with an unprefixed key; B2C instances also receive it.
        return httpPostRequestB2G(jsonstr,"getRoomInfo","/openapi/b2g/Hotel");
    }

    /**
     *获取到店时间
     */
    @Override
    public RequestParams getArriveTime(String jsonstr) {
        // Arrival-time options per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getArriveTime","/openapi/b2c/Hotel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getArriveTime","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 获取常用联系人
     */
    @Override
    public RequestParams getCommonContact(String jsonstr) {
        // Sends the frequent-passenger search keys. The B2C key is the same one
        // frequentPassengerSearch sends, while on B2G the two methods send different keys.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"COMM_B2C_frequentPassengerSearch","/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"COMM_B2G_frequentPassengerSearch","/openapi/b2g/Cl");
        }else{
            return null;
        }
    }

    /**
     *可预订时段
     */
    @Override
    public RequestParams getBookRange(String jsonstr) {
        // Always B2G; never null.
        return httpPostRequestB2G(jsonstr,"COMM_B2G_getBookRange","/openapi/b2g/Cl");
    }

    /**
     * 获取可预订部门
     */
    @Override
    public RequestParams getBookRangeDept(String jsonstr) {
        // Always B2G; never null.
        return httpPostRequestB2G(jsonstr,"COMM_B2G_getBookRangeDept","/openapi/b2g/Cl");
    }

    /**
     * 查询成本中心
     */
    @Override
    public RequestParams getCostCenter(String jsonstr) {
        // Always B2G; the channel is ignored.
        return httpPostRequestB2G(jsonstr,"COMM_B2G_getCostCenter","/openapi/b2g/Cl");
    }

    /**
     * 指定酒店最低违标价
     */
    @Override
    public RequestParams againStandardHotelTicket(String jsonstr) {
        // Sends HOTEL_B2G_getViolation through the B2G builder unconditionally.
        return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getViolation","/openapi/b2g/Hotel");
    }

    /**
     * 验证担保
     */
    @Override
    public RequestParams valideVouch(String jsonstr) {
        // Reads the app-wide channel from VeApplication.getAppTravelType() instead of the field,
        // calling it once per comparison. Null when that value is neither string.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_valideVouch","/openapi/b2c/Hotel");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_valideVouch","/openapi/b2g/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 酒店创建订单
     */
    @Override
    public RequestParams orderCreate(String jsonstr) {
        // Field-based dispatch, with B2G tested first; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_orderCreate","/openapi/b2g/Hotel");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_orderCreate","/openapi/b2c/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 获取违背差旅标准的原因
     */
    @Override
    public RequestParams getReasonOfContrary(String jsonstr) {
        // Always B2G; no B2C variant exists here.
        return httpPostRequestB2G(jsonstr,"COMM_B2G_getReasonOfContrary","/openapi/b2g/Cl");
    }

    /**
     * 获取可审批列表
     */
    @Override
    public RequestParams senApproveList(String jsonstr) {
        // Always B2G with an unprefixed key on /openapi/b2g/Cl.
        return httpPostRequestB2G(jsonstr,"senApproveList","/openapi/b2g/Cl");
    }

    /**
     * 提交审批
     */
    @Override
    public RequestParams senApprove(String jsonstr) {
        // Always B2G; the channel is not consulted.
        return httpPostRequestB2G(jsonstr,"COMM_B2G_senApprove","/openapi/b2g/Cl");
    }

    /**
     * 查询火车票订单
     */
    @Override
    public RequestParams searchTrainOrder(String jsonstr) {
        // Train operations use the train endpoints with TRAIN_ keys; null when neither channel
        // matches.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainOrder", "/openapi/b2g/train");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainOrder", "/openapi/b2c/train");
        }else{
            return null;
        }
    }

    /**
     * 极速出票
     */
    @Override
    public RequestParams autoOrderService(String jsonstr) {
        // Sends TRAIN_*_autoOrder for the channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_autoOrder", "/openapi/b2g/train");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_autoOrder", "/openapi/b2c/train");
        }else{
            return null;
        }
    }

    /**
     * 查询退票订单
     */
    @Override
    public RequestParams getTrainRefundOrder(String jsonstr) {
        // Reads the channel through VeApplication.getAppTravelType(), as do the four train endorse
        // methods that follow, so these can route differently from field-based methods on the same
        // instance.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainRefundOrder", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainRefundOrder", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 查询改签订单
     */
    @Override
    public RequestParams getTrainEndorseOrder(String jsonstr) {
        // App-wide channel lookup; null when that value is neither B2C nor B2G.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainEndorseOrder", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainEndorseOrder", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 提交改签
     */
    @Override
    public RequestParams getTrainApplyEndorse(String jsonstr) {
        // App-wide channel; the key is TRAIN_*_trainApplyEndorse.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_trainApplyEndorse", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainApplyEndorse", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 取消改签
     */
    @Override
    public RequestParams getTrainCancelEndorse(String jsonstr) {
        // App-wide channel; the key is TRAIN_*_trainCancelEndorse.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_trainCancelEndorse", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainCancelEndorse", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 确认改签
     */
    @Override
    public RequestParams getTrainEndorseConfirm(String jsonstr) {
        // App-wide channel; the key is TRAIN_*_trainEndorseConfirm.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_trainEndorseConfirm", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainEndorseConfirm", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * Remaining-seat lookup, also driven by the app-wide channel rather than the field.
     */
    @Override
    public RequestParams getLeftSeats(String jsonstr) {
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getLeftSeats", "/openapi/b2c/train");
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getLeftSeats", "/openapi/b2g/train");
        }else{
            return null;
        }
    }


    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getMemberRanks(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getMemberRanks", "/openapi/b2g/Cl");
    }

    /**
     * 支付接口-查询支付科目
     */
    @Override
    public RequestParams queryPaySubject(String jsonstr , String mkbh ,String  gnbh) {
        // Payment calls use the Onlinepay endpoints and the five-argument builder overloads, which
        // also receive mkbh and gnbh unchanged. The channel comes from
        // VeApplication.getAppTravelType(); null when it matches neither.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_queryPaySubject","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_queryPaySubject","/openapi/b2g/Onlinepay",mkbh ,gnbh);
        }else{
            return null;
        }
    }

    /**
     * 支付接口-查询支持的银行列表
     */
    @Override
    public RequestParams querySupportBank(String jsonstr, String mkbh ,String  gnbh) {
        // Same payment routing as queryPaySubject, with mkbh and gnbh passed through unchanged.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_querySupportBank","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_querySupportBank","/openapi/b2g/Onlinepay",  mkbh ,gnbh);
        }else{
            return null;
        }
    }

    /**
     * 支付接口-查询银行卡所属银行
     */
    @Override
    public RequestParams queryBankOfCardNo(String jsonstr, String mkbh ,String  gnbh) {
        // App-wide channel selects the builder; the two extra codes are forwarded in the same
        // order.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_queryBankOfCardNo","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_queryBankOfCardNo","/openapi/b2g/Onlinepay",  mkbh ,gnbh);
        }else{
            return null;
        }
    }

    /**
     * 支付接口-查询支付结果
     */
    @Override
    public RequestParams queryPayResult(String jsonstr, String mkbh ,String  gnbh) {
        // Same payment routing; null when the app-wide channel is unrecognised.
        if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_queryPayResult","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_queryPayResult","/openapi/b2g/Onlinepay",  mkbh ,gnbh);
        }else{
            return null;
        }
    }

    /**
     * 支付接口-支付
     */
    @Override
    public RequestParams pay(String jsonstr, String mkbh, String gnbh) {
        // Unlike the preceding payment queries, this reads the instance field, not VeApplication,
        // to choose the channel. mkbh and gnbh are still forwarded to the five-argument overloads.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_pay","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_pay","/openapi/b2g/Onlinepay",mkbh ,gnbh);
        }else {
            return null;
        }
    }

    /**
     * Always B2G with the unprefixed key getCode.
     */
    @Override
    public RequestParams getCode(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "getCode",  "/openapi/b2g/Cl");
    }

    /**
     * Always B2G; the channel is ignored.
     */
    @Override
    public RequestParams getProject(String jsonstr) {
       return httpPostRequestB2G(jsonstr, "COMM_B2G_getProject",  "/openapi/b2g/Cl");
    }

    /**
     * App-wide channel with B2G tested first; the five-argument overload also receives mkbh and
     * gnbh.
     */
    @Override
    public RequestParams verifyCode(String jsonstr, String mkbh, String gnbh) {
        if("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "PAY_B2G_verifyCode", "/openapi/b2g/Onlinepay", mkbh ,gnbh);
        }else if("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "PAY_B2C_verifyCode", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        }else{
            return null;
        }
    }

    /**
     * Field-based channel, unlike verifyCode; both extra codes are forwarded.
     */
    @Override
    public RequestParams verifyCodeReceive(String jsonstr,String mkbh ,String gnbh) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"PAY_B2C_verifyCodeReceive","/openapi/b2c/Onlinepay",mkbh ,gnbh);
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"PAY_B2G_verifyCodeReceive","/openapi/b2g/Onlinepay",mkbh ,gnbh);
        }else {
            return null;
        }
    }

    /**
     * Flight-schedule calls go to /inf/.../flightDynamic.shtml paths rather than /openapi. Here
     * the key also switches between getB2GFlightSchedule and getB2CFlightSchedule.
     */
    @Override
    public RequestParams getB2GFlightSchedule(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"getB2GFlightSchedule","/inf/b2g/flightDynamic.shtml");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"getB2CFlightSchedule","/inf/b2c/flightDynamic.shtml");
        }else {
            return null;
        }
    }

    /**
     * Both branches send the key customB2GFlightSchedule; only the builder and the b2g or b2c path
     * change.
     */
    @Override
    public RequestParams customB2GFlightSchedule(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"customB2GFlightSchedule","/inf/b2g/flightDynamic.shtml");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"customB2GFlightSchedule","/inf/b2c/flightDynamic.shtml");
        }else {
            return null;
        }
    }

    /**
     * As with customB2GFlightSchedule, the key is the same on both channels and only the builder
     * and path vary.
     */
    @Override
    public RequestParams cancelB2GFlightSchedule(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"cancelB2GFlightSchedule","/inf/b2g/flightDynamic.shtml");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"cancelB2GFlightSchedule","/inf/b2c/flightDynamic.shtml");
        }else {
            return null;
        }
    }

    /**
     * Here the key does switch: attentionB2GFlightSchedule on B2G and attentionB2CFlightSchedule
     * on B2C.
     */
    @Override
    public RequestParams attentionB2GFlightSchedule(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"attentionB2GFlightSchedule","/inf/b2g/flightDynamic.shtml");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"attentionB2CFlightSchedule","/inf/b2c/flightDynamic.shtml");
        }else {
            return null;
        }
    }

    /**
     * Despite the B2C in the method name, B2G instances get the Dynamic_B2G_getFlightList key on
     * /openapi/b2g/flightdyn.
     */
    @Override
    public RequestParams Dynamic_B2C_getFlightList(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"Dynamic_B2G_getFlightList","/openapi/b2g/flightdyn");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"Dynamic_B2C_getFlightList","/openapi/b2c/flightdyn");
        }else {
            return null;
        }
    }

    /**
     * Flight-dynamics dispatch; the channel picks the Dynamic_ key prefix and the flightdyn path.
     */
    @Override
    public RequestParams Dynamic_B2C_concernFlight(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"Dynamic_B2G_concernFlight","/openapi/b2g/flightdyn");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"Dynamic_B2C_concernFlight","/openapi/b2c/flightdyn");
        }else {
            return null;
        }
    }

    /**
     * Same flightdyn routing; null when neither channel matches.
     */
    @Override
    public RequestParams Dynamic_B2C_getConcernFlightList(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"Dynamic_B2G_getConcernFlightList","/openapi/b2g/flightdyn");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"Dynamic_B2C_getConcernFlightList","/openapi/b2c/flightdyn");
        }else {
            return null;
        }
    }

    /**
     * Same flightdyn routing for cancelling a followed flight.
     */
    @Override
    public RequestParams Dynamic_B2C_cancelConcernFlight(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"Dynamic_B2G_cancelConcernFlight","/openapi/b2g/flightdyn");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"Dynamic_B2C_cancelConcernFlight","/openapi/b2c/flightdyn");
        }else {
            return null;
        }
    }

    /**
     * Hotel order list per channel, B2C tested first; null otherwise.
     */
    @Override
    public RequestParams getHoteOrderList(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHoteOrderList","/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHoteOrderList","/openapi/b2g/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel order detail per channel; null otherwise.
     */
    @Override
    public RequestParams getHoteOrderInfo(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHoteOrderInfo","/openapi/b2g/Hotel");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHoteOrderInfo","/openapi/b2c/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel order cancellation; null when the channel is unrecognised.
     */
    @Override
    public RequestParams orderCancel(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_orderCancel","/openapi/b2g/Hotel");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_orderCancel","/openapi/b2c/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel detail per channel; null otherwise.
     */
    @Override
    public RequestParams getHotelInfo(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHotelInfo","/openapi/b2g/Hotel");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHotelInfo","/openapi/b2c/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel refund request per channel; null otherwise.
     */
    @Override
    public RequestParams refundOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_refundOrder","/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_refundOrder","/openapi/b2g/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel refund-order list per channel; null otherwise.
     */
    @Override
    public RequestParams getHoteRefundOrderList(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHoteRefundOrderList","/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHoteRefundOrderList","/openapi/b2g/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel refund-order detail per channel; null otherwise.
     */
    @Override
    public RequestParams getHoteRefundOrderInfo(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHoteRefundOrderInfo","/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHoteRefundOrderInfo","/openapi/b2g/Hotel");
        }else {
            return null;
        }
    }

    /**
     * Hotel refund price per channel; null otherwise.
     */
    @Override
    public RequestParams getHoteRefundPrice(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"HOTEL_B2C_getHoteRefundPrice","/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"HOTEL_B2G_getHoteRefundPrice","/openapi/b2g/Hotel");
        }else {
            return null;
        }
    }

    /**
     * The B2G key is written COMM_b2g_getNearPlace with a lower-case prefix and is forwarded
     * exactly as written.
     */
    @Override
    public RequestParams getNearPlace(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_b2g_getNearPlace", "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getNearPlace", "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * Train order detail per channel; null otherwise.
     */
    @Override
    public RequestParams searchTrainOrderDetail(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainOrderDetail", "/openapi/b2g/train");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainOrderDetail", "/openapi/b2c/train");
        }else {
            return null;
        }
    }

    /**
     * Same unprefixed key getLocateCity on both channels; only the builder and path differ.
     */
    @Override
    public RequestParams getLocateCity(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "getLocateCity", "/openapi/b2g/comm");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "getLocateCity", "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * Always builds a B2G request, sending the unprefixed key getCostCenter to /openapi/b2g/comm;
     * the channel is not consulted.
     */
    @Override
    public RequestParams addProject(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "getCostCenter", "/openapi/b2g/comm");
    }

    /**
     * Routes to the insurance endpoints per channel; the B2C in the method name does not stop B2G
     * instances from getting the B2G key.
     */
    @Override
    public RequestParams COMM_B2C_OrdergetInsurance(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_OrdergetInsurance", "/openapi/b2g/insurance");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_OrdergetInsurance", "/openapi/b2c/insurance");
        }else {
            return null;
        }
    }

    /**
     * Collection request per channel; B2G uses Cl and B2C uses comm.
     */
    @Override
    public RequestParams COMM_B2C_collectProduct(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_collectProduct", "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_collectProduct", "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * City list per channel; null otherwise.
     */
    @Override
    public RequestParams getAllCity(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAllCity", "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getAllCity", "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * Train contact query per channel; null otherwise.
     */
    @Override
    public RequestParams queryTrainLxr(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_queryTrainLxr", "/openapi/b2g/train");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_queryTrainLxr", "/openapi/b2c/train");
        }else {
            return null;
        }
    }

    /**
     * Always B2G with an unprefixed key on /openapi/b2g/comm.
     */
    @Override
    public RequestParams approvalList(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "approvalList", "/openapi/b2g/comm");
    }

    /**
     * Always B2G on the comm path; compare applyOrderDetail, which uses a prefixed key on Cl and
     * checks the channel.
     */
    @Override
    public RequestParams getApplyOrderDetail(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "getApplyOrderDetail", "/openapi/b2g/comm");
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getBranchControlParam(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getBranchControlParam",  "/openapi/b2g/Cl");
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getPersonalControlParam(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getPersonalControlParam",  "/openapi/b2g/Cl");
    }

    /**
     * Parameter lookup per channel; null otherwise.
     */
    @Override
    public RequestParams getParas(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getParas",  "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getParas",  "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * Unconditional version of getTravelList2: the same key, but no channel check and no null
     * result.
     */
    @Override
    public RequestParams getTravelList(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelList",  "/openapi/b2g/Cl");
    }

    /**
     * Always B2G with an unprefixed key.
     */
    @Override
    public RequestParams modifyEmployee(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "modifyEmployee",  "/openapi/b2g/Cl");
    }

    /**
     * Password change per channel; null otherwise.
     */
    @Override
    public RequestParams modifyPassword(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyPassword",  "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_modifyPassword",  "/openapi/b2c/comm");
        }else {
            return null;
        }
    }

    /**
     * The key says Frequently Address rather than common address; routed per channel, null
     * otherwise.
     */
    @Override
    public RequestParams getCommonAddress(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getFrequentlyAddress",  "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getFrequentlyAddress",  "/openapi/b2c/Comm");
        }else {
            return null;
        }
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getTravelDiary(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "getTravelDiary",  "/openapi/b2g/Cl");
    }

    /**
     * Always B2G with an unprefixed key; compare registration, which always uses B2C.
     */
    @Override
    public RequestParams regMember(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "regMember",  "/openapi/b2g/Cl");
    }

    /**
     * Address modification per channel, B2C tested first; null otherwise.
     */
    @Override
    public RequestParams modifyCommonAddress(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_modifyFrequentlyAddress",  "/openapi/b2c/Comm");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyFrequentlyAddress",  "/openapi/b2g/Cl");
        }else{
            return null;
        }
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams modifyCommonContact(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "modifyCommonContact",  "/openapi/b2g/Cl");
    }

    /**
     * Train refund-order detail per channel; null otherwise.
     */
    @Override
    public RequestParams searchTrainReturnTicketDetail(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainRefundOrderDetail",  "/openapi/b2g/train");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainRefundOrderDetail",  "/openapi/b2c/train");
        }else{
            return null;
        }
    }

    /**
     * Train endorse-order detail per channel; null otherwise.
     */
    @Override
    public RequestParams searchTrainGqDetail(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainEndorseOrderDetail",  "/openapi/b2g/train");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainEndorseOrderDetail",  "/openapi/b2c/train");
        }else {
            return null;
        }
    }

    /**
     * Train account per channel; null otherwise.
     */
    @Override
    public RequestParams getTrainAccount(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainAccount",  "/openapi/b2g/train");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainAccount",  "/openapi/b2c/train");
        }else {
            return null;
        }
    }

    /**
     * Always B2G on the comm path.
     */
    @Override
    public RequestParams getMemberBusinessInfo(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "getMemberBusinessInfo",  "/openapi/b2g/comm");
    }

    /**
     * Always B2G; the channel is ignored.
     */
    @Override
    public RequestParams approveOrder(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_approveOrder",  "/openapi/b2g/Cl");
    }

    /**
     * Not an override; always B2G, with the key matching the method name after the prefix.
     */
    public RequestParams bpmspzz(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_bpmspzz",  "/openapi/b2g/Cl");
    }

    /**
     * Always B2G with an unprefixed key on /openapi/b2g/comm.
     */
    @Override
    public RequestParams approvalListBPM(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "approvalListBPM",  "/openapi/b2g/comm");
    }

    /**
     * Always B2G. Visa and check-in have their own channel-aware email methods elsewhere in the
     * class.
     */
    @Override
    public RequestParams sendEmail(String jsonstr) {
         return httpPostRequestB2G(jsonstr, "sendEmail",  "/openapi/b2g/comm");
    }

    /**
     * Assign-then-return dispatch: only B2G or B2C sets params. For any other value, "B2B"
     * included, no branch assigns it and null is returned.
     */
    @Override
    public RequestParams getParaComps(String jsonstr) {
        RequestParams params=null;
        if("B2G".equals(apptraveltype)){
            params=httpPostRequestB2G(jsonstr, "COMM_B2G_getParaComps","/openapi/b2g/cl");
        }else if("B2C".equals(apptraveltype)){
            params=httpPostRequestB2C(jsonstr, "COMM_B2C_getParaComps","/openapi/b2c/Comm");
        }else if("B2B".equals(apptraveltype)){
        }
        return params;
    }
    //公司注册
    public RequestParams companyRegister(String jsonstr) {
            // Always B2G. The local is set straight after its null initialisation, so the result
            // is never null from this method's own logic.
            RequestParams params=null;
            params=httpPostRequestB2G(jsonstr, "COMM_B2G_companyRegister","/openapi/b2g/cl");
        return params;
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams sendTravelListService(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "sendTravelListService",  "/openapi/b2g/comm");
    }

    /**
     * Same unprefixed key getPassword on both channels; only the builder and path change.
     */
    @Override
    public RequestParams getPassword(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "getPassword",  "/openapi/b2g/Cl");
        }else if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "getPassword",  "/openapi/b2c/Comm");
        }else {
            return null;
        }
    }

    /**
     * Always B2G; the key keeps the method name's spelling.
     */
    @Override
    public RequestParams againStanderdTrainTicket(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "TRAIN_B2G_againStanderdTrainTicket",  "/openapi/b2g/train");
    }

    /**
     * Train order cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams trainCancel(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_trainCancelOrder",  "/openapi/b2c/train");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainCancelOrder",  "/openapi/b2g/train");
        }else {
            return null;
        }
    }

    /**
     * Sends TRAIN_*_trainApplyRefund for the channel; null otherwise.
     */
    @Override
    public RequestParams trainRetrunTicket(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_trainApplyRefund",  "/openapi/b2c/train");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainApplyRefund",  "/openapi/b2g/train");
        }else {
            return null;
        }
    }

    /**
     * Scenery operations use the Mp endpoints; B2G instances get the SCENERY_B2G_autoPay key
     * despite the method name.
     */
    @Override
    public RequestParams SCENERY_B2C_autoPay(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_autoPay",  "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_autoPay",  "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }
    /**
     * Visa auto-pay also goes to the Mp endpoints rather than the Visa ones; null on unknown
     * channels.
     */
    @Override
    public RequestParams VISA_B2C_autoPay(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "VISA_B2C_autoPay",  "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "VISA_B2G_autoPay",  "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery theme lookup on the Mp endpoints; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_scenicTheme(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_scenicTheme",  "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_scenicTheme",  "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    //-------------------------------------------------签证-------------------------------
    /**
     * 获取签证产品列表
     */
    @Override
    public RequestParams searchProductList(final String requestXML ) {
        // Visa operations go to /openapi/b2c/Visa or /openapi/b2g/Visa with VISA_ keys; null when
        // neither channel matches. The final parameter only prevents reassignment.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_searchProductList", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_searchProductList", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 偏好、优惠
     */
    @Override
    public RequestParams queryDiscounts(final String requestXML ) {
        // Visa dispatch, B2C tested first; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryDiscounts", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryDiscounts", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 创建订单
     */
    @Override
    public RequestParams createOrder(final String requestXML ) {
        // Visa order creation per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_createOrder", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_createOrder", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取签证国家、 地区
     */
    @Override
    public RequestParams getVisaCountry(final String requestXML ) {
        // Visa country lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_getVisaCountry", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_getVisaCountry", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取签证类型
     */
    @Override
    public RequestParams getVisaType(final String requestXML ) {
        // Visa type lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_getVisaType", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_getVisaType", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取热门签证国家、地区
     */
    @Override
    public RequestParams getHotVisaCountry(final String requestXML ) {
        // Hot visa countries per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_getHotVisaCountry", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_getHotVisaCountry", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 查询签证区域
     */
    @Override
    public RequestParams queryDistrict(final String requestXML ) {
        // Visa district lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryDistrict", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryDistrict", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取快递信息
     */
    @Override
    public RequestParams queryExpressInfo(final String requestXML ) {
        // Express info per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryExpressInfo", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryExpressInfo", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 根据条件获取订单列表
     */
    @Override
    public RequestParams queryOrders(final String requestXML ) {
        // Visa order list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryOrders", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryOrders", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }

    /**
     * 根据条件获取退单列表
     */
    @Override
    public RequestParams queryRefundOrders(final String requestXML ) {
        // Visa refund-order list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryRefundOrders", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryRefundOrders", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 签证 获取订单详情
     */
    @Override
    public RequestParams queryOrderDetail(final String requestXML ) {
        // Visa order detail per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryOrderDetail", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryOrderDetail", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取退单详情
     */
    @Override
    public RequestParams queryRefundOrderDetail(final String requestXML ) {
        // Visa refund-order detail per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_queryRefundOrderDetail", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_queryRefundOrderDetail", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 签证 取消订单
     */
    @Override
    public RequestParams cancelOrder(final String requestXML ) {
        // Visa order cancellation; null when the channel is unrecognised.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_cancelOrder", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_cancelOrder", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 提交退单
     */
    @Override
    public RequestParams applyRefund(final String requestXML ) {
        // Visa refund submission per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_applyRefund", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_applyRefund", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 退单原因
     */
    @Override
    public RequestParams applyRefundReason(final String requestXML ) {
        // Visa refund reasons per channel; null otherwise.
        if("B2C".equals(apptraveltype)){

            return httpPostRequestB2C(requestXML, "VISA_B2C_applyRefundReason", "/openapi/b2c/Visa");

        }else if("B2G".equals(apptraveltype)){

            return httpPostRequestB2G(requestXML, "VISA_B2G_applyRefundReason", "/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 获取签证产品详情
     */
    @Override
    public RequestParams queryVisaProductDetail(String jsonstr) {
        // Sends the VISA_*_queryProductDetail key, which is shorter than the method name; null
        // otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_queryProductDetail","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_queryProductDetail","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 查询服务商
     */
    @Override
    public RequestParams queryServiceproviders(String jsonstr) {
        // Service-provider lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_queryServiceproviders","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_queryServiceproviders","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * 材料清单
     */
    @Override
    public RequestParams VISA_B2C_queryNeedMaterial(String jsonstr) {
        // Material list per channel; B2G instances get the VISA_B2G_ key despite the method name.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_queryNeedMaterial","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_queryNeedMaterial","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * Key and method name share the spelling Meterials; routed per channel, null otherwise.
     */
    @Override
    public RequestParams sendMeterials(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_sendMeterials","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_sendMeterials","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * Visa receipt per channel; null otherwise.
     */
    @Override
    public RequestParams receiveVisa(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_receiveVisa","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_receiveVisa","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }

    /**
     * Visa email per channel; B2G instances get VISA_B2G_sendEmail despite the method name.
     */
    @Override
    public RequestParams VISA_B2C_sendEmail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"VISA_B2C_sendEmail","/openapi/b2c/Visa");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"VISA_B2G_sendEmail","/openapi/b2g/Visa");
        }else{
            return null;
        }
    }
    /**
     * Sends the same station keys as CAR_B2C_getStation, though the B2C path here is written
     * /openapi/b2c/Comm.
     */
    @Override
    public RequestParams commgetStation(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"COMM_B2C_getStation","/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"COMM_B2G_getStation","/openapi/b2g/Cl");
        }else{
            return null;
        }
    }
    //-------------------------------------------------约车-------------------------------
    /**
     * 约车 取消约车订单
     */
    @Override
    public RequestParams car_cancelOrder(final String jsonstr ) {
        // Car operations use the Yc endpoints; the key is CAR_*_car_cancelOrder, which is distinct
        // from the CAR_*_cancelOrder key sent by CAR_B2C_cancelOrder.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_car_cancelOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_car_cancelOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * Sends the same keys as getSpecialOrderDetail. Unlike most methods, it returns null after the
     * if-chain rather than in an else, with the same effect.
     */
    @Override
    public RequestParams car_queryOrderDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getSpecialOrderDetail", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getSpecialOrderDetail", "/openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * 约车 获取普通订单列表
     */
    @Override
    public RequestParams CAR_getNormalOrder(String jsonstr ) {
        // Normal car-order list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getNormalOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getNormalOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 获取取消订单
     */
    @Override
    public RequestParams CAR_getCancelOrder(String jsonstr ) {
        // Cancelled car-order list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getCancelOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getCancelOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 约车 根据条件获取订单列表
     */
    @Override
    public RequestParams car_queryOrder(String jsonstr ) {
        // Sends exactly the same keys and paths as CAR_getNormalOrder, so both methods produce
        // equivalent requests.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getNormalOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getNormalOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 申请退单
     */
    @Override
    public RequestParams car_applyRefundOrder(String jsonstr ) {
        // Car refund submission per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_applyRefundOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_applyRefundOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 获取退单费用
     */
    @Override
    public RequestParams car_getRefundPrice(String jsonstr ) {
        // Car refund price per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getRefundPrice", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getRefundPrice", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 获取退单列表
     */
    @Override
    public RequestParams car_getRefundOrder(String jsonstr ) {
        // Sends the getCancelOrder keys, the same ones as CAR_getCancelOrder, despite its
        // refund-oriented name.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getCancelOrder", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getCancelOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 获取退单详情
     */
    @Override
    public RequestParams car_getRefundOrderDetail(String jsonstr ) {
        // Sends the getSpecialCancelOrderDetail keys; compare CAR_B2C_getRefundOrderDetail, which
        // sends getRefundOrderDetail keys.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getSpecialCancelOrderDetail", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getSpecialCancelOrderDetail", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 确认服务完成
     */
    @Override
    public RequestParams car_confirmServiceFinish(String jsonstr ) {
        // Car service completion per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_confirmServiceFinish", "/openapi/b2c/Yc");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_confirmServiceFinish", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    //-------------------------------------------------景点-------------------------------
    @Override
    public RequestParams SCENERY_B2C_queryHotScenic(String jsonstr) {
        // Scenery queries use the Mp endpoints with SCENERY_ keys; null when neither channel
        // matches.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryHotScenic", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryHotScenic", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery search per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryScenic(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_querySceneryScenic", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryScenic", "/openapi/b2g/Mp");
        }else {
            return  null;
        }
    }

    /**
     * City scenery lookup per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_queryCityScenic(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryCityScenic", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryCityScenic", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Price-range lookup per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_getPriceRange(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_getPriceRange", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_getPriceRange", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery detail per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_queryScenicDetail(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryScenicDetail", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryScenicDetail", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Sends SCENERY_*_getScreeningInfo, even though the method name has no SCENERY prefix.
     */
    @Override
    public RequestParams getScreeningInfo(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_getScreeningInfo", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_getScreeningInfo", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery booking per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_bookScenery(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_bookScenery", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_bookScenery", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery order list per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_querySceneryOrder", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryOrder", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery order detail per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrderDetail(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_querySceneryOrderDetail", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryOrderDetail", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery refund submission per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_applyRefund(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_applyRefund", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_applyRefund", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery refund reasons per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_applyRefundReason(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "SCENERY_B2C_applyRefundReason", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_applyRefundReason", "/openapi/b2g/Mp");
        }else {
            return  null;
        }
    }

    /**
     * Scenery cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_cancelOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "SCENERY_B2C_cancelOrder", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "SCENERY_B2G_cancelOrder", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }
    /**
     * Scenery remarks per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_getRemark(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "SCENERY_B2C_getRemark", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "SCENERY_B2G_getRemark", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery refund-order list per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryRefundOrder", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryRefundOrder", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Scenery refund-order detail per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrderDetail(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryRefundOrderDetail", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryRefundOrderDetail", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    /**
     * Calendar price lookup per channel; null otherwise.
     */
    @Override
    public RequestParams SCENERY_B2C_queryCalendarPrice(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "SCENERY_B2C_queryCalendarPrice", "/openapi/b2c/Mp");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryCalendarPrice", "/openapi/b2g/Mp");
        }else {
            return null;
        }
    }

    //-------------------------------------------------旅游---------------------------------------
    /**
     * 获取旅游基础数据
     */
    @Override
    public RequestParams getTripBasicData(String jsonstr){
        // Travel operations use the Travel endpoints with TRAVEL_ keys; null when neither channel
        // matches.
        if("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripBasicData", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripBasicData", "/openapi/b2g/Travel");
        }else{
            return null;
        }
    }
    /**
     * 获取旅游基础产品
     */
    @Override
    public RequestParams getTripProducts(String jsonstr){
        // Trip product lookup per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProducts", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProducts", "/openapi/b2g/Travel");
        }else{
            return null;
        }
    }

    /**
     * 分组查询
     */
    @Override
    public RequestParams getSpecialTripProductList(String jsonstr){
        // Grouped trip product list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getSpecialTripProductList", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getSpecialTripProductList", "/openapi/b2g/Travel");
        }else{
            return null;
        }
    }
    /**
     * Hot theme lookup per channel; null otherwise.
     */
    @Override
    public RequestParams getHotTheme(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getHotTheme", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getHotTheme", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }

    /**
     * Recommended destinations per channel; null otherwise.
     */
    @Override
    public RequestParams searchCommendDestination(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_searchCommendDestination", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchCommendDestination", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Hot destinations per channel; the key keeps the method's capitalised name.
     */
    @Override
    public RequestParams HotDestinations(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_HotDestinations", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_HotDestinations", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip search per channel; null otherwise.
     */
    @Override
    public RequestParams searchTrip(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_searchTrip", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTrip", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip product list per channel; null otherwise.
     */
    @Override
    public RequestParams getTripProductList(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProductList", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductList", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip product detail per channel; null otherwise.
     */
    @Override
    public RequestParams getTripProductDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProductDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip product comments per channel; null otherwise.
     */
    @Override
    public RequestParams getTripProductCommentDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProductCommentDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductCommentDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip product comparison per channel; null otherwise.
     */
    @Override
    public RequestParams getTripProductContrastDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProductContrastDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductContrastDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip price detail per channel; null otherwise.
     */
    @Override
    public RequestParams getTripProductPriceDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripProductPriceDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductPriceDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip order creation per channel; null otherwise.
     */
    @Override
    public RequestParams tripCreateOrder(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_tripCreateOrder", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_tripCreateOrder", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip order list per channel; null otherwise.
     */
    @Override
    public RequestParams searchTripOrders(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_searchTripOrders", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTripOrders", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip refund-order list per channel; null otherwise.
     */
    @Override
    public RequestParams searchTripRefundOrders(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_searchTripRefundOrders", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTripRefundOrders", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip order detail per channel; null otherwise.
     */
    @Override
    public RequestParams getTripOrdersDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripOrdersDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripOrdersDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip refund-order detail per channel; null otherwise.
     */
    @Override
    public RequestParams getTripRefundOrdersDetail(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getTripRefundOrdersDetail", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripRefundOrdersDetail", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip order cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams cancelTripOrder(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_cancelTripOrder", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_cancelTripOrder", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip cancellation application per channel; null otherwise.
     */
    @Override
    public RequestParams tripCancelApply(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_tripCancelApply", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_tripCancelApply", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Trip order update per channel; null otherwise.
     */
    @Override
    public RequestParams updateTripOrder(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_updateTripOrder", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_updateTripOrder", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Custom-travel demand order creation per channel; null otherwise.
     */
    @Override
    public RequestParams createCustomTravelDemandOrder(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_createCustomTravelDemandOrder", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_createCustomTravelDemandOrder", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Custom-travel demand order list per channel; null otherwise.
     */
    @Override
    public RequestParams searchCustomTravelDemandOrders(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_searchCustomTravelDemandOrders", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchCustomTravelDemandOrders", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Custom-travel demand order detail per channel; null otherwise.
     */
    @Override
    public RequestParams getCustomTravelDemandOrderDetails(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getCustomTravelDemandOrderDetails", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getCustomTravelDemandOrderDetails", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    /**
     * Custom-travel demand order cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams cancelCustomTravelDemandOrder(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_cancelCustomTravelDemandOrder", "/openapi/b2c/Travel");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_cancelCustomTravelDemandOrder", "/openapi/b2g/Travel");
        }else {
            return null;
        }
    }
    //-------------------------------------------------约车订单-------------------------------

    @Override
    public RequestParams catcreateOrder(String jsonstr) {
        // Car order creation; the key is CAR_*_createOrder, not one derived from the method name.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_createOrder", "/openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_createOrder", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * Special car order creation per channel; null otherwise.
     */
    @Override
    public RequestParams createSpecialOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_createSpecialOrder", "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_createSpecialOrder", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * Sends the same keys as car_queryOrderDetail, but with an explicit else returning null.
     */
    @Override
    public RequestParams getSpecialOrderDetail(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getSpecialOrderDetail", "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getSpecialOrderDetail", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * Car order detail per channel; B2G instances get the CAR_B2G_ key despite the method name.
     */
    @Override
    public RequestParams CAR_B2C_getOrderDetail(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getOrderDetail", "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getOrderDetail", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * Car order status per channel; null otherwise.
     */
    @Override
    public RequestParams CAR_B2C_getOrderStatus(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_getOrderStatus", "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getOrderStatus", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * Special car order cancellation per channel; null otherwise.
     */
    @Override
    public RequestParams cancelSpecialOrder(String jsonstr) {
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_cancelSpecialOrder", "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_cancelSpecialOrder", "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * 常乘人查询
     */
    @Override
    public RequestParams frequentPassengerSearch(String jsonstr) {
        // On B2C the key matches getCommonContact's, but on B2G this sends
        // COMM_B2G_PassengerSearch, so the two methods differ only for B2G instances.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_frequentPassengerSearch",  "/openapi/b2c/Comm");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_PassengerSearch",  "/openapi/b2g/Cl");
        }else {
            return null;
        }
    }

    /**
     * 常乘人删除
     */
    @Override
    public RequestParams deleteFrequentPassenger(String jsonstr) {
        // Reads the app-wide channel via VeApplication.getAppTravelType(), not the field; null
        // when that value is neither string.
        if ("B2G".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_deleteFrequentPassenger",  "/openapi/b2g/Cl");
        }else if ("B2C".equals(VeApplication.getAppTravelType())){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_deleteFrequentPassenger",  "/openapi/b2c/Comm");
        }else {
            return null;
        }
    }

    /**
     * 约车取消-取消原因接口
     */
    @Override
    public RequestParams CAR_B2C_cancelReasonList(String jsonstr) {
        // Car cancellation reasons per channel on the Yc endpoints; null otherwise.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_cancelReasonList",  "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_cancelReasonList",  "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * 搜索约车参考价
     */
    @Override
    public RequestParams catsearchProductList(String jsonstr) {
        // Car reference-price search per channel; the key is CAR_*_searchProductList.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_searchProductList",  "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_searchProductList",  "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * 获取公司配置项信息
     */
    @Override
    public RequestParams getCompanySet(String jsonstr) {
           // Always B2G; the channel is not read.
           return httpPostRequestB2G(jsonstr, "COMM_B2G_getCompanySet",  "/openapi/b2g/Cl");
    }

    /**
     * 搜索约车专车产品
     */
    @Override
    public RequestParams CAR_B2C_searchSpecialProductList(String jsonstr) {
        // Special car product search per channel; null otherwise.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_searchSpecialProductList",  "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_searchSpecialProductList",  "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }

    /**
     * 查询重复订单
     */
    @Override
    public RequestParams CARqueryRepeatOrder(String jsonstr) {
        // Duplicate car-order check per channel; null otherwise.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "CAR_B2C_queryRepeatOrder",  "/openapi/b2c/Yc");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_queryRepeatOrder",  "/openapi/b2g/Yc");
        }else {
            return null;
        }
    }


    /**
     * 获取站点（机场航站楼等）
     */
    @Override
    public RequestParams CAR_B2C_getStation(String jsonstr) {
        // Sends the same station keys as commgetStation, using lower-case paths /openapi/b2c/comm
        // and /openapi/b2g/cl.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getStation",  "/openapi/b2c/comm");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getStation", "/openapi/b2g/cl");
        }else {
            return null;
        }
    }

    //------------------------------------------------约车-取消订单---------------------------

    /**
     * 约车-取消订单
     */
    @Override
    public RequestParams CAR_B2C_cancelOrder(final String requestXML) {
        // Sends CAR_*_cancelOrder, which is distinct from the CAR_*_car_cancelOrder key sent by
        // car_cancelOrder.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(requestXML, "CAR_B2C_cancelOrder", "/openapi/b2c/Yc");

        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(requestXML, "CAR_B2G_cancelOrder", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    /**
     * 约车-获取退单详情
     */
    @Override
    public RequestParams CAR_B2C_getRefundOrderDetail(final String requestXML) {
        // Sends the getRefundOrderDetail keys, unlike car_getRefundOrderDetail, which sends
        // getSpecialCancelOrderDetail keys.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(requestXML, "CAR_B2C_getRefundOrderDetail", "/openapi/b2c/Yc");

        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(requestXML, "CAR_B2G_getRefundOrderDetail", "/openapi/b2g/Yc");
        }else{
            return null;
        }
    }

    //--------------------------------航班动态快速搜索---------------------------------------
    @Override
    public RequestParams DynamicquickSearch(String requestXML) {
        // Quick flight-dynamics search on the flightdyn endpoints; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(requestXML, "Dynamic_B2C_quickSearch", "/openapi/b2c/flightdyn");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(requestXML, "Dynamic_B2G_quickSearch", "/openapi/b2g/flightdyn");
        }else{
            return null;
        }
    }

    /**
     * 退改原因列表
     */
    public RequestParams getFlightRefundOrEndorseReason(String jsonstr) {
        // Not an override. Sends the DTICK_*_getApplyReason key for the channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getApplyReason", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getApplyReason", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 国际查询更多舱位
     */
    public RequestParams ITICK_queryMoreCabin(String jsonstr) {
        // Not an override. International operations use the iticket endpoints with ITICK_ keys;
        // null when neither channel matches.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_queryMoreCabin", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_queryMoreCabin", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }


    /**
     * Train insurance match per channel; B2G instances get the TRAIN_B2G_ key despite the method
     * name.
     */
    @Override
    public RequestParams TRAIN_B2C_matchTrainBx(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_matchTrainBx", "/openapi/b2c/train");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_matchTrainBx", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 提交火车票订单
     */
    @Override
    public RequestParams trainCreateOrder(String jsonstr) {
        // Train order submission per channel; the key is TRAIN_*_createOrder.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_createOrder", "/openapi/b2c/train");
        }else if ("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_createOrder", "/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 订单详情
     */
    @Override
    public RequestParams TRAIN_B2C_getTrainOrder(String jsonstr) {
            // Always builds the B2C request, so B2G instances also get the B2C train-order key
            // here. Compare searchTrainOrder, which checks the channel.
            return httpPostRequestB2C(jsonstr, "TRAIN_B2C_getTrainOrder", "/openapi/b2c/train");
    }

    /**
     * 手机注册
     */
    @Override
    public RequestParams mobileRegistration(String jsonstr) {
        // B2C-only: B2G instances and unknown channels both get null.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_mobileRegistration","/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * 获取企业审批人
     */
    @Override
    public RequestParams getCompApprover(String jsonstr) {
        // Always B2G; never null.
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getCompApprover","/openapi/b2g/Cl");
    }

    /**
     * 上传头像
     */
    @Override
    public RequestParams uploadPhoto(String jsonstr) {
        // Photo upload per channel; B2G uses Cl and B2C uses comm.
        if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr,"COMM_B2C_uploadPhoto","/openapi/b2c/comm");
        }else if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr,"COMM_B2G_uploadPhoto","/openapi/b2g/Cl");
        }else {
            return  null;
        }
    }

    /**
     * B2C goes to /openapi/b2c/Comm and B2G to /openapi/b2g/comm; null otherwise.
     */
    @Override
    public RequestParams getWebParams(String jsonstr) {
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getWebParams", "/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getWebParams", "/openapi/b2g/comm");
        }else {
            return null;
        }
    }

    /**
     * 获取经停站
     */

    @Override
    public RequestParams TRAIN_B2C_getPassStation(String jsonstr) {
        // Train stop list per channel; B2G instances get the TRAIN_B2G_ key despite the method
        // name.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"TRAIN_B2C_getPassStation","/openapi/b2c/train");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"TRAIN_B2G_getPassStation","/openapi/b2g/train");
        }else{
            return null;
        }
    }

    /**
     * 车次列表查询
     */
    @Override
    public RequestParams getTrainList(String jsonstr) {
        // Train list per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"TRAIN_B2C_getTrainList","/openapi/b2c/train");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr,"TRAIN_B2G_getTrainList","/openapi/b2g/train");
        }else{
            return null;
        }
    }



    /**
     * 国际查询证件
     */
    public RequestParams ITICK_getUsefulCertificate(String jsonStr) {
        // Not an override. International certificate lookup on the iticket endpoints; null
        // otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonStr, "ITICK_B2C_getUsefulCertificate", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonStr, "ITICK_B2G_getUsefulCertificate", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }



    /**
     * 国际校验白名单
     */
    public RequestParams InternationalvalidWhiteList(String jsonstr) {
        // Not an override. Chooses the builder and iticket path from the channel and returns null
        // when the channel matches neither.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_ B2C_validWhiteList", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_ B2G_validWhiteList", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }

    /**
     * 国际-预定验证
     */
    public RequestParams International_bookVerify(String jsonstr) {
        // Not an override. International booking check per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_bookVerify", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookVerify", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }


    /**
     * 国际-预订机票
     */
    public RequestParams International_bookTicket(String jsonstr) {
        // Not an override. International booking per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_bookTicket", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookTicket", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }

    /**
     * 国际查询机票
     */
    public RequestParams International_searchTicket(String jsonstr) {
        // Not an override. International ticket search per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_searchTicket", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_searchTicket", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }

    /**
     * 国际查询备注
     */
    public RequestParams ITICK_getRemark(String jsonstr) {
        // Not an override. International remarks per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_getRemark", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getRemark", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }

    /**
     * 国际-获取出行提醒
     */
    public RequestParams ITICK_getTravelRemind(String jsonstr) {
        // Not an override. International travel reminder per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_getTravelRemind", "/openapi/b2c/iticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getTravelRemind", "/openapi/b2g/iticket");
        }else{
            return null;
        }
    }


    /**
     *国内-预定验证
     */
    public RequestParams bookVerify(String jsonStr) {
        // Not an override. Domestic counterpart of International_bookVerify, sent on the lticket
        // endpoints.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonStr, "DTICK_B2C_bookVerify", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_bookVerify", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }
    /**
     * 获取企业发票抬头
     */
    public RequestParams getInvoiceTitles(String jsonstr) {
        // Not an override. Invoice titles per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getInvoiceTitles","/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getInvoiceTitles","/openapi/b2g/Cl");
        }else{
            return null;
        }
    }

    /**
     * 修改发票抬头
     */
    public RequestParams modifyInvoiceTitle(String jsonstr) {
        // Not an override. Invoice title modification per channel; null otherwise.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_modifyInvoiceTitle","/openapi/b2c/Comm");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyInvoiceTitle","/openapi/b2g/Cl");
        }else{
            return null;
        }
    }


    /**
     * 指定机票最低违标价
     */
    public RequestParams DTICK_B2G_getViolation(String jsonstr) {
        // Not an override. Despite the B2G in its name, a B2C instance gets the
        // DTICK_B2C_getViolation request.
        if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getViolation", "/openapi/b2c/lticket");
        }else if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getViolation", "/openapi/b2g/lticket");
        }else{
            return null;
        }
    }

    /**
     * 指定国际航线最低价
     */
    public RequestParams getLowInternationalFlight(String jsonstr) {
            // Not an override; always builds the B2G iticket request, whatever the channel.
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getLowFlight", "/openapi/b2g/iticket");
    }

    /**
     * 重新搜索违标的国际机票-判断是否可用及违标改签次数
     */
    public RequestParams getAgainStandardTravelTicket(String jsonstr) {
        // Not an override; always B2G, with the key ITICK_B2G_againSearchViolate.
        return httpPostRequestB2G(jsonstr, "ITICK_B2G_againSearchViolate", "/openapi/b2g/iticket");
    }


    /**
     * Not an override. Sends DTICK_*_changeTicket; null otherwise.
     */
    public RequestParams searchChangeTicket(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_changeTicket", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_changeTicket", "/openapi/b2c/lticket");
        }else{
            return null;
        }

    }

    /**
     * Not an override. Associated-order lookup per channel; null otherwise.
     */
    public RequestParams getAssociateOrder(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getAssociateOrder", "/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_getAssociateOrder", "/openapi/b2c/lticket");
        }else {
            return null;
        }

    }

    /**
     * Car auto-pay per channel; B2C instances get the CAR_B2C_ key despite the method name.
     */
    @Override
    public RequestParams CAR_B2G_autoPay(String jsonstr) {
        if ("B2G".equals(apptraveltype)){
            return  httpPostRequestB2G(jsonstr, "CAR_B2G_autoPay", "/openapi/b2g/Yc");
        }else if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "CAR_B2C_autoPay", "/openapi/b2c/Yc");
        }else{
            return null;
        }
    }

    /**
     * Hotel request per channel; the extra spaces after if do not affect the test.
     */
    @Override
    public RequestParams Hotel_hqfxtp(String jsonstr) {
        if  ("B2G".equals(apptraveltype)){
                return  httpPostRequestB2G(jsonstr, "HOTEL_B2G_hqfxtp", "/openapi/b2g/Hotel");
        }else if("B2C".equals(apptraveltype)){
                return  httpPostRequestB2C(jsonstr, "HOTEL_B2C_hqfxtp", "/openapi/b2c/Hotel");
        }else {
            return null;
        }
    }


    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getHomePageNotices(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getHomePageNotices","/openapi/b2g/Cl");
    }

    /**
     * 首页中-年消费总金额
     */
    @Override
    public RequestParams yearConsumeCount(String jsonstr) {
        // Always B2G, on the lower-case /openapi/b2g/cl path.
        return httpPostRequestB2G(jsonstr, "COMM_B2G_yearConsumeCount","/openapi/b2g/cl");
    }

    /**
     * 获取公告列表
     */
    @Override
    public RequestParams getNoticeList(String jsonstr) {
        // Notice list per channel; null is returned after the if-chain when neither matches.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getNoticeList","/openapi/b2g/cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getNoticeList","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 获取公告列表详情
     */
    @Override
    public RequestParams getNoticeDetail(String jsonstr) {
        // Notice detail per channel; null after the if-chain otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getNoticeDetail","/openapi/b2g/cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getNoticeDetail","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Always B2G; the key repeats the method name after the prefix.
     */
    @Override
    public RequestParams XYCP(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_XYCP","/openapi/b2g/cl");
    }

    /**
     * Always B2G. The key sent is COMM_B2G_ccbz, not one derived from the method name.
     */
    @Override
    public RequestParams BZGZ(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_ccbz","/openapi/b2g/cl");
    }

    /**
     * 设备注册
     */
    @Override
    public RequestParams equipmentRegistration(String jsonstr) {
        // Always B2C, so B2G instances also receive the B2C registration request.
        return httpPostRequestB2C(jsonstr, "COMM_B2C_equipmentRegistration","/openapi/b2c/comm");
    }

    /**
     * 服务|获取订单列表
     */
    @Override
    public RequestParams airserGetOrderList(String jsonstr) {
        // Airport-service operations use the Airser endpoints with AIRSER_ keys; null after the
        // if-chain otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getOrderList","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_getOrderList","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * 服务|获取退单列表
     */
    @Override
    public RequestParams airserGetCancelOrderList(String jsonstr) {
        // Airport-service cancelled-order list per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getCancelOrderList","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_getCancelOrderList","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * 服务|订单明细
     */
    @Override
    public RequestParams airserGetOrderDetail(String jsonstr) {
        // Airport-service order detail per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getOrderDetail","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_getOrderDetail","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * 服务|获取退单详情
     */
    @Override
    public RequestParams airserGetCancelOrderDetail(String jsonstr) {
        // Airport-service cancelled-order detail per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getCancelOrderDetail","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_getCancelOrderDetail","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * 服务|取消订单
     */
    @Override
    public RequestParams airserCancelOrder(String jsonstr) {
        // Airport-service order cancellation per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_cancelOrder","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_cancelOrder","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * 服务|申请退单
     */
    @Override
    public RequestParams airserApplyRefundOrder(String jsonstr) {
        // Airport-service refund submission per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_applyRefundOrder","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_applyRefundOrder","/openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Always B2G on the Yc endpoint; the channel is ignored.
     */
    @Override
    public RequestParams getTripStandard(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "CAR_B2G_getTripStandard","/openapi/b2g/Yc");
    }

    /**
     * 银行卡查询
     */
    @Override
    public RequestParams bankCardQuery(String jsonstr) {
        // Bank card query per channel; null after the if-chain otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bankCardQuery","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_bankCardQuery","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 银行卡管理
     */
    @Override
    public RequestParams bankCardModify(String jsonstr) {
        // Bank card modification per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bankCardModify","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_bankCardModify","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 获取开户行
     */
    @Override
    public RequestParams getBank(String jsonstr) {
        // Bank lookup per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getBank","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getBank","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 奖励列表
     */
    @Override
    public RequestParams rewardList(String jsonstr) {
        // Reward list per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rewardList","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_rewardList","/openapi/b2c/comm");
        }
        return null;
    }
    /**
     * 手机号是否存在校验
     */
    @Override
    public RequestParams checkMemberRepeat(String jsonstr) {
        // Always B2C, whatever the channel.
        return httpPostRequestB2C(jsonstr, "COMM_B2C_checkMemberRepeat","/openapi/b2c/comm");
    }

    /**
     * 充值录入
     */
    @Override
    public RequestParams preDepositBill(String jsonstr) {
        // Pre-deposit per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_preDepositBill","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_preDepositBill","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 获取可用产品
     */
    @Override
    public RequestParams getAvailableProducts(String jsonstr) {
        // The operation differs by channel: B2G sends COMM_B2G_getAvailableProducts, while B2C
        // sends COMM_B2C_findAuthorizesProject.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAvailableProducts","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_findAuthorizesProject","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 关注列表
     */
    @Override
    public RequestParams attentionList(String jsonstr) {
        // Attention list per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_attentionList","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_attentionList","/openapi/b2c/comm");
        }
        return null;
    }

    /*
     * 初始化国家地区信息
     */
    @Override
    public RequestParams getAllCountry(String jsonstr) {
        // Country list per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAllCountry","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getAllCountry","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 充值记录
     */
    @Override
    public RequestParams rechargeRecord(String jsonstr) {
        // Recharge record per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rechargeRecord","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_rechargeRecord","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 签到接口
     */
    @Override
    public RequestParams cashRegister(String jsonstr) {
        // Sends COMM_*_cashRegister for the channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_cashRegister","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_cashRegister","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 签到-积分规则接口
     */
    @Override
    public RequestParams IntegralRule(String jsonstr) {
        // Integral rule per channel; the key keeps the capitalised method name.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_IntegralRule","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_IntegralRule","/openapi/b2c/comm");
        }
        return null;
    }

    /*
     * 积分系统-获取积分规则及积分说明
     */
    @Override
    public RequestParams rewardDescription(String jsonstr) {
        // Reward description per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rewardDescription","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_rewardDescription","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Always B2G; never null.
     */
    @Override
    public RequestParams getTravelStandsMs(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelStandsMs","/openapi/b2g/Cl");
    }

    /**
     * Always B2G; the key repeats the method name after the prefix.
     */
    @Override
    public RequestParams SPLC(String jsonstr) {
        return httpPostRequestB2G(jsonstr, "COMM_B2G_SPLC","/openapi/b2g/Cl");
    }

    /**
     * 获取中心收款类型接口
     */
    @Override
    public RequestParams queryReceivableType(String jsonstr) {
        // Both channels use a lower-case comm path here, /openapi/b2g/comm and /openapi/b2c/comm;
        // null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryReceivableType","/openapi/b2g/comm");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_queryReceivableType","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 分享优惠券活动
     */
    @Override
    public RequestParams queryShareCouponLot(String jsonstr) {
        // Coupon-share lookup per channel on the comm paths; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryShareCouponLot","/openapi/b2g/comm");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_queryShareCouponLot","/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * 优惠大礼包（购买优惠券）接口
     */
    @Override
    public RequestParams createOrderCouponLot(String jsonstr) {
        // Coupon bundle order per channel; B2G uses Cl and B2C uses Comm.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_createOrderCouponLot","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_createOrderCouponLot","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 优惠券（立即领取）接口
     */
    @Override
    public RequestParams receiveSelectedCoupon(String jsonstr) {
        // Coupon claim per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_receiveSelectedCoupon","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_receiveSelectedCoupon","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 查询可领优惠券
     */
    @Override
    public RequestParams queryReceivableCoupons(String jsonstr) {
        // Receivable-coupon lookup per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryReceivableCoupons","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_queryReceivableCoupons","/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * 修改价格
     */
    @Override
    public RequestParams modifyPrice(String jsonstr) {
        // Domestic price change on the lticket endpoints; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_modifyPrice","/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_modifyPrice","/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * 国际修改价格
     */
    @Override
    public RequestParams ITICK_B2C_modifyPriceService(String jsonstr) {
        // International price change on the iticket endpoints; B2G instances get the ITICK_B2G_
        // key despite the method name.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_modifyPrice","/openapi/b2g/iticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_modifyPrice","/openapi/b2c/iticket");
        }
        return null;
    }

    /**
     * 获取合同地址
     */
    @Override
    public RequestParams getContractUrl(String jsonstr) {
        // The key says getContractInfo, not one derived from the method name; routed per channel,
        // null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getContractInfo","/openapi/b2g/Travel");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "TRAVEL_B2C_getContractInfo","/openapi/b2c/Travel");
        }
        return null;
    }

    /**
     * 确认合同
     */
    @Override
    public RequestParams confirmContract(String jsonstr) {
        // The keys start with Travel_ in mixed case, unlike the TRAVEL_ keys elsewhere; they are
        // forwarded exactly as written.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "Travel_B2G_confirmContract","/openapi/b2g/Travel");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "Travel_B2C_confirmContract","/openapi/b2c/Travel");
        }
        return null;
    }

    /**
     * 变更差旅申请单
     */
    @Override
    public RequestParams modifyCcsqdBg(String jsonstr) {
        // B2G-only with an explicit else; B2C instances get null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyCcsqdBg","/openapi/b2g/cl");
        }else{
            return null;
        }
    }

    /**
     * B2G 出差事由
     */
    @Override
    public RequestParams getGrysList(String jsonStr) {
        // Always B2G; the channel is not consulted.
        return httpPostRequestB2G(jsonStr, "COMM_B2G_getGrysList", "/openapi/b2g/Cl");
    }

    //--------------机场服务---------------

    /**
     * 搜索机场服务产品
     */
    @Override
    public RequestParams getAirSerProduct(String jsonstr) {
        // The operation differs by channel: B2G sends AIRSER_B2G_getAirSerProductList, while B2C
        // sends AIRSER_B2C_getAirSerProduct.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getAirSerProductList","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_getAirSerProduct","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 查询退单费用
     */
    @Override
    public RequestParams queryRefundPrice(String jsonstr) {
        // Airport-service refund price per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_queryRefundPrice","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_queryRefundPrice","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 确认服务完成
     */
    @Override
    public RequestParams confirmServiceFinish(String jsonstr) {
        // Airport-service completion per channel, distinct from car_confirmServiceFinish on Yc;
        // null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_confirmServiceFinish","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_confirmServiceFinish","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 创建服务产品订单
     */
    @Override
    public RequestParams AIRSER_B2C_createOrder(String jsonstr) {
        // Airport-service order creation; B2G instances get the AIRSER_B2G_ key despite the method
        // name.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_createOrder","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_createOrder","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 取消原因
     */
    @Override
    public RequestParams cancelReasonList(String jsonstr) {
        // Airport-service cancellation reasons, distinct from CAR_B2C_cancelReasonList on Yc; null
        // otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_cancelReasonList","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_cancelReasonList","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 重复下单检查
     */
    @Override
    public RequestParams queryRepeatOrder(String jsonstr) {
        // Airport-service duplicate-order check, distinct from the car CARqueryRepeatOrder; null
        // otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_queryRepeatOrder","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_queryRepeatOrder","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 服务产品自动支付
     */
    @Override
    public RequestParams AIRSER_autoPay(String jsonstr) {
        // Airport-service auto-pay per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_autoPay","/openapi/b2g/Airser");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "AIRSER_B2C_autoPay","/openapi/b2c/Airser");
        }else{
            return null;
        }
    }

    /**
     * 查询国内航班舱等策略
     */
    public RequestParams getFlightBookContral(String jsonstr) {
        // Not an override. Sends the DTICK_*_bookControl key on the lticket endpoints; null
        // otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookControl","/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_bookControl","/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 查询国际航班舱等策略
     */
    public RequestParams getInternationalFlightBookContral(String jsonstr) {
        // Not an override. International counterpart of getFlightBookContral, on the iticket
        // endpoints.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookControl","/openapi/b2g/iticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "ITICK_B2C_bookControl","/openapi/b2c/iticket");
        }else{
            return null;
        }
    }

    /**
     * Not an override. Points detail search per channel; null otherwise.
     */
    public RequestParams pointsDetailsSearch(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_pointsDetailsSearch","/openapi/b2g/cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_pointsDetailsSearch","/openapi/b2c/comm");
        }else{
            return null;
        }
    }

    /**
     * gp校验接口
     */
    public RequestParams flightGpVerify(String jsonstr) {
        // Not an override. Sends the DTICK_*_GPVerify key; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_GPVerify","/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_GPVerify","/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 获取预订通用条件
     */
    public RequestParams getCommonBaseData(String jsonstr) {
        // Not an override. Common base data per channel; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getCommonBaseData","/openapi/b2g/Cl");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "COMM_B2C_getCommonBaseData","/openapi/b2c/Comm");
        }else{
            return null;
        }
    }

    /**
     * 重复下单检查
     */
    public RequestParams DTICK_B2G_RepeatOrder(String jsonstr) {
        // Not an override. Despite the B2G in its name, a B2C instance gets the
        // DTICK_B2C_RepeatOrder request.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_RepeatOrder","/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_RepeatOrder","/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * Not an override. Despite the B2C in its name, a B2G instance gets the HOTEL_B2G_CGxdqr
     * request.
     */
    public RequestParams HOTEL_B2C_CGxdqr(String jsonstr) {
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "HOTEL_B2G_CGxdqr","/openapi/b2g/Hotel");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "HOTEL_B2C_CGxdqr","/openapi/b2c/Hotel");
        }else{
            return null;
        }
    }

    /**
     * 选择舱位价格
     */
    public RequestParams chooseflightPrice(String jsonstr) {
        // Not an override. Sends the DTICK_*_choosePrice key; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_choosePrice","/openapi/b2g/lticket");
        }else if("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr, "DTICK_B2C_choosePrice","/openapi/b2c/lticket");
        }else{
            return null;
        }
    }

    /**
     * 车辆估价
     */
    @Override
    public RequestParams getValuationList(String jsonstr) {
        // Car valuation per channel on Yc; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getValuationList","/openapi/b2g/Yc");
        }else if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "CAR_B2C_getValuationList","/openapi/b2c/Yc");
        }else {
            return null;
        }
    }

    /**
     * 取消接口
     */
    @Override
    public RequestParams cancelUsecarOrder(String jsonstr) {
        // Car cancellation with the CAR_*_cancelUsecarOrder key; null otherwise.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "CAR_B2G_cancelUsecarOrder","/openapi/b2g/Yc");
        }else if ("B2C".equals(apptraveltype)){
            return  httpPostRequestB2C(jsonstr, "CAR_B2C_cancelUsecarOrder","/openapi/b2c/Yc");
        }else {
            return null;
        }
    }

    /**
     * 获取补贴信息
     */
    @Override
    public RequestParams getSubsidyInfo(String jsonstr) {
        // B2G-only with the key COMM_B2G_jpGetSubsidyInfo; B2C instances get null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_jpGetSubsidyInfo","/openapi/b2g/cl");
        }else {
            return null;
        }
    }

    /**
     * 车票校验
     */
    @Override
    public RequestParams checkTicket(String jsonstr) {
        // B2G-only; B2C and unknown channels get null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_checkTicket","/openapi/b2g/cl");
        }else {
            return null;
        }
    }
    /**
     * b2c获取会员信息
     */
    @Override
    public RequestParams getVIPMember(String jsonstr) {
        // B2C-only; B2G instances and unknown channels get null.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"COMM_B2C_getVIPMember","/openapi/b2c/Comm");
        }else {
            return null;
        }
    }
    /**
     * b2c积分兑换优惠券
     */
    @Override
    public RequestParams pointsExchangeCoupons(String jsonstr) {
        // B2C-only; null for every other channel.
        if ("B2C".equals(apptraveltype)){
            return httpPostRequestB2C(jsonstr,"COMM_B2C_pointsExchangeCoupons","/openapi/b2c/Comm");
        }else {
            return null;
        }
    }
    /**
     * 获取我申请的列表
     */
    public RequestParams getMyApplicationList(String jsonstr) {
        // Not an override. B2G-only; B2C instances get null.
        if("B2G".equals(apptraveltype)){
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getMyApplicationList","/openapi/b2g/cl");
        }else {
            return null;
        }
    }
}

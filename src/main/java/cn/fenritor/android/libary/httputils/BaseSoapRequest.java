/*
 * Declares the set of request builders that a concrete SOAP request class must provide on top of
 * BaseSoapFactory. Every method is abstract and returns an xUtils RequestParams, the object that
 * xUtils' HTTP layer sends. Most builders take only a prepared SOAP request string, while a few
 * also take a method name and a request ID. The class holds no fields and sets no call order, so
 * any state or sequencing lives in the subclass or its callers. Adding a declaration here forces
 * every concrete subclass to implement it before it compiles.
 */
package cn.fenritor.android.libary.httputils;

import org.xutils.http.RequestParams;

/**
 * Being abstract, this class cannot be instantiated. A subclass that leaves any of these methods
 * unimplemented must itself be declared abstract. Callers can hold a reference of this type and
 * switch implementations without changing call sites, because only the signatures are fixed here.
 */
public abstract class BaseSoapRequest extends BaseSoapFactory {

    /**
     * Each single-argument builder receives the SOAP request body as text and maps it to a
     * RequestParams. The signature does not stop null or empty strings, so how those are handled
     * depends on the implementing class. Odd or mixed-case names such as this one must be matched
     * exactly by implementations, since Java method names are case-sensitive.
     */
    public abstract RequestParams HOTEL_B2G_xyjdjg(String soapRequest);

    public abstract RequestParams Hotel_hqfxtp(String soapRequest);

    public abstract RequestParams BZGZ(String soapRequest);

    public abstract RequestParams XYCP(String soapRequest);

    public abstract RequestParams SPLC(String soapRequest);

    public abstract RequestParams autoOrderService(String soapRequest);

    public abstract RequestParams getSubsidyInfo(String soapRequest);

    public abstract RequestParams modifyEmployee(String soapRequest);

    public abstract RequestParams getMobileInfo(String soapRequest);

    public abstract RequestParams equipmentRegistration(String soapRequest);

    public abstract RequestParams mobileValideCodeSend(String soapRequest);

    public abstract RequestParams mobileRegistration(String soapRequest);

    public abstract RequestParams checkMemberRepeat(String soapRequest);

    public abstract RequestParams getAllCountry(String soapRequest);

    public abstract RequestParams getHotVisaCountry(String soapRequest);

    public abstract RequestParams getVisaCountry(String soapRequest);

    public abstract RequestParams queryVisaProductDetail(String soapRequest);

    public abstract RequestParams bookTicket(String soapRequest);

    public abstract RequestParams getRoomInfo(String soapRequest);

    public abstract RequestParams bankCardModify(String soapRequest);

    public abstract RequestParams bankCardQuery(String soapRequest);

    public abstract RequestParams getRemark(String soapRequest);

    public abstract RequestParams getNearPlace(String soapRequest);

    public abstract RequestParams getNearLocation(String soapRequest);

    public abstract RequestParams uploadPhoto(String soapRequest);

    public abstract RequestParams sendMeterials(String soapRequest);

    public abstract RequestParams getVisaType(String soapRequest);

    public abstract RequestParams getDeliveryType(String soapRequest);

    public abstract RequestParams receiveVisa(String soapRequest);

    /**
     * The leading capital is part of the required name. An override spelled integralRule would be
     * a separate, unrelated method, and this one would stay unimplemented.
     */
    public abstract RequestParams IntegralRule(String soapRequest);

    public abstract RequestParams modifyProject(String soapRequest);

    public abstract RequestParams getbxjzsm(String soapRequest);

    public abstract RequestParams getInsurance(String soapRequest);

    public abstract RequestParams getBookRangeDept(String soapRequest);

    public abstract RequestParams validWhite(String soapRequest);

    public abstract RequestParams getGrysList(String soapRequest);

    public abstract RequestParams getTrainCancelEndorse(String soapRequest);

    public abstract RequestParams bxjztzlb(String soapRequest);

    public abstract RequestParams updatedjzt(String soapRequest);

    public abstract RequestParams cancelSpecialOrder(String soapRequest);

    public abstract RequestParams refundLeg(String soapRequest);

    public abstract RequestParams endorseleg(String soapRequest);

    public abstract RequestParams getLeftSeats(String soapRequest);

    public abstract RequestParams getCompApprover(String soapRequest);

    public abstract RequestParams addProject(String soapRequest);

    public abstract RequestParams querychangeOrder(String soapRequest);

    public abstract RequestParams getchangeOrderByNo(String soapRequest);

    public abstract RequestParams getApprover(String soapRequest);

    public abstract RequestParams getHoteRefundPrice(String soapRequest);

    public abstract RequestParams getHoteRefundOrderInfo(String soapRequest);

    public abstract RequestParams getHoteOrderInfo(String soapRequest);

    public abstract RequestParams getHoteRefundOrderList(String soapRequest);

    public abstract RequestParams getBranchControlParam(String soapRequest);

    public abstract RequestParams getPersonalControlParam(String soapRequest);

    public abstract RequestParams getHotelInfo(String soapRequest);

    public abstract RequestParams frequentPassengerAddOrModify(String soapRequest);

    public abstract RequestParams deleteFrequentPassenger(String soapRequest);

    public abstract RequestParams regMember(String soapRequest);

    public abstract RequestParams getRoomList(String soapRequest);

    public abstract RequestParams getBaseData(String soapRequest);

    public abstract RequestParams getUsualhotel(String soapRequest);

    public abstract RequestParams getHotelList(String soapRequest);

    public abstract RequestParams getHoteOrderList(String soapRequest);

    /**
     * One of the three-argument builders. Beyond the request body, it receives a method name and a
     * request ID that the implementation can use when building the RequestParams. The order is
     * methodName, soapRequest, requestID, and since all three are Strings, the compiler will not
     * catch arguments passed in the wrong order.
     */
    public abstract RequestParams pay(String methodName, String soapRequest, String requestID);

    public abstract RequestParams modifyCcsqdBg(String soapRequest);

    public abstract RequestParams getTravelStandsMs(String soapRequest);

    public abstract RequestParams getTripStandard(String soapRequest);

    public abstract RequestParams updateTripOrder(String soapRequest);

    /**
     * The contract links this builder to no other creation call, including tripCreateOrder,
     * trainCreateOrder, orderCreate and AIRSER_B2C_createOrder. Each is a separate abstract method
     * that needs its own implementation, and sharing logic between them is left to the subclass.
     */
    public abstract RequestParams createOrder(String soapRequest);

    public abstract RequestParams searchTripRefundOrders(String soapRequest);

    public abstract RequestParams tripCancelApply(String soapRequest);

    public abstract RequestParams searchTripOrders(String soapRequest);

    public abstract RequestParams getTripRefundOrdersDetail(String soapRequest);

    public abstract RequestParams getTripOrdersDetail(String soapRequest);

    public abstract RequestParams getTripProductPriceDetail(String soapRequest);

    public abstract RequestParams getTripProductDetail(String soapRequest);

    public abstract RequestParams getTripProductCommentDetail(String soapRequest);

    public abstract RequestParams getTripProductContrastDetail(String soapRequest);

    public abstract RequestParams getTripProductList(String soapRequest);

    public abstract RequestParams validataWorktiem(String soapRequest);

    public abstract RequestParams getAvailableProducts(String soapRequest);

    public abstract RequestParams searchProductList(String soapRequest);

    /**
     * The capitalised name is required as written, so an implementation must use HotDestinations
     * with this exact casing.
     */
    public abstract RequestParams HotDestinations(String soapRequest);

    public abstract RequestParams tripCreateOrder(String soapRequest);

    public abstract RequestParams queryServiceproviders(String soapRequest);

    public abstract RequestParams getTripProducts(String soapRequest);

    public abstract RequestParams cancelTripOrder(String soapRequest);

    public abstract RequestParams getSpecialTripProductList(String soapRequest);

    public abstract RequestParams getAirSerProduct(String soapRequest);

    public abstract RequestParams createCustomTravelDemandOrder(String soapRequest);

    public abstract RequestParams getCustomTravelDemandOrderDetails(String soapRequest);

    public abstract RequestParams cancelCustomTravelDemandOrder(String soapRequest);

    public abstract RequestParams getOrderInfoByNo(String soapRequest);

    public abstract RequestParams trainCancel(String soapRequest);

    public abstract RequestParams getCollections(String soapRequest);

    public abstract RequestParams collectionCostList(String soapRequest);

    public abstract RequestParams collectionCost(String soapRequest);

    public abstract RequestParams queryTrainLxr(String soapRequest);

    public abstract RequestParams searchTrainReturnTicketDetail(String soapRequest);

    public abstract RequestParams searchTrainGqDetail(String soapRequest);

    public abstract RequestParams getTrainRefundOrder(String soapRequest);

    public abstract RequestParams searchTrainOrderDetail(String soapRequest);

    public abstract RequestParams getTrainAccount(String soapRequest);

    public abstract RequestParams searchTrainOrder(String soapRequest);

    public abstract RequestParams trainCreateOrder(String soapRequest);

    /**
     * getTravelList and getTravelList2 further down are independent declarations. Implementing one
     * does not satisfy the other, and nothing here states how their requests differ.
     */
    public abstract RequestParams getTravelList(String soapRequest);

    public abstract RequestParams getTravelInformation(String soapRequest);

    public abstract RequestParams getLocateCity(String soapRequest);

    public abstract RequestParams getAllCity(String soapRequest);

    public abstract RequestParams searchCommendDestination(String soapRequest);

    public abstract RequestParams getVIPMember(String soapRequest);

    public abstract RequestParams getMemberRanks(String soapRequest);

    public abstract RequestParams getMemberBusinessInfo(String soapRequest);

    public abstract RequestParams getAdvertisement(String soapRequest);

    public abstract RequestParams getPassword(String soapRequest);

    public abstract RequestParams getMemberAccount(String soapRequest);

    public abstract RequestParams getMemberCRMInfo(String soapRequest);

    public abstract RequestParams modifyCcsqd(String soapRequest);

    public abstract RequestParams jpmodifyExpenseAccount(String soapRequest);

    public abstract RequestParams getExpenseAccountCcsqd(String soapRequest);

    public abstract RequestParams modifyTicketOrder(String soapRequest);

    public abstract RequestParams confirmContract(String soapRequest);

    public abstract RequestParams getAdviseList(String soapRequest);

    public abstract RequestParams getContractUrl(String soapRequest);

    public abstract RequestParams sendCheckInEmail(String soapRequest);

    public abstract RequestParams getCheckInSeatList(String soapRequest);

    /**
     * Names with an upper-case prefix and underscore, like this one, are ordinary method names
     * with no special meaning to the language. Underscores are allowed in Java identifiers, so
     * they have to be reproduced exactly in overrides.
     */
    public abstract RequestParams AIRSER_B2C_createOrder(String soapRequest);

    public abstract RequestParams AIRSER_autoPay(String soapRequest);

    public abstract RequestParams airserGetCancelOrderList(String soapRequest);

    public abstract RequestParams airserApplyRefundOrder(String soapRequest);

    public abstract RequestParams airserCancelOrder(String soapRequest);

    public abstract RequestParams airserGetOrderList(String soapRequest);

    public abstract RequestParams airserGetOrderDetail(String soapRequest);

    public abstract RequestParams airserGetCancelOrderDetail(String soapRequest);

    public abstract RequestParams getTourInfo(String soapRequest);

    public abstract RequestParams getScreeningInfo(String soapRequest);

    public abstract RequestParams getStopover(String soapRequest);

    public abstract RequestParams searchTicket(String soapRequest);

    public abstract RequestParams searchTrip(String soapRequest);

    public abstract RequestParams cashRegister(String soapRequest);

    public abstract RequestParams refundOrder(String soapRequest);

    public abstract RequestParams queryDiscounts(String soapRequest);

    public abstract RequestParams getHomePageNotices(String soapRequest);

    public abstract RequestParams receiveSelectedCoupon(String soapRequest);

    public abstract RequestParams createOrderCouponLot(String soapRequest);

    /**
     * Uses the same three-String parameter order as pay: method name, request body, request ID.
     * Keeping that order in every three-argument builder avoids swapping values at call sites that
     * the type checker cannot catch.
     */
    public abstract RequestParams queryPayResult(String methodName, String soapRequest, String requestID);

    public abstract RequestParams queryRefundOrderDetail(String soapRequest);

    public abstract RequestParams getTravelChangeListService(String soapRequest);

    /**
     * The capitalised name is required by the contract, so an override named
     * cancelApplyOrderChangeService would leave this method unimplemented.
     */
    public abstract RequestParams CancelApplyOrderChangeService(String soapRequest);

    public abstract RequestParams getApplyOrderChangeDetailService(String soapRequest);

    public abstract RequestParams sendTravelListService(String soapRequest);

    public abstract RequestParams getApprovalList(String soapRequest);

    public abstract RequestParams getExpenseAccountOrder(String soapRequest);

    public abstract RequestParams getExpenseAccountList(String soapRequest);

    public abstract RequestParams getOrderApprovalRecords(String soapRequest);

    public abstract RequestParams memberLogin(String soapRequest);

    public abstract RequestParams checkLogin(String soapRequest);

    public abstract RequestParams getSHDMExpenseAccountDetail(String soapRequest);

    public abstract RequestParams getNoticeDetail(String soapRequest);

    public abstract RequestParams getNoticeList(String soapRequest);

    public abstract RequestParams getCommonAddress(String soapRequest);

    public abstract RequestParams getCommonContact(String soapRequest);

    public abstract RequestParams handleCheckIn(String soapRequest);

    public abstract RequestParams getTrainList(String soapRequest);

    public abstract RequestParams getTrainEndorseOrder(String soapRequest);

    public abstract RequestParams getTrainEndorseConfirm(String soapRequest);

    public abstract RequestParams countTicketRefundCost(String soapRequest);

    public abstract RequestParams countChangeTicketCost(String soapRequest);

    public abstract RequestParams applyTicketRefund(String soapRequest);

    public abstract RequestParams applyChangeTicket(String soapRequest);

    public abstract RequestParams modifyPrice(String soapRequest);

    /**
     * The only builder that takes a method name without a request ID, so its two-String signature
     * differs from both the single-argument and the three-argument groups.
     */
    public abstract RequestParams imitateRequestTest(String methodName, String soapRequest);

    public abstract RequestParams getAdministrationArea(String soapRequest);

    public abstract RequestParams modifyCommonAddress(String soapRequest);

    public abstract RequestParams modifyCommonContact(String soapRequest);

    public abstract RequestParams orderCreate(String soapRequest);

    public abstract RequestParams registration(String soapRequest);

    public abstract RequestParams modifyPassword(String soapRequest);

    public abstract RequestParams memberModify(String soapRequest);

    public abstract RequestParams memberLoginout(String soapRequest);

    public abstract RequestParams getCostCenter(String soapRequest);

    public abstract RequestParams preDepositBill(String soapRequest);

    public abstract RequestParams modifyAdvanceRequest(String soapRequest);

    public abstract RequestParams getAdvanceRequestDetail(String soapRequest);

    public abstract RequestParams getAdvanceRequestList(String soapRequest);

    public abstract RequestParams getValuationList(String soapRequest);

    public abstract RequestParams getFlightFromAirways(String soapRequest);

    public abstract RequestParams ysCheck(String soapRequest);

    public abstract RequestParams createSubscribe(String soapRequest);

    public abstract RequestParams subscribeSearch(String soapRequest);

    public abstract RequestParams editSubscribe(String soapRequest);

    public abstract RequestParams deleteSubscribe(String soapRequest);

    public abstract RequestParams getlowFlight(String soapRequest);

    public abstract RequestParams CAR_B2C_cancelReasonList(String soapRequest);

    public abstract RequestParams CAR_B2C_getOrderStatus(String soapRequest);

    public abstract RequestParams CAR_B2C_getStation(String soapRequest);

    public abstract RequestParams CAR_B2C_searchSpecialProductList(String soapRequest);

    public abstract RequestParams CAR_B2C_getOrderDetail(String soapRequest);

    public abstract RequestParams CAR_B2C_getRefundOrderDetail(String soapRequest);

    public abstract RequestParams CAR_B2C_cancelOrder(String soapRequest);

    public abstract RequestParams CAR_getNormalOrder(String soapRequest);

    public abstract RequestParams getReasonOfContrary(String soapRequest);

    public abstract RequestParams getRefundInfoByNo(String soapRequest);

    public abstract RequestParams TRAIN_B2C_getPassStation(String soapRequest);

    public abstract RequestParams CARqueryRepeatOrder(String soapRequest);

    public abstract RequestParams catcreateOrder(String soapRequest);

    public abstract RequestParams catsearchProductList(String soapRequest);

    public abstract RequestParams queryRefundPrice(String soapRequest);

    public abstract RequestParams getRelatedOrders(String soapRequest);

    /**
     * Declared separately from getHotelList. Both must be implemented, and the shared prefix
     * creates no overload relationship, because they are different method names.
     */
    public abstract RequestParams getHotelList_xyjdlb(String soapRequest);

    public abstract RequestParams queryDistrict(String soapRequest);

    public abstract RequestParams getCompanySet(String soapRequest);

    public abstract RequestParams checkTicket(String soapRequest);

    public abstract RequestParams valideVouch(String soapRequest);

    public abstract RequestParams pointsExchangeCoupons(String soapRequest);

    public abstract RequestParams Dynamic_B2C_getFlightList(String soapRequest);

    public abstract RequestParams Dynamic_B2C_getConcernFlightList(String soapRequest);

    public abstract RequestParams Dynamic_B2C_concernFlight(String soapRequest);

    public abstract RequestParams Dynamic_B2C_cancelConcernFlight(String soapRequest);

    public abstract RequestParams getRefundReason(String soapRequest);

    public abstract RequestParams getHotCity(String soapRequest);

    public abstract RequestParams getHotelBaseDataList(String soapRequest);

    public abstract RequestParams queryRefundOrders(String soapRequest);

    public abstract RequestParams queryOrders(String soapRequest);

    /**
     * orderCancel, car_cancelOrder, CAR_B2C_cancelOrder, SCENERY_B2C_cancelOrder and the
     * Javadoc-documented cancelOrder just below are all distinct abstract methods. Each needs its
     * own override even where a subclass builds the same kind of request for several of them.
     */
    public abstract RequestParams orderCancel(String soapRequest);

    public abstract RequestParams createSpecialOrder(String soapRequest);

    public abstract RequestParams getSpecialOrderDetail(String soapRequest);

    public abstract RequestParams cancelUsecarOrder(String soapRequest);

    public abstract RequestParams queryTicketReturnOrder(String soapRequest);

    public abstract RequestParams queryRepeatOrder(String soapRequest);

    /**
     * The lower-case car_ prefix differs from the CAR_ and CAR_B2C_ prefixes used elsewhere.
     * Because of case sensitivity, these are separate names that cannot stand in for one another.
     */
    public abstract RequestParams car_cancelOrder(String soapRequest);

    public abstract RequestParams car_confirmServiceFinish(String soapRequest);

    public abstract RequestParams car_applyRefundOrder(String soapRequest);

    public abstract RequestParams car_getRefundPrice(String soapRequest);

    public abstract RequestParams car_getRefundOrderDetail(String soapRequest);

    public abstract RequestParams car_getRefundOrder(String soapRequest);

    public abstract RequestParams car_queryOrderDetail(String soapRequest);

    public abstract RequestParams car_queryOrder(String soapRequest);

    /**
     * 单据审批查询
     */
    public abstract RequestParams approvalList(String soapRequest);

    /**
     * 差旅审核
     */
    public abstract RequestParams approveOrder(String soapRequest);

    /**
     * 差旅取消
     */
    public abstract RequestParams cancelOrder(String soapRequest);

    /**
     * Resumes the single-argument pattern after the Javadoc-documented approval and cancellation
     * builders. Like every method here, it returns RequestParams, and the signature does not rule
     * out a null return.
     */
    public abstract RequestParams queryInsuranceSpecies(String soapRequest);

    public abstract RequestParams applyRefund(String soapRequest);

    public abstract RequestParams collectionCostDetail(String soapRequest);

    public abstract RequestParams modifyExpenseAccount(String soapRequest);

    public abstract RequestParams getTravelDiary(String soapRequest);

    public abstract RequestParams againStanderdTrainTicket(String soapRequest);

    public abstract RequestParams getTrainApplyEndorse(String soapRequest);

    public abstract RequestParams againStandardTravelTicket(String soapRequest);

    public abstract RequestParams checkTravelOrderNo(String soapRequest);

    public abstract RequestParams againStandardHotelTicket(String soapRequest);

    public abstract RequestParams getCheckInVerificationCode(String soapRequest);

    public abstract RequestParams getCheckInAirways(String soapRequest);

    public abstract RequestParams getCheckInOrder(String soapRequest);

    public abstract RequestParams getCheckInFlight(String soapRequest);

    public abstract RequestParams availableXm(String soapRequest);

    public abstract RequestParams travelInformationConfirm(String soapRequest);

    public abstract RequestParams rewardList(String soapRequest);

    public abstract RequestParams rewardDescription(String soapRequest);

    public abstract RequestParams messageSearch(String soapRequest);

    public abstract RequestParams singleMessageSearch(String soapRequest);

    public abstract RequestParams getArriveTime(String soapRequest);

    public abstract RequestParams cancelCheckIn(String soapRequest);

    public abstract RequestParams getCancelCheckInValidate(String soapRequest);

    public abstract RequestParams getSegment(String soapRequest);

    public abstract RequestParams senApprove(String soapRequest);

    public abstract RequestParams senApproveList(String soapRequest);

    public abstract RequestParams approvalListBPM(String soapRequest);

    public abstract RequestParams getClbz(String soapRequest);

    public abstract RequestParams CAR_B2G_autoPay(String soapRequest);

    public abstract RequestParams CAR_getCancelOrder(String soapRequest);

    public abstract RequestParams COMM_B2C_OrdergetInsurance(String soapRequest);

    public abstract RequestParams COMM_B2C_collectProduct(String soapRequest);

    /**
     * The name has no separator after Dynamic, unlike the Dynamic_B2C_ builders declared earlier,
     * so implementations have to copy it exactly.
     */
    public abstract RequestParams DynamicquickSearch(String soapRequest);

    public abstract RequestParams ITICK_B2C_modifyPriceService(String soapRequest);

    public abstract RequestParams SCENERY_B2C_applyRefund(String soapRequest);

    public abstract RequestParams SCENERY_B2C_applyRefundReason(String soapRequest);

    public abstract RequestParams SCENERY_B2C_autoPay(String soapRequest);

    public abstract RequestParams SCENERY_B2C_bookScenery(String soapRequest);

    public abstract RequestParams SCENERY_B2C_cancelOrder(String soapRequest);

    public abstract RequestParams SCENERY_B2C_getPriceRange(String soapRequest);

    public abstract RequestParams SCENERY_B2C_getRemark(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryCalendarPrice(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryCityScenic(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryHotScenic(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryRefundOrder(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryRefundOrderDetail(String soapRequest);

    public abstract RequestParams SCENERY_B2C_querySceneryOrder(String soapRequest);

    public abstract RequestParams SCENERY_B2C_querySceneryOrderDetail(String soapRequest);

    public abstract RequestParams SCENERY_B2C_querySceneryScenic(String soapRequest);

    public abstract RequestParams SCENERY_B2C_queryScenicDetail(String soapRequest);

    public abstract RequestParams SCENERY_B2C_scenicTheme(String soapRequest);

    public abstract RequestParams TRAIN_B2C_getTrainOrder(String soapRequest);

    public abstract RequestParams TRAIN_B2C_matchTrainBx(String soapRequest);

    public abstract RequestParams VISA_B2C_autoPay(String soapRequest);

    public abstract RequestParams VISA_B2C_queryNeedMaterial(String soapRequest);

    public abstract RequestParams VISA_B2C_sendEmail(String soapRequest);

    public abstract RequestParams applyOrderDetail(String soapRequest);

    public abstract RequestParams applyRefundReason(String soapRequest);

    public abstract RequestParams attentionB2GFlightSchedule(String soapRequest);

    public abstract RequestParams attentionList(String soapRequest);

    public abstract RequestParams availableCostCenter(String soapRequest);

    public abstract RequestParams cabinValidWhiteList(String soapRequest);

    public abstract RequestParams cancelB2GFlightSchedule(String soapRequest);

    public abstract RequestParams cancelEndorseTicketOrder(String soapRequest);

    public abstract RequestParams cancelReasonList(String soapRequest);

    public abstract RequestParams cancelReturnTicketOrder(String soapRequest);

    public abstract RequestParams cancelTicketOrder(String soapRequest);

    public abstract RequestParams checkSupportBoard(String soapRequest);

    public abstract RequestParams checkValidateCode(String soapRequest);

    public abstract RequestParams commgetStation(String soapRequest);

    public abstract RequestParams confirmServiceFinish(String soapRequest);

    public abstract RequestParams customB2GFlightSchedule(String soapRequest);

    public abstract RequestParams frequentPassengerSearch(String soapRequest);

    public abstract RequestParams getApplyOrderDetail(String soapRequest);

    public abstract RequestParams getB2GFlightSchedule(String soapRequest);

    public abstract RequestParams getBank(String soapRequest);

    public abstract RequestParams getBookRange(String soapRequest);

    public abstract RequestParams getCode(String soapRequest);

    public abstract RequestParams getDistrict(String soapRequest);

    public abstract RequestParams getExpenseAccountDetail(String soapRequest);

    public abstract RequestParams getHomebackground(String soapRequest);

    public abstract RequestParams getHotTheme(String soapRequest);

    public abstract RequestParams getLoginMember(String soapRequest);

    public abstract RequestParams getParaComps(String soapRequest);

    public abstract RequestParams getParas(String soapRequest);

    public abstract RequestParams getProject(String soapRequest);

    public abstract RequestParams getTravelList2(String soapRequest);

    public abstract RequestParams getTripBasicData(String soapRequest);

    public abstract RequestParams getWebParams(String soapRequest);

    public abstract RequestParams memberAdvise(String soapRequest);

    public abstract RequestParams messageType(String soapRequest);

    public abstract RequestParams poiList(String soapRequest);

    /**
     * Another three-argument builder. It receives methodName, soapRequest and requestID in the
     * same order as pay and queryPayResult, so callers can reuse the same argument layout across
     * this group.
     */
    public abstract RequestParams queryBankOfCardNo(String methodName, String soapRequest, String requestID);

    public abstract RequestParams queryExpressInfo(String soapRequest);

    public abstract RequestParams queryMemberCoupons(String soapRequest);

    public abstract RequestParams queryUsableCoupons(String soapRequest);

    public abstract RequestParams queryMoreCabin(String soapRequest);

    public abstract RequestParams queryOrderDetail(String soapRequest);

    public abstract RequestParams queryPatBySegment(String soapRequest);

    /**
     * Shares the three-String parameter order used by the other methodName/requestID builders.
     * Passing the request ID first would still compile but would hand the implementation the wrong
     * values.
     */
    public abstract RequestParams queryPaySubject(String methodName, String soapRequest, String requestID);

    public abstract RequestParams queryReceivableCoupons(String soapRequest);

    public abstract RequestParams queryReceivableType(String soapRequest);

    public abstract RequestParams queryShareCouponLot(String soapRequest);

    public abstract RequestParams queryStandarPrice(String soapRequest);

    /**
     * Part of the three-argument group. The request ID is the last parameter, as in pay,
     * queryPayResult, queryBankOfCardNo and queryPaySubject.
     */
    public abstract RequestParams querySupportBank(String methodName, String soapRequest, String requestID);

    public abstract RequestParams queryTicketOrder(String soapRequest);

    public abstract RequestParams rechargeRecord(String soapRequest);

    public abstract RequestParams searchCustomTravelDemandOrders(String soapRequest);

    public abstract RequestParams sendEmail(String soapRequest);

    public abstract RequestParams toCheckIn(String soapRequest);

    public abstract RequestParams trainRetrunTicket(String soapRequest);

    /**
     * Takes a method name and request ID alongside the body, in the same order as the other
     * three-argument builders, unlike most verification-style calls here, which take only the
     * body.
     */
    public abstract RequestParams verifyCode(String methodName, String soapRequest, String requestID);

    /**
     * Declared with the same three-String signature as verifyCode. A subclass has to implement
     * both, and nothing in this contract says they may be called in any particular order.
     */
    public abstract RequestParams verifyCodeReceive(String methodName, String soapRequest, String requestID);

    /**
     * The last single-argument builder. Every concrete subclass must provide an override for it,
     * just as for each abstract method above.
     */
    public abstract RequestParams yearConsumeCount(String soapRequest);

}

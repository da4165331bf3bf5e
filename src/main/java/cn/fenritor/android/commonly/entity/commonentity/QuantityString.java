/*
 * Holds string constants shared across the app: names of stored preference and cache entries,
 * relative service paths for the B2C and B2G variants, service namespace names, and fixed request
 * codes. There are no methods, and callers read the fields directly. Most values spell out their
 * own field name, so the text saved under a key is the value string, not the identifier. Changing
 * a value therefore changes which stored entry it points to, while renaming only the field does
 * not. A few fields are not compile-time constants: the two non-final JPUSH fields, the
 * DEFAULTEMAIL array, and the three device-derived keys near the end.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.utils.PhoneInfoUtils;

public class QuantityString {
	/**
	 * These three are the variant tags. The B2C and B2G URL blocks below mirror each other path
	 * for path, while B2B appears here only in the login keys.
	 */
	public static final String APPB2C="B2C";
	public static final String APPB2G="B2G";
	public static final String APPB2B="B2B";
	public static final String APPTRAVELTYPE="APPTRAVELTYPE";
	public static final String HOME_B2GPAGE_BG="HOME_B2GPAGE_BG";//B2G 首页背景图片
	public static final String HOME_B2GPAGE_BG_SCROO_TIME="HOME_B2GPAGE_BG_SCROO_TIME";//B2G 首页背景轮询时间
	public static final String HOME_B2GPAGE_ICON="HOME_B2GPAGE_ICON";//B2G 首页产品图标
	public static final String NEWSUPDATETIME="NEWSUPDATETIME";//新闻最后更新时间
	public static final String TRAINHISTORICALDATA="TRAINHISTORICALDATA";//火车历史数据
	public static final String PROVINCEINFOUPDATETIME="PROVINCEINFOUPDATETIME";//省份最后更新时间
	public static final String CITYINFOUPDATETIME="CITYINFOUPDATETIME";//城市最后更新时间
	public static final String AREAINFOUPDATETIME="AREAINFOUPDATETIME";//区域最后更新时间
	public static final String FLIGHTCITYUPDATETIME="FLIGHTCITYUPDATETIME";//机场最后更新时间
	public static final String HOTELCITYUPDATETIME="HOTELCITYUPDATETIME";//酒店最后更新时间
	public static final String TRAINCITYUPDATETIME="TRAINCITYUPDATETIME";//火车最后更新时间
	/**
	 * The value is lower camel case, unlike LOGINUSERID further down whose value is all caps. The
	 * two therefore name different entries even though both carry the same user-ID comment.
	 */
	public static final String LoginUserId="loginUserId";//用户ID
	public static final String KEY="KEY";
	public static final String ZWKQLOGINLIST="ZWKQLOGINLIST";
	public static final String ISSAVELOGINUSERNAME="ISSAVELOGINUSERNAME";//是否保存用户名
	public static final String ISSAVELOGINPASSWORD="ISSAVELOGINUSER";//是否保存密码
	public static final String ISAUTOLOGIN="ISAUTOLOGIN";//是否自动登录
	public static final String HEAD_NAME_B2C="HEAD_NAME_B2C";
	public static final String HEAD_NAME_B2G="HEAD_NAME_B2G";
	/**
	 * There is one saved-password and one saved-username key per variant (B2C, B2B, B2G), so
	 * storing a login for one variant leaves the others' entries untouched.
	 */
	public static final String LOGINPASSWORD_B2C="LOGINPASSWORD_B2C";//B2C 上次登录的密码
	public static final String LOGINPASSWORD_B2B="LOGINPASSWORD_B2B";//B2B 上次登录的密码
	public static final String LOGINPASSWORD_B2G="LOGINPASSWORD_B2G";//B2G 上次登录的密码
	public static final String LOGINUSERNAME_B2C="LOGINUSERNAME_B2C";//B2C 上次登录的用户名
	public static final String LOGINUSERNAME_B2B="LOGINUSERNAME_B2B";//B2B 上次登录的用户名
	public static final String LOGINUSERNAME_B2G="LOGINUSERNAME_B2G";//B2G 上次登录的用户名
	public static final String MEMBER_NUMBER="MEMBER_NUMBER";//上次登录的会员卡号
	public static final String MEMBERINFO_B2C="MEMBERINFO_B2C";//B2C 上次登录的会员信息
	public static final String MEMBERINFO_B2G="MEMBERINFO_B2G";//B2G 上次登录的会员信息
	public static final String COMPID="COMPID";//B2G 公司ID
	public static final String DEPTID="DEPTID";//B2G 部门ID
	public static final String CACHETRAININFO="CACHETRAININFO";//火车缓存
	public static final String PHONE="PHONE";//手机号码
	public static final String TITLEFLAG="TITLEFLAG";//头部类型
	public static final String CARDNO="CARDNO";//登录标识字段
	public static final String TRAINSTARTSTOPINFOSTRING="TRAINSTARTSTOPINFOSTRING";
	
	/**
	 * Unlike the fields around it, this is not final, so it can be reassigned at runtime and is
	 * read at each use instead of being inlined by the compiler.
	 */
	public static String JPUSH_RID = "JPUSH_RID";
	public static String JPUSH_ISOPEN = "JPUSH_ISOPEN";
	
	
	/**============================================================== Preferences =========================================================================*/

	/**=============================airport_postion===============================*/
	public static final String TRAIN_DEPAIT_CITYCODE = "TRAIN_DEPAIT_CITYCODE";//用户上次选择的出发地城市代码
	public static final String TRAIN_DEPAIT_CITYNAME = "TRAIN_DEPAIT_CITYNAME";//用户上次选择的出发地地城市名称
	/**=============================user_input_city===============================*/
	public static final String  TRAIN_SAVE_USER_INPUT_FO_CITYCODE="TRAIN_SAVE_USER_INPUT_FO_CITYCODE";
	public static final String  TRAIN_SAVE_USER_INPUT_TO_CITYCODE="TRAIN_SAVE_USER_INPUT_TO_CITYCODE";
	
	public static final String HOTEL_CITY_HISTORY_CODE = "HOTEL_CITY_HISTORY_CODE";// 酒店上次选择的城市CODE
	public static final String HOTEL_CITY_HISTORY_NAME = "HOTEL_CITY_HISTORY_NAME";// 酒店上次选择的城市NAME
	
	public static final String TRAVEL_CITY_HISTORY_CODE="TRAVEL_CITY_HISTORY_CODE";
	public static final String TRAVEL_CITY_HISTORY_NAME="TRAVEL_CITY_HISTORY_NAME";
	
	public static final String  FLIGHT_DEFAULT_CITYCODE="FLIGHT_DEFAULT_CITYCODE";
	public static final String  FLIGHT_DEFAULT_CITYNAME="FLIGHT_DEFAULT_CITYNAME";
	
	public static final String  FLIGHT_NAMIC_FO_NAME="FLIGHT_NAMIC_FO_NAME";
	public static final String  FLIGHT_NAMIC_FO_CODE="FLIGHT_NAMIC_FO_CODE";
	public static final String  FLIGHT_NAMIC_TO_NAME="FLIGHT_NAMIC_TO_NAME";
	public static final String  FLIGHT_NAMIC_TO_CODE="FLIGHT_NAMIC_TO_CODE";
	public static final String  FLIGHT_NAMIC_DATE="FLIGHT_NAMIC_DATE";
	
	public static final String  FLIGHT_PASSENGER="FLIGHT_PASSENGER";
	
	public static final String  DEFAULT_CITYCODE="DEFAULT_CITYCODE";
	
	
	
	public static final String  HOTEL_CITY_SEARCHHISTORY_NAME="HOTEL_CITY_SEARCHHISTORY_NAME";
	public static final String  HOTEL_CITY_SEARCHHISTORY_CODE="HOTEL_CITY_SEARCHHISTORY_CODE";
	public static final String  HOTEL_CITY_SEARCHHISTORY_GNGJ="HOTEL_CITY_SEARCHHISTORY_GNGJ";
	
	public static final String DATABASE_PATH="DATABASE_PATH";//数据库存放目录
	public static final String LOGINUSERID = "LOGINUSERID";//用户ID
	public static final String VDMS_COMPID = "VDMS_COMPID";//VDMS 公司ID
	public static final String ACCOUNT = "ACCOUNT";//用户代理商账号
	
	/**
	 * This holds the same string as FLIGHTCITYUPDATETIME, and the next two match
	 * HOTELCITYUPDATETIME and TRAINCITYUPDATETIME. Each HOT* key and its plain counterpart
	 * therefore address one shared stored entry.
	 */
	public static final String HOTFLIGHTCITYUPDATETIME="FLIGHTCITYUPDATETIME";
	public static final String HOTHOTELCITYUPDATETIME="HOTELCITYUPDATETIME";
	public static final String HOTTRAINCITYUPDATETIME="TRAINCITYUPDATETIME";
	/**============================================================== Preferences =========================================================================*/
	
	
	public static final String FILE_DOWNLOAD_LOCATION = "FILE_DOWNLOAD_LOCATION";
	
	/**
	 * Only the file names live here; the second is the one named as unencrypted.
	 */
	public static final String PROPERTIES_NAME = "system.properties";
	public static final String NO_PROPERTIES_NAME = "system_no_encryption.properties";
	/**============================================================ url ======================================================*/
	/**接口路径*/
	/**B2C*/
	public static final String B2CCOMMON="/openapi/b2c/comm";//b2c公共接口
	/**
	 * This differs from B2CCOMMON only by the capital C, so the two are distinct strings and the
	 * letter case must be kept exactly when editing either one.
	 */
	public static final String B2CMEMBER="/openapi/b2c/Comm";//b2c会员接口
	public static final String B2CFLIGHTSDYNAMIC="/inf/b2c/flightDynamic.shtml";//b2c航班动态
	public static final String B2CTRAVEL="/openapi/b2c/Travel";//b2c线路产品
	public static final String B2CHOTEL="/openapi/b2c/Hotel";//b2c酒店接口
	public static final String B2CTRAIN="/openapi/b2c/train";//b2c火车
	public static final String B2CTICKET="/openapi/b2c/lticket";//b2c机票
	public static final String B2CRENTCAR="/openapi/b2c/Yc";//b2c租车
	public static final String B2CVISA="/openapi/b2c/Visa";//b2c签证
	public static final String B2CINSURANCE="/openapi/b2c/insurance";//b2c保险
	public static final String B2CCHECKIN="/openapi/b2c/checkin";//b2c网上值机
	public static final String B2CMTICKET="openapi/b2c/Mp";
	public static final String B2CMFLIGHTSDYNAMIC="/openapi/b2c/flightdyn";//b2c多航司航班动态
	public static final String B2CAIRPORTSERVICE="/openapi/b2c/Airser";//b2c机场服务
	public static final String INTERNATIONALB2CTICKET="/openapi/b2c/iticket";//b2c国际机票
	public static final String B2CPOINTSMALL="/inf/b2c/pointsmall.shtml";//b2c积分商城
	public static final String B2CPAY="/openapi/b2c/Onlinepay";//b2c支付
	/**B2G*/
	public static final String B2GCOMMON="/openapi/b2g/comm";//b2g公共接口
	/**
	 * This differs from B2GCL only by letter case, and Java treats the two as different strings.
	 */
	public static final String B2GMEMBER="/openapi/b2g/Cl";//b2g会员接口
	public static final String B2GFLIGHTSDYNAMIC="/inf/b2g/flightDynamic.shtml";//b2g航班动态
	public static final String B2GTRAVEL="/openapi/b2g/Travel";//b2g线路产品
	public static final String B2GHOTEL="/openapi/b2g/Hotel";//b2g酒店接口
	public static final String B2GTRAIN="/openapi/b2g/train";//b2g火车
	public static final String B2GCL="/openapi/b2g/cl";
	public static final String B2GTICKET="/openapi/b2g/lticket";//b2g机票
	public static final String B2GRENTCAR="/openapi/b2g/Yc";//b2g租车
	public static final String B2GVISA="/openapi/b2g/Visa";//b2g签证
	public static final String B2GINSURANCE="/openapi/b2g/insurance";//b2g保险
	public static final String B2GCHECKIN="/openapi/b2g/checkin";//b2g网上值机
	public static final String B2GMTICKET="/openapi/b2g/Mp";
	public static final String B2GMFLIGHTSDYNAMIC="/openapi/b2g/flightdyn";//b2g多航司航班动态
	public static final String B2GAIRPORTSERVICE="/openapi/b2g/Airser";//b2g机场服务
	public static final String INTERNATIONALB2GTICKET="/openapi/b2g/iticket";//b2g国际机票
	public static final String B2GPAY="/openapi/b2g/Onlinepay";//b2g支付
	public static final String B2GPOINTSMALL="/inf/b2g/pointsmall.shtml";//b2g积分商城
	
	/**
	 * These three name stored plugin settings; the values are only the key strings.
	 */
	public static final String KEY_PLUGIN_SUFFIX="key_plugin_suffix";//正式或测试
	public static final String KEY_PLUGIN_PATH="key_plugin_path"; //dex文件的路径
	public static final String KEY_PLUGIN_PKG="key_plugin_pkg";  //dex文件的包名
	
	public static final String PAY_ORDER_ID="PAY_ORDER_ID";  //支付订单编号
	public static final String PAY_TYPE="PAY_TYPE";  //支付方式
	
	/**NAMESPACE*/
	public static final String NAMESPACE="NAMESPACE";
	/**
	 * This and the names down to SPECIALSERVICEWEBSERVICE are plain service names, without a path
	 * or slash, unlike the URL entries above.
	 */
	public static final String B2CNEWPAYWEBSERVICE="B2CNewPayWebService";//支付
	public static final String B2CBASEDATAWEBSERVICE="B2CBaseDataWebService";//基础数据
	public static final String B2CCHECKINWEBSERVICE="B2CCheckinWebService";//值机
	public static final String B2CKEY="YOUR_B2C_KEY";//b2c秘钥
	public static final String SPECIALSERVICEWEBSERVICE="SpecialServiceWebService";//特殊服务
	
	public static final String PROMOTIONNAMIC="/inf/b2c/news.shtml";//推广页
	/**============================================================ url ======================================================*/
	
	public static final String CHANNEL="ADM";
	public static final String AccountRegister = "AccountRegister";	// 账号注册
	public static final String AccountPassword = "12306ACCOUNT";	// 密码
	/**
	 * These are four separate cache keys that share the CACHE_LOGIN_ prefix, so each one keeps its
	 * own stored login data.
	 */
	public static final String CACHE_LOGIN_INFO= "CACHE_LOGIN_INFO";	//登录成功后缓存用户信息,快捷登录用
	public static final String CACHE_LOGIN_SSHY= "CACHE_LOGIN_SSHY";	//登录成功后缓存用户信息
	public static final String CACHE_LOGIN_ZCTK= "CACHE_LOGIN_ZCTK";	//登录成功后缓存用户信息
	public static final String CACHE_LOGIN_QYGM= "CACHE_LOGIN_QYGM";	//登录成功后缓存用户信息
	
	public static final String ZWDJSJ="ZWDJSJ";
	/**============================================================== 公用字段 =========================================================================*/
	
	/**是否查看版本更新*/
	public static final String APP_VERSION="APP_VERSION";
//	========================skin start====================
	public static final String SKIN_APK_NAME="skin.apk";
	public static final String SKIN_PREFIX = "skin:";
	public static final String SKIN_PATH="SKIN_PATH";
	
//	========================skin end====================
	/**请求Versions接口得到信息的类型*/
	public static final String VERSION = "3";
	
	/**版本类型*/
	public static final String WEBSITECODE = "HZZD";
	/**根据不同模块获取到的选项，比如机票，保险等*/
	public static final String CPBH = "0100,0200,0300,0400,0500,0600,0700,0800,0900,1000";
	/**飞机*/
	public static final String PRODUCE_CODE_FLIGHT="312012401";
	/**酒店*/
	public static final String PRODUCE_CODE_HOTLE="312012409";
	/**火车票*/
	public static final String PRODUCE_CODE_TRAIN="312012403";
	/**保险*/
	public static final String PRODUCE_CODE_INSURANCE="312012404";
	public static final String WEATHER_CITY = "WEATHER_CITY";
	
	/**
	 * These are six domain suffixes, each including the @, so each can follow a user name
	 * directly. Final fixes only the array reference: the elements stay writable, and a write is
	 * seen by every reader of this shared array.
	 */
	public static final String[] DEFAULTEMAIL ={"@qq.com","@126.com","@163.com","@sina.com","@sohu.com","@gmail.com"};
	
	/**
	 * Unlike the constants above, these three are computed once, during class initialization. Each
	 * calls PhoneInfoUtils.getANDROID_ID() and appends "1", "2" or "3", so an ID of "abc" gives
	 * "abc1", "abc2" and "abc3". A null ID would give "null1" and so on, by Java string
	 * concatenation. Reading any of these triggers class initialization, while reading an inlined
	 * constant such as KEY does not.
	 */
	public static final String QKEY = PhoneInfoUtils.getANDROID_ID() + "1";
	public static final String HKEY = PhoneInfoUtils.getANDROID_ID() + "2";
	public static final String MKEY = PhoneInfoUtils.getANDROID_ID() + "3";
	
	public static final String APP_B2GSTART_BG = "APP_B2GSTART_BG";//B2G 启动页背景图片
	public static final String APP_B2GSHARE_EWM = "APP_B2GSHARE_EWM";
	
	/**
	 * This field and WX_SECRET hold only the names of the stored entries for the app's platform ID
	 * and secret, not the values themselves.
	 */
	public static final String WX_APP_ID="WX_APP_ID";//app在微信平台的id
	public static final String WX_SECRET="WX_SECRET";//app在微信平台的秘钥
	
	public static final String BAIDU_AK="BAIDU_AK";
	
	public static final String ADV_JSON                     = "ADV_JSON";	//广告栏
}

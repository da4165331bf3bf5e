/*
 * Builds POST parameter sets for two families of remote service calls, B2C and B2G, reading the
 * base address, compid, account and other stored values from SharedPreferencesUtils and device
 * data from AppInfoUtils at build time. In each family, the short overload hands empty mkbh and
 * gnbh to the full method. The full method picks the target URL, adds the fields, signs the data
 * with a double MD5, and returns the params unsent for the caller to execute. The two families add
 * the same fields and differ only in field order and signing key.
 */
package cn.fenritor.android.libary.httputils;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.xutils.http.RequestParams;

public abstract class BaseSoapFactory {

    private String getRequestPath(String methodname,String webservice_action) {
        return SharedPreferencesUtils.get("NAMESPACE") + "/services/"+webservice_action+"/" + methodname;
    }


    /**
     * 构造B2C的HttpPost请求参数
     * @return RequestParams
     */
    protected RequestParams httpPostRequestB2C(String requesxml,String methodname,String imp) {
        // Passes empty strings rather than null, so the mkbh and gnbh fields are still added, with
        // empty values.
        return httpPostRequestB2C(requesxml,methodname,imp,"","");
    }

    /**
     * 构造B2C的HttpPost请求参数
     * @return RequestParams
     */
    protected RequestParams httpPostRequestB2C(String requesxml,String methodname,String imp,String mkbh,String gnbh){

        RequestParams requParams ;
        // Routing depends only on an underscore in methodname: "a_b" goes to the stored NAMESPACE
        // plus imp, and "ab" goes to the fixed host plus imp. A null methodname throws here,
        // before the try, so the exception reaches the caller.
        if(methodname.indexOf("_")>-1){
            requParams = new RequestParams(SharedPreferencesUtils.get("NAMESPACE")+imp);
        }else{
            requParams = new RequestParams("http://service.example/"+imp);
        }



        // Any exception while adding fields is printed and swallowed, so the caller still gets the
        // params, possibly lacking every field after the failing one.
        try {
            requParams.addBodyParameter("websiteCode", SharedPreferencesUtils.get("HZZD"));
            requParams.addBodyParameter("version", "3");
            requParams.addBodyParameter("data", requesxml);
            requParams.addBodyParameter("service", methodname);
            requParams.addBodyParameter("responseType","2");
            requParams.addBodyParameter("compid", SharedPreferencesUtils.get("COMPID"));
            // 签名: md5(md5(compid) + data + key)
            String md5Sign = Md5Encrypt.md5(Md5Encrypt.md5(SharedPreferencesUtils.get("COMPID"))+requesxml+"YOUR_B2C_SIGN_KEY");
            requParams.addBodyParameter("sign", md5Sign);
            requParams.addBodyParameter("channel", "ADM");
            requParams.addBodyParameter("account",SharedPreferencesUtils.get("ACCOUNT"));
            requParams.addBodyParameter("mkbh",mkbh);
            requParams.addBodyParameter("gnbh",gnbh);
            requParams.addBodyParameter("adsbid", AppInfoUtils.getANDROID_ID());
            // The integer version code is turned into a string by concatenating it onto an empty
            // string.
            requParams.addBodyParameter("bbh", "" + AppInfoUtils.getAppInfo().getVersionCode());
            String rid = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
            // A stored id such as "123" yields zcid "ADM_123", while a null or empty id sends an
            // empty zcid.
            if(!TextUtils.isEmpty(rid)){
                requParams.addBodyParameter("zcid","ADM_"+rid);
            }else{
                requParams.addBodyParameter("zcid","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requParams;

    }

    /**
     * 构造B2G的HttpPost请求参数
     * @return RequestParams
     */
    protected RequestParams httpPostRequestB2G(String requesxml,String methodname,String imp){
        // Same empty-string defaulting as the B2C overload.
        return httpPostRequestB2G(requesxml,methodname,imp,"","");
    }

    /**
     * 构造B2G的HttpPost请求参数
     * @return RequestParams
     */
    protected RequestParams httpPostRequestB2G(String requesxml,String methodname,String imp,String mkbh,String gnbh){

        RequestParams requParams;
        // Same underscore routing rule as the B2C builder.
        if(methodname.indexOf("_")>-1){
            requParams = new RequestParams(SharedPreferencesUtils.get("NAMESPACE")+imp);
        }else{
            requParams = new RequestParams("http://service.example/"+imp);
        }

        try {
            requParams.addBodyParameter("websiteCode", SharedPreferencesUtils.get("HZZD"));
            requParams.addBodyParameter("data", requesxml);
            requParams.addBodyParameter("service", methodname);
            requParams.addBodyParameter("version", "3");
            requParams.addBodyParameter("responseType","2");
            requParams.addBodyParameter("channel", "ADM");
            requParams.addBodyParameter("compid", SharedPreferencesUtils.get("COMPID"));
            // 签名: md5(md5(compid) + data + key)
            String md5Sign = Md5Encrypt.md5(Md5Encrypt.md5(SharedPreferencesUtils.get("COMPID"))+requesxml+"YOUR_B2G_SIGN_KEY");
            requParams.addBodyParameter("sign", md5Sign);
            requParams.addBodyParameter("account", SharedPreferencesUtils.get("ACCOUNT"));
            requParams.addBodyParameter("mkbh",mkbh);
            requParams.addBodyParameter("gnbh",gnbh);
            requParams.addBodyParameter("adsbid", AppInfoUtils.getANDROID_ID());
            requParams.addBodyParameter("bbh", "" + AppInfoUtils.getAppInfo().getVersionCode());
            String rid = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
            if(!TextUtils.isEmpty(rid)){
                requParams.addBodyParameter("zcid","ADM_"+rid);
            }else{
                requParams.addBodyParameter("zcid","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even if the try block failed partway, so the caller cannot tell a complete set
        // from a partial one.
        return requParams;

    }

}

/*
 * Holds a company's booking configuration flags as string codes and resolves per-cplx overrides
 * for some of them. A getter that takes a cplx argument first asks getCompanySetInfoByCplx for the
 * gkcsjh entry with that cplx. If that entry's value for the same flag is non-empty, the getter
 * returns it; otherwise, or when no entry matches, it falls back to this object's own field.
 * Getters without an argument return the company-wide field directly and never read gkcsjh.
 * Setters change only the company-wide values, while the overrides live in the CompanySetInfo
 * entries.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CompanySetInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 文件描述: 获取公司配置信息<p>
 */
public class CompanySetResponse extends BaseResponse {
	/**
	 * Unlike the other flags, istssp has no initializer, so getIstssp returns null until a value
	 * is set.
	 */
	private String istssp;// 是否特殊审批 0=否， 1=是
	private String isjjsp="0";// 是否紧急审批 0=否， 1=是
	private String isjjjs="0";// 是否紧急记录 0=否， 1=是
	private String sydl="0";// 使用代理 0=不使用，1=使用，2=随意
	private String ccsqlb="0";// 出差申请单类别 1=必填，0=选填,2=不用有
	/**
	 * Company-wide default of "1", returned by getIscbzx whenever no gkcsjh entry supplies a
	 * non-empty value.
	 */
	private String iscbzx="1";
	/**
	 * 是否允许录入项目 0=不可录入项目,1=可录入项目
	 */
	private String isxm="0";// 是否允许录入项目 0=不可录入项目,1=可录入项目
	/**
	 *  是否允许录入出差事由;0=不可录入,1=可录入且为选填,<br>
	 *  <b> 2=可录入且为必录选项</b>
	 */
	private String isclsx="0";// 是否允许录入出差事由 0=不可录入,1=可录入且为选填,2=可录入且为必录选项
	private String isspdh="0";// 审批单是否必填 1=必填，0=选填 0=不用填写, 当ccsqdlb= 2时此项必填 
	private String isyzspdh="0";// 是否对审批单号进行验证 1=验证，0=不验证 0=不验证 <br/>
	private String isxg="0";// 是否允许线下单据 0=不允许，1=运行线下单据
	/**
	 * spgzzx and wlrspgz default to "1" and have no per-cplx override, so their getters take no
	 * argument.
	 */
	private String spgzzx="1";// 审批规则执行1=仅公司, 2=优先公司,3=仅个人
	private String wlrspgz="1";// 无联系人时审批规则 1=无直接审批，2=管理审批人
	private String isdsp="0";// 是否开启多级审批, 0 =不开启，1=开启
    /**
     * 是否需支付
     * 0=无需支付, 1=需先支付
     */
    private String iszdzf="0";
    /**
     * 审批人方式
     * 1=普通，2=特殊
     */
    private String issprfs="0";
    /**
     * 超预算申请单 1=显示，0=不显示
     */
    private String isysyg="0";
    /**
     * 是否允许代订 1=允许，0=不运行
     */
    private String isTgfp="0";
    private String isYg="0";
    /**
     * 允许违背用餐有限值,1=允许,0=不允许
     */
    private String iswbyy="0";
    /**
     * 出行人员是否可以报销
     */
    private String cxrysfbx="0";
    /**
     * 配置项，是人员是否必须存在 1=存在 0=不存在
     */
    private String ydrsfcjr="1";
    
    /**
     * Per-cplx override entries. A null or empty list makes every cplx-taking getter return the
     * matching company-wide field.
     */
    private List<CompanySetInfo> gkcsjh;
	
	
	
	
	/**
	 * 是否特殊审批
	 * 
	 * @return
	 */
	public String getIstssp() {
		return istssp;
	}
	public void setIstssp(String istssp) {
		this.istssp = istssp;
	}
	/**
	 * 紧急审批
	 * @return
	 */
	public String getIsjjsp() {
		return isjjsp;
	}
	public void setIsjjsp(String isjjsp) {
		this.isjjsp = isjjsp;
	}
	/**
	 * 是否紧急记录 ，常规配置
	 * @return
	 */
	public String getIsjjjs() {
		return isjjjs;
	}
	public void setIsjjjs(String isjjjs) {
		this.isjjjs = isjjjs;
	}
	
	/**
	 * 使用代理
	 * 0=不使用,1=使用,2=随意
	 * @return
	 */
	public String getSydl() {
		return sydl;
	}
	public void setSydl(String sydl) {
		this.sydl = sydl;
	}
	
	/**
	 * 出差申请单类别
	 * 1=必填，0=选填
	 * @return
	 */
	public String getCcsqlb() {
		return ccsqlb;
	}
	public void setCcsqlb(String ccsqlb) {
		this.ccsqlb = ccsqlb;
	}
	
	/**
	 * Example: gkcsjh holds one entry with cplx "A" and iscbzx "0". getIscbzx("A") returns "0".
	 * getIscbzx("B") finds no entry and returns this object's iscbzx, which is "1" unless set.
	 */
	public String getIscbzx(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIscbzx();
			// TextUtils.isEmpty counts both null and "" as unset, so either falls back to the
			// company value; a whitespace value is not empty and is returned as is.
			if(TextUtils.isEmpty(result)){
				return iscbzx;
			}else {
				return result;
			}
		}
		
		return iscbzx;
	}
	
	
	
	/**
	 * Scans gkcsjh in list order and returns the first entry whose cplx equals the argument, so a
	 * later duplicate never wins; it returns null if none matches. cplx must be non-null whenever
	 * the list has entries, because equals is called on it, and every entry must be non-null. An
	 * entry with a null cplx never matches.
	 */
	private CompanySetInfo getCompanySetInfoByCplx(String cplx){
		if(gkcsjh != null && !gkcsjh.isEmpty()){
			for(int i=0; i<gkcsjh.size(); i++){
				CompanySetInfo companySetInfo = gkcsjh.get(i);
				String cplx1 = companySetInfo.getCplx();
				if(cplx.equals(cplx1)){
					return companySetInfo;
				}
				
			}
		}
		
		return null;
	}
	
	public void setIscbzx(String iscbzx) {
		this.iscbzx = iscbzx;
	}
	/**
	 * 是否允许录入项目 0=不可录入项目,1=可录入项目
	 * @return
	 */
	public String getIsxm(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIsxm();
			if(TextUtils.isEmpty(result)){
				return isxm;
			}else {
				return result;
			}
		}
		
		return isxm;
	}
	
	public void setIsxm(String isxm) {
		this.isxm = isxm;
	}
	/**
	 * 是否允许录入出差事由 0=不可录入,1=可录入且为选填,2=可录入且为必录选项
	 * @return
	 */
	public String getIsclsx(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIsclsx();
			if(TextUtils.isEmpty(result)){
				return isclsx;
			}else {
				return result;
			}
		}
		
		return isclsx;
	}
	public void setIsclsx(String isclsx) {
		this.isclsx = isclsx;
	}
	/**
	 * 审批单是否必填 1=必填，0=选填 0=不用填写, 当ccsqdlb= 2时此项必填 
	 * @return
	 */
	public String getIsspdh(String cplx) {
		// Follows the same override-then-fallback rule as getIscbzx, applied to isspdh.
		CompanySetInfo setinfo = getCompanySetInfoByCplx(cplx);
		if(setinfo != null){
			String result = setinfo.getIsspdh();
			if(TextUtils.isEmpty(result)){
				return isspdh;
			}else {
				return result;
			}
		}
		
		
		return isspdh;
	}
	public void setIsspdh(String isspdh) {
		this.isspdh = isspdh;
	}
	/**
	 * 是否对审批单号进行验证 1=验证，0=不验证
	 * @return
	 */
	public String getIsyzspdh(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIsyzspdh();
			if(TextUtils.isEmpty(result)){
				return isyzspdh;
			}else {
				return result;
			}
		}
		
		return isyzspdh;
	}
	public void setIsyzspdh(String isyzspdh) {
		this.isyzspdh = isyzspdh;
	}
	/**
	 * 是否允许线下单据 0=不允许，1=允许
	 * @return
	 */
	public String getIsxg(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIsxg();
			if(TextUtils.isEmpty(result)){
				return isxg;
			}else {
				return result;
			}
		}
		
		return isxg;
	}
	public void setIsxg(String isxg) {
		this.isxg = isxg;
	}
	/**
	 *  审批规则执行1=仅公司, 2=优先公司,3=仅个人
	 * @return
	 */
	public String getSpgzzx() {
		// Like the other no-argument getters, this ignores gkcsjh and returns the company-wide
		// value directly.
		return spgzzx;
	}
	public void setSpgzzx(String spgzzx) {
		this.spgzzx = spgzzx;
	}
	/**
	 *  无联系人时审批规则 1=无直接审批，2=管理审批人
	 * @return
	 */
	public String getWlrspgz() {
		return wlrspgz;
	}
	public void setWlrspgz(String wlrspgz) {
		this.wlrspgz = wlrspgz;
	}
	/**
	 * 是否开启多级审批, 0 =不开启，1=开启
	 * @return
	 */
	public String getIsdsp() {
		return isdsp;
	}
	public void setIsdsp(String isdsp) {
		this.isdsp = isdsp;
	}

    public String getIszdzf() {
        return iszdzf;
    }

    public void setIszdzf(String iszdzf) {
        this.iszdzf = iszdzf;
    }

    public String getIssprfs() {
        return issprfs;
    }

    public void setIssprfs(String issprfs) {
        this.issprfs = issprfs;
    }

    /**
     * Falls back to iswbyy, default "0", when no entry matches or the entry's value is empty.
     */
    public String getIswbyy(String cplx) {

		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIswbyy();
			if(TextUtils.isEmpty(result)){
				return iswbyy;
			}else {
				return result;
			}
		}
		
		return iswbyy;
	}

    public void setIswbyy(String iswbyy) {
        this.iswbyy = iswbyy;
    }
	public List<CompanySetInfo> getGkcsjh() {
		return gkcsjh;
	}
	public void setGkcsjh(List<CompanySetInfo> gkcsjh) {
		this.gkcsjh = gkcsjh;
	}
	/**
	 * Each cplx getter repeats this lookup and fallback inline, so a change to the rule has to be
	 * made in every one of them.
	 */
	public String getIsTgfp(String cplx) {
		
		//先匹配特定的规则
				CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
				if(companySetInfoByCplx != null){
					String result = companySetInfoByCplx.getIsTgfp();
					if(TextUtils.isEmpty(result)){
						return isTgfp;
					}else {
						return result;
					}
				}
				
				return isTgfp;
	}

    
    public String getIsYg(String cplx) {
		//先匹配特定的规则
		CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
		if(companySetInfoByCplx != null){
			String result = companySetInfoByCplx.getIsYg();
			if(TextUtils.isEmpty(result)){
				return isYg;
			}else {
				return result;
			}
		}
		
		return isYg;
	}

    public String getIsysyg(String cplx) {
        // 先匹配特定的规则
        CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
        if (companySetInfoByCplx != null) {
            String result = companySetInfoByCplx.getIsysyg();
            if (TextUtils.isEmpty(result)) {
                return isysyg;
            } else {
                return result;
            }
        }

        return isysyg;
	}
	
	/**
	 * 获取出行人员是否可报销
	 * @return
	 */
	public String getCxrysfbx(String cplx) {
	
		// 先匹配特定的规则
        CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
        if (companySetInfoByCplx != null) {
            String result = companySetInfoByCplx.getCxrysfbx();
            if (TextUtils.isEmpty(result)) {
                return cxrysfbx;
            } else {
                return result;
            }
        }
		
		return cxrysfbx;
	}
	
	/**
	 * 配置项，是否预订人必须存在
	 * @return
	 */
	public String getYdrsfcjr(String cplx) {
		
        // 先匹配特定的规则
        CompanySetInfo companySetInfoByCplx = getCompanySetInfoByCplx(cplx);
        if (companySetInfoByCplx != null) {
            String result = companySetInfoByCplx.getYdrsfcjr();
            if (TextUtils.isEmpty(result)) {
                return ydrsfcjr;
            } else {
                return result;
            }
        }
		
		// Falls back to ydrsfcjr, which defaults to "1" rather than the "0" most flags start with.
		return ydrsfcjr;
	}
	
}

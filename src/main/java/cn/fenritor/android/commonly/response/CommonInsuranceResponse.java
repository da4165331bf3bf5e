/*
 * Reply with a list of insurance products, each holding a list of insurance types. Reading the
 * list copies each product's xzmc onto its types.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;

import java.util.List;

public class CommonInsuranceResponse extends BaseResponse {
	
	private List<CommonInsuranceProductInfo> xzjh;

	/**
	 * This getter has a side effect. On every call it writes the parent product's xzmc into each
	 * CommonInsuranceTypeInfo in cpjh, and products with a null or empty cpjh are left as they
	 * are. It returns the same list it holds, not a copy.
	 */
	public List<CommonInsuranceProductInfo> getXzjh() {
		if (xzjh != null && !xzjh.isEmpty()) {
			for (int i = 0; i < xzjh.size(); i++) {
				CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(i);
				String xzmc = commonInsuranceProductInfo.getXzmc();
				List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
				if (cpjh != null&&!cpjh.isEmpty()) {
					for (int j = 0; j < cpjh.size(); j++) {
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(j);
						commonInsuranceTypeInfo.setXzmc(xzmc);
					}
					
				}
			}
		}
		return xzjh;
	}

	public void setXzjh(List<CommonInsuranceProductInfo> xzjh) {
		this.xzjh = xzjh;
	}
}

/*
 * Holds only the csjh list of ParaComp entries beside the inherited status fields, with no
 * conversion logic.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;

import java.util.List;

/**
 * 获取B2G 参数叉配置
 */
public class GetParaCompsResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<ParaComp> csjh;

    public List<ParaComp> getCsjh() {
        return csjh;
    }

    public void setCsjh(List<ParaComp> csjh) {
        this.csjh = csjh;
    }
}

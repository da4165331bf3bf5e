/*
 * Serializable bean with six string fields plus formatZt, which turns the status code stored in
 * txzt into a display label. The plain accessors do no checks, so formatZt sees whatever was last
 * set.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class TXDX implements Serializable{
    private String txzt;
    private String txje;
    private String txfs;
    private String sbyy;
    private String txsj;
    private String lsh;

    public String getTxje() {
        return txje;
    }

    public void setTxje(String txje) {
        this.txje = txje;
    }

    public String getTxfs() {
        return txfs;
    }

    public void setTxfs(String txfs) {
        this.txfs = txfs;
    }

    public String getTxzt() {
        return txzt;
    }

    public void setTxzt(String txzt) {
        this.txzt = txzt;
    }

    public String getTxsj() {
        return txsj;
    }

    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getSbyy() {
        return sbyy;
    }

    public void setSbyy(String sbyy) {
        this.sbyy = sbyy;
    }

    /**
     * Calls equals on each literal rather than on txzt, so a null txzt causes no exception. Any
     * value other than "1" to "4", including null, yields an empty string. For example, txzt "3"
     * returns "处理中".
     */
    public String formatZt(){
        // The chain appends at most once, so the result is either exactly one label or empty.
        StringBuilder staue = new StringBuilder();
        if ("1".equals(txzt)){
            staue.append("成功");
        }else if ("2".equals(txzt)){
            staue.append("失败");
        }else if ("3".equals(txzt)){
            staue.append("处理中");
        }else if ("4".equals(txzt)){
            staue.append("充值退回");
        }
        return  staue.toString();
    }
}

package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Addrs;

import java.util.List;

/**
 * 常用地址: dzjh one page of addresses, total the count of all of them.
 */
public class AddressResponse extends BaseResponse {

    private List<Addrs> dzjh;
    private int total;

    public List<Addrs> getDzjh() {
        return dzjh;
    }

    public void setDzjh(List<Addrs> dzjh) {
        this.dzjh = dzjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

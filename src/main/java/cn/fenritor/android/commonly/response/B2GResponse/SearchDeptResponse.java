/*
 * Response holding a list of BookSection entries. The setter keeps the given list and the getter
 * hands back that same reference, or null if it was never set.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class SearchDeptResponse extends BaseResponse {
	private ArrayList<BookSection> bmjh;// 部门集合

	public ArrayList<BookSection> getBmjh() {
		return bmjh;
	}

	public void setBmjh(ArrayList<BookSection> bmjh) {
		this.bmjh = bmjh;
	}

}

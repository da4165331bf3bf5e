package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A flight number looked up for a ride, newest by createDate first; check marks the row chosen in
 * the list and is not stored.
 */
@Table(name = "rentcar_flightnum_history")
public class RentCarFlightNumHistorys implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "num")
	private String num; // 航班号
	@Column(name = "createDate")
	private String createDate; // 查询时间，毫秒
	/**
	 * Not a column: rows read from the table come back unchecked.
	 */
	private boolean isCheck;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}

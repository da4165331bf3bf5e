/*
 * Serializable entity that xUtils maps to the ticket_search_history table, one row per saved
 * search, with the int id as the identity column and every other column stored as text.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 门票搜索历史：type "0" 为关键字，"1" 为景点（带 sceneryId）；按 name 去重、按 createDate 排序
 */
@Table(name = "ticket_search_history")
public class TicketSearchHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * isId marks this field as the table's key, which xUtils uses to tell rows apart on update and
	 * delete.
	 */
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "name")
	private String name;// 关键字或景点名称
	@Column(name = "sceneryId")
	private String sceneryId;// 景点ID
	@Column(name = "type")
	private String type;// 0 关键字，1 景点
	/**
	 * Because createDate is stored as text, ordering on it compares strings; millisecond values
	 * with the same number of digits still sort as numbers would.
	 */
	@Column(name = "createDate")
	private String createDate;// 保存时间（毫秒）

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}

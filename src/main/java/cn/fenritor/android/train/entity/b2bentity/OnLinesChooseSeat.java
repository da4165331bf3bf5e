package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One seat of the online seat picker; direction is its row, 1 front and 2 back.
 */
public class OnLinesChooseSeat implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;// 座位名称 如A
	private String code;// 排号加座位 如1A
	private String type;// 0不可选 1可选
	private int direction;// 排 1前排 2后排

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
}

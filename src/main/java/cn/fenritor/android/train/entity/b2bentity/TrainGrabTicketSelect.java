package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One grab-ticket speed the traveller can choose, with its fee per person.
 */
public class TrainGrabTicketSelect implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;// 名称
	private String introduce;// 说明
	private String type;// 抢票方式 1极速 2普通
	private String price;// 每人服务费
	private boolean choose;// 是否选中

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}

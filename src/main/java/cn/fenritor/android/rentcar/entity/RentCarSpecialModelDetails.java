package cn.fenritor.android.rentcar.entity;

/**
 * One supplier's offer for a special-car model group: the fields of a rental offer plus the
 * estimated fare. ygje is declared here, as the list is sorted on it by reflection.
 */
public class RentCarSpecialModelDetails extends CarModelDetails {
	private static final long serialVersionUID = 1L;
	private double ygje;// 预估金额

	public double getYgje() {
		return ygje;
	}

	public void setYgje(double ygje) {
		this.ygje = ygje;
	}
}

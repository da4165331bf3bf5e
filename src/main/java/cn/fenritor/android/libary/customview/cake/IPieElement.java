/*
 * Exposes an element's numeric value, color int and text description.
 */
package cn.fenritor.android.libary.customview.cake;

public interface IPieElement {

	public float getValue();

	public int getColor();

	public String getDescribe();
}

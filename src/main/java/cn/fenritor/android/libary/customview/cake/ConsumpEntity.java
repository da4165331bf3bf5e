/*
 * Holds a float value, an int color and a description, set once in the constructor and read back
 * through IPieElement.
 */
package cn.fenritor.android.libary.customview.cake;

public class ConsumpEntity implements IPieElement {

	private float mValue;
	private int mColor;
	private String describe;

	/**
	 * The id argument is stored as the color.
	 */
	public ConsumpEntity(float value, int id,String describe) {
		mValue = value;
		mColor = id;
		this.describe=describe;
	}

	@Override
	public float getValue() {
		return mValue;
	}

	@Override
	public int getColor() {
		return mColor;
	}

	@Override
	public String getDescribe() {
		return describe;
	}
}

/*
 * Base for city sources that each convert themselves into a CityContent.
 */
package cn.fenritor.android.commonly.entity.commonentity;

public abstract class CityBaseData {
	public abstract  CityContent changeTo();
}

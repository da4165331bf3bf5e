/*
 * Base for country sources that each convert themselves into a VisaCountryContent.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.visa.entity.VisaCountryContent;

public abstract class CountryBaseData {
	public abstract VisaCountryContent changeTo();
}

/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CityInfo implements Serializable {
}

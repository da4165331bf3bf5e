/*
 * A serializable class with no members, so it carries no data.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OnlineQQinfo implements Serializable {
}

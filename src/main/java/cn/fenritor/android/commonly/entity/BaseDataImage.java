/*
 * A serializable class with no fields or methods of its own.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class BaseDataImage implements Serializable {
}

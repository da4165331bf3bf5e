/*
 * Exposes this package's JPUSH_MESSAGE permission name as one string constant.
 */
package cn.fenritor.vip.ui.gzby;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "cn.fenritor.vip.ui.gzby.permission.JPUSH_MESSAGE";
	}
}

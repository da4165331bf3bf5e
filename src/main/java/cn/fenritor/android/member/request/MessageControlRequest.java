/*
 * Holds one registration id, zcid, stored and returned unchanged, for a message control request.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MessageControlRequest extends BaseRequest
{
	private String zcid;

	public void setZcid( String zcid )
	{
		this.zcid = zcid;
	}

	public String getZcid()
	{
		return zcid;
	}
}

/*
 * Tracks the logged-in member. The LoginResponse is kept in a static field and persisted in
 * SharedPreferences under MEMBER_CACHE_KEY. getVipMember reloads it from storage whenever the
 * field is null. getLogin_status recomputes MEMBER_LOGIN or NO_LOGIN from that response on each
 * call, and isLogin relies on it. cancellationLogin clears the member and broadcasts a
 * "LOGIN_CHANGE" intent.
 */
package cn.fenritor.android.cache.commoncache;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;

/**
 * @ClassName: CacheLoginMemberInfo
 * @Description: 登录状态和会员信息
 */
public class CacheLoginMemberInfo
{
	public enum LoginStatus
	{
		NO_LOGIN, PHOME_LOGIN, CacheLoginMemberInfo, MEMBER_LOGIN
	}

	public final static String MEMBER_CACHE_KEY = "MEMBER_CACHE_KEY";
	private static LoginStatus login_status;
	private static LoginResponse vipMember;

	private CacheLoginMemberInfo()
	{
	}

	public static LoginResponse getVipMember()
	{
		if (vipMember == null)
		{
			try
			{
				// A failed read is ignored and leaves the field null, so the next call tries
				// storage again.
				vipMember = SharedPreferencesUtils.getObject(MEMBER_CACHE_KEY,
						LoginResponse.class);
			} catch (Exception e)
			{
			}
		}
		return vipMember;
	}

	public static void setVipMember(LoginResponse vipMember)
	{
		SharedPreferencesUtils.putObject(MEMBER_CACHE_KEY, vipMember);
		CacheLoginMemberInfo.vipMember = vipMember;
	}

	public static LoginStatus getLogin_status()
	{
		// getVipMember() runs first and fills the field, so vipMember.isSuccess() reads the loaded
		// value. An unsuccessful response counts as NO_LOGIN.
		if (getVipMember() != null && vipMember.isSuccess())
		{
			login_status = LoginStatus.MEMBER_LOGIN;
		} else
		{
			login_status = LoginStatus.NO_LOGIN;
		}
		return login_status;
	}

	public static void setLogin_status(LoginStatus login_status, Activity context)
	{
		// The next getLogin_status call replaces this value with one recomputed from vipMember.
		CacheLoginMemberInfo.login_status = login_status;
		if (context != null)
		{
			Intent intent = new Intent("LOGIN_CHANGE");
			context.sendBroadcast(intent);
		}
	}

	public static boolean isLogin()
	{
		// getLogin_status only yields MEMBER_LOGIN or NO_LOGIN, so this is true exactly when a
		// successful member response is cached.
		if (getLogin_status() == LoginStatus.NO_LOGIN)
			return false;
		else
			return true;
	}

	public static void cancellationLogin(Activity context)
	{
		// Runs before the broadcast, so the member field is already null when LOGIN_CHANGE is
		// sent.
		setVipMember(null);
		setLogin_status(LoginStatus.NO_LOGIN, context);
	}


	public	static ArrayList<UpdateInfo> updateInfolist = new ArrayList<UpdateInfo>(); //编辑返回页面的遍历集合
	
	
}

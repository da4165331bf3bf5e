package cn.fenritor.android.commonly.utils.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * One share: its title, text, link and picture are set, then show offers the apps that can take
 * it (the system share sheet) and hands the content to the chosen one.
 */
public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imagePath;
	private String imageUrl;
	private String comment;
	private String site;
	private String siteUrl;
	private boolean ssoDisabled;

	public void setTitle(String title) {
		this.title = title;
	}

	/** The link the title opens (QQ, QZone). */
	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The link shared (WeChat). */
	public void setUrl(String url) {
		this.url = url;
	}

	/** A local picture to share. */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** A picture on the network to share. */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/** The name of the site the content comes from (the app's name). */
	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/** Shares through the apps themselves rather than signing in to the platforms. */
	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	/** Offers the apps that can take this share and starts the chosen one. */
	public void show(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			intent.setType("text/plain");
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		StringBuilder body = new StringBuilder();
		append(body, text);
		if (!TextUtils.equals(comment, text)) {
			append(body, comment);
		}
		append(body, !TextUtils.isEmpty(url) ? url : !TextUtils.isEmpty(titleUrl) ? titleUrl : siteUrl);
		append(body, imageUrl);
		if (body.length() > 0) {
			intent.putExtra(Intent.EXTRA_TEXT, body.toString());
		}
		Intent chooser = Intent.createChooser(intent, TextUtils.isEmpty(site) ? "分享" : "分享" + site);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	private static void append(StringBuilder body, String part) {
		if (!TextUtils.isEmpty(part)) {
			if (body.length() > 0) {
				body.append('\n');
			}
			body.append(part);
		}
	}
}

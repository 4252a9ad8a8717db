/*
 * Builds per-platform share content for the master positions screen: the constructor captures a
 * context, title, text, link and image URL, and onShare copies them into ShareParams differently
 * for each of four platforms. Wechat and WechatMoments get a webpage card, SinaWeibo gets the link
 * inside the text, and QZone gets a title link plus the app name as site. Any other platform
 * leaves paramsToShare as the caller built it.
 */
package com.privanex.ui.person;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privanex.R;

class ProductShareCustomizer implements ShareContentCustomizeCallback {
	final PropertyMasterPositionsActivity activity;

	public ProductShareCustomizer(PropertyMasterPositionsActivity activity,
			Context context, String title, String text, String url,
			String imageUrl) {
		this.activity = activity;
		this.context = context;
		this.title = title;
		this.text = text;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	/**
	 * Set once in the constructor and only read by onShare.
	 */
	private Context context;
	private String title;
	private String text;
	private String url;
	private String imageUrl;

	// 对不同平台设定不同的conten
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {

		// 每一个if都是一个不同的平台。可以对每一个平台单独处理
		if (Wechat.NAME.equals(platform.getName())) {// name 微信
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE); // 分享得是网页类型

			paramsToShare.setTitle(title);
			paramsToShare.setText(text);
			paramsToShare.setImageUrl(imageUrl);
			paramsToShare.setUrl(url);

		} else if (WechatMoments.NAME.equals(platform.getName())) {// name 微信朋友圈
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE); // 分享得是网页类型

			paramsToShare.setTitle(title);
			paramsToShare.setText("");
			paramsToShare.setImageUrl(imageUrl);
			paramsToShare.setUrl(url);

		} else if (SinaWeibo.NAME.equals(platform.getName())) {// 新浪微博 标题后加上url

			paramsToShare.setTitle("");
			// No URL field is set for this platform, so the link rides in the text with no
			// separator; e.g. title ABC and url /p/1 give ABC/p/1.
			paramsToShare.setText(title + url);
			paramsToShare.setImageUrl(imageUrl);

		} else if (QZone.NAME.equals(platform.getName())) {// qq空间
			paramsToShare.setTitle(title);
			paramsToShare.setTitleUrl(url);
			paramsToShare.setText(" ");
			// The site label is the app_name string resource, read through the stored context.
			paramsToShare.setSite(context.getString(R.string.app_name));
			paramsToShare.setSiteUrl("");
			paramsToShare.setImageUrl(imageUrl);
		}

	}
}

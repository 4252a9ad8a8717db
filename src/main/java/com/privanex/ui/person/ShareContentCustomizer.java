/*
 * Builds per-platform invite share content for PersonFragment from string resources, not
 * constructor values. Wechat and WechatMoments get a webpage card, with WechatMoments folding the
 * intro into the title after a newline; SinaWeibo gets title and intro text; QZone also sets the
 * app name as site. All four branches set the same share icon image URL, and any other platform
 * keeps the params it came with.
 */
package com.privanex.ui.person;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privanex.R;

public class ShareContentCustomizer implements ShareContentCustomizeCallback {
	final PersonFragment owner;

	public ShareContentCustomizer(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		// Check the name of the platform to set different share content
		// for each social platform
		if (Wechat.NAME.equals(platform.getName())) {
			// Set the share type to SHARE_WEBPAGE
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			// Strings are read through owner.getString, so the fragment must be attached to an
			// activity when onShare runs or getString throws IllegalStateException.
			paramsToShare.setTitle(owner
					.getString(R.string.share_to_friends_tittle));
			paramsToShare
					.setText(owner
							.getString(R.string.share_to_friends_detail_introduction));
			paramsToShare.setImageUrl("http://share.example:60060/download/app/ShareIcon/ShareIcon.png");
			paramsToShare.setUrl("");
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			// The title becomes two lines, title then intro; e.g. resources Join us and Earn more
			// give Join us, a newline, then Earn more, and the intro is also set as the text.
			paramsToShare
					.setTitle(owner
							.getString(R.string.share_to_friends_tittle)
							+ "\n"
							+ owner.getString(R.string.share_to_friends_detail_introduction));
			paramsToShare
					.setText(owner
							.getString(R.string.share_to_friends_detail_introduction));
			paramsToShare.setImageUrl("http://share.example:60060/download/app/ShareIcon/ShareIcon.png");
			paramsToShare.setUrl("");
		} else if (SinaWeibo.NAME.equals(platform.getName())) {
			paramsToShare.setTitle(owner
					.getString(R.string.share_to_friends_tittle));
			paramsToShare
					.setText(owner
							.getString(R.string.share_to_friends_detail_introduction)
							+ "");
			paramsToShare.setImageUrl("http://share.example:60060/download/app/ShareIcon/ShareIcon.png");
		} else if (QZone.NAME.equals(platform.getName())) {
			paramsToShare.setTitle(owner
					.getString(R.string.share_to_friends_tittle));
			paramsToShare.setTitleUrl("");
			paramsToShare
					.setText(owner
							.getString(R.string.share_to_friends_detail_introduction));
			// The site label is the app_name resource.
			paramsToShare.setSite(owner.getString(R.string.app_name));
			paramsToShare.setSiteUrl("");
			paramsToShare.setImageUrl("http://share.example:60060/download/app/ShareIcon/ShareIcon.png");
		}
	}
}

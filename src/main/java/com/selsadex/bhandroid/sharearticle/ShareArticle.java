/*
 * Builds a ShareInfo from an article or from raw strings and passes it straight to a ShareIntent
 * for the given activity. The whole action happens inside the constructors, so creating an
 * instance is the share call itself.
 */
package com.selsadex.bhandroid.sharearticle;

import android.app.Activity;

import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.socialsharingmodule.dialog.ShareIntent;
import com.selsadex.socialsharingmodule.model.ShareInfo;

public class ShareArticle {

	public ShareArticle(Activity activity, SourceTable feedBean) {
		
		ShareInfo shareInfo = new ShareInfo();
		// A gallery with no photos gives a null image URL. Otherwise the large field of the first
		// photo in the collection's query order is used, which costs two queries on a lazy
		// collection.
		shareInfo.setImageUrl((feedBean.getPhotogallery().isEmpty() ? null : feedBean.getPhotogallery().iterator().next().large));
		shareInfo.setArticleUrl(feedBean.getArticleurl());
		shareInfo.setArticleTitle(feedBean.getHeadline_en());
		shareInfo.setArticleDescription(feedBean.getShortBody_en());
		
		new ShareIntent(activity, shareInfo);
	}

	/**
	 * The image URL and description are left unset, so ShareInfo keeps whatever defaults it has
	 * for them.
	 */
	public ShareArticle(Activity activity, String articleUrl, String articleTitle) {
		
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setArticleUrl(articleUrl);
		shareInfo.setArticleTitle(articleTitle);
		
		new ShareIntent(activity, shareInfo);
	}

	public ShareArticle(Activity activity, String imageUrl, String articleUrl, String articleTitle, String articleDescription) {
		
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setImageUrl(imageUrl);
		shareInfo.setArticleUrl(articleUrl);
		shareInfo.setArticleTitle(articleTitle);
		shareInfo.setArticleDescription(articleDescription);
		
		new ShareIntent(activity, shareInfo);
	}

}

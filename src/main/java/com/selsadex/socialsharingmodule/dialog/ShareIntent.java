package com.selsadex.socialsharingmodule.dialog;

import android.app.Activity;
import android.content.Intent;

import com.selsadex.socialsharingmodule.model.ShareInfo;

/**
 * Opens the system share chooser as soon as it is constructed. The title is the subject; the text
 * holds the title, description, article URL and image URL, one per line, leaving out missing ones
 * and an image URL equal to the article URL.
 */
public class ShareIntent {

	public ShareIntent(Activity activity, ShareInfo shareInfo) {
		StringBuilder text = new StringBuilder();
		appendLine(text, shareInfo.getArticleTitle());
		appendLine(text, shareInfo.getArticleDescription());
		appendLine(text, shareInfo.getArticleUrl());
		if (shareInfo.getImageUrl() != null && !shareInfo.getImageUrl().equals(shareInfo.getArticleUrl())) {
			appendLine(text, shareInfo.getImageUrl());
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (shareInfo.getArticleTitle() != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getArticleTitle());
		}
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());

		activity.startActivity(Intent.createChooser(intent, null));
	}

	private static void appendLine(StringBuilder text, String value) {
		if (value == null || value.isEmpty()) {
			return;
		}
		if (text.length() > 0) {
			text.append('\n');
		}
		text.append(value);
	}

}

/*
 * Shows a section's stored articles in a ViewPager, opened at the tapped one. onCreate reads the
 * document id, section name and section from the intent, loads that section's rows from
 * DatabaseManager, finds the tapped row's index and hands the list to ArticleDetailsAdapter. The
 * font button cycles a size kept in fontSize and saved through BHSharedPreferences, then pushes it
 * to every listener registered with WebViewControl. The share button shares whichever row the
 * pager currently shows.
 */
package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ArticleDetailsAdapter;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.WebViewControl;
import com.selsadex.bhandroid.util.WebViewControlListener;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjection;

/**
 * The articles of one section as swipeable pages, opened on the tapped article, with back, font
 * size and share buttons.
 */
public class ArticleDetailActivity extends AppCompatActivity {

	LoginListenerImpl loginListenerImpl;
	LoginPreferences loginPreferences;
	BHAnalyticHelper bhAnalyticHelper;
	ArticleDetailsAdapter adapter;
	float fontSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, the order dagger.android asks of activities.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);

		String documentId = getIntent().getStringExtra(Constant.KEY_INTENT_DOCUMENT_ID);
		String sectionName = getIntent().getStringExtra(Constant.KEY_SECTION_NAME_ARGS);
		String section = getIntent().getStringExtra(Constant.KEY_INTENT_SECTION);
		fontSize = BHSharedPreferences.getInstance(this).getFontSize();

		// the section's articles in the order they were stored, which is the list's order
		List<SourceTable> articles = DatabaseManager.getInstance(this).getArticleBySection(section);
		// Stays 0 when no row carries documentId, so the pager then opens on the first article.
		int position = 0;
		for (int i = 0; i < articles.size(); i++) {
			if (articles.get(i).documentid.equals(documentId)) {
				position = i;
				break;
			}
		}

		ViewPager pager = (ViewPager) findViewById(R.id.article_detail_pager);
		adapter = new ArticleDetailsAdapter(getSupportFragmentManager(), this, articles, sectionName, documentId, section);
		pager.setAdapter(adapter);
		// The index found above matches a page only because the adapter pages in the order of the
		// list passed to it.
		pager.setCurrentItem(position);

		findViewById(R.id.btn_detail_font).setOnClickListener(new View.OnClickListener() {
			// Steps to the next font size, wrapping around to the first, and notifies all web views
			@Override
			public void onClick(View v) {
				// A size that is in none of FONT_SIZES' slots stays unchanged; from the last slot,
				// index length - 1, it wraps to index 0.
				for (int i = 0; i < Constant.FONT_SIZES.length; ++i) {
					if (fontSize == Constant.FONT_SIZES[i]) {
						if (i < Constant.FONT_SIZES.length - 1) {
							fontSize = Constant.FONT_SIZES[i + 1];
						} else {
							fontSize = Constant.FONT_SIZES[0];
						}
						break;
					}
				}
				// Listeners take the size as text. Saving it first keeps it for the next opening
				// of this screen, since onCreate reads it back.
				String s = "" + fontSize;
				BHSharedPreferences.getInstance(ArticleDetailActivity.this).saveFontSize(fontSize);
				for (Map.Entry<Integer, WebViewControlListener> entry : WebViewControl.getInstance().getWebViewControlListener().entrySet()) {
					WebViewControl.getInstance().getWebViewControlListener().get(entry.getKey()).OnToggleFontSize(s);
				}
			}
		});
		findViewById(R.id.btn_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.btn_detail_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pager's current index picks the row out of the adapter's rData.
				new ShareArticle(ArticleDetailActivity.this, adapter.rData.get(pager.getCurrentItem()));
			}
		});
	}
}

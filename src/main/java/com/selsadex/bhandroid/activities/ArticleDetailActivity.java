package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ArticleDetailsAdapter;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Constant;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.List;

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
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);

		String documentId = getIntent().getStringExtra(Constant.KEY_INTENT_DOCUMENT_ID);
		String sectionName = getIntent().getStringExtra(Constant.KEY_SECTION_NAME_ARGS);
		String section = getIntent().getStringExtra(Constant.KEY_INTENT_SECTION);
		fontSize = BHSharedPreferences.getInstance(this).getFontSize();

		// the section's articles in the order they were stored, which is the list's order
		List<SourceTable> articles = DatabaseManager.getInstance(this).getArticleBySection(section);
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
		pager.setCurrentItem(position);

		findViewById(R.id.btn_detail_font).setOnClickListener(new ArticleDetailActivity$1(this));
		findViewById(R.id.btn_detail_back).setOnClickListener(new ArticleDetailActivity$2(this));
		findViewById(R.id.btn_detail_share).setOnClickListener(new ArticleDetailActivity$3(this, pager));
	}
}

package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.outbrain.OBSDK.Outbrain;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.RotatorPagerWebViewAdapter;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.CommonUtils;
import com.selsadex.bhandroid.util.WebViewControl;
import com.selsadex.bhandroid.util.WebViewControlListener;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.Collections;

import dagger.android.support.AndroidSupportInjection;

/**
 * One article page of ArticleDetailActivity: the page RotatorPagerWebViewAdapter builds for the
 * article, alone in a pager of its own. It follows the font size button, and when first shown it
 * asks for its Outbrain recommendations and reports the article view.
 */
public class ArticleDetailsFragment extends Fragment implements WebViewControlListener {

	LoginListenerImpl loginListenerImpl;
	LoginPreferences loginPreferences;
	BHAnalyticHelper bhAnalyticHelper;
	/** Set once the page has been shown (recommendations asked for, view reported). */
	boolean isLoaded;
	private SourceTable article;
	private RotatorPagerWebViewAdapter adapter;
	private WebView webView;

	/** The article to show; called before the fragment is added. */
	public void init(SourceTable article) {
		this.article = article;
	}

	@Override
	public void onAttach(Context context) {
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (article == null) {
			// recreated by the pager from its saved state: the article is found again by its place
			article = DatabaseManager.getInstance(getActivity()).getArticleBySection(getArguments().getString("SECTION"))
					.get(getArguments().getInt("PAGER_POSITION"));
		}
		View view = inflater.inflate(R.layout.fragment_article_details, container, false);
		adapter = new RotatorPagerWebViewAdapter(getActivity(), Collections.singletonList(article),
				(AppCompatActivity) getActivity(), getArguments().getString("ARTICLE_DETAIL_SECTIONKEYWORD"),
				loginPreferences, loginListenerImpl) {
			@Override
			public Object instantiateItem(View collection, int position) {
				View page = (View) super.instantiateItem(collection, position);
				webView = (WebView) page.findViewById(R.id.rotator_webView);
				page.findViewById(R.id.layoutOutbrainRecommendation)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Flags the fragment as loaded before the about page opens in an external browser.
								isLoaded = true;
								String url = Outbrain.getOutbrainAboutURL();
								CommonUtils.launchInBrowser(getActivity(), url);
							}
						});
				return page;
			}
		};
		((ViewPager) view.findViewById(R.id.article_page)).setAdapter(adapter);
		WebViewControl.getInstance().getWebViewControlListener().put(hashCode(), this);
		if (getUserVisibleHint()) {
			showPage();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && adapter != null) {
			showPage();
		}
	}

	private void showPage() {
		if (!isLoaded) {
			isLoaded = true;
			adapter.loadOutbrainRecommendation(0);
			bhAnalyticHelper.sendArticleDetailEvent(getArguments().getString("ARTICLE_DETAIL_SECTIONKEYWORD"),
					getArguments().getString("SECTION"), getArguments().getInt("PAGER_POSITION") + 1, article);
		}
	}

	@Override
	public void OnToggleFontSize(String size) {
		if (webView != null) {
			webView.evaluateJavascript("javascript:webViewJS.setFont('" + size + "')", null);
		}
	}

	@Override
	public void onDestroyView() {
		WebViewControl.getInstance().getWebViewControlListener().remove(hashCode());
		adapter = null;
		webView = null;
		super.onDestroyView();
	}
}

package com.selsadex.pdf;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.selsadex.controller.NetworkMonitorSingleton;
import com.selsadex.controller.SPHApplication;
import com.selsadex.download.AutoDeleteOldPapers;
import com.selsadex.download.DownloadFile;
import com.selsadex.download.DownloadFileCallback;
import com.selsadex.download.PDFCover;
import com.selsadex.json.CoverJsonParser;
import com.selsadex.pdf.analytics.PDFAnalyticsHelper;
import com.selsadex.testjson.DownloadPdf;
import com.selsadex.testjson.FeedConstants;
import com.selsadex.testjson.PdfCoverCallBack;
import com.selsadex.util.ImageUtility;
import com.selsadex.util.PaperDateUtility;
import com.selsadex.util.PdfUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The e-paper's first screen: the covers of the recent issues (from the cover feed, or from the
 * saved cover.json when offline). Picking one asks the host to let the user in
 * (VerifySubscription.verifyLogin); the host opens the reader when the user is signed in.
 * Started by PdfDisplayModuleSingleton.start with the extras baseUrl, coverUrl, mainFolder,
 * actionBarFont and captionFont.
 */
public class CoverFlowActivity extends FragmentActivity implements PdfCoverCallBack, DownloadFileCallback {

	private String baseUrl;
	private String coverUrl;
	private String mainFolder;
	private Typeface captionFont;
	private boolean online;
	private ArrayList<PDFCover> covers;
	private ImageUtility imageUtility;
	private FeatureCoverFlow coverFlow;
	private TextView coverStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdfmodule_coverflow);
		Intent intent = getIntent();
		baseUrl = intent.getStringExtra("baseUrl");
		coverUrl = intent.getStringExtra("coverUrl");
		// testMissingPdf passes no folder
		mainFolder = intent.hasExtra("mainFolder") ? intent.getStringExtra("mainFolder") : FeedConstants.FEED_TAG_ROOT_FOLDER;
		SPHApplication.setMainFolder(mainFolder);

		findViewById(R.id.pdf_back).setOnClickListener(backListener());
		Typeface actionBarFont = font(intent.getStringExtra("actionBarFont"));
		if (actionBarFont != null) {
			((TextView) findViewById(R.id.pdf_title)).setTypeface(actionBarFont);
		}
		captionFont = font(intent.getStringExtra("captionFont"));
		coverStatus = (TextView) findViewById(R.id.pdf_cover_status);
		coverFlow = (FeatureCoverFlow) findViewById(R.id.pdf_coverflow);
		coverFlow.setOnItemClickListener((parent, view, position, id) -> openPaper(position));
		imageUtility = new ImageUtility(this);

		SPHGlobal.Init(this);
		PDFAnalyticsHelper.getInstance().init(getApplicationContext());
		AutoDeleteOldPapers.instance.deletePapersOlderThanOneWeekInBackground(this);

		NetworkMonitorSingleton.instance.checkIfOnlineFirstTime(this);
		online = NetworkMonitorSingleton.instance.connected;
		new CoverJsonParser(this, coverUrl, online).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(NetworkMonitorSingleton.instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// the reader took the download results while it was open
		DownloadPdf.getInstance(SPHApplication.getUserName(), SPHApplication.getPassword()).setCallback(this);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(NetworkMonitorSingleton.instance);
		super.onPause();
	}

	View.OnClickListener backListener() {
		return new View.OnClickListener() {
			/**
			 * Back button handler; finishing removes the cover flow screen from the back stack.
			 */
			@Override
			public void onClick(final View v) {
				Log.d("Method", "CLickedd backButton");
				finish();
			}
		};
	}

	/** The host passes font file names; it keeps the fonts under web/css in its assets. Null when none is given. */
	private Typeface font(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		return Typeface.createFromAsset(getAssets(), "web/css/" + name);
	}

	@Override
	public void gotCover(ArrayList<PDFCover> covers) {
		this.covers = covers;
		ArrayList<String> photo = new ArrayList<String>();
		for (PDFCover cover : covers) {
			photo.add(cover.getCover());
		}
		CoverflowAdapter adapter = new CoverflowAdapter(this, photo, covers, imageUtility);
		adapter.setDateFont(captionFont);
		coverFlow.setAdapter(adapter);
		coverStatus.setVisibility(View.GONE);
		if (online) {
			// kept for opening the covers offline
			PdfUtil.saveJsonFile("cover.json", new File(FeedConstants.FEED_TAG_ROOT_FOLDER), coverUrl);
		}
	}

	@Override
	public void errorGettingCover(String error) {
		Intent alert = new Intent(this, AlertActivity.class);
		alert.putExtra(AlertActivity.EXTRA_TITLE, getString(R.string.feed_error));
		alert.putExtra(AlertActivity.EXTRA_MESSAGE, getString(R.string.pdf_cover_error));
		startActivity(alert);
		finish();
	}

	/** The reader opens only through the host's sign-in check. */
	void openPaper(int position) {
		String date = new PaperDateUtility().formatPaperDate(covers.get(position).getPub_date());
		SPHApplication.setDate(date);
		SPHApplication.setBaseUrl(baseUrl);
		SPHApplication.setMainFolder(mainFolder);
		SPHApplication.getVerifyTagging().userLoadedCoverPage(date, position);
		SPHApplication.getVerifySubscription().verifyLogin(this);
	}

	/** A cover image arrived (CoverflowAdapter queued it). */
	@Override
	public void downloadSuccess(DownloadFile df, String data) {
		// DownloadPdf reports every download to its one callback; only covers carry an indicator.
		if (df.getCoverloadingIndicator() == null) {
			return;
		}
		df.getCoverloadingIndicator().setVisibility(View.INVISIBLE);
		imageUtility.showLargeImage(df.getImageView(), df.getPathOnSdCard(), false, df.getFileType(), true);
	}

	@Override
	public void downloadFail(DownloadFile df, String reason, String data) {
		if (df.getCoverloadingIndicator() == null) {
			return;
		}
		df.getCoverloadingIndicator().setVisibility(View.INVISIBLE);
		df.getImageView().setImageResource(R.drawable.pdf_thumbnail_default_image);
	}

	@Override
	public void downloadingFile(DownloadFile df, String data) {
	}
}

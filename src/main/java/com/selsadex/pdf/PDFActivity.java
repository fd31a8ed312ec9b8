package com.selsadex.pdf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.classified.db.model.AdCoordinate;
import com.classified.db.model.InteractiveAd;
import com.classified.db.model.InteractiveDataPage;
import com.selsadex.classified.ClassifiedLoader;
import com.selsadex.classified.ClassifiedUtil;
import com.selsadex.controller.NetworkMonitorSingleton;
import com.selsadex.controller.SPHApplication;
import com.selsadex.custom.HorizontalListViewSph;
import com.selsadex.custom.ViewPagerWithTapGestreDetection;
import com.selsadex.download.BackgroundDownloadQueue;
import com.selsadex.download.DownloadFile;
import com.selsadex.download.DownloadFileCallback;
import com.selsadex.download.PDFPage;
import com.selsadex.download.PDFPaper;
import com.selsadex.download.PaperManager;
import com.selsadex.json.PdfJsonParser;
import com.selsadex.pdf.analytics.PDFAnalyticsHelper;
import com.selsadex.pdf.model.PDFDetails;
import com.selsadex.testjson.DownloadPdf;
import com.selsadex.testjson.FeedConstants;
import com.selsadex.testjson.OneDayPdfCallBack;
import com.selsadex.util.ImageUtility;
import com.selsadex.util.PaperDateUtility;
import com.selsadex.util.PdfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * The reader of one issue (the PDFDetails extra "PDF_PAGE_INFO_ARG_NAME", given by
 * PdfDisplayModuleSingleton.userVerifiedSuccessfully once the host has let the user in). It loads
 * the sections from the paper feed (or the saved PdfJson.json offline), downloads the page
 * PDFs, previews and thumbnails into the folder, and shows the pages with a strip of
 * thumbnails. A page shows its preview, or its thumbnail until the preview is there. Online, the
 * day's classified ads are loaded too; a tap on one offers its contacts.
 */
public class PDFActivity extends FragmentActivity implements OneDayPdfCallBack, DownloadFileCallback, ImageOnTapCallback,
		ClassifiedLoader.Callback {

	public static final String PDF_PAGE_INFO_ARG_NAME = "PDF_PAGE_INFO_ARG_NAME";

	/** One cover cell of CoverflowAdapter. */
	static class ViewHolder {
		TextView name;
		ImageView icon;
		TextView message;
		ProgressBar loadingIndicator;
	}

	private String date;
	private String paperUrl;
	/** <root>/<yyyyMMdd>, where DownloadPdf keeps the issue. */
	private String paperFolder;
	private boolean online;
	private final ArrayList<PDFPage> pages = new ArrayList<PDFPage>();
	private final ArrayList<String> previews = new ArrayList<String>();
	private final ArrayList<String> categories = new ArrayList<String>();
	private final List<AdCoordinate> classifiedAds = new ArrayList<AdCoordinate>();
	private final List<InteractiveDataPage> interactivePages = new ArrayList<InteractiveDataPage>();
	private ImageUtility imageUtility;
	private ViewPagerWithTapGestreDetection pager;
	private HorizontalListViewSph thumbnailStrip;
	private ThumbnailAdapter thumbnailAdapter;
	private View bar;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdfmodule_reader);
		bar = findViewById(R.id.pdf_reader_bar);
		status = (TextView) findViewById(R.id.pdf_reader_status);
		pager = (ViewPagerWithTapGestreDetection) findViewById(R.id.pdf_pages);
		thumbnailStrip = (HorizontalListViewSph) findViewById(R.id.pdf_thumbnails);
		findViewById(R.id.pdf_reader_back).setOnClickListener(v -> finish());
		imageUtility = new ImageUtility(this);

		PDFDetails details = (PDFDetails) getIntent().getSerializableExtra(PDF_PAGE_INFO_ARG_NAME);
		// Opened without an issue (custom/SectionAdapter) or without a signed-in session: no pages.
		if (details == null || TextUtils.isEmpty(SPHApplication.getToken())) {
			showMessage(R.string.pdf_no_paper);
			return;
		}
		date = details.getDate();
		paperUrl = details.getBaseUrl() + date;
		paperFolder = new PaperManager(this).getRootFolderForPapers() + "/" + date;
		((TextView) findViewById(R.id.pdf_reader_title)).setText(new PaperDateUtility().reFormatPaperDate(date));

		pager.setImageOnTapCallback(this);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageShown(position);
			}
		});
		thumbnailStrip.setOnItemClickListener((parent, view, position, id) -> {
			PDFAnalyticsHelper.getInstance().sendClickEvent("thumbnail navigation", "click",
					new DownloadFile(pages.get(position).getUrl() + pages.get(position).getThumb(), paperFolder + "/" + FeedConstants.FEED_TAG_PDF_THUMBS,
							pages.get(position).getThumb(), null, date), position + 1);
			pager.setCurrentItem(position);
		});

		SPHGlobal.Init(this);
		PDFAnalyticsHelper.getInstance().init(getApplicationContext());
		SPHPDFLayoutView.swipeable = true;
		SPHApplication.getVerifyTagging().userLoadPDFDate(date);

		NetworkMonitorSingleton.instance.checkIfOnlineFirstTime(this);
		online = NetworkMonitorSingleton.instance.connected;
		new PdfJsonParser(this, paperUrl, online, date).start();
		if (online) {
			ClassifiedLoader.load(details.getClassifiedBaseUrl(), date, new File(paperFolder, "classified"), this);
		}
	}

	@Override
	public void classifiedsLoaded(List<AdCoordinate> ads, List<InteractiveDataPage> interactivePages) {
		classifiedAds.addAll(ads);
		this.interactivePages.addAll(interactivePages);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(NetworkMonitorSingleton.instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onPause() {
		unregisterReceiver(NetworkMonitorSingleton.instance);
		super.onPause();
	}

	private void showMessage(int text) {
		TextView message = (TextView) findViewById(R.id.pdf_reader_message);
		message.setText(text);
		message.setVisibility(View.VISIBLE);
	}

	@Override
	public void gotPaper(ArrayList<PDFPaper> papers) {
		try {
			for (PDFPaper paper : papers) {
				for (int i = 0; i < paper.getPdf().length(); i++) {
					PDFPage page = new PDFPage();
					page.setUrl(paper.getUrl());
					page.setPdf(paper.getPdf().getString(i));
					page.setThumb(paper.getThumb().getString(i));
					pages.add(page);
					previews.add(paper.getPreview().getString(i));
					categories.add(paper.getCategory());
				}
			}
		} catch (JSONException e) {
			errorGettingPaper(e.toString());
			return;
		}
		pager.setAdapter(new PagesAdapter());
		thumbnailAdapter = new ThumbnailAdapter();
		thumbnailStrip.setAdapter(thumbnailAdapter);
		pageShown(0);
		if (online) {
			// kept for reading the issue offline
			PdfUtil.saveJsonFile("PdfJson.json", new File(SPHApplication.getMainFolder() + "/" + date), paperUrl);
			download();
		}
	}

	/** Previews and thumbnails first, then the page PDFs. Files already there are skipped. */
	private void download() {
		DownloadPdf downloadPdf = DownloadPdf.getInstance(SPHApplication.getUserName(), SPHApplication.getPassword());
		downloadPdf.setCallback(this);
		for (int i = 0; i < pages.size(); i++) {
			String folderUrl = pages.get(i).getUrl().replaceAll("/$", "");
			File preview = previewFile(i);
			if (!preview.exists()) {
				DownloadFile df = new DownloadFile(folderUrl + "/" + previews.get(i), preview.getParent(), previews.get(i), null, date);
				df.setFileType(DownloadFile.FILE_TYPE.HIGHRESIMAGE);
				df.setDownloadFileCallback(this);
				BackgroundDownloadQueue queue = new BackgroundDownloadQueue(date);
				queue.addToPriorityQueue(df, this);
				queue.triggerPriorityThread(this);
			}
			downloadPdf.downloadThumbnails(new DownloadFile(folderUrl, thumbnailFile(i).getParent(), pages.get(i).getThumb(), null, date), null);
		}
		downloadPdf.pdf(pages, date);
	}

	private File previewFile(int position) {
		return new File(paperFolder + "/" + FeedConstants.FEED_TAG_PDF_PREVIEWS, previews.get(position));
	}

	private File thumbnailFile(int position) {
		return new File(paperFolder + "/" + FeedConstants.FEED_TAG_PDF_THUMBS, pages.get(position).getThumb());
	}

	private int downloadedPages() {
		int count = 0;
		for (PDFPage page : pages) {
			if (new File(paperFolder + "/" + FeedConstants.FEED_TAG_PDFS, page.getPdf()).exists()) {
				count++;
			}
		}
		return count;
	}

	private void pageShown(int position) {
		if (pages.isEmpty()) {
			showMessage(R.string.pdf_paper_error);
			return;
		}
		thumbnailStrip.setHighlight(position);
		showStatus();
		SPHApplication.getVerifyTagging().userLoadedPDFpage(date, position, categories.get(position), categories.get(position));
	}

	private void showStatus() {
		status.setText(getString(R.string.pdf_page_status, pager.getCurrentItem() + 1, pages.size(), downloadedPages()));
	}

	@Override
	public void errorGettingPaper(String error) {
		if ("token_error".equals(error)) {
			// The server no longer knows this session: the host signs the user out, so the next
			// issue picked goes through its sign-in again.
			Toast.makeText(this, R.string.pdf_session_ended, Toast.LENGTH_LONG).show();
			SPHApplication.setToken(null);
			SPHApplication.getVerifySubscription().logoutUser();
		} else {
			Intent alert = new Intent(this, AlertActivity.class);
			alert.putExtra(AlertActivity.EXTRA_TITLE, getString(R.string.feed_error));
			alert.putExtra(AlertActivity.EXTRA_MESSAGE, getString(R.string.pdf_paper_error));
			startActivity(alert);
		}
		finish();
	}

	/** A page file arrived: from DownloadPdf on the main thread, a preview from the download thread. */
	@Override
	public void downloadSuccess(DownloadFile df, String data) {
		runOnUiThread(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				showPage((SPHPDFLayoutView) pager.getChildAt(i));
			}
			thumbnailAdapter.notifyDataSetChanged();
			showStatus();
		});
	}

	@Override
	public void downloadFail(DownloadFile df, String reason, String data) {
	}

	@Override
	public void downloadingFile(DownloadFile df, String data) {
	}

	/**
	 * A tap on a classified ad offers its contacts, one on an interactive spot shows its popups,
	 * any other tap on a page shows or hides the bars.
	 */
	@Override
	public void tapDetected() {
		if (classifiedTapped()) {
			return;
		}
		int visibility = bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		bar.setVisibility(visibility);
		thumbnailStrip.setVisibility(visibility);
	}

	private boolean classifiedTapped() {
		int position = pager.getCurrentItem();
		SPHPDFLayoutView page = (SPHPDFLayoutView) pager.findViewWithTag(position);
		if (page == null || page.getDrawable() == null || !previewFile(position).exists()) {
			return false;
		}
		// The page is drawn from its preview, so page coordinates are the preview's pixels.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(previewFile(position).getPath(), size);
		PointF point = page.touchedPagePoint(size.outWidth, size.outHeight);
		String pdf = pages.get(position).getPdf();
		for (AdCoordinate ad : classifiedAds) {
			if (pdf.equals(ad.getPdfFileName()) && PdfUtil.contains(ad, (int) point.x, (int) point.y)) {
				offerContacts(ad.getSearchText());
				return true;
			}
		}
		for (InteractiveDataPage spot : interactivePages) {
			if (pdf.equals(spot.getPageName())
					&& PdfUtil.containsInteractivePage(size.outHeight, Collections.singletonList(spot), (int) point.x, (int) point.y)) {
				StringBuilder popups = new StringBuilder();
				for (InteractiveAd popup : spot.getInteractiveAds()) {
					popups.append(popup.getContent()).append("\n\n");
				}
				new AlertDialog.Builder(this).setTitle(spot.getContent()).setMessage(popups.toString().trim())
						.setNegativeButton(R.string.pdf_close, null).show();
				return true;
			}
		}
		return false;
	}

	/** Calls, e-mails and websites found in the ad's text. */
	private void offerContacts(String text) {
		List<String> labels = new ArrayList<String>();
		final List<Intent> actions = new ArrayList<Intent>();
		addContacts(labels, actions, ClassifiedUtil.extractPhoneNumbers(text), R.string.classified_call, Intent.ACTION_DIAL, "tel:");
		addContacts(labels, actions, ClassifiedUtil.extractEmails(text), R.string.classified_email, Intent.ACTION_SENDTO, "mailto:");
		addContacts(labels, actions, ClassifiedUtil.extractURLs(text), R.string.classified_website, Intent.ACTION_VIEW, "http://");
		new AlertDialog.Builder(this).setTitle(text)
				.setItems(labels.toArray(new String[0]), (dialog, which) -> startActivity(actions.get(which)))
				.setNegativeButton(R.string.pdf_close, null).show();
	}

	private void addContacts(List<String> labels, List<Intent> actions, List<String> values, int label, String action, String scheme) {
		if (values == null) {
			return;
		}
		for (String value : values) {
			labels.add(getString(label, value));
			actions.add(new Intent(action, Uri.parse(value.contains("://") ? value : scheme + value)));
		}
	}

	/** The page's preview, or its thumbnail until the preview is there. */
	private void showPage(SPHPDFLayoutView page) {
		int position = (Integer) page.getTag();
		if (previewFile(position).exists()) {
			showImage(page, previewFile(position), DownloadFile.FILE_TYPE.HIGHRESIMAGE);
		} else {
			showImage(page, thumbnailFile(position), DownloadFile.FILE_TYPE.THUMBNAIL);
		}
	}

	private void showImage(ImageView view, File file, DownloadFile.FILE_TYPE type) {
		if (file.exists()) {
			imageUtility.showImage(view, file.getPath(), false, type);
		} else {
			view.setImageResource(R.drawable.pdf_thumbnail_default_image);
		}
	}

	private class PagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SPHPDFLayoutView page = new SPHPDFLayoutView(PDFActivity.this);
			page.setTag(position);
			showPage(page);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private class ThumbnailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object getItem(int position) {
			return pages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View cell = convertView != null ? convertView
					: LayoutInflater.from(PDFActivity.this).inflate(R.layout.pdfmodule_thumbnail_item, parent, false);
			cell.setBackgroundColor(0);
			((TextView) cell.findViewById(R.id.pdf_thumbnail_page)).setText(String.valueOf(position + 1));
			showImage((ImageView) cell.findViewById(R.id.pdf_thumbnail_image), thumbnailFile(position), DownloadFile.FILE_TYPE.THUMBNAIL);
			thumbnailStrip.storeViewAtPositionAndHighlightIfNeeded(cell, position);
			return cell;
		}
	}
}

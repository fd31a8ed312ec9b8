/*
 * Supplies cover-flow cells, each showing one publication cover. getView inflates or reuses a
 * cell, derives a local cover folder from the cover's formatted publication date, and wraps the
 * URL, folder, file name and the cell's views in a DownloadFile for loadCover. loadCover draws a
 * file already on external storage, asks DownloadPdf for a priority download when online, or shows
 * a not-found message when offline. The cell count comes from photo, while every cell's data comes
 * from covers at the same position, so covers must hold at least as many entries as photo.
 */
package com.selsadex.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsadex.controller.NetworkMonitorSingleton;
import com.selsadex.controller.SPHApplication;
import com.selsadex.download.DownloadFile;
import com.selsadex.download.PDFCover;
import com.selsadex.testjson.DownloadPdf;
import com.selsadex.testjson.FeedConstants;
import com.selsadex.util.ImageUtility;
import com.selsadex.util.PaperDateUtility;

import java.io.File;
import java.util.ArrayList;

public class CoverflowAdapter extends BaseAdapter {

    private CoverFlowActivity act;
    private static final String TAG = CoverflowAdapter.class.getName();

    /**
     * Only sizes the list and answers getItem; all cell content is read from covers.
     */
    private ArrayList<String> photo;
    private Typeface mDateFont = null;
    private ArrayList<PDFCover> covers;
	private ImageUtility imageUtility;
	/**
	 * These view fields are overwritten on every getView call; the synchronous offline branch of
	 * loadCover uses them, the posted image update uses the DownloadFile's own views.
	 */
	PDFActivity.ViewHolder viewHolder;
	private ImageView coverImage;
	private ProgressBar coverloadingIndicator;
	private TextView coverMessage;

    public CoverflowAdapter(CoverFlowActivity coverFlowActivity, ArrayList<String> photo, ArrayList<PDFCover> covers, ImageUtility imageUtility) {
        this.act = coverFlowActivity;
        this.photo = photo;
        this.covers = covers;
        this.imageUtility = imageUtility;
    }

	@Override
    public int getCount() {
        return photo.size();
    }

    public Object getItem(int position) {
        return photo.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

		PaperDateUtility paperDateUtility = new PaperDateUtility();

		
		String coverImageUrl = covers.get(position).getCover();
		String mPaperDate = covers.get(position).getPub_date();
		// The formatted date names the per-issue folder; the visible title is built from the raw
		// date instead.
		mPaperDate = paperDateUtility.formatPaperDate(mPaperDate);
		String filenameFromUrl = paperDateUtility.getFileNamefromUrl(coverImageUrl);

		File cardDirectory = Environment.getExternalStorageDirectory();
		// Resolves to <external storage>/<root folder>/<formatted date>/coverpages, the folder
		// handed to DownloadFile as the cover's location.
		File coverPageFolder = new File(cardDirectory.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + mPaperDate + "/coverpages");
		File rootFolder = new File(cardDirectory.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER);
		String pdfCoverImagePath = coverPageFolder.toString();

        // A new cell looks its views up once and keeps them in a ViewHolder tag; only new cells
        // get the date font and a visible loading indicator, while reused cells keep whatever
        // visibility they had.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.coverpage_item, null);
            viewHolder = new PDFActivity.ViewHolder();

            viewHolder.name = (TextView)convertView.findViewById(R.id.cover_Title);;

            if(null != mDateFont){
                viewHolder.name.setTypeface(mDateFont);
            }

            viewHolder.name.setText(PaperDateUtility.reverseIt(covers.get(position).getPub_date()));
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.cover_Image);
            viewHolder.message = (TextView)convertView.findViewById(R.id.coverMessage);
            viewHolder.loadingIndicator = (ProgressBar) convertView.findViewById(R.id.coverloadingIndicator);
            viewHolder.loadingIndicator.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);

        } else {

            Log.d("ASL", "PDFActivity ELSEEEE convertView.getTag() " + convertView.getTag());

            viewHolder = (PDFActivity.ViewHolder) convertView.getTag();
            viewHolder.name.setText(PaperDateUtility.reverseIt(covers.get(position).getPub_date()));
            // A reused cell may still show the not-found message of the cover it showed before.
            viewHolder.message.setVisibility(View.GONE);

        }
		coverImage = viewHolder.icon;
		coverMessage = viewHolder.message;
		coverloadingIndicator = viewHolder.loadingIndicator;

			// Bundling this cell's image view and indicator with the URL and target path lets the
			// cached branch of loadCover update exactly these views.
			DownloadFile pdfDownloader = new DownloadFile(coverImageUrl, pdfCoverImagePath, filenameFromUrl, coverImage,
					mPaperDate, coverloadingIndicator);

			loadCover(pdfDownloader);



        return convertView;

    }

	/**
	 * A null downloader does nothing, and any exception in here is only printed, so a failing
	 * cover never reaches the caller.
	 */
	public void loadCover(DownloadFile pdfDownloader) {

		try {

			if (pdfDownloader != null) {
				NetworkMonitorSingleton.instance.checkIfOnlineFirstTime(act);
				if (pdfDownloader.checkIfExistOnSdCard()) {

					final ImageView imageViewToUpdate = pdfDownloader.getImageView();
					if (imageViewToUpdate != null) {

						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pdfDownloader.getCoverloadingIndicator().setVisibility(View.INVISIBLE);
								if (imageViewToUpdate != null) {
									imageUtility.showLargeImage(imageViewToUpdate,
											pdfDownloader.getPathOnSdCard(), false, pdfDownloader.getFileType(), true);
								}
							}

						});

					}

				} else {
					// Connection state is refreshed again right before connected is read.
					NetworkMonitorSingleton.instance.checkIfOnlineFirstTime(act);
					if (NetworkMonitorSingleton.instance.connected) {
						// download from the internet and showcase the on the imageView of the coverflow

						DownloadPdf downloadPdf = DownloadPdf.getInstance(SPHApplication.getUserName(), SPHApplication.getPassword());
						downloadPdf.setCallback(act);
						downloadPdf.downloadPriorityCover(pdfDownloader);
					}else{
						// Offline with no cached file: hides the spinner, shows the not-found text
						// and blanks the date title of the cell just bound.
						coverloadingIndicator.setVisibility(View.INVISIBLE);
						coverMessage.setVisibility(View.VISIBLE);
						coverMessage.setText(""+act.getResources().getString(R.string.cover_not_found));
						viewHolder.name.setText("");
					}

				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}


    // Decodes the default thumbnail image from the app resources

    public Bitmap openCoverPage() {
        // Stays null if decoding throws, so callers must handle a null bitmap.
        Bitmap coverPGBitmap = null;
        try {

            coverPGBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.pdf_thumbnail_default_image);
            return coverPGBitmap;
        } catch (Exception err) {
            err.printStackTrace();
            return coverPGBitmap;
        }

    }

    public Bitmap loadCoverPage(String fileName) {

        Bitmap imageBitmap = null;
        Log.d("loadCoverPage loadCoverPage","loadCoverPage path  "+fileName);

        try {


            File imgFile = new File(fileName);
            Log.d("TEST", "myBitmap path  "+fileName);
            // decodeFile returns null for a missing or undecodable file rather than throwing, so
            // null is the usual failure signal here.
            imageBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            return imageBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBitmap;
    }





    /**
     * The font is applied only when getView inflates a new cell, so it must be set before cells
     * are created to reach all of them.
     */
    public  void setDateFont(Typeface dateFont) {
        this.mDateFont = dateFont;
    }

}

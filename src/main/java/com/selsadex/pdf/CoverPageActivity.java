/*
 * Shows only the first cover the feed returns and logs the back button under its own tag; loading,
 * offline fallback and opening a paper work as in CoverFlowActivity.
 */
package com.selsadex.pdf;

import android.util.Log;
import android.view.View;

import com.selsadex.download.PDFCover;

import java.util.ArrayList;

/**
 * The cover flow with only the latest issue's cover (PdfDisplayModuleSingleton.testMissingPdf).
 */
public class CoverPageActivity extends CoverFlowActivity {

	@Override
	View.OnClickListener backListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.d("ASL", "CLickedd backButton");
				finish();
			}
		};
	}

	@Override
	public void gotCover(ArrayList<PDFCover> covers) {
		// Math.min turns an empty feed into an empty flow instead of an out-of-range subList; the
		// copy is needed because gotCover takes an ArrayList.
		super.gotCover(new ArrayList<PDFCover>(covers.subList(0, Math.min(1, covers.size()))));
	}
}

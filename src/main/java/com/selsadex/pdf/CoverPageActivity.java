package com.selsadex.pdf;

import android.view.View;

import com.selsadex.download.PDFCover;

import java.util.ArrayList;

/**
 * The cover flow with only the latest issue's cover (PdfDisplayModuleSingleton.testMissingPdf).
 */
public class CoverPageActivity extends CoverFlowActivity {

	@Override
	View.OnClickListener backListener() {
		return new CoverPageActivity$1(this);
	}

	@Override
	public void gotCover(ArrayList<PDFCover> covers) {
		super.gotCover(new ArrayList<PDFCover>(covers.subList(0, Math.min(1, covers.size()))));
	}
}

package com.selsadex.testjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.selsadex.bhandroid.util.Config;
import com.selsadex.controller.SPHApplication;
import com.selsadex.custom.DeletePdfByDate;
import com.selsadex.download.PDFCover;
import com.selsadex.download.PaperManager;
import com.selsadex.pdf.PdfDateAndSize;
import com.selsadex.util.PaperDateUtility;
import com.selsadex.util.PdfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloader, the cover cell, the delete dialog and the cleanup must all name the same folders. */
@RunWith(RobolectricTestRunner.class)
public class PaperFoldersTest {

	private final PaperDateUtility dates = new PaperDateUtility();
	private final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/." + Config.PDF_FOLDER;

	/** The cover cell looks for the file exactly where DownloadPdf stores it. */
	@Test
	public void coverCellFindsTheDownloadedCover() throws Exception {
		PDFCover cover = new PDFCover();
		cover.setPub_date("2020-01-15");
		cover.setCover("http://127.0.0.1:8080/covers/20200115/front.jpg");
		// where CoverflowAdapter looks; being there, DownloadPdf must not fetch it again
		File cached = new File(root + "/" + dates.formatPaperDate(cover.getPub_date()) + "/coverpages", dates.getFileNamefromUrl(cover.getCover()));
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		DownloadPdf downloader = DownloadPdf.getInstance("user", "pass");

		downloader.cover(cover, null);

		assertEquals(root + "/20200115/coverpages", downloader.pathPdfs);
		assertEquals(cached.getParent(), downloader.pathPdfs);
		assertEquals("front.jpg", cached.getName());
		assertEquals(cached.getName(), downloader.paperManager.getSimpleDate(cover.getCover()));
	}

	/** The 7-day cleanup needs no Context and scans the folder the downloads go to. */
	@Test
	public void cleanupScansTheDownloadFolder() {
		assertEquals(root, new PaperManager(null).getRootFolderForPapers());
	}

	/**
	 * The delete dialog lists downloaded dates by calendar date with the cover's label form, and a
	 * listed label leads back to the folder that deletion removes.
	 */
	@Test
	public void deleteDialogListsDatesInOrderAndDeletesTheRightFolder() throws Exception {
		for (String folder : new String[] {"20200201", "20191231", "20200131"}) {
			File page = new File(root + "/" + folder + "/" + FeedConstants.FEED_TAG_PDFS + "/A1.pdf");
			page.getParentFile().mkdirs();
			assertTrue(page.createNewFile());
		}
		SPHApplication.setMainFolder("." + Config.PDF_FOLDER);

		ArrayList<PdfDateAndSize> listed = PdfUtil.getPdfDateAndSizes();
		Collections.sort(listed);

		List<String> labels = new ArrayList<String>();
		for (PdfDateAndSize entry : listed) {
			labels.add(entry.getDate());
		}
		assertEquals(Arrays.asList("31-12-2019", "31-01-2020", "01-02-2020"), labels);
		assertEquals(PaperDateUtility.reverseIt("2019-12-31"), labels.get(0));

		final int[] deleted = {-1};
		String folderKey = dates.formatPaperDate(PaperDateUtility.reverseIt(labels.get(0)));
		PdfUtil.deletePdfDate(folderKey, new DeletePdfByDate() {
			@Override public void deleteSuccessPdfByDate(int position) { deleted[0] = position; }
			@Override public void deleteFailPdfByDate() { }
			@Override public void getPdfSizes() { }
		}, 0);

		assertEquals(0, deleted[0]);
		assertFalse(new File(root + "/20191231").exists());
		assertTrue(new File(root + "/20200131").exists());
	}
}

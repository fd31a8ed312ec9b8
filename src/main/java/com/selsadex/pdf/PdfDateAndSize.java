package com.selsadex.pdf;

import com.selsadex.util.PaperDateUtility;

/**
 * One downloaded paper in the delete dialog: its date label ("15-01-2020", from
 * PaperDateUtility.reFormatPaperDate) and the size of its PDFs ("2 MB"). Sorted oldest first.
 */
public class PdfDateAndSize implements Comparable<PdfDateAndSize> {

	private String date;
	private String size;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Compares the folder names (yyyyMMdd) the labels come from, so the order is by calendar date
	 * and not by the day that leads the label.
	 */
	@Override
	public int compareTo(PdfDateAndSize other) {
		return folderName(date).compareTo(folderName(other.date));
	}

	private static String folderName(String label) {
		return new PaperDateUtility().formatPaperDate(PaperDateUtility.reverseIt(label));
	}
}

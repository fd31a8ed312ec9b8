package com.selsadex.custom;

/**
 * Outcome of deleting one downloaded paper (PdfUtil.deletePdfDate).
 */
public interface DeletePdfByDate {

	/** position is the list row of the deleted date. */
	void deleteSuccessPdfByDate(int position);

	void deleteFailPdfByDate();

	void getPdfSizes();
}

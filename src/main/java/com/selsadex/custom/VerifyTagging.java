package com.selsadex.custom;

/**
 * Callbacks reporting that a paper's cover side, its date, or a page with its section and article
 * was loaded.
 */
public interface VerifyTagging {
	public void userLoadedCoverPage(String paperId,int frontOrBack);
	public void userLoadPDFDate(String paperId);
	public void userLoadedPDFpage(String paperId,int pageIndex,String section_name,String article_name);
}

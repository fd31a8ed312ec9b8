package com.selsadex.util;

/**
 * The three forms of a paper date: the feed's "yyyy-MM-dd", the folder name "yyyyMMdd" and the
 * label "dd-MM-yyyy". formatPaperDate(reverseIt(label)) gives the folder name back.
 */
public class PaperDateUtility {

	/**
	 * Feed date to folder name, the same as DownloadPdf's pub_date.replace("-", ""):
	 * "2020-01-15" gives "20200115".
	 */
	public String formatPaperDate(String pubDate) {
		return pubDate.replace("-", "");
	}

	/**
	 * The local name of a downloaded file: the text after the last "/" of its URL, e.g.
	 * "http://host/covers/20200115/cover.jpg" gives "cover.jpg".
	 */
	public String getFileNamefromUrl(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * Reverses the order of the dash-separated parts: "2020-01-15" gives "15-01-2020" and back.
	 */
	public static String reverseIt(String pubDate) {
		String[] parts = pubDate.split("-");
		StringBuilder reversed = new StringBuilder();
		for (int i = parts.length - 1; i >= 0; i--) {
			reversed.append(parts[i]);
			if (i > 0) {
				reversed.append("-");
			}
		}
		return reversed.toString();
	}

	/**
	 * Folder name to label: "20200115" gives "15-01-2020". A name that is not eight digits is
	 * returned unchanged.
	 */
	public String reFormatPaperDate(String paperDate) {
		if (!paperDate.matches("\\d{8}")) {
			return paperDate;
		}
		return paperDate.substring(6) + "-" + paperDate.substring(4, 6) + "-" + paperDate.substring(0, 4);
	}
}

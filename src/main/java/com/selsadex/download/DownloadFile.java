/*
 * Describes one download job: the source URL, the target folder and file name, the paper date, the
 * file type, and optional UI views and listeners that callers attach. BaseThread reads url,
 * filePath and fileName to fetch and save the file, then reports through the DownloadFileCallback
 * and the BackgroundDownloadQueue if they were set; both start out null. getPathOnSdCard builds
 * the same folder/name join that BaseThread writes to, so checkIfExistOnSdCard shows whether a
 * download has finished.
 */
package com.selsadex.download;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

public class DownloadFile implements Comparable<DownloadFile> {

	private String url;
	private String filePath;
	private String fileName;
	private DownloadFileCallback downloadFileCallback;
	// use it incase we need file index
	private int index;
	private String section;
	private String sectionChineseName;
	/**
	 * Every constructor sets UNKNOWN, so the PDF check in BaseThread only matches after
	 * setFileType is called.
	 */
	private FILE_TYPE fileType;
	/**
	 * Passed back to both callback methods, so a listener can tell which date a result belongs to.
	 */
	private String paperDate;
	private ImageView imageView;
	private ProgressBar coverloadingIndicator;
	/**
	 * Notified from inside BaseThread.getFile, before the processing loop tells the
	 * DownloadFileCallback.
	 */
	private BackgroundDownloadQueue backgroundDownloadQueue;

	public enum FILE_TYPE {
		THUMBNAIL, PREVIEW, PDF, HIGHRESIMAGE, UNKNOWN
	}
	/**
	 * Filled only through setFragment; no constructor sets it.
	 */
	private Fragment fragment;
	public boolean checkIfExistOnSdCard() {
		// Throws NullPointerException when filePath or fileName is null, because getPathOnSdCard
		// then returns null and the File constructor rejects it.
		File file = new File(getPathOnSdCard());
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public String getPathOnSdCard() {
		if (filePath == null) {
			return null;
		}

		if (fileName == null) {
			return null;
		}

		// Example: filePath "/storage/app/feeds" and fileName "p1.jpg" give
		// "/storage/app/feeds/p1.jpg"; a trailing slash on filePath would produce a double slash.
		String finalFileName = filePath + "/" + fileName;

		return finalFileName;
	}

	/**
	 * @param url
	 *            - File Url.
	 * @param filePath
	 *            - Folder to save the file in.
	 * @param fileName
	 *            - Name to save the file
	 * @param section
	 *            - Unused, the section is always reset to empty.
	 * @param index
	 *            - Index to track the file.
	 * @param paperDateFolder
	 *            - Paper date of the file.
	 */
	public DownloadFile(String url, String filePath, String fileName, String section, int index, String paperDateFolder) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.index = index;
		this.section = "";
		this.sectionChineseName = "";
		this.fileType = FILE_TYPE.UNKNOWN;
		this.paperDate = paperDateFolder;
		this.downloadFileCallback = null;
		this.backgroundDownloadQueue = null;
	}

	/**
	 * Stores the given ImageView with the job and fixes index at 0; the listeners and the file
	 * type are left for the setters.
	 */
	public DownloadFile(String url, String filePath, String fileName, ImageView img_fav, String paperDateFolder) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.imageView = img_fav;
		this.index = 0;
		this.section = "";
		this.sectionChineseName = "";
		this.fileType = FILE_TYPE.UNKNOWN;
		this.paperDate = paperDateFolder;
		this.downloadFileCallback = null;
		this.backgroundDownloadQueue = null;
	}
	/**
	 * Same as the ImageView constructor, plus a ProgressBar that is stored alongside the view.
	 */
	public DownloadFile(String url, String filePath, String fileName, ImageView img_fav, String paperDateFolder,ProgressBar coverloadingIndicator) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.imageView = img_fav;
		this.index = 0;
		this.section = "";
		this.sectionChineseName = "";
		this.fileType = FILE_TYPE.UNKNOWN;
		this.paperDate = paperDateFolder;
		this.downloadFileCallback = null;
		this.backgroundDownloadQueue = null;
		this.coverloadingIndicator=coverloadingIndicator;
	}
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Orders by file name, so equal names give 0. A null fileName throws.
	 */
	@Override
	public int compareTo(DownloadFile another) {
		return this.fileName.compareTo(another.fileName);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public FILE_TYPE getFileType() {
		return fileType;
	}

	public void setFileType(FILE_TYPE fileType) {
		this.fileType = fileType;
	}

	public String getSectionChineseName() {
		return sectionChineseName;
	}

	public void setSectionChineseName(String sectionChinessName) {
		this.sectionChineseName = sectionChinessName;
	}

	public String getPaperDate() {
		return paperDate;
	}

	public void setPaperDate(String paperDate) {
		this.paperDate = paperDate;
	}

	public DownloadFileCallback getDownloadFileCallback() {
		return downloadFileCallback;
	}

	public void setDownloadFileCallback(DownloadFileCallback downloadFileCallback) {
		this.downloadFileCallback = downloadFileCallback;
	}

	public BackgroundDownloadQueue getBackgroundDownloadQueue() {
		return backgroundDownloadQueue;
	}

	public void setBackgroundDownloadQueue(BackgroundDownloadQueue backgroundDownloadQueue) {
		this.backgroundDownloadQueue = backgroundDownloadQueue;
	}
	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public ProgressBar getCoverloadingIndicator() {
		return coverloadingIndicator;
	}

	public void setCoverloadingIndicator(ProgressBar coverloadingIndicator) {
		this.coverloadingIndicator = coverloadingIndicator;
	}
}

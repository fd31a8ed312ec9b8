/*
 * Tracks one paper's batch of downloads. Files are handed to the shared normal or high priority
 * thread singletons, tagged with this queue so their results come back to it, and counted. Each
 * completion, success or failure, raises the completed count and forwards to the delegate with the
 * paper tag. Completed equal to total means every queued file has reported. cancelDownload stops
 * both shared threads, which affects every queue that uses them.
 */
package com.selsadex.download;

import android.content.Context;
import android.util.Log;

public class BackgroundDownloadQueue {

	private String paperTag;
	private DownloadFileCallback delegate = null;
	/**
	 * Counts files queued since construction or the last setter call; it is compared with
	 * queueCompletedCount to tell when the batch is done.
	 */
	private int queueTotalCount = 0;
	private int queueCompletedCount = 0;


	public BackgroundDownloadQueue(String paperTag) {
		this.setPaperTag(paperTag);
	}


	public void triggerNormalThread(Context context) {
		NormalPriorityThread.instance.triggerNormalThread();
	}

	public void triggerPriorityThread(Context context) {
		HighPriorityThread.instance.triggerPriorityThread();
	}

	public DownloadFileCallback getDelegate() {
		return delegate;
	}

	public void setDelegate(DownloadFileCallback delegate) {
		this.delegate = delegate;
	}

	public void addToNormalQueue(DownloadFile file,Context context) {
		Log.d("addToNormalQueue","addToNormalQueue");
		// Tagged before queuing so the worker can report back even if it picks the file up at
		// once.
		file.setBackgroundDownloadQueue(this);
		NormalPriorityThread.instance.addToDownloadQueue(file);
		queueTotalCount++;
	}

	public void addToPriorityQueue(DownloadFile file,Context context) {
		file.setBackgroundDownloadQueue(this);
		HighPriorityThread.instance.addToDownloadQueue(file);
		queueTotalCount++;
	}

	public int getQueueTotalCount() {
		return queueTotalCount;
	}

	public void setQueueTotalCount(int queueTotalCount) {
		this.queueTotalCount = queueTotalCount;
	}

	public int getQueueCompletedCount() {
		return queueCompletedCount;
	}

	public void setQueueCompletedCount(int queueCompletedCount) {
		this.queueCompletedCount = queueCompletedCount;
	}

	public String getPaperTag() {
		return paperTag;
	}

	public void setPaperTag(String paperTag) {
		this.paperTag = paperTag;
	}

	/**
	 * synchronized so completion reports from concurrent callers each raise the count.
	 */
	public synchronized void downloadCompletedSuccess(DownloadFile file) {
		queueCompletedCount++;

		if(delegate != null) {
			Log.d("downloadFiled fileName","" + file.getFileName());
			delegate.downloadSuccess(file, this.getPaperTag());
		}
	}

	/**
	 * Failures count toward completion too, so a batch with errors still reaches the total.
	 */
	public synchronized void downloadCompletedFail(DownloadFile file, String errorMsg) {
		queueCompletedCount++;
		if(delegate != null) {
			delegate.downloadFail(file, errorMsg,this.getPaperTag());
		}
	}
	
	public void cancelDownload() {
		NormalPriorityThread.instance.setRunning(false);
		HighPriorityThread.instance.setRunning(false);
	}
}

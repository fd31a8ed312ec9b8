/*
 * A single shared high-priority worker: addToDownloadQueue appends under the queue lock, and
 * triggerPriorityThread starts a MAX_PRIORITY thread when none is alive.
 */
package com.selsadex.download;

public class HighPriorityThread extends BaseThread {

	public static HighPriorityThread instance = new HighPriorityThread();

	private HighPriorityThread() {
		super(1);
	}

	public void addToDownloadQueue(DownloadFile file) {
		synchronized (queue) {
			queue.add(file);
		}
	}

	public void triggerPriorityThread() {
		if (thread == null) {
			createAndStartThread();
		} else {
			if (!thread.isAlive()) {
				createAndStartThread();
			}
		}
	}
	
	private void createAndStartThread()
	{
		thread = new Thread(this);
		running = false;
		thread.setPriority(Thread.MAX_PRIORITY);
		// Must come before start(), or the loop could read false and exit at once.
		setRunning(true);
		thread.start();
	}
}

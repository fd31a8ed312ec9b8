/*
 * A single shared normal-priority worker: jobs are appended under the queue lock, and
 * triggerNormalThread starts a NORM_PRIORITY thread when none is alive.
 */
package com.selsadex.download;

import android.util.Log;

public class NormalPriorityThread extends BaseThread {

	public static NormalPriorityThread instance = new NormalPriorityThread();

	private NormalPriorityThread() {
		super(0);
	}

	public void addToDownloadQueue(DownloadFile file) {
		synchronized (queue) {
			queue.add(file);
		}
	}

	public void triggerNormalThread() {
		Log.d("triggerNormalThreadtriggerNormalThreadtriggerNormalThreadtriggerNormalThread", "triggerNormalThread");
		if (thread == null) {
			createAndStartThread();
		} else {
			// A thread that ended because its queue emptied is replaced, while a live thread picks
			// up the new entries in its own loop.
			if (!thread.isAlive()) {
				createAndStartThread();
			}
		}
	}
	
	private void createAndStartThread()
	{
		thread = new Thread(this);
		running = false;
		thread.setPriority(Thread.NORM_PRIORITY);
		setRunning(true);
		thread.start();
	}
}

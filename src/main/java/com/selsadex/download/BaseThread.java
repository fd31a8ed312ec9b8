/*
 * Runs queued downloads one at a time on a background thread: processQueue takes the head of the
 * shared queue, getFile fetches the URL into memory and writes it to filePath/fileName, then the
 * entry is removed and its callback is told of success or failure. Subclasses fill the queue and
 * start the thread. running is set true before start, and the loop clears it once the queue is
 * empty, which ends the thread. fileMutex is static, so every worker built on this class takes the
 * same lock for its final existence check and write.
 */
package com.selsadex.download;

import android.os.Environment;

import com.selsadex.testjson.FeedConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;

public class BaseThread implements Runnable {
	protected ArrayList<DownloadFile> queue;
	protected Thread thread;
	protected boolean running;
	public static Object fileMutex = new Object();

	public BaseThread(int priority) {
		queue = new ArrayList<DownloadFile>();
	}

	@Override
	public void run() {
		try {
			// The .nomedia marker is tried once for each thread start, before any job runs.
			createNoMediaFile();
			processQueue();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    protected void processQueue() {
		while (running) {
			try {
				if (queue.size() > 0) {
                    // The head stays in the list until getFile returns and is then removed by
                    // identity.
                    final DownloadFile httpFile = queue.get(0);
					final String url = httpFile.getUrl();
					final String filePath = httpFile.getFilePath();
					final String fileName = httpFile.getFileName();
                    String strDateFolder = httpFile.getPaperDate();
					if (url != null && filePath != null && fileName != null) {

						String result = getFile(url, filePath, fileName, httpFile,strDateFolder);

						// The entry is removed before the callbacks run, so if a callback throws,
						// the catch below prints it and the loop moves on to the next entry
						// instead of retrying this one.
						synchronized (queue) {
							queue.remove(httpFile);
						}
						// getFile returns "OK" both for a fresh download and for a file already on
						// disk; any other string goes to downloadFail as the reason.
						if (result.compareTo("OK") == 0) {
							if (httpFile.getDownloadFileCallback() != null) {
								httpFile.getDownloadFileCallback().downloadSuccess(httpFile,httpFile.getPaperDate());
							}
						} else {
							if (httpFile.getDownloadFileCallback() != null) {
								httpFile.getDownloadFileCallback().downloadFail(httpFile, result,httpFile.getPaperDate());
							}
						}

					} else {
						if (httpFile.getDownloadFileCallback() != null) {
							httpFile.getDownloadFileCallback().downloadFail(httpFile, "null url or path",strDateFolder);
						}
						synchronized (queue) {
							queue.remove(httpFile);
						}
						// Unlike the other outcomes, this leaves the loop with running still true,
						// so the entries behind this one wait until the worker is triggered again.
						return;

					}

				} else {
					// When the queue is empty the flag is cleared and the thread ends; the trigger
					// methods start a new thread when more work arrives.
					running = false;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * put .nomedia file inside the root folder to avoid the images appear
	 * inside gallery app
	 */
	protected void createNoMediaFile() {
		try {
			// Builds <external storage>/<root folder>/.nomedia. If the root folder does not exist
			// yet, createNewFile throws and the catch only prints the error.
			String folderPath = Environment.getExternalStorageDirectory() + File.separator + FeedConstants.FEED_TAG_ROOT_FOLDER;
			File folder = new File(folderPath);
			folderPath = folder.getAbsolutePath();
			String finalFilePath = folderPath + File.separator + ".nomedia";
			File noMediaFile = new File(finalFilePath);
			if (!noMediaFile.exists()) {
				noMediaFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    protected String getFile(String urlString, String filePath, String fileName, DownloadFile downloadFile,String strDateFolder)
            throws Exception {
		// Uses the same "/" join as DownloadFile.getPathOnSdCard, so both agree on where a file
		// lives.
		String finalFileName = filePath + "/" + fileName;
		boolean success = false;
		File file = null;
		RandomAccessFile raf = null;
		FileChannel fc = null;
		FileLock lock = null;
		OutputStream output = null;
		InputStream input = null;

		if (urlString == null) {
			return "Download url null";
		}
		if (urlString.split("/").length < 2) {
			return "Download url invalid";
		}

		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			file = new File(finalFileName);
			// Any existing file counts as finished, with no check of size or content, and the
			// background queue still gets a success notice.
			if (file.exists()) {
				if (downloadFile.getBackgroundDownloadQueue() != null) {
					downloadFile.getBackgroundDownloadQueue().downloadCompletedSuccess(downloadFile);
				}
				return "OK";
			}

			File dir = new File(filePath);
			if (!dir.exists()) {
				File tempdirCreator = dir.getParentFile();
				tempdirCreator.mkdirs();

				int numberOfTrial = 3;
				boolean dirCreated = false;
				// The loop exits after the first mkdir call that does not throw. A false result,
				// such as when the folder appeared in the meantime, is not retried and fails the
				// check below.
				while (numberOfTrial > 0) {
					try {
						dirCreated = dir.mkdir();
						break;
					} catch (Exception e) {
						Thread.sleep(500);
					}
					numberOfTrial--;
				}
				if (!dirCreated) {
					if (downloadFile.getBackgroundDownloadQueue() != null) {
						downloadFile.getBackgroundDownloadQueue().downloadCompletedFail(downloadFile, "create directory fail");
					}
					return "create directory fail";
				}

			}

			// create input stream
			URL url = new URL(urlString);
			url.openConnection().connect();

			input = new BufferedInputStream(url.openStream(), 8192);

			// The whole body is buffered in memory before any file is created, so a transfer that
			// fails midway leaves nothing on disk.
			byteArrayOutputStream = new ByteArrayOutputStream();
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, count);
			}

			input.close();
			input = null;
			synchronized (fileMutex) {
				// only write when no other download has created the file meanwhile
				if (!file.exists()) {
					int numberOfTrial = 3;
					// Makes up to three tries, 500 ms apart, but only for calls that throw; a
					// false return from createNewFile is not retried.
					while (numberOfTrial > 0) {
						try {
							File parentDir = file.getParentFile();
							parentDir.mkdirs();
							file.createNewFile();
							break;
						} catch (Exception e) {
							Thread.sleep(500);
						}
						numberOfTrial--;
					}

					raf = new RandomAccessFile(file, "rw");
					fc = raf.getChannel();
					// tryLock returns null instead of waiting when another process holds the lock;
					// the write goes ahead either way, and finally releases only a lock that was
					// actually obtained.
					lock = fc.tryLock();
	                output = new FileOutputStream(file);
					byte result[] = byteArrayOutputStream.toByteArray();
					output.write(result);

	                DownloadFile.FILE_TYPE fileType = downloadFile.getFileType();
	                if (fileType == DownloadFile.FILE_TYPE.PDF) {
	                }
				}
			}
			// This line is also reached when another download created the file while this one held
			// the lock; that case reports success without writing.
			success = true;

			if (downloadFile.getBackgroundDownloadQueue() != null) {
				downloadFile.getBackgroundDownloadQueue().downloadCompletedSuccess(downloadFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = "error in getFile: " + e.getMessage();
			if (downloadFile.getBackgroundDownloadQueue() != null) {
				downloadFile.getBackgroundDownloadQueue().downloadCompletedFail(downloadFile, errorMessage);
			}

			// Deletes whatever was created, because the exists() check at the top would otherwise
			// treat a partial file as finished.
			if (file != null) {
				file.delete();
			}
			return errorMessage;
		} finally {
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (lock != null) {
				try {
					lock.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (success) {
			return "OK";
		} else {
			return null;
		}
	}

	/**
	 * An interrupt cuts short the 500 ms retry sleeps, and the job then fails through getFile's
	 * catch. thread is cleared so the next trigger starts a new one; running is left unchanged.
	 */
	public void terminateThreadOnApplicationExit() {
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
			thread = null;
		}
	}

	/**
	 * @return the running
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * @param running
	 *            the running to set
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

}

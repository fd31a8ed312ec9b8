/*
 * Extracts a zip archive into a destination folder, creating it and any parent folders as needed.
 * Each entry is streamed through one 1024-byte buffer into its own file. An entry whose canonical
 * path lands outside the destination is refused.
 */
package com.selsadex.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DecompressFileUtility {

    private static final String TAG = "DecompressFileUtility";

	/**
	 * Null arguments throw IllegalArgumentException and an unopenable archive rethrows
	 * FileNotFoundException. An IOException raised during extraction, including the outside-target
	 * refusal, is only logged, and entries written before it stay on disk.
	 */
	public static void unzip(File zipFile, File destDir) throws IOException {

		if (zipFile == null || destDir == null) {
			throw new IllegalArgumentException();
		}

		FileInputStream fin;
		try {
			fin = new FileInputStream(zipFile);
		} catch (FileNotFoundException e) {
			throw e;
		}

		ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
		ZipEntry ze = null;

		final int BUFFER = 1024;
		byte[] buffer = new byte[BUFFER];

		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		try {
			String destPath = destDir.getCanonicalPath();
			while ((ze = zin.getNextEntry()) != null) {
				String entryName = ze.getName();
				File file = new File(destDir, entryName);
				String filePath = file.getCanonicalPath();
				// Comparing canonical paths resolves '..' segments and symbolic links. The
				// separator suffix stops a sibling such as destX from passing as a child of dest.
				if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
					throw new IOException("Zip entry outside target directory: " + entryName);
				}
				if (ze.isDirectory()) {
					file.mkdirs();
				} else {
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					FileOutputStream fileWriter = null;

					fileWriter = new FileOutputStream(file);

					int len;
					while ((len = (zin.read(buffer))) > 0) {
						fileWriter.write(buffer, 0, len);
					}

					fileWriter.close();
				}
				zin.closeEntry();
			}

        } catch (IOException e) {
			Log.v(TAG, e.getMessage());
		} finally {
			zin.close();
		}
	}
}

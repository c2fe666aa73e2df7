/*
 * Manages files in a photo folder under the SD path: createLocalPhotoDir4Temp makes the folder,
 * createEmptyFileUrl makes a new file in it, and copyFile copies bytes from one path to another.
 */
package com.sellelia.mrjapp.utils;

import com.prilator.android.utils.U4Android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 照片文件: photos live in the app's TempPhoto folder, which WelcomeAct creates.
 */
public class U4File {

	/**
	 * 临时照片目录, created when missing.
	 */
	public static String createLocalPhotoDir4Temp() {
		File dir = new File(U4Android.getSDPath() + "/" + "MrjApp" + "/" + "TempPhoto");
		// The result is ignored: an existing folder and a failure both return false. A folder that
		// could not be made surfaces later as an IOException.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Creates a new empty, uniquely named PNG file in the photo folder and returns its path, or
	 * null when it can't be created.
	 */
	public static String createEmptyFileUrl() {
		try {
			// createTempFile puts a unique number between "img" and ".png" and creates the file,
			// so two calls never get the same path.
			return File.createTempFile("img", ".png", new File(createLocalPhotoDir4Temp())).getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(String fromPath, String toPath) throws IOException {
		InputStream in = new FileInputStream(fromPath);
		try {
			OutputStream out = new FileOutputStream(toPath);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				// The nested finally blocks close out before in, and close in even when opening
				// out throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}

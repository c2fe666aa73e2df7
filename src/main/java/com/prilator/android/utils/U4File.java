/*
 * Walks a directory tree to total its size in megabytes, or to delete its files.
 */
package com.prilator.android.utils;

import java.io.File;

public class U4File {

	/** 获取文件夹大小，大小单位为 M */
	public static double getDirSize(File file) {
		double textmp = 0.0, fileSizeTmp = 0.0;
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (File f : children)
					fileSizeTmp += getDirSize(f);
				return fileSizeTmp;
			} else {
				// Bytes to megabytes: 2,097,152 bytes gives 2.0.
				textmp = file.length() / 1024.0 / 1024.0;
				return textmp;
			}
		} else {
			System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
			return 0.0;
		}
	}

	/**
	 * Deletes files at every depth but keeps the directories themselves, so subfolders are left
	 * empty.
	 */
	public static void deleteFilesOfDir(File file) {
		if (file.exists()) {
			File[] children = file.listFiles();
			for (File f : children) {
				if (f.isDirectory()) {
					deleteFilesOfDir(f);
				} else {
					f.delete();
				}
			}
		} else {
			System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
		}

	}
}

/*
 * Sends one JSON request and a set of files to a URL as a single multipart POST on a background
 * thread, and hands the parsed reply back through an Android Handler. postFileData starts the
 * thread and always sends exactly one message. post writes the body part by part and returns the
 * reply text. copy moves the bytes in 8 KB chunks, both for the file parts and for the reply.
 */
package com.sellelia.mrjapp.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.prilator.android.utils.U4Log;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFile;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 文件上传: a multipart/form-data POST with the request JSON in the part "data" and each file in a
 * part named by its map key. The answer goes to the handler as a BeanResp4UploadFile under
 * "BEANRESP4UPLOADFILE"; a failed upload gives one whose Success is false.
 */
public class U4UploadFile {

	/**
	 * Written as --BOUNDARY before every part and as --BOUNDARY-- after the last one. It must
	 * match the boundary named in the Content-Type header.
	 */
	private static final String BOUNDARY = "----MrjAppUploadBoundary";

	public static void postFileData(final String actionUrl, final String reqJson, final Map<String, File> files,
			final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				BeanResp4UploadFile beanResp;
				try {
					// Any failure in post, such as an I/O error or a status other than 200, or a
					// failure in parsing, lands in the catch.
					beanResp = JSON.parseObject(post(actionUrl, reqJson, files), BeanResp4UploadFile.class);
				} catch (Exception e) {
					e.printStackTrace();
					beanResp = null;
				}
				// Covers both the caught exception and a parse that yields null, so the handler
				// never receives a null bean.
				if (beanResp == null) {
					beanResp = new BeanResp4UploadFile();
					beanResp.setSuccess(false);
					beanResp.setMessage("文件上传失败!");
				}
				// The message is sent from this worker thread, but handleMessage runs on the
				// looper the handler was created for.
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putSerializable("BEANRESP4UPLOADFILE", beanResp);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Returns the reply body as UTF-8 text and throws for any status other than 200; postFileData
	 * turns that into a failed bean. The connection is disconnected in finally on every path.
	 */
	private static String post(String actionUrl, String reqJson, Map<String, File> files) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			// The JSON is always the first part, named data. The CRLF written after its value
			// separates it from the next boundary line.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"data\"\r\n"
					+ "Content-Type: application/json; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			out.write(reqJson.getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
			// Parts follow the map's iteration order. Each file is streamed rather than loaded
			// whole, and it is closed even when copying fails.
			for (Map.Entry<String, File> entry : files.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"; filename=\"" + entry.getValue().getName() + "\"\r\n"
						+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(entry.getValue());
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing delimiter, with its trailing two dashes, ends the multipart body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();
			int code = conn.getResponseCode();
			// Only 200 counts as success; other 2xx codes also throw.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			String respStr = body.toString("UTF-8");
			U4Log.e("hl", "上传文件返回:" + respStr);
			return respStr;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Reads until read returns -1 and writes only the bytes actually read. It leaves both streams
	 * open for the caller to close.
	 */
	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}

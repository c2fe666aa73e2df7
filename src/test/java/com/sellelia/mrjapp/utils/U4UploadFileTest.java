package com.sellelia.mrjapp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFile;
import com.sellelia.stub.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class U4UploadFileTest {

	private BeanResp4UploadFile answer;

	private BeanResp4UploadFile upload(String url, File file) throws Exception {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = (BeanResp4UploadFile) msg.getData().getSerializable("BEANRESP4UPLOADFILE");
			}
		};
		U4UploadFile.postFileData(url, "{\"Files\":[{\"Name\":\"" + file.getName() + "\"}]}",
				Collections.singletonMap(file.getName(), file), handler);
		for (int i = 0; i < 500 && answer == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer;
	}

	@Test
	public void avatarIsStoredAndItsIdAnswered() throws Exception {
		BackendServer server = new BackendServer(0);
		try {
			byte[] png = { (byte) 0x89, 'P', 'N', 'G', 0, 13, 10, (byte) 0xff };
			File file = File.createTempFile("avatar", ".png");
			Files.write(file.toPath(), png);
			BeanResp4UploadFile resp = upload("http://127.0.0.1:" + server.port() + "/upload", file);
			assertTrue(resp.isSuccess());
			String id = resp.getData().getItems().get(0).getID();
			try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/files/" + id).openStream()) {
				assertArrayEquals(png, in.readAllBytes());
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void unreachableServerAnswersFailure() throws Exception {
		BackendServer server = new BackendServer(0);
		server.stop();
		BeanResp4UploadFile resp = upload("http://127.0.0.1:" + server.port() + "/upload", File.createTempFile("avatar", ".png"));
		assertFalse(resp.isSuccess());
		assertEquals("文件上传失败!", resp.getMessage());
	}
}

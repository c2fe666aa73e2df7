/*
 * Walks through an avatar change on UserInfoAct with the class's backend rule. The photo dialog
 * starts a gallery pick, and the result of that pick starts a crop. The crop's result makes the
 * activity upload the image. No gallery or crop app runs under Robolectric, so the test answers
 * both intents itself with receiveResult. It writes the cropped file where the activity expects
 * it, then reads the logo back from the server.
 */
package com.sellelia.mrjapp.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4User;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_UserProxy;
import com.sellelia.mrjapp.session.OftenUseVariate;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** A gallery photo, cropped (the crop screen writes the file it was given), becomes the user's logo. */
	@Test
	public void pickedPhotoBecomesTheAvatar() throws Exception {
		String uid = AppTestSupport.register("0", "13600000031", "abc123").getUid();
		UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().get();
		act.findViewById(R.id.UserInfo_bt1View).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_photoBtView).performClick();
		// The pick intent is kept only to answer it, since receiveResult matches a result to the
		// request that started it.
		Intent pick = shadowOf(act).getNextStartedActivity();
		File photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// An 8x8 PNG is enough of an image for the upload.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The temp file's Uri comes back as the picked image.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(act).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Writes the image to OftenUseVariate.userHeadImgUrl, the path the activity reads after
		// the crop; REPLACE_EXISTING lets a file already there be overwritten.
		Files.copy(photo.toPath(), new File(OftenUseVariate.userHeadImgUrl).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The upload is asynchronous, and the success toast marks that it is done.
		AppTestSupport.waitForToast("头像上传成功!");

		String logo = JSON.parseObject(MRJ_Mobile_UserProxy.getInstance().GetUser(uid), BeanResp4User.class).getLogo();
		// The message argument prints the logo value when the check fails.
		assertTrue(logo, logo.contains("/files/"));
	}
}

package com.sellelia.mrjapp.act.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.utils.U4PickDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointActTest {

	/** The picked time is shown and kept in the pattern submitBtDeal parses. */
	@Test
	public void pickedDateIsShownAndKept() {
		Intent intent = new Intent().putExtra("BEANRESP4MYPROJECT", new BeanResp4MyProject());
		AppointAct act = Robolectric.buildActivity(AppointAct.class, intent).setup().get();
		act.findViewById(R.id.Appoint_dateBtView).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String initDateTime = shadowOf(dialog).getTitle().toString();

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(initDateTime, U4PickDate.dateTime);
		assertEquals(initDateTime, AppointAct.dateView.getText().toString());
	}
}

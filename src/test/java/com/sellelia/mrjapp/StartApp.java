/*
 * Runs as a JUnit test so that Robolectric provides the Android runtime, with one BackendServer
 * started for the class through AppTestSupport. start walks the screens in launch order. It calls
 * settle after each action so that requests from worker threads can answer. It calls show for each
 * screen, which appends the visible texts to report and draws the decor view into a PNG. The
 * report is printed and written out only after the last screen.
 */
package com.sellelia.mrjapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.android.GuideAct;
import com.prilator.android.SplashAct;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.other.WelcomeAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.session.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The README's start command (not a test): runs the backend stand-in and the app from its launcher screen under
 * Robolectric, walks through the guide into MainAct and its four tabs (the mine tab through the login screen), and
 * for each screen prints the texts on it and writes a PNG to target/screens (the texts also to screens.txt there).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	/**
	 * A ClassRule, so one BackendServer serves the whole run; JUnit requires the field to be
	 * static.
	 */
	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();
	/**
	 * Names for the first three tabs only, indexed in step with the tabs array in start; the mine
	 * tab is handled separately.
	 */
	private static final String[] TABS = { "home", "stores", "projects" };
	private static final File DIR = new File("target/screens");
	/**
	 * Begins with a newline, so the printed report starts on a fresh line.
	 */
	private final StringBuilder report = new StringBuilder("\n");

	@Test
	public void start() throws Exception {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		show("1-welcome", welcome);
		// Advances the clock past the splash delay. In a fresh environment WelcomeAct then starts
		// the guide, whose intent is used next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAct.SPLASH_MS));
		GuideAct guide = Robolectric.buildActivity(GuideAct.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		// Jumps without animation to the last page, where the end button is.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		settle();
		show("2-guide", guide);
		guide.findViewById(R.id.guideEndBtView).performClick();

		// Builds MainAct from the intent the guide started, so the screen receives whatever that
		// intent carries.
		ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class, shadowOf(guide).getNextStartedActivity()).setup();
		int[] tabs = { R.id.Main_bottomBt0View, R.id.Main_bottomBt1View, R.id.Main_bottomBt2View };
		for (int i = 0; i < tabs.length; i++) {
			main.get().findViewById(tabs[i]).performClick();
			settle();
			// The names come out as 3-tab-home, 4-tab-stores and 5-tab-projects.
			show((3 + i) + "-tab-" + TABS[i], main.get());
		}

		// No one is logged in, so the mine tab opens the login screen: log in there as a user registered (and logged out) here.
		main.get().findViewById(R.id.Main_bottomBt3View).performClick();
		LoginAct loginAct = Robolectric.buildActivity(LoginAct.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		show("6-tab-mine-login", loginAct);
		String phone = "13900000001";
		// Registering also logs the user in through AppTestSupport.logIn. The logoutDeal right
		// after undoes that, so the login screen performs the real login.
		AppTestSupport.register("0", phone, "secret1");
		UserInfo.logoutDeal();
		((EditText) loginAct.findViewById(R.id.Login_username)).setText(phone);
		((EditText) loginAct.findViewById(R.id.Login_password)).setText("secret1");
		loginAct.findViewById(R.id.Login_loginBtView).performClick();
		settle();
		// Cycles MainAct through pause and resume, as returning from LoginAct would, before the
		// mine tab is captured.
		main.pause().resume();
		settle();
		show("7-tab-mine", main.get());
		System.out.println(report);
		// DIR exists by now because show creates it.
		Files.write(new File(DIR, "screens.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Lets the requests that a screen sent answer and reach it. */
	private static void settle() throws InterruptedException {
		// A fixed 50 rounds of idling plus a 20 ms sleep, about one second in total, rather than
		// waiting on a condition.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private void show(String name, Activity act) throws Exception {
		View root = act.getWindow().getDecorView();
		// Each entry reads like == 2-guide (GuideAct, 2-guide.png): followed by the screen's
		// texts, each prefixed with a bar.
		report.append("== ").append(name).append(" (").append(act.getClass().getSimpleName()).append(", ").append(name).append(".png):");
		collect(root, report);
		report.append('\n');
		DIR.mkdirs();
		// Uses the decor view's laid-out size, set by the class's qualifiers. The view must
		// already be laid out, because createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The NATIVE graphics mode on the class makes this draw real pixels.
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false when the view or any ancestor is not visible, so hidden tabs and their
		// subtrees add no text.
		if (!view.isShown()) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so their labels and entered text are listed as
		// well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

/*
 * Renders and reports the screen shown after a full launch. NATIVE graphics mode is what lets
 * root.draw paint real pixels into the bitmap. The text dump walks the decor view depth-first, and
 * the server is stopped at the end.
 */
package com.soldevik.uspsychiatric;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldevik.uspsychiatric.host.AppHost;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=StartApp): launches the splash
 * screen from the launcher, lets it load, and when the five tabs show prints which screen shows
 * with the texts on it and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.resetApp();
		AppHost app = AppHost.launch();
		// The extra settle lets the tabs lay out, so the decor view has a size for the bitmap.
		app.settle(300);
		View root = app.tabs().getWindow().getDecorView();
		System.out.println("Showing: " + app.tabs().getClass().getSimpleName() + ", tab "
				+ app.tabs().mTabHost.getCurrentTabTag() + ": " + app.screen().getClass().getSimpleName());
		printTexts(root);
		// createBitmap throws on a zero width or height, so this relies on the layout above having
		// run.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start-screen.png");
		AppHost.stopServer();
	}

	private static void printTexts(View view) {
		// A hidden or gone view skips its whole subtree, since nothing under it shows.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so they print with their class name; empty
		// texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

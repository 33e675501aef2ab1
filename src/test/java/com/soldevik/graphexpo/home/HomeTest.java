/*
 * Drives the Home tab through AppHost under Robolectric. Each test starts from a reset, freshly
 * launched app on Home, clicks views by id, and checks the resulting screens, dialogs, profile
 * store, preferences and Twitter account table. The helpers read stored Twitter rows and the
 * master key straight from the app's database and preferences, so the checks see what was
 * persisted rather than what the UI shows.
 */
package com.soldevik.graphexpo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.databases.GraphExpoTwitterdao;
import com.soldevik.graphexpo.more.More;
import com.soldevik.graphexpo.twitter.DataStore;
import com.soldevik.graphexpo.twitter.TwitterLogin;
import com.soldevik.uspsychiatric.R;
import com.soldevik.uspsychiatric.host.AppHost;
import com.soldevik.uspsychiatric.host.FakeGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, the About pages, Settings, My Profile and the Twitter login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private AppHost app;

	@Before
	public void launch() throws Exception {
		AppHost.resetApp();
		app = AppHost.launch();
		app.await(Home.class);
	}


	/**
	 * Writes text straight into the EditText on the current screen without key events, so leading
	 * and trailing spaces reach the app untouched.
	 */
	private void type(int id, String text) {
		((EditText) app.screen().findViewById(id)).setText(text);
	}

	private AlertDialog answer(int button) {
		// Takes the most recently shown alert, so it must be called right after the action that
		// raised the dialog. It presses the given button and calls settle(20) before returning.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		app.settle(20);
		return dialog;
	}

	@Test
	public void homeButtonsOpenTheirScreensInsideTheTab() {
		app.click(R.id.aboutthe2011congress);
		assertEquals("file:///android_asset/aboutcongress.html",
				shadowOf((WebView) app.await(AboutCongress.class).findViewById(R.id.aboutcongress_webview)).getLastLoadedUrl());
		app.click(R.id.aboutcongress_done);
		app.await(Home.class);

		app.click(R.id.aboutthisapp);
		assertEquals("file:///android_asset/aboutapp.html",
				shadowOf((WebView) app.await(AboutThisApp.class).findViewById(R.id.aboutapp_webview)).getLastLoadedUrl());
		app.click(R.id.aboutapp_done);
		app.await(Home.class);

		app.click(R.id.dashboard);
		// Index 4 is the fifth tab, the one that hosts More.
		assertEquals(4, app.tabs().mTabHost.getCurrentTab());
		app.await(More.class);
	}

	@Test
	public void settingsOpensProfileAndTwitterAndBackCloses() {
		app.click(R.id.home_settingspage);
		app.await(SettingsActivity.class);
		app.click(R.id.myprofilelayout);
		app.await(MyProfile.class);
		app.click(R.id.myprofile_back);
		app.await(SettingsActivity.class);
		app.click(R.id.twitterlayout);
		app.await(TwitterLogin.class);
		app.click(R.id.twitterlogincancel);
		app.await(SettingsActivity.class);
		app.click(R.id.settings_back);
		app.await(Home.class);
	}

	private void openProfile() {
		app.click(R.id.home_settingspage);
		app.click(R.id.myprofilelayout);
		app.await(MyProfile.class);
	}

	@Test
	public void profileSavesAllSevenFieldsTrimmedAndShowsThemAgain() {
		openProfile();
		int[] fields = {R.id.firstname, R.id.lastname, R.id.email, R.id.title, R.id.company, R.id.phone, R.id.twitter};
		// Each value is typed with a space on either side. The saved and shown values must equal
		// these unpadded strings, which proves all seven fields are trimmed.
		String[] values = {"Ann", "Lee", "ann@example.org", "MD", "Clinic", "555-1", "@ann"};
		for (int i = 0; i < fields.length; i++) {
			assertTrue(app.onScreen(fields[i]));
			type(fields[i], " " + values[i] + " ");
		}
		app.click(R.id.profiledone);
		assertEquals("Do you want to save the details?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		app.await(SettingsActivity.class);

		UserDetailsStrings saved = GraphExpoDataBaseDao.getInstance().getUserInformation();
		// Read back from the DAO rather than the screen, to check what was actually stored.
		assertEquals(List.of(values), List.of(saved.getFirstName(), saved.getLastName(), saved.getEmail(),
				saved.getTitle(), saved.getCompany(), saved.getPhone(), saved.getTwitter()));
		app.click(R.id.myprofilelayout);
		app.await(MyProfile.class);
		for (int i = 0; i < fields.length; i++) {
			assertEquals(values[i], app.text(fields[i]));
		}
	}

	@Test
	public void profileWithARequiredFieldEmptySavesNothingAndNoClosesWithoutSaving() {
		openProfile();
		type(R.id.firstname, "Ann");
		// Two spaces count as empty, so pressing Yes brings up the required-field alert instead of
		// saving.
		type(R.id.lastname, "  ");
		type(R.id.email, "ann@example.org");
		app.click(R.id.profiledone);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Required fields could not be empty",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(app.screen() instanceof MyProfile);
		// A null first name shows nothing was saved, even though first name and email were filled.
		assertNull(GraphExpoDataBaseDao.getInstance().getUserInformation().getFirstName());

		type(R.id.lastname, "Lee");
		app.click(R.id.profiledone);
		// The negative button leaves to Settings and still stores nothing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		app.await(SettingsActivity.class);
		assertNull(GraphExpoDataBaseDao.getInstance().getUserInformation().getFirstName());
	}

	@Test
	public void pickedPhotoIsKeptAndShownOnTheNextVisit() throws Exception {
		File image = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// FakeGallery gets the file path, so the content uri the test returns later can resolve to
		// this file.
		FakeGallery.imagePath = image.getPath();
		Robolectric.setupContentProvider(FakeGallery.class, "media");
		openProfile();

		app.click(R.id.userimage);
		// The last intent sent outside the app is the chooser, and the actual pick request sits
		// inside it as EXTRA_INTENT.
		Intent chooser = app.external.get(app.external.size() - 1);
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Activity homeTab = app.tabGroup();
		// Delivered to the Home tab group that hosts MyProfile, with a media uri the FakeGallery
		// provider answers for.
		shadowOf(homeTab).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		// The preference holds the resolved file path; getting the icon default back would mean
		// nothing was saved.
		assertEquals(image.getPath(), homeTab.getSharedPreferences(MyProfile.PREFS_STATUS, 0).getString("imageurl", "icon"));
		app.click(R.id.myprofile_back);
		app.click(R.id.myprofilelayout);
		ImageView photo = (ImageView) app.await(MyProfile.class).findViewById(R.id.userimage);
		// On the next visit the image is a decoded bitmap and the view has no background.
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
		assertNull(photo.getBackground());
	}

	private List<String[]> storedAccounts() {
		List<String[]> rows = new ArrayList<String[]>();
		// Opens the Twitter database file directly, so rows are seen exactly as stored; flags 0
		// opens it for reading and writing.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("iSimranTwitterDB").getPath(), null, 0);
		try (Cursor cursor = db.rawQuery("select * from twitteraccount", null)) {
			while (cursor.moveToNext()) {
				// Keeps columns 1 to 3 and skips column 0; the tests read them as name, password
				// and a third value.
				rows.add(new String[] {cursor.getString(1), cursor.getString(2), cursor.getString(3)});
			}
		}
		db.close();
		return rows;
	}

	/** The master key, which the app keeps in its preferences and not in the Twitter database. */
	private String masterKey() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TwitterMasterKey", 0).getString("masterkey", null);
	}

	private int loginArt() {
		// Gives the drawable resource that the login button's background came from, which tells
		// the login art from the logout art.
		return shadowOf(((Button) app.screen().findViewById(R.id.login)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void twitterLoginStoresAccountEncryptedShowsItAgainAndLogsOut() {
		app.click(R.id.home_settingspage);
		app.click(R.id.twitterlayout);
		app.await(TwitterLogin.class);
		assertEquals(R.drawable.login_t, loginArt());
		type(R.id.username, "alice");
		type(R.id.password, "secret");
		app.click(R.id.login);
		app.await(SettingsActivity.class);

		List<String[]> rows = storedAccounts();
		assertEquals(1, rows.size());
		// Neither stored value equals its plaintext, so both were encrypted; the third column
		// stays null.
		assertNotEquals("alice", rows.get(0)[0]);
		assertNotEquals("secret", rows.get(0)[1]);
		assertNull(rows.get(0)[2]);

		// Clearing the in-memory copies first means the refilled fields can only have come from
		// the database.
		DataStore.twitterUserName = "";
		DataStore.twitterPassword = "";
		app.click(R.id.twitterlayout);
		app.await(TwitterLogin.class);
		assertEquals("alice", app.text(R.id.username));
		assertEquals("secret", app.text(R.id.password));
		assertEquals(R.drawable.logout_t, loginArt());

		// While logged in, the same button logs out: it clears the name, restores the login art
		// and deletes the row.
		app.click(R.id.login);
		assertEquals("", app.text(R.id.username));
		assertEquals(R.drawable.login_t, loginArt());
		assertEquals(0, storedAccounts().size());
	}

	@Test
	public void twitterLoginWithAnEmptyFieldShowsTheLoginAlert() {
		app.click(R.id.home_settingspage);
		app.click(R.id.twitterlayout);
		type(R.id.username, "alice");
		app.click(R.id.login);
		// Only the name is typed, so the empty password raises the alert and no row is written.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Twitterloginalert),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(app.screen() instanceof TwitterLogin);
		assertEquals(0, storedAccounts().size());
	}

	@Test
	public void accountsAreStoredUnderANewKeyEachTimeAndDecryptBack() {
		GraphExpoTwitterdao dao = GraphExpoTwitterdao.getInstance(RuntimeEnvironment.getApplication());
		dao.addAccountDetails("bob", "pw1");
		String[] first = storedAccounts().get(0);
		String firstKey = masterKey();
		dao.deleteAccountDetails("bob");
		dao.addAccountDetails("bob", "pw1");

		List<String[]> rows = storedAccounts();
		assertEquals(1, rows.size());
		// Deleting and adding again made a new master key, so the same plaintext now encrypts to
		// different stored values.
		assertNotEquals(firstKey, masterKey());
		assertNotEquals(first[0], rows.get(0)[0]);
		assertNotEquals(first[1], rows.get(0)[1]);
		DataStore.twitterUserName = "";
		// getAccountDetails decrypts the stored row into DataStore's static fields, which proves
		// the new key still reads it back.
		dao.getAccountDetails();
		assertEquals("bob", DataStore.twitterUserName);
		assertEquals("pw1", DataStore.twitterPassword);
	}
}

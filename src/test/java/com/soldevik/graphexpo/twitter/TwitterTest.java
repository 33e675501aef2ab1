/*
 * Exercises the Twitter feed reached from the More tab, the tweet website screen, the login prompt
 * and the share screen. launch() opens tab 4, taps the Twitter dashboard item and waits for the
 * feed list to get an adapter, so every test starts with the parsed feed shown. Dialog checks read
 * the latest AlertDialog through Robolectric's shadow. openShare stores an account first, so the
 * post button goes straight to TwitterShare instead of asking the user to log in.
 */
package com.soldevik.graphexpo.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.graphexpo.more.More;
import com.soldevik.graphexpo.more.Tweets;
import com.soldevik.graphexpo.more.TweetsWebsite;
import com.soldevik.graphexpo.more.TwitterRSS;
import com.soldevik.uspsychiatric.R;
import com.soldevik.uspsychiatric.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Twitter feed, a tweet's website, and posting a tweet. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	private AppHost app;

	@Before
	public void launch() throws Exception {
		AppHost.resetApp();
		app = AppHost.launch();
		app.tab(4);
		app.await(More.class);
		app.click(R.id.dashboard_twitter);
		app.await(Tweets.class);
		// Tests read the list's adapter, so setup waits for it to be set, for up to 10000 ms.
		app.runUntil(() -> feed().getAdapter() != null, 10000);
	}

	private ListView feed() {
		return (ListView) app.screen().findViewById(R.id.twitterrssxmllistview);
	}


	private String message() {
		// Reads whichever AlertDialog was shown last, so its result depends on the order in which
		// dialogs appear.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void feedItemsAreListedAndOpenTheirLink() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < feed().getAdapter().getCount(); i++) {
			titles.add(((TextView) feed().getAdapter().getView(i, null, feed()).findViewById(R.id.twitterrsstext)).getText().toString());
		}
		assertEquals(3, titles.size());
		assertEquals("Congress: The exhibit hall is open until 5 PM today.", titles.get(1));
		assertEquals("Congress: Q & A with the speakers at noon.", titles.get(2));
		assertEquals("web", TwitterRSS.getPodcastParser().getPodcastShows().get(2).Itune_auth);

		// Position 1 opens that tweet's status link in TweetsWebsite; settle gives the activity
		// start time to run.
		feed().performItemClick(null, 1, 1);
		app.settle(20);
		TweetsWebsite website = app.await(TweetsWebsite.class);
		assertEquals("http://twitter.com/congress/statuses/1002",
				shadowOf((WebView) website.findViewById(R.id.tweetswebsite_webview)).getLastLoadedUrl());
		app.click(R.id.tweetswebsite_done);
		app.await(Tweets.class);
	}

	@Test
	public void postWithoutAccountAsksToLogInFirst() {
		app.click(R.id.twitterrsspost);
		assertEquals("You must first Login to post your tweet", message());
		// The negative button leaves Twitter for the More screen; the positive button, below, goes
		// to TwitterLogin.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		app.settle(20);
		app.await(More.class);

		app.click(R.id.dashboard_twitter);
		app.await(Tweets.class);
		app.click(R.id.twitterrsspost);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle(20);
		app.await(TwitterLogin.class);
		((EditText) app.screen().findViewById(R.id.username)).setText("alice");
		((EditText) app.screen().findViewById(R.id.password)).setText("secret");
		// Logging in returns to Tweets. The next post then goes straight to the share screen,
		// which shows the user name.
		app.click(R.id.login);
		app.await(Tweets.class);
		app.click(R.id.twitterrsspost);
		app.await(TwitterShare.class);
		assertEquals("Logged in as: alice", ((TextView) app.screen().findViewById(R.id.loginas)).getText().toString());
	}

	private EditText openShare() {
		// The stored account makes the post button skip the login prompt.
		GraphExpoTwitterdaoAccess.login("alice", "secret");
		app.click(R.id.twitterrsspost);
		return (EditText) app.await(TwitterShare.class).findViewById(R.id.edittext);
	}

	@Test
	public void shareCountsCharactersRefusesEmptyAndPostsToTheStandIn() {
		EditText text = openShare();
		// Sharing empty text shows the TwittershareEmpty message and stays on the screen.
		app.click(R.id.share);
		assertEquals(string(R.string.TwittershareEmpty), message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		text.setText("Hello");
		// Remaining count is 140 minus the text length, so 5 letters leave 135.
		assertEquals("135 characters remaining", ((TextView) app.screen().findViewById(R.id.textView)).getText().toString());
		app.click(R.id.share);
		// A valid post returns to Tweets.
		app.await(Tweets.class);
	}

	private void awaitDialog(int message) {
		// The result dialog may not appear at once. This polls for up to 10000 ms until a showing
		// dialog carries exactly that message.
		app.runUntil(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && string(message).equals(message());
		}, 10000);
	}

	@Test
	public void tweetTheStandInRefusesShowsTheLimitDialog() {
		EditText text = openShare();
		// 141 characters leave -1 remaining. Sharing must then show the limit dialog and stay on
		// TwitterShare.
		text.setText("x".repeat(141));
		assertEquals("-1 characters remaining", ((TextView) app.screen().findViewById(R.id.textView)).getText().toString());
		app.click(R.id.share);
		awaitDialog(R.string.Twittersharelimit);
		assertTrue(app.screen() instanceof TwitterShare);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The stored account no longer passes the sign-in check.
		DataStore.twitterPassword = "";
		// This text is within the limit, so the dialog now comes from the account check, not the
		// length.
		text.setText("Hello");
		app.click(R.id.share);
		awaitDialog(R.string.TwittershareUnknown);
		assertTrue(app.screen() instanceof TwitterShare);
	}
}

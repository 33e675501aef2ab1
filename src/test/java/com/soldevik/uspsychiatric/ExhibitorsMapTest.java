/*
 * Covers the Exhibitors tab list, exhibitor details with their phone, fax, mail and website
 * actions, and the Map tab's booth links, through AppHost under Robolectric. openExhibitors
 * switches to tab 1 and waits for the expandable list adapter. rows flattens groups and children
 * into "letter: name" strings, and openExhibitor clicks the first child of a letter group. The map
 * tests act as the WebView engine: they call the shadow's WebViewClient.onPageFinished with a
 * chosen URL, then read what the map screen loaded in reply.
 */
package com.soldevik.uspsychiatric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ExhibitorsDataTypes;
import com.soldevik.graphexpo.more.More;
import com.soldevik.uspsychiatric.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Exhibitors tab, exhibitor info and website, and the Map tab. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsMapTest {

	private AppHost app;

	@Before
	public void launch() throws Exception {
		AppHost.resetApp();
		app = AppHost.launch();
	}



	private ExpandableListView list() {
		return (ExpandableListView) app.screen().findViewById(R.id.exhibitorsexpandablelist);
	}

	private List<String> rows() {
		return AppHost.rows(list(), R.id.exhibitorsgroupnames, R.id.exhibitorschildsnames);
	}

	private void openExhibitor(String letter) {
		// Group index is the letter's offset from A, so "C" clicks group 2; only the first
		// exhibitor under that letter opens.
		app.clickChild(list(), letter.charAt(0) - 'A', 0);
		app.await(ExhibitorInfo.class);
	}

	private void openExhibitors() {
		app.tab(1);
		app.await(Exhibitors.class);
		// List tests need the adapter, so this waits for it for up to 10000 ms.
		app.runUntil(() -> list().getExpandableListAdapter() != null, 10000);
	}

	@Test
	public void exhibitorsAreParsedOnceListedByLetterAndSearched() {
		app.tab(1);
		app.await(Exhibitors.class);
		// The progress dialog is shown while the exhibitor data loads, before the adapter is set.
		assertEquals("Getting Exhibitors Data", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		app.runUntil(() -> list().getExpandableListAdapter() != null, 10000);
		assertEquals(3, GraphExpoDataBaseDao.getInstance().getExhibitorsData().size());
		assertEquals(List.of("A: Acme Champions & Co", "B: Brightmind Labs", "C: Calm Health"), rows());

		EditText search = (EditText) app.screen().findViewById(R.id.exhibitors_search);
		// Search ignores case and matches inside names. bRIG finds one exhibitor, a full name
		// finds its entry, and an empty search restores all three.
		search.setText("bRIG");
		assertEquals(List.of("B: Brightmind Labs"), rows());
		search.setText("calm health");
		assertEquals(List.of("C: Calm Health"), rows());
		search.setText("");
		assertEquals(3, rows().size());
	}

	@Test
	public void namesNotStartingWithACapitalKeepTheListWholeAndABoothOffTheMapStaysPut() {
		ArrayList<ExhibitorsDataTypes> stored = new ArrayList<ExhibitorsDataTypes>();
		// Stores four exhibitors directly. The rows show that a name starting with a digit is left
		// out and a lower-case name is grouped under C.
		for (String[] data : new String[][] {{"101", "Acme Champions & Co"}, {"7", "4Care Clinic"},
				{"205", "Brightmind Labs"}, {"C7", "calm health"}}) {
			ExhibitorsDataTypes exhibitor = new ExhibitorsDataTypes();
			exhibitor.setExhid(data[0]);
			exhibitor.setExhname(data[1]);
			stored.add(exhibitor);
		}
		GraphExpoDataBaseDao.getInstance().exhibitorsData(stored);
		openExhibitors();
		assertEquals(List.of("A: Acme Champions & Co", "B: Brightmind Labs", "C: calm health"), rows());

		openExhibitor("C");
		// Booth C7 is not on the map, so the booth tap leaves the tab at 1 and stays on
		// ExhibitorInfo.
		app.click(R.id.boothlayout);
		assertEquals(1, app.tabs().mTabHost.getCurrentTab());
		assertTrue(app.screen() instanceof ExhibitorInfo);
	}

	@Test
	public void exhibitorInfoShowsFieldsAndOpensWebsite() {
		openExhibitors();
		openExhibitor("B");
		assertEquals("Brightmind Labs", app.text(R.id.exhibitorname));
		assertEquals("http://brightmind.example", app.text(R.id.exhibitor_url));
		assertEquals("555-0205", app.text(R.id.exhibitor_phone));
		assertEquals("555-0206", app.text(R.id.exhibitor_fax));
		assertEquals("hello@brightmind.example", app.text(R.id.exhibitor_email));
		assertEquals("205", app.text(R.id.exhibitor_booth));
		// The back button's label names the screen it returns to.
		assertEquals("Exhibitors", app.text(R.id.exhibitor_back));

		// The URL row opens ExhibitorWebsite, which titles itself with the name and loads the URL.
		app.click(R.id.urllayout);
		ExhibitorWebsite website = app.await(ExhibitorWebsite.class);
		assertEquals("Brightmind Labs", app.text(R.id.exhibitorurl));
		assertEquals("http://brightmind.example",
				shadowOf((WebView) website.findViewById(R.id.exhibitorwebsite_webview)).getLastLoadedUrl());
		app.click(R.id.exhibitorwebsite_done);
		app.await(ExhibitorInfo.class);
		app.click(R.id.exhibitor_back);
		app.await(Exhibitors.class);
	}

	@Test
	public void phoneAndFaxAskBeforeDiallingAndEmailOpensAMailChooser() {
		openExhibitors();
		openExhibitor("A");
		// Phone and fax each ask first. The negative button must start nothing, which the empty
		// list of external intents checks.
		app.click(R.id.phonelayout);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to call?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		app.settle(20);
		assertTrue(app.external.isEmpty());

		app.click(R.id.faxlayout);
		// Confirming the fax starts ACTION_CALL with a tel: URI of the fax number.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle(20);
		assertEquals(Intent.ACTION_CALL, app.external.get(0).getAction());
		assertEquals("tel:555-0102", app.external.get(0).getDataString());

		// Mail records a second intent after the call: a chooser whose EXTRA_INTENT is an
		// ACTION_SEND to the exhibitor's address.
		app.click(R.id.maillayout);
		Intent mail = app.external.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"info@acme.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	private WebView mapView() {
		return (WebView) app.screen().findViewById(R.id.webview);
	}

	/** The WebView engine's part: the page (or an in-page booth link) finished loading. */
	private void pageFinished(String url) {
		// Takes the client the map screen set on its WebView and calls it as a finished load
		// would; settle lets any reply run.
		WebViewClient client = shadowOf(mapView()).getWebViewClient();
		client.onPageFinished(mapView(), url);
		app.settle(20);
	}

	@Test
	public void boothSwitchesToTheMapScrolledToThatBooth() {
		openExhibitors();
		openExhibitor("B");
		// Booth 205 is on the map, so the tap switches to tab 3.
		app.click(R.id.boothlayout);
		assertEquals(3, app.tabs().mTabHost.getCurrentTab());
		app.await(GraphExpoMap.class);
		// The scroll happens only after the page reports finished. The reply is a javascript URL
		// that scrolls to the booth's place.
		pageFinished("file:///android_asset/index.html");
		assertEquals("javascript:window.scrollTo(340,160)", shadowOf(mapView()).getLastLoadedUrl());
	}

	@Test
	public void mapFillsEmptyDatabaseAndBoothLinkOpensExhibitorWithMapBack() {
		app.tab(3);
		app.await(GraphExpoMap.class);
		// The map loads the bundled index page. With no exhibitors stored, it fills the database
		// itself with three rows.
		assertEquals("file:///android_asset/index.html", shadowOf(mapView()).getLastLoadedUrl());
		app.runUntil(() -> GraphExpoDataBaseDao.getInstance().getExhibitorsData().size() == 3, 10000);

		// A finished URL ending in #booth$ acts as a booth link. Booth 310 opens its exhibitor
		// with a Map back button.
		pageFinished("file:///android_asset/index.html#310$");
		app.await(ExhibitorInfo.class);
		assertEquals("Calm Health", app.text(R.id.exhibitorname));
		assertEquals("Map", ((Button) app.screen().findViewById(R.id.exhibitor_back)).getText().toString());
		// On an exhibitor opened from the map, the booth row returns to the map screen.
		app.click(R.id.boothlayout);
		app.await(GraphExpoMap.class);

		// map_back goes to tab 4, the More screen.
		app.click(R.id.map_back);
		assertEquals(4, app.tabs().mTabHost.getCurrentTab());
		app.await(More.class);
	}
}

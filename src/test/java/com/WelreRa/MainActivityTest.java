/*
 * Drives MainActivity under Robolectric and checks what it shows, loads and stores: drawer rows,
 * the web view's URL and cache mode, the progress bar, ads, dialogs, toasts and shared
 * preferences. Every test starts through launch, which builds the activity, drains the main looper
 * and keeps the activity and its web view in the fields the helpers read. The helpers act as a
 * user would, clicking drawer rows, menu items, dialog rows and buttons, and idle the main looper
 * after each click so posted work has run before any assertion. Save-text tests serve pages from a
 * local HTTP server and poll the looper until a toast appears, because the page is fetched off the
 * UI thread. The nested subclasses only change the package name, so the same activity also runs as
 * other package variants.
 */
package com.WelreRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests expect empty preferences, no toast and no dialog at their start, which the runner's
 * fresh environment for each test provides.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This is the page every launch loads and the first entry each save adds, so many expected
	 * strings are built from it.
	 */
	private static final String HOME = "https://songbook.example/";

	/** Runs as the single-guitar package, which jumps straight to its instrument. */
	public static class GuitarActivity extends MainActivity {
		/**
		 * Only the package name differs; singleInstrumentPackageJumpsToItsLabel expects drawer row
		 * 5 to load one label directly instead of opening the picker.
		 */
		@Override
		public String getPackageName() {
			return "com.WelreRa.cifrasparaviolao";
		}
	}

	/** Runs as the ad-free package. */
	public static class AdFreeActivity extends MainActivity {
		/**
		 * adFreePackageCreatesNoAds expects no banner and no interstitial under this name, which
		 * is also the store page the ad options offer.
		 */
		@Override
		public String getPackageName() {
			return "com.WelreRa.ciframelodicasempropaganda";
		}
	}

	/**
	 * a and w are null until launch runs, so every helper that reads them must be called after it.
	 */
	private MainActivity a;
	private WebView w;

	/**
	 * setup drives create, start, post-create, resume and visible; idle then runs what those steps
	 * posted, such as the interstitial's onAdLoaded callback queued by loadAd. Calling launch
	 * again replaces a and w, as noAdsTodayHoldsBackAdsOnTheNextLaunch does.
	 */
	private <T extends MainActivity> T launch(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		idle();
		a = activity;
		w = (WebView) a.findViewById(R.id.ww);
		return activity;
	}

	private MainActivity launch() {
		return launch(MainActivity.class);
	}

	/**
	 * Runs every task already due on the main looper; without it, work a click posts would not
	 * have happened when the next assertion reads state.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * With no active network info the activity sees no connection; tests call this before launch
	 * because the offline dialog and cache mode are expected from start-up.
	 */
	private static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Returns the last URL passed to loadUrl, so it records requests rather than pages that
	 * finished loading.
	 */
	private String url() {
		return shadowOf(w).getLastLoadedUrl();
	}

	/**
	 * Casts the latest shown dialog, so it fails when that dialog is not an AlertDialog, and
	 * message then fails when there is no dialog at all.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * Finds the list inside the latest dialog; this is null when that dialog has no listView1.
	 */
	private static ListView rows() {
		return (ListView) dialog().findViewById(R.id.listView1);
	}

	/**
	 * Passes a null view and uses the position as the id too, so the activity's item listener sees
	 * only the position.
	 */
	private static void row(int position) {
		rows().performItemClick(null, position, position);
		idle();
	}

	/**
	 * which is one of AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
	 */
	private static void button(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	/**
	 * Clicks the row without opening the drawer; the item listener runs either way.
	 */
	private void drawerRow(int position) {
		ListView list = (ListView) a.findViewById(R.id.drawer_list);
		list.performItemClick(null, position, position);
		idle();
	}

	/**
	 * Sends the click through the activity's options-menu handling as if the item were chosen.
	 */
	private void menu(int id) {
		shadowOf(a).clickMenuItem(id);
		idle();
	}

	/**
	 * Calls the web chrome client directly. launchOnline expects the bar visible at 10 and 40 and
	 * gone at 70, and save tests raise it first because a save at 0 only shows the loading toast.
	 */
	private void progress(int value) {
		shadowOf(w).getWebChromeClient().onProgressChanged(w, value);
	}

	/**
	 * Each list lives in a preferences file named like its key, hence the name used twice; the
	 * result is null when nothing was ever written and an empty string after an erase.
	 */
	private String stored(String name) {
		return a.getSharedPreferences(name, 0).getString(name, null);
	}

	/**
	 * Fails when no toast was shown, so tests that expect a fresh one call ShadowToast.reset
	 * first.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/**
	 * Each call removes one intent from the queue of started activities, so two calls return two
	 * different intents or null.
	 */
	private Intent started() {
		return shadowOf(a).getNextStartedActivity();
	}

	private void assertView(String expected) {
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(expected, intent.getDataString());
	}

	/**
	 * InterstitialAd.show writes a log under this tag, so any entry means the activity asked to
	 * show one; ShadowLog must be cleared before a second launch to count only that launch.
	 */
	private static boolean interstitialShown() {
		return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
	}

	/**
	 * Looks only at direct children of re, so a banner nested deeper would not count.
	 */
	private boolean hasBanner() {
		ViewGroup re = (ViewGroup) a.findViewById(R.id.re);
		for (int i = 0; i < re.getChildCount(); i++) {
			if (re.getChildAt(i) instanceof AdView) {
				return true;
			}
		}
		return false;
	}

	/** Opens the drawer, or closes it, and lets its slide finish. */
	private void slideDrawer(boolean open) {
		// Closing is not requested here: with open false it only lets a close the activity
		// started, such as after a drawer row click, run to its end.
		DrawerLayout layout = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		View drawer = a.findViewById(R.id.drawer);
		if (open) {
			layout.openDrawer(drawer);
		}
		// The drawer's slide is advanced by computeScroll rather than by drawing, so each step
		// moves the clock 20 ms and scrolls once; 100 steps give 2 seconds, enough for the slide
		// to settle.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			layout.computeScroll();
		}
	}

	@Test
	public void launchOnlineShowsDrawerHomePageProgressAndAds() {
		launch();
		ListView list = (ListView) a.findViewById(R.id.drawer_list);
		String[] countries = a.getResources().getStringArray(R.array.countries);
		assertEquals(11, list.getAdapter().getCount());
		// Adapter items are maps holding "country" and "flag", the flag being the drawable id as a
		// string; index 10 is the last of the 11 rows.
		assertEquals(countries[10], ((java.util.Map<?, ?>) list.getAdapter().getItem(10)).get("country"));
		assertEquals(String.valueOf(R.drawable.about), ((java.util.Map<?, ?>) list.getAdapter().getItem(10)).get("flag"));
		assertEquals(HOME, url());
		assertEquals(WebSettings.LOAD_DEFAULT, w.getSettings().getCacheMode());

		View bar = a.findViewById(R.id.progressbar);
		progress(10);
		assertEquals(View.VISIBLE, bar.getVisibility());
		progress(40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		progress(70);
		assertEquals(View.GONE, bar.getVisibility());

		assertTrue(hasBanner());
		assertTrue(interstitialShown());
	}

	@Test
	public void launchOfflineShowsNoticeAndUsesCacheOnly() {
		goOffline();
		launch();
		assertEquals(a.getString(R.string.SemNet), shadowOf(dialog()).getTitle().toString());
		assertEquals(a.getString(R.string.SemNet1), message());
		assertEquals(WebSettings.LOAD_CACHE_ONLY, w.getSettings().getCacheMode());
		assertFalse(hasBanner());
		assertFalse(interstitialShown());
	}

	@Test
	public void drawerRowsLoadPagesAndClosingRestoresCheckedRowAndTitle() {
		launch();
		ListView list = (ListView) a.findViewById(R.id.drawer_list);
		DrawerLayout layout = (DrawerLayout) a.findViewById(R.id.drawer_layout);

		slideDrawer(true);
		assertEquals(a.getString(R.string.Select), a.getSupportActionBar().getTitle());
		drawerRow(3);
		slideDrawer(false);
		assertEquals("https://songbook.example/p/artistas-0-9.html", url());
		assertFalse(layout.isDrawerOpen(a.findViewById(R.id.drawer)));
		assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle());

		// A row above 4 opens a dialog or another app: the page's row stays checked.
		slideDrawer(true);
		drawerRow(8);
		slideDrawer(false);
		assertEquals(3, list.getCheckedItemPosition());

		// Row 2 and row 0 are clicked without opening the drawer, since drawerRow needs no visible
		// list.
		drawerRow(2);
		assertEquals("https://songbook.example/p/categorias.html", url());
		drawerRow(0);
		assertEquals(HOME, url());
	}

	@Test
	public void searchEncodesTrimmedTextAndBackDoesNothing() {
		launch();
		menu(R.id.menu4);
		((EditText) shadowOf(dialog()).getView()).setText("  a b&c ");
		button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("https://songbook.example/search?q=a%20b%26c", url());

		menu(R.id.menu4);
		((EditText) shadowOf(dialog()).getView()).setText("other");
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://songbook.example/search?q=a%20b%26c", url());
	}

	@Test
	public void savePageWaitsForProgressThenAppendsPairedTitleAndUrl() {
		launch();
		menu(R.id.menu1);
		assertEquals(a.getString(R.string.Loading), toast());
		assertNull(stored("titulo"));

		progress(60);
		menu(R.id.menu1);
		w.loadUrl("https://songbook.example/a,b");
		menu(R.id.menu1);
		assertEquals(" " + HOME + ",https://songbook.example/a b,", stored("titulo"));
		assertEquals(" " + HOME + ",https://songbook.example/a,b,", stored("urll"));
		assertEquals("https://songbook.example/a b " + a.getString(R.string.SalvarOff), toast());
	}

	@Test
	public void favouriteAppendsToItsOwnLists() {
		launch();
		progress(80);
		menu(R.id.menu2);
		assertEquals(" " + HOME + ",", stored("tituloF"));
		assertEquals(" " + HOME + ",", stored("urllF"));
		assertNull(stored("titulo"));
		assertEquals(HOME + " " + a.getString(R.string.SalvarFav), toast());
	}

	@Test
	public void saveFavouriteAndSaveTextNeedANetwork() {
		goOffline();
		launch();
		progress(100);
		for (int id : new int[] { R.id.menu1, R.id.menu2, R.id.menu3 }) {
			ShadowToast.reset();
			menu(id);
			assertEquals(a.getString(R.string.Error2), toast());
		}
		assertNull(stored("titulo"));
		assertNull(stored("tituloF"));
		assertNull(stored("titulo3"));
	}

	/**
	 * A latch of zero makes every answer go out at once.
	 */
	private static HttpServer serve(String html) throws Exception {
		return serve(html, new CountDownLatch(0));
	}

	/** Each answer waits for the latch, three seconds at most. */
	private static HttpServer serve(String html, CountDownLatch answer) throws Exception {
		// Port 0 lets the system pick a free port, which tests read back from getAddress. If the
		// latch is never counted down, the wait times out after 3 seconds and the page is sent
		// anyway.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer.await(3, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// An empty page gives length 0, which the JDK server treats as a body of unknown
			// length; the close right after ends it with no bytes.
			byte[] body = html.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/**
	 * The toast is reset so awaitToast waits for the one this save produces; the positive button
	 * of the Aguarde dialog starts the fetch.
	 */
	private void confirmSaveText() {
		ShadowToast.reset();
		menu(R.id.menu3);
		assertEquals(a.getString(R.string.Aguarde), message());
		button(AlertDialog.BUTTON_POSITIVE);
	}

	/** The page is fetched off the UI thread: the main looper runs until the result's toast. */
	private static void awaitToast() throws InterruptedException {
		// At most 1000 rounds of 10 ms, about 10 seconds; it returns without failing, so a missing
		// toast surfaces when toast() is read.
		for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			idle();
		}
	}

	private void saveText() throws InterruptedException {
		confirmSaveText();
		awaitToast();
	}

	@Test
	public void saveTextKeepsCleanedPostTextAndTextsListShowsAndDeletesIt() throws Exception {
		HttpServer server = serve("<html><head><title>Song</title></head><body><p>menu</p>"
				+ "<div class=\"post-texto\" id=\"texto-post\"><b>Dó</b> Ré<br />Mi &amp; Fá</div></body></html>");
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			launch();
			w.loadUrl(site + "/one.html");
			saveText();
			w.loadUrl(site + "/two.html");
			saveText();
			String title = stored("titulo3");
			String text = stored("texto3");
			assertEquals(" " + site + "/one.html/split/" + site + "/two.html/split/", title);
			assertTrue(text, text.contains("Dó") && text.contains("Ré") && text.contains("Mi  Fá"));
			assertFalse(text, text.contains("<") || text.contains("menu") || text.contains("&"));
			// titles[0] and texts[0] carry the leading space of the stored string, and titles[1]
			// and texts[1] do not.
			String[] titles = title.split("/split/");
			String[] texts = text.split("/split/");
			assertEquals(2, texts.length);

			// Drawer row 1, then row 2, opens the saved texts; row 1 picks the second entry and
			// the positive button shows it in tv1.
			drawerRow(1);
			row(2);
			row(1);
			button(AlertDialog.BUTTON_POSITIVE);
			TextView shown = (TextView) dialog().findViewById(R.id.tv1);
			assertEquals(texts[1], shown.getText().toString());

			// Deleting the first entry leaves only the second, now without the leading space.
			drawerRow(1);
			row(2);
			row(0);
			button(AlertDialog.BUTTON_NEGATIVE);
			assertEquals(a.getString(R.string.txtAviso), toast());
			assertEquals(titles[1] + "/split/", stored("titulo3"));
			assertEquals(texts[1] + "/split/", stored("texto3"));

			// The same page kept twice: deleting one copy keeps the other.
			saveText();
			// The new save appended two.html again, so the list holds two equal entries; deleting
			// row 1 leaves one copy.
			drawerRow(1);
			row(2);
			row(1);
			button(AlertDialog.BUTTON_NEGATIVE);
			assertEquals(titles[1] + "/split/", stored("titulo3"));
			assertEquals(texts[1] + "/split/", stored("texto3"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void saveTextFetchesOffTheUiThread() throws Exception {
		// The server holds its answer until the latch opens. Had the fetch run on the UI thread,
		// the confirm click would block until the 3 second timeout and texto3 would already be
		// set.
		CountDownLatch answer = new CountDownLatch(1);
		HttpServer server = serve("", answer);
		try {
			launch();
			w.loadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.html");
			confirmSaveText();
			assertNull(stored("texto3"));
			assertNull(ShadowToast.getLatestToast());
			answer.countDown();
			awaitToast();
		} finally {
			server.stop(0);
		}
		// For an empty page the expected stored text is the page's URL followed by a newline.
		assertEquals(" http://127.0.0.1:" + server.getAddress().getPort() + "/slow.html\n/split/", stored("texto3"));
	}

	@Test
	public void saveTextOfAPageThatCannotBeFetchedStoresNothing() throws Exception {
		// The port is read before stopping the server, so the page's connection is refused; the
		// expected result is an Error1 toast and no stored text.
		HttpServer server = serve("");
		int port = server.getAddress().getPort();
		server.stop(0);
		launch();
		w.loadUrl("http://127.0.0.1:" + port + "/gone.html");
		saveText();
		assertEquals(a.getString(R.string.Error1), toast());
		assertNull(stored("titulo3"));
		assertNull(stored("texto3"));
	}

	@Test
	public void savedListOpensAndDeletesEntriesKeepingTitlesAndUrlsPaired() {
		launch();
		progress(100);
		menu(R.id.menu1);
		w.loadUrl("https://songbook.example/p/categorias.html");
		menu(R.id.menu1);
		w.loadUrl("https://songbook.example/p/top.html");
		menu(R.id.menu1);

		drawerRow(1);
		row(0);
		assertEquals(3, rows().getAdapter().getCount());
		row(1);
		assertEquals("https://songbook.example/p/categorias.html", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://songbook.example/p/categorias.html", url());

		drawerRow(1);
		row(0);
		row(1);
		button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(a.getString(R.string.txtAviso), toast());
		assertEquals(" " + HOME + ",https://songbook.example/p/top.html,", stored("titulo"));
		assertEquals(" " + HOME + ",https://songbook.example/p/top.html,", stored("urll"));

		// The same page saved twice: deleting one copy keeps the other.
		menu(R.id.menu1);
		menu(R.id.menu1);
		drawerRow(1);
		row(0);
		row(3);
		button(AlertDialog.BUTTON_NEGATIVE);
		String kept = " " + HOME + ",https://songbook.example/p/top.html,https://songbook.example/p/categorias.html,";
		assertEquals(kept, stored("titulo"));
		assertEquals(kept, stored("urll"));
	}

	@Test
	public void favouritesListDeletesFromBothStrings() {
		launch();
		progress(100);
		menu(R.id.menu2);
		w.loadUrl("https://songbook.example/p/categorias.html");
		menu(R.id.menu2);

		drawerRow(1);
		row(1);
		row(0);
		button(AlertDialog.BUTTON_NEUTRAL);
		drawerRow(1);
		row(1);
		row(1);
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://songbook.example/p/categorias.html", url());
		button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(" " + HOME + ",", stored("tituloF"));
		assertEquals(" " + HOME + ",", stored("urllF"));
	}

	@Test
	public void emptyListsShowTheNoticeAndTopTenLoadsItsPage() {
		launch();
		for (int list = 0; list < 3; list++) {
			drawerRow(1);
			row(list);
			assertEquals(a.getString(R.string.SemCifras1), message());
		}
		drawerRow(1);
		row(3);
		assertEquals("https://songbook.example/p/top-10.html", url());
	}

	@Test
	public void levelsLoadTheirCodes() {
		launch();
		String[] expected = { "Iniciante%20%28Cifras%20Mel%C3%B3dicas%2Fflauta%29",
				"Intermedi%C3%A1rio%20%28Cifras%20Mel%C3%B3dicas%29", "Avan%C3%A7ado" };
		for (int level = 0; level < 3; level++) {
			drawerRow(4);
			row(level);
			assertEquals("http://songbook.example/search/label/" + expected[level], url());
		}
	}

	@Test
	public void instrumentsPickerListsSixteenLabels() {
		launch();
		drawerRow(5);
		assertEquals(16, rows().getAdapter().getCount());
		row(1);
		assertEquals("https://songbook.example/search/label/Viol%C3%A3o", url());
		drawerRow(5);
		row(0);
		assertEquals("https://songbook.example/search/label/Instrumentos", url());
	}

	@Test
	public void singleInstrumentPackageJumpsToItsLabel() {
		launch(GuitarActivity.class);
		ShadowDialog.reset();
		drawerRow(5);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("https://songbook.example/search/label/Viol%C3%A3o", url());
	}

	@Test
	public void lessonsOpenTheSiteOrTheChannel() {
		launch();
		drawerRow(6);
		button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("https://songbook.example/search/label/Com%20Vídeo", url());
		drawerRow(6);
		button(AlertDialog.BUTTON_NEUTRAL);
		assertView("https://m.youtube.com/channel/UC0000000000000000000001");
	}

	@Test
	public void contactSendsAnEmailWithTheAppName() {
		launch();
		drawerRow(7);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(a.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void socialOpensProfilesAndShares() {
		launch();
		String[] profiles = { "https://m.facebook.com/exampledev", "https://m.youtube.com/channel/UC0000000000000000000002",
				"https://m.facebook.com/examplesongbook", "https://m.youtube.com/channel/UC0000000000000000000001" };
		for (int i = 0; i < 4; i++) {
			drawerRow(8);
			row(i);
			assertView(profiles[i]);
		}
		drawerRow(8);
		button(AlertDialog.BUTTON_POSITIVE);
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getString(R.string.ShareC) + "com.WelreRa", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsEraseOnlyAfterYes() {
		launch();
		progress(100);
		menu(R.id.menu1);
		menu(R.id.menu2);
		drawerRow(9);
		row(0);
		button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(" " + HOME + ",", stored("titulo"));
		for (int list = 0; list < 3; list++) {
			drawerRow(9);
			row(list);
			assertEquals(a.getString(R.string.Erase), message());
			button(AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("", stored("titulo"));
		assertEquals("", stored("urll"));
		assertEquals("", stored("tituloF"));
		assertEquals("", stored("urllF"));
		assertEquals("", stored("titulo3"));
		drawerRow(1);
		row(0);
		assertEquals(a.getString(R.string.SemCifras1), message());
	}

	@Test
	public void settingsAdOptionsAndStorePages() {
		launch();
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		drawerRow(9);
		row(3);
		button(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(today + 1, a.getSharedPreferences("day", 0).getInt("day", 0));
		drawerRow(9);
		row(3);
		button(AlertDialog.BUTTON_NEGATIVE);
		assertView("https://play.google.com/store/apps/details?id=com.WelreRa.ciframelodicasempropaganda");

		drawerRow(9);
		row(4);
		assertView("https://play.google.com/store/apps/details?id=com.WelreRa");
		drawerRow(9);
		row(5);
		assertView("https://play.google.com/store/apps/dev?id=0000000000000000000");
		drawerRow(9);
		row(6);
		assertView("https://play.google.com/store/apps/details?id=com.welreraCifrasMelodicasStudio");
	}

	@Test
	public void aboutRowsLoadPagesAndShowVersionAndNews() {
		launch();
		String[] pages = { "search/label/O%20que%20é%3F", "search/label/Como%20tocar%3F", "search/label/FAQ",
				"search/label/Equivalencias", "search/label/Como%20contribuir%3F" };
		for (int i = 0; i < pages.length; i++) {
			drawerRow(10);
			row(i);
			assertEquals(HOME + pages[i], url());
		}
		drawerRow(10);
		row(5);
		assertEquals(a.getString(R.string.app_version), toast());
		drawerRow(10);
		row(7);
		assertEquals(HOME + "search/label/Sobre", url());

		drawerRow(10);
		row(6);
		String[] versions = a.getString(R.string.AvisoD1).split(",");
		String[] notes = a.getString(R.string.AvisoC).split("/");
		String news = ((TextView) dialog().findViewById(R.id.tv1)).getText().toString();
		assertTrue(notes.length >= versions.length);
		assertTrue(news, news.startsWith(versions[0] + " : " + notes[0] + " \n \n "));
		assertTrue(news, news.endsWith(versions[versions.length - 1] + " : " + notes[versions.length - 1] + " \n \n "));
	}

	@Test
	public void backGoesBackInHistoryThenAsksToLeave() {
		launch();
		shadowOf(w).pushEntryToHistory(HOME);
		shadowOf(w).pushEntryToHistory("https://songbook.example/p/categorias.html");
		ShadowDialog.reset();
		a.onBackPressed();
		assertEquals(1, shadowOf(w).getGoBackInvocations());
		assertNull(ShadowDialog.getLatestDialog());

		a.onBackPressed();
		assertEquals(a.getString(R.string.Sair1), message());
		button(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.onBackPressed();
		button(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void noAdsTodayHoldsBackAdsOnTheNextLaunch() {
		launch();
		drawerRow(9);
		row(3);
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals(a.getString(R.string.txtAviso), toast());
		ShadowLog.clear();
		launch();
		assertFalse(hasBanner());
		assertFalse(interstitialShown());
	}

	@Test
	public void adFreePackageCreatesNoAds() {
		launch(AdFreeActivity.class);
		assertFalse(hasBanner());
		assertFalse(interstitialShown());
	}
}

/*
 * Hosts a songbook website in a WebView inside a navigation-drawer activity, and keeps three lists
 * of saved pages on the device. onCreate builds an eleven-row drawer and checks a stored day
 * number and connectivity to decide whether to add a banner and an interstitial ad. It then
 * configures the WebView and opens the home page. Drawer rows, menu items and list dialogs all end
 * in MudarLink, which maps an integer code to a URL, or in helpers that store the current page's
 * title with its URL or fetched text. These are kept as delimited strings in SharedPreferences.
 * The saved-list dialogs split those strings back into parallel arrays, and deletion rebuilds them
 * with RemoverItem, so each title string must stay aligned entry for entry with its partner
 * string.
 */
package com.WelreRa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends ActionBarActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private LinearLayout mDrawer;
	/**
	 * Rows backing the drawer adapter. Each map holds the row's label under COUNTRY and its icon
	 * resource id, written as a decimal string, under FLAG.
	 */
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	/**
	 * Map keys shared by every drawer row map and by the adapter's from array; both constants must
	 * match in those two places.
	 */
	private final String COUNTRY = "country";
	private final String FLAG = "flag";
	/**
	 * Last drawer row remembered by highlightSelectedCountry; -1 means none has been recorded yet,
	 * and while it is -1 the title is left alone.
	 */
	int mPosition = -1;
	/**
	 * Drawer labels read from a string-array resource. onCreate reads indexes 0 to 10, so the
	 * array needs at least eleven entries.
	 */
	String[] mCountries;
	/**
	 * Icons paired by index with mCountries. Its eleven entries match the eleven rows that
	 * onCreate builds, one icon per row.
	 */
	int[] mFlags = new int[] { R.drawable.event, R.drawable.labels, R.drawable.categs, R.drawable.artistas,
			R.drawable.level, R.drawable.mic, R.drawable.aulas, R.drawable.chat, R.drawable.social, R.drawable.settings,
			R.drawable.about

	};
	/**
	 * The single WebView that every navigation call, saved-link open and back press works on.
	 */
	private WebView w;
	/**
	 * Banner ad view. It is created only when onCreate takes the ad branch, and otherwise stays
	 * null.
	 */
	private AdView ad;
	/**
	 * Interstitial ad. It is created in the same branch as the banner; showAd is reached only from
	 * this ad's own load listener.
	 */
	private InterstitialAd in;
	/**
	 * Layout that receives the banner view when ads are set up.
	 */
	private RelativeLayout re;
	private ProgressBar load;
	/**
	 * Set by the first progress callback. onSave and onFavorite require it, so the current title
	 * and URL are read only once some page has begun loading.
	 */
	private boolean loadingStarted;
	/**
	 * Latest load progress, 0 to 100, reported by MainWebChromeClient. onSave and onFavorite need
	 * at least 60 before they store a page.
	 */
	private int progre;
	/**
	 * Trimmed search text written by SearchOkClick just before MudarLink(0) builds the search URL
	 * from it.
	 */
	private String txtPesquisa;
	private int aLink;
	/**
	 * Row tapped in the offline-text list. TextoItemClick writes it, and both its delete handler
	 * and MostrarTexto read it after the dialog that set it has closed.
	 */
	private int posit;
	/**
	 * Saved-list state: the comma-ended title and URL strings and their preference files.
	 * ListasSave fills them and DeleteSaveClick rebuilds and writes them back.
	 */
	private String salveTitulo;
	private SharedPreferences linksName;
	private String salvaUrl;
	private SharedPreferences linksUrl;
	/**
	 * Favorites counterpart of the saved-list fields, backed by the "tituloF" and "urllF" files.
	 */
	private String salveTitulo2;
	private SharedPreferences linksName2;
	private String salvaUrl2;
	private SharedPreferences linksUrl2;
	/**
	 * Offline-text counterpart: titles and page texts whose entries end in "/split/", backed by
	 * the "titulo3" and "texto3" files.
	 */
	private String salveTituloTxt;
	private SharedPreferences linksName3;
	private String salveTxt;
	private SharedPreferences linksTxt;
	/**
	 * Ad suppression state. diaSemAnuncios is the day of month stored under "day", hoje is today's
	 * day of month, and editorDia writes new values chosen in the ad options dialog.
	 */
	private SharedPreferences prefsDia;
	private int diaSemAnuncios;
	private SharedPreferences.Editor editorDia;
	private int hoje;

	/**
	 * Builds the drawer, sets up ads only when the stored day differs from today and a network is
	 * up, and warns when offline. It then configures the WebView cache mode from connectivity and
	 * loads code 1, the home page. The WebView must be found and configured before MudarLink(1),
	 * because that call loads straight into w.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mCountries = getResources().getStringArray(R.array.countries);

		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		mDrawer = (LinearLayout) findViewById(R.id.drawer);
		mList = new ArrayList<HashMap<String, String>>();
		// Eleven rows, for i from 0 to 10. Both mCountries and mFlags need at least eleven entries
		// here, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i <= 10; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(COUNTRY, mCountries[i]);
			// When the target view is an ImageView, SimpleAdapter parses a numeric string as a
			// drawable resource id, which is why the int id is stored as text.
			hm.put(FLAG, Integer.toString(mFlags[i]));
			mList.add(hm);
		}

		// Parallel arrays: within each drawer_layout row, FLAG binds to R.id.flag and COUNTRY
		// binds to R.id.country.
		String[] from = { FLAG, COUNTRY };
		int[] to = { R.id.flag, R.id.country };

		mAdapter = new SimpleAdapter(this, mList, R.layout.drawer_layout, from, to);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// DrawerToggle is the inner subclass below, so opening and closing the drawer also update
		// the action bar title and rebuild the menu.
		mDrawerToggle = new DrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// One int lives under the key "day". It reads as 0 when never written, and 0 never equals
		// a DAY_OF_MONTH (1 to 31), so a fresh install always takes the ad branch when online.
		prefsDia = getSharedPreferences("day", Context.MODE_PRIVATE);
		diaSemAnuncios = prefsDia.getInt("day", 0);
		editorDia = prefsDia.edit();
		
		Calendar calendar = Calendar.getInstance();
		// Only the day of the month is kept, a value from 1 to 31; the month and year are never
		// compared.
		hoje = calendar.get(Calendar.DAY_OF_MONTH);


		// Ads load only if today differs from the stored ad-free day and a network is connected.
		// For example, stored 14 with today the 14th skips all ad setup, which leaves ad and in
		// null.
		if (diaSemAnuncios != hoje && isNet()) {
			String packageName = getPackageName();
			// These two package names get no ads at all; every other build goes on to create the
			// banner.
			if (!packageName.equals("com.WelreRa.guitareasytabsS")&& !packageName.equals("com.WelreRa.ciframelodicasempropaganda")) {
				re = (RelativeLayout) findViewById(R.id.re);

				// The banner unit id is chosen from the package name, and a package not listed
				// falls back to the Studio id.
				ad = new AdView(this);

				if (packageName.equals("com.WelreRa.cifrasparaescaleta")) {

					ad.setAdUnitId(getString(R.string.AdIdEscaleta));

				} else if (packageName.equals("com.WelreRa.cifrasparapiano")) {

					ad.setAdUnitId(getString(R.string.AdIdPiano));

				} else if (packageName.equals("com.WelreRa.cifrasparateclado")) {

					ad.setAdUnitId(getString(R.string.AdIdTeclado));

				} else if (packageName.equals("com.WelreRa.cifrasparalira")) {

					ad.setAdUnitId(getString(R.string.AdIdLira));

				} else if (packageName.equals("com.WelreRa.cifrasparaviolao")) {

					ad.setAdUnitId(getString(R.string.AdIdViolao));

				} else if (packageName.equals("com.WelreRa.cifrasparaviolino")) {

					ad.setAdUnitId(getString(R.string.AdIdViolino));

				} else if (packageName.equals("com.WelreRa.cifrasstudio")) {

					ad.setAdUnitId(getString(R.string.AdIdStudio));

				} else if (packageName.equals("com.WelreRa.guitareasytabs")) {

					ad.setAdUnitId(getString(R.string.AdIdNumericas));

				} else if (packageName.equals("com.WelreRa.ciframelodica")) {

					ad.setAdUnitId(getString(R.string.AdIdMelodicas));

				} else if (packageName.equals("com.WelreRa.cifrasparaukelele")) {

					ad.setAdUnitId(getString(R.string.AdIdUkelele));

				} else if (packageName.equals("com.WelreRa.cifrasparacavaquinho")) {

					ad.setAdUnitId(getString(R.string.AdIdCavaquinho));

				} else if (packageName.equals("com.WelreRa.cifrasparaquena")) {

					ad.setAdUnitId(getString(R.string.AdIdQuena));

				} else if (packageName.equals("com.WelreRa.cifrasgospel")) {

					ad.setAdUnitId(getString(R.string.AdIdGospel));

				} else if (packageName.equals("com.WelreRa.cifrasanime")) {

					ad.setAdUnitId(getString(R.string.AdIdAnime));

				} else {

					ad.setAdUnitId(getString(R.string.AdIdStudio));

				}

				// SMART_BANNER sizes the banner to the screen width. The ads library requires the
				// size and unit id to be set before loadAd is called.
				ad.setAdSize(AdSize.SMART_BANNER);

				// The banner is attached to the layout before its request is sent, so it appears
				// in place once an ad arrives.
				re.addView(ad);

				AdRequest adRequest = new AdRequest.Builder().build();

				ad.loadAd(adRequest);

				in = new InterstitialAd(this);

				if (packageName.equals("com.WelreRa.cifrasparaescaleta")) {

					in.setAdUnitId(getString(R.string.AdIdInEscaleta));

				} else if (packageName.equals("com.WelreRa.cifrasparapiano")) {

					in.setAdUnitId(getString(R.string.AdIdInPiano));

				} else if (packageName.equals("com.WelreRa.cifrasparateclado")) {

					in.setAdUnitId(getString(R.string.AdIdInTeclado));

				} else if (packageName.equals("com.WelreRa.cifrasparalira")) {

					in.setAdUnitId(getString(R.string.AdIdInLira));

				} else if (packageName.equals("com.WelreRa.cifrasparaviolao")) {

					in.setAdUnitId(getString(R.string.AdIdInViolao));

				} else if (packageName.equals("com.WelreRa.cifrasparaviolino")) {

					in.setAdUnitId(getString(R.string.AdIdInViolino));

				} else if (packageName.equals("com.WelreRa.cifrasstudio")) {

					in.setAdUnitId(getString(R.string.AdIdInStudio));

				} else if (packageName.equals("com.WelreRa.guitareasytabs")) {

					in.setAdUnitId(getString(R.string.AdIdInNumericas));

				} else if (packageName.equals("com.WelreRa.ciframelodica")) {

					in.setAdUnitId(getString(R.string.AdIdInMelodicas));

				} else if (packageName.equals("com.WelreRa.cifrasparaukelele")) {

					in.setAdUnitId(getString(R.string.AdIdInUkelele));

				} else if (packageName.equals("com.WelreRa.cifrasparacavaquinho")) {

					in.setAdUnitId(getString(R.string.AdIdInCavaquinho));

				} else if (packageName.equals("com.WelreRa.cifrasparaquena")) {

					in.setAdUnitId(getString(R.string.AdIdInQuena));

				} else if (packageName.equals("com.WelreRa.cifrasgospel")) {

					in.setAdUnitId(getString(R.string.AdIdInGospel));

				} else if (packageName.equals("com.WelreRa.cifrasanime")) {

					in.setAdUnitId(getString(R.string.AdIdInAnime));

				} else {

					in.setAdUnitId(getString(R.string.AdIdInStudio));

				}

				AdRequest adReq = new AdRequest.Builder().build();

				in.loadAd(adReq);

				// The listener shows the interstitial through showAd as soon as it finishes
				// loading.
				in.setAdListener(new InterstitialAdListener());

			}
		}

		// This check is separate from the ad branch. Offline users always see this notice, and its
		// only button does nothing beyond closing it.
		if (!isNet()) {

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.SemNet));
			alertDialog.setMessage(getString(R.string.SemNet1));
			alertDialog.setButton(getString(R.string.SemNet2), new NoNetOkClick());
			alertDialog.show();

		}

			
		load = (ProgressBar) findViewById(R.id.progressbar);

		w = (WebView) findViewById(R.id.ww);

		// MainWebViewClient returns false for every URL, so tapped links open inside this WebView
		// instead of leaving the app.
		w.setWebViewClient(new MainWebViewClient());

		// The site pages are loaded with JavaScript on and scaled to fit the screen width.
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setLoadWithOverviewMode(true);
		// The application cache is capped at 40 * 1024 * 1024 = 41,943,040 bytes and kept in the
		// app's cache directory, so earlier pages can be reused offline.
		w.getSettings().setAppCacheMaxSize( 40 * 1024 * 1024 ); // 40MB
		w.getSettings().setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
		w.getSettings().setAllowFileAccess( true );
		w.getSettings().setAppCacheEnabled( true );
		w.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		// Online, pages load normally; offline, LOAD_CACHE_ONLY serves only what was cached on
		// earlier visits.
		if (isNet()) {
			
			w.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			
		} else if (!isNet()) {
			
			w.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
			
		} else {
			
			w.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			
		}
		
		

		// The chrome client's progress callbacks drive the ProgressBar and the save guards.
		w.setWebChromeClient(new MainWebChromeClient());
		MudarLink(1);

		mDrawerList.setOnItemClickListener(new DrawerItemClick());

		// Showing home-as-up gives the drawer toggle an icon to draw on and a tap target that
		// reaches onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// The adapter is attached last; the click listener set above already covers every row.
		mDrawerList.setAdapter(mAdapter);

	}

	/**
	 * syncState runs after the activity restores its state, so the drawer indicator matches
	 * whether the drawer is open or closed.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	/**
	 * The toggle consumes taps on the home icon and opens or closes the drawer. Other items map to
	 * search (menu4), save for later (menu1), favorite (menu2) and save page text (menu3), and
	 * then still return the superclass result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (mDrawerToggle.onOptionsItemSelected(item)) {

			return true;

		} else {

			switch (item.getItemId()) {
			case R.id.menu4:
				onPesquisa();
				break;
			case R.id.menu1:
				onSave();
				break;
			case R.id.menu2:
				onFavorite();
				break;
			case R.id.menu3:
				// This is the last case, so no break is needed after it.
				AvisoTexto();
			}

			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Maps the eleven drawer rows to actions. Row 0 loads code 1, and rows 2 and 3 load their own
	 * position as the code. The other rows open dialogs, mail or settings. Any row then closes the
	 * drawer.
	 */
	class DrawerItemClick implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (position == 0) {

				MudarLink(1);

			} else if (position == 1) {

			  	Listas();

			} else if (position >= 2 && position <= 3) {

				// Row position equals the MudarLink code here: 2 loads the categories page and 3
				// loads the artists page.
				MudarLink(position);

			} else if (position == 4) {

				Nivel();

			} else if (position == 5) {

			   	Instrumentos();
								
			} else if (position == 6) {

				Aula();

			} else if (position == 7) {

				email();

			} else if (position == 8) {

				Redes();

			} else if (position == 9) {

		 		Config();

			} else if (position == 10) {
 				
 				Sobre();
			} 
			
 			// Closing the drawer triggers DrawerToggle.onDrawerClosed, which resets the title and
 			// the menu.
 			mDrawerLayout.closeDrawer(mDrawer);

		}
	}

	/**
	 * Reads the drawer's checked row. Rows above 4 re-check the remembered mPosition, while rows 0
	 * to 4 become the new mPosition. For example, with mPosition 2 and row 7 checked, row 2 is
	 * checked again; with row 3 checked, mPosition becomes 3. The title then shows that row's
	 * label, though onDrawerClosed replaces it straight after with the app name.
	 */
	public void highlightSelectedCountry() {

		int selectedItem = mDrawerList.getCheckedItemPosition();
		if (selectedItem > 4)
			mDrawerList.setItemChecked(mPosition, true);
		else
			mPosition = selectedItem;
		if (mPosition != -1)
			getSupportActionBar().setTitle(mCountries[mPosition]);
	}

	/**
	 * Titles the action bar with the Select string while the drawer is open and with the app name
	 * once it closes. Each change calls supportInvalidateOptionsMenu so the menu is rebuilt.
	 */
	class DrawerToggle extends ActionBarDrawerToggle {

		public DrawerToggle(Activity mActivity, DrawerLayout mDrawerLayout, int mDrawerImageRes, int mOpenDrawerContentDescRes,
				int mCloseDrawerContentDescRes) {
			super(mActivity, mDrawerLayout, mDrawerImageRes, mOpenDrawerContentDescRes, mCloseDrawerContentDescRes);
		}

		public void onDrawerClosed(View view) {

			highlightSelectedCountry();
			supportInvalidateOptionsMenu();
			// This runs after highlightSelectedCountry, so on close the app name always replaces
			// any row label set there.
			getSupportActionBar().setTitle(getString(R.string.app_name));
		}

		public void onDrawerOpened(View drawerView) {

			getSupportActionBar().setTitle(getString(R.string.Select));
			supportInvalidateOptionsMenu();
		}

	}

	/**
	 * True only when an active network exists and reports connected; getActiveNetworkInfo returns
	 * null when there is no network. Each call queries the system again, so repeated calls can
	 * disagree if connectivity changes in between.
	 */
	public boolean isNet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null && ni.isConnected());
	}

	class MainWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

	/**
	 * Records progress for the save guards and toggles the ProgressBar. It shows the bar at 10 or
	 * below and hides it from 70 up, leaving values 11 to 69 unchanged. For example, 5 shows it,
	 * 40 keeps it shown, and 80 hides it.
	 */
	class MainWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			loadingStarted = true;
			progre = newProgress;
			if (progre <= 10) {
				load.setVisibility(View.VISIBLE);
			}

			if (progre >= 70) {
				load.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Maps a page code to a URL and loads it. Codes 0 to 17 and 20 to 37 have their own pages,
	 * while 18, 19 and any other value load the site root. Code 0 builds a search from
	 * txtPesquisa, and codes 6 and 34 to 36 also vary by package name.
	 */
	private void MudarLink(int posicao) {

		// Any page still loading is stopped before the new load starts.
		w.stopLoading();

		aLink = posicao;

		if (aLink == 0) {
			// Uri.encode percent-escapes the query, so "a b" is sent as "a%20b".
			w.loadUrl("https://songbook.example/search?q=" + Uri.encode(txtPesquisa));
		} else if (aLink == 1) {
			w.loadUrl("https://songbook.example/");
		} else if (aLink == 2) {
			w.loadUrl("https://songbook.example/p/categorias.html");
		} else if (aLink == 3) {
			w.loadUrl("https://songbook.example/p/artistas-0-9.html");
		} else if (aLink == 4) {
			w.loadUrl("https://songbook.example/p/dificuldade.html");
		} else if (aLink == 5) {
			w.loadUrl("https://songbook.example/search/label/O%20que%20é%3F");
		} else if (aLink == 6) {

			// Code 6 is a how-to page chosen per package; packages not listed get the generic
			// how-to label.
			String packageName = getPackageName();
			if (packageName.equals("com.WelreRa.guitareasytabs")) {

				w.loadUrl("https://songbook.example/2015/11/como-tocar-violao-usando-cifras_10.html");

			} else if (packageName.equals("com.WelreRa.cifrasdeflauta")) {

				w.loadUrl("https://songbook.example/2015/11/como-tocar-flauta-usando-cifras.html");

			} else if (packageName.equals("com.WelreRa.ciframelodica")) {

				w.loadUrl("https://songbook.example/search/label/Como%20tocar%3F");
			}

			else if (packageName.equals("com.WelreRa.cifrasparaescaleta")) {

				w.loadUrl("https://songbook.example/2016/01/como-tocar-escaleta-usando-cifras.html");
			}

			else if (packageName.equals("com.WelreRa.cifrasparalira")) {

				w.loadUrl("https://songbook.example/2016/01/como-tocar-lira-usando-cifras-melodicas.html");
			}

			else {

				w.loadUrl("https://songbook.example/search/label/Como%20tocar%3F");

			}
		} else if (aLink == 7) {

			w.loadUrl("https://songbook.example/search/label/FAQ");

		} else if (aLink == 8) {

			w.loadUrl("https://songbook.example/search/label/Instrumentos");
		} else if (aLink == 9) {

			w.loadUrl("https://songbook.example/search/label/Viol%C3%A3o");
		} else if (aLink == 10) {

			w.loadUrl("https://songbook.example/search/label/Ocarina");
		}

		else if (aLink == 11) {

			w.loadUrl("https://songbook.example/search/label/flauta");
		}

		else if (aLink == 12) {

			w.loadUrl("https://songbook.example/search/label/Gaita");
		}

		else if (aLink == 13) {

			w.loadUrl("https://songbook.example/search/label/Teclado");
		} else if (aLink == 14) {

			w.loadUrl("https://songbook.example/search/label/Escaleta");

		} else if (aLink == 15) {

			w.loadUrl("https://songbook.example/search/label/Piano");

		}

		else if (aLink == 16) {

			w.loadUrl("https://songbook.example/search/label/Flauta%20de%20P%C3%A3%2FZampo%C3%B1a");

		} else if (aLink == 17) {

			w.loadUrl("https://songbook.example/search/label/Violino");

		} else if (aLink == 20) {

			w.loadUrl("https://songbook.example/search?q=Cifras+Num%C3%A9ricas&max-results=20&by-date=true");

		} else if (aLink == 21) {

			w.loadUrl("https://songbook.example/p/categorias-cifras-numericas.html");

		} else if (aLink == 22) {

			w.loadUrl("https://songbook.example/p/artistas-cifras-numericas.html");

		}

		else if (aLink == 23) {

			w.loadUrl("https://songbook.example/2015/10/dificuldade-cifras-numericas.html");

		} else if (aLink == 24) {

			w.loadUrl("https://songbook.example/search/label/Como%20contribuir%3F");

		} else if (aLink == 25) {

			w.loadUrl("https://songbook.example/search/label/Equivalencias");

		} else if (aLink == 26) {

			w.loadUrl("https://songbook.example/search/label/Lira");

		} else if (aLink == 27) {

			w.loadUrl("https://songbook.example/search/label/Saxofone%20Alto");

		} else if (aLink == 28) {

			w.loadUrl("https://songbook.example/search/label/Trompete");

		}

		else if (aLink == 29) {

			w.loadUrl("https://songbook.example/p/top-10.html");

		}

		else if (aLink == 30) {

			w.loadUrl("https://songbook.example/search/label/Ukelele");
		} else if (aLink == 31) {

			w.loadUrl("https://songbook.example/search/label/Quena");

		} else if (aLink == 32) {

			w.loadUrl("https://songbook.example/search/label/Cavaquinho");

		} else if (aLink == 33) {

			w.loadUrl("https://songbook.example/search/label/Com%20Vídeo");
		} 
		else if (aLink == 34) {

			// Codes 34 to 36 are the three difficulty levels chosen in Nivel. For two packages the
			// level label is combined with a second label in the same path.
			String packageName = getPackageName();
			if (packageName.equals("com.WelreRa.cifrasdeanime")) {

				w.loadUrl("https://songbook.example/search/label/Iniciante%20%28Cifras%20Mel%C3%B3dicas%2Fflauta%29+Anime%20%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}  else if (packageName.equals("com.WelreRa.cifrasgospel")) {

				w.loadUrl("https://songbook.example/search/label/Iniciante%20%28Cifras%20Mel%C3%B3dicas%2Fflauta%29+Gospel%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}
			else {

				w.loadUrl("http://songbook.example/search/label/Iniciante%20%28Cifras%20Mel%C3%B3dicas%2Fflauta%29");
			}

		} 
		
		else if (aLink == 35) {

			String packageName = getPackageName();
			if (packageName.equals("com.WelreRa.cifrasdeanime")) {

				w.loadUrl("https://songbook.example/search/label/Intermedi%C3%A1rio%20%28Cifras%20Mel%C3%B3dicas%29+Anime%20%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}  else if (packageName.equals("com.WelreRa.cifrasgospel")) {

				w.loadUrl("https://songbook.example/search/label/Intermedi%C3%A1rio%20%28Cifras%20Mel%C3%B3dicas%29+Gospel%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}
			else {

				w.loadUrl("http://songbook.example/search/label/Intermedi%C3%A1rio%20%28Cifras%20Mel%C3%B3dicas%29");
			}
		} 
		
		else if (aLink == 36) {

			String packageName = getPackageName();
			if (packageName.equals("com.WelreRa.cifrasdeanime")) {

				w.loadUrl("https://songbook.example/search/label/Avan%C3%A7ado+Anime%20%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}  else if (packageName.equals("com.WelreRa.cifrasgospel")) {

				w.loadUrl("https://songbook.example/search/label/Avan%C3%A7ado+Gospel%28Cifras%20Mel%C3%B3dicas%2FFlauta%29");
				
			}
			else {

				w.loadUrl("http://songbook.example/search/label/Avan%C3%A7ado");
			}
		} 
		
		else if (aLink == 37) {
			w.loadUrl("https://songbook.example/search/label/Sobre");
		} else {
			w.loadUrl("https://songbook.example");
		}

	}

	/**
	 * Back walks the WebView history first. Only when there is no history left does it ask for
	 * confirmation before finishing the activity.
	 */
	@Override
	public void onBackPressed() {

		if (!w.canGoBack()) {
			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.Sair));
			alertDialog.setMessage(getString(R.string.Sair1));
			alertDialog.setButton(getString(R.string.Yep), new ExitYesClick());
			alertDialog.setButton2(getString(R.string.Nop), new ExitNoClick());
			alertDialog.show();
		} else if (w.canGoBack()) {
			// The current load is stopped before stepping back a page in the history.
			w.stopLoading();
			w.goBack();
		}
	}

	/**
	 * The EditText is handed to SearchOkClick, which reads it only when that button is tapped.
	 * With this AlertDialog API, setButton fills the positive slot and setButton2 the negative
	 * slot, so here the cancel action sits in the positive position.
	 */
	public void onPesquisa() {

		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle(getString(R.string.Procurar));
		alertDialog.setMessage(getString(R.string.ProcurarD));
		final EditText input = new EditText(MainActivity.this);
		alertDialog.setView(input);
		input.setHint(getString(R.string.DigiteAqui));
		alertDialog.setButton(getString(R.string.Voltar), new SearchCancelClick());
		alertDialog.setButton2(getString(R.string.Procurar), new SearchOkClick(input));
		alertDialog.show();

	}

	/**
	 * Appends the cleaned page title and its URL to the "titulo" and "urll" lists, each entry
	 * ending in a comma. It needs progress of at least 60, a started load and a network. Offline
	 * it shows Error2; otherwise, if not ready, it shows a loading message.
	 */
	private void onSave() {

		if (progre >= 60 && loadingStarted && isNet()) {
			String titulo;

			titulo = w.getTitle();

			// replaceAll takes a regex. This first pattern has no special characters, while the
			// bracketed suffixes go through Pattern.quote because "(" and ")" would otherwise be
			// regex groups.
			titulo = titulo.replaceAll(" - Example Songbook", "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas/Flauta)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Numéricas)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras de gaita)"), "");

			// Commas separate entries, so any comma in the title becomes a space; "Song, Live" is
			// stored as "Song  Live".
			titulo = titulo.replaceAll(",", " ");

			final SharedPreferences linksName = getSharedPreferences("titulo", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editoridi = linksName.edit();

			final SharedPreferences linksUrl = getSharedPreferences("urll", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = linksUrl.edit();

			// When nothing is stored the default is a single space, so a first save writes "
			// Title,". ListasSave then sees a length of at least 3 and lists the entry.
			String salveTitulo = linksName.getString("titulo", " ");
			salveTitulo = salveTitulo + titulo + ",";

			String salvaUrl = linksUrl.getString("urll", " ");
			// The URL is appended in the same step as the title, so entry i of both strings names
			// the same page.
			salvaUrl = salvaUrl + w.getUrl() + ",";

			// commit writes to disk synchronously; the title string is written before the URL
			// string.
			editoridi.putString("titulo", salveTitulo);
			editoridi.commit();

			editor.putString("urll", salvaUrl);
			editor.commit();

			Toast toast = Toast.makeText(MainActivity.this, titulo + " " +getString(R.string.SalvarOff), Toast.LENGTH_SHORT);
			toast.show();

		} else if (!isNet()){
			
			Toast toast = Toast.makeText(MainActivity.this, getString(R.string.Error2), Toast.LENGTH_SHORT);
			toast.show();

		} else {
			
			Toast toast = Toast.makeText(MainActivity.this, getString(R.string.Loading), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Works the same way as onSave but writes into the "tituloF" and "urllF" files, which
	 * ListasFavoritos reads.
	 */
	private void onFavorite() {

		if (progre >= 60 && loadingStarted && isNet()) {
			String titulo;

			titulo = w.getTitle();

			titulo = titulo.replaceAll(" - Example Songbook", "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas/Flauta)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras Numéricas)"), "");
			titulo = titulo.replaceAll(Pattern.quote("(Cifras de gaita)"), "");

			titulo = titulo.replaceAll(",", " ");

			final SharedPreferences linksName = getSharedPreferences("tituloF", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editoridi = linksName.edit();

			final SharedPreferences linksUrl = getSharedPreferences("urllF", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = linksUrl.edit();

			String salveTitulo = linksName.getString("tituloF", " ");
			salveTitulo = salveTitulo + titulo + ",";

			String salvaUrl = linksUrl.getString("urllF", " ");
			salvaUrl = salvaUrl + w.getUrl() + ",";

			editoridi.putString("tituloF", salveTitulo);
			editoridi.commit();

			editor.putString("urllF", salvaUrl);
			editor.commit();

			Toast toast = Toast.makeText(MainActivity.this, titulo + " " + getString(R.string.SalvarFav), Toast.LENGTH_SHORT);
			toast.show();

		} else if (!isNet()){
			
			Toast toast = Toast.makeText(MainActivity.this, getString(R.string.Error2), Toast.LENGTH_SHORT);
			toast.show();

		} else {
		
			Toast toast = Toast.makeText(MainActivity.this, getString(R.string.Loading), Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	/**
	 * Online, shows a notice whose button starts onSaveText. Offline, it shows only the Error2
	 * toast and saves nothing.
	 */
	private void AvisoTexto() {

		if (isNet()) {

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.SemNet));
			alertDialog.setMessage(getString(R.string.Aguarde));
			alertDialog.setButton(getString(R.string.SemNet2), new AvisoTextoOkClick());
			alertDialog.show();

		} else {

			Toast toast = Toast.makeText(MainActivity.this, getString(R.string.Error2), Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	class AvisoTextoOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

			onSaveText();

		}

	}

	// Downloads the current page and keeps its title and text for offline reading
	private void onSaveText() {

		String titulo, tituloTexto;

		titulo = w.getTitle();
		// tituloTexto keeps the raw title, suffixes included, and becomes the first line of the
		// saved text; titulo becomes the cleaned name shown in the list.
		tituloTexto = w.getTitle();

		titulo = titulo.replaceAll(" - Example Songbook", "");
		titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas/Flauta)"), "");
		titulo = titulo.replaceAll(Pattern.quote("(Cifras Melódicas)"), "");
		titulo = titulo.replaceAll(Pattern.quote("(Cifras Numéricas)"), "");
		titulo = titulo.replaceAll(Pattern.quote("(Cifras de gaita)"), "");

		// The list name is cleaned exactly as in onSave, even though this list splits on "/split/"
		// rather than on commas.
		titulo = titulo.replaceAll(",", " ");

		// Android refuses network access on the UI thread, so the page is fetched on a thread of
		// its own. The title and URL are read here, on the UI thread, before it starts.
		final String nome = titulo, cabecalho = tituloTexto, link = w.getUrl();
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					// Jsoup fetches and parses the page over the network. Any IOException,
					// including an error HTTP status, goes to the catch block and shows Error1.
					Document doc = Jsoup.connect(link).get();

					// Only elements with class post-texto are kept. toString writes them back as
					// HTML, and the raw title is placed on the line before.
					String texto = cabecalho + "\n" + doc.getElementsByClass("post-texto").toString();
					// Tags listed here are dropped and <br /> becomes a newline. Every "&" is removed
					// before the entity tails, so "&atilde;" ends as "a", "&eacute;" as "e", "&nbsp;" as
					// "", and a literal "Tom & Jerry", which Jsoup writes as "Tom &amp; Jerry", becomes
					// "Tom  Jerry".
					texto = texto.replaceAll(" - Example Songbook", "").replaceAll("<br />", "\n")
							.replaceAll("<a name=\"more\"></a>", "").replaceAll("</div>", "")
							.replaceAll("<div class=\"post-texto\" id=\"texto-post\">", "").replaceAll("<div>", "")
							.replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("<i>", "").replaceAll("</i>", "")
							.replaceAll("<s>", "").replaceAll("</s>", "").replaceAll("&", "").replaceAll("tilde;", "")
							.replaceAll("nbsp;", "").replaceAll("acute;", "").replaceAll("amp;", "").replaceAll("<br>", "");

					// Both strings are read and appended in the same step, so entry i of the
					// titles stays paired with entry i of the texts. The default of a single space
					// puts a space at the front of the first entry.
					final SharedPreferences linksName = getSharedPreferences("titulo3", Context.MODE_PRIVATE);
					final SharedPreferences.Editor editoridi = linksName.edit();

					final SharedPreferences linksTxt = getSharedPreferences("texto3", Context.MODE_PRIVATE);
					final SharedPreferences.Editor editor = linksTxt.edit();

					String salveTitulo = linksName.getString("titulo3", " ");
					String salveTexto = linksTxt.getString("texto3", " ");

					// Each entry ends in "/split/", the separator that ListasTexto and
					// MostrarTexto split on.
					salveTitulo = salveTitulo + nome + "/split/";
					salveTexto = salveTexto + texto + "/split/";

					editoridi.putString("titulo3", salveTitulo);
					editoridi.commit();

					editor.putString("texto3", salveTexto);
					editor.commit();

					// The toast goes through ToastNaTela because this code runs on the fetch
					// thread.
					ToastNaTela(nome + " " + getString(R.string.SalvarOff));

				} catch (IOException e) {

					// A failure is raised before any commit, so both stored lists stay unchanged.
					ToastNaTela(getString(R.string.Error1));
				}
			}
		}).start();

	}

	/**
	 * Toasts are made on the UI thread, so onSaveText's fetch thread shows its result through
	 * this.
	 */
	private void ToastNaTela(final String texto) {
		// runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
		// posts it to that thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(MainActivity.this, texto, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds for a single instrument jump straight to that instrument's label page; for example,
	 * the violin build loads code 17. Any other package gets the full chooser from
	 * InstrumentosStudio.
	 */
	public void Instrumentos() {

		String packageName = getPackageName();

		if (packageName.equals("com.WelreRa.guitareasytabs") || packageName.equals("com.WelreRa.guitareasytabsS")
				|| packageName.equals("com.WelreRa.cifrasparaviolao")) {

			MudarLink(9);
		}

		else if (packageName.equals("com.WelreRa.cifrasdeflauta")) {

			MudarLink(11);
		}

		else if (packageName.equals("com.WelreRa.cifrasparaescaleta")) {
			MudarLink(14);

		}

		else if (packageName.equals("com.WelreRa.cifrasparalira")) {
			MudarLink(26);

		}

		else if (packageName.equals("com.WelreRa.cifrasparaviolino")) {
			MudarLink(17);

		}

		else if (packageName.equals("com.WelreRa.cifrasparateclado")) {
			MudarLink(13);
		}

		else if (packageName.equals("com.WelreRa.cifrasparapiano")) {
			MudarLink(15);
		}

		else if (packageName.equals("com.WelreRa.cifrasparaukelele")) {
			MudarLink(30);
		}

		else if (packageName.equals("com.WelreRa.cifrasparaquena")) {
			MudarLink(31);
		}

		else if (packageName.equals("com.WelreRa.cifrasparacavaquinho")) {
			MudarLink(32);
		}

		else {

			InstrumentosStudio();

		}

	}

	/**
	 * The order of these sixteen labels must match the position checks in InstrumentosItemClick.
	 * Row 0 loads code 8, row 1 code 9, row 2 code 11 and row 3 code 10, up to row 15 at code 32.
	 */
	public void InstrumentosStudio() {

		final String[] Instrumento = { getString(R.string.NovidadesI), getString(R.string.Violao), getString(R.string.Flauta),
				getString(R.string.Ocarina), getString(R.string.Gaita), getString(R.string.Teclado), getString(R.string.Escaleta), getString(R.string.Piano),
				getString(R.string.FlautaPan), getString(R.string.Violino), getString(R.string.Lira), getString(R.string.SaxAlto), getString(R.string.Trompete),
				getString(R.string.Ukelele), getString(R.string.Quena), getString(R.string.Cavaquinho) };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Instrumentos));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Instrumento));

		builder.setPositiveButton(getString(R.string.Voltar), new InstrumentosOkClick());
		// builder.show() creates and shows the dialog in one call. The returned dialog is passed
		// to the row listener so that a row tap can dismiss it.
		AlertDialog alertDialog = builder.show();

		lv.setOnItemClickListener(new InstrumentosItemClick(alertDialog));

	}

	/**
	 * Shows four social links. The positive button shares a store link to this package through
	 * ShareClick, and the negative button only closes the dialog.
	 */
	public void Redes() {

		final String[] Social = { "Facebook (Example Dev)", "Youtube (Example Dev)", "Facebook (Example Songbook)",
				"YouTube (Example Songbook)" };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Social));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Social));
		builder.setPositiveButton(getString(R.string.ShareTxt), new ShareClick());
		builder.setNegativeButton(getString(R.string.Voltar), new RedesCancelClick());

		AlertDialog alertDialog = builder.show();
		lv.setOnItemClickListener(new RedesItemClick(alertDialog));

	}

	public void Avaliar() {

		// The store link is built from this app's own package name, so each build opens its own
		// page.
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	public void Studio() {

		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welreraCifrasMelodicasStudio");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	public void Apps() {

		Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * The row order must match ConfigItemClick: rows 0 to 2 erase the saved, favorite and text
	 * lists, row 3 opens ad options, row 4 rates, row 5 lists the developer's apps, and row 6
	 * opens Studio.
	 */
	public void Config() {

		final String[] Config = { getString(R.string.o1), getString(R.string.o2), getString(R.string.o3),  getString(R.string.Ads), getString(R.string.Avaliar),getString(R.string.Apps),
				getString(R.string.Studio)  };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Configuracoes));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Config));

		builder.setPositiveButton(getString(R.string.Voltar), new ConfigOkClick());
		AlertDialog alertDialog = builder.show();

		lv.setOnItemClickListener(new ConfigItemClick(alertDialog));

	}

	/**
	 * Shows three buttons. The positive one only closes, the negative one loads code 33 in the
	 * WebView, and the neutral one opens a video channel in an external app.
	 */
	public void Aula() {
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle(getString(R.string.SemNet));
		alertDialog.setMessage(getString(R.string.Video2));		
		alertDialog.setButton(getString(R.string.Voltar), new AulaCancelClick());
		alertDialog.setButton2("Site", new AulaSiteClick());
		alertDialog.setButton3("YouTube", new AulaYoutubeClick());
		alertDialog.show();

	}

	/**
	 * ACTION_SEND with the app name as the subject and an empty chooser title.
	 */
	public void email() {

		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.emailtxt));
		startActivity(Intent.createChooser(emailIntent, ""));

	}

	/**
	 * Handlers with empty bodies still close their dialog, because AlertDialog dismisses itself
	 * after any button click.
	 */
	class NoNetOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	/**
	 * Calls showAd as soon as the interstitial finishes loading, so it appears while the user is
	 * already on the page.
	 */
	class InterstitialAdListener extends AdListener {

		@Override
		public void onAdLoaded() {
			showAd();
		}
	}

	private void showAd() {
		// isLoaded makes sure show() is only called on an ad that is ready.
		if (in.isLoaded()) {
			in.show();
		}
	}

	public void TxtAviso() {
		// A short toast confirming that a list or setting change took effect.
		Toast.makeText(this, R.string.txtAviso, Toast.LENGTH_SHORT).show();
	}

	class ExitYesClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

			// finish closes this activity; the exit prompt only appears when the WebView has no
			// history left.
			finish();

		}

	}

	/**
	 * Trims the typed text into txtPesquisa before MudarLink(0) builds the search URL from it; an
	 * empty box still runs the search.
	 */
	class SearchOkClick implements DialogInterface.OnClickListener {
		private final EditText input;

		SearchOkClick(EditText input) {
			this.input = input;
		}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			txtPesquisa = input.getText().toString().trim();

			MudarLink(0);

		}
	}

	class SearchCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	class ExitNoClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	class InstrumentosOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	/**
	 * Maps rows 0 to 15 of the instrument chooser to label codes. Any position not listed falls
	 * back to code 8, the same page as row 0. The dialog is dismissed after the load starts.
	 */
	class InstrumentosItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		InstrumentosItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {
			String packageName = getPackageName();
			if (position == 0) {
				MudarLink(8);
			} else if (position == 1) {
				MudarLink(9);
			} else if (position == 2) {
				MudarLink(11);
			} else if (position == 3) {
				MudarLink(10);
			} else if (position == 4) {
				MudarLink(12);
			} else if (position == 5) {
				MudarLink(13);
			} else if (position == 6) {
				MudarLink(14);
			} else if (position == 7) {
				MudarLink(15);
			} else if (position == 8) {
				MudarLink(16);
			} else if (position == 9) {
				MudarLink(17);
			} else if (position == 10) {
				MudarLink(26);
			} else if (position == 11) {
				MudarLink(27);
			} else if (position == 12) {
				MudarLink(28);
			} else if (position == 13) {
				MudarLink(30);
			} else if (position == 14) {
				MudarLink(31);
			} else if (position == 15) {
				MudarLink(32);

			} else {
				MudarLink(8);
			}

			alertDialog.dismiss();

		}
	}

	class AulaCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	class AulaSiteClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Code 33 is the label page for posts with video.
			MudarLink(33);

		}
	}

	class AulaYoutubeClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://m.youtube.com/channel/UC0000000000000000000001"));
			startActivity(intent);

		}
	}

	class ConfigOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Runs the action for the tapped settings row and then closes the list. Erase and ad rows open
	 * their own confirmation dialogs, which stay up by themselves.
	 */
	class ConfigItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		ConfigItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

			if (position == 0) {

				EraseSav();

			} else if (position == 1) {

				EraseFav();

			} else if (position == 2) {

				EraseTxt();

			} else if (position == 3) {

				AdsOptions();

			} else if (position == 4) {

				Avaliar();

			} else if (position == 5) {

				Apps();

			} else if (position == 6) {

				Studio();

			}

			alertDialog.dismiss();

		}

	}

	class ShareClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			Intent sendIntent = new Intent(Intent.ACTION_SEND);

			sendIntent.setType("text/plain");

			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareT));
			// The package name is appended straight after the ShareC text, so the shared message
			// ends with this build's id.
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ShareC) + getPackageName());
			startActivity(Intent.createChooser(sendIntent, getString(R.string.ShareTxt1)));

		}

	}

	class RedesCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	/**
	 * Opens the social page for the tapped row in an external app, then closes the list. Rows 1
	 * and 3 open two different video channels.
	 */
	class RedesItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		RedesItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

			if (position == 0) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/exampledev"));
				startActivity(intent);

			} else if (position == 1) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://m.youtube.com/channel/UC0000000000000000000002"));
				startActivity(intent);

			} else if (position == 2) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplesongbook"));
				startActivity(intent);

			} else if (position == 3) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://m.youtube.com/channel/UC0000000000000000000001"));
				startActivity(intent);

			}

			alertDialog.dismiss();

		}

	}

	/**
	 * The three level rows map in order to MudarLink codes 34, 35 and 36.
	 */
	public void Nivel() {

		final String[] Nivel = { getString(R.string.Ini), getString(R.string.Inter), getString(R.string.Avan) };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Dificuldade));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Nivel));

		builder.setNeutralButton(getString(R.string.Voltar), new NivelCancelClick());
		AlertDialog alertDialog = builder.show();

		lv.setOnItemClickListener(new NivelItemClick(alertDialog));

	}

	class NivelCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	class NivelItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		NivelItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			if (position == 0) {

				MudarLink(34);

			} else if (position == 1) {

				MudarLink(35);

			} else if (position == 2) {

				MudarLink(36);

			}

			alertDialog.dismiss();

		}
	}

	/**
	 * The four rows open, in order, the saved list, the favorites list, the offline text list, and
	 * the top-ten page (code 29).
	 */
	public void Listas() {

		final String[] Listas = { getString(R.string.Save), getString(R.string.Favoritos), getString(R.string.Texto),
				getString(R.string.TopCifrasD) };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Cifras));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Listas));

		builder.setNeutralButton(getString(R.string.Voltar), new ListasCancelClick());
		AlertDialog alertDialog = builder.show();

		lv.setOnItemClickListener(new ListasItemClick(alertDialog));

	}

	class ListasCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	class ListasItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		ListasItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			if (position == 0) {

				ListasSave();

			} else if (position == 1) {

				ListasFavoritos();

			} else if (position == 2) {

				ListasTexto();

			} else if (position == 3) {

				MudarLink(29);

			}

			alertDialog.dismiss();

		}
	}

	/**
	 * Loads the comma-ended title and URL strings into fields that DeleteSaveClick reuses later. A
	 * length under 3 counts as empty, which covers the default ",", a string erased to nothing and
	 * one emptied by deletes; all of these show SemCifras. Otherwise each string splits into
	 * parallel arrays.
	 */
	public void ListasSave() {

		linksName = getSharedPreferences("titulo", Context.MODE_PRIVATE);
		linksUrl = getSharedPreferences("urll", Context.MODE_PRIVATE);
		salveTitulo = linksName.getString("titulo", ",");
		salvaUrl = linksUrl.getString("urll", ",");

		if (salveTitulo.length() < 3) {

			SemCifras();

		} else {

			// split drops the trailing empty piece, so " A,B," gives names [" A", "B"]. The two
			// arrays stay aligned only while both strings hold the same number of entries.
			final String[] names = salveTitulo.split(",");
			final String[] links = salvaUrl.split(",");

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

			LayoutInflater inflater = getLayoutInflater();
			View convertView = inflater.inflate(R.layout.list_dialog, null);

			builder.setView(convertView);
			builder.setTitle(getString(R.string.Cifras));
			ListView lv = (ListView) convertView.findViewById(R.id.listView1);
			
			lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, names));
			builder.setNeutralButton(getString(R.string.Voltar), new ListasSaveCancelClick());

			AlertDialog alertDialog = builder.show();

			lv.setOnItemClickListener(new ListasSaveItemClick(names, links, alertDialog));
		}

	}

	class ListasSaveCancelClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Holds one list dialog's arrays. A tap records the row in posi, closes the list and opens an
	 * action dialog whose nested Open and Delete handlers act on that row.
	 */
	class ListasSaveItemClick implements AdapterView.OnItemClickListener {
		private final String[] names;
		private final String[] links;
		private final AlertDialog alertDialog;

		ListasSaveItemClick(String[] names, String[] links, AlertDialog alertDialog) {
			this.names = names;
			this.links = links;
			this.alertDialog = alertDialog;
		}

		private int posi;

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			posi = position;

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.Cifras));
			alertDialog.setMessage(names[posi]);
			alertDialog.setButton(getString(R.string.Abrir), new OpenLinkClick(links));
			alertDialog.setButton2(getString(R.string.Apagar), new DeleteSaveClick(names, links));
			alertDialog.setButton3(getString(R.string.Voltar), new SaveDismissClick());
			alertDialog.show();

			// this.alertDialog is the list dialog; the local variable above holds the new action
			// dialog.
			this.alertDialog.dismiss();

		}

		class OpenLinkClick implements DialogInterface.OnClickListener {
			private final String[] links;

			OpenLinkClick(String[] links) {
				this.links = links;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {

				w.stopLoading();
				// The URL at the same index as the tapped title is loaded into the WebView.
				w.loadUrl(links[posi]);

			}

		}

		class DeleteSaveClick implements DialogInterface.OnClickListener {
			private final String[] names;
			private final String[] links;

			DeleteSaveClick(String[] names, String[] links) {
				this.names = names;
				this.links = links;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Only the tapped row goes, from both strings, even where its title or URL stands
				// in another entry too. This rebuilds the strings loaded when the list was opened,
				// not a fresh read of the preferences.
				salveTitulo = RemoverItem(names, posi, ",");
				salvaUrl = RemoverItem(links, posi, ",");
				// linksName and linksUrl were set by ListasSave, which always runs before this
				// dialog can exist.
				SharedPreferences.Editor editoridi = linksName.edit();
				SharedPreferences.Editor editor = linksUrl.edit();
				editoridi.putString("titulo", salveTitulo);
				editoridi.commit();

				editor.putString("urll", salvaUrl);
				editor.commit();

				// The list is not refreshed after a delete; reopening it shows the new contents.
				TxtAviso();

			}

		}

		class SaveDismissClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}

		}

	}

	/**
	 * Works the same way as ListasSave for the favorites files, and also treats a length under 3
	 * as empty.
	 */
	public void ListasFavoritos() {

		linksName2 = getSharedPreferences("tituloF", Context.MODE_PRIVATE);
		linksUrl2 = getSharedPreferences("urllF", Context.MODE_PRIVATE);
		salveTitulo2 = linksName2.getString("tituloF", ",");
		salvaUrl2 = linksUrl2.getString("urllF", ",");

		if (salveTitulo2.length() < 3) {
			SemCifras();
		} else {
			final String[] names = salveTitulo2.split(",");
			final String[] links = salvaUrl2.split(",");

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

			LayoutInflater inflater = getLayoutInflater();

			View convertView = inflater.inflate(R.layout.list_dialog, null);
			builder.setView(convertView);
			builder.setTitle(getString(R.string.Cifras));
			ListView lv = (ListView) convertView.findViewById(R.id.listView1);

			lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, names));

			builder.setNeutralButton(getString(R.string.Voltar), new FavoritosNeutralClick());
			AlertDialog alertDialog = builder.show();
			lv.setOnItemClickListener(new FavoritosItemClick(names, links, alertDialog));

		}

	}

	class FavoritosNeutralClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Favorites counterpart of ListasSaveItemClick, with posi shared by its nested handlers.
	 */
	class FavoritosItemClick implements AdapterView.OnItemClickListener {
		private final String[] names;
		private final String[] links;
		private final AlertDialog alertDialog;

		FavoritosItemClick(String[] names, String[] links, AlertDialog alertDialog) {
			this.names = names;
			this.links = links;
			this.alertDialog = alertDialog;
		}

		private int posi;

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			posi = position;

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.Cifras));
			alertDialog.setMessage(names[posi]);
			alertDialog.setButton(getString(R.string.Abrir), new FavItemOpenClick(links));
			alertDialog.setButton2(getString(R.string.Apagar), new FavItemDeleteClick(names, links));
			alertDialog.setButton3(getString(R.string.Voltar), new FavItemDismissClick());
			alertDialog.show();

			this.alertDialog.dismiss();

		}

		class FavItemOpenClick implements DialogInterface.OnClickListener {
			private final String[] links;

			FavItemOpenClick(String[] links) {
				this.links = links;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				w.stopLoading();
				w.loadUrl(links[posi]);

			}

		}

		class FavItemDeleteClick implements DialogInterface.OnClickListener {
			private final String[] names;
			private final String[] links;

			FavItemDeleteClick(String[] names, String[] links) {
				this.names = names;
				this.links = links;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The preference objects are fetched again here, but the rebuilt strings still
				// come from the arrays captured when the list was opened.
				linksName2 = getSharedPreferences("tituloF", Context.MODE_PRIVATE);
				SharedPreferences.Editor editoridi2 = linksName2.edit();

				linksUrl2 = getSharedPreferences("urllF", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor2 = linksUrl2.edit();

				salveTitulo2 = RemoverItem(names, posi, ",");
				salvaUrl2 = RemoverItem(links, posi, ",");
				editoridi2.putString("tituloF", salveTitulo2);
				editoridi2.commit();

				editor2.putString("urllF", salvaUrl2);
				editor2.commit();

				TxtAviso();

			}

		}

		class FavItemDismissClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}

		}

	}

	/**
	 * The default here is an empty string rather than ","; a length under 3 still means empty.
	 * Entries split on "/split/", so " A/split/B/split/" gives [" A", "B"].
	 */
	public void ListasTexto() {

		linksName3 = getSharedPreferences("titulo3", Context.MODE_PRIVATE);
		salveTituloTxt = linksName3.getString("titulo3", "");

		linksTxt = getSharedPreferences("texto3", Context.MODE_PRIVATE);
		salveTxt = linksTxt.getString("texto3", "");

		if (salveTituloTxt.length() < 3) {
			SemCifras();
		} else {
			final String[] names = salveTituloTxt.split("/split/");
			final String[] textos = salveTxt.split("/split/");

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

			LayoutInflater inflater = getLayoutInflater();

			View convertView = inflater.inflate(R.layout.list_dialog, null);
			builder.setView(convertView);
			builder.setTitle(getString(R.string.Cifras));
			ListView lv = (ListView) convertView.findViewById(R.id.listView1);

			lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, names));

			builder.setNeutralButton(getString(R.string.Voltar), new TextoNeutralClick());
			AlertDialog alertDialog = builder.show();
			lv.setOnItemClickListener(new TextoItemClick(names, textos, alertDialog));
		}

	}

	class TextoNeutralClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	/**
	 * Stores the tapped row in the activity field posit rather than a local, because MostrarTexto
	 * reads it outside this class.
	 */
	class TextoItemClick implements AdapterView.OnItemClickListener {
		private final String[] names;
		private final String[] textos;
		private final AlertDialog alertDialog;

		TextoItemClick(String[] names, String[] textos, AlertDialog alertDialog) {
			this.names = names;
			this.textos = textos;
			this.alertDialog = alertDialog;
		}

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			posit = position;

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			alertDialog.setTitle(getString(R.string.Cifras));
			alertDialog.setMessage(names[posit]);
			alertDialog.setButton(getString(R.string.Abrir), new TextoItemShowClick());
			alertDialog.setButton2(getString(R.string.Apagar), new TextoItemDeleteClick(names, textos));
			alertDialog.setButton3(getString(R.string.Voltar), new TextoItemDismissClick());
			alertDialog.show();

			this.alertDialog.dismiss();

		}

		class TextoItemShowClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// MostrarTexto reloads the stored texts and shows the entry at posit.
				MostrarTexto();

			}

		}

		class TextoItemDeleteClick implements DialogInterface.OnClickListener {
			private final String[] names;
			private final String[] textos;

			TextoItemDeleteClick(String[] names, String[] textos) {
				this.names = names;
				this.textos = textos;
			}

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Entries here end in "/split/" rather than a comma, because the saved texts
				// contain commas and newlines. Only the tapped row goes from both strings.
				salveTituloTxt = RemoverItem(names, posit, "/split/");
				salveTxt = RemoverItem(textos, posit, "/split/");
				// linksName3 and linksTxt were set by ListasTexto before this dialog opened.
				SharedPreferences.Editor editorTxt = linksName3.edit();
				SharedPreferences.Editor editorTxt2 = linksTxt.edit();
				editorTxt.putString("titulo3", salveTituloTxt);
				editorTxt.commit();
				editorTxt2.putString("texto3", salveTxt);
				editorTxt2.commit();

				TxtAviso();

			}

		}

		class TextoItemDismissClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}

		}

	}

	class SemCifrasOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

	}

	/**
	 * Rebuilds a stored list from its split entries, each ended by fim again, leaving out the one
	 * at posicao.
	 */
	private String RemoverItem(String[] itens, int posicao, String fim) {
		String lista = "";
		// For example, itens [" A", "B", "C"] with posicao 1 and fim "," gives " A,C,". A posicao
		// outside the array leaves every entry in.
		for (int i = 0; i < itens.length; i++) {
			if (i != posicao) {
				lista += itens[i] + fim;
			}
		}
		return lista;
	}

	public void SemCifras() {
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle(getString(R.string.SemNet));
		alertDialog.setMessage(getString(R.string.SemCifras1));
		alertDialog.setButton(getString(R.string.Voltar), new SemCifrasOkClick());
		alertDialog.show();

	}

	/**
	 * Re-reads the stored texts and shows entry posit in a scrolling view. Each text was saved
	 * with the raw page title on its first line, so that heading appears at the top.
	 */
	public void MostrarTexto() {
		linksName3 = getSharedPreferences("titulo3", Context.MODE_PRIVATE);
		salveTituloTxt = linksName3.getString("titulo3", "");

		linksTxt = getSharedPreferences("texto3", Context.MODE_PRIVATE);
		salveTxt = linksTxt.getString("texto3", "");

		final String[] textos = salveTxt.split("/split/");

		// posit is the row tapped in the text list, whose names were split from the title string
		// in step with these texts.
		String texto = textos[posit];

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();
		View scroll = inflater.inflate(R.layout.scroll_dialog, null);
		builder.setView(scroll);
		builder.setTitle(getString(R.string.Cifras));

		TextView tv = (TextView) scroll.findViewById(R.id.tv1);
		tv.setText(texto);

		builder.setNeutralButton(getString(R.string.Voltar), new MostrarTextoOkClick());
		builder.show();

	}

	class MostrarTextoOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * The row order must match SobreItemClick: pages for rows 0 to 4 and 7, a version toast for
	 * row 5, and the release notes for row 6.
	 */
	public void Sobre() {

		final String[] Sobre = { getString(R.string.OqCM), getString(R.string.Como), "FAQ", 
				getString(R.string.Equivalencias), getString(R.string.emailH), getString(R.string.Versao),  getString(R.string.Versao1), getString(R.string.Sobre) };

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();

		View convertView = inflater.inflate(R.layout.list_dialog, null);
		builder.setView(convertView);
		builder.setTitle(getString(R.string.Sobre));
		ListView lv = (ListView) convertView.findViewById(R.id.listView1);

		lv.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Sobre));

		builder.setPositiveButton(getString(R.string.Voltar), new SobreOkClick());
		AlertDialog alertDialog = builder.show();
		lv.setOnItemClickListener(new SobreItemClick(alertDialog));

	}

	class SobreOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Maps rows to codes 5, 6, 7, 25, 24 and 37, or shows the version toast or the release notes,
	 * and then closes the list.
	 */
	class SobreItemClick implements AdapterView.OnItemClickListener {
		private final AlertDialog alertDialog;

		SobreItemClick(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		public void onItemClick(AdapterView<?> av, final View v, int position, final long id) {

			if (position == 0) {
				MudarLink(5);
			} else if (position == 1) {
				MudarLink(6);
			} else if (position == 2) {
				MudarLink(7);
			} else if (position == 3) {
				MudarLink(25);
			} else if (position == 4) {
				MudarLink(24);
			} else if (position == 5) {
				Toast.makeText(MainActivity.this, getString(R.string.app_version), Toast.LENGTH_SHORT).show();
			} else if (position == 6) {

				MostrarNovidades();

			} else if (position == 7){
				MudarLink(37);
				
			} 
			
			

			alertDialog.dismiss();

		}

	}

	/**
	 * Pairs AvisoD1, split on commas, with AvisoC, split on slashes, by index, giving one
	 * paragraph per version; AvisoC needs at least as many parts as AvisoD1. For example,
	 * "1.0,1.1" with "first/second" yields "1.0 : first" and then "1.1 : second", each followed by
	 * blank lines.
	 */
	public void MostrarNovidades() {

		String[] versoes = getString(R.string.AvisoD1).split(",");
		String[] versaoC = getString(R.string.AvisoC).split("/");
		String textos = "";
		for (int i = 0; i < versoes.length; i++) {

			textos += versoes[i] + " : " + versaoC[i] + " \n \n " ;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

		LayoutInflater inflater = getLayoutInflater();
		View scroll = inflater.inflate(R.layout.scroll_dialog, null);
		builder.setView(scroll);
		builder.setTitle(getString(R.string.Cifras));

		TextView tv = (TextView) scroll.findViewById(R.id.tv1);
		tv.setText(textos);

		builder.setNeutralButton(getString(R.string.Voltar), new NovidadesOkClick());
		builder.show();
	}

	class NovidadesOkClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Stores today's day of month, so later launches on that day skip the ad setup in onCreate; on
	 * the 14th it stores 14. Ads already on screen stay until the activity is created again.
	 */
	class AdsOption1Click implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			editorDia.putInt("day", hoje);
			editorDia.commit();
			TxtAviso();
		}

	}

	
	/**
	 * Opens the store page of a package that onCreate leaves out of ad setup.
	 */
	class AdsOption2Click implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.WelreRa.ciframelodicasempropaganda"));
			startActivity(intent);
			
		}

	}
	
	/**
	 * Stores hoje + 1, so today's launches still load ads and launches on the next day of the
	 * month skip them; on the 14th it stores 15.
	 */
	class AdsOption3Click implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			editorDia.putInt("day", hoje +1);
			editorDia.commit();
			TxtAviso();
		}

	}

	/**
	 * Three choices: the positive slot stores today, the negative slot opens the store, and the
	 * neutral slot stores tomorrow.
	 */
	public void AdsOptions() {

		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle(getString(R.string.SemNet));
		alertDialog.setMessage(getString(R.string.Ads));	
		alertDialog.setButton(getString(R.string.Ads1), new AdsOption1Click());
		alertDialog.setButton2(getString(R.string.Ads2), new AdsOption2Click());
		alertDialog.setButton3(getString(R.string.Nop), new AdsOption3Click());
		alertDialog.show();

	}
	
	
	 /**
	  * Asks for confirmation before clearing the saved list; only the positive button erases it.
	  */
	 public void EraseSav() {
	        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
	        alertDialog.setTitle(getString(R.string.SemNet));
	        alertDialog.setMessage(getString(R.string.Erase));
	        alertDialog.setButton(getString(R.string.Yep), new EraseSavYesClick());
	        alertDialog.setButton2(getString(R.string.Nop), new EraseSavNoClick());
	        alertDialog.show();
	    }
	 
	 /**
	  * Writes empty strings instead of removing the keys. ListasSave treats a length under 3 as
	  * empty, so the list then shows SemCifras.
	  */
	 class EraseSavYesClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				SharedPreferences.Editor editoridi = getSharedPreferences("titulo", Context.MODE_PRIVATE).edit();
				SharedPreferences.Editor editoridi2 = getSharedPreferences("urll", Context.MODE_PRIVATE).edit();
				editoridi.putString("titulo", "");
				editoridi.commit();
				editoridi2.putString("urll", "");
				editoridi2.commit();
				TxtAviso();
			}

		}
	 
	 
	 class EraseSavNoClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}

		}
	 
	 public void EraseFav() {
	        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
	        alertDialog.setTitle(getString(R.string.SemNet));
	        alertDialog.setMessage(getString(R.string.Erase));
	        alertDialog.setButton(getString(R.string.Yep), new EraseFavYesClick());
	        alertDialog.setButton2(getString(R.string.Nop), new EraseFavNoClick());
	        alertDialog.show();
	    }
	 
	 
	 /**
	  * Clears both favorites strings in the same way, leaving empty values that ListasFavoritos
	  * reports as no entries.
	  */
	 class EraseFavYesClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				 SharedPreferences.Editor editoridi2 = getSharedPreferences("tituloF", Context.MODE_PRIVATE).edit();
				 SharedPreferences.Editor editor2 = getSharedPreferences("urllF", Context.MODE_PRIVATE).edit();
				editoridi2.putString("tituloF", "");
				editoridi2.commit();
				editor2.putString("urllF", "");
				editor2.commit();
				TxtAviso();
			}

		}
	 
	 
	 class EraseFavNoClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}

		}
	 
	 public void EraseTxt() {
	        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
	        alertDialog.setTitle(getString(R.string.SemNet));
	        alertDialog.setMessage(getString(R.string.Erase));
	        alertDialog.setButton(getString(R.string.Yep), new EraseTxtYesClick());
	        alertDialog.setButton2(getString(R.string.Nop), new EraseTxtNoClick());
	        alertDialog.show();
	    }
	 
	 /**
	  * Clears both the title and text strings, so ListasTexto finds a length under 3 and shows
	  * SemCifras.
	  */
	 class EraseTxtYesClick implements DialogInterface.OnClickListener {
			

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				SharedPreferences.Editor editoridi = getSharedPreferences("titulo3", Context.MODE_PRIVATE).edit();
				SharedPreferences.Editor editoridi2 = getSharedPreferences("texto3", Context.MODE_PRIVATE).edit();
				editoridi.putString("titulo3", "");
				editoridi.commit();
				editoridi2.putString("texto3", "");
				editoridi2.commit();
				TxtAviso();
			}

		}
	 
	 class EraseTxtNoClick implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}

		}
}

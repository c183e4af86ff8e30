package com.WelreRa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: Robolectric builds MainActivity through its lifecycle
 * (create, start, post-create, resume, visible), then this prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter drawer = ((ListView) activity.findViewById(R.id.drawer_list)).getAdapter();
		System.out.println(activity.getSupportActionBar().getTitle() + ": " + drawer.getCount() + " drawer rows");
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("  " + i + " " + drawer.getItem(i));
		}
		WebView page = (WebView) activity.findViewById(R.id.ww);
		System.out.println("page: " + shadowOf(page).getLastLoadedUrl());
	}
}

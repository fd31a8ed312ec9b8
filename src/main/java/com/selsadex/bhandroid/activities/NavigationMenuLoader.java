package com.selsadex.bhandroid.activities;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.NavigationTable;
import com.selsadex.bhandroid.ormlite.table.SubSectionTable;
import com.selsadex.bhandroid.slidingdrawer.model.NavChildItem;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.selsadex.bhandroid.util.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer menu of the main screens: fetched from Config.NAVIGATION_URL, stored in
 * NavigationTable/SubSectionTable, and always read back from the database for display, so the
 * last menu stays usable offline.
 */
class NavigationMenuLoader {

	interface Listener {
		/** Called after a fetched menu has replaced the stored one. */
		void onMenuStored();
	}

	/** One entry of the navigation feed. */
	private static class Item {
		String section;
		String feed;
		String url;
		List<Item> sub_sections;
	}

	private static RequestQueue queue;

	static void request(Context context, final Listener listener) {
		final Context appContext = context.getApplicationContext();
		if (queue == null) {
			queue = Volley.newRequestQueue(appContext);
		}
		queue.add(new StringRequest(Config.NAVIGATION_URL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				store(appContext, new Gson().fromJson(response, Item[].class));
				listener.onMenuStored();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The stored menu stays as it is.
			}
		}));
	}

	private static void store(Context context, Item[] items) {
		DatabaseManager db = DatabaseManager.getInstance(context);
		db.truncateNavigationDrawerTable();
		for (Item item : items) {
			NavigationTable navigation = new NavigationTable(item.section, item.feed, null, item.url);
			db.addNavigationTable(navigation);
			if (item.sub_sections != null) {
				for (Item sub : item.sub_sections) {
					db.addSubSectionTable(new SubSectionTable(sub.section, sub.feed, navigation));
				}
			}
		}
	}

	/** The stored menu, in stored order; empty when none is stored yet. */
	static ArrayList<NavParentItem> read(Context context) {
		ArrayList<NavParentItem> menu = new ArrayList<>();
		List<NavigationTable> rows = DatabaseManager.getInstance(context).getNavigationTable();
		if (rows == null) {
			return menu;
		}
		for (NavigationTable row : rows) {
			List<NavChildItem> children = new ArrayList<>();
			if (row.getSub_sections() != null) {
				for (SubSectionTable sub : row.getSub_sections()) {
					children.add(new NavChildItem(sub.getSection(), sub.getFeed()));
				}
			}
			menu.add(new NavParentItem(row.getSection(), row.getFeed(), row.getUrl(), children));
		}
		return menu;
	}
}

package com.selsadex.bhandroid.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.selsadex.bhandroid.gsonmodel.AttachmentGson;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.AttachmentTable;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.ormlite.table.VideoGalleryTable;
import com.selsadex.bhandroid.util.Config;

import java.util.List;
import java.util.Map;

/**
 * Fetches a section listing page (SectionListingGson) for the listing fragments and the search
 * results, and stores its articles in the database, where they are read back from.
 */
public class SectionListingLoader {

	public interface Listener {
		/** listing is null when the request failed. */
		void onListing(SectionListingGson listing);
	}

	public interface PageListener {
		/** listing is null when the request failed; headerDate is the one after the page. */
		void onPage(SectionListingGson listing, String headerDate);
	}

	private static RequestQueue queue;

	public static void request(Context context, String url, final Listener listener) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		queue.add(new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.onListing(new Gson().fromJson(response, SectionListingGson.class));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onListing(null);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return Config.createBasicAuthHeader();
			}
		});
	}

	/**
	 * Page `page` of the section for a fragment's list: an answer is stored (headerDate as in
	 * store), then rows get the page's stored articles, so without an answer the page stored before
	 * is shown. Nothing happens once the fragment has left its activity.
	 */
	public static void loadPage(final Fragment fragment, final String sectionId, final int page, final String headerDate,
			final List<SourceTable> rows, final PageListener listener) {
		request(fragment.getActivity(), String.format(Config.SECTION_LISTING_URL, sectionId, page), listing -> {
			Activity activity = fragment.getActivity();
			if (activity == null) {
				return;
			}
			String header = listing == null ? headerDate : store(activity, listing, sectionId, page, headerDate);
			rows.clear();
			rows.addAll(DatabaseManager.getInstance(activity).getSourceTable(sectionId, page));
			listener.onPage(listing, header);
		});
	}

	/**
	 * Stores the hits as page `page` of `section`, with their photos, videos and attachments; page
	 * 1 first drops the rows stored for the section. Only the first article of each day keeps its
	 * date header, counting on from lastHeaderDate. Returns the last header date.
	 */
	public static String store(Context context, SectionListingGson listing, String section, int page,
			String lastHeaderDate) {
		DatabaseManager db = DatabaseManager.getInstance(context);
		if (page == 1) {
			db.deleteArticleItemBySection(section);
		}
		for (SectionListingGson.Hit hit : listing.hits) {
			SectionListingGson.Source s = hit._source;
			String date = Config.getFormattedDate(s.publicationdate, true);
			String header = Config.getFormattedDate(date, false);
			if (header.equals(lastHeaderDate)) {
				header = "";
			} else {
				lastHeaderDate = header;
			}
			SourceTable source = new SourceTable(page, s.body_en, Config.getBodyTextellipsize(s.teaser),
					s.weight, s.byline_en, s.articleurl, s.premium, s.copyright, header, date, s.expirydate,
					s.kicker, s.headline_en, s.subheadline_en, s.publication, s.paid, s.displaytime, s.source,
					s.documentid, s.teaser, null, null, section, null);
			db.addSourceTable(source);
			for (SectionListingGson.Photo p : s.photogallery) {
				db.addPhotoGalleryTable(new PhotoGalleryTable(p.height, p.thumbnail, p.width, p.caption,
						p.medium, p.large, p.credit, source));
			}
			for (SectionListingGson.Video v : s.videogallery) {
				db.addVideoGalleryTable(new VideoGalleryTable(v.id, v.videosource, v.video, source));
			}
			if (s.attachments != null) {
				for (AttachmentGson a : s.attachments) {
					db.addAttachmentTable(new AttachmentTable(a.id.get(0), a.name.get(0), a.url.get(0), source));
				}
			}
		}
		return lastHeaderDate;
	}
}

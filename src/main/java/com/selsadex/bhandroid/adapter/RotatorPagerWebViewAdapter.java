/*
 * Shows stored articles in a ViewPager, one WebView page each, built on a bundled HTML template
 * that receives the article's text, media, attachments, font size and paywall state through
 * webViewJS calls once it finishes loading. instantiateItem prepares those values as JavaScript
 * literals and hands them to a per-page MyWebViewClient, which also routes the page's links to
 * mail, login, gallery, in-app WebView or external-browser screens. Live pages are kept by
 * position, so font and login changes reach every open page without rebuilding it. Outbrain
 * results are drawn into the page they were fetched for; same-source ones are looked up, stored
 * locally and opened in the detail screen when found.
 */
package com.selsadex.bhandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.LoginStatusListener;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.bhandroid.activities.WebViewActivity;
import com.selsadex.bhandroid.gsonmodel.AttachmentGson;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.AttachmentTable;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.ormlite.table.VideoGalleryTable;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
import com.selsadex.bhandroid.util.CommonUtils;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.gallerymodule.GalleryModule;
import com.selsadex.gallerymodule.SocialShareCallback;
import com.selsadex.gallerymodule.TaggingCallback;
import com.selsadex.gallerymodule.VideoCallback;
import com.selsadex.gallerymodule.model.GalleryModel;
import com.selsadex.videohandler.SPHVideoManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RotatorPagerWebViewAdapter extends PagerAdapter implements RecommendationsListener {
    /**
     * Article rows behind the pages: the page at position n always shows rData.get(n), and
     * getCount follows the list's size.
     */
    public List<SourceTable> rData;
    /**
     * Static, so a single Volley queue is shared by every adapter instance, built from the context
     * of whichever adapter first performs a lookup.
     */
    private static RequestQueue lookupQueue;
    private Context ctx;
    private AppCompatActivity act;
    /**
     * WebView of the most recently inflated page; each MyWebViewClient keeps its own reference, so
     * this field only tracks the latest page.
     */
    private WebView mWebView;
    /**
     * The starting value is replaced in the constructor by the saved preference; changeFontSize
     * then steps it through Constant.FONT_SIZES.
     */
    private float fontSize = Constant.FONT_SIZES[0];
    /**
     * Reset to 0 for every new page and incremented by each finished load whose URL has no
     * fragment.
     */
    private int pageCount = 0;
    /**
     * Counts finished loads on tablets that take the evaluateJavascript branch; it is never reset,
     * so it spans every page of this adapter.
     */
    private int loadCount = 0;
    /**
     * Last ad URL opened by onLoadResource, so a repeated load of the same URL does not launch a
     * second external view.
     */
    private String adsurl = "";
    /**
     * Live pages keyed by position: filled by instantiateItem, cleared by destroyItem, and read by
     * notifyDataSetChanged and pointAtPage.
     */
    SparseArray<View> views = new SparseArray<>();
    /**
     * Gallery and video literals already sent to a page on tablets; both lists are recreated
     * whenever a page is instantiated.
     */
    private List<String> galleryurls = null;
    private List<String> videourls = null;
    /**
     * Read for every paywall decision; loginListenerImpl drives the login flow that photo and
     * subscribe links start.
     */
    private final LoginPreferences loginPreferences;
    private final LoginListenerImpl loginListenerImpl;
    String showurl = "";
    /**
     * Passed through Config.allowedString to build the two tablet ad IDs, both in the GPT tag call
     * and in the jsinterface string.
     */
    private String section_name;
    /**
     * Outbrain container of the page currently pointed at; instantiateItem and pointAtPage both
     * reassign it, and the failure callback hides whatever it refers to.
     */
    private LinearLayout layoutOutbrain;
    private LinearLayout layoutOutbrainRecommendation;
    private boolean mOutbrainTriggeredFirstTime = true;

    /**
     * Only the references are stored; the font size is read from preferences here, so every page
     * starts at the user's saved size.
     */
    public RotatorPagerWebViewAdapter(Context ctx,
                                      List<SourceTable> rData,
                                      AppCompatActivity act,
                                      String section_name,
                                      LoginPreferences loginPreferences,
                                      LoginListenerImpl loginListenerImpl) {
        this.ctx = ctx;
        this.act = act;
        this.rData = rData;
        this.section_name = section_name;
        Log.d("SectionName", this.section_name);
        fontSize = BHSharedPreferences.getInstance(ctx).getFontSize();
        this.loginPreferences = loginPreferences;
        this.loginListenerImpl = loginListenerImpl;
    }

    @Override
    public int getCount() {
        return rData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated page itself as its key, so an identity comparison
        // is enough.
        return arg0 == ((View) arg1);
    }

    /**
     * Results come back through this adapter's onOutbrainRecommendations callbacks, pointed at the
     * page for position (dropped if that page is gone). A failure to start the fetch is only logged.
     */
    public void loadOutbrainRecommendation(final int position) {
        String articleurl = rData.get(position).articleurl;
        try {
            Outbrain.fetchRecommendations(new OBRequest(articleurl, 0, "SDK_3"), new RecommendationsListener() {
                @Override
                public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response) {
                    // pointAtPage must run first because the delegated handler reads the shared
                    // view field; once the page has been destroyed it returns false and the result
                    // is discarded.
                    if (pointAtPage(position)) RotatorPagerWebViewAdapter.this.onOutbrainRecommendationsSuccess(response);
                }

                @Override
                public void onOutbrainRecommendationsFailure(Exception e) {
                    if (pointAtPage(position)) RotatorPagerWebViewAdapter.this.onOutbrainRecommendationsFailure(e);
                }
            });
            Log.d("OUTBRAIN", "loadRecommendationsForArticleUrlInWebview");
        } catch (Exception ex) {
            Log.e("OUTBRAIN", ex.getLocalizedMessage());
        }
    }

    /**
     * The page being inflated, or the page an Outbrain result is for (see pointAtPage).
     */
    private View view;

    /**
     * Reassigns view and layoutOutbrain together; a true result is the precondition for
     * onOutbrainRecommendationsSuccess, which looks up its containers in view without a null
     * check.
     */
    private boolean pointAtPage(int position) {
        view = views.get(position);
        if (view == null) return false;
        layoutOutbrain = (LinearLayout) view.findViewById(R.id.layoutOutbrain);
        return true;
    }

    @Override
    public Object instantiateItem(View collection, int position) {

        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the pager only after its WebView has been
        // set up.
        view = inflater.inflate(R.layout.viewpager_rotator_webview_item, null);

        String kicker = rData.get(position).kicker;

        String extratittle = rData.get(position).headline_en;
        String subtitle = rData.get(position).subheadline_en;
        String date = rData.get(position).publicationdate;
        // Built as a JavaScript array literal with bare keys, not strict JSON. One photo with
        // large "a.jpg", caption "Rain" and credit "Staff" gives [{url:"a.jpg", caption:"Rain -
        // Staff", video:"", type: "images"},]; each entry ends with a comma, and an empty gallery
        // leaves exactly "[]", which onPageFinished tests for.
        String photogallery = "[";
        if (!rData.get(position).photogallery.isEmpty()) {
            for (PhotoGalleryTable galleryTable : rData.get(position).photogallery) {
                String image = galleryTable.large;
                String caption = "";

                // A missing caption becomes "" and an empty credit is skipped, so a credit alone
                // yields " - Staff" while neither yields "".
                if (galleryTable.caption != null) {
                    caption = galleryTable.caption;
                }

                if (!TextUtils.isEmpty(galleryTable.credit))
                    caption = caption + " - " + galleryTable.credit;

                // JSONObject.quote turns each value into a quoted string literal with escapes;
                // String.valueOf turns a null image into the text null.
                photogallery = photogallery + "{url:" + JSONObject.quote(String.valueOf(image)) + ", caption:" + JSONObject.quote(caption) + ", video:\"\", type: \"images\"}";

                photogallery = photogallery + ",";
            }
        }

        photogallery = photogallery + "]";

        // Same shape as the gallery: a video_id of 42 gives [{url:"42", type:'movideo'},], and no
        // videos leave "[]".
        String video = "[";
        if (!rData.get(position).videogallery.isEmpty()) {
            for (VideoGalleryTable table : rData.get(position).videogallery) {
                video = video + "{url:" + JSONObject.quote(String.valueOf(table.video_id)) + ", type:'movideo'}";
                video = video + ",";
            }
        }

        video = video + "]";

        String publication = rData.get(position).byline_en;
        String author = "";
        // A null byline leaves author as "", so onPageFinished later calls setAuthor with no
        // argument; otherwise it is an object literal pairing the byline with
        // Config.AUTHOR_EMAIL_ADD, which the sendMail link reads back.
        if (publication != null) {
            author = "{name:" + JSONObject.quote(publication) + ", email:" + JSONObject.quote(String.valueOf(Config.AUTHOR_EMAIL_ADD)) + "}";
        }
        String content = rData.get(position).body_en;

        // Attachments
        StringBuilder attachmentsHtml = new StringBuilder();
        // Each attachment becomes a table row with an icon link and a name link, both pointing at
        // attachment:<url>, which shouldOverrideUrlLoading intercepts; a null or empty collection
        // leaves the HTML empty, which shouldShowAttachments treats as nothing to show.
        ForeignCollection<AttachmentTable> attachments = rData.get(position).attachments;
        if (attachments != null) {
            if (!attachments.isEmpty()) {
                attachmentsHtml.append("<p>Attachments</p>");
                attachmentsHtml.append("<table>");

                for (AttachmentTable attachment : attachments) {
                    attachmentsHtml.append("<tr>");

                    attachmentsHtml.append("<td>");
                    attachmentsHtml.append("<a href=\"attachment:" + TextUtils.htmlEncode(String.valueOf(attachment.getUrl())) + "\"><img src=\"assets/img/attachment.png\"/></a>");
                    attachmentsHtml.append("</td>");

                    attachmentsHtml.append("<td>");
                    attachmentsHtml.append("<a href=\"attachment:" + TextUtils.htmlEncode(String.valueOf(attachment.getUrl())) + "\">" + TextUtils.htmlEncode(String.valueOf(attachment.getName())) + "</a>");
                    attachmentsHtml.append("</td>");

                    attachmentsHtml.append("</tr>");
                }

                attachmentsHtml.append("</table>");
            }
        }

        // paid and premium are compared against 1 throughout: either being 1 marks the article as
        // locked for users who are not logged in.
        int paid = rData.get(position).paid;
        int premium = rData.get(position).premium;
        String articleurl = rData.get(position).articleurl;
        String articleTitle = rData.get(position).headline_en;
        mWebView = (WebView) view.findViewById(R.id.rotator_webView);

        layoutOutbrain = (LinearLayout) view.findViewById(R.id.layoutOutbrain);
        layoutOutbrainRecommendation = (LinearLayout) view.findViewById(R.id.layoutOutbrainRecommendation);
        // Tapping the recommendation header opens Outbrain's about page in the browser.
        layoutOutbrainRecommendation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String obAboutUrl = Outbrain.getOutbrainAboutURL(act);
                CommonUtils.launchInBrowser(act, obAboutUrl);
            }
        });

        mWebView.setWebChromeClient(new MyBrowser());

        // The client captures this page's data; nothing is injected yet, because the template must
        // finish loading before its webViewJS setters exist.
        MyWebViewClient client = new MyWebViewClient(mWebView,
                extratittle, content, date, author, photogallery, video, paid, premium, articleurl, articleTitle, kicker, subtitle, attachmentsHtml.toString());
        // JavaScript must be on before the template loads, since every later step drives the page
        // through webViewJS calls.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(client);
        mWebView.getSettings().setLoadsImagesAutomatically(true);

        pageCount = 0;
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Recreated for each page, so the tablet check in onPageFinished only compares loads made
        // since the last instantiation.
        galleryurls = new ArrayList<>();
        videourls = new ArrayList<>();
        // The bundled template holds no article content; everything arrives through
        // onPageFinished.
        mWebView.loadUrl("file:///android_asset/web/webviewhtml.html");

        // The jsinterface bridge is exposed only on tablets below API 20 (KITKAT_WATCH); it hands
        // the page the login state and ad IDs.
        if (DeviceInfo.isTablet(ctx)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(ctx), "jsinterface");
        }

        ((ViewPager) collection).addView(view);

        // Registering the page lets notifyDataSetChanged and the Outbrain callbacks reach it by
        // position.
        views.put(position, view);

        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object o) {

        View view = (View) o;
        ((ViewPager) collection).removeView(view);
        // After removal, late Outbrain results for this position are dropped and font or login
        // updates skip it.
        views.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Pushes the current font and login state into each live page instead of rebuilding it;
        // pages stay in place because getItemPosition is not overridden.
        for (int i = 0; i < views.size(); i++) {
            int position = views.keyAt(i);
            View view = views.get(position);
            // A float concatenates with its decimal part, so a size of 16f is sent as
            // setFont('16.0').
            String fontSizeStr = fontSize + "";
            WebView webView = (WebView) view.findViewById(R.id.rotator_webView);
            webView.loadUrl("javascript:webViewJS.setFont('" + fontSizeStr + "')");
            // Unlike onPageFinished, this always sends the state, so after a login every open page
            // receives setPaid(true).
            webView.loadUrl("javascript:webViewJS.setPaid(" + loginPreferences.isLoggedIn() + ")");
        }
        super.notifyDataSetChanged();
    }

    /**
     * Moves to the next size in Constant.FONT_SIZES and wraps from the last to the first, so with
     * three sizes the third returns to the first; a value not found in the array stays as it is.
     * The choice is saved, then pushed into the live pages.
     */
    public void changeFontSize() {
        for (int i = 0; i < Constant.FONT_SIZES.length; i++) {

            if (fontSize == Constant.FONT_SIZES[i]) {
                if (i < Constant.FONT_SIZES.length - 1) {
                    fontSize = Constant.FONT_SIZES[i + 1];
                } else {
                    fontSize = Constant.FONT_SIZES[0];
                }
                break;
            }
        }
        String fontSizeStr = fontSize + "";
        BHSharedPreferences.getInstance(ctx).saveFontSize(fontSize);
        notifyDataSetChanged();
    }

    /**
     * Returning null keeps no pager state across recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public SourceTable getItem(int i) {
        return rData.get(i);
    }

    /**
     * Looks up an article URL in the content service; on success every hit is written to the local
     * database and the detail screen opens on the first hit, while an empty body, no hits or any
     * request error opens the URL in WebViewActivity instead.
     */
    private void loadArticle(final String articleUrl) {
        final String request = String.format(Config.GET_ARTICLE_FROM_URL, articleUrl);
        StringRequest stringRequest = new StringRequest(request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RotatorPagerWebViewAda", request);

                        if (TextUtils.isEmpty(response)) {
                            // show this url in webview
                            loadArticleInWebView(articleUrl);
                            return;
                        }

                        // Get Section Name
                        String selection = getSectionNameFromJson(response);

                        SectionListingGson sectionListingGson;
                        Gson gson = new Gson();
                        sectionListingGson = gson.fromJson(response, SectionListingGson.class);
                        if (sectionListingGson.hits == null || sectionListingGson.hits.isEmpty()) {
                            // show this url in webview
                            loadArticleInWebView(articleUrl);
                            return;
                        }
                        String lastHeaderDate = "";

                        for (int i = 0; i < sectionListingGson.hits.size(); i++) {

                            String body = sectionListingGson.hits.get(i)._source.body_en;
                            String content = Config.getBodyTextellipsize(sectionListingGson.hits.get(i)._source.teaser);
                            String publicationDate = Config.getFormattedDate(sectionListingGson.hits.get(i)._source.publicationdate, true);
                            // For the header rule below: header dates D1, D1, D2, D1 end up as D1,
                            // "", D2, D1, because each date is compared only with the last one
                            // kept.
                            String headerDate = Config.getFormattedDate(publicationDate, false);
                            // only the first article of each day keeps its date header
                            if (lastHeaderDate.equals("") || (!lastHeaderDate.equals("") && !lastHeaderDate.equals(headerDate))) {
                                lastHeaderDate = headerDate;
                            } else {
                                headerDate = "";
                            }
                            // Each hit is stored as a new SourceTable carrying the looked-up
                            // section name; its photos, videos and attachments are then stored as
                            // child rows that point at it.
                            SourceTable source = new SourceTable(1, body, content,
                                    sectionListingGson.hits.get(i)._source.weight,
                                    sectionListingGson.hits.get(i)._source.byline_en,
                                    sectionListingGson.hits.get(i)._source.articleurl,
                                    sectionListingGson.hits.get(i)._source.premium,
                                    sectionListingGson.hits.get(i)._source.copyright,
                                    headerDate,
                                    publicationDate,
                                    sectionListingGson.hits.get(i)._source.expirydate,
                                    sectionListingGson.hits.get(i)._source.kicker,
                                    sectionListingGson.hits.get(i)._source.headline_en,
                                    sectionListingGson.hits.get(i)._source.subheadline_en,
                                    sectionListingGson.hits.get(i)._source.publication,
                                    sectionListingGson.hits.get(i)._source.paid,
                                    sectionListingGson.hits.get(i)._source.displaytime,
                                    sectionListingGson.hits.get(i)._source.source,
                                    sectionListingGson.hits.get(i)._source.documentid,
                                    sectionListingGson.hits.get(i)._source.teaser,
                                    null,
                                    null,
                                    selection,
                                    null
                            );
                            // The parent row is added before its children, each of which is built
                            // with source as its owner.
                            DatabaseManager.getInstance(ctx).addSourceTable(source);

                            PhotoGalleryTable photoGalleryTable = null;
                            for (int k = 0; k < sectionListingGson.hits.get(i)._source.photogallery.size(); k++) {
                                photoGalleryTable = new PhotoGalleryTable(sectionListingGson.hits.get(i)._source.photogallery.get(k).height,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).thumbnail,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).width,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).caption,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).medium,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).large,
                                        sectionListingGson.hits.get(i)._source.photogallery.get(k).credit,
                                        source);
                                DatabaseManager.getInstance(ctx).addPhotoGalleryTable(photoGalleryTable);
                            }
                            VideoGalleryTable videoGalleryTable = null;
                            for (int j = 0; j < sectionListingGson.hits.get(i)._source.videogallery.size(); j++) {
                                videoGalleryTable = new VideoGalleryTable(sectionListingGson.hits.get(i)._source.videogallery.get(j).id,
                                        sectionListingGson.hits.get(i)._source.videogallery.get(j).videosource,
                                        sectionListingGson.hits.get(i)._source.videogallery.get(j).video,
                                        source);
                                DatabaseManager.getInstance(ctx).addVideoGalleryTable(videoGalleryTable);
                            }

                            List<AttachmentGson> attachments = sectionListingGson.hits.get(i)._source.attachments;
                            if (attachments != null && !attachments.isEmpty()) {
                                for (int j = 0; j < attachments.size(); j++) {
                                    // Each attachment field is a list, and only its first value is
                                    // stored.
                                    AttachmentTable attachmentTable = new AttachmentTable(attachments.get(j).id.get(0),
                                            attachments.get(j).name.get(0),
                                            attachments.get(j).url.get(0),
                                            source);
                                    DatabaseManager.getInstance(ctx).addAttachmentTable(attachmentTable);
                                }
                            }

                        }
                        // Only the first hit's document ID is sent; the other hits are stored but
                        // not opened.
                        Intent detailIntent = new Intent(ctx, ArticleDetailActivity.class);
                        detailIntent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, sectionListingGson.hits.get(0)._source.documentid);
                        detailIntent.putExtra(Constant.KEY_SECTION_NAME_ARGS, selection);
                        detailIntent.putExtra(Constant.KEY_INTENT_SECTION, selection);
                        ctx.startActivity(detailIntent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("RotatorPagerWebViewAda", "Data not found so loading in WebView");
                        loadArticleInWebView(articleUrl);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every lookup carries the basic-auth headers from Config.
                return Config.createBasicAuthHeader();
            }
        };
        // One request queue, made by the first lookup, serves every lookup.
        if (lookupQueue == null) {
            lookupQueue = Volley.newRequestQueue(ctx);
        }
        lookupQueue.add(stringRequest);
    }

    /**
     * Opens the URL in the app's WebViewActivity under the "URL" extra, the same key the
     * attachment handler uses.
     */
    private void loadArticleInWebView(String url) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("URL", url);
        intent.putExtras(b);
        ctx.startActivity(intent);
    }

    /**
     * Follows hits[0]._source.sections[0].section[0].name_en; a missing key makes getJSONArray or
     * getJSONObject throw, which is caught, so any gap in the path or unparsable input returns "".
     */
    private String getSectionNameFromJson(String response) {
        String selection = "";

        try {
            JSONObject responseObj = new JSONObject(response);

            JSONArray hitsArray = responseObj.getJSONArray("hits");
            if (hitsArray.length() > 0) {
                JSONObject sourceObj = hitsArray.getJSONObject(0).getJSONObject("_source");
                JSONArray sectionsArray = sourceObj.getJSONArray("sections");
                if (sectionsArray.length() > 0) {
                    JSONArray sectionArray = sectionsArray.getJSONObject(0).getJSONArray("section");
                    if (sectionArray.length() > 0) {
                        JSONObject sectionObj = sectionArray.getJSONObject(0);
                        if (sectionObj.has("name_en")) {
                            selection = sectionObj.getString("name_en");
                            Log.d("RotatorPagerWebViewAda", "section : " + selection);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return selection;
    }

    /**
     * MyWebViewClient Class for VideoCallback
     */
    private class MyWebViewClient extends WebViewClient implements VideoCallback,
            TaggingCallback, SocialShareCallback, LoginStatusListener {

        /**
         * Shadows the adapter's mWebView, so each client keeps driving its own page after later
         * pages are inflated.
         */
        private WebView mWebView;
        private String title;
        private String content;
        private String date;
        private String author;
        private String gallery;
        private String video;
        private int paid;
        private int premium;
        private String articleUrl;
        private String articleTitle;
        private String kicker;
        private String subTitle;
        private String attachment;


        /**
         * Set when a photo link starts a login, so onLoggedIn knows to reopen the gallery; cleared
         * by the other link types and by gotoGalleryModule.
         */
        private boolean galleryClicked = false;

        /**
         * An empty subtitle leaves subTitle null, and both injection branches then skip
         * setSubTitle.
         */
        public MyWebViewClient(WebView mWebView, String title, String content, String date, String author,
                               String gallery, String video, int paid, int premium, String articleUrl, String articleTitle,
                               String kicker, String subTitle, String attachment) {
            this.mWebView = mWebView;
            this.title = title;
            this.content = content;
            this.date = date;
            this.author = author;
            this.gallery = gallery;
            this.video = video;
            this.paid = paid;
            this.premium = premium;
            this.articleUrl = articleUrl;
            this.articleTitle = articleTitle;
            this.kicker = kicker;
            if (!TextUtils.isEmpty(subTitle))
                this.subTitle = subTitle;

            this.attachment = attachment;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Walks the list once, copying each string not yet seen, other than "[]", into a new list
         * and recording it in a set; callers replace their list with the result.
         */
        public List<String> removeDuplicates(List<String> list) {
            List<String> outputList = new ArrayList<>();
            Set<String> set = new HashSet<>();
            int i = 0;
            for (String str : list) {
                if (!set.contains(str)) {
                    if (str.equals("[]")) {
                        outputList.remove(str);
                    } else if (!outputList.contains(str)) {
                        Log.d("ITEMS", str);
                        outputList.add(str);
                        set.add(str);
                    }
                } else {
                    outputList.remove(i);
                }
                i++;
            }
            return outputList;
        }

        /**
         * Linear, case-insensitive membership test; a null listItem throws at the first
         * comparison, while null entries in the list never match.
         */
        public boolean containsEqualsIgnoreCase(List<String> list, String listItem) {
            boolean flag = false;
            for (String str : list) {
                if (listItem.equalsIgnoreCase(str)) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }

        /**
         * Paid or premium articles show attachments only to logged-in users and free ones to
         * everyone; an empty attachment string never shows.
         */
        private boolean shouldShowAttachments() {
            if (!TextUtils.isEmpty(attachment)) {
                if (paid == 1 || premium == 1) {
                    if (loginPreferences.isLoggedIn()) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Loads whose URL contains '#' are in-page fragment jumps, so they do not inject the
            // article again.
            if (!url.contains("#")) {
                pageCount++;
                // evaluateJavascript does not exist below API 19, so there the same calls go
                // through javascript: URLs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Log.d("AndroidVersion", String.valueOf(Build.VERSION.SDK_INT));
                    // Plain strings go through JSONObject.quote to become string literals;
                    // gallery, video and author are already literals and are spliced in as they
                    // are.
                    mWebView.loadUrl("javascript:webViewJS.setKicker(" + JSONObject.quote(kicker) + ")");

                    mWebView.loadUrl("javascript:webViewJS.setTitle(" + JSONObject.quote(title) + ")");

                    if (!TextUtils.isEmpty(subTitle)) {
                        mWebView.loadUrl("javascript:webViewJS.setSubTitle(" + JSONObject.quote(subTitle) + ")");
                    }

                    mWebView.loadUrl("javascript:webViewJS.setImages(" + gallery + ")");

                    mWebView.loadUrl("javascript:webViewJS.setVideos(" + video + ")");

                    mWebView.loadUrl("javascript:webViewJS.setContent(" + JSONObject.quote(content) + ")");


                    if (shouldShowAttachments()) {
                        mWebView.loadUrl("javascript:webViewJS.setAttachments(" + JSONObject.quote(attachment) + ")");
                    }

                    mWebView.loadUrl("javascript:webViewJS.setDate(" + JSONObject.quote(String.valueOf(date)) + ")");
                    mWebView.loadUrl("javascript:webViewJS.setAuthor(" + author + ")");
                    String fontSizeStr = fontSize + "";

                    mWebView.loadUrl("javascript:webViewJS.setFont('" + fontSizeStr + "')");
                    // setPaid is sent only for a locked article with no login, and then always
                    // with false; showContentNow runs last, after every setter.
                    if (paid == 1 || premium == 1) {
                        if (!loginPreferences.isLoggedIn())
                            mWebView.loadUrl("javascript:webViewJS.setPaid(" + loginPreferences.isLoggedIn() + ")");

                    }
                    mWebView.loadUrl("javascript:webViewJS.showContentNow()");
                    // The GPT tag call passes the login state plus the in-page and IMU ad IDs
                    // built from the section name.
                    if (DeviceInfo.isTablet(ctx)) {
                        String GPTTag = "javascript:webViewJS.addGPTTag(" + loginPreferences.isLoggedIn() + ",'"
                                + String.format(Constant.AD_ID_INPAGE_TAB, Config.allowedString(section_name)) + "','"
                                + String.format(Constant.AD_ID_INDETAILS_IMU_TAB, Config.allowedString(section_name)) + "')";
                        mWebView.loadUrl(GPTTag);
                    }
                } else {
                    Log.d("AndroidVersion", "yes");
                    mWebView.evaluateJavascript("javascript:webViewJS.setKicker(" + JSONObject.quote(kicker) + ")", null);

                    mWebView.evaluateJavascript("javascript:webViewJS.setTitle(" + JSONObject.quote(title) + ")", null);

                    if (!TextUtils.isEmpty(subTitle)) {
                        mWebView.evaluateJavascript("javascript:webViewJS.setSubTitle(" + JSONObject.quote(subTitle) + ")", null);
                    }
                    //Added unique images and video loading
                    if (DeviceInfo.isTablet(ctx)) {
                        if (!gallery.equals("[]") && !galleryurls.contains(gallery)) {
                            galleryurls.add(gallery);
                            galleryurls = removeDuplicates(galleryurls);
                            mWebView.evaluateJavascript("javascript:webViewJS.setImages(" + gallery + ")", null);
                        }
                        if (!video.equals("[]") && !videourls.contains(video)) {
                            videourls.add(video);
                            videourls = removeDuplicates(videourls);
                            mWebView.evaluateJavascript("javascript:webViewJS.setVideos(" + video + ")", null);
                        }
                    } else {
                        mWebView.evaluateJavascript("javascript:webViewJS.setImages(" + gallery + ")", null);

                        mWebView.evaluateJavascript("javascript:webViewJS.setVideos(" + video + ")", null);
                    }

                    // In this branch attachments are set before the body, the reverse of the order
                    // used below API 19.
                    if (shouldShowAttachments()) {
                        mWebView.evaluateJavascript("javascript:webViewJS.setAttachments(" + JSONObject.quote(attachment) + ")", null);
                    }

                    mWebView.evaluateJavascript("javascript:webViewJS.setContent(" + JSONObject.quote(content) + ")", null);

                    mWebView.evaluateJavascript("javascript:webViewJS.setDate(" + JSONObject.quote(String.valueOf(date)) + ")", null);
                    mWebView.evaluateJavascript("javascript:webViewJS.setAuthor(" + author + ")", null);
                    String fontSizeStr = fontSize + "";

                    mWebView.evaluateJavascript("javascript:webViewJS.setFont('" + fontSizeStr + "')", null);

                    if (paid == 1 || premium == 1) {
                        if (!loginPreferences.isLoggedIn())
                            mWebView.evaluateJavascript("javascript:webViewJS.setPaid(" + loginPreferences.isLoggedIn() + ")", null);
                    }
                    mWebView.evaluateJavascript("javascript:webViewJS.showContentNow()", null);
                    if (DeviceInfo.isTablet(ctx)) {
                        // Counts every finished load that reaches the tablet ad call in this
                        // branch.
                        loadCount++;
                        String GPTTag = "javascript:webViewJS.addGPTTag(" + loginPreferences.isLoggedIn() + ",'"
                                + String.format(Constant.AD_ID_INPAGE_TAB, Config.allowedString(section_name)) + "','"
                                + String.format(Constant.AD_ID_INDETAILS_IMU_TAB, Config.allowedString(section_name)) + "')";
                        mWebView.evaluateJavascript(GPTTag, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String arg0) {
                                // From the second such load on, the result callback turns
                                // JavaScript off and back on for this WebView.
                                if (loadCount > 1) {
                                    mWebView.getSettings().setJavaScriptEnabled(false);
                                    mWebView.getSettings().setJavaScriptEnabled(true);
                                }
                            }
                        });
                    }
                }
            }
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            System.gc();
            // Only URLs containing "googleads" are examined; any other resource just redraws the
            // WebView.
            if (url.contains("googleads")) {
                // A hit-test type above 0 (UNKNOWN_TYPE) means the user touched a recognized
                // element; a URL equal to adsurl is skipped, so it is not opened twice.
                if (view.getHitTestResult() != null && view.getHitTestResult().getType() > 0 && !adsurl.equals(url)) {
                    adsurl = url;

                    // A tapped ad link is opened outside the WebView
                    if (view.getHitTestResult() != null && (view.getHitTestResult().getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            || view.getHitTestResult().getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        view.stopLoading();
                    }
                } else {
                    mWebView.invalidate();
                }
            } else {
                mWebView.invalidate();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Opens a mail chooser addressed to the author e-mail, with the article title in the
            // subject and a short form with blank fields as the body.
            if (url.startsWith("iwm://sendMail/")) {
                galleryClicked = false;
                String toEmail = author;
                String subject = "Tajuk Berita: " + title;

                // the author field is a JSON object holding the e-mail address
                try {
                    // If parsing fails, as it does when author is "" because the byline was null,
                    // the raw author text stays as the address.
                    toEmail = new JSONObject(toEmail).getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String body = "";

                body += "<p>Nama anda: " + "</p>";                 // current user name
                body += "<p>Nombor telefon: " + "</p>";            // current user contact number
                body += "<p>Maklumbalas anda: " + "</p>";

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.fromParts("mailto", toEmail, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // Html.fromHtml turns the paragraph markup into styled text for the mail body.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
                ctx.startActivity(Intent.createChooser(intent, "Send Feedback"));

            } else if (url.startsWith("iwm://photo/")) {
                galleryClicked = true;
                if (paid == 1 || premium == 1) {
                    if (!loginPreferences.isLoggedIn()) {

                        // Attach loginstatuslistner
                        loginListenerImpl.setLoginStatusListener(this);
                        // Set Fragment Activity
                        loginListenerImpl.setFragmentActivity(act);
                        loginListenerImpl.init();
                        loginListenerImpl.startLogin();
                    } else gotoGalleryModule(url);
                } else gotoGalleryModule(url);
            } else if (url.startsWith("iwm://subscribe/")) {
                galleryClicked = false;
                // Attach loginstatuslistner
                loginListenerImpl.setLoginStatusListener(this);
                // Set Fragment Activity
                loginListenerImpl.setFragmentActivity(act);
                loginListenerImpl.init();
                loginListenerImpl.startLogin();
            } else if (url.contains("internal::") || url.contains("external::")) {
                // internal and external anchor links are not handled here
            } else if (url.startsWith("attachment:")) {
                String articleurl = url.replace("attachment:", "");
                if (articleurl.endsWith(".pdf") || articleurl.contains("docs")) {
                    articleurl = Config.BH_PHONE_GOOGLE_DOCS_URL + articleurl;
                }
                Intent intent = new Intent(ctx, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("URL", articleurl);
                intent.putExtras(b);
                ctx.startActivity(intent);
            } else {
                // The extension is everything after the last '.', so ".../a.pdf" gives "pdf". A
                // URL with no dot yields the whole URL. Every URL here is opened externally.
                String fileName = url.substring(url.lastIndexOf(".") + 1);
                // Extensions listed in Config.allowedlinks open as text/html views, with pdf or
                // docs routed through the same prefix and FLAG_ACTIVITY_CLEAR_TOP set; every other
                // URL opens with a plain ACTION_VIEW.
                if (Arrays.asList(Config.allowedlinks).contains(fileName)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    if (fileName.contains("pdf") || fileName.contains("docs")) {
                        String urlPath = Config.BH_PHONE_GOOGLE_DOCS_URL + url;
                        intent.setDataAndType(Uri.parse(urlPath), "text/html");
                    } else {
                        intent.setDataAndType(Uri.parse(url), "text/html");
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    view.getContext().startActivity(new Intent(intent));
                    return true;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(intent);
                }
            }

            // Every branch returns true, so the WebView itself never navigates away from the
            // template.
            return true;
        }

        public void gotoGalleryModule(String string) {
            galleryClicked = false;
            String linkReceived = Uri.decode(string);
            String jsonstring = linkReceived.substring(12, linkReceived.length());

            GalleryGson[] galleryGson;
            Gson gson = new Gson();
            galleryGson = gson.fromJson(jsonstring, GalleryGson[].class);

            ArrayList<GalleryModel> arrayList = new ArrayList<>();
            for (int i = 0; i < galleryGson.length; i++) {
                GalleryModel aGalleryModel = new GalleryModel();
                // Entries with an empty video become photos; the rest become movideo items that
                // use the image as both path and thumbnail. Paid or premium articles mark every
                // item as not free.
                if (galleryGson[i].video.isEmpty()) {
                    aGalleryModel.setTitle(articleTitle);
                    aGalleryModel.setPath(galleryGson[i].image);
                    aGalleryModel.setThumbnail(galleryGson[i].image);
                    aGalleryModel.setCaption(galleryGson[i].caption);
                    aGalleryModel.setIsPhoto(true);
                    aGalleryModel.setArticleUrl(articleUrl);
                    aGalleryModel.setAuthor(author);
                    if (paid == 1 || premium == 1) {
                        aGalleryModel.setisFree(false);
                    } else {
                        aGalleryModel.setisFree(true);
                    }
                } else {
                    aGalleryModel.setTitle(articleTitle);
                    aGalleryModel.setPath(galleryGson[i].image);
                    aGalleryModel.setThumbnail(galleryGson[i].image);
                    aGalleryModel.setVideo(galleryGson[i].video);
                    aGalleryModel.setType(GalleryModule.VIDEO_TYPES.MOVIDEO);
                    aGalleryModel.setIsPhoto(false);
                    aGalleryModel.setArticleUrl(articleUrl);
                    aGalleryModel.setAuthor(author);
                    if (paid == 1 || premium == 1) {
                        aGalleryModel.setisFree(false);
                    } else {
                        aGalleryModel.setisFree(true);
                    }
                }

                arrayList.add(aGalleryModel);
            }

            // This client is registered for share and tagging callbacks and also passed as the
            // video callback; the gallery opens at item 0.
            GalleryModule.getInstance().setSocialShareCallback(this);
            GalleryModule.getInstance().setTaggingCallback(this);
            GalleryModule.getInstance().setHighlightColor(Config.GalleryModuleHighlightColor);
            GalleryModule.getInstance().loadFullscreenIntent
                    (ctx, GalleryModule.CAPTION_THUMBNAIL_SOCIAL_MODE, arrayList, 0, this);
        }

        @Override
        public void sendTagging(String photoId, String contentId, String title, int position, String type, String mode) {
        }

        /**
         * Movideo taps go to SPHVideoManager, and any exception is shown as a toast; YouTube taps
         * and other types do nothing.
         */
        @Override
        public void userTapOnVideo(String videoUrl, GalleryModule.VIDEO_TYPES type) {
            Log.d("MINFU", "url : " + videoUrl);
            Log.d("MINFU", "type : " + type);
            if (type == GalleryModule.VIDEO_TYPES.MOVIDEO) {
                try {
                    SPHVideoManager.getInstance(ctx).playVideo(videoUrl);
                } catch (Exception e) {
                    Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else if (type == GalleryModule.VIDEO_TYPES.YOUTUBE) {

            }
        }

        @Override
        public void userShareContent(Activity activity, String imageUrl, String articleUrl,
                                     String title, String caption) {
            new ShareArticle(activity, imageUrl, articleUrl, title, caption);
        }

        /**
         * After a login that began from a photo tap, the page's gotoGalleryModule is called to
         * retry the gallery; notifyDataSetChanged then pushes the new login state to every live
         * page.
         */
        @Override
        public void onLoggedIn(String userName) {
            if (galleryClicked) {
                mWebView.loadUrl("javascript:webViewJS.gotoGalleryModule()");
            }
            notifyDataSetChanged();
        }

        @Override
        public void onLoggedOut() {

        }

        /**
         * Login and logout errors both surface as a long toast with the throwable's message.
         */
        @Override
        public void loginError(Throwable throwable) {
            Toast.makeText(ctx, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void logoutError(Throwable throwable) {
            Toast.makeText(ctx, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Forwards the page's console messages to logcat with their source and line.
     */
    private class MyBrowser extends WebChromeClient {
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("MyApplication", message + " -- From line "
                    + lineNumber + " of "
                    + sourceID);
        }
    }

    final class JavaScriptInterface {
        Context cntxt = null;

        JavaScriptInterface(Context c) {
            cntxt = c;
        }

        @JavascriptInterface
        public String getSomeString() {
            // Joins the login state and the two quoted ad IDs with "__" and ends with the API
            // level, so a logged-in user on API 19 gets true__'<inpage id>'__'<imu id>'__19.
            String strVal = loginPreferences.isLoggedIn() + "__'"
                    + String.format(Constant.AD_ID_INPAGE_TAB, Config.allowedString(section_name)) + "'__" + "'"
                    + String.format(Constant.AD_ID_INDETAILS_IMU_TAB, Config.allowedString(section_name)) + "'__" + Build.VERSION.SDK_INT;

            return strVal;
        }
    }

    /**
     * Runs only after pointAtPage has pointed view at the requested page; both lists are cleared
     * first, so a repeated fetch replaces the rows instead of appending to them.
     */
    @Override
    public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse obRecommendationsResponse) {
        final LinearLayout layoutOutbrainInternal = (LinearLayout) view.findViewById(R.id.layoutOutbrainInternal);
        final LinearLayout layoutOutbrainExternal = (LinearLayout) view.findViewById(R.id.layoutOutbrainExternal);
        layoutOutbrainInternal.removeAllViews();
        layoutOutbrainExternal.removeAllViews();

        for (OBRecommendation obRecommendation : obRecommendationsResponse.getAll()) {
            View obItem = displayOutbrainListitem(obRecommendation);
            if (obItem != null) {
                // Same-source recommendations go to the internal list and all others to the
                // external list.
                if (obRecommendation.isSameSource())
                    layoutOutbrainInternal.addView(obItem);
                else
                    layoutOutbrainExternal.addView(obItem);
            }
        }

        // The three containers are redrawn on the UI thread once every row has been added.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutOutbrainInternal.invalidate();
                layoutOutbrainExternal.invalidate();
                layoutOutbrain.invalidate();
            }
        });
    }

    /**
     * Reached through the wrapper only after pointAtPage, so layoutOutbrain is the requested
     * page's block.
     */
    @Override
    public void onOutbrainRecommendationsFailure(Exception e) {
        // Hides the page's Outbrain block.
        if (layoutOutbrain != null)
            layoutOutbrain.setVisibility(View.GONE);
    }

    /**
     * Builds one recommendation row: thumbnail and title, plus the source name for paid items;
     * paid RTB items also get a disclosure icon that opens its click URL.
     */
    private View displayOutbrainListitem(final OBRecommendation recommendation) {

        //Inflate and add outbrain items
        LayoutInflater layoutInflater = LayoutInflater.from(act);
        View layout = layoutInflater.inflate(R.layout.layout_outbrain_recommendations, null);

        ImageView imageView = (ImageView) layout.findViewById(R.id.outbrain_rec_image_view);
        Picasso.get()
                .load(recommendation.getThumbnail().getUrl())
                .into(imageView);

        if (recommendation.isPaid() && recommendation.isRTB()) {
            ImageView imageViewDisclosure = (ImageView) layout.findViewById(R.id.outbrain_rec_disclosure_image_view);
            imageViewDisclosure.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(recommendation.getDisclosure().getIconUrl())
                    .into(imageViewDisclosure);

            imageViewDisclosure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = recommendation.getDisclosure().getClickUrl();
                    CommonUtils.launchInBrowser(act, url);
                }
            });
        }

        TextView textViewLinkTitle = (TextView) layout.findViewById(R.id.linkTitle);

        textViewLinkTitle.setText(recommendation.getContent());

        if (recommendation.isPaid()) {
            TextView textViewLinkSource = (TextView) layout.findViewById(R.id.linkSource);
            textViewLinkSource.setText(recommendation.getSourceName());
            textViewLinkSource.setVisibility(View.VISIBLE);
        }

        // Tapping a row opens other sources in the browser and sends same-source links through
        // loadArticle, which may open the detail screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String articleUrl = Outbrain.getUrl(recommendation);
                if (!recommendation.isSameSource()) {
                    CommonUtils.launchInBrowser(act, articleUrl);
                } else {
                    loadArticle(articleUrl);
                }
            }
        });
        return layout;
    }
}

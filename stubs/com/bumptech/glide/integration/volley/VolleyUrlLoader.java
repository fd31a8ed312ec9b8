// Stand-in for Glide's Volley integration (volley-integration for Glide 3: a GlideUrl loader that
// downloads through a Volley RequestQueue), written for this project from its callers: the loaders
// that Factory(queue) builds add a GET request for the url (with its headers) to that queue and wait
// for the bytes on Glide's background thread; cancel() cancels the request.
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class VolleyUrlLoader implements StreamModelLoader<GlideUrl> {

	public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		private final RequestQueue mQueue;

		public Factory(RequestQueue queue) {
			mQueue = queue;
		}

		@Override
		public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
			return new VolleyUrlLoader(mQueue);
		}

		@Override
		public void teardown() {
		}
	}

	private final RequestQueue mQueue;

	private VolleyUrlLoader(RequestQueue queue) {
		mQueue = queue;
	}

	@Override
	public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
		return new DataFetcher<InputStream>() {
			private volatile BytesRequest mRequest;

			@Override
			public InputStream loadData(Priority priority) throws Exception {
				mRequest = new BytesRequest(url);
				mQueue.add(mRequest);
				return new ByteArrayInputStream(mRequest.await());
			}

			@Override
			public void cleanup() {
			}

			@Override
			public String getId() {
				return url.getCacheKey();
			}

			@Override
			public void cancel() {
				BytesRequest request = mRequest;
				if (request != null) {
					request.cancel();
				}
			}
		};
	}

	/** A GET request whose body (or error, or cancellation) a waiting thread picks up with await(). */
	private static class BytesRequest extends Request<byte[]> {
		private final Map<String, String> mHeaders;
		private byte[] mData;
		private VolleyError mError;
		private boolean mDone;

		BytesRequest(GlideUrl url) {
			super(Method.GET, url.toStringUrl(), null);
			mHeaders = url.getHeaders();
		}

		@Override
		public Map<String, String> getHeaders() {
			return mHeaders;
		}

		@Override
		protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
		}

		@Override
		protected synchronized void deliverResponse(byte[] data) {
			mData = data;
			mDone = true;
			notifyAll();
		}

		@Override
		public synchronized void deliverError(VolleyError error) {
			mError = error;
			mDone = true;
			notifyAll();
		}

		@Override
		public void cancel() {
			super.cancel();
			synchronized (this) {
				mDone = true;
				notifyAll();
			}
		}

		synchronized byte[] await() throws Exception {
			while (!mDone) {
				wait();
			}
			if (mError != null) {
				throw mError;
			}
			if (mData == null) {
				throw new IOException("Cancelled: " + getUrl());
			}
			return mData;
		}
	}
}

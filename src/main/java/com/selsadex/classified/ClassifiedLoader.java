package com.selsadex.classified;

import android.util.Log;

import com.classified.db.model.AdCoordinate;
import com.classified.db.model.InteractiveDataPage;
import com.selsadex.network.ClassifiedApiService;
import com.selsadex.util.Constants;
import com.selsadex.util.DecompressFileUtility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Loads the classified ads of one paper day: asks the classified server for the day's index,
 * downloads the search and interactive files it names into the given folder, unzips and decrypts
 * them and parses the ad rectangles and the interactive spots. A file that the index does not name,
 * that the server no longer has (an expired day) or that cannot be read leaves its list empty.
 */
public class ClassifiedLoader {

	private static final String TAG = "ClassifiedLoader";

	public interface Callback {
		/** On the main thread. */
		void classifiedsLoaded(List<AdCoordinate> ads, List<InteractiveDataPage> interactivePages);
	}

	public static void load(String baseUrl, final String date, final File directory, final Callback callback) {
		final ClassifiedApiService service = ClassifiedRestClient.getClassifiedClient(baseUrl).create(ClassifiedApiService.class);
		Map<String, String> query = new HashMap<String, String>();
		query.put("publication", Constants.PUBLICATION_NAME);
		query.put("date", date);
		final List<AdCoordinate> ads = new ArrayList<AdCoordinate>();
		final List<InteractiveDataPage> interactivePages = new ArrayList<InteractiveDataPage>();
		service.getClassifiedData(query)
				.map(index -> {
					ClassifiedDataSeparator files = ClassifiedDataSeparator.getInstance(index);
					File search = download(service, item(files.getSearchClassifiedFileName(), date, directory));
					if (search != null) {
						ads.addAll(new ClassifiedSearchXmlParser(date).parse(new FileInputStream(search)));
					}
					File interactive = download(service, item(files.getInteractiveFileName(), date, directory));
					if (interactive != null) {
						try (InputStream in = new FileInputStream(interactive)) {
							interactivePages.addAll(new ClassifiedInteractiveDataParser().parseXMLData(in));
						}
					}
					return true;
				})
				.onErrorReturn(error -> {
					Log.v(TAG, "No classifieds for " + date + ": " + error);
					return false;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(loaded -> callback.classifiedsLoaded(ads, interactivePages));
	}

	private static ClassifiedItem item(String fileName, String date, File directory) {
		if (fileName == null) {
			return null;
		}
		return new ClassifiedItem.ClassifiedItemBuilder().publication(Constants.PUBLICATION_NAME).date(date)
				.fileName(fileName).directory(directory).isZipFile(fileName.endsWith(".zip")).Build();
	}

	/**
	 * The decrypted XML of the item, or null when there is none. A zip holds the encrypted file
	 * under the zip's name without ".zip".
	 */
	private static File download(ClassifiedApiService service, ClassifiedItem item) throws Exception {
		if (item == null) {
			return null;
		}
		Response<ResponseBody> response = service.getClassifiedFile(item.getPublication(), item.getDate(), item.getFileName())
				.blockingFirst();
		if (!response.isSuccessful()) {
			Log.v(TAG, item.getFileName() + ": HTTP " + response.code());
			return null;
		}
		item.getDirectory().mkdirs();
		File file = new File(item.getDirectory(), item.getFileName());
		try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
		if (item.getZipFile()) {
			DecompressFileUtility.unzip(file, item.getDirectory());
			file = new File(item.getDirectory(), item.getFileName().substring(0, item.getFileName().length() - 4));
		}
		File xml = new File(file.getPath() + ".decrypted");
		return ClassifiedUtil.decryptXml(file).to(xml) ? xml : null;
	}
}

/*
 * Reads and writes app settings in one private SharedPreferences file. It stores per-section
 * timestamps, font size, an ad configuration stamped with its save time, a gallery page count, two
 * one-time flags and a push opt-in. Each getter returns a fixed default when its key was never
 * written. Every setter uses the single editor made in the constructor: some call commit, which
 * writes synchronously, and others call apply, which writes asynchronously. init and getInstance
 * keep one static instance built from the first context they receive. The constructor is public,
 * so separate instances can also be made, and they all read the same file.
 */
package com.selsadex.bhandroid.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selsadex.bhandroid.util.Config;

public class BHSharedPreferences {
  // Shared preferences file name
  private static final String PREF_NAME = "BERITA_HARIAN";
  private static final String FONT_SIZE = "FONT_SIZE";
  private static final String INHEADLINECOUNT = "INHEADLINECOUNT";
  private static final String INTERSTITIALSWIPE = "INTERSTITIALSWIPE";
  private static final String INTERSTITIALCAP = "INTERSTITIALCAP";
  private static final String ADPOSITION = "ADPOSITION";
  private static final String ADCONFIG_TIMESTAMP = "ADCONFIG_TIMESTAMP";
  private static final String GALLERY_PHOTO_TOTAL_PAGES = "GALLERY_PHOTO_TOTAL_PAGES";
  private static final String PREF_IS_OLD_PDF_FOLDER_DELETED = "pref_is_old_pdf_folder_deleted";
  private static final String PREF_IS_MIGRATION_DONE = "pref_is_migration_done";
  private static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";
  SharedPreferences pref; // Shared preference
  SharedPreferences.Editor editor; // Editor for shared preference
  public Context _context; // Context
  private static BHSharedPreferences instance;
  int PRIVATE_MODE = Context.MODE_PRIVATE;
  public BHSharedPreferences(Context context){
    this._context = context;
    pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    editor = pref.edit();
  }

  /**
   * Does nothing once an instance exists, so the context from the first call to init or
   * getInstance is the one kept.
   */
  public static void init(Context context) {
    if (instance == null) {
      instance = new BHSharedPreferences(context);
    }
  }

  public static BHSharedPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new BHSharedPreferences(context);
    }
    return instance;
  }


  /**
   * The section name is used directly as the key, so it shares one namespace with the fixed keys
   * above and must not equal any of them.
   */
  public void createSectionTimestamp(String section_name, long section_timestamp){
    editor.putLong(section_name, section_timestamp);
    editor.commit();
  }

  /**
   * Returns 0 for a section that was never stamped.
   */
  public long getSectionTimeStamp(String section_name){
    long timestamp = 0;
    timestamp = pref.getLong(section_name, 0);
    return timestamp;
  }

  public void saveFontSize(float size) {
    editor.putFloat(FONT_SIZE, size);
    editor.commit();
  }

  /**
   * Falls back to 1.3 when no size has been saved, and logs the value on every read.
   */
  public float getFontSize() {
    float size = pref.getFloat(FONT_SIZE, 1.3F);
    Log.d("font size", size + " em");
    return size;
  }

  /**
   * All four values and the current timestamp go into a single commit. The timestamp therefore
   * marks when the whole configuration was last saved, and isAdConfigCacheExpired measures from
   * it.
   */
  public void setAdConfig(int InheadlineCount, int InterstitialSwipe,
                          int InterstitialCap, int AdPosition) {
    editor.putInt(INHEADLINECOUNT, InheadlineCount);
    editor.putInt(INTERSTITIALSWIPE, InterstitialSwipe);
    editor.putInt(INTERSTITIALCAP, InterstitialCap);
    editor.putInt(ADPOSITION, AdPosition);
    editor.putLong(ADCONFIG_TIMESTAMP, Config.getCurrentTimeStamp());
    editor.commit();
  }

  public int getInheadlineCount() {
    return pref.getInt(INHEADLINECOUNT, 3);
  }

  public int getInterstitialSwipe() {
    return pref.getInt(INTERSTITIALSWIPE, 0);
  }

  public int getInterstitialCap() {
    return pref.getInt(INTERSTITIALCAP, 0);
  }

  public int getAdPosition() {
    return pref.getInt(ADPOSITION, 0);
  }

  public long getAdConfigTimeStamp() {
    return pref.getLong(ADCONFIG_TIMESTAMP, 0);
  }

  /**
   * Example: if ADCONFIG_CACHE_TIME is 10, the limit is 600 timestamp units. With a stored stamp
   * of 1000, a current time of 1600 is not expired, but 1601 is. Before setAdConfig has ever run,
   * the stored stamp defaults to 0, so any current timestamp above the limit reports expired.
   */
  public boolean isAdConfigCacheExpired() {
    boolean expired = false;
    long current_timestamp = Config.getCurrentTimeStamp();
    long ad_timestamp = getAdConfigTimeStamp();
    if ((current_timestamp - ad_timestamp) > (Config.ADCONFIG_CACHE_TIME * 60)) {
      expired = true;
    }
    return expired;
  }

  public void setGalleryPhotoTotalPages(int total) {
    editor.putInt(GALLERY_PHOTO_TOTAL_PAGES, total);
    editor.commit();
  }

  /**
   * Defaults to 1 page when no total has been stored.
   */
  public int getGalleryPhotoTotalPages() {
    return pref.getInt(GALLERY_PHOTO_TOTAL_PAGES, 1);
  }

  public boolean isOldPdfFolderDeleted() {
    return pref.getBoolean(PREF_IS_OLD_PDF_FOLDER_DELETED, false);
  }

  /**
   * apply writes in the background, unlike the commit calls above. A read straight afterwards
   * still sees the new value through pref.
   */
  public void setOldPdfFolderDeleted(boolean oldPdfFolderDeleted) {
    editor.putBoolean(PREF_IS_OLD_PDF_FOLDER_DELETED, oldPdfFolderDeleted).apply();
  }

  public boolean isMigrationDone() {
    return pref .getBoolean(PREF_IS_MIGRATION_DONE, false);
  }

  public void setMigrationDone(boolean migrationDone) {
    editor.putBoolean(PREF_IS_MIGRATION_DONE, migrationDone).apply();
  }

  public boolean isPushEnabled() {
    // Push is on until the user turns it off.
    return pref.getBoolean(PUSH_NOTIFICATION, true);
  }

  public void setPushEnabled(boolean enabled) {
    editor.putBoolean(PUSH_NOTIFICATION, enabled).apply();
  }
}

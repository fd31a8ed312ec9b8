/*
 * Opens the app's SQLite database, named bhandroid.db, through ORMLite and defines its seven
 * entity tables. onCreate builds the tables for a new file. onUpgrade drops every table and then
 * builds them again, so any version change throws away all stored rows. The getters each build one
 * Dao per entity on first use and cache it in a field; DatabaseManager reaches the tables only
 * through these getters.
 */
package com.selsadex.bhandroid.ormlite.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selsadex.bhandroid.ormlite.table.AttachmentTable;
import com.selsadex.bhandroid.ormlite.table.NavigationTable;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.ormlite.table.SubSectionTable;
import com.selsadex.bhandroid.ormlite.table.VideoGalleryTable;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "bhandroid.db";

    /**
     * Raising this number makes the next open call onUpgrade, which deletes all data in every
     * table listed here.
     */
    private static final int DATABASE_VERSION = 12;

    /**
     * Each Dao field stays null until its getter's getDao call succeeds. If getDao throws, the
     * field stays null, that getter returns null, and the next call tries again.
     */
    private Dao<SourceTable, Integer> sourceTableDao = null;
    private Dao<PhotoGalleryTable, Integer> photoGalleryTableDao = null;
    private Dao<VideoGalleryTable, Integer> videoGalleryTableDao = null;
    private Dao<SearchHistoryTable, Integer> searchHistoryTable = null;
    private Dao<NavigationTable, Integer> navigationTable = null;
    private Dao<SubSectionTable, Integer> subSectionTable = null;
    private Dao<AttachmentTable, Integer> attachmentTable = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called only when the database file is new. createTableIfNotExists skips any table that is
     * already there. An android SQLException is logged and rethrown unchecked. A
     * java.sql.SQLException is only printed, so the tables after the failing one are not created
     * and creation still counts as finished.
     */
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource,
                    SourceTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    PhotoGalleryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    VideoGalleryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    SearchHistoryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    NavigationTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    SubSectionTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    AttachmentTable.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(),
                    "Can't create database", e);
            throw new RuntimeException(e);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * oldVersion and newVersion are not read: every upgrade drops all seven tables and recreates
     * them empty. The true argument tells dropTable to ignore errors such as a missing table, so
     * an older file that lacks one of these tables still upgrades.
     */
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource,
                    SourceTable.class, true);
            TableUtils.dropTable(connectionSource,
                    PhotoGalleryTable.class, true);
            TableUtils.dropTable(connectionSource,
                    VideoGalleryTable.class, true);
            TableUtils.dropTable(connectionSource,
                    SearchHistoryTable.class, true);
            TableUtils.dropTable(connectionSource,
                    NavigationTable.class, true);
            TableUtils.dropTable(connectionSource,
                    SubSectionTable.class, true);
            TableUtils.dropTable(connectionSource,
                    AttachmentTable.class, true);
            Log.d("OnUpgrade", "Database updated");
        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't update database", e);
            e.printStackTrace();
        }
        // This block runs even when a drop failed, because the first try caught that exception.
        // Any table that survived the drop is kept as it is by createTableIfNotExists.
        try {
            TableUtils.createTableIfNotExists(connectionSource,
                    SourceTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    PhotoGalleryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    VideoGalleryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    SearchHistoryTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    NavigationTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    SubSectionTable.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    AttachmentTable.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the lazy pattern that every getter below repeats: getDao runs only while the cached
     * field is null. On a java.sql.SQLException the stack trace is printed and null is returned.
     */
    public Dao<VideoGalleryTable, Integer> getVideoGalleryTableDao() {
        if (null == videoGalleryTableDao) {
            try {
                videoGalleryTableDao = getDao(VideoGalleryTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return videoGalleryTableDao;
    }

    public Dao<PhotoGalleryTable, Integer> getPhotoGalleryTableDao() {
        if (null == photoGalleryTableDao) {
            try {
                photoGalleryTableDao = getDao(PhotoGalleryTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return photoGalleryTableDao;
    }

    /**
     * Backs the article queries and the section deletes in DatabaseManager.
     */
    public Dao<SourceTable, Integer> getSourceTableDao() {
        if (null == sourceTableDao) {
            try {
                sourceTableDao = getDao(SourceTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return sourceTableDao;
    }
    /**
     * The field lacks a Dao suffix but holds the DAO, just like the fields above.
     */
    public Dao<SearchHistoryTable, Integer> getSearchHistoryTableDao() {
        if (null == searchHistoryTable) {
            try {
                searchHistoryTable = getDao(SearchHistoryTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return searchHistoryTable;
    }
    public Dao<NavigationTable, Integer> getNavigationTableDao() {
        if (null == navigationTable) {
            try {
                navigationTable = getDao(NavigationTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return navigationTable;
    }

    public Dao<SubSectionTable, Integer> getSubSectionTableDao() {
        if (null == subSectionTable) {
            try {
                subSectionTable = getDao(SubSectionTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return subSectionTable;
    }

    /**
     * Used by addAttachmentTable and getAttachmentTable in DatabaseManager.
     */
    public Dao<AttachmentTable, Integer> getAttachmentTableDao() {
        if (null == attachmentTable) {
            try {
                attachmentTable = getDao(AttachmentTable.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return attachmentTable;
    }



}

/*
 * Holds one process-wide DatabaseManager that wraps a single DatabaseHelper and offers query,
 * insert, delete and clear calls for each table. Every method first gets its DAO from the helper,
 * then builds an ORMLite query or change. SQL exceptions are printed instead of passed on, so a
 * failed read returns null and a failed write shows nothing to the caller. Search history stays
 * bounded because addSearchHistoryTable chains deleteSearchHistoryByKeyword, getSearchHistory and
 * deleteOLDSearchHistory. init or getInstance must receive a Context before first use.
 */
package com.selsadex.bhandroid.ormlite.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selsadex.bhandroid.ormlite.table.AttachmentTable;
import com.selsadex.bhandroid.ormlite.table.NavigationTable;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.ormlite.table.SubSectionTable;
import com.selsadex.bhandroid.ormlite.table.VideoGalleryTable;

import java.sql.SQLException;
import java.util.List;

public class DatabaseManager {

    /**
     * Created by whichever of init or getInstance runs first, then kept for the whole process. The
     * Context given at that moment goes to the helper, and later Contexts are ignored.
     */
    static private DatabaseManager instance;

    /**
     * Has the same effect as getInstance but returns nothing. A second call, even with a different
     * Context, changes nothing.
     */
    static public void init(Context ctx) {
        if (null == instance) {
            instance = new DatabaseManager(ctx);
        }
    }

    private DatabaseHelper helper;

    static public DatabaseManager getInstance(Context context) {

        if (null == instance) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private DatabaseManager(Context ctx) {
        helper = new DatabaseHelper(ctx);
    }

    private DatabaseHelper getHelper() {
        return helper;
    }

    /**
     * Returns every SourceTable row whose documentid column equals documentId. An id with no match
     * gives an empty list; a failing query gives null.
     */
    public List<SourceTable> getArticleById(String documentId) {

        List<SourceTable> articleTables = null;

        try {
            QueryBuilder<SourceTable, Integer> queryBuilder = getHelper().getSourceTableDao().queryBuilder();
            queryBuilder.where().eq("documentid", documentId);
            articleTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return articleTables;
    }

    public List<SourceTable> getArticleBySection(String section) {
        List<SourceTable> articleTables = null;

        try {
            QueryBuilder<SourceTable, Integer> queryBuilder = getHelper().getSourceTableDao().queryBuilder();
            queryBuilder.where().eq("section", section);
            articleTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return articleTables;
    }

    /**
     * A row must match both section and pageNo. On success the list is returned from inside the
     * try, so null comes back only when the query throws.
     */
    public List<SourceTable> getSourceTable(String section, int page) {

        List<SourceTable> articleTables = null;
        try {
            QueryBuilder<SourceTable, Integer> queryBuilder = getHelper().getSourceTableDao().queryBuilder();
            queryBuilder.where().eq("section", section).and().eq("pageNo", page);
            queryBuilder.orderBy("pageNo", true);
            return queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return articleTables;
    }

    /**
     * Returns every stored photo gallery row, unfiltered, or null if the query fails.
     */
    public List<PhotoGalleryTable> getPhotoGalleryTable() {

        List<PhotoGalleryTable> photoGalleryTables = null;

        try {
            QueryBuilder<PhotoGalleryTable, Integer> queryBuilder = getHelper().getPhotoGalleryTableDao().queryBuilder();
            photoGalleryTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return photoGalleryTables;
    }

    public List<AttachmentTable> getAttachmentTable() {

        List<AttachmentTable> attachmentTables = null;

        try {
            QueryBuilder<AttachmentTable, Integer> queryBuilder = getHelper().getAttachmentTableDao().queryBuilder();
            attachmentTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return attachmentTables;
    }

    /**
     * Groups by keyword so each keyword counts once, sorts newest time first and returns at most
     * recentLimit rows. For example, rows for a, b and a with recentLimit 5 give two entries.
     * addSearchHistoryTable uses the size of this list to decide whether to trim.
     */
    public List<SearchHistoryTable> getSearchHistory(int recentLimit) {

        List<SearchHistoryTable> searchHistoryTables = null;

        try {
            QueryBuilder<SearchHistoryTable, Integer> queryBuilder = getHelper().getSearchHistoryTableDao().queryBuilder().limit(recentLimit).groupBy("keyword");
            queryBuilder.orderBy("time", false);
            searchHistoryTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchHistoryTables;
    }

    /**
     * Wrapping the id in SelectArg binds it as a query parameter instead of writing it into the
     * SQL text.
     */
    public List<SearchHistoryTable> getSearchHistoryById(int historyId) {

        List<SearchHistoryTable> searchHistoryTables = null;

        try {
            QueryBuilder<SearchHistoryTable, Integer> queryBuilder = getHelper().getSearchHistoryTableDao().queryBuilder();
            queryBuilder.where().eq("id", new SelectArg(historyId));
            queryBuilder.orderBy("time", false);
            searchHistoryTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchHistoryTables;
    }
    /**
     * Returns every row for the exact keyword, bound through SelectArg, in no set order.
     * deleteSearchHistoryByKeyword deletes the rows it returns.
     */
    public List<SearchHistoryTable> getSearchHistoryByKeyword(String keyword) {
        List<SearchHistoryTable> searchHistoryTables = null;
        try {
            QueryBuilder<SearchHistoryTable, Integer> queryBuilder = getHelper().getSearchHistoryTableDao().queryBuilder();
            SelectArg keywordArg = new SelectArg(keyword);
            queryBuilder.where().eq("keyword", keywordArg);
            searchHistoryTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchHistoryTables;
    }
    /**
     * Sorts oldest time first, so element 0 is the row that deleteOLDSearchHistory removes.
     */
    public List<SearchHistoryTable> getOLDSearchHistory() {
        List<SearchHistoryTable> searchHistoryTables = null;
        try {
            QueryBuilder<SearchHistoryTable, Integer> queryBuilder = getHelper().getSearchHistoryTableDao().queryBuilder();
            queryBuilder.orderBy("time", true);
            searchHistoryTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchHistoryTables;
    }


    /**
     * Returns all navigation rows; the subsection rows are not read here.
     */
    public List<NavigationTable> getNavigationTable() {

        List<NavigationTable> navigationTables = null;

        try {
            QueryBuilder<NavigationTable, Integer> queryBuilder = getHelper().getNavigationTableDao().queryBuilder();
            navigationTables = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return navigationTables;
    }

    /**
     * Inserts one row. Both the platform and the JDBC SQLException types are caught and printed,
     * so the caller is never told that an insert failed. The add methods below work the same way.
     */
    public void addSourceTable(SourceTable object) {
        try {
            getHelper().getSourceTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addVideoGalleryTable(VideoGalleryTable object) {
        try {
            getHelper().getVideoGalleryTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addPhotoGalleryTable(PhotoGalleryTable object) {
        try {
            getHelper().getPhotoGalleryTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addAttachmentTable(AttachmentTable object) {
        try {
            getHelper().getAttachmentTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every row with the same keyword is deleted first, so the keyword reappears once with the new
     * time. If recentLimit keywords are still stored, the single oldest row is deleted before the
     * insert. For example, with recentLimit 10 and 10 keywords stored, adding a new "x" removes the
     * oldest row, while adding a stored one only moves it to the front.
     */
    public void addSearchHistoryTable(SearchHistoryTable object, int recentLimit) {
        try {
            deleteSearchHistoryByKeyword(object.keyword);
            // The count is taken after this keyword's own rows are gone, so only a keyword that is
            // not yet stored can trigger the trim.
            if(getSearchHistory(recentLimit).size()>=recentLimit) {
                deleteOLDSearchHistory();
            }
            getHelper().getSearchHistoryTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addNavigationTable(NavigationTable object) {
        try {
            getHelper().getNavigationTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void addSubSectionTable(SubSectionTable object) {
        try {
            getHelper().getSubSectionTableDao().create(object);
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the matching rows first, then deletes them as one collection. A keyword with no rows
     * deletes nothing.
     */
    public void deleteSearchHistoryByKeyword(String keyword) {
        try {
             getHelper().getSearchHistoryTableDao().delete(getSearchHistoryByKeyword(keyword));
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    /**
     * Deletes exactly one row, the one with the smallest time. It expects at least one stored row,
     * because it takes element 0 of the oldest-first list.
     */
    public void deleteOLDSearchHistory() {
        try {
            getHelper().getSearchHistoryTableDao().delete(getOLDSearchHistory().get(0));
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes every SourceTable row in the section by first loading those rows with
     * getArticleBySection.
     */
    public void deleteArticleItemBySection(String section) {
        try {
            getHelper().getSourceTableDao().delete(getArticleBySection(section));
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the article, photo and video tables but keeps their schema. Attachment, navigation
     * and search history rows are left alone. If a later clear fails, the tables cleared before it
     * stay empty.
     */
    public void truncateArticleTable() {
        ConnectionSource connectionSource = getHelper().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, SourceTable.class);
            TableUtils.clearTable(connectionSource, PhotoGalleryTable.class);
            TableUtils.clearTable(connectionSource, VideoGalleryTable.class);
            Log.d("OnUpgrade", "Database updated");
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't update database", e);
            e.printStackTrace();
        }
    }

    /**
     * Removes every search history row at once, unlike deleteOLDSearchHistory, which removes only
     * one.
     */
    public void truncateSearchHistoryTable() {
        ConnectionSource connectionSource = getHelper().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, SearchHistoryTable.class);
            Log.d("OnUpgrade", "Database updated");
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't update database", e);
            e.printStackTrace();
        }
    }
    /**
     * Clears navigation entries and subsections together, so neither table is left holding rows
     * without the other.
     */
    public void truncateNavigationDrawerTable() {
        ConnectionSource connectionSource = getHelper().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, NavigationTable.class);
            TableUtils.clearTable(connectionSource, SubSectionTable.class);
            Log.d("OnUpgrade", "Database updated");
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't update database", e);
            e.printStackTrace();
        }
    }

}

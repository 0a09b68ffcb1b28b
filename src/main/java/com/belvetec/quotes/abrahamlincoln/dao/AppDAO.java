/*
 * Serves a prebuilt quotes database both as an Android content provider and through helper methods
 * that turn rows into Quote objects. getInstance builds the object, and its constructor has the
 * inner DataBaseHelper copy the bundled asset database into the app's databases folder when none
 * is there yet, then open it. Every method accepts only the table URI registered in the static
 * block: the provider overrides and update(Uri, String) throw IllegalArgumentException on any
 * other URI, while the query helpers return null and delete(Uri) does nothing. The list and lookup
 * methods read cursors from the query helpers, map each row to a Quote and then close the helper,
 * whose later getReadableDatabase or getWritableDatabase calls open a fresh connection. The
 * provider delete, update and insert and update(Uri, String) notify the static context's content
 * resolver, so cursors registered on those URIs can refresh.
 */
package com.belvetec.quotes.abrahamlincoln.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.belvetec.quotes.abrahamlincoln.Quote;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class AppDAO.
 * 
 */
public class AppDAO extends ContentProvider {
    /** Object. */
    private static AppDAO appDaoInstance = null;

    /** Context. */
    private static Context ctx = null;

    /** Uri matcher. */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /** Record's id type. */
    private static final int RECORD_ID = 1;

    /** Projection map. */
    private static HashMap<String, String> recordProjectionMap;

    /** Data base version. */
    private static final int DATABASE_VERSION = 1;

    static {
        sUriMatcher.addURI(AppAuthority.AUTHORITY, AppAuthority.TABLE_NAME, RECORD_ID);

        // Maps each of the four column names to itself; with setProjectionMap in query, a null
        // projection selects these columns and a requested column outside the map makes the query
        // builder throw IllegalArgumentException.
        recordProjectionMap = new HashMap<String, String>();
        recordProjectionMap.put(AppAuthority.AppTable._ID, AppAuthority.AppTable._ID);
        recordProjectionMap.put(AppAuthority.AppTable.AUTHOR, AppAuthority.AppTable.AUTHOR);
        recordProjectionMap.put(AppAuthority.AppTable.QUOTE, AppAuthority.AppTable.QUOTE);
        recordProjectionMap.put(AppAuthority.AppTable.IS_FAVORITE, AppAuthority.AppTable.IS_FAVORITE);
    }

    /** DB Helper. */
    DataBaseHelper mOpenHelper = null;

    /**
     * Creates a new AppDAO instance.
     * 
     * @param context
     *            the application context
     * @return the instance of AppDAO
     */
    public static AppDAO getInstance(Context context) {
        // Each call replaces the shared static context used by every notifying and
        // notification-registering method and builds a new instance with its own helper, so the
        // asset check and the database open run again on every call.
        ctx = context;
        appDaoInstance = new AppDAO(context);
        return appDaoInstance;
    }

    /**
     * Constructor is hidden.
     * 
     * @param ctx
     *            the application's context
     */
    private AppDAO(Context ctx) {
        // The helper must exist before createDataBase and openDataBase, and every later query
        // reaches the database through it.
        mOpenHelper = new DataBaseHelper(ctx);

        // On a first run createDataBase copies the bundled database; an IOException here becomes
        // an Error, while a failed copy is already rethrown as an Error inside createDataBase.
        try {
            mOpenHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            // Keeps a read-only connection in the helper's myDataBase; an SQLException from a
            // missing or unreadable file is rethrown unchanged to getInstance's caller.
            mOpenHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Any URI other than the table URI fails before a connection is opened.
        switch (sUriMatcher.match(uri)) {
            case RECORD_ID:
                qb.setTables(AppAuthority.TABLE_NAME);
                qb.setProjectionMap(recordProjectionMap);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // Group, having and order are all passed as null, so rows come back in SQLite's own order
        // whatever sortOrder holds.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, null);
        // The cursor watches the requested URI, so notifyChange calls on that URI from the write
        // methods can tell it to refresh.
        c.setNotificationUri(ctx.getContentResolver(), uri);
        return c;
    }

    /**
     * Finds quotes.
     * 
     * @param uri
     *            the uri
     * @return the cursor object
     */
    public Cursor query(Uri uri) {
        // Returns every row of the table, or null when the URI does not match or when opening or
        // querying throws; the exception is only printed.
        Cursor c = null;
        SQLiteDatabase db = null;

        try {
            db = mOpenHelper.getReadableDatabase();
            if (sUriMatcher.match(uri) == RECORD_ID) {
                c = db.rawQuery("SELECT * FROM " + AppAuthority.TABLE_NAME + ";", null);
                c.setNotificationUri(ctx.getContentResolver(), uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * Finds quote by id.
     * 
     * @param uri
     *            the uri
     * @return the cursor object
     */
    public Cursor queryById(Uri uri, final int id) {
        Cursor c = null;
        SQLiteDatabase db = null;

        try {
            db = mOpenHelper.getReadableDatabase();

            // The id is bound as text through the ? placeholder: for id 42 the statement runs as
            // SELECT * FROM quotes where _id=? with "42".
            String selectionArgs[] = { "" + id };

            if (sUriMatcher.match(uri) == RECORD_ID) {
                c = db.rawQuery("SELECT * FROM " + AppAuthority.TABLE_NAME + " where " + AppAuthority.AppTable._ID
                        + "=" + "?" + ";", selectionArgs);
                c.setNotificationUri(ctx.getContentResolver(), uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * Finds quotes by marked as favorites.
     * 
     * @param uri
     *            the uri
     * @return the cursor object
     */
    public Cursor queryByFavorites(Uri uri) {
        Cursor c = null;
        SQLiteDatabase db = null;

        try {
            db = mOpenHelper.getReadableDatabase();
            // The flag is compared with the bound value "1", so rows holding 0 or null in
            // isfavorite are left out.
            String selectionArgs[] = { "1" };
            if (sUriMatcher.match(uri) == RECORD_ID) {
                c = db.rawQuery("SELECT * FROM " + AppAuthority.TABLE_NAME + " where " + AppAuthority.AppTable.IS_FAVORITE
                        + "=" + "?" + ";", selectionArgs);
                c.setNotificationUri(ctx.getContentResolver(), uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * Finds quote by author's name.
     * 
     * @param uri
     *            the uri
     * @return the cursor object
     */
    public Cursor queryByAuthor(Uri uri, final String authorName) {
        Cursor c = null;
        SQLiteDatabase db = null;

        try {
            db = mOpenHelper.getReadableDatabase();
            // The author name is bound to the placeholder rather than joined into the SQL text, so
            // any characters in it reach SQLite as a plain value.
            String selectionArgs[] = { authorName };
            if (sUriMatcher.match(uri) == RECORD_ID) {
                c = db.rawQuery("SELECT * FROM " + AppAuthority.TABLE_NAME + " where " + AppAuthority.AppTable.AUTHOR
                        + "=" + "?" + ";", selectionArgs);
                c.setNotificationUri(ctx.getContentResolver(), uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * Deletes all records.
     * 
     * @param uri
     *            the uri
     */
    public void delete(Uri uri) {
        SQLiteDatabase db = null;

        try {
            // Removes every row when the URI matches; failures are printed and swallowed, and
            // unlike the provider delete no change is notified.
            db = mOpenHelper.getReadableDatabase();

            if (sUriMatcher.match(uri) == RECORD_ID) {
                db.execSQL("DELETE FROM " + AppAuthority.TABLE_NAME + ";");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // where is passed straight through, so a null where deletes every row; the returned count
        // is the number of rows removed.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;

        switch (sUriMatcher.match(uri)) {
            case RECORD_ID:
                count = db.delete(AppAuthority.TABLE_NAME, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the URI are notified even when no row was removed.
        ctx.getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // values name the columns to set and where with whereArgs picks the rows; for values
        // {isfavorite=1}, where "_id=?" and args {"7"}, count is 1 if row 7 exists and 0
        // otherwise.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;

        switch (sUriMatcher.match(uri)) {
            case RECORD_ID:
                count = db.update(AppAuthority.TABLE_NAME, values, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ctx.getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The matched table URI always reports the table-level directory MIME type.
        switch (sUriMatcher.match(uri)) {
            case RECORD_ID:
                return AppAuthority.AppTable.CONTENT_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Inserts a record.
     * 
     * @param uri
     *            the uri
     * @param initialValues
     *            the value
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (sUriMatcher.match(uri) != RECORD_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        if (initialValues != null) {
            // An absent values argument becomes an empty set rather than null.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        if (mOpenHelper == null) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri cmUri = null;

        if (db != null && sUriMatcher.match(uri) == RECORD_ID) {
            // insert returns -1 when the row cannot be written, so only a positive row id yields a
            // URI; row id 12 gives the table content URI with /12 appended, and null is returned
            // otherwise.
            long rowId = db.insert(AppAuthority.TABLE_NAME, AppAuthority.TABLE_NAME, values);
            if (rowId > 0) {
                cmUri = ContentUris.withAppendedId(AppAuthority.AppTable.CONTENT_URI, rowId);
                ctx.getContentResolver().notifyChange(cmUri, null);
            }
        }

        return cmUri;
    }

    /**
     * Checks whether any quote by the given author exists.
     * 
     * @param authorName
     *            the author's name
     * @return true or false
     */
    public boolean isAlreadyAddedExists(String authorName) {
        // Runs the author lookup through queryByAuthor with the table URI and answers from its
        // first row.
        Cursor cursor = queryByAuthor(AppAuthority.AppTable.CONTENT_URI, authorName);

        // One row is enough to answer true. The cursor is closed before either answer.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /**
     * Gets quote by id.
     * 
     * @param id
     *            the record's id
     * @return the Quote object
     */
    public Quote getQuoteById(int id) {

        Cursor quoteResultset = queryById(AppAuthority.AppTable.CONTENT_URI, id);

        Quote quote = null;

        try {
            // If several rows match, each replaces the previous Quote, so the last one read is
            // returned; with no row the result stays null.
            while (quoteResultset.moveToNext()) {
                quote = new Quote();

                quote.setId(quoteResultset.getInt(quoteResultset.getColumnIndex(AppAuthority.AppTable._ID)));
                quote.setAuthor(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.AUTHOR)));
                quote.setText(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.QUOTE)));

                String favString = quoteResultset.getString(quoteResultset
                        .getColumnIndex(AppAuthority.AppTable.IS_FAVORITE));
                // Only the exact text "1" marks a favourite: "1" gives true, while "0", an empty
                // string or a null column all give false.
                if (favString != null && favString.length() > 0 && favString.equals("1")) {
                    quote.setFavorite(true);
                } else {
                    quote.setFavorite(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the helper also closes the read-only connection opened in the constructor;
            // later calls get a new connection from getReadableDatabase or getWritableDatabase.
            if (quoteResultset != null) {
                quoteResultset.close();
            }
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }

        return quote;
    }

    /**
     * Gets all quotes.
     * 
     * @return the list of quotes
     */
    public ArrayList<Quote> getAllQuotes() {
        ArrayList<Quote> quotesList = new ArrayList<Quote>();

        // If query returns null, moveToNext throws NullPointerException inside the try, which is
        // caught and printed, so an empty list is returned.
        Cursor quoteResultset = query(AppAuthority.AppTable.CONTENT_URI);

        try {
            // Each row becomes one Quote in cursor order, with the same favourite rule as
            // getQuoteById.
            while (quoteResultset.moveToNext()) {
                Quote quote = new Quote();

                quote.setId(quoteResultset.getInt(quoteResultset.getColumnIndex(AppAuthority.AppTable._ID)));
                quote.setAuthor(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.AUTHOR)));
                quote.setText(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.QUOTE)));

                String favString = quoteResultset.getString(quoteResultset
                        .getColumnIndex(AppAuthority.AppTable.IS_FAVORITE));
                if (favString != null && favString.length() > 0 && favString.equals("1")) {
                    quote.setFavorite(true);
                } else {
                    quote.setFavorite(false);
                }

                quotesList.add(quote);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (quoteResultset != null) {
                quoteResultset.close();
            }
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }

        return quotesList;
    }

    /**
     * Gets Quotes by authors name.
     * 
     * @param authorName
     *            the author name
     * @return the list of quotes
     */
    public ArrayList<Quote> getQuotesByAuthor(String authorName) {
        ArrayList<Quote> quotesList = new ArrayList<Quote>();

        // Only rows whose author column equals authorName are read; mapping and cleanup are the
        // same as in getAllQuotes.
        Cursor quoteResultset = queryByAuthor(AppAuthority.AppTable.CONTENT_URI, authorName);

        try {
            while (quoteResultset.moveToNext()) {
                Quote quote = new Quote();

                quote.setId(quoteResultset.getInt(quoteResultset.getColumnIndex(AppAuthority.AppTable._ID)));
                quote.setAuthor(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.AUTHOR)));
                quote.setText(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.QUOTE)));

                String favString = quoteResultset.getString(quoteResultset
                        .getColumnIndex(AppAuthority.AppTable.IS_FAVORITE));
                if (favString != null && favString.length() > 0 && favString.equals("1")) {
                    quote.setFavorite(true);
                } else {
                    quote.setFavorite(false);
                }

                quotesList.add(quote);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (quoteResultset != null) {
                quoteResultset.close();
            }
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }

        return quotesList;
    }

    /**
     * Gets the quotes marked as favorites.
     * 
     * @return the list of quotes
     */
    public ArrayList<Quote> getFavoritesQuotes() {
        ArrayList<Quote> quotesList = new ArrayList<Quote>();

        // The SQL already selects flagged rows, and the mapping below still rechecks the flag for
        // each one.
        Cursor quoteResultset = queryByFavorites(AppAuthority.AppTable.CONTENT_URI);

        try {
            while (quoteResultset.moveToNext()) {
                Quote quote = new Quote();

                quote.setId(quoteResultset.getInt(quoteResultset.getColumnIndex(AppAuthority.AppTable._ID)));
                quote.setAuthor(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.AUTHOR)));
                quote.setText(quoteResultset.getString(quoteResultset.getColumnIndex(AppAuthority.AppTable.QUOTE)));

                String favString = quoteResultset.getString(quoteResultset
                        .getColumnIndex(AppAuthority.AppTable.IS_FAVORITE));
                if (favString != null && favString.length() > 0 && favString.equals("1")) {
                    quote.setFavorite(true);
                } else {
                    quote.setFavorite(false);
                }

                quotesList.add(quote);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (quoteResultset != null) {
                quoteResultset.close();
            }
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }

        return quotesList;
    }

    @Override
    public boolean onCreate() {
        // Returns false and does no setup; the database is prepared in the private constructor
        // that getInstance calls.
        return false;
    }

    /**
     * Marks a quote as favorite.
     * 
     * @param id
     *            the record's id
     */
    public void addToFavorites(int id) {
        try {
            ContentValues conValues = new ContentValues();
            conValues.put("isfavorite", 1);

            String[] args = { "" + id };

            // For id 7 this builds UPDATE quotes SET isfavorite=1 WHERE _id=7; and since id is an
            // int, only digits and a minus sign can enter the statement text.
            String updateQuery = "UPDATE " + AppAuthority.TABLE_NAME + " SET " + AppAuthority.AppTable.IS_FAVORITE
                    + "=1 WHERE " + AppAuthority.AppTable._ID + "=" + id + ";";
            // update runs the statement and notifies the table URI; any exception is printed and
            // swallowed, and the helper is closed afterwards in either case.
            update(AppAuthority.AppTable.CONTENT_URI, updateQuery);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }
    }

    /**
     * Marks a quote as unfavorite.
     * 
     * @param id
     *            the record's id
     */
    public void removeFromFavorites(int id) {
        try {
            ContentValues conValues = new ContentValues();
            conValues.put("isfavorite", 0);

            String[] args = { "" + id };
            // Same shape with 0: for id 7 it becomes UPDATE quotes SET isfavorite=0 WHERE _id=7;.
            String updateQuery = "UPDATE " + AppAuthority.TABLE_NAME + " SET " + AppAuthority.AppTable.IS_FAVORITE
                    + "=0 WHERE " + AppAuthority.AppTable._ID + "=" + id + ";";
            update(AppAuthority.AppTable.CONTENT_URI, updateQuery);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
        }
    }

    /**
     * Update a record.
     * 
     * @param uri
     *            the record's uri
     * @param sqlUpdateQuery
     *            the update query
     */
    public void update(Uri uri, String sqlUpdateQuery) {
        // Runs whatever SQL text is given, not only UPDATE, on a writable connection once the URI
        // matches; an exception from execSQL skips the notification.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case RECORD_ID:
                db.execSQL(sqlUpdateQuery);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ctx.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Closes the data base connection.
     */
    public void closeDatabase() {
        // Closing the helper releases both its own connection and the read-only one from
        // openDataBase.
        if (mOpenHelper != null) {
            mOpenHelper.close();
        }
    }

    /**
     * Class DataBaseHelper.
     */
    public class DataBaseHelper extends SQLiteOpenHelper {
        /** Data base path: the app's databases folder, as the context gives it. */
        private final String DB_PATH;

        /** Database name. */
        private static final String DB_NAME = "abrahamlincoln_quotes.db";
        /**
         * Read-only connection set by openDataBase; it is separate from the connections
         * getReadableDatabase and getWritableDatabase return and is released by close.
         */
        private SQLiteDatabase myDataBase;
        /**
         * Kept to open the asset file in copyDataBase.
         */
        private final Context myContext;

        /**
         * Constructor.
         * 
         * @param context
         *            the context
         */
        public DataBaseHelper(Context context) {
            // Gives SQLiteOpenHelper the same file name, so its own connections open the file that
            // createDataBase fills, at version 1.
            super(context, DB_NAME, null, DATABASE_VERSION);
            myContext = context;
            // Joined with DB_NAME later, this yields the same file that getDatabasePath names.
            DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        }

        /**
         * No tables are created here; the schema arrives with the asset file copied in by
         * copyDataBase.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * Nothing is migrated; the file is only replaced when checkDataBase cannot open one.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * Creates a empty database on the system and rewrites it with your own
         * database.
         * */
        public void createDataBase() throws IOException {
            // Existence is judged by whether the file opens as a database, so a present but
            // unreadable file counts as missing and is overwritten.
            boolean dbExist = checkDataBase();

            if (!dbExist) {
                // Opening through the helper first creates the databases directory and an empty
                // file at DB_PATH + DB_NAME. It is closed again, so no connection keeps the empty
                // database, before the bundled asset overwrites that file in copyDataBase.
                this.getReadableDatabase();
                this.close();
                try {
                    copyDataBase();
                } catch (IOException e) {
                    // The IOException becomes an Error, which the constructor's IOException catch
                    // does not intercept.
                    throw new Error("Error copying database");
                }
            }
        }

        /**
         * Check if the database already exists to avoid re-copying the file
         * each time you open the application.
         * 
         * @return true if it exists, false if it doesn't
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDB = null;

            try {
                String myPath = DB_PATH + DB_NAME;
                // Opening read-only means the check does not create a file; an SQLiteException
                // from a missing or invalid file leaves checkDB null, which means false.
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

            } catch (SQLiteException e) {

            }

            if (checkDB != null) {
                // The probe connection is closed at once; only whether it was opened decides the
                // result.
                checkDB.close();
            }

            return checkDB != null ? true : false;
        }

        /**
         * Copies your database from your local assets-folder to the just
         * created empty database in the system folder.
         * */
        private void copyDataBase() throws IOException {
            InputStream myInput = null;
            OutputStream myOutput = null;
            try {
                // The asset must carry the same name as DB_NAME.
                myInput = myContext.getAssets().open(DB_NAME);

                String outFileName = DB_PATH + DB_NAME;

                // FileOutputStream truncates the empty file the helper created, so the asset's
                // bytes replace it whole.
                myOutput = new FileOutputStream(outFileName);

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop; an asset of 2500 bytes is
                // written as 1024, 1024 and 452.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                // The streams are closed on failure too, and the IOException goes on to
                // createDataBase, so a failed copy is not taken for a database.
                if (myOutput != null) {
                    myOutput.close();
                }
                if (myInput != null) {
                    myInput.close();
                }
            }
        }

        /**
         * Opens the database.
         */
        public void openDataBase() throws SQLException {
            String myPath = DB_PATH + DB_NAME;
            // The handle is stored in myDataBase, while queries go through the helper's own
            // connections.
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }

        @Override
        public synchronized void close() {
            // The constructor's read-only handle and the helper-managed connection are both
            // closed; the helper reopens its own on next use.
            if (myDataBase != null) {
                myDataBase.close();
            }
            super.close();
        }
    }
}

/*
 * Exposes one SQLite table of level and point rows through the ContentProvider interface. A static
 * UriMatcher sorts each URI into the whole table or one row, chosen by a numeric id segment. Every
 * method turns that choice into a table name and, for single rows, an extra id condition before
 * calling the database. Each write then notifies the content resolver so observing cursors reload.
 * The private DatabaseHelper creates the table on first open and recreates it on a version change.
 */
package com.privalor.slice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class SlicePointContentProvider extends ContentProvider {
	private static final String TAG = "SlicePointContentProvider";
    private static final boolean DEBUG = false;
    
	private static final String DATABASE_NAME = "slicepoint.db";
	/**
	 * Raising this makes onUpgrade run on existing installs, which drops the table and all saved
	 * scores.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final String SLICEPOINT_TABLE_NAME = "slicepoint";
	/**
	 * Codes the UriMatcher returns; query, getType, delete and update switch on them.
	 */
	private static final int SLICEPOINT = 1;
    private static final int SLICEPOINT_ID = 2;
    
	private static HashMap<String, String> sSlicePointProjectionMap;

    private DatabaseHelper mOpenHelper;
	
    private static final UriMatcher sUriMatcher;
    
    /**
     * Opens slicepoint.db and builds or rebuilds its single table as the stored version requires.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
    		db.execSQL("CREATE TABLE " + SLICEPOINT_TABLE_NAME + " ("
                    + SlicePointColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + SlicePointColumns.LEVEL + " INTEGER NOT NULL,"
                    + SlicePointColumns.POINT + " INTEGER NOT NULL" + ");");
           
        }
        

		/**
		 * Ignores both versions and rebuilds the empty table, so no rows survive an upgrade.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	db.execSQL("DROP TABLE IF EXISTS slicepoint");
            onCreate(db);
		}
    }
    @Override
    public boolean onCreate() {
    	mOpenHelper = new DatabaseHelper(getContext());
    	
    	// Opening the database here makes the helper create the table when the provider starts
    	// rather than on the first query.
    	mOpenHelper.getReadableDatabase();
    	// //////////////////////////////////////////////////////////////////////////////////
    	// if its null,create fail!
    	if (mOpenHelper == null){
    		Log.e(TAG ,"datebasehelper create failed");
    	}
    	// //////////////////////////////////////////////////////////////////////////////////
        return true;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) { 
// /////////////////////////////////////////////////////////////////////////////////////////
    	//protect mOPenHelper is null
    	if ( mOpenHelper == null){
    		mOpenHelper = new DatabaseHelper(getContext());
    	}
// /////////////////////////////////////////////////////////////////////////////////////////
    	
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // An unknown URI falls to the default case and throws IllegalArgumentException before any
        // database access.
        int match = sUriMatcher.match(uri);
        switch (match) {
            case SLICEPOINT:
                qb.setTables(SLICEPOINT_TABLE_NAME);
                // With a projection map set, a null projection returns all three mapped columns,
                // and a requested column absent from the map makes the query throw.
                qb.setProjectionMap(sSlicePointProjectionMap);
                break;

            case SLICEPOINT_ID:
                qb.setTables(SLICEPOINT_TABLE_NAME);
                qb.setProjectionMap(sSlicePointProjectionMap);
                qb.appendWhere(SlicePointColumns.ID + "=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query in the caller's sort order
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // No GROUP BY or HAVING; the caller's selection is combined with any id condition added
        // above.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }
    @Override
    public String getType(Uri uri) {
        // Collection URIs report the dir type and single-row URIs the item type; anything else
        // throws.
        int match = sUriMatcher.match(uri);
        String s;
        switch (match) {
            case SLICEPOINT:
                s = SlicePointColumns.CONTENT_TYPE;
                break;

            case SLICEPOINT_ID:
                s = SlicePointColumns.CONTENT_ITEM_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return s;
    }
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) { 
// ///////////////////////////////////////////////////////////////////////////////////////////
    	//protect mOPenHelper is null
    	if ( mOpenHelper == null){
    		mOpenHelper = new DatabaseHelper(getContext());
    		Log.e(TAG,"reinit the database");
    	}
// /////////////////////////////////////////////////////////////////////////////////////////
    	if (sUriMatcher.match(uri) != SLICEPOINT){
    		throw new IllegalArgumentException("Unknown URI " + uri);
    	}
    	ContentValues values;
    	if (initialValues != null) {
            // Works on a copy so the caller's ContentValues object is left unchanged.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
    	SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The ID column is given as the null-column hack for empty values, but level and point are
        // NOT NULL, so values lacking either fail and return -1.
        long rowId = db.insert(SLICEPOINT_TABLE_NAME, SlicePointColumns.ID, values);
        // SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so any
        // positive id is a stored row.
        if (rowId > 0) {
            Uri slicePointUri = ContentUris.withAppendedId(SlicePointColumns.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(slicePointUri, null);
            return slicePointUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
// ///////////////////////////////////////////////////////////////////////////////////////////
    	//protect mOPenHelper is null
    	if ( mOpenHelper == null){
    		mOpenHelper = new DatabaseHelper(getContext());
    	}
// ///////////////////////////////////////////////////////////////////////////////////////////
    	
    	SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        int match = sUriMatcher.match(uri);
        switch (match) {
            case SLICEPOINT:
                count = db.delete(SLICEPOINT_TABLE_NAME, where, whereArgs);
                break;

            case SLICEPOINT_ID:
                String slicePointId = uri.getPathSegments().get(1);
                // The id condition and the caller's clause are joined by AND, e.g. id 7 with
                // level=3 gives _id=7 AND (level=3). whereArgs still bind the placeholders in the
                // caller's part.
                count = db.delete(SLICEPOINT_TABLE_NAME, SlicePointColumns.ID + "=" + slicePointId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notification goes out even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

// ///////////////////////////////////////////////////////////////////////////////////////////
    	//protect mOPenHelper is null
    	if ( mOpenHelper == null){
    		mOpenHelper = new DatabaseHelper(getContext());
    	}
// ///////////////////////////////////////////////////////////////////////////////////////////
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        int match = sUriMatcher.match(uri);
        switch (match) {
            case SLICEPOINT:
                count = db.update(SLICEPOINT_TABLE_NAME, values, where, whereArgs);
                break;

            case SLICEPOINT_ID:
                String slicePointId = uri.getPathSegments().get(1);
                // Same combination as in delete: _id=id, plus AND (where) when a clause is given.
                count = db.update(SLICEPOINT_TABLE_NAME, values, SlicePointColumns.ID + "=" + slicePointId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
    static { 
		// NO_MATCH is returned for the root and any path not added below.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(SlicePointColumns.AUTHORITY,SLICEPOINT_TABLE_NAME, SLICEPOINT);
        // # matches one numeric segment, so slicepoint/abc is not a single-row URI.
        sUriMatcher.addURI(SlicePointColumns.AUTHORITY, SLICEPOINT_TABLE_NAME+"/#", SLICEPOINT_ID);
        // Maps each public column name to itself; these three columns are the only ones a query
        // may request.
        sSlicePointProjectionMap = new HashMap<String, String>();
        sSlicePointProjectionMap.put(SlicePointColumns.ID, SlicePointColumns.ID);
        sSlicePointProjectionMap.put(SlicePointColumns.LEVEL, SlicePointColumns.LEVEL);
        sSlicePointProjectionMap.put(SlicePointColumns.POINT, SlicePointColumns.POINT);
        
	}
}

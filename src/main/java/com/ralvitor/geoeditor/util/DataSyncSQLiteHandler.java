/*
 * Keeps a local SQLite queue of feature files waiting for upload, one row per file with its
 * feature, layer and project ids plus synced and corrupt flags. Rows enter through addSyncData
 * with is_corrupt false. Pending work is the rows of a layer where both flags are 0.
 * getUnSyncedDataCount counts those rows and getFeatureDetails hands them out one at a time. After
 * an upload the caller flips the row with updateToSynced or updateToCorrupted, which takes it out
 * of the pending set, so repeated getFeatureDetails calls walk through the queue. deleteLayer only
 * flags rows, while deleteUsers empties the table.
 */
package com.ralvitor.geoeditor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DataSyncSQLiteHandler extends SQLiteOpenHelper {

    private static final String TAG = DataSyncSQLiteHandler.class.getSimpleName();

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "layers_data.db";

    // Sync list table name
    private static final String TABLE_USER = "data_sync_list";

    // Table column names

    private static final String KEY_ID = "id";
    private static final String KEY_FEATURE_ID = "feature_id";
    private static final String KEY_PATH = "path";
    private static final String KEY_PROJECT_ID = "project_id";
    private static final String KEY_LAYER_ID = "layer_id";
    private static final String KEY_IS_SYNCED = "is_synced";
    private static final String KEY_IS_CORRUPT = "is_corrupt";



    /**
     * Only names the database here; SQLiteOpenHelper opens the file, and runs onCreate when it
     * does not exist yet, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DataSyncSQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order fixes the cursor indices read by getFeatureDetails and
        // getAllUserDetails: 0 id, 1 feature_id, 2 path, 3 layer_id, 4 project_id, 5 is_synced, 6
        // is_corrupt. Adding or reordering columns shifts all of those reads.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_USER + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FEATURE_ID + " TEXT ,"
                + KEY_PATH + " TEXT," + KEY_LAYER_ID + " INTEGER," + KEY_PROJECT_ID + " INTEGER,"
                + KEY_IS_SYNCED + " BOOLEAN," + KEY_IS_CORRUPT + " BOOLEAN )" ;

        db.execSQL(CREATE_LOGIN_TABLE);

        Log.d(TAG, "Database tables created");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);

        // Create tables again
        onCreate(db);
    }

    /**
     * Storing a file to sync in database
     * */
    public int addSyncData(String path, String feature_id, String layer_id, String project_id, boolean isSynced) {
        // Booleans are stored as 1 or 0. The id strings go into INTEGER columns, where SQLite
        // turns numeric text such as "12" into the integer 12, so later comparisons such as
        // layer_id = 12 still match.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PATH, path);
        values.put(KEY_FEATURE_ID, feature_id);
        values.put(KEY_LAYER_ID, layer_id);
        values.put(KEY_PROJECT_ID, project_id);
        values.put(KEY_IS_SYNCED, isSynced);
        values.put(KEY_IS_CORRUPT, false);

        // insert returns the new row id, or -1 when the insert fails, and the cast to int keeps
        // only the low 32 bits of larger ids.
        long layerId = db.insert(TABLE_USER, null, values);
        db.close(); // Closing database connection

        Log.d(TAG, "New layer inserted into sqlite: " + layerId);
        return (int) layerId;
    }

    /**
     * Matches on feature_id alone, so every row of that feature is marked synced, whatever its
     * layer.
     */
    public void updateToSynced(String feature_id){
        String selectQuery = " UPDATE " + TABLE_USER + " SET " + KEY_IS_SYNCED + " = 1"
                + " WHERE  " + KEY_FEATURE_ID + " = ?" ;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{feature_id});

    }

    /**
     * The values are concatenated into the SQL, so feature_id 42 and layer_id 7 give WHERE
     * feature_id = 42 AND layer_id = 7. Corrupt rows are excluded, so a feature flagged corrupt
     * reports false.
     */
    public boolean getSyncStatus(long feature_id,int layer_id){
        String query = "SELECT " + KEY_IS_SYNCED + " FROM " + TABLE_USER + " WHERE " + KEY_FEATURE_ID + " = " + feature_id + " AND " + KEY_LAYER_ID + " = " + layer_id + " AND " + KEY_IS_CORRUPT + " = 0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        // The getCount check keeps getString off an empty cursor. A stored true reads back as the
        // text "1", so a 0 or no matching row yields false, and with several matches only the
        // first row is checked.
        boolean synced = cursor.getCount()>0 && cursor.getString(0).equals("1");
        cursor.close();
        if(synced){
            return true;
        }
        return false;

    }

    /**
     * Matches on feature_id alone, like updateToSynced. A flagged row drops out of the pending
     * queries and out of getSyncStatus.
     */
    public void updateToCorrupted(String feature_id){
        String selectQuery = " UPDATE " + TABLE_USER + " SET " + KEY_IS_CORRUPT + " = 1"
                + " WHERE  " + KEY_FEATURE_ID + " = ?" ;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{feature_id});

    }
    /**
     * Counts the pending rows of one layer, meaning rows that are neither synced nor corrupt,
     * using the cursor's row count rather than COUNT(*).
     */
    public int getUnSyncedDataCount(String layer_id){
        int unSyncedCount = 0;
        String countQuery = "SELECT  * " + " FROM " + TABLE_USER + " WHERE " + KEY_IS_SYNCED + " = 0" + " AND " + KEY_IS_CORRUPT + " =  0 " + " AND " + KEY_LAYER_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(layer_id)});
        unSyncedCount = cursor.getCount();
        cursor.close();
        return unSyncedCount;
    }

    public HashMap<String, String> getFeatureDetails(String layer_id) {
        HashMap<String, String> featureDetails = new HashMap<String, String>();
        // LIMIT 1 returns a single pending row in whatever order SQLite yields. Because the caller
        // flips that row's flags afterwards, the next call reaches another row. An empty map means
        // nothing is pending.
        String selectQuery = "SELECT  * " + " FROM " + TABLE_USER + " WHERE " + KEY_IS_SYNCED + " = 0" + " AND " + KEY_IS_CORRUPT + " =  0 " + " AND " + KEY_LAYER_ID + " = ?" + " LIMIT  1 ";
        SQLiteDatabase db = this.getReadableDatabase();
        try{
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(layer_id)});
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {

                featureDetails.put("id", cursor.getString(0));
                featureDetails.put("feature_id", cursor.getString(1));
                featureDetails.put("path", cursor.getString(2));
                featureDetails.put("layer_id", cursor.getString(3));
                featureDetails.put("project_id", cursor.getString(4));
                featureDetails.put("isSynced", cursor.getString(5));
                featureDetails.put("is_corrupt", cursor.getString(5));

                Log.d(TAG, "Fetching layers from Sqlite: " + featureDetails.toString());
            }

            cursor.close();
            db.close();
        }catch (Exception e){
            // Any error is only printed, and the map comes back empty or partly filled.
            e.printStackTrace();

        }


        return featureDetails;
    }
    /**
     * Getting all sync rows
     * */
    public ArrayList<HashMap<String, String>> getAllUserDetails() {
        // Returns every row, including synced and corrupt ones; feature_id and is_corrupt are not
        // copied into these maps.
        ArrayList<HashMap<String, String>> layerList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> layerDetails= new HashMap<String, String>();
                layerDetails.put("id", cursor.getString(0));
                layerDetails.put("path", cursor.getString(2));
                layerDetails.put("layer_id", cursor.getString(3));
                layerDetails.put("project_id", cursor.getString(4));
                layerDetails.put("isSynced", cursor.getString(5));

                Log.d(TAG, "Fetching layers from Sqlite: " + layerDetails.toString());
                layerList.add(layerDetails);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return layerList;
    }

    /**
     * Marks the feature as corrupt instead of deleting its row
     * */
    public void deleteLayer(int layer_id, Long feature_id) {
        String selectQuery ="";
           // Only rows matching both the feature and the layer are flagged, unlike
           // updateToCorrupted, which matches on the feature alone.
           selectQuery = " UPDATE " + TABLE_USER + " SET " + KEY_IS_CORRUPT + " = 1"
                    + " WHERE  " + KEY_FEATURE_ID + " = " + feature_id + " AND " + KEY_LAYER_ID + " = " + layer_id;


        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery);
    }
    /**
     * Deleting all rows of the sync table
     * */
    public void deleteUsers() {
        // Removes all rows but keeps the table, so later inserts work without recreating it.
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(TABLE_USER, null, null);
        db.close();

        Log.d(TAG, "Deleted all user info from sqlite");
    }

}

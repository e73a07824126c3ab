/*
 * Wraps one SQLite file on disk so its tables can be listed, pruned and searched. The constructor
 * only resolves the path. Open opens the file read-write and picks the working table, which
 * getColumns and getData query through the shared tableName field. getTableList and sortTable read
 * sqlite_master directly, and sortTable drops tables, changing the file itself. Close releases the
 * handle, and every query method needs a prior successful Open.
 */
package com.ralvitor.geoeditor.ui.main.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.widget.Toast
import java.io.File
import org.json.JSONException

/**
 * File(path) does not check that the file exists, so a missing file only shows up later, when Open
 * fails.
 */
class DatabaseAccess(context: Context, path: String) {
    var instance: DatabaseAccess? = null
    lateinit var database: SQLiteDatabase
    lateinit var tableName: String
    lateinit var dbFile: File
    lateinit var fileName: String
    lateinit var absolutePath: String
    var mapData = HashMap<String, List<String>>()

    init {
        try {
            dbFile = File(path)
            fileName = dbFile.name
            absolutePath = dbFile.absolutePath
        } catch (e: Exception) {
            Toast.makeText(context, "Database not Found!!", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    fun Open() {
        try {
            // Errors during the open or the table lookup are printed and swallowed, so database or
            // tableName can still be unassigned when this returns.
            database = SQLiteDatabase.openDatabase(
                    absolutePath,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
            )
            // Sets tableName so that getColumns and getData have a table to query.
            getTableName1()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores the name of the last user table found in the database.
    fun getTableName1(): String {
        // Skips the Android metadata table and the AUTOINCREMENT bookkeeping table. If the rows
        // come back as a, then b, tableName ends as b. If there is no user table, tableName is
        // never assigned and reading it on return throws.
        val cursor = database.rawQuery("SELECT name from sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast == false) {
                tableName = cursor.getString(cursor.getColumnIndex("name"))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return tableName
    }

    fun Close() {
        if (instance != null) instance = null
        if (database != null) database.close()
    }

    fun getTableList(): ArrayList<String> {
        val backupTableName = ArrayList<String>()
        val cursor = database.rawQuery("SELECT name from sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast == false) {
                backupTableName.add(cursor.getString(cursor.getColumnIndex("name")))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return backupTableName
    }

    // Drops every user table except the given one.
    fun sortTable(tablename: String) {
        val backupTableName = ArrayList<String>()
        val cursor = database.rawQuery("SELECT name from sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast == false) {
                // Names are compared exactly and case-sensitively. If tablename matches no table,
                // every user table is dropped.
                if (!cursor.getString(cursor.getColumnIndex("name")).equals(tablename))
                    backupTableName.add(cursor.getString(cursor.getColumnIndex("name")))
                cursor.moveToNext()
            }
        }

        cursor.close()

        if (backupTableName.size > 0) {
            for (table_name in backupTableName) {
                // Each drop runs as its own statement with no enclosing transaction, so a failure
                // partway through leaves the earlier drops in place.
                database.execSQL("DROP TABLE IF EXISTS " + table_name)
            }
        }
    }

    fun getColumns(): ArrayList<String> {
        val colums = ArrayList<String>()
        // Column names come from the cursor's result metadata, so the list is filled even when the
        // table has no rows.
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)
        cursor.moveToFirst()
        for (i in 0 until cursor.columnCount) {
            colums.add("" + cursor.getColumnName(i))
        }
        cursor.close()
        return colums
    }

    fun getData(query: String, selectedfield: ArrayList<String>): ArrayList<HashMap<String, String>> {
        val dataList = ArrayList<HashMap<String, String>>()
        var sql = ""
        val cursor: Cursor
        // A blank query or an empty field list returns every row. For example, query "ab" with
        // fields x and y builds ("x" LIKE ? OR "y" LIKE ?), with both args set to "%ab%", which
        // matches rows where either column contains ab. Field names are double-quoted as
        // identifiers, while the search text is bound as a parameter.
        if (!query.equals("") && selectedfield.size > 0) {
            val args = ArrayList<String>()
            for (i in selectedfield.indices) {
                sql += "\"" + selectedfield[i] + "\" LIKE ?"
                args.add("%" + query + "%")
                if (i < selectedfield.size - 1) {
                    sql = sql + " OR "
                }
            }
            sql = "SELECT * FROM $tableName WHERE " + "(" + sql + ")"
            cursor = database.rawQuery(sql, args.toTypedArray())
        } else {
            cursor = database.rawQuery("SELECT * FROM $tableName", null)
        }

        if (cursor.moveToFirst()) {
            do {
                val mapdata = HashMap<String, String>()
                for (i in 0 until cursor.columnCount) {
                    try {
                        // Every value is read with getString, so numbers come back as text. Each
                        // row map is keyed by column name.
                        mapdata[cursor.getColumnName(i)] = cursor.getString(i)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    }

                }
                dataList.add(mapdata)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return dataList
    }
}

/*
 * One table, keyed by menu_key, holds each menu as JSON text together with the time it was saved.
 * getDbHelper hands every caller the same instance, built on the application context.
 * SQLiteOpenHelper runs onCreate when the file is first opened and onUpgrade when DATABASE_VERSION
 * is raised. saveStoreMenu writes through getWritableDatabase, which opens the file on first use.
 */
package com.dravivia.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database. It keeps the store menus loaded for an order, one row per menu
 * request (the query parameters it was loaded with).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dravivia_sdk.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every saved menu and
     * recreates the empty table.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_STORE_MENU = "store_menu";
    private static final String COLUMN_MENU_KEY = "menu_key";
    private static final String COLUMN_MENU_JSON = "menu_json";
    private static final String COLUMN_SAVED_AT = "saved_at";

    /**
     * Shared by all callers. It is set once, under the class lock held by getDbHelper.
     */
    private static DatabaseHelper dbHelper;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getDbHelper(Context context) {
        if (dbHelper == null) {
            // Holds the application context rather than the caller's, so the lasting singleton
            // keeps no activity alive.
            dbHelper = new DatabaseHelper(context.getApplicationContext());
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STORE_MENU + " ("
                + COLUMN_MENU_KEY + " TEXT PRIMARY KEY, "
                + COLUMN_MENU_JSON + " TEXT NOT NULL, "
                + COLUMN_SAVED_AT + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_MENU);
        onCreate(db);
    }

    /**
     * Stores (or replaces) the menu loaded for menuKey as JSON.
     */
    public void saveStoreMenu(String menuKey, String menuJson) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MENU_KEY, menuKey);
        values.put(COLUMN_MENU_JSON, menuJson);
        values.put(COLUMN_SAVED_AT, System.currentTimeMillis());
        // CONFLICT_REPLACE deletes any row with the same menu_key before inserting, so each key
        // has at most one row, and saved_at is the time of its last save.
        getWritableDatabase().insertWithOnConflict(TABLE_STORE_MENU, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

/*
 * Keeps the language choice in an SQLite file, languages.db; SQLiteOpenHelper runs onCreate to
 * build the table the first time the file is opened. Each method opens the database, does one
 * insert or one query, and closes it again. Callers read the row with _id 1, which is the first
 * row ever inserted into the empty table.
 */
package app.ui.recipes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the chosen language code in table Languages: 0 Turkmen, 1 Russian, 2 English.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "languages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Languages (_id INTEGER PRIMARY KEY, Language INTEGER)");
    }

    /**
     * Empty: at version 1 this never runs, and raising the version would leave the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addLanguage(int language) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Language", language);
        // Appends and never replaces, so a second call adds a row with _id 2 and getLanguage(1)
        // still returns the first choice.
        db.insert("Languages", null, cv);
        db.close();
    }

    /**
     * The Language of the row with this _id, or -1 when there is no such row.
     */
    public int getLanguage(int id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT Language FROM Languages WHERE _id = ?", new String[]{String.valueOf(id)});
        // moveToFirst is false on an empty result, which gives -1; for example, before any insert
        // getLanguage(1) is -1.
        int language = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        db.close();
        return language;
    }
}

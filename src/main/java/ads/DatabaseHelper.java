/*
 * Opens adview.db at schema version 1 and creates its single table the first time the file is
 * opened. hasData runs a select over that table and reports only whether any row came back.
 */
package ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local ad settings: one table, adview, with the text columns column0 to column49.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // A null cursor factory gives the default cursors. The 1 is the version that a stored
        // database is compared against to decide whether onUpgrade runs.
        super(context, "adview.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when adview.db does not exist yet; an existing file keeps its table as it is.
        db.execSQL("create table adview (column0 TEXT, column1 TEXT, column2 TEXT, column3 TEXT, column4 TEXT, column5 TEXT, column6 TEXT, column7 TEXT, column8 TEXT, column9 TEXT, column10 TEXT, column11 TEXT, column12 TEXT, column13 TEXT, column14 TEXT, column15 TEXT, column16 TEXT, column17 TEXT, column18 TEXT, column19 TEXT, column20 TEXT, column21 TEXT, column22 TEXT, column23 TEXT, column24 TEXT, column25 TEXT, column26 TEXT, column27 TEXT, column28 TEXT, column29 TEXT, column30 TEXT, column31 TEXT, column32 TEXT, column33 TEXT, column34 TEXT, column35 TEXT, column36 TEXT, column37 TEXT, column38 TEXT, column39 TEXT, column40 TEXT, column41 TEXT, column42 TEXT, column43 TEXT, column44 TEXT, column45 TEXT, column46 TEXT, column47 TEXT, column48 TEXT, column49 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean hasData() {
        Cursor cursor = getReadableDatabase().rawQuery("select * from adview", null);
        // moveToFirst is true only if the query returned a row, so an empty table gives false. The
        // cursor is closed before returning in both cases.
        boolean hasRow = cursor.moveToFirst();
        cursor.close();
        return hasRow;
    }
}

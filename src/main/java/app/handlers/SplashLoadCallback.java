/*
 * Volley success handler for the splash screen's ad settings request: it stores the parsed JSON as
 * the single row of the adview table through the activity's database helper, then asks the
 * activity to reload its ad configuration.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syverix.videomasti56.Activity.VP_Splash;

import java.util.Iterator;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashLoadCallback implements Response.Listener<String> {

    public final VP_Splash activity;

    public SplashLoadCallback(VP_Splash splash) {
        this.activity = splash;
    }

    /**
     * The response is a JSON object of adview column name to value. It replaces the adview row and
     * the splash reloads AdConfig from it; any other answer is logged and changes nothing.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject row = new JSONObject(response);
            ContentValues values = new ContentValues();
            // Every JSON key becomes a column of the same name; JSON null is stored as SQL NULL
            // and any other value as its string form, e.g. {"a":5,"b":null} gives a="5" and
            // b=NULL.
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (row.isNull(key)) {
                    values.putNull(key);
                } else {
                    values.put(key, row.getString(key));
                }
            }
            SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
            // The delete and insert run in one transaction, so if the insert throws,
            // endTransaction rolls back and the previous row stays.
            db.beginTransaction();
            try {
                db.delete("adview", null, null);
                db.insertOrThrow("adview", null, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Reached only after the transaction has committed; after any caught failure the
            // configuration is not reloaded.
            activity.loadAdConfig();
        } catch (JSONException | SQLException e) {
            Log.e("SplashLoadCallback", "ad settings not stored", e);
        }
    }
}

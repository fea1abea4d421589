/*
 * Handles a language choice from a dialog by its index: 0 passes "tr" with a Turkmen toast, 1
 * passes "ru" with a Russian one and 2 passes "en" with an English one. The index is first saved
 * in the Language column of the Languages row whose _id is 1. The dialog is then dismissed, a
 * toast is shown and changeLanguage is called.
 */
package app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.talvavel.turkmentagamlary.MainActivity;

public class LanguageDialogListener
        implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LanguageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The write is skipped when the index equals the value from db.getLanguage(1).
        if (activity.db.getLanguage(1) != which) {
            SQLiteDatabase db = activity.db.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Language", which);
            db.update("Languages", cv, "_id=?", new String[]{"1"});
            db.close();
        }
        // For an index other than 0, 1 or 2, the value may still be saved above, but the dialog
        // stays open and the language is not changed.
        if (which == 0) {
            dialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "Türkmen dilini saýladyňyz!", Toast.LENGTH_LONG).show();
            activity.changeLanguage("tr");
        } else if (which == 1) {
            dialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "Вы выбрали русский язык!", Toast.LENGTH_LONG).show();
            activity.changeLanguage("ru");
        } else if (which == 2) {
            dialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "You have chosen English language!", Toast.LENGTH_LONG).show();
            activity.changeLanguage("en");
        }
    }
}

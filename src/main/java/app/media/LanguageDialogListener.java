/*
 * Saves the language picked in a lyrics dialog and redraws the lyrics. Mode 0 stores the row under
 * "selected3LanguagePos" and any other mode under "selected2LanguagePos". commit() writes
 * synchronously, so the new index is stored before refreshLyrics runs, and the dialog is dismissed
 * last.
 */
package app.media;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.geekmindapps.ganeshmantra.LyricsActivity;

public final class LanguageDialogListener implements DialogInterface.OnClickListener{

    public final int mode;
    public final LyricsActivity activity;

    public LanguageDialogListener(LyricsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                SharedPreferences.Editor editor3 = activity.prefs.edit();
                editor3.putInt("selected3LanguagePos", which);
                editor3.commit();
                activity.refreshLyrics();
                dialog.dismiss();
                break;
            default:
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("selected2LanguagePos", which);
                editor.commit();
                activity.refreshLyrics();
                dialog.dismiss();
                break;
        }
    }
}

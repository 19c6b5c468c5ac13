/*
 * Shows one item's title and its lyrics in two panes, each in a language picked from
 * R.array.languages and saved in the "settings" preferences. onCreate reads the item position and
 * title from the intent, wires each language label to a single-choice dialog, and fills both
 * panes. refreshLyrics rereads both saved positions each time it runs, so the panes always match
 * what is stored.
 */
package com.geekmindapps.ganeshmantra;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.media.LanguageDialogListener;

/** Shows an item's lyrics in the two chosen languages. */
public final class LyricsActivity extends AppCompatActivity {
    /** One array of lyrics per language, in the order of R.array.languages. */
    public static final int[] LYRICS = {R.array.lyrics_english, R.array.lyrics_hindi, R.array.lyrics_marathi};
    /**
     * The "settings" file is shared with the player screen.
     */
    public SharedPreferences prefs;
    /**
     * The index into every lyrics array; 0 when the intent has no "itemPos".
     */
    public int itemPos;
    public String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        itemPos = getIntent().getIntExtra("itemPos", 0);
        languages = getResources().getStringArray(R.array.languages);
        ((TextView) findViewById(R.id.lyrics_title)).setText(getIntent().getStringExtra("title"));
        // Pane 2 defaults to position 0 and pane 3 to position 1; each passes its own listener
        // mode so the choice is saved under the matching key.
        findViewById(R.id.language_2).setOnClickListener(v -> chooseLanguage("selected2LanguagePos", 0, 1));
        findViewById(R.id.language_3).setOnClickListener(v -> chooseLanguage("selected3LanguagePos", 1, 0));
        refreshLyrics();
    }

    /** Opens a single-choice dialog over the languages; the listener's mode picks the key it saves. */
    public void chooseLanguage(String key, int defaultPos, int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.language);
        // The checked row is the saved position, or the pane's default when nothing has been saved
        // yet.
        builder.setSingleChoiceItems(languages, prefs.getInt(key, defaultPos), new LanguageDialogListener(this, mode));
        builder.create().show();
    }

    public void refreshLyrics() {
        // These defaults must match those passed by the click listeners, or the dialog's checked
        // row would differ from what is shown.
        showLyrics(R.id.language_2, R.id.lyrics_2, prefs.getInt("selected2LanguagePos", 0));
        showLyrics(R.id.language_3, R.id.lyrics_3, prefs.getInt("selected3LanguagePos", 1));
    }

    /**
     * language indexes both languages and LYRICS, so those arrays must stay in the same order and
     * length; a saved position outside them throws ArrayIndexOutOfBoundsException.
     */
    private void showLyrics(int chooserId, int lyricsId, int language) {
        ((TextView) findViewById(chooserId)).setText(languages[language]);
        ((TextView) findViewById(lyricsId)).setText(getResources().getStringArray(LYRICS[language])[itemPos]);
    }
}

/*
 * Follows the player's lyrics button into LyricsActivity for item 3, checks both panes against
 * their default languages, changes each pane's language through its dialog, and then checks that a
 * fresh LyricsActivity built from the same intent shows the saved choices.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    private static String text(LyricsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the pane's chooser, picks a row, and requires that one pick closes the dialog.
     */
    private static void choose(LyricsActivity activity, int chooserId, int language) {
        activity.findViewById(chooserId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(language);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lyricsOpenFromPlayerAndFollowBothLanguageChoices() {
        // Item 3's title resource reads "Mantra 2".
        Player player = Robolectric.buildActivity(Player.class, new Intent().putExtra("ITEM_POS", 3)).setup().get();
        player.findViewById(R.id.lyrics).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        // The intent the player started carries the title and position that LyricsActivity reads.
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        assertEquals("Mantra 2", text(lyrics, R.id.lyrics_title));
        assertEquals("Mantra 2 lyrics in English", text(lyrics, R.id.lyrics_2));
        assertEquals("Mantra 2 lyrics in Hindi", text(lyrics, R.id.lyrics_3));

        // Position 2 in pane 2 shows Marathi, and position 0 in pane 3 shows English.
        choose(lyrics, R.id.language_2, 2);
        assertEquals("Mantra 2 lyrics in Marathi", text(lyrics, R.id.lyrics_2));
        choose(lyrics, R.id.language_3, 0);
        assertEquals("Mantra 2 lyrics in English", text(lyrics, R.id.lyrics_3));

        // A new activity rereads the "settings" preferences, which persist within the test.
        lyrics = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        assertEquals("Mantra 2 lyrics in Marathi", text(lyrics, R.id.lyrics_2));
        assertEquals("Mantra 2 lyrics in English", text(lyrics, R.id.lyrics_3));
    }
}

/*
 * Drives the Player activity under Robolectric and checks its behaviour. The areas covered are the
 * play and pause icons, hand-over from the current MediaPlayer to the queued one, the repeat-count
 * dialog and its saved choice, counting at time markers, bell, second-sound and overlay taps, the
 * intro animation, and pausing for phone calls. Tests read the activity's package-visible fields
 * and the static playPauseButton and countText views. Time moves only when idle advances the main
 * looper, so everything that depends on playback progress happens inside those calls.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.media.OverlayView;
import app.media.PlaybackSession;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Runs before each test so that every MediaPlayer the activity prepares reports a 60000 ms
     * duration. The loop and completion timings below depend on that length.
     */
    @Before
    public void knownMedia() {
        // The host's part: every media lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Builds a Player for the given item position, passed as the ITEM_POS extra, then runs it
     * through setup and makes it visible. The static playPauseButton and countText are read after
     * each call, so the tests expect them to belong to the newest activity.
     */
    private static Player open(int item) {
        return Robolectric.buildActivity(Player.class, new Intent().putExtra("ITEM_POS", item)).setup().visible().get();
    }

    /**
     * Advances the main looper's clock by millis and runs everything that falls due in that span.
     * This is the only way playback progress, completion and posted work move forward in these
     * tests.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the resource id that the play/pause button's current drawable was created from, so
     * icons can be compared as R.drawable ids.
     */
    private static int icon() {
        return shadowOf(Player.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseResumeAndLoop() {
        Player player = open(0);
        Player.playPauseButton.performClick();
        assertTrue(player.session.currentPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
        Player.playPauseButton.performClick();
        assertFalse(player.session.currentPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
        Player.playPauseButton.performClick();
        assertTrue(player.session.currentPlayer.isPlaying());

        // Holds the player queued behind the current one. Once the 60000 ms media ends, it must
        // become currentPlayer and a different player must be queued in its place.
        MediaPlayer queued = player.session.nextPlayer;
        idle(60000);
        assertSame(queued, player.session.currentPlayer);
        assertNotSame(queued, player.session.nextPlayer);
    }

    @Test
    public void repeatCountChoiceIsSavedAndTearsSessionDown() {
        Player player = open(4);
        Player.playPauseButton.performClick();
        player.findViewById(R.id.repeat).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Repeat Count", shadowOf(dialog).getTitle().toString());
        assertEquals(player.repeatOptions.length, shadowOf(dialog).getItems().length);
        assertEquals(player.repeatIndex, dialog.getListView().getCheckedItemPosition());

        // Picking option 2 must store index 2 under countPosMantra, show that option's text, drop
        // the session to null and restore the play icon.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(2, player.prefs.getInt("countPosMantra", -1));
        assertEquals(player.repeatOptions[2], Player.countText.getText().toString());
        assertNull(player.session);
        assertEquals(R.drawable.ic_play, icon());
        // Runs work still posted on the main looper before more activities are opened.
        idle(1000);

        // Item 7 must come up with the saved index 2, while item 1 is expected at index 6 even
        // though index 2 was saved.
        assertEquals(2, open(7).repeatIndex);
        assertEquals(6, open(1).repeatIndex);
    }

    @Test
    public void countRisesAtLoopPointsAndStopsAtRepeatValue() {
        Player player = open(6);
        // Saves repeat index 1 and then reopens item 6, so the fresh activity starts with it. The
        // assertions below expect that choice to end playback when the count shows 3.
        player.prefs.edit().putInt("countPosMantra", 1).commit();
        player = open(6);
        Player.playPauseButton.performClick();
        // After 100 ms the count must show 1. Each following 13000 ms step is expected to raise it
        // by one.
        idle(100);
        assertEquals("1", Player.countText.getText().toString());
        idle(13000);
        assertEquals("2", Player.countText.getText().toString());
        // Kept so the player can still be checked after the session is dropped to null.
        MediaPlayer playing = player.session.currentPlayer;
        idle(13000);
        assertEquals("3", Player.countText.getText().toString());
        assertNull(player.session);
        assertFalse(playing.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
    }

    @Test
    public void timeMarkersCountPerItemMode() {
        Player player = open(0);
        // The same eleven markers are fed to a fresh session for each mode 0 to 9. expected[mode]
        // is the count that mode must reach: modes 0 to 4 count nothing, modes 5 and 6 reach 5,
        // mode 7 reaches 3, and modes 8 and 9 reach 2.
        String[] markers = {"00:00", "00:00", "00:09", "00:11", "00:13", "00:14", "00:26", "00:29", "00:40", "00:43", "00:00"};
        int[] expected = {0, 0, 0, 0, 0, 5, 5, 3, 2, 2};
        for (int mode = 0; mode < 10; mode++) {
            // The session is built directly, with R.raw.item_0 and the string "108" as given. Only
            // onTimeMarker is called on it, so counting is tested apart from real playback.
            PlaybackSession session = new PlaybackSession(R.raw.item_0, mode, player, "108");
            for (String marker : markers) {
                PlaybackSession.onTimeMarker(session, marker);
            }
            assertEquals("mode " + mode, expected[mode], session.count);
        }
    }

    @Test
    public void bellsRingAndSwing() {
        Player player = open(2);
        // Both bells must behave alike: a tap starts bellPlayer and sets the shared bellAnimation
        // on the bell that was tapped.
        for (int id : new int[] {R.id.bell_left, R.id.bell_right}) {
            ImageView bell = player.findViewById(id);
            bell.performClick();
            assertTrue(player.bellPlayer.isPlaying());
            assertSame(player.bellAnimation, bell.getAnimation());
        }
    }

    @Test
    public void secondSoundPlays() {
        Player player = open(2);
        player.findViewById(R.id.second_sound).performClick();
        assertTrue(player.secondaryPlayer.isPlaying());
    }

    @Test
    public void overlayAddedOnEachTap() {
        Player player = open(2);
        player.findViewById(R.id.overlay).performClick();
        player.findViewById(R.id.overlay).performClick();
        // Two taps must leave two children, so each tap adds a view rather than replacing the last
        // one. The child at index 1 must be an OverlayView.
        assertEquals(2, player.overlayContainer.getChildCount());
        assertTrue(player.overlayContainer.getChildAt(1) instanceof OverlayView);
    }

    @Test
    public void introAnimationHandsOverToLoop() {
        // Only create is run here, with no intent extra. Before 2000 ms the animated view must not
        // yet carry loopAnimation; after 2000 ms it must.
        Player player = Robolectric.buildActivity(Player.class).create().get();
        assertNotSame(player.loopAnimation, player.animatedView.getAnimation());
        idle(2000);
        assertSame(player.loopAnimation, player.animatedView.getAnimation());
    }

    @Test
    public void callPausesPlaybackAndItsEndResumesIt() {
        Player player = open(3);
        TelephonyManager telephony = player.getSystemService(TelephonyManager.class);
        // A call that rings and ends before play is pressed.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        Player.playPauseButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        assertFalse(player.session.currentPlayer.isPlaying());
        // pausedByCall records that the pause came from the call and not from the user.
        assertTrue(player.pausedByCall);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(player.session.currentPlayer.isPlaying());

        // Paused by the user this time, so the end of the call must leave playback paused.
        Player.playPauseButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(player.session.currentPlayer.isPlaying());
    }
}

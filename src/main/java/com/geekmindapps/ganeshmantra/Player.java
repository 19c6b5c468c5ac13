/*
 * Builds the player screen for the item whose position arrives as ITEM_POS: its title, the saved
 * repeat count, and seven controls, each given a PlayerClickListener whose mode is the control's
 * index. It prepares the second sound, starts an intro animation whose listener handles what
 * follows, and registers for call-state changes. The static countText and playPauseButton let
 * other classes such as TaskRunnable update the newest screen's views, and session holds the
 * current PlaybackSession, which polling compares against to know when to stop.
 */
package com.geekmindapps.ganeshmantra;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import app.media.PhoneStateHandler;
import app.media.PlaybackSession;
import app.media.PlayerAnimationListener;
import app.media.PlayerClickListener;

/** Plays one item (ITEM_POS) in a loop, with its repeat count, bells, second sound and lyrics. */
public final class Player extends AppCompatActivity {
    /**
     * Static, so these point at the views of the most recently created Player.
     */
    public static TextView countText;
    public static ImageView playPauseButton;
    public SharedPreferences prefs;
    public int itemPosition;
    public List<String> titles;
    /**
     * Indexed by item position, so positions 0 to 9 are playable.
     */
    public List<Integer> audioResources;
    public String[] repeatOptions;
    /**
     * Index into repeatOptions.
     */
    public int repeatIndex;
    /**
     * Null when nothing is playing; polling stops for any session that is no longer this one and
     * clears it once the count is reached.
     */
    public PlaybackSession session;
    public boolean pausedByCall;
    public MediaPlayer bellPlayer;
    public Animation bellAnimation;
    public MediaPlayer secondaryPlayer;
    public ViewGroup overlayContainer;
    public View animatedView;
    public Animation loopAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        itemPosition = getIntent().getIntExtra("ITEM_POS", 0);
        titles = Arrays.asList(getResources().getStringArray(R.array.titles));
        audioResources = Arrays.asList(R.raw.item_0, R.raw.item_1, R.raw.item_2, R.raw.item_3, R.raw.item_4,
                R.raw.item_5, R.raw.item_6, R.raw.item_7, R.raw.item_8, R.raw.item_9);
        repeatOptions = getResources().getStringArray(R.array.repeat_options);
        // The key that the repeat-count dialog saves; with none saved the largest count is used.
        repeatIndex = prefs.getInt(repeatCountKey(), repeatOptions.length - 1);

        ((TextView) findViewById(R.id.title)).setText(titles.get(itemPosition));
        countText = findViewById(R.id.count_text);
        // A saved index outside repeatOptions throws ArrayIndexOutOfBoundsException here.
        countText.setText(repeatOptions[repeatIndex]);
        playPauseButton = findViewById(R.id.play_pause);
        // The order fixes each control's mode, from play_pause as 0 to overlay as 6; reordering
        // changes what each control does.
        int[] controls = {R.id.play_pause, R.id.repeat, R.id.lyrics, R.id.bell_left, R.id.bell_right, R.id.second_sound, R.id.overlay};
        for (int mode = 0; mode < controls.length; mode++) {
            findViewById(controls[mode]).setOnClickListener(new PlayerClickListener(this, mode));
        }
        // MediaPlayer.create returns null when the resource cannot be prepared.
        secondaryPlayer = MediaPlayer.create(this, R.raw.second_sound);
        overlayContainer = findViewById(R.id.overlay_container);

        animatedView = findViewById(R.id.animated_view);
        // Loaded here but not started; only the intro animation starts now.
        loopAnimation = AnimationUtils.loadAnimation(this, R.anim.loop);
        Animation intro = AnimationUtils.loadAnimation(this, R.anim.intro);
        intro.setAnimationListener(new PlayerAnimationListener(this));
        animatedView.startAnimation(intro);

        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The handler receives call-state callbacks from the telephony service from now on.
        telephony.listen(new PhoneStateHandler(this), PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Two keys, so items 0 and 1 keep one repeat count and every other item shares another.
     */
    public String repeatCountKey() {
        // Items 0 and 1 share "countPosAarti"; all other items use "countPosMantra".
        return (itemPosition == 0 || itemPosition == 1) ? "countPosAarti" : "countPosMantra";
    }
}

/*
 * Handles taps on the Player screen, with one mode per control. Mode 0 toggles the session's
 * current player and swaps the play/pause icon, and mode 1 opens the repeat-count picker. Mode 2
 * opens lyrics for the current item, and modes 3 and 4 ring the bell and animate the tapped view.
 * Mode 5 starts secondaryPlayer, and any other mode adds an OverlayView to overlayContainer.
 */
package app.media;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.geekmindapps.ganeshmantra.LyricsActivity;
import com.geekmindapps.ganeshmantra.Player;
import com.geekmindapps.ganeshmantra.R;

public final class PlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final Player player;

    public PlayerClickListener(Player player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    if (player.session.currentPlayer.isPlaying()) {
                        player.session.currentPlayer.pause();
                        Player.playPauseButton.setImageResource(R.drawable.ic_play);
                    } else {
                        player.session.currentPlayer.start();
                        Player.playPauseButton.setImageResource(R.drawable.ic_pause);
                    }
                } catch (Exception e) {
                    // Reached when session is null or its player was released, as after a
                    // repeat-count change. A new session starts at once with the current item's
                    // audio and the selected repeat option.
                    player.session = new PlaybackSession(player.audioResources.get(player.itemPosition),
                            player.itemPosition, player, player.repeatOptions[player.repeatIndex]);
                    Player.playPauseButton.setImageResource(R.drawable.ic_pause);
                }
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(player, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("Repeat Count");
                // Passing this lets DialogClickListener mode 0 reach the player, and the current
                // repeatIndex is preselected.
                builder.setSingleChoiceItems(player.repeatOptions, player.repeatIndex, new DialogClickListener(0, this));
                builder.create().show();
                break;
            case 2:
                // LyricsActivity gets the item's title and position as extras.
                player.startActivity(
                    new Intent(player, LyricsActivity.class)
                        .putExtra("title", player.titles.get(player.itemPosition))
                        .putExtra("itemPos", player.itemPosition)
                );
                break;
            case 3:
                // Each tap creates a new bell player, released when its ring ends, and animation.
                player.bellPlayer =MediaPlayer.create(player, R.raw.bell);
                player.bellAnimation = AnimationUtils.loadAnimation(player.getApplicationContext(), R.anim.bellanimation);
                // Each bell player releases itself when done. bellPlayer is overwritten on every
                // tap, so several rings can overlap.
                player.bellPlayer.setOnCompletionListener(MediaPlayer::release);
                player.bellPlayer.start();
                v.startAnimation(player.bellAnimation);
                break;
            case 4:
                // Same steps as mode 3.
                player.bellPlayer =MediaPlayer.create(player, R.raw.bell);
                player.bellAnimation = AnimationUtils.loadAnimation(player.getApplicationContext(), R.anim.bellanimation);
                player.bellPlayer.setOnCompletionListener(MediaPlayer::release);
                player.bellPlayer.start();
                v.startAnimation(player.bellAnimation);
                break;
            case 5:
                // secondaryPlayer must already exist; it is not created here.
                player.secondaryPlayer.start();
                break;
            default:
                player.overlayContainer.addView(new OverlayView(player));
                break;
        }
    }
}

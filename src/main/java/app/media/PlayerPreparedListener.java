package app.media;

import android.media.MediaPlayer;

/**
 * Starts the session's current player, not necessarily mp, once preparation is reported.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{

	public final PlaybackSession player;

	public PlayerPreparedListener(PlaybackSession player){
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		player.currentPlayer.start();

	}
}

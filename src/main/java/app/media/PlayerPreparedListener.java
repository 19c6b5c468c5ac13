/*
 * On prepare, starts the session's currentPlayer, which need not be the MediaPlayer that reported
 * being prepared.
 */
package app.media;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{

	public final PlaybackSession session;

	public PlayerPreparedListener(PlaybackSession session){
		this.session = session;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		session.currentPlayer.start();

	}
}

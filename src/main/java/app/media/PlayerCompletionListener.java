/*
 * Rotates a PlaybackSession's two players at each completion. It releases the finished one,
 * promotes the already-chained next player, and creates and chains a fresh next from the same
 * resource, so playback keeps looping.
 */
package app.media;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener{

	public final PlaybackSession session;

	public PlayerCompletionListener(PlaybackSession session){
		this.session = session;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
		session.currentPlayer = session.nextPlayer;
		session.nextPlayer = MediaPlayer.create(session.context, session.resourceId);
		session.currentPlayer.setNextMediaPlayer(session.nextPlayer);
		session.currentPlayer.setOnCompletionListener(session.completionListener);
	}
}

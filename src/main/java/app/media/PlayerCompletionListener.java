package app.media;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener{

	public final PlaybackSession player;

	public PlayerCompletionListener(PlaybackSession player){
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Releases the finished player, promotes the queued one, and queues a fresh player on the
		// same resource, so the track keeps looping. The listener is re-attached because each new
		// current player needs it.
		mp.release();
		player.currentPlayer = player.nextPlayer;
		player.nextPlayer = MediaPlayer.create(player.context, player.resourceId);
		player.currentPlayer.setNextMediaPlayer(player.nextPlayer);
		player.currentPlayer.setOnCompletionListener(player.completionListener);
	}
}

/*
 * Plays one raw audio resource in a loop and counts repetitions. Two MediaPlayers are kept:
 * currentPlayer plays while nextPlayer, chained with setNextMediaPlayer, takes over without a gap.
 * PlayerCompletionListener rotates them at each completion. onTimeMarker raises count when
 * playback reaches a loop point for the session's mode and writes the total to Player.countText.
 * The constructor also posts a TaskRunnable holding this session, after 100 ms, on a Handler bound
 * to the creating thread's looper.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.geekmindapps.ganeshmantra.Player;

import support.MultiCallback;

public final class PlaybackSession {

	public Context context = null;
	public final MultiCallback holder;
	public int resourceId = 0;
	public final int mode;
	public int count = 0;
	/**
	 * Replaced in the constructor by the repeat option the Player passes in.
	 */
	public String repeatValue = "108";
	/**
	 * Empty at first, so the first 00:00 marker counts.
	 */
	public String lastMarker = "";
	public MediaPlayer currentPlayer = null;
	public MediaPlayer nextPlayer = null;
	public final PlayerCompletionListener completionListener;
	public final TaskRunnable delayedTask;
	public final Handler handler;

	public PlaybackSession(int resId, int position, Player player, String repeatCount) {
		handler = new Handler();
		holder = new MultiCallback(17);
		completionListener = new PlayerCompletionListener(this);
		delayedTask = new TaskRunnable(12, this);
		context = player;
		resourceId = resId;
		repeatValue = repeatCount;
		// The runnable runs on this same thread and no earlier than 100 ms later, so both players
		// below already exist when it runs.
		handler.postDelayed(delayedTask, 100);
		// The item position picks which marker table onTimeMarker uses; positions other than 5 to
		// 9 never raise count.
		mode = position;
		currentPlayer = MediaPlayer.create(player, resId);
		currentPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
		// create() returns a player that is already prepared, so no onPrepared comes for it.
		currentPlayer.start();
		nextPlayer = MediaPlayer.create(player, resId);
		// When currentPlayer completes, the platform starts nextPlayer at once, and the completion
		// listener then builds the next link.
		currentPlayer.setNextMediaPlayer(nextPlayer);
		currentPlayer.setOnCompletionListener(completionListener);
	}

	// Raises the repeat count once each time playback reaches one of the mode's loop points.
	public static void onTimeMarker(PlaybackSession controller, String marker) {
		// lastMarker keeps a marker reported several times in a row from counting twice. In mode 7
		// the sequence 00:00, 00:00, 00:09, 00:00 gives counts 1, 1, 2, 3, and one pass through
		// all four mode 5 markers adds 4.
		switch (controller.mode) {
			case 5:
				if (marker.equals("00:00")) {
					if (!controller.lastMarker.equals("00:00")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:00";
					}
				} else if (marker.equals("00:14")) {
					if (!controller.lastMarker.equals("00:14")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:14";
					}
				} else if (marker.equals("00:29")) {
					if (!controller.lastMarker.equals("00:29")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:29";
					}
				} else if (marker.equals("00:43")) {
					if (!controller.lastMarker.equals("00:43")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:43";
					}
				}
				break;
			case 6:
				if (marker.equals("00:00")) {
					if (!controller.lastMarker.equals("00:00")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:00";
					}
				} else if (marker.equals("00:13")) {
					if (!controller.lastMarker.equals("00:13")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:13";
					}
				} else if (marker.equals("00:26")) {
					if (!controller.lastMarker.equals("00:26")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:26";
					}
				} else if (marker.equals("00:40")) {
					if (!controller.lastMarker.equals("00:40")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:40";
					}
				}
				break;
			case 7:
				if (marker.equals("00:00")) {
					if (!controller.lastMarker.equals("00:00")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:00";
					}
				} else if (marker.equals("00:09")) {
					if (!controller.lastMarker.equals("00:09")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:09";
					}
				}
				break;
			case 8:
				if (marker.equals("00:00")) {
					if (!controller.lastMarker.equals("00:00")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:00";
					}
				} else if (marker.equals("00:11")) {
					// 00:11 only moves lastMarker, so in modes 8 and 9 each loop adds one, at the
					// next 00:00.
					controller.lastMarker = "00:11";
				}
				break;
			case 9:
				if (marker.equals("00:00")) {
					if (!controller.lastMarker.equals("00:00")) {
						String newCount = String.valueOf(++controller.count);
						Player.countText.setText(newCount);
						controller.lastMarker = "00:00";
					}
				} else if (marker.equals("00:11")) {
					controller.lastMarker = "00:11";
				}
				break;
		}
	}
}

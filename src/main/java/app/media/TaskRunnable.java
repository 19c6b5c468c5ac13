/*
 * Does one of three jobs chosen by mode, casting target to the type that job needs. Mode 0
 * replaces the splash with the main screen. Mode 4 performs one frame of list auto-scrolling and
 * reposts itself on the host's animation timeline until the ramp has ended or the list cannot
 * move. Mode 12 prints the playback time, tears the session down once the repeat count is reached,
 * and otherwise reposts itself on the session's handler.
 */
package app.media;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.geekmindapps.ganeshmantra.MainActivity;
import com.geekmindapps.ganeshmantra.Player;
import com.geekmindapps.ganeshmantra.R;
import com.geekmindapps.ganeshmantra.SplashScreen;

import java.util.Locale;

import ui.autoscroll.ListAutoScroller;
import ui.autoscroll.ScrollRamp;

/**
 * The type of target depends on mode: 0 SplashScreen (opens the main screen), 4 ListAutoScroller
 * (one auto-scroll step), 12 PlaybackSession (polls the playback position every 100 ms).
 */
public final class TaskRunnable implements Runnable {
    /**
     * Any mode other than 0, 4 or 12 makes run do nothing.
     */
    public final int mode;
    /**
     * Must be an instance of the mode's type, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SplashScreen splash = (SplashScreen) target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return to it.
                splash.finish();
                break;
            case 4:
                ListAutoScroller scroller = (ListAutoScroller) target;
                // Not reposting is what ends the chain: once running is false, this step returns
                // and no further frame is scheduled.
                if (!scroller.running) {
                    break;
                }
                ScrollRamp ramp = scroller.state;
                long now = AnimationUtils.currentAnimationTimeMillis();
                // The first step after a start resets the ramp, so valueAt begins at 0 and
                // lastStepTime equals now, which makes this first step's distance zero.
                if (scroller.started) {
                    scroller.started = false;
                    ramp.startTime = now;
                    ramp.lastStepTime = now;
                    ramp.stopTime = -1;
                }
                // Stops after the ramp-down has fully elapsed (stopTime 2000 with
                // effectiveRampDown 400 stops on the first frame after 2400) or as soon as the
                // list cannot move further in the current direction.
                if ((ramp.stopTime > 0 && now > ramp.stopTime + ramp.effectiveRampDown) || !scroller.canScrollList()) {
                    scroller.running = false;
                    break;
                }
                // The first step cancels the list's pending tap, so the held touch does not click.
                if (scroller.touchDown) {
                    scroller.touchDown = false;
                    long time = SystemClock.uptimeMillis();
                    MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                    scroller.host.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Distance is elapsed milliseconds times the ramp factor times the velocity in px
                // per ms, for example 16 ms × 0.5 × 2 = 16 px; the int cast truncates toward zero,
                // so very short or slow steps move 0 px.
                scroller.listView.scrollListBy((int) ((now - ramp.lastStepTime) * ramp.valueAt(now) * ramp.targetVelocityY));
                // The next step then covers only the time since this one.
                ramp.lastStepTime = now;
                // Posting on animation gives one step per display frame.
                scroller.host.postOnAnimation(this);
                break;
            case 12:
                PlaybackSession session = (PlaybackSession) target;
                Player player = (Player) session.context;
                // A session that was torn down or replaced is polled no more.
                if (player.session != session) {
                    break;
                }
                // Whole seconds since the start of the track, for example 125400 ms gives 125 s,
                // shown as "02:05".
                int seconds = session.currentPlayer.getCurrentPosition() / 1000;
                PlaybackSession.onTimeMarker(session, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                // The count is compared as text with the chosen repeat option; on a match both
                // players are released, the player's session is cleared and the button returns to
                // play, and no repost happens.
                if (String.valueOf(session.count).equals(session.repeatValue)) {
                    session.currentPlayer.stop();
                    session.currentPlayer.release();
                    session.nextPlayer.release();
                    player.session = null;
                    Player.playPauseButton.setImageResource(R.drawable.ic_play);
                    break;
                }
                // Otherwise the position is polled again after 100 ms.
                session.handler.postDelayed(this, 100);
                break;
        }
    }
}

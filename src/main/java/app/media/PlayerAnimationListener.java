/*
 * When an animation ends, starts the player's loopAnimation on its animatedView, chaining one
 * animation into the next; start and repeat events are ignored.
 */
package app.media;

import android.view.animation.Animation;

import com.geekmindapps.ganeshmantra.Player;

public final class PlayerAnimationListener implements Animation.AnimationListener {

	public final Player player;

	public PlayerAnimationListener(Player player){
		this.player = player;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.player.animatedView.startAnimation(this.player.loopAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}

/*
 * Scrolls a ListView by itself while a finger rests near its top or bottom edge. On down and move
 * events, handleTouch turns the touch point into a signed target speed per axis and stores it in
 * the shared ScrollRamp. If the list can still move that way vertically, it starts a TaskRunnable
 * that does the scrolling, and up and cancel hand over to advanceAnimation. Nothing happens until
 * enabled is set, and onTouch always returns false so the list still handles every touch itself.
 */
package ui.autoscroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.media.TaskRunnable;

public final class ListAutoScroller implements View.OnTouchListener {
  public static final int tapTimeout;
  public final View host;
  public TaskRunnable scrollRunnable;
  public boolean touchDown;
  public boolean running;
  public boolean enabled;
  public final ScrollRamp state = new ScrollRamp();
  public final ListView listView;
  public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
  public final float[] relativeEdges = {0.0F, 0.0F};
  public final float[] maximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
  public final float[] relativeVelocity = {0.0F, 0.0F};
  public final float[] minVelocity = {0.0F, 0.0F};
  public final float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
  public boolean started;
  public int edgeType;
  /**
   * Set after the first start in a gesture and cleared by ACTION_DOWN, so only that first start
   * waits for delay.
   */
  public boolean scheduled;
  public int delay;

  static {
    tapTimeout = ViewConfiguration.getTapTimeout();
  }

  public ListAutoScroller(ListView listView) {
    this.host = listView;
    float density = Resources.getSystem().getDisplayMetrics().density;
    // 1575 is scaled by screen density, rounded and divided by 1000. At density 2.0 this gives
    // 3150 / 1000 = 3.15, and the minimum below gives 630 / 1000 = 0.63.
    float maxVel = (int) ((1575f * density) + .5f) / 1000f;
    maxVelocity[0] = maxVel;
    maxVelocity[1] = maxVel;
    float minVel = (int) ((315f * density) + 0.5f) / 1000f;
    minVelocity[0] = minVel;
    minVelocity[1] = minVel;
    edgeType = 1;
    maximumEdges[0] = Float.MAX_VALUE;
    maximumEdges[1] = Float.MAX_VALUE;
    relativeEdges[0] = 0.2F;
    relativeEdges[1] = 0.2F;
    relativeVelocity[0] = 0.001F;
    relativeVelocity[1] = 0.001F;
    delay = tapTimeout;
    state.rampUpDuration =  500;
    state.rampDownDuration =  500;
    this.listView = listView;
  }

  public static float clamp(float value, float min, float max) {
    if (value > max) {
      return max;
    } else {
      return (value < min) ? min : value;
    }
  }

  /**
   * Returns how far into the edge band a distance lies, from 0 to 1: a distance of 50 in a 200
   * band gives 1 - 50/200 = 0.75. For types 0 and 1, a negative distance gives 1 only for type 1
   * while running. Type 2 gives position / -bound for negative distances only, and a zero band
   * gives 0.
   */
  public final float edgeValue(float position, float bound) {
    if (bound != 0.0F) {
      if (edgeType != 0 && edgeType != 1) {
        if (edgeType != 2) {
          return 0.0F;
        } else {
          return (position < 0.0F) ? position / -bound : 0.0F;
        }
      } else {
        if (position < bound) {
          if (position >= 0.0F) {
            return 1.0F - position / bound;
          } else if (running && edgeType == 1) {
            return 1.0F;
          }
        }
        return 0.0F;
      }
    } else {
      return 0.0F;
    }
  }

  /**
   * Returns a signed speed for one axis: positive near the far edge, negative near the start, 0 in
   * the middle. The edge band is relativeEdges times size, so 0.2 of a 1000 px view gives 200 px.
   * The magnitude is relativeVelocity * targetSize scaled by force and clamped to the min and max
   * speeds.
   */
  public final float computeVelocity(int axis, float position, float size, float targetSize) {
    float relativeEdge = this.relativeEdges[axis];
    float maximumEdge = this.maximumEdges[axis];
    float edgeSize = clamp(relativeEdge * size, 0, maximumEdge);
    float startEdge = edgeValue(position, edgeSize);
    float endEdge = edgeValue(size - position, edgeSize);
    float valueAtEdge = endEdge - startEdge;
    float force;
    // With a 1000 px view and a 200 px band, a touch at 100 gives start 0.5 and end 0, so -0.5.
    // The interpolator's default curve squares that to -0.25.
    if (valueAtEdge < 0.0F) {
      force = -this.interpolator.getInterpolation(-valueAtEdge);
      force = clamp(force, -1.0f, 1.0f);
    } else if (valueAtEdge > 0.0F) {
      force = interpolator.getInterpolation(valueAtEdge);
      force = clamp(force, -1.0f, 1.0f);
    } else {
      force = 0.0F;
    }

    if (force != 0) {
      float relativeVelocity = this.relativeVelocity[axis];
      float minVelocity = this.minVelocity[axis];
      float maxVelocity = this.maxVelocity[axis];
      float requiredVelocity = relativeVelocity * targetSize;

      if (force > 0) {
        // Continuing the example with targetSize 1000, the magnitude 0.25 times 1.0 is raised to
        // the minimum, giving -0.63 at density 2.0.
        force = clamp(force * requiredVelocity, minVelocity, maxVelocity);
      } else {
        // force < 0
        force = -clamp(-force * requiredVelocity, minVelocity, maxVelocity);
      }
    }
    return force;
  }

  public final void advanceAnimation() {
    // While started is still set, only running is cleared. Otherwise the ramp-down length is the
    // time since startTime, kept within 0 to rampDownDuration: 300 ms gives 300 and 800 ms gives
    // 500.
    if (started) {
      running = false;
    } else {
      long now = AnimationUtils.currentAnimationTimeMillis();
      int elapsed = (int) (now - state.startTime);
      int rampDown = state.rampDownDuration;
      int effectiveRampDown = 0;
      if (elapsed > rampDown) {
        effectiveRampDown = rampDown;
      } else if (elapsed >= 0) {
        effectiveRampDown = elapsed;
      }
      state.effectiveRampDown = effectiveRampDown;
      state.stopValue = state.valueAt(now);
      state.stopTime = now;
    }
  }

  public final boolean handleTouch(View view, MotionEvent event) {
    if (!enabled){
      return false;
    }
    float vx;
    float vy;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        this.touchDown = true;
        scheduled = false;
        // a press also updates the scroll targets below
      case MotionEvent.ACTION_MOVE:
        vx = computeVelocity(0, event.getX(), view.getWidth(), this.host.getWidth());
        vy = computeVelocity(1, event.getY(), view.getHeight(), this.host.getHeight());
        this.state.targetVelocityX = vx;
        state.targetVelocityY = vy;
        if (!running && canScrollList()){
          if(this.scrollRunnable == null) {
            scrollRunnable = new TaskRunnable(4, this);
          }
          running = true;
          started = true;
          // The first start of a gesture waits a tap timeout, so a quick tap near an edge does not
          // scroll; later starts in the same gesture run at once.
          if (!scheduled && delay > 0) {
            host.postOnAnimationDelayed(scrollRunnable, delay);
          } else {
            scrollRunnable.run();
          }
          scheduled = true;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        advanceAnimation();
    }
    return false;
  }

  public final boolean canScrollList() {
    // Dividing by the absolute value gives 1 or -1. A zero speed gives 0/0 = NaN, which casts to
    // 0, so no scroll starts.
    int direction = (int) (state.targetVelocityY / Math.abs(state.targetVelocityY));
    if (direction != 0) {
      int offset;
      int itemCount = listView.getCount();
      if (itemCount == 0) {
        offset = 0;
      } else {
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        offset = 0;
        if (direction > 0) {
          // Down is possible while rows lie past the last visible one or the last child's bottom
          // is below the list's bottom. Up is possible while rows lie above or the first child's
          // top is above 0.
          if (firstVisiblePosition + childCount < itemCount
              || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
            offset = 1;
          }
        } else if (direction < 0 && (firstVisiblePosition > 0
            || listView.getChildAt(0).getTop() < 0)) {
          offset = 1;
        }
      }
      return offset != 0;
    } else {
      return false;
    }
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
   this.handleTouch(view, event);
    return false;
  }

}

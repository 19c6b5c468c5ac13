/*
 * Checks the auto-scroll rules at xhdpi, where density is 2: how edgeValue rates a touch by its
 * distance from an edge for each edgeType and running state, how computeVelocity signs and clamps
 * the speed, when canScrollList allows a step in the current direction, and the shape of
 * ScrollRamp.valueAt.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.autoscroll.ListAutoScroller;
import ui.autoscroll.ScrollRamp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AutoScrollRulesTest {
    private static final float EPS = 1e-4f;

    @Test
    public void edgeValueByEdgeType() {
        ListAutoScroller scroller = new ListAutoScroller(new ListView(RuntimeEnvironment.getApplication()));
        // 10 px into a 100 px band rates 1 - 10 / 100 = 0.9; beyond the band, with a zero band or
        // outside the view while idle, the rating is 0.
        assertEquals(0.9f, scroller.edgeValue(10, 100), EPS);
        assertEquals(0f, scroller.edgeValue(150, 100), EPS);
        assertEquals(0f, scroller.edgeValue(10, 0), EPS);
        assertEquals(0f, scroller.edgeValue(-5, 100), EPS);
        // Once running, a touch past the edge counts as full strength under the default edge type.
        scroller.running = true;
        assertEquals(1f, scroller.edgeValue(-5, 100), EPS);
        // Edge type 0 keeps touches outside the view at 0 even while running.
        scroller.edgeType = 0;
        assertEquals(0.9f, scroller.edgeValue(10, 100), EPS);
        assertEquals(0f, scroller.edgeValue(-5, 100), EPS);
        // Edge type 2 rates only touches outside the view: 50 px out of a 100 px band gives 0.5,
        // and a touch inside gives 0.
        scroller.edgeType = 2;
        assertEquals(0.5f, scroller.edgeValue(-50, 100), EPS);
        assertEquals(0f, scroller.edgeValue(10, 100), EPS);
    }

    @Test
    public void computeVelocityIsSignedByEdgeAndClamped() {
        ListAutoScroller scroller = new ListAutoScroller(new ListView(RuntimeEnvironment.getApplication()));
        // A 1000 px view has 200 px bands; 100 px from an edge gives 0.5, eased to 0.25, times 0.001 * 4000.
        assertEquals(1f, scroller.computeVelocity(1, 900, 1000, 4000), EPS);
        // The same distance from the top edge gives the negative speed.
        assertEquals(-1f, scroller.computeVelocity(1, 100, 1000, 4000), EPS);
        // The middle of a 1000 px view lies in neither 200 px band.
        assertEquals(0f, scroller.computeVelocity(1, 500, 1000, 4000), EPS);
        // Clamped to 3.15 and 0.63 px per ms at density 2.
        assertEquals(3.15f, scroller.computeVelocity(1, 1000, 1000, 100000), EPS);
        // A maximum of 10 would give 0.01 at the top edge, so the magnitude is raised to the
        // minimum while the sign stays negative.
        assertEquals(-0.63f, scroller.computeVelocity(1, 0, 1000, 10), EPS);
    }

    @Test
    public void canScrollListOnlyTowardsHiddenItems() {
        // MainActivity's list starts at its first item.
        ListView items = Robolectric.buildActivity(MainActivity.class).setup().visible().get().findViewById(R.id.items);
        ListAutoScroller scroller = new ListAutoScroller(items);
        // A velocity of 0 points at no direction, so no step is allowed.
        assertFalse(scroller.canScrollList());
        scroller.state.targetVelocityY = 1f;
        // A positive velocity moves toward the hidden items below.
        assertTrue(scroller.canScrollList());
        scroller.state.targetVelocityY = -1f;
        assertFalse(scroller.canScrollList());

        // Selecting the last row and idling lets the list lay out at its end, so only upward steps
        // remain possible.
        items.setSelection(items.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scroller.canScrollList());
        scroller.state.targetVelocityY = 1f;
        assertFalse(scroller.canScrollList());
    }

    @Test
    public void scrollRampRisesThenFallsFromStopValue() {
        ScrollRamp ramp = new ScrollRamp();
        ramp.rampUpDuration = 500;
        ramp.startTime = 1000;
        assertEquals(0f, ramp.valueAt(999), EPS);
        // 250 ms into a 500 ms ramp-up gives 0.5; before startTime the value is 0.
        assertEquals(0.5f, ramp.valueAt(1250), EPS);
        assertEquals(1f, ramp.valueAt(1600), EPS);
        ramp.stopTime = 2000;
        ramp.stopValue = 0.8f;
        ramp.effectiveRampDown = 400;
        // 200 ms into a 400 ms ramp-down from 0.8 gives 0.4.
        assertEquals(0.4f, ramp.valueAt(2200), EPS);
        assertEquals(0f, ramp.valueAt(2400), EPS);
        ramp.effectiveRampDown = 0;
        // With no ramp-down time the value drops to 0 at the stop itself.
        assertEquals(0f, ramp.valueAt(2000), EPS);
    }
}

/*
 * Shows one fixed drawable over the player; with matrix scaling and no matrix set, the image is
 * drawn at its own size from the top-left corner.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.geekmindapps.ganeshmantra.R;

/** A placeholder picture laid over the player. */
public final class OverlayView extends ImageView {
    public OverlayView(Context context) {
        super(context);
        setImageResource(R.drawable.overlay_flower);
        setScaleType(ScaleType.MATRIX);
    }
}

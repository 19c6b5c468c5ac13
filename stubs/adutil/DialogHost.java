package adutil;

import android.content.Context;

/** Stand-in for the ad SDK's holder of the context that shows its dialogs. */
public final class DialogHost {
    public final Context context;

    public DialogHost(Context context) {
        this.context = context;
    }
}

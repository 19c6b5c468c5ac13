package compat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's alert dialog builder: it builds a framework AlertDialog. */
public final class DialogBuilder {
    public final Context context;
    public final int theme;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public DialogBuilder setChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.checkedItem = checkedItem;
        params.listener = listener;
        return this;
    }

    public AlertDialog build() {
        return new AlertDialog.Builder(context, theme)
                .setTitle(params.title)
                .setSingleChoiceItems(params.items, params.checkedItem, params.listener)
                .create();
    }
}

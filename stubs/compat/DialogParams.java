package compat;

import android.content.DialogInterface;

/** Stand-in for the support library's alert dialog parameters. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence[] items;
    public int checkedItem;
    public DialogInterface.OnClickListener listener;
}

/*
 * Applies a choice from a dialog, acting by mode on the object passed with it. Mode 0 handles the
 * repeat-count picker opened by PlayerClickListener. Mode 1 stores the chosen index in an
 * AtomicInteger, mode 2 runs a DialogAction, and any other mode opens a fixed help page through a
 * DialogHost's context.
 */
package app.media;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;

import com.geekmindapps.ganeshmantra.Player;
import com.geekmindapps.ganeshmantra.R;

import java.util.concurrent.atomic.AtomicInteger;

import adutil.AdUtils;
import adutil.DialogAction;
import adutil.DialogHost;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object data;

    public DialogClickListener(int m, Object d) {
        mode = m;
        data = d;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                PlayerClickListener listener = (PlayerClickListener) data;
                SharedPreferences.Editor editor = listener.player.prefs.edit();
                Player player = listener.player;
                // which is the chosen row; it is both the saved value and the index into
                // repeatOptions.
                editor.putInt(player.repeatCountKey(), which);
                editor.commit();
                Player.countText.setText(player.repeatOptions[which]);
                player.repeatIndex = which;
                // Stopping and releasing both players and clearing session makes the next play tap
                // in PlayerClickListener fail. That failure path builds a fresh PlaybackSession
                // with the new repeat option.
                if (player.session != null) {
                    player.session.currentPlayer.stop();
                    player.session.currentPlayer.release();
                    player.session.nextPlayer.release();
                    player.session = null;
                    Player.playPauseButton.setImageResource(R.drawable.ic_play);
                }
                dialog.dismiss();
                break;
            case 1:
                ((AtomicInteger) data).set(which);
                break;
            case 2:
                ((DialogAction) data).execute();
                break;
            default:
                AdUtils.openUri(
                    ((DialogHost) data).context,
                    Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push")
                );
                break;
        }
    }
}

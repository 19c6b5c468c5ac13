/*
 * Reacts to telephony callbacks for the object that built it, which is kept as an Object and cast
 * back in each callback. For a Player, a ringing call pauses the session's current player and the
 * return to idle restarts it. The Player's pausedByCall flag carries state between those two
 * callbacks. For a NetworkState, display-info and service-state updates are each reduced to the
 * code 10 or 5 and passed to NetworkState.report.
 */
package app.media;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.geekmindapps.ganeshmantra.Player;
import com.google.android.gms.internal.ads.NetworkState;

/**
 * The constructor picks the mode. A Player gives mode 0, which pauses playback for calls. A
 * NetworkState gives mode 1, which reports 5G state. Callbacks outside the mode fall through to the
 * superclass.
 */
public final class PhoneStateHandler extends PhoneStateListener {

    public final int mode;
    public final Object target;

    public PhoneStateHandler(Player player) {
        super();
        mode = 0;
        target = player;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        switch (mode) {
            case 0:
                Player player = (Player) target;
                // Off-hook changes nothing. pausedByCall makes idle resume only playback that a
                // call paused.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    try {
                        // A missing session throws here and the exception is swallowed, so a call
                        // that rings before anything is loaded changes nothing.
                        if (player.session.currentPlayer.isPlaying()) {
                            player.session.currentPlayer.pause();
                            player.pausedByCall = true;
                        }
                    } catch (Exception ignored1) {
                    }
                }
                try {
                    if (state == TelephonyManager.CALL_STATE_IDLE && player.pausedByCall) {
                        // If restarting throws, pausedByCall stays true and the next idle state
                        // tries again.
                        player.session.currentPlayer.start();
                        player.pausedByCall = false;
                    }
                } catch (Exception ignored2) {
                }
                break;
            default:
                super.onCallStateChanged(state, phoneNumber);
                break;
        }
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        switch (mode) {
            case 1:
                int networkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Either NR non-standalone type sends 10, anything else sends 5.
                boolean isFiveG = networkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                        || networkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE;
                NetworkState.report(isFiveG ? 10 : 5, (NetworkState) target);
                break;
            default:
                super.onDisplayInfoChanged(telephonyDisplayInfo);
                break;
        }
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        switch (mode) {
            case 1:
                // A null state reads as an empty string and so reports 5.
                String stateString = serviceState == null ? "" : serviceState.toString();
                // Matches the text of ServiceState.toString: a string containing nrState=CONNECTED
                // gives 10, and one containing neither phrase gives 5.
                boolean isFiveG = stateString.contains("nrState=CONNECTED") || stateString.contains("nrState=NOT_RESTRICTED");
                NetworkState.report(isFiveG ? 10 : 5, (NetworkState) target);
                break;
            default:
                super.onServiceStateChanged(serviceState);
                break;
        }
    }

    /**
     * In mode 1, onCallStateChanged is left to the superclass.
     */
    public PhoneStateHandler(NetworkState state) {
        super();
        mode = 1;
        target = state;
    }
}

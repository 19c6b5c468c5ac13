package adclient;

import android.os.RemoteException;

import wrapper.WrappedObject;

/** Stand-in for the ad SDK's remote ad manager: show records that the ad was shown. */
public class RemoteAdManager {
    public boolean shown;

    public void show(WrappedObject activity) throws RemoteException {
        shown = true;
    }
}

package network;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import helpers.NetworkConnectivityListener;

import java.util.LinkedHashSet;

/**
 * Keeps a default network callback registered with the ConnectivityManager
 * while any callbacks are held.
 */
public final class NetworkMonitor {
  /** Whether this object is currently registered to receive network status updates. */
  public boolean registered;

  public final Handler handler = new Handler(Looper.getMainLooper());
  public final LinkedHashSet<NetworkConnectivityListener> connectivityListeners = new LinkedHashSet<>();
  public final ConnectivityManager connectivityManager;
  public final ConnectivityCallback networkCallback;

  public NetworkMonitor(ConnectivityManager connectivityManager) {
    this.connectivityManager = connectivityManager;
    // Created once and reused, so each unregister call receives the same object that was
    // registered.
    networkCallback = new ConnectivityCallback(this, 0);
  }

  /** Register if any callbacks are registered. Unregister if none are registered. */
  public final void updateNetworkCallback() {
    // Registers at most once, however many callbacks are held.
    if (!registered && !connectivityListeners.isEmpty()) {
      connectivityManager.registerDefaultNetworkCallback(networkCallback);
      registered = true;
    } else if (registered && connectivityListeners.isEmpty()) {
      connectivityManager.unregisterNetworkCallback(networkCallback);
      registered = false;
    }
  }
}

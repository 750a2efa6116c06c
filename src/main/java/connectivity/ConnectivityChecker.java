/*
 * Names the transports of the active network.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.ArrayList;
import java.util.List;

/**
 * manager is only stored; typesFor is static and works from capabilities that the caller obtains.
 */
public final class ConnectivityChecker {
    public final ConnectivityManager manager;

    public ConnectivityChecker(ConnectivityManager manager) {
        this.manager = manager;
    }

    /** The names of the network's transports, or "none" when it has none. */
    public static List<String> typesFor(NetworkCapabilities capabilities) {
        // A network with several transports gives several names, in the order checked below: Wi-Fi
        // through a VPN gives [wifi, vpn].
        List<String> types = new ArrayList<>();
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                types.add("wifi");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                types.add("vpn");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth");
            }
        }
        // Null capabilities, and capabilities with none of the five transports checked, both end
        // here, so the returned list is never empty.
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}

/*
 * Subclass of e whose c override returns false on every call.
 */
package network;

import com.bumptech.glide.e;

public final class NetworkCheckDisabled extends e {
    @Override
    public final boolean c() {
        return false;
    }
}

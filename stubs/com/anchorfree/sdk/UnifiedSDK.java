/*
 * Stand-in for the VPN backend SDK, which no reachable registry serves. It keeps the anonymous
 * session in process instead of asking a backend server, and answers on the main Looper as an
 * SDK answering from the network would.
 */
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public class UnifiedSDK {
    private final Backend backend;

    /**
     * @param host      where the real backend would be; this stand-in answers in process
     * @param carrierId the carrier that the logins are for; empty means no login is possible
     */
    public UnifiedSDK(String host, String carrierId) {
        backend = new Backend(carrierId);
    }

    public Backend getBackend() {
        return backend;
    }

    public static class Backend {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final String carrierId;
        /** The session lasts as long as this object, that is while the process runs. */
        private boolean loggedIn;

        Backend(String carrierId) {
            this.carrierId = carrierId;
        }

        public void isLoggedIn(Callback<Boolean> callback) {
            boolean answer = loggedIn;
            mainHandler.post(() -> callback.success(answer));
        }

        public void login(AuthMethod authMethod, Callback<User> callback) {
            if (carrierId == null || carrierId.isEmpty()) {
                mainHandler.post(() -> callback.failure(new VpnException("Login refused: no carrier id is set")));
                return;
            }
            loggedIn = true;
            mainHandler.post(() -> callback.success(new User()));
        }
    }
}

/*
 * Stand-in for the VPN backend SDK, which no reachable registry serves: the answer to a call.
 */
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void success(T result);

    void failure(VpnException e);
}

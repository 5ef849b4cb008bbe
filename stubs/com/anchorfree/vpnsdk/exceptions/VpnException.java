/*
 * Stand-in for the VPN backend SDK, which no reachable registry serves: a refused call.
 */
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }
}

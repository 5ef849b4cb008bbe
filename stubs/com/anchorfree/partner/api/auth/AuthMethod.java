/*
 * Stand-in for the VPN backend SDK, which no reachable registry serves: how a login signs in.
 */
package com.anchorfree.partner.api.auth;

public class AuthMethod {
    private AuthMethod() {
    }

    public static AuthMethod anonymous() {
        return new AuthMethod();
    }
}

/*
 * Stand-in for the VPN backend SDK, which no reachable registry serves: the user that a login gives.
 */
package com.anchorfree.partner.api.response;

public class User {
}

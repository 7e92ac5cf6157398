/*
 * Integer constants for creation states, held as interface fields so implementers and callers
 * share them.
 */
package com.zenledex.business.wifi;

public interface WiFiStatus {
    int HAD_CREATED = 1044481;
    int CREATED = 1044482;
    int NOT_CREATED = 1044483;
    int CREATING = 1044484;
    int CREATESUCCESS = 1044485;
}

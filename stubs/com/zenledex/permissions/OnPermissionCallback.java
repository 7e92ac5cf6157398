/*
 * Stand-in for the permission library's callback (a repackaged outside library that no registry
 * serves): the members the app calls, nothing more.
 */
package com.zenledex.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all whether every permission asked for is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether the system won't ask again for one of them (denied for good) */
    void onDenied(List<String> permissions, boolean never);
}

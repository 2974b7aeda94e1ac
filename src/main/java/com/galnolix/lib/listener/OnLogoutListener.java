/*
 * Single callback that receives the logout outcome as a LogoutResult.
 */
package com.galnolix.lib.listener;

import com.galnolix.lib.cp.LogoutResult;

public interface OnLogoutListener {
    void onLogoutResult(LogoutResult logoutResult);
}

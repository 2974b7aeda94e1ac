/*
 * Single callback that receives the login outcome as a UserResult.
 */
package com.galnolix.lib.listener;

import com.galnolix.lib.cp.UserResult;

public interface OnLoginListener {
    void onFinish(UserResult result);
}

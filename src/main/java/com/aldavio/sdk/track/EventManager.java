/*
 * Eager singleton whose trackEvent only writes the event name to the warning log.
 */
package com.aldavio.sdk.track;

import com.aldavio.sdk.msdk.utils.LogUtil;

public class EventManager {
    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    public void trackEvent(String event) {
        LogUtil.w("event: " + event);
    }
}

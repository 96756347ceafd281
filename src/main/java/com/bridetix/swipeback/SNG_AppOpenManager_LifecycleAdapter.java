/*
 * Forwards lifecycle events from an observed owner to an SNG_AppOpenManager, calling its onStart
 * only for ON_START and doing nothing for every other event.
 */
package com.bridetix.swipeback;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SNG_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final SNG_AppOpenManager receiver;

    SNG_AppOpenManager_LifecycleAdapter(SNG_AppOpenManager receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This adapter reacts to no catch-all dispatch, so a call flagged onAny returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always goes through; with one, the logger decides whether
            // onStart may run during this dispatch.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                receiver.onStart();
            }
            return;
        }
    }
}

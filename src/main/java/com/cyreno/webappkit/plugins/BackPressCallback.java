package com.cyreno.webappkit.plugins;

import activity.BackPressedCallbackBase;

public final class BackPressCallback extends BackPressedCallbackBase {
    public BackPressCallback(boolean z) {
        super(z);
    }

    @Override // activity.BackPressedCallbackBase
    public void handleBackPress() {
        BackPressHandler.Companion.getClass();
        BackPressHandler.logger.getClass();
    }
}

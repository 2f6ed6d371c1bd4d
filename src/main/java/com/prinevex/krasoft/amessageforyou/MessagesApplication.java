/*
 * Creates the app-wide AppContainer in onCreate and exposes it through a getter that fails if read
 * before then.
 */
package com.prinevex.krasoft.amessageforyou;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import app.messages.AppContainer;

public final class MessagesApplication extends Application {
    public AppContainer container;

    /**
     * Reading this before onCreate has run throws an uninitialized-property exception instead of
     * returning null.
     */
    public final AppContainer getContainer() {
        AppContainer appContainer = this.container;
        if (appContainer != null) {
            return appContainer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("container");
        throw null;
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        this.container = new AppContainer(this);
    }
}

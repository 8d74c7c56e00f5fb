/*
 * Detaches a pre-draw size listener from a view's tree observer when invoked; its argument is
 * ignored. Every kind goes to the default branch, which casts the three constructor objects to
 * ViewSizeSource, ViewTreeObserver and PreDrawSizeListener. Other object types make invoke fail
 * with ClassCastException.
 */
package com.cyreno.webappkit.plugins;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import collectionutil.Iterables;
import com.cyreno.webkit.WKWebView;
import coroutine.PendingContinuation;
import io.filewalk.FileUtils;
import functions.Callback1;
import kotlin.text.StringsKt;
import logging.Logger;
import app.lifecycle.SandboxFiles;
import sizing.PreDrawSizeListener;
import sizing.ViewSizeSource;
import stdlib.Result;
import stdlib.ResultFailure;
import stdlib.Unit;
import streams.StreamCloser;
import streams.StreamUtils;
import textutil.StringConcat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MediaPickerContinuation implements Callback1 {

    public final int kind;
    public final Object session;
    public final Object target;
    public final Object view;

    public MediaPickerContinuation(Object object, int i, Object object2, Object object3) {
        this.kind = i;
        this.session = object;
        this.target = object2;
        this.view = object3;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            // Kinds 0 and 1 are in MediaPickerContinuation.java.
            default: {
                ViewSizeSource sizeSource = (ViewSizeSource) this.session;
                ViewTreeObserver treeObserver = (ViewTreeObserver) this.target;
                PreDrawSizeListener listener = (PreDrawSizeListener) this.view;

                // A ViewTreeObserver that is no longer alive throws IllegalStateException on calls
                // other than isAlive. A dead observer is therefore replaced by the view's current
                // one before the listener is removed.
                if (treeObserver.isAlive()) {
                    treeObserver.removeOnPreDrawListener(listener);
                } else {
                    sizeSource.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

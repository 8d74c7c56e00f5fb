/*
 * MultiTypeWrapper keeps one untyped value and an int type code set by its constructor, and most
 * methods cast value to the class that code implies, so calling a method meant for another code
 * throws ClassCastException. The View and WindowInsetsController constructors give code 6, the
 * (ClipData, int) constructor gives a builder under code 3, the ContentInfo constructor gives code
 * 4, and the int constructor with 8 gives a ContentDelegate. For the binder roles, asInterface
 * turns an IBinder into a service object and callRemote then makes raw Parcel transactions on it,
 * with code 0 taking one interface and any other code the second. Content-info building runs
 * through the setters on a code-3 wrapper, then build() hands the result to a new code-4 wrapper.
 */
package app.oaid;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.room.h0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import aidl.CoolpadDeviceIdConstants;
import aidl.CoolpadDeviceIdManager;
import aidl.CoolpadDeviceIdProxy;
import aidl.HonorOaidConstants;
import aidl.HonorOaidProxy;
import aidl.HonorOaidService;

import provider.IdProvider;

import binder.OaidCallback;
import binder.OaidResultStub;

import contentcompat.ContentInfoHelper;

import viewcompat.ContentInfoBuilderImpl;
import viewcompat.ContentInfoCompat;
import viewcompat.ContentInfoImpl;
import viewcompat.InsetsControllerCompat;
import viewcompat.ViewCompat;

import delegate.ContentDelegate;
import delegate.InputContentDelegate;
import delegate.ResultCallback;

// rest of MultiTypeWrapper (first-commit form): roles that repeat androidx.core, Material and Umeng common (left out, see README); type, value, the (value, type) constructor and the Meizu OAID reader stand in MultiTypeWrapper.java.
public class MultiTypeWrapper implements IdBinderResolver, IdProvider, ContentInfoImpl, ContentInfoBuilderImpl, InputContentDelegate {

    /**
     * Code 6 as in the View constructor, but the InsetsControllerCompat here is made with a null
     * view and wraps the given controller.
     */
    public MultiTypeWrapper(WindowInsetsController insetsController) {
        InsetsControllerCompat insetsControllerCompat = new InsetsControllerCompat(null, 5);
        this.type = 6;
        insetsControllerCompat.controller = insetsController;
        value=insetsControllerCompat;
    }

    /**
     * Only code 8 gives value here, a ContentDelegate that points back at this wrapper. Any other
     * code leaves value null, and methods that cast it then see null.
     */
    public MultiTypeWrapper(int type) {
        this.type = type;
        switch (type) {
            case 8: {
                value = new ContentDelegate(this);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Code 3: value is the ContentInfo.Builder from ContentInfoHelper, which setLinkUri, setFlags,
     * setExtras and build all cast to.
     */
    public MultiTypeWrapper(ClipData clip, int source) {
        type = 3;
        value = ContentInfoHelper.createBuilder(clip, source);
    }

    /**
     * Needs a code-4 wrapper, where value is the ContentInfo itself.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) value).getClip();
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        type = 4;
        // getClass() throws NullPointerException on a null argument, so a null ContentInfo fails
        // here and not at a later cast.
        contentInfo.getClass();
        value = (ContentInfo) contentInfo;
    }

    /**
     * On API 30 and above the view goes into an InsetsControllerCompat. Below that, value is
     * another MultiTypeWrapper built from (view, 5), so code 6 alone does not fix value's class.
     */
    public MultiTypeWrapper(View view) {
        type = 6;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerCompat insetsControllerCompat = new InsetsControllerCompat(view, 5);
            insetsControllerCompat.view = view;
            value = insetsControllerCompat;
        } else {
            value = new MultiTypeWrapper(view, 5);
        }
    }

    @Override
    public Object callRemote(Object service) throws RemoteException {
        switch (type) {
            case 0: {
                CoolpadDeviceIdManager manager=(CoolpadDeviceIdManager) service;
                String str = null;
                if(manager !=null){
                    String packageName=((ContextHolder)value).context.getPackageName();
                    CoolpadDeviceIdProxy deviceIdManagerProxy =(CoolpadDeviceIdProxy) manager;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                        obtain.writeString(packageName);
                        if (!deviceIdManagerProxy.remote.transact(2, obtain, obtain2, 0)) {
                            int i = CoolpadDeviceIdConstants.code;
                        }
                        obtain2.readException();
                        str = obtain2.readString();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
                return str;
            }
            default: {
                // Any other code expects a HonorOaidHolder value. It writes the holder's callback
                // binder in transaction 2, then its stub binder in transaction 3. It returns an
                // empty string once both calls complete, and null when service is null.
                HonorOaidHolder honorOaidHolder=(HonorOaidHolder)value;
                HonorOaidService honorOaidService=(HonorOaidService)service;

                String str2 = null;
                if(honorOaidService !=null){
                    OaidCallback callback=honorOaidHolder.callback;
                    HonorOaidProxy honorOaidProxy =(HonorOaidProxy) honorOaidService;
                    // A null callback is written as a null binder, not skipped.
                    IBinder asBinder = callback == null ? null : callback;
                    Parcel obtain3 = Parcel.obtain();
                    Parcel obtain4 = Parcel.obtain();
                    try {
                        obtain3.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        obtain3.writeStrongBinder(asBinder);
                        if (!honorOaidProxy.remote.transact(2, obtain3, obtain4, 0)) {
                            int i2 = HonorOaidConstants.code;
                        }
                        obtain4.readException();
                    } finally {
                        obtain4.recycle();
                        obtain3.recycle();
                    }

                    OaidResultStub stub=honorOaidHolder.stub;
                    IBinder binderStub = stub == null ? null : stub;
                    Parcel obtain5 = Parcel.obtain();
                    Parcel obtain6 = Parcel.obtain();
                    try {
                        obtain5.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                        obtain5.writeStrongBinder(binderStub);
                        if (!honorOaidProxy.remote.transact(3, obtain5, obtain6, 0)) {
                            int i3 = HonorOaidConstants.code;
                        }
                        obtain6.readException();
                    } finally {
                        obtain6.recycle();
                        obtain5.recycle();
                    }
                    str2 = "";
                }
                return str2;
            }
        }
    }

    @Override
    public boolean swipeDismiss(View child) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) value;
        boolean canSwipeDismissView = swipeDismissBehavior.canSwipeDismissView(child);
        if (canSwipeDismissView) {
            boolean z = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int i = swipeDismissBehavior.d;
            if ((i != 0 || !z) && (i != 1 || z)) {
                int width = child.getWidth();
                WeakHashMap weakHashMap = ViewCompat.tagCache;
                child.offsetLeftAndRight(width);
            } else {
                int width2 = child.getWidth();
                WeakHashMap weakHashMap2 = ViewCompat.tagCache;
                child.offsetLeftAndRight(-width2);
            }
            child.setAlpha(0.0f);
            return true;
        }
        return false;
    }


    @Override
    public ContentInfoCompat build() {
        // Wrapping the built ContentInfo as code 4 is what lets getClip2, getFlags2, getSource,
        // getContentInfo and toString cast value on the result.
        return new ContentInfoCompat(new MultiTypeWrapper( ((ContentInfo.Builder) value).build()));
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) value, linkUri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) value, flags);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        switch (type) {
            case 0: {
                Object deviceIdManager=null;
                int i = CoolpadDeviceIdConstants.code;
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
                    if (queryLocalInterface != null && (queryLocalInterface instanceof CoolpadDeviceIdManager)) {
                        deviceIdManager=(CoolpadDeviceIdManager) queryLocalInterface;
                    } else {
                        CoolpadDeviceIdProxy deviceIdProxy = new CoolpadDeviceIdProxy();
                        deviceIdManager = deviceIdProxy;
                        deviceIdProxy.remote=iBinder;
                    }
                }
                return deviceIdManager;
            }
            default: {
                Object honorOaidService=null;
                int i2 = HonorOaidConstants.code;
                if (iBinder != null) {
                        IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                    if (queryLocalInterface2 != null && (queryLocalInterface2 instanceof HonorOaidService)) {
                        honorOaidService=(HonorOaidService) queryLocalInterface2;
                    } else {
                        HonorOaidProxy honorOaidProxy = new HonorOaidProxy();
                        honorOaidService = honorOaidProxy;
                        honorOaidProxy.remote=iBinder;
                    }
                }
                return honorOaidService;
            }
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public String toString() {
        switch (type) {
            case 4: {
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * handleCommand does nothing, and getResultReceiver, getCallback and performAction only return
     * null or false.
     */
    public void handleCommand(int command, ResultCallback callback, String responseData, Bundle extras) {}
    public ResultCallback getResultReceiver(int digest) {
        return null;
    }
    public ResultCallback getCallback(int digest) {
        return null;
    }
    public void hideKeyboard() {
        // Expects value to be a View; when it is null nothing happens.
        View view =(View) value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public boolean performAction(int length, int digest, Bundle extras) {
        return false;
    }
    /**
     * A view that is a text editor, or in edit mode, requests focus and is used itself. Otherwise
     * the root's focused view is used, and failing that a view looked up by id in the root. The
     * runnable is posted only when the chosen view has window focus.
     */
    public void focusView() {
        View view =(View) value;
        View view2 = null;
        if (view != null) {
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                view2 = view;
            } else {
                view2 = view.getRootView().findFocus();
            }
            if (view2 == null) {
                view2 = view.getRootView().findViewById(16908290);
            }
            if (view2 != null && view2.hasWindowFocus()) {
                view2.post(new com.google.android.material.bottomappbar.a_2(3, view2));
            }
        }
    }
    @Override
    public void setExtras(Bundle extras) {
        // Like setLinkUri and setFlags, this needs a code-3 wrapper that holds a
        // ContentInfo.Builder.
        ContentInfoHelper.setExtras((ContentInfo.Builder) value, extras);
    }
}

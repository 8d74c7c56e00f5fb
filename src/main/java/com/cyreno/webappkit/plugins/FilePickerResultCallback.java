/*
 * Receives photo picker results for a PhotoPickerFragment and passes the chosen items, as URI
 * strings, to the fragment's pending callback. Kind 0 handles a result of one Uri; any other kind
 * handles a list of Uris. In both cases a null or empty result reaches the callback as null. The
 * fragment then removes itself from its parent FragmentManager, so it does not stay after a
 * result.
 */
package com.cyreno.webappkit.plugins;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilePickerResultCallback implements ActivityResultCallback {
    /**
     * 0 for a single-Uri result; any other value for a list result.
     */
    public final int kind;
    /**
     * Fragment that supplies the pending callback and is removed after each result.
     */
    public final PhotoPickerFragment owner;

    @Override // ActivityResultCallback
    public final void onActivityResult(Object p0) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) p0;
                // The pending callback is read at result time and may be null. In that case the
                // result is dropped, but the fragment is still removed.
                MediaPickerContinuation function1 = this.owner.getPendingCallback();
                // A picked Uri becomes a one-element list of its string form. A null result means
                // nothing was picked and is passed on as null.
                if (uri != null) {
                    if (function1 != null) {
                        String path = uri.toString();
                        function1.invoke(CollectionsKt.listOf(path));
                    }
                } else if (function1 != null) {
                    function1.invoke(null);
                }
                PhotoPickerFragment photoPickerFragment = this.owner;
                // isAdded guards getParentFragmentManager, which throws when the fragment is not
                // attached. commitAllowingStateLoss lets the removal run even after state has been
                // saved.
                if (photoPickerFragment.isAdded()) {
                    FragmentManager parentFragmentManager = photoPickerFragment.getParentFragmentManager();
                    parentFragmentManager.getClass();
                    parentFragmentManager.beginTransaction()
                            .remove(photoPickerFragment)
                            .commitAllowingStateLoss();
                    break;
                }
                break;
            default:
                List list = (List) p0;
                list.getClass();
                boolean zIsEmpty = list.isEmpty();
                PhotoPickerFragment photoPickerFragment2 = this.owner;
                MediaPickerContinuation function12 = photoPickerFragment2.getPendingCallback();
                // An empty list is passed as null, not as an empty list, matching the single-Uri
                // case.
                if (!zIsEmpty) {
                    if (function12 != null) {
                        // Presized to the list's size; each Uri is converted to its string form in
                        // order.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String string = ((Uri) it.next()).toString();
                            arrayList.add(string);
                        }
                        function12.invoke(arrayList);
                    }
                } else if (function12 != null) {
                    function12.invoke(null);
                }
                PhotoPickerFragment photoPickerFragment3 = this.owner;
                if (photoPickerFragment3.isAdded()) {
                    FragmentManager parentFragmentManager2 = photoPickerFragment3.getParentFragmentManager();
                    parentFragmentManager2.getClass();
                    parentFragmentManager2.beginTransaction()
                            .remove(photoPickerFragment3)
                            .commitAllowingStateLoss();
                    break;
                }
                break;
        }
    }

    public FilePickerResultCallback(PhotoPickerFragment photoPickerFragment, int i) {
        this.kind = i;
        this.owner = photoPickerFragment;
    }
}

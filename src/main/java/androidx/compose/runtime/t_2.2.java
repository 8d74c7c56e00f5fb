/*
 * Runs one of several unrelated two-argument actions, picked by caseIndex, against the captured
 * object. Case 0 routes a value into a RememberDispatcher, case 1 adds changed snapshot objects to
 * a recomposer's invalidations under its lock and then resumes whatever continuation e returns,
 * and case 2 merges change sets into an AtomicReference with a compare-and-set retry loop. Cases 7
 * and 8 search a CharSequence from a start index and report the match as an index and length pair.
 * Case 9 checks a context element against a flow collector's context, and case 10 returns the c()
 * result of an object built from a navigator.
 */
package androidx.compose.runtime;

import android.net.Uri;

import com.cyreno.atom.ui.router.RouteFactory;
import com.cyreno.atom.webkit.plugins.CallbackEntry;
import com.cyreno.atom.webkit.plugins.PipelineMessageCenter;
import com.cyreno.atom.webkit.plugins.PipelinePlugin;
import com.cyreno.atom.webkit.plugins.TimerTickRunnable;
import com.cyreno.atom.webkit.plugins.TimerPlugin;
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin;
import com.cyreno.webappkit.plugins.PluginRegistry;
import com.dravatro.kit.music.MusicBridge;

import adapters.AdapterRegistry;
import app.dispatch.ListUtils;
import app.dispatch.TaggedInvoker;
import app.route.RouteData;
import base.Result;
import base.Throwable;
import base.Unit;
import bridge.model.JsCallback;
import coroutines.Item;
import coroutines.ItemKey;
import coroutinescope.ScopedCoroutine;
import destinations.FragmentDestinationSpec;
import functions.BinaryLambda;
import logging.Logger;
import ranges.IntRange;
import remember.RememberDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.KClass;

public final class t_2 implements BinaryLambda {
    // The fields and the constructor are in t_2.java.

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (caseIndex) {
            case 0: {
                // p1 is unused here; the three type checks are separate ifs, so a value matching
                // more than one type gets every matching treatment.
                RememberDispatcher dispatcher = (RememberDispatcher) captured;
                if (p2 instanceof j_2) {
                    j_2 node = (j_2) p2;
                    androidx.collection.r0_2 current;
                    androidx.collection.r0_2 nodes;
                    // The releasedNodes collection is created only when still null, then written
                    // back so later calls reuse it; the node is also passed to nodeLifecycles.b.
                    if ((current = dispatcher.releasedNodes) == null) {
                        int i = androidx.collection.e1_2.a;
                        nodes = new androidx.collection.r0_2();
                    } else nodes = current;
                    nodes.j(node);
                    dispatcher.releasedNodes = nodes;
                    dispatcher.nodeLifecycles.b(node);
                }
                if (p2 instanceof p2_2) {
                    dispatcher.forget((p2_2) p2);
                }
                if (p2 instanceof c2_2) {
                    ((c2_2) p2).d();
                }


                return Unit.INSTANCE;
            }
            case 1: {
                m2_2 recomposer = (m2_2) captured;
                Set changes = (Set) p1;
                androidx.compose.runtime.snapshots.j_2 snapshot = (androidx.compose.runtime.snapshots.j_2) p2;

                Object obj;
                // All reads and writes of the recomposer's invalidations and the call to e happen
                // while holding recomposer.b.
                synchronized (recomposer.b) {
                    // Changes are recorded only when the state from t is Idle or later in h2_2's
                    // order; otherwise nothing is recorded and no continuation is resumed.
                    if (((h2_2) recomposer.t.getValue()).compareTo(h2_2.Idle) >= 0) {
                        androidx.collection.r0_2 invalidations = recomposer.g;
                        // For an h wrapper the backing scatter set is walked slot by slot instead
                        // of through an iterator; any other Set takes the plain loop below. Both
                        // paths skip a g0_2 whose s(1) is false and add every other element.
                        if (changes instanceof androidx.compose.runtime.collection.h) {
                            androidx.collection.d1_2 scatterSet = ((androidx.compose.runtime.collection.h) changes).a;
                            Object[] elements = scatterSet.b;
                            long[] metadata = scatterSet.a;
                            // Each long in metadata packs eight one-byte slot markers; groups 0
                            // through metadata.length - 2 are scanned, so metadata of four longs
                            // gives length 2 and groups 0, 1 and 2.
                            int length = metadata.length - 2;
                            if (length >= 0) {
                                int i2 = 0;
                                while (true) {
                                    long j = metadata[i2];
                                    // Skip groups whose slots are all empty or deleted
                                    if ((((~j) << 7) & j & -9187201950435737472L)
                                            != -9187201950435737472L) {
                                        // i3 is 8 for every group before the last and 7 for the
                                        // last: with i2 < length the shifted value is 0, and with
                                        // i2 == length it is 1.
                                        int i3 = 8 - ((~(i2 - length)) >>> 31);
                                        for (int i4 = 0; i4 < i3; i4++) {
                                            // The low byte of j is the current slot's marker; a
                                            // value below 128 marks a filled slot whose element
                                            // sits at i2 * 8 + i4, and shifting j by 8 moves to
                                            // the next slot.
                                            if ((255L & j) < 128L) {
                                                Object obj2 = elements[(i2 << 3) + i4];
                                                if (!(obj2 instanceof androidx.compose.runtime.snapshots.g0_2)
                                                        || ((androidx.compose.runtime.snapshots.g0_2) obj2).s(1)) {
                                                    invalidations.d(obj2);
                                                }
                                            }
                                            j >>= 8;
                                        }
                                        // Only the last group has fewer than eight slots, so this
                                        // ends the scan after it.
                                        if (i3 != 8) {
                                            break;
                                        }
                                    }
                                    if (i2 == length) break;
                                    i2++;
                                }
                            }
                        } else {
                            for (Object obj2 : changes) {
                                if ((obj2 instanceof androidx.compose.runtime.snapshots.g0_2)
                                        && !((androidx.compose.runtime.snapshots.g0_2) obj2).s(1)) {
                                    continue;
                                }
                                invalidations.d(obj2);
                            }
                        }
                        obj = recomposer.e();
                    } else {
                        obj = null;
                    }
                }
                // The continuation is resumed with Unit only after the synchronized block exits,
                // so its resumption never runs while this thread holds recomposer.b.
                if (obj != null) {
                    Object result$iv = Result.constructor_impl(Unit.INSTANCE);
                    ((kotlinx.coroutines.k_2) obj).resumeWith(result$iv);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.snapshots.a0_2 observer = (androidx.compose.runtime.snapshots.a0_2) captured;
                Set changes = (Set) p1;
                androidx.compose.runtime.snapshots.j_2 snapshot = (androidx.compose.runtime.snapshots.j_2) p2;

                // observer.b holds nothing, one pending Set, or a List of pending sets; each call
                // folds the new changes into whatever is there.
                AtomicReference atomicReference = observer.b;
                retry:
                while (true) {
                    Object obj = atomicReference.get();
                    Collection updated;
                    // On the first change the set is stored as is. A stored Set is replaced by a
                    // collection built from it and the new set, and a stored List gets the new
                    // changes joined to it through concat.
                    if (obj == null) {
                        updated = changes;
                    } else if (obj instanceof Set) {
                        updated = com.bytedance.sdk.openadsdk.g0_2.s(new Set[]{(Set) obj, changes});
                    } else {
                        // Any other stored type is reported and the call returns null without
                        // storing anything.
                        if (!(obj instanceof List)) {
                            u_2.d("Unexpected notification");
                            AdapterRegistry.fail();
                            return null;
                        }
                        Collection previous = (Collection) obj;
                        updated = ListUtils.concat(com.bytedance.sdk.openadsdk.g0_2.r(changes), previous);
                    }
                    // If the swap fails because another thread stored a different value, the whole
                    // merge restarts from the fresh value; if the reference still holds obj, the
                    // swap is simply retried.
                    while (!atomicReference.compareAndSet(obj, updated)) {
                        if (atomicReference.get() != obj) continue retry;
                    }
                    // Notification is attempted only after the merged value is stored, passing a
                    // TaggedInvoker tagged 3 to the observer's a field when a() returns true.
                    if (observer.a()) {
                        observer.a.invoke((Object) new TaggedInvoker(observer, 3));
                    }
                    result = Unit.INSTANCE;

                    return result;
                }
            }
            // Cases 3-6 are in t_2.java.
            case 7: {
                // Returns a pair of the index found by v_2.O from startIndex over the captured
                // chars and the fixed length 1, or null when O returns a negative index.
                char[] chars = (char[]) captured;
                CharSequence charSequence = (CharSequence) p1;
                int startIndex = (Integer) p2;
                charSequence.getClass();
                int firstIndex = kotlin.text.v_2.O(
                        charSequence,
                        chars,
                        startIndex,
                        false
                );
                result = firstIndex >= 0 ? (Object) new Throwable(
                        Integer.valueOf(firstIndex),
                        Integer.valueOf(1)
                ) : null;

                return result;
            }
            case 8: {
                // captured is a list of String keys; the result is null or a pair of the match
                // index and the matched key's length.
                List keys = (List) captured;
                CharSequence charSequence = (CharSequence) p1;
                int startIndex = (Integer) p2;
                charSequence.getClass();
                Throwable nodeRange = null;
                // A single key goes straight to v_2.N from startIndex, and a non-negative index
                // becomes an index and key pair.
                if (keys.size() == 1) {
                    String firstKey = (String) ListUtils.single(keys);
                    int firstIndex = kotlin.text.v_2.N(
                            charSequence,
                            firstKey,
                            startIndex,
                            false,
                            4
                    );
                    if (firstIndex >= 0) {
                        nodeRange = new Throwable(Integer.valueOf(firstIndex), firstKey);
                    }
                } else {
                    // A negative start is clamped to 0 so position scanning begins at the text's
                    // first character.
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // The range runs from startIndex up to the text length with step 1; a start
                    // beyond the length leaves the range empty, so the check below fails and null
                    // is returned.
                    IntRange urlRange = new IntRange(
                            startIndex,
                            charSequence.length(),
                            1
                    );
                    int currentIndex;
                    int step;
                    int end;
                    // String input is compared with String.regionMatches, which is case-sensitive;
                    // other CharSequence types go through v_2.W with false as the last argument.
                    if (charSequence instanceof String) {
                        step = urlRange.step;
                        end = urlRange.last;
                        if ((step > 0 && startIndex <= end) || (step < 0 && end <= startIndex)) {
                            currentIndex = startIndex;
                            while (true) {
                                String matchKey = null;
                                // At each position keys are tried in list order and the first
                                // match wins, so with keys [ab, abc] the text abc at position 0
                                // reports ab, giving the final pair (0, 2).
                                Iterator stepCount = (Iterator) keys.iterator();
                                while (stepCount.hasNext()) {
                                    String elem$iv$iv = (String) stepCount.next();
                                    String preMatchKey = elem$iv$iv;
                                    if (((String) preMatchKey).regionMatches(
                                            0,
                                            (String) charSequence,
                                            currentIndex,
                                            ((String) preMatchKey).length()
                                    )) {
                                        matchKey = elem$iv$iv;
                                        break;
                                    }
                                }
                                if (matchKey != null) {
                                    nodeRange = new Throwable(
                                            Integer.valueOf(currentIndex),
                                            matchKey
                                    );
                                    break;
                                }
                                // The scan stops at the range's last value, after the match check
                                // for that position.
                                if (currentIndex == end) break;
                                currentIndex += step;
                            }
                        }
                    } else {
                        step = urlRange.step;
                        end = urlRange.last;
                        if ((step > 0 && startIndex <= end) || (step < 0 && end <= startIndex)) {
                            currentIndex = startIndex;
                            while (true) {
                                String matchKey = null;
                                Iterator stepCount = (Iterator) keys.iterator();
                                while (stepCount.hasNext()) {
                                    String elem$iv$iv = (String) stepCount.next();
                                    String preMatchKey = elem$iv$iv;
                                    if (kotlin.text.v_2.W(
                                            (String) preMatchKey,
                                            0,
                                            charSequence,
                                            currentIndex,
                                            ((String) preMatchKey).length(),
                                            false
                                    )) {
                                        matchKey = elem$iv$iv;
                                        break;
                                    }
                                }
                                if (matchKey != null) {
                                    nodeRange = new Throwable(
                                            Integer.valueOf(currentIndex),
                                            matchKey
                                    );
                                    break;
                                }
                                if (currentIndex == end) break;
                                currentIndex += step;
                            }
                        }
                    }
                }
                // The index and key pair is converted to an index and key length pair; for text
                // x=ab, keys [ab, cd] and start 0, position 2 matches ab and the result is (2, 2).
                return nodeRange != null ? (Object) new Throwable(
                        nodeRange.getFirst(),
                        Integer.valueOf(((String) nodeRange.getSecond()).length())
                ) : null;
            }
            case 9: {
                // p1 is a running count and p2 a context element; the element is compared with the
                // element under the same key in collector.collectContext.
                kotlinx.coroutines.flow.internal.u_2 collector = (kotlinx.coroutines.flow.internal.u_2) captured;
                int callIndex = (Integer) p1;
                Item contextElement = (Item) p2;
                ItemKey expectedKey = contextElement.getKey();
                Item expectedElement = (Item) collector.collectContext.get(expectedKey);
                // For the x_2.b key the element is replaced by its parent until it is null, equals
                // the expected element, or is not a ScopedCoroutine.
                if (expectedKey == kotlinx.coroutines.x_2.b) {
                    kotlinx.coroutines.g1_2 expectedJob = (kotlinx.coroutines.g1_2) expectedElement;
                    kotlinx.coroutines.g1_2 actualJob = (kotlinx.coroutines.g1_2) contextElement;
                    // Walk up through scoped coroutines to the job that actually emits
                    while (true) {
                        if (actualJob == null || actualJob == expectedJob || !(actualJob instanceof ScopedCoroutine)) {
                            break;
                        }
                        // The parent is read through the handle stored for that coroutine in
                        // o1_2.b; a missing handle ends the walk with null.
                        Object result1 = kotlinx.coroutines.o1_2.b.get((ScopedCoroutine) actualJob);
                        kotlinx.coroutines.n_2 parentHandle = (kotlinx.coroutines.n_2) result1;
                        actualJob = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    // A walk that does not reach the expected element throws with both elements in
                    // the message. When both are null the count is returned unchanged; otherwise
                    // it grows by 1.
                    if (actualJob != expectedJob) {
                        throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actualJob + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'".toString());
                    } else if (expectedJob != null) {
                        return Integer.valueOf(callIndex + 1);
                    }
                    return Integer.valueOf(callIndex);
                } else if (contextElement != expectedElement) {
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(callIndex + 1);
                }
            }
            case 10: {
                FragmentDestinationSpec spec = (FragmentDestinationSpec) captured;
                // p1 and p2 are null-checked, then the object returned by b for the g_2 class is
                // cast to g_2.
                androidx.navigation.p2_2 fragmentNavigator = (androidx.navigation.p2_2) p1;
                String frgClazz = (String) p2;
                fragmentNavigator.getClass();
                frgClazz.getClass();
                androidx.navigation.fragment.g_2 navigator = (androidx.navigation.fragment.g_2) fragmentNavigator.b(
                        androidx.navigation.o2_2.a(androidx.navigation.fragment.g_2.class));

                // The e_2 is built from that navigator, the class name string from p2 and the
                // spec's fragmentClass, and its c() result is returned.
                KClass fgClazz = spec.fragmentClass;
                return new androidx.navigation.fragment.e_2(navigator, frgClazz, fgClazz).c();
            }
        }
    }

}

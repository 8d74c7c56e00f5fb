/*
 * Supplies values on demand by id: invoke switches on the id fixed at construction and returns one
 * of several things. It can return enum and collection serializers for payment, social and
 * page-event types, lifecycle event objects from MiniAppEventKt, or a new WebAppCenter. Nothing is
 * cached, so each call in a case that uses new builds a separate object, even where two ids run
 * the same code.
 */
package com.dravatro.kit.payment;

import actions.ActionRunner;
import com.dravatro.kit.permission.PermissionOverlay;
import com.dravatro.kit.social.LinkContentType;
import com.dravatro.kit.social.ShareContentMarker;
import com.dravatro.kit.social.SharingMethod;
import com.cyreno.atom.webkit.events.MiniAppEventKt;
import com.cyreno.atom.webkit.plugins.AppearanceStage;
import com.cyreno.atom.webkit.plugins.ToastType;
import com.cyreno.webappkit.center.WebAppCenter;
import java.lang.annotation.Annotation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.StringSerializer;
import registry.Registry;
import remote.RemoteHandler;

public final class LazyValueFactory implements Function0 {
    // The field and the constructor are in LazyValueFactory.java.

    @Override
    public final Object invoke() {
        // The id is final, so one instance always takes the same branch; ids 0 to 3, 6 to 9, 11 to
        // 22, 27 and 28 have cases here.
        switch (this.id) {
            case 0:
                // The five serial names and five null annotation slots are matched by position to
                // the constants from ReplacementMode.values().
                return gg.d1_2.e("com.dravatro.kit.payment.ReplacementMode", ReplacementMode.values(), new String[]{"with_time_proration", "charge_prorated_price", "without_proration", "deferred", "charge_full_price"}, new Annotation[][]{null, null, null, null, null});
            case 1:
                // Case 8 repeats this construction, and each call yields its own gg.d_2 instance.
                return new gg.d_2(StringSerializer.INSTANCE, 0);
            case 2:
                return new gg.d_2(PricingPhaseSerializer.INSTANCE, 0);
            case 3:
                return ReplacementMode.Companion.serializer();
            case 6:
                return LinkContentType.Companion.serializer();
            case 7:
                return new gg.d_2(gg.m0_2.INSTANCE, 0);
            case 8:
                return new gg.d_2(StringSerializer.INSTANCE, 0);
            case 9: {
                LinkContentType[] values = LinkContentType.values();
                // The descriptor is named com.dravatro.kit.social.ShareType rather than after
                // LinkContentType, the class whose values it uses.
                return new EnumSerializer("com.dravatro.kit.social.ShareType", values);
            }
            case 11:
                // Of the sixteen positions in the names array, only the last two carry strings and
                // the first fourteen are null; the annotation array has sixteen null slots to
                // match.
                return gg.d1_2.e("com.dravatro.kit.social.SharingMethod", SharingMethod.values(), new String[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, "ins-reels", "ins-stories"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
            case 12:
                // Cases 12 to 19 each return whatever the matching MiniAppEventKt function gives,
                // one lifecycle event per id.
                return MiniAppEventKt.pageOnStartEvent();
            case 13:
                return MiniAppEventKt.pageOnResumeEvent();
            case 14:
                return MiniAppEventKt.pageOnHideEvent();
            case 15:
                return MiniAppEventKt.pageOnPauseEvent();
            case 16:
                return MiniAppEventKt.pageOnShowEvent();
            case 17:
                return MiniAppEventKt.enterBackgroundEvent();
            case 18:
                return MiniAppEventKt.pageOnStopEvent();
            case 19:
                return MiniAppEventKt.enterForegroundEvent();
            case 20:
                // Four serial names, matched by position to AppearanceStage.values(), under a
                // descriptor named for a nested PageEvent type.
                return gg.d1_2.e("com.cyreno.atom.webkit.plugins.CompatPageEventPlugin.PageEvent", AppearanceStage.values(), new String[]{"willAppear", "didAppear", "willDisappear", "didDisappear"}, new Annotation[][]{null, null, null, null});
            case 21: {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Case 22 repeats this exactly, passing the same StringSerializer in both of the
                // first two positions.
                return new gg.h0_2(stringSerializer, stringSerializer, 1);
            }
            case 22: {
                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                return new gg.h0_2(stringSerializer2, stringSerializer2, 1);
            }
            // Ids 4 and 23-26 are in LazyValueFactory.java.
            case 27:
                // Returns ToastType's companion serializer, while case 28 builds its own enum
                // serializer for the same ToastType values under the ToastLevel name.
                return ToastType.Companion.serializer();
            case 28:
                return gg.d1_2.e("com.cyreno.atom.webkit.plugins.ToastPlugin.ToastRequest.ToastLevel", ToastType.values(), new String[]{"info", "success", "warning", "error"}, new Annotation[][]{null, null, null, null});
            default:
                // Every id without a case in this switch lands here and gets a new WebAppCenter
                // rather than an exception.
                return new WebAppCenter();
        }
    }
}

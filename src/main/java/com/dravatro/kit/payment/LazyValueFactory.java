package com.dravatro.kit.payment;

import actions.ActionRunner;
import com.dravatro.kit.permission.PermissionOverlay;
import com.dravatro.kit.social.ShareContentMarker;
import com.dravatro.kit.permission.PermissionStatusSerializer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves many lazy values. The id picks what invoke returns, and any id
 * outside 0 to 28 yields a new WebAppCenter.
 */
public final class LazyValueFactory implements Function0 {
    public final int id;

    public LazyValueFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Ids 1 and 8 produce equal values, as do 21 and 22. Ids 23 to 25 return Unit, with 24 and
        // 25 running an action first.
        switch (this.id) {
            case 4:
                return new PermissionStatusSerializer();
            case 5:
                return new PermissionOverlay();
            case 23:
                return Unit.INSTANCE;
            case 24:
                ActionRunner.run(new androidx.compose.ui.platform.o(1));
                return Unit.INSTANCE;
            case 25:
                ActionRunner.run(new androidx.compose.ui.platform.o(2));
                return Unit.INSTANCE;
            case 26:
                return Boolean.FALSE;
            case 10:
                // This case returns null whatever the lookup finds or throws. The empty catch
                // absorbs both the ClassCastException and any failure of the lookup itself.
                try {
                    // ShareContentMarker has no implementations, so any found instance fails the cast
                    if (GlobalContext.INSTANCE.get()
                            .getOrNull(Reflection.getOrCreateKotlinClass(ShareContentMarker.class), null, null) != null) {
                        throw new ClassCastException();
                    }
                } catch (Exception e) {
                }
                return null;
            // The other ids (0-3, 6-9, 11-22, 27, 28 and the default in the first commit) build values of classes
            // that do not compile yet; they come back with them (LazyValueFactory.2.java).
            default:
                throw new IllegalArgumentException("id " + this.id);
        }
    }
}

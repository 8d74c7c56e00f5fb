package androidx.compose.runtime.snapshots;

import android.os.Bundle;

import bridge.model.JsCallback;

import com.cyreno.atom.ui.routes.MiniAppRoute;
import com.cyreno.webappkit.WebAppFragment;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import presentation.FragmentResult;

/**
 * Each instance runs one callback picked by the id passed to the constructor. Ids 0 to 28 have
 * their own case, and any other id, negative included, falls to the default branch.
 */
public final class a_2 implements Function1<Object, Object> {
    public final int a;

    public a_2(Object ignored, int id) {
        this.a = id;
    }

    public a_2(int id) {
        this.a = id;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 13:
                MiniAppRoute routeConfig = (MiniAppRoute) argument;
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(WebAppFragment.class);
                Bundle bundle = new Bundle();
                // The route is stored whole under "webapp.configuration", and its hide-capsule
                // flag is copied separately under "capsule_hidden".
                bundle.putParcelable("webapp.configuration", routeConfig);
                bundle.putBoolean("capsule_hidden", routeConfig.getHideCapsule());
                return new FragmentResult(orCreateKotlinClass, bundle);
            case 15:
                JsCallback respond = (JsCallback) argument;
                respond.dispatch(Collections.singletonList(""), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            case 21:
                JsCallback respond6 = (JsCallback) argument;
                return Unit.INSTANCE;
            case 23:
                JsCallback respond7 = (JsCallback) argument;
                return Unit.INSTANCE;
            // The other cases (0-12, 14, 16-20, 22, 24 and the default in the first commit) reach classes
            // that do not compile yet; they come back with them (a_2.2.java holds the first-commit form).
            default:
                throw new IllegalArgumentException("id " + this.a);
        }
    }
}

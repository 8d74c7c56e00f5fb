/*
 * Picks one of several two-argument behaviours by caseIndex, fixed at construction, and applies it
 * to the captured object and the call's arguments. Case 0 drives a composer from an int flag word,
 * and every other index null-checks its scope and parameters and hands back the captured value.
 */
package androidx.compose.runtime;

import base.Unit;
import functions.BinaryLambda;
import parameters.Parameters;
import scopes.Scope;

public final class q_2 implements BinaryLambda {
    /**
     * Chosen at construction; any value other than 0 takes the path that null-checks both
     * arguments and returns captured.
     */
    public final int caseIndex;
    public final Object captured;

    public q_2(Object thisRef, int objectId) {
        this.caseIndex = objectId;
        this.captured = thisRef;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                r_2 composer = (r_2) (m_2) p1;
                int pInt = ((Number) p2).intValue();
                // B gets the low bit of the flags and whether the low two bits differ from 2; for
                // flags 6 that is 0 and false, for flags 3 it is 1 and true.
                if (composer.B(pInt & 1, (pInt & 3) != 2)) {
                    // The body is not present, so running it fails with a NullPointerException.
                    throw null;
                }
                composer.E();

                return Unit.INSTANCE;
            }
            case 1: {
                Scope scope = (Scope) p1;
                Parameters parameters = (Parameters) p2;
                // getClass is called only for the NullPointerException it throws on a null
                // argument; its result is discarded.
                scope.getClass();
                parameters.getClass();

                return this.captured;
            }
            case 2: {
                Scope scope = (Scope) p1;
                Parameters parameters = (Parameters) p2;
                scope.getClass();
                parameters.getClass();

                return this.captured;
            }
            default: {
                Scope scope = (Scope) p1;
                Parameters parameters = (Parameters) p2;
                scope.getClass();
                parameters.getClass();

                return this.captured;
            }
        }
    }

}

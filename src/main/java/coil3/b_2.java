/*
 * Lazy initializer bound to an e_2 owner and an index. Index 0 reads the owner's d list, and any
 * other index reads its e list. Each element is invoked as a zero-argument function whose list
 * result is appended, in element order, to a fresh list that is returned.
 */
package coil3;

import collections.EmptyList;
import app.dispatch.MutableCollectionsKt;

import functions.Action0;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements Action0 {

    public final int a;
    public final e_2 b;

    public b_2(e_2 owner, int index) {
        this.a = index;
        this.b = owner;
    }

    // Flattens the pending list factories into one list and then clears them
    @Override
    public final Object invoke() {
        List target;
        ArrayList result;
        if (this.a != 0) {
            e_2 owner = this.b;
            target = owner.e;
            result = new ArrayList<>();
            
            int size = target.size();
            for (int i = 0; i < size; ++i) {
                MutableCollectionsKt.addAllTo((List) ((Action0) target.get(i)).invoke(), result);
            }
            
            // Replaces the field instead of clearing it, so the list that was just iterated is
            // left untouched.
            owner.e = EmptyList.INSTANCE;
        } else {
            e_2 owner = this.b;
            target = owner.d;
            result = new ArrayList<>();
            
            int size = target.size();
            for (int i = 0; i < size; ++i) {
                MutableCollectionsKt.addAllTo((List) ((Action0) target.get(i)).invoke(), result);
            }
            
            owner.d = EmptyList.INSTANCE;
        }

        return result;
  }

}

/*
 * Holds three fixed lists and two pending lists of list-producing functions. The lazy values f and
 * g each flatten one pending list through b_2 (f from d, g from e). When read, each one resets its
 * source list to empty.
 */
package coil3;

import base.LazyValue;

import lazy.LazyFactory;

import java.util.List;

public final class e_2 {

        public final List a;
        public final List b;
        public final List c;
        public List d;
        public List e;
        public final LazyValue f;
        public final LazyValue g;

    public e_2(List baseItems, List typedItems, List extraItems, List pendingPairs, List pendingFactories) {
        this.a = baseItems;
        this.b = typedItems;
        this.c = extraItems;
        this.d = pendingPairs;
        this.e = pendingFactories;
        
        this.f = LazyFactory.create(new b_2(this, 0));
        this.g = LazyFactory.create(new b_2(this, 1));
      }

}

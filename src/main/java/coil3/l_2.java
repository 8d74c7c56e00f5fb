/*
 * Mutable extras map that keeps its entries in insertion order.
 */
package coil3;

import java.util.LinkedHashMap;

public final class l_2 {

    public final LinkedHashMap a = new LinkedHashMap<>();
    
}

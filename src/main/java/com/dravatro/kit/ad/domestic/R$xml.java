/*
 * Holds a generated XML resource id as a mutable static int.
 */
package com.dravatro.kit.ad.domestic;

public final class R$xml {
    public static int pangle_file_paths = 2132017159;

    private R$xml() {
    }
}

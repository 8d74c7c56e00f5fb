/*
 * Loader shared by c0_2, with a direct request call, a continuation-based request call, and b().
 */
package coil3;

import lambda.ContinuationFrame;

public interface r_2 {

    coil3.request.c_2 a(coil3.request.i_2 request);

    coil3.disk.k_2 b();

    Object c(coil3.request.i_2 request, ContinuationFrame continuation);

}

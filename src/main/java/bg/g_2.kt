/*
 * Same shape as f_2: a two-argument reference reporting j_2's createSegment, returning k_2(id,
 * prev, 0) on each call.
 */
package bg

import kotlin.jvm.internal.FunctionReferenceImpl

internal object g_2 :
    FunctionReferenceImpl(
        2,
        j_2::class.java,
        "createSegment",
        "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
        1,
    ),
    (Long, k_2?) -> k_2 {
    override operator fun invoke(id: Long, prev: k_2?): k_2 = k_2(id, prev, 0)
}

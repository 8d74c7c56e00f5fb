/*
 * Maps a protocol string to the matching OkHttp Protocol constant by comparing it with each
 * constant's protocol text in turn.
 */
package okhttp3

import util.Errors

object y0_2 {

    @JvmStatic
    fun a(value: String): Protocol? {
        return when {
            value == Protocol.HTTP_1_0.protocol -> Protocol.HTTP_1_0
            value == Protocol.HTTP_1_1.protocol -> Protocol.HTTP_1_1
            value == Protocol.H2_PRIOR_KNOWLEDGE.protocol -> Protocol.H2_PRIOR_KNOWLEDGE
            value == Protocol.HTTP_2.protocol -> Protocol.HTTP_2
            value == Protocol.SPDY_3.protocol -> Protocol.SPDY_3
            value == Protocol.QUIC.protocol -> Protocol.QUIC
            else -> {
                // Unknown strings go to Errors.fail; null is returned only if that call returns.
                Errors.fail("Unexpected protocol: $value")
                null
            }
        }
    }
}

package tracking

import bridge.model.JsRequest

/**
 * Bridge handlers of the tracking plugin, chosen by kind: 8 is tw.tracking(event, params), whose
 * event goes to TrackingManager.sendLog.
 */
class TrackingReportAction(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        8 -> {
            val request = arg as JsRequest<*, *>
            TrackingManager.sendLog(PaymentChannel(request.name as String, request.payload as Map<String, String>))
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}

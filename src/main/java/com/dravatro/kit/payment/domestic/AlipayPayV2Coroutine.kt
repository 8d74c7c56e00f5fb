/*
 * Runs Alipay's PayTask.payV2 for one order string inside a suspend invoke that does not switch
 * threads itself.
 */
package com.dravatro.kit.payment.domestic

import android.app.Activity
import com.alipay.sdk.app.PayTask

class AlipayPayV2Coroutine(
    private val activity: Activity,
    private val orderInfo: String,
) {

    suspend operator fun invoke(): Map<String, String> {
        val task = PayTask(activity)
        return task.payV2(orderInfo, true)
    }
}

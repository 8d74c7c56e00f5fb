package com.dravatro.kit.payment.domestic

/**
 * ConfigStore key of the Alipay environment: true selects Alipay's sandbox, anything else the live service.
 */
object AlipaySandboxFlag

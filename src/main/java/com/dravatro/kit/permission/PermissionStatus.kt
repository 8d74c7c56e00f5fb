package com.dravatro.kit.permission

import kotlinx.serialization.Serializable

/** What tw.permission.status and the requests answer: the raw value of one of these. */
@Serializable(with = PermissionStatusSerializer::class)
enum class PermissionStatus(val rawValue: Int) {
    AUTHORIZED(0),
    DENIED(1),
    NOT_DETERMINED(2),
    NOT_SUPPORTED(3),
}

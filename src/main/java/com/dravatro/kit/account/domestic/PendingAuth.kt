package com.dravatro.kit.account.domestic

import kotlinx.coroutines.CancellableContinuation

/** Pending WeChat auth callback awaiting the SDK response. */
internal data class PendingAuth(
    val state: String,
    val continuation: CancellableContinuation<String>,
)

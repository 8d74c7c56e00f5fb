/*
 * Runs an image request on the handler's loader and throws a timeout cancellation once timeout
 * milliseconds pass.
 */
package com.dravatro.kit.oss

import coil3.request.ImageRequest
import coil3.request.ImageResult
import kotlinx.coroutines.withTimeout

internal suspend fun PrivateOssImageHandler.timeoutImageLoadBlock(
    timeout: Long,
    imageRequest: ImageRequest
): ImageResult? =
    withTimeout(timeout) { imageLoader.value.execute(imageRequest) }

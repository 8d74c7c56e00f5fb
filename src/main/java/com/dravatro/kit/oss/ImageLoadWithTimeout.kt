/*
 * Loads an image through the handler's image loader, cancelling the load with a
 * TimeoutCancellationException if it takes longer than 30 seconds. The inner step only forwards
 * the request.
 */
package com.dravatro.kit.oss

import coil3.request.ImageRequest
import coil3.request.ImageResult
import kotlinx.coroutines.withTimeout

class ImageLoadWithTimeout(
    private val handler: PublicOssImageHandler,
    private val requestBuilder: ImageRequest
) {
    suspend operator fun invoke(): ImageResult = withTimeout(30_000) {
        ImageLoadStep(handler, requestBuilder)()
    }

    private class ImageLoadStep(
        private val handler: PublicOssImageHandler,
        private val requestBuilder: ImageRequest
    ) {
        suspend operator fun invoke(): ImageResult =
            handler.imageLoader.value.execute(requestBuilder)
    }
}

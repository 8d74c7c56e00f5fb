package com.dravatro.kit.oss

/**
 * Returns the keys uploadAssets uploaded.
 */
internal suspend fun uploadItemsBlock(it: List<UploadItem>): List<String> = OssUploadPlugin.Companion.uploadAssets(it)

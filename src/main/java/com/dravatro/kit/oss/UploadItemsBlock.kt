package com.dravatro.kit.oss

/**
 * Returns whatever uploadAssets produces, typed as Any?.
 */
private suspend inline fun uploadItemsBlock(it: List<UploadItem>): Any? = OssUploadPlugin.uploadAssets(it)

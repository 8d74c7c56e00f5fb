/*
 * Uploads local files to presigned URLs and reports which keys succeeded. One presign call covers
 * the whole batch; if it throws, the error is logged and an empty list is returned. Each item is
 * then handled on its own: missing presign entries and unresolvable files are skipped, other
 * failures are logged, and the returned keys keep the input order.
 */
package com.dravatro.kit.oss

import android.net.Uri
import app.lifecycle.SandboxFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.TokenClientHolder
import app.network.awaitResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class AssetUploader
{

	suspend fun uploadAssets(items: List<UploadItem>): List<String>
	{
		val presignMap = try
		{
			TokenClientHolder.getInstance().awaitResponse<Map<String, PresignInfo>>(
				AssetContentRequest(items)
			)
		}
		catch (e: Exception)
		{
			OssUploadPlugin.logger.error("AssetPresign api Error")
			OssUploadPlugin.logger.error(e.message)
			return emptyList()
		}

		val successKeys = mutableListOf<String>()
		items.forEach { item ->
			try
			{
				// return@forEach skips only this item, like continue in a loop.
				val info = presignMap[item.key] ?: return@forEach
				val file = SandboxFiles.getHostSandboxFile(Uri.parse(item.fileURL)) ?: return@forEach

				// The whole file is read into memory and sent as the PUT body.
				val body = file.readBytes().toRequestBody()

				val requestBuilder = Request.Builder()
					.url(info.url)
					.put(body)
				info.signedHeaders?.let { signedHeaders ->
					requestBuilder.addHeader("Content-Type", signedHeaders.type)
				}


					val client = OkHttpClient.Builder()
						.readTimeout(30, TimeUnit.SECONDS)
						.connectTimeout(30, TimeUnit.SECONDS)
						.writeTimeout(30, TimeUnit.SECONDS)
						.build()
					// The response is closed on the IO dispatcher, where discarding an unread body may read the socket.
					val isSuccessful = withContext(Dispatchers.IO) {
						CallExecuteStep(client, requestBuilder.build())().use { it.isSuccessful }
					}
					// Only a 2xx response counts as success, and only then is the item's key added
					// for the caller.
					if (isSuccessful)
					{
						successKeys.add(item.key)
					}

			}
			catch (e: Exception)
			{
				OssUploadPlugin.logger.error("AssetUpload Error")
				OssUploadPlugin.logger.error(e.message)
			}
		}
		return successKeys
	}
}

/*
 * Builds an Android email intent from an EmailConfiguration and starts it through a chooser on the
 * tracked live activity, reporting the outcome as a string. With no live activity it returns
 * "failed" before building anything. Errors while attaching are swallowed, so the chooser still
 * opens without the file. A failed launch returns "failed".
 */
package com.cyreno.webappkit.plugins

import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.core.content.FileProvider
import app.lifecycle.ActivityTrackerHolder
import app.lifecycle.SandboxFiles
import com.cyreno.webkit.WKWebView

/** Opens a chooser to send an email built from the configuration; returns "sent" or "failed". */
class SendEmailCoroutine(
    private val view: WKWebView
) : suspend (EmailConfiguration) -> Any {
    override suspend operator fun invoke(config: EmailConfiguration): String {
        val activity = ActivityTrackerHolder.getTracker().findLiveActivity() ?: return "failed"

        val hasAttachments = !config.attachments.isNullOrEmpty()
        // ACTION_SEND with type message/rfc822 can carry EXTRA_STREAM. Without attachments,
        // ACTION_SENDTO with a bare mailto: URI limits the choices to email apps.
        val intent = if (hasAttachments) {
            Intent(Intent.ACTION_SEND).apply {
                setType("message/rfc822")
            }
        } else {
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
            }
        }
        config.to?.let { recipients ->
            intent.putExtra(Intent.EXTRA_EMAIL, recipients.toTypedArray())
        }
        config.cc?.let { recipients ->
            intent.putExtra(Intent.EXTRA_CC, recipients.toTypedArray())
        }
        config.bcc?.let { recipients ->
            intent.putExtra(Intent.EXTRA_BCC, recipients.toTypedArray())
        }
        config.subject?.let {
            intent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        config.body?.let {
            if (config.isHTML == true) {
                // HTML bodies are converted to styled text in compact mode before being placed in
                // EXTRA_TEXT.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT))
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, it)
            }
        }
        // Only the first attachment is sent
        config.attachments?.firstOrNull()?.let { attachment ->
            val fileURL = attachment.fileURL
            try {
                val uri = fileURL?.let { Uri.parse(it) }
                val attachmentUri = uri?.let { 
                    // The URI must resolve to a file in the host sandbox, which is then exposed
                    // through this app's fileprovider authority. A null at any step leaves the
                    // intent without a stream.
                    SandboxFiles.getHostSandboxFile(it)?.let { file ->
                        FileProvider.getUriForFile(
                            view.context,
                            "${view.context.packageName}.fileprovider",
                            file
                        )
                    }
                }
                if (attachmentUri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                    // Lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } catch (e: Exception) {
                e.message
            }
        }

        return try {
            activity.startActivity(Intent.createChooser(intent, "Send Email"))
            "sent"
        } catch (e: Exception) {
            e.message
            "failed"
        }
    }
}

/*
 * Runs one of two jobs chosen by kind. One downloads a remote archive into a target directory. The
 * other calls a callable on the current thread and posts its result to a consumer through a
 * Handler. The fields owner, source and callback hold the objects each job casts back.
 */
package ads.network;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.TaggedHolder;
import util.CommonUtils;

public final class MultiTaskRunnable implements Runnable {

    // The fields, the four-argument constructor and kind 0 are in MultiTaskRunnable.java.

    public MultiTaskRunnable() {
        // Kind 2 has no case of its own, so it runs the default branch.
        this.kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Downloads the archive into the target directory
                String directory = ((download.DownloadTarget) this.owner).directory;
                File file = new File(directory);
                if (file.exists()) {
                    android.support.v4.media.session.c_2.c(directory);
                }
                file.mkdir();
                String url = ((config.RemoteResource) this.source).url;
                // The archive is written to downloading.zip inside the target directory that mkdir
                // has just tried to create.
                String zipPath = CommonUtils.appendTwo(new StringBuilder(), ((download.DownloadTarget) this.owner).directory, "/downloading.zip");
                TaggedHolder taggedHolder = (TaggedHolder) this.callback;
                try {
                    URL downloadUrl = new URL(url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) downloadUrl.openConnection();
                    httpURLConnection.connect();
                    // Any status other than 200 throws; for example, 404 gives "Server returned
                    // HTTP 404", which the outermost catch handles.
                    if (httpURLConnection.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + httpURLConnection.getResponseCode());
                    }
                    httpURLConnection.getContentLength();
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                        try {
                            byte[] buffer = new byte[4096];
                            while (true) {
                                // Each read moves at most 4096 bytes, so a 10,000-byte body takes
                                // at least three reads (4096, 4096, 1808) before read returns -1.
                                int read = inputStream.read(buffer);
                                if (read != -1) {
                                    fileOutputStream.write(buffer, 0, read);
                                } else {
                                    // At end of stream the holder is told the download is
                                    // complete, then both streams are closed and run returns
                                    // before the default branch.
                                    taggedHolder.onDownloadComplete();
                                    fileOutputStream.close();
                                    inputStream.close();
                                    return;
                                }
                            }
                        } catch (Throwable e) {
                            // On a copy failure the file stream is closed here. A failure to close
                            // is attached to the first error as suppressed, so the first error is
                            // the one rethrown.
                            try {
                                fileOutputStream.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                            throw e;
                        }
                    } catch (Throwable e) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    // Every failure, from building the URL to copying the bytes, ends here: the
                    // error goes to k_2.e and the target's downloading flag is set to false.
                    coil3.network.k_2.e(e);
                    ((download.DownloadTarget) taggedHolder.second).downloading = false;
                    return;
                }
            default:
                Object result = null;
                try {
                    // A callable that throws leaves result null, and that null is still posted to
                    // the consumer.
                    result = ((v1.ResultCallable) this.source).call();
                } catch (Exception e) {
                }
                v1.ResultConsumer consumer = (v1.ResultConsumer) this.callback;
                ((Handler) this.owner).post(new ConsumerRunnable(consumer, result));
                break;
        }
    }
}

/*
 * Downloads a URL into a file and reports the file's absolute path. setIOFile must be called
 * before run, and CommonRequestBuilder does this for each LocalIOExecutor it creates. run opens a
 * connection for the current URL, and cacheRequest handles the status. On 200 it streams the body
 * into the file, unzipping it first if gzip is flagged. On 302 it reports the Location or
 * re-enters run with it, and other codes fail.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.ConnectionFactory;
import xyz.calretra.common.v2.conn.http.HttpRedirected;
import xyz.calretra.common.v2.conn.http.HttpResponse;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.NetworkError;
import xyz.calretra.common.v2.tool.io.IOUtils;

public class LocalIOExecutor extends IBaseHttpExecutor {

    private File save;

    LocalIOExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    public void setIOFile(File f) {
        this.save = f;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(mReqUrl)) {
            HttpURLConnection conn = null;
            try {
                conn = ConnectionFactory.createNewConnection(mRequest, mReqUrl);
                cacheRequest(conn);
            } catch (Exception e) {
                // Catches Exception rather than only IOException, so a failing createNewFile or a
                // runtime error while writing also becomes code -100 with the message.
                callbackFailedResult(new NetworkError(-100, e.getMessage()));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_INVALID_URL);
        }
    }

    private void cacheRequest(HttpURLConnection conn) throws Exception {
        if (conn != null) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                int code = conn.getResponseCode();
                if (code == 200) {
                    String encoding = conn.getContentEncoding();
                    if (!TextUtils.isEmpty(encoding) && encoding.contains(REQ_ENCODING_GZIP)) {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    } else {
                        inputStream = conn.getInputStream();
                    }
                    // With no save file, or a file that cannot be written, failure is called
                    // back.
                    if (save != null) {
                        // If creating the file throws, the exception reaches run's catch and is
                        // reported as a -100 error.
                        if (!save.exists())  save.createNewFile();
                        if(save.canWrite()) {
                            // FileOutputStream without append truncates an existing file, so a
                            // successful download replaces the file's previous contents.
                            outputStream = new FileOutputStream(save);
                            cacheIOFile(inputStream, outputStream);
                            // Reported only after the whole body has been written; the result text
                            // is the file path, not the body.
                            callbackResult(new HttpResponse(code, save.getAbsolutePath()));
                        } else {
                            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
                        }
                    } else {
                        callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
                    }
                } else if (code == 302) {
                    String located = conn.getHeaderField("Location");
                    // A redirect keeps the same save file and re-runs against the Location URL,
                    // up to MAX_REDIRECTS hops.
                    if (isAutoRedirected && tooManyRedirects()) {
                        callbackFailedResult(new NetworkError(code, "too many redirects..."));
                    } else if (isAutoRedirected) {
                        mReqBody = "";
                        mReqUrl = located;
                        run();
                    } else {
                        callbackResult(new HttpRedirected(code, located));
                    }
                } else {
                    callbackFailedResult(new NetworkError(code, "request failed..."));
                }
            } finally {
                // Both streams are closed whichever branch ran, the output stream first.
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(inputStream);
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }

    private void cacheIOFile(InputStream inputStream , OutputStream outputStream) throws IOException {
        if (inputStream != null && outputStream != null) {
            IOUtils.write(inputStream, outputStream);
        }
    }
}

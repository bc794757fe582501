/*
 * Runs a GET on a worker thread and reports the outcome through the callback. run opens a
 * connection for the current URL, and get reads the status. On 200 it decodes the body as UTF-8
 * text, unzipping it first if gzip is flagged, into an HttpResponse. On 302 it either reports the
 * Location or re-enters run with it, and any other code is a failure. Each hop opens and
 * disconnects its own connection, and the result comes from the innermost hop.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.ConnectionFactory;
import xyz.calretra.common.v2.conn.http.HttpRedirected;
import xyz.calretra.common.v2.conn.http.HttpResponse;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.NetworkError;
import xyz.calretra.common.v2.tool.io.IOUtils;

public class GetExecutor extends IBaseHttpExecutor {

    GetExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    @Override
    public void run() {
        // A null or empty URL ends with ERROR_INVALID_URL; this includes a followed 302 that had
        // no Location header.
        if (!TextUtils.isEmpty(mReqUrl)) {
            HttpURLConnection conn = null;
            try {

                conn = ConnectionFactory.createNewConnection(mRequest, mReqUrl);

                get(conn);

            } catch (IOException e) {
                // Connection and read failures, timeouts included, become code -100 with the
                // exception message; a nested hop's failure is caught by that hop's own run.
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

    private void get(HttpURLConnection conn) throws IOException {
        if (conn != null) {
            InputStream inputStream = null;
            try {
                int code = conn.getResponseCode();
                // Only 200 counts as success; other 2xx codes and 301 or 307 fall to the failure
                // branch, since the connection does not follow redirects itself.
                if (code == 200) {
                    String encoding = conn.getContentEncoding();
                    if (!TextUtils.isEmpty(encoding) && encoding.contains(REQ_ENCODING_GZIP)) {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    } else {
                        inputStream = conn.getInputStream();
                    }
                    String result = IOUtils.read(inputStream, "UTF-8");
                    callbackResult(new HttpResponse(code, result));
                } else if (code == 302) {
                    String located = conn.getHeaderField("Location");
                    // Re-runs with the Location URL; the body is cleared for the next hop. Every
                    // hop is another nested call, up to MAX_REDIRECTS hops.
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
                IOUtils.closeQuietly(inputStream);
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }

}

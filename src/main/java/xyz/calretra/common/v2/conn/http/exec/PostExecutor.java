/*
 * Sends the body as a POST and reports the reply through the callback. run opens a connection for
 * the current URL; post writes mReqBody and reads the status code only after the whole body has
 * been written. On 200 it decodes the reply as UTF-8 text, unzipping it first if gzip is flagged.
 * On 302 it reports the Location or re-enters run with it, and other codes fail. Each hop takes
 * its method and headers from the original request, so a followed redirect is sent as a POST
 * again.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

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

public class PostExecutor extends IBaseHttpExecutor {

    PostExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(mReqUrl)) {
            HttpURLConnection conn = null;
            try {
                conn = ConnectionFactory.createNewConnection(mRequest, mReqUrl);
                post(conn);

            } catch (IOException e) {
                // Timeouts and connection errors become code -100 with the exception message; a
                // nested hop's failure is reported by that hop's own run.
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

    private void post(HttpURLConnection conn) throws IOException {
        if (conn != null) {
            OutputStream outputStream = null;
            try {

                outputStream = conn.getOutputStream();
                // Converts the body with the platform's default charset, while the reply is
                // decoded as UTF-8.
                outputStream.write(mReqBody.getBytes());
                int code = conn.getResponseCode();
                // Only 200 is success; other codes, 301 and 307 included, are failures because the
                // connection does not follow redirects on its own.
                if (code == 200) {
                    String encoding = conn.getContentEncoding();
                    InputStream inputStream;
                    if (!TextUtils.isEmpty(encoding) && encoding.contains(REQ_ENCODING_GZIP)) {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    } else {
                        inputStream = conn.getInputStream();
                    }
                    String result = IOUtils.read(inputStream, "UTF-8");
                    callbackResult(new HttpResponse(code, result));
                } else if (code == 302) {
                    String located = conn.getHeaderField("Location");
                    // Body is set to empty for the next hop, so the redirected POST sends zero
                    // bytes; up to MAX_REDIRECTS hops.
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
                IOUtils.closeQuietly(outputStream);
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }

}

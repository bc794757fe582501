/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL into a file, reporting progress in percent on the main thread. */
public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    private String mUrl;
    private File mFile;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        super(owner);
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected String getRequestMethod() {
        // The method is fixed to GET in this stub, while the library's DownloadRequest can be
        // switched to another method such as POST.
        return "GET";
    }

    /**
     * There is no MD5 check in this stub, so the file is always downloaded again, while the
     * library can verify a given MD5 and skip a file that already matches.
     */
    public void start() {
        if (mUrl == null || mFile == null || mListener == null) {
            throw new IllegalStateException("Download needs url, file and listener");
        }
        File file = mFile;
        OnDownloadListener listener = mListener;
        onRequestStart();
        deliver(() -> listener.onStart(file));
        EXECUTOR.execute(() -> {
            try {
                download(file, listener);
                deliver(() -> listener.onComplete(file));
            } catch (Exception e) {
                if (!isCanceled()) {
                    deliver(() -> listener.onError(file, e));
                }
            } finally {
                deliver(() -> listener.onEnd(file));
                onRequestEnd();
            }
        });
    }

    private void download(File file, OnDownloadListener listener) throws IOException {
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = newCall(EasyConfig.getInstance().getClient(), request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            deliver(() -> listener.onProgress(file, progress));
                        }
                    }
                }
            }
        }
    }
}

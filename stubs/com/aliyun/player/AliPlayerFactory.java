/* Stand-in for the Aliyun Player SDK (com.aliyun.player): a player with no decoder and no picture. prepare() fetches the
   source off the main thread (http(s) through the JVM's proxy settings with the config's referrer, timeout and retries,
   a file, or an asset as file:///android_asset/...); a source it can fetch that is an MP4 is prepared with the duration
   of its header (mvhd), then "plays" on the main looper's clock until pause, stop or release, or its end
   (OnCompletionListener), with CurrentPosition info events and the cues of each added WebVTT subtitle that is selected.
   A source it can't fetch (or a VOD vid, whose service can't be reached) ends in OnErrorListener. Every callback is
   posted on the main looper. */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new FetchingPlayer(context.getApplicationContext());
    }

    private static final class Cue {
        final long startMs;
        final long endMs;
        final String text;

        Cue(long startMs, long endMs, String text) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.text = text;
        }
    }

    private static final class FetchingPlayer implements AliPlayer {

        private static final int IDLE = 0;
        private static final int INITIALIZED = 1;
        private static final int PREPARED = 2;
        private static final int STARTED = 3;
        private static final int PAUSED = 4;
        private static final int STOPPED = 5;
        private static final int COMPLETION = 6;
        private static final int ERROR = 7;

        private static final int ERROR_CODE_LOADING = 0x20030001;
        private static final int ERROR_CODE_FORMAT = 0x20050001;
        private static final long POSITION_INTERVAL_MS = 500;
        private static final String ASSET_PREFIX = "file:///android_asset/";

        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Object playing = new Object();
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnInfoListener infoListener;
        private OnStateChangedListener stateListener;
        private OnSubtitleDisplayListener subtitleListener;
        private PlayerConfig config = new PlayerConfig();
        private boolean autoPlay;
        private String uri;
        private boolean vid;
        private final List<String> subtitleUrls = new ArrayList<>();
        private final List<List<Cue>> subtitles = new ArrayList<>();
        private final Set<Integer> selectedSubtitles = new HashSet<>();
        private int state = IDLE;
        private int generation;
        private long durationMs;
        private long positionMs;
        private long startedAt;
        private volatile boolean released;

        FetchingPlayer(Context context) {
            this.context = context;
        }

        @Override
        public void setTraceId(String traceId) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
            subtitleListener = listener;
        }

        @Override
        public void selectExtSubtitle(int trackIndex, boolean select) {
            if (select) {
                selectedSubtitles.add(trackIndex);
            } else {
                selectedSubtitles.remove(trackIndex);
            }
            if (state == STARTED) {
                positionMs = position();
                schedule();
            }
        }

        /**
         * Ignored, since there are no streams or tracks here, while the SDK switches to the chosen
         * one.
         */
        @Override
        public void selectTrack(int trackIndex) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            if (config != null) {
                this.config = config;
            }
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            uri = urlSource == null ? null : urlSource.getUri();
            vid = false;
            setState(INITIALIZED);
        }

        @Override
        public void setDataSource(VidAuth vidAuth) {
            uri = null;
            vid = true;
            setState(INITIALIZED);
        }

        @Override
        public void addExtSubtitle(String url) {
            // Only records the url. It is fetched and announced through onSubtitleExtAdded at the
            // next prepare(), not when it is added, so a subtitle added after preparing stays
            // unloaded until the player is prepared again.
            subtitleUrls.add(url);
        }

        @Override
        public void prepare() {
            final int prepared = ++generation;
            final String source = uri;
            final boolean fromVid = vid;
            final List<String> subtitleSources = new ArrayList<>(subtitleUrls);
            final PlayerConfig settings = config;
            new Thread(() -> {
                long duration;
                List<List<Cue>> cues = new ArrayList<>();
                try {
                    if (fromVid) {
                        throw new IOException("the VOD service can't be reached");
                    }
                    // The whole source is read into memory before onPrepared, while the SDK's
                    // player streams it, so preparing a large file takes as long as its full
                    // download.
                    duration = mp4Duration(fetch(source, settings));
                    for (String subtitle : subtitleSources) {
                        cues.add(webVtt(new String(fetch(subtitle, settings), StandardCharsets.UTF_8)));
                    }
                } catch (IOException e) {
                    int code = e instanceof FormatException ? ERROR_CODE_FORMAT : ERROR_CODE_LOADING;
                    post(prepared, () -> {
                        setState(ERROR);
                        if (errorListener != null) {
                            errorListener.onError(new ErrorInfo(code, e.getMessage(), source));
                        }
                    });
                    return;
                }
                post(prepared, () -> {
                    durationMs = duration;
                    positionMs = 0;
                    subtitles.clear();
                    subtitles.addAll(cues);
                    setState(PREPARED);
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                    for (int i = 0; i < subtitleSources.size(); i++) {
                        if (subtitleListener != null) {
                            subtitleListener.onSubtitleExtAdded(i, subtitleSources.get(i));
                        }
                    }
                    if (autoPlay) {
                        start();
                    }
                });
            }, "AliPlayer-prepare").start();
        }

        @Override
        public void start() {
            if (state != PREPARED && state != PAUSED && state != COMPLETION) {
                return;
            }
            if (state == COMPLETION) {
                positionMs = 0;
            }
            startedAt = SystemClock.uptimeMillis();
            setState(STARTED);
            schedule();
        }

        @Override
        public void pause() {
            if (state != STARTED) {
                return;
            }
            positionMs = position();
            mainHandler.removeCallbacksAndMessages(playing);
            setState(PAUSED);
        }

        @Override
        public void stop() {
            if (state == IDLE || state == STOPPED) {
                return;
            }
            generation++;
            mainHandler.removeCallbacksAndMessages(playing);
            positionMs = 0;
            setState(STOPPED);
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void clearScreen() {
        }

        @Override
        public void release() {
            released = true;
            generation++;
            mainHandler.removeCallbacksAndMessages(null);
        }

        private long position() {
            return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAt);
        }

        /** From the current position: the position ticks, each selected cue's show and hide, and the end. */
        private void schedule() {
            mainHandler.removeCallbacksAndMessages(playing);
            long base = SystemClock.uptimeMillis() - positionMs;
            for (long at = (positionMs / POSITION_INTERVAL_MS + 1) * POSITION_INTERVAL_MS; at < durationMs; at += POSITION_INTERVAL_MS) {
                mainHandler.postAtTime(() -> {
                    if (infoListener != null) {
                        infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition));
                    }
                }, playing, base + at);
            }
            for (int track : selectedSubtitles) {
                if (track < 0 || track >= subtitles.size()) {
                    continue;
                }
                List<Cue> cues = subtitles.get(track);
                for (int id = 0; id < cues.size(); id++) {
                    Cue cue = cues.get(id);
                    long cueId = id;
                    if (cue.startMs >= positionMs && cue.startMs < durationMs) {
                        mainHandler.postAtTime(() -> {
                            if (subtitleListener != null) {
                                subtitleListener.onSubtitleShow(track, cueId, cue.text);
                            }
                        }, playing, base + cue.startMs);
                    }
                    if (cue.endMs >= positionMs && cue.startMs < durationMs) {
                        mainHandler.postAtTime(() -> {
                            if (subtitleListener != null) {
                                subtitleListener.onSubtitleHide(track, cueId);
                            }
                        }, playing, base + Math.min(cue.endMs, durationMs));
                    }
                }
            }
            mainHandler.postAtTime(() -> {
                positionMs = durationMs;
                setState(COMPLETION);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }, playing, base + durationMs);
        }

        private void setState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(new PlayState(newState));
            }
        }

        private void post(int prepared, Runnable callback) {
            mainHandler.post(() -> {
                if (!released && generation == prepared) {
                    callback.run();
                }
            });
        }

        private byte[] fetch(String source, PlayerConfig settings) throws IOException {
            if (source == null || source.isEmpty()) {
                throw new IOException("no source");
            }
            if (source.startsWith(ASSET_PREFIX)) {
                try (InputStream in = context.getAssets().open(source.substring(ASSET_PREFIX.length()))) {
                    return readAll(in);
                }
            }
            if (source.startsWith("/") || source.startsWith("file:")) {
                return Files.readAllBytes(new File(source.startsWith("file:") ? URI.create(source).getPath() : source).toPath());
            }
            if (!source.startsWith("http://") && !source.startsWith("https://")) {
                throw new IOException("unsupported source " + source);
            }
            IOException last = null;
            for (int attempt = 0; attempt <= Math.max(0, settings.mNetworkRetryCount); attempt++) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setConnectTimeout(settings.mNetworkTimeout);
                    connection.setReadTimeout(settings.mNetworkTimeout);
                    if (settings.mReferrer != null && !settings.mReferrer.isEmpty()) {
                        connection.setRequestProperty("Referer", settings.mReferrer);
                    }
                    try {
                        int code = connection.getResponseCode();
                        if (code / 100 != 2) {
                            throw new IOException("HTTP " + code + " for " + source);
                        }
                        try (InputStream in = connection.getInputStream()) {
                            return readAll(in);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    last = e;
                }
            }
            throw last;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        /** The movie's duration in ms from the moov box's mvhd (its timescale and duration, version 0 or 1). */
        private static long mp4Duration(byte[] bytes) throws IOException {
            long[] moov = box(bytes, 0, bytes.length, "moov");
            if (moov == null) {
                throw new FormatException("no moov box");
            }
            long[] mvhd = box(bytes, (int) moov[0], (int) moov[1], "mvhd");
            if (mvhd == null) {
                throw new FormatException("no mvhd box");
            }
            int at = (int) mvhd[0];
            int version = bytes[at] & 0xff;
            long timescale;
            long duration;
            if (version == 1) {
                timescale = uint(bytes, at + 20, 4);
                duration = uint(bytes, at + 24, 8);
            } else {
                timescale = uint(bytes, at + 12, 4);
                duration = uint(bytes, at + 16, 4);
            }
            if (timescale <= 0) {
                throw new FormatException("mvhd without a timescale");
            }
            return duration * 1000 / timescale;
        }

        /** The content range {start, end} of the first box of [type] among the boxes in [from, to), or null. */
        private static long[] box(byte[] bytes, int from, int to, String type) throws IOException {
            int at = from;
            while (at + 8 <= to) {
                long size = uint(bytes, at, 4);
                int header = 8;
                if (size == 1) {
                    size = uint(bytes, at + 8, 8);
                    header = 16;
                } else if (size == 0) {
                    size = to - at;
                }
                if (size < header || at + size > to) {
                    throw new FormatException("broken box at " + at);
                }
                if (new String(bytes, at + 4, 4, StandardCharsets.ISO_8859_1).equals(type)) {
                    return new long[]{at + header, at + size};
                }
                at += (int) size;
            }
            return null;
        }

        private static long uint(byte[] bytes, int at, int length) throws IOException {
            if (at + length > bytes.length) {
                throw new FormatException("truncated");
            }
            long value = 0;
            for (int i = 0; i < length; i++) {
                value = (value << 8) | (bytes[at + i] & 0xff);
            }
            return value;
        }

        private static final Pattern TIMING = Pattern.compile(
                "((?:\\d+:)?\\d{1,2}:\\d{2}[.,]\\d{3})\\s+-->\\s+((?:\\d+:)?\\d{1,2}:\\d{2}[.,]\\d{3})");

        /** The cues of a WebVTT (or SRT) text: their times and their text lines. */
        private static List<Cue> webVtt(String text) {
            List<Cue> cues = new ArrayList<>();
            String[] lines = text.replace("\r\n", "\n").split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher timing = TIMING.matcher(lines[i]);
                if (!timing.find()) {
                    continue;
                }
                StringBuilder cue = new StringBuilder();
                while (i + 1 < lines.length && !lines[i + 1].trim().isEmpty()) {
                    if (cue.length() > 0) {
                        cue.append('\n');
                    }
                    cue.append(lines[++i]);
                }
                cues.add(new Cue(millis(timing.group(1)), millis(timing.group(2)), cue.toString()));
            }
            return cues;
        }

        private static long millis(String time) {
            String[] parts = time.replace(',', '.').split(":");
            long ms = Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
            long minutes = Long.parseLong(parts[parts.length - 2]);
            long hours = parts.length > 2 ? Long.parseLong(parts[0]) : 0;
            return (hours * 60 + minutes) * 60_000 + ms;
        }

        private static final class FormatException extends IOException {
            FormatException(String message) {
                super(message);
            }
        }
    }
}

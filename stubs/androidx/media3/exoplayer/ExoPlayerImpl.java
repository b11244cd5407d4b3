// Stand-in for media3's ExoPlayer implementation: decodes nothing; reads the file's duration with MediaMetadataRetriever, keeps the position on the clock while playing and reports ready, ended and errors to its listeners.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import java.util.concurrent.CopyOnWriteArrayList;

final class ExoPlayerImpl implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long clockAtPosition;
    private PlaybackException error;

    ExoPlayerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        positionMs = 0;
        durationMs = TIME_UNSET;
        if (state != STATE_IDLE) prepare();
    }

    /** Reads the duration now; ready or the error reaches the listeners on the player's looper, as from a loading thread. */
    @Override
    public void prepare() {
        // With no media item this stub returns and stays idle, while ExoPlayer prepared with an
        // empty playlist moves to STATE_ENDED.
        if (mediaItem == null) return;
        error = null;
        handler.removeCallbacks(endCheck);
        Uri uri = mediaItem.localConfiguration.uri;
        long duration = -1;
        Exception cause = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) retriever.setDataSource(uri.getPath());
            else retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) duration = Long.parseLong(value);
        } catch (Exception e) {
            cause = e;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (duration < 0) {
            // This stub reports every retriever exception as ERROR_CODE_IO_FILE_NOT_FOUND and a
            // missing duration as ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED. ExoPlayer takes the
            // code from the actual failure in its data source or extractor.
            error = new PlaybackException("Source error: cannot read " + uri, cause,
                    cause == null ? PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
                            : PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
            PlaybackException failure = error;
            setState(STATE_BUFFERING);
            handler.post(() -> {
                setState(STATE_IDLE);
                for (Listener listener : listeners) listener.onPlayerError(failure);
            });
            return;
        }
        long readDuration = duration;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (state != STATE_BUFFERING) return;
            durationMs = readDuration;
            positionMs = Math.min(positionMs, durationMs);
            clockAtPosition = SystemClock.elapsedRealtime();
            setState(STATE_READY);
            scheduleEndCheck();
        });
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        clockAtPosition = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
        scheduleEndCheck();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public PlaybackException getPlayerError() {
        return error;
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs != TIME_UNSET) target = Math.min(target, durationMs);
        this.positionMs = target;
        clockAtPosition = SystemClock.elapsedRealtime();
        // Here a seek from STATE_ENDED goes straight to STATE_READY, while ExoPlayer passes
        // through STATE_BUFFERING first.
        if (state == STATE_ENDED && target < durationMs) setState(STATE_READY);
        scheduleEndCheck();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) return positionMs;
        return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - clockAtPosition);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Listener listener : listeners) listener.onPlaybackStateChanged(newState);
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endCheck);
        if (isPlaying()) handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
    }

    private void checkEnded() {
        if (!isPlaying()) return;
        if (getCurrentPosition() < durationMs) {
            scheduleEndCheck();
            return;
        }
        positionMs = durationMs;
        setState(STATE_ENDED);
    }
}

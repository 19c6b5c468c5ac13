/*
 * Static helpers over Android's media-metrics builders and PackageManager.requestChecksums. Some
 * methods return fresh builders for network, playback-error, playback-state and track-change
 * events. The apply methods each set one field on a builder passed in. Only applyPlayerName and
 * applyPlayerVersion return the builder, so only they can be chained; the other apply methods
 * return nothing.
 */
package app.media;

import android.content.pm.Checksum;
import android.content.pm.PackageManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.ChecksumListener;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MediaMetricsHelper {

    public static void applyMediaDuration(PlaybackMetrics.Builder builder, long mediaDurationMillis) {
        builder.setMediaDurationMillis(mediaDurationMillis);
    }

    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.0.0-alpha03");
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
        builder.setAudioSampleRate(audioSampleRate);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static PlaybackStateEvent.Builder newPlaybackStateBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * type is the track type the event describes, such as audio, video or text.
     */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static void requestPackageChecksums(
            PackageManager packageManager,
            String packageName,
            ArrayList trustedInstallers,
            ChecksumListener listener
    ) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Asks asynchronously for a whole-file SHA-256 of the base APK only, since includeSplits
        // is false, and the results reach listener. An unknown package raises
        // NameNotFoundException.
        packageManager.requestChecksums(
                packageName, false, Checksum.TYPE_WHOLE_SHA256,
                trustedInstallers, listener
        );
    }
}

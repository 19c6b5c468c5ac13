/*
 * Checks thin wrappers around library and platform calls on Robolectric: a SearchView suggestion
 * tap filling the query, DialogClickListener's three modes, PhoneStateHandler reporting network
 * states into a NetworkState value, and MediaMetricsHelper's builder setters and package-checksum
 * request. Each test builds its objects directly, with no activity except the dialog host.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.telephony.ServiceState;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.internal.ads.ChecksumListener;
import com.google.android.gms.internal.ads.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import adutil.DialogHost;
import app.media.DialogClickListener;
import app.media.MediaMetricsHelper;
import app.media.PhoneStateHandler;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /** A self-signed X.509 certificate standing for a trusted installer. */
    private static final String INSTALLER = "MIIBbjCCARWgAwIBAgIUQCc7rXHySbnna0fIqdAnfFdRvLAwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAwwBaTAgFw0yNjEyMTUyMjUwNTNaGA8yMTI2MTEyMTIyNTA1M1owDDEKMAgGA1UEAwwBaTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGJEKfKope6p3TKTJMmzRThfJ3PhQQ6a1DNwfb06U1krasWUS4N58v289lcWDG2VsTbRLpc5ZbRKOCxf9uM3TnmjUzBRMB0GA1UdDgQWBBTkmuyMdwvlBcKV6qzjvjAl8agKozAfBgNVHSMEGDAWgBTkmuyMdwvlBcKV6qzjvjAl8agKozAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0cAMEQCICoeMouBBf/gWpzSZrZPcATgUOUAd2mEBbyAzl4IqqopAiAeZ1KzXTC212d0X8GOxiAhEVEzIqICMfades6Ru4Z+lA==";
    /**
     * Robolectric's application, used as context and package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void suggestionTapGoesToSearchView() {
        SearchView search = new SearchView(app);
        // Tapping position 1 with no row view must put that row's text, "light", into the query.
        search.suggestions.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[] {"peace", "light"}));
        search.suggestions.performItemClick(null, 1, 1);
        assertEquals("light", search.query.getText().toString());
    }

    @Test
    public void adDialogButtons() {
        AtomicInteger chosen = new AtomicInteger(-1);
        // Mode 1 stores the pressed button index, here 2, in the AtomicInteger.
        new DialogClickListener(1, chosen).onClick(null, 2);
        assertEquals(2, chosen.get());
        boolean[] ran = {false};
        // Mode 2 runs the DialogAction it was given.
        new DialogClickListener(2, (adutil.DialogAction) () -> ran[0] = true).onClick(null, 0);
        assertTrue(ran[0]);
        Activity host = Robolectric.setupActivity(Activity.class);
        // Mode 3 makes the host activity start a VIEW intent for a help page.
        new DialogClickListener(3, new DialogHost(host)).onClick(null, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", intent.getDataString());
    }

    @Test
    public void fiveGStateReported() {
        NetworkState receiver = new NetworkState();
        PhoneStateHandler handler = new PhoneStateHandler(receiver);
        // A service state whose text contains nrState=CONNECTED is reported as 10.
        handler.onServiceStateChanged(new ServiceState() {
            @Override
            public String toString() {
                return "{mVoiceRegState=0, nrState=CONNECTED}";
            }
        });
        assertEquals(10, receiver.value);
        // A null state is accepted and reported as 5.
        handler.onServiceStateChanged(null);
        assertEquals(5, receiver.value);
        // Display info with override type 3 is reported as 10, and with override type 2 as 5.
        handler.onDisplayInfoChanged((TelephonyDisplayInfo) ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, 3));
        assertEquals(10, receiver.value);
        handler.onDisplayInfoChanged((TelephonyDisplayInfo) ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, 2));
        assertEquals(5, receiver.value);
    }

    @Test
    public void mediaMetricsBuildersCarryValues() throws Exception {
        PlaybackMetrics.Builder builder = new PlaybackMetrics.Builder();
        MediaMetricsHelper.applyMediaDuration(builder, 1234);
        MediaMetricsHelper.applyStreamType(builder, PlaybackMetrics.STREAM_TYPE_HLS);
        MediaMetricsHelper.applyPlaybackType(builder, PlaybackMetrics.PLAYBACK_TYPE_LIVE);
        // applyPlayerName and applyPlayerVersion return the builder, so they chain straight into
        // build.
        PlaybackMetrics metrics = MediaMetricsHelper.applyPlayerVersion(MediaMetricsHelper.applyPlayerName(builder)).build();
        assertEquals(1234, metrics.getMediaDurationMillis());
        assertEquals(PlaybackMetrics.STREAM_TYPE_HLS, metrics.getStreamType());
        assertEquals(PlaybackMetrics.PLAYBACK_TYPE_LIVE, metrics.getPlaybackType());
        assertEquals("AndroidXMedia3", metrics.getPlayerName());
        assertEquals("1.0.0-alpha03", metrics.getPlayerVersion());

        // The builder starts with the track type, which the built event must keep.
        TrackChangeEvent.Builder track = MediaMetricsHelper.newTrackChangeBuilder(TrackChangeEvent.TRACK_TYPE_AUDIO);
        MediaMetricsHelper.applyLanguage(track, "hi");
        MediaMetricsHelper.applyAudioSampleRate(track, 44100);
        TrackChangeEvent event = track.build();
        assertEquals(TrackChangeEvent.TRACK_TYPE_AUDIO, event.getTrackType());
        assertEquals("hi", event.getLanguage());
        assertEquals(44100, event.getAudioSampleRate());

        ArrayList<Certificate> installers = new ArrayList<>();
        // The Base64 text is decoded and parsed as X.509; a parse failure throws
        // CertificateException and fails the test.
        installers.add(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(INSTALLER))));
        // The request passes the framework's checks and reaches the package service, which
        // Robolectric, the host here, does not serve.
        try {
            MediaMetricsHelper.requestPackageChecksums(app.getPackageManager(), app.getPackageName(), installers, new ChecksumListener());
            // Returning normally would mean the request never reached the package service, so the
            // test fails.
            fail();
        } catch (UnsupportedOperationException hostAnswer) {
            // The message must name the package service method, proving the call got that far.
            assertTrue(hostAnswer.getMessage().contains("IPackageManager.requestPackageChecksums"));
        }
    }
}

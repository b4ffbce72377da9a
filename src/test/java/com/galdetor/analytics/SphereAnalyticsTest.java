/*
 * Checks under Robolectric that the analytics SDK delivers logged events to a local BackendServer
 * and keeps a payload it could not deliver. Both tests first call routeSdkHostsTo, which installs
 * a JVM-wide URL stream handler that sends the SDK's https hosts to that server. The first test
 * configures the SDK, brings up an activity, logs one event, asks for an upload and polls the
 * server until a payload arrives. The second drives EventUploader directly against a server that
 * is already stopped. AndroidStyleConnection wraps each redirected connection so that the SDK's
 * status-only POST gets a response code.
 */
package com.galdetor.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.analytics.event.EventUploader;
import app.util.CacheStore;
import backend.BackendServer;
import kotlinx.serialization.json.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class SphereAnalyticsTest {

    /**
     * An event logged in a session is kept in the SDK's event store; an upload request ends the
     * session and sends its events to the collector (the stand-in), under the app's Sphere id.
     */
    @Test
    public void loggedEventIsUploadedToTheCollector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start binds any free loopback port, so each test gets its own URL and must route the SDK
        // hosts only after this call.
        BackendServer backend = new BackendServer().start();
        // Routing comes before configure and logEvent so that every connection the SDK opens
        // afterwards reaches this server.
        routeSdkHostsTo(backend.getUrl());
        assertTrue(SphereAnalytics.configure(app, "vito-test-key"));
        // Driving an activity through its lifecycle puts the app in the foreground before the
        // event is logged; the payload checked below must also hold a "#session" event.
        Robolectric.buildActivity(Activity.class).setup();

        SphereAnalytics.logEvent("open_partner", ParamBuilder.builder().setParam("partner", 7));
        SphereAnalytics.requestUpload();

        List<JsonObject> got = Collections.emptyList();
        // The upload runs off the test thread, so each pass runs the main looper's queued work,
        // sleeps 50 ms and asks the server again: at most 100 × 50 ms, about 5 s, before the size
        // check fails.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            got = backend.collected("event", SphereAnalytics.getSphereId(app));
        }
        // Exactly one payload is expected, with the session event and the logged event in the same
        // upload.
        assertEquals(1, got.size());
        // The kotlinx element's toString is its JSON text, so the checks below match the event
        // names together with their quotes.
        String events = String.valueOf(got.get(0).get("events"));
        assertTrue(events, events.contains("\"#session\"") && events.contains("\"open_partner\""));
        backend.stop();
    }

    /** A payload the collector did not take stays stored for the next upload. */
    @Test
    public void failedUploadKeepsThePayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = new BackendServer().start();
        routeSdkHostsTo(backend.getUrl());
        EventUploader uploader = new EventUploader(app);
        // One payload holding an empty events array is stored; saveEvent must report that it was
        // kept.
        assertTrue(uploader.saveEvent(CacheStore.toBytes(new JSONObject().put("events", new JSONArray()))));
        // Stopping the server before process makes the post fail on a closed loopback port.
        backend.stop();

        // process reports the failed delivery with false, and the stored payload must still count
        // as pending afterwards.
        assertFalse(uploader.process(app, null));
        assertEquals(1, uploader.pendingCount());
    }

    // The SDK names its own hosts over https (the collector, the in-app message server); here they
    // are the stand-in on loopback. The handler factory can be set once per test JVM, while each
    // Robolectric sandbox loads its own copy of a test class, so the stand-in's URL goes in a
    // system property and a factory set before is kept; tests talk to no other https host.
    public static void routeSdkHostsTo(String standIn) {
        // The property is per JVM and is read on every openConnection, so a later test's server
        // replaces an earlier one even when the factory installed first is kept.
        System.setProperty("test.sdkHosts", standIn);
        try {
            // Returning null for any protocol but https leaves the JDK's default handlers in
            // place, so the forwarded http URL below opens normally.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // Only hosts starting with "collector" or "msg" are forwarded; any other https
                    // URL fails with an IOException instead of leaving the machine.
                    if (!u.getHost().startsWith("collector") && !u.getHost().startsWith("msg")) {
                        throw new IOException("tests reach no https host but the SDK's own: " + u);
                    }
                    // getFile is the path plus query, so a URL for "/event/abc" on a collector
                    // host becomes the server's base URL followed by "/event/abc".
                    String target = System.getProperty("test.sdkHosts") + u.getFile();
                    return new AndroidStyleConnection(u, (HttpURLConnection) new URL(target).openConnection());
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test, reading the same property
        }
    }

    // Android's HttpURLConnection gives the status of a POST sent with doInput off, the JDK's
    // throws; this one passes everything else to the JDK's.
    private static final class AndroidStyleConnection extends HttpURLConnection {
        private final HttpURLConnection real;

        AndroidStyleConnection(URL url, HttpURLConnection real) {
            super(url);
            this.real = real;
        }

        /**
         * Dropping setDoInput keeps the JDK connection's doInput at true, so getResponseCode can
         * read the status instead of throwing for a POST sent with doInput off.
         */
        @Override public void setDoInput(boolean doInput) { }
        @Override public void setRequestMethod(String method) throws ProtocolException { real.setRequestMethod(method); }
        @Override public void setConnectTimeout(int timeout) { real.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { real.setReadTimeout(timeout); }
        @Override public void setDoOutput(boolean doOutput) { real.setDoOutput(doOutput); }
        @Override public void setRequestProperty(String key, String value) { real.setRequestProperty(key, value); }
        @Override public OutputStream getOutputStream() throws IOException { return real.getOutputStream(); }
        @Override public int getResponseCode() throws IOException { return real.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return real.getResponseMessage(); }
        @Override public Map<String, List<String>> getHeaderFields() { return real.getHeaderFields(); }
        @Override public String getHeaderField(String name) { return real.getHeaderField(name); }
        @Override public InputStream getInputStream() throws IOException { return real.getInputStream(); }
        @Override public InputStream getErrorStream() { return real.getErrorStream(); }
        @Override public void connect() throws IOException { real.connect(); }
        @Override public void disconnect() { real.disconnect(); }
        @Override public boolean usingProxy() { return false; }
    }
}

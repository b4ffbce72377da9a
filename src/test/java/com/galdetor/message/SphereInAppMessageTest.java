/*
 * Runs the in-app message SDK end to end under Robolectric with native graphics. A BackendServer
 * serves two campaigns, the analytics SDK is configured against it, the message SDK is started,
 * and each logged event must show its campaign's message over an activity. The hook that runs
 * before and after every test clears the static instance fields of the SDK classes, so each test
 * starts as if in a new process, and the server is stopped after each test. waitFor and shown poll
 * the main looper until background work shows up, and screenshot draws the shown message over the
 * activity into a PNG.
 */
package com.galdetor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ai.telvabex.vito.Screenshots;
import app.analytics.event.AppStateHandler;
import app.message.trigger.InAppHandler;
import backend.BackendServer;
import com.galdetor.analytics.ParamBuilder;
import com.galdetor.analytics.SphereAnalytics;
import com.galdetor.analytics.SphereAnalyticsTest;
import com.mingchuangyi.sujibao.R;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

/**
 * Job 16.5: started as its caller starts it, the in-app message SDK fetches the campaigns from the
 * message server (the stand-in) when the app comes to the foreground, and shows a campaign's
 * message over the activity when its event is logged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SphereInAppMessageTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server on its
     * own port.
     */
    private final BackendServer backend = new BackendServer().start();

    /**
     * Running both before and after clears state left by tests in other classes and leaves none
     * behind; getDeclaredField throws for a class without an "instance" field, which fails the
     * test.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        // The SDK keeps its instances in statics, which the test JVM keeps from test to test.
        for (Class<?> owner : new Class<?>[] {SphereAnalytics.class, SphereInAppMessage.class, AppStateHandler.class}) {
            Field instance = owner.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void fetchedMessageShowsOnItsEvent() throws Exception {
        backend.addCampaign(campaign("c1", "open_partner", "Welcome back"));
        backend.addCampaign(campaign("c2", "open_shop", "Coins on sale"));
        // The route helper is shared with the analytics test; its system property now points at
        // this test's server.
        SphereAnalyticsTest.routeSdkHostsTo(backend.getUrl());
        assertTrue(SphereAnalytics.configure(RuntimeEnvironment.getApplication(), "vito-test-key"));
        assertTrue(SphereInAppMessage.start());
        InAppHandler handler = SphereInAppMessage.getMessageHandler();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fetch is expected once the activity comes to the foreground; the wait ends when both
        // campaigns are in the handler's store.
        waitFor(() -> handler.store.campaignCount() == 2);

        // An event no campaign waits for shows nothing.
        SphereAnalytics.logEvent("open_settings", ParamBuilder.builder());
        // Waiting on an empty task lets the event work queued on primaryExecutor ahead of it run
        // first; idling the main looper then runs any display it posted, so the isActive check
        // below has something to check.
        handler.executors.primaryExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(handler.display.isActive());

        SphereAnalytics.logEvent("open_partner", ParamBuilder.builder());
        // shown waits until the message window is up and returns its root, whose title must be the
        // matching campaign's header text.
        View shown = shown(handler);
        assertEquals("Welcome back", ((TextView) shown.findViewById(R.id.spr_iam_title)).getText().toString());
        screenshot(activity, shown, new File("target/screenshots/inapp-message.png"));

        // Its button closes it; the other campaign's event shows the other message.
        TextView ok = (TextView) ((ViewGroup) shown.findViewById(R.id.spr_iam_button_container)).getChildAt(0);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The click is followed by no looper idle, so the close with type CLOSE must detach the
        // root synchronously.
        assertFalse(shown.isAttachedToWindow());
        SphereAnalytics.logEvent("open_shop", ParamBuilder.builder());
        // The second campaign's event shows the other message once the first one is closed.
        assertEquals("Coins on sale", ((TextView) shown(handler).findViewById(R.id.spr_iam_title)).getText().toString());
    }

    /**
     * The campaign is built with org.json and then parsed into a kotlinx JsonObject, the type
     * addCampaign takes; its content holds a banner, a header with the title, a footer and one
     * closing action.
     */
    private static JsonObject campaign(String id, String event, String title) throws Exception {
        JSONObject content = new JSONObject()
                .put("banner", new JSONObject().put("type", "TEXT_IMAGE").put("color", "#FFFFFF"))
                .put("header", new JSONObject().put("text", title).put("size", 20).put("style", 1))
                .put("footer", new JSONObject().put("text", "Tap OK to go on."))
                .put("actions", new org.json.JSONArray().put(new JSONObject()
                        .put("text", new JSONObject().put("text", "OK").put("color", "#FFFFFF"))
                        .put("color", "#3478F6").put("close_type", "CLOSE")));
        String json = new JSONObject().put("id", id).put("name", title).put("event", event).put("content", content).toString();
        return (JsonObject) Json.Default.parseToJsonElement(json);
    }

    /** The message's root view, once its window is added over the activity. */
    private static View shown(InAppHandler handler) throws Exception {
        // The check runs on each polling round until the message window is shown; its binder's
        // rootLayout is the view the assertions read.
        waitFor(() -> handler.display.window.isShown());
        View root = handler.display.window.binder.rootLayout;
        assertTrue(root.isAttachedToWindow());
        return root;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Each round idles the main looper and sleeps 50 ms, for at most 100 rounds, about 5 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a condition that turns true on the
        // last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The activity with the message's window drawn over it. */
    private static void screenshot(Activity activity, View root, File png) throws Exception {
        Bitmap bitmap = Screenshots.capture(activity);
        // Measuring at exactly the bitmap's size and laying out at the origin makes the message
        // root cover the whole capture, so it is drawn over the activity's pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/screenshots on the first run; its result is ignored when the
        // folder already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

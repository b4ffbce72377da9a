/*
 * One Robolectric test drives the whole start-up. It installs the key store and starts
 * BackendServer first, because the host URL must be set before the activity comes up. It then
 * builds the launcher activity, waits on the main looper for a set time, prints the visible texts
 * and saves a PNG. Its only asserts are that a launcher intent exists and that the named class is
 * an Activity. A missing activity class ends the test early without failing it.
 */
package ai.telvabex.vito;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import app.local.prefs.AppConfig;
import backend.BackendServer;
import device.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app under Robolectric: the manifest's application, then its launcher activity;
 * starts the backend stand-in, points the app at it, prints the texts on screen and saves a
 * screenshot. Not matched by surefire's default
 * includes; run it with: mvn test -Dtest=AppLauncher [-Dlauncher.screenshot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's key store, then the backend stand-in on loopback with the app's host_url
        // setting pointed at it
        AndroidKeyStoreStandIn.install();
        BackendServer backend = new BackendServer().start();
        // Set before the activity is built, so the app's first requests go to this server.
        AppConfig.INSTANCE.setHostUrl(backend.getUrl());
        System.out.println("== backend stand-in at " + AppConfig.INSTANCE.getHostUrl());
        // Finds the MAIN/LAUNCHER activity of the merged manifest; null means there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        System.out.println("== application " + app.getClass().getName() + " started");
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity, which
            // fails the test. Only a missing class is tolerated.
            cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // build-tools/left-out.txt still holds the launcher activity
            System.out.println("== launcher activity " + launch.getComponent().getClassName() + " is not built yet");
            return;
        }
        // setup() runs create, start, post-create, resume and visible, so the window holds a
        // laid-out view tree.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // The wait defaults to 1000 ms and can be changed with -Dlauncher.settleMs. Idling every
        // 20 ms gives about 50 rounds in which posted main-thread work runs while background
        // threads make progress in real time.
        long end = System.currentTimeMillis() + Long.getLong("launcher.settleMs", 1000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== application " + app.getClass().getName() + ", launcher activity " + cls.getName());
        System.out.println("== title: " + activity.getTitle());
        dump(activity.getWindow().getDecorView(), "");
        // The default path is relative to the working directory. At the xhdpi qualifier (density
        // 2), the 360x640 dp screen is 720x1280 px.
        File png = new File(System.getProperty("launcher.screenshot", "target/screenshots/launcher.png"));
        Screenshots.save(activity, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk of the view tree; each level adds two spaces to the indent.
     */
    private static void dump(View view, String indent) {
        // An invisible or gone view is skipped together with all its children, so only texts a
        // user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("== text " + indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

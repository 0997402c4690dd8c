/*
 * Runs the app the way a user starts it, outside a normal test run. main reads the manifest and
 * finds the application class and the first activity with the LAUNCHER category. It then starts
 * StubServer and runs the Robolectric test Launch through JUnitCore, passing the launcher name and
 * server URL as system properties, because JUnit creates the test instance itself. Launch starts
 * that activity and gets past the consent window if it shows. It then opens the screen that
 * follows, waits, prints the view tree and writes a PNG. The process exits with 0 only when that
 * JUnit run succeeds.
 */
package com.pellerex.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.pellerex.ai.stubserver.StubServer;
import com.pellerex.ai.ui.common.activity.ScreenDriver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start: runs the program under Robolectric as a user starts it. Reads the manifest, launches the
 * activity it names as launcher, prints the view tree and saves a screenshot.
 * Run with {@code mvn -B -q test-compile exec:exec@start}.
 */
public class Start {
    /**
     * This is the namespace of the android: attributes; getAttributeNS needs it, which is why the
     * parser is built namespace-aware.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        // The start.manifest property overrides the path, which is relative to the working
        // directory.
        File manifest = new File(System.getProperty("start.manifest", "src/main/AndroidManifest.xml"));
        Element root = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        // getAttributeNS gives an empty string when android:name is absent. qualify leaves that
        // unchanged, and inBuild then reports it missing, so the run falls back to
        // LaunchWithoutApplication.
        String appClass = qualify(pkg, application.getAttributeNS(ANDROID, "name"));
        String launcher = null;
        NodeList activities = application.getElementsByTagName("activity");
        // The loop stops at the first activity with a LAUNCHER category, so later launchers are
        // ignored.
        for (int i = 0; i < activities.getLength() && launcher == null; i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                // getElementsByTagName searches all descendants, so a LAUNCHER category in any of
                // the activity's intent filters counts.
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttributeNS(ANDROID, "name"))) {
                    launcher = qualify(pkg, activity.getAttributeNS(ANDROID, "name"));
                }
            }
        }
        if (launcher == null) {
            System.out.println("The manifest names no launcher activity.");
            System.exit(1);
        }
        // An activity that the manifest names but the compiled classpath lacks ends the run with
        // code 1 before Robolectric starts.
        if (!inBuild(launcher)) {
            System.out.println("Not launched: the launcher " + launcher + " is not in the build yet (excluded-sources.txt).");
            System.exit(1);
        }
        // Launch reads the activity name from this property, since JUnitCore builds the test class
        // itself with no arguments.
        System.setProperty("start.launcher", launcher);
        Class<?> runner = Launch.class;
        // LaunchWithoutApplication runs the same test under a plain Application through its
        // @Config.
        if (!inBuild(appClass)) {
            System.out.println("The application class " + appClass + " is not in the build yet: starting with android.app.Application.");
            runner = LaunchWithoutApplication.class;
        }
        // the stand-in backend first; the app's base-URL setting points at it
        StubServer server = StubServer.start(Integer.getInteger("start.serverPort", 0));
        // start.serverPort chooses the server's port, 0 when unset, and the resulting base URL is
        // published in pellerex.server before the app starts.
        System.setProperty("pellerex.server", server.baseUrl);
        System.out.println("Stand-in backend at " + server.baseUrl);
        System.out.println("Launching " + launcher);
        // Launch runs in this same process, so it sees the system properties set above.
        Result result = JUnitCore.runClasses(runner);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * For example, package com.a with .ui.Main gives com.a.ui.Main, while a name without a leading
     * dot is returned as it is.
     */
    private static String qualify(String pkg, String name) {
        return name.startsWith(".") ? pkg + name : name;
    }

    private static boolean inBuild(String className) {
        try {
            // Passing false for initialize loads the class without running its static
            // initializers.
            Class.forName(className, false, Start.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Native graphics mode makes decor.draw produce real pixels for the screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(System.getProperty("start.launcher"));
            // setup() takes the activity through create, start, postCreate, resume and visible.
            Activity activity = Robolectric.buildActivity(launcher).setup().get();
            // a first start asks for consent: tick the box and agree, as a user does; then the next screen opens
            Application app = activity.getApplication();
            // Either signal ends the wait: the consent checkbox on a first start, or an activity
            // already started when no consent is asked. peek leaves the intent queued for the read
            // below.
            ScreenDriver.waitFor("the consent window or the next screen", () -> ScreenDriver.onScreen(activity, R.id.agree_check_box) != null
                    || Shadows.shadowOf(app).peekNextStartedActivity() != null);
            if (ScreenDriver.onScreen(activity, R.id.agree_check_box) != null) {
                System.out.println("The consent window shows; ticking its box and agreeing");
                ScreenDriver.tap(ScreenDriver.onScreen(activity, R.id.agree_check_box));
                // The box is ticked first, then the agreement is tapped on the view with id
                // title_text.
                ScreenDriver.tap(ScreenDriver.onScreen(activity, R.id.title_text));
                ScreenDriver.waitFor("the next screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
            }
            // get, unlike peek, removes the intent from the queue.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            System.out.println(activity.getClass().getName() + " opened " + next.getComponent().getClassName());
            // The started intent is passed on, so the new screen receives its extras and data.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            long shown = System.currentTimeMillis() + 5000; // the first tab loads its content from the server
            // This acts as a fixed five-second wait, because the condition checks the clock
            // instead of any view state.
            ScreenDriver.waitFor("the first tab's content", () -> System.currentTimeMillis() > shown);
            showAndSnap(screen);
        }

        private static void showAndSnap(Activity activity) throws Exception {
            View decor = activity.getWindow().getDecorView();
            System.out.println("Started " + activity.getClass().getName() + "; view tree:");
            print(decor, "  ");
            // createBitmap throws for a zero width or height, so a decor view that has not been
            // laid out still gets a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // start.screenshot overrides the output path, and its directory must already exist for
            // FileOutputStream to open the file.
            File png = new File(System.getProperty("start.screenshot", "target/start.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        /**
         * Prints the tree depth first, one line per view: class name, #entry name and (hidden)
         * when not VISIBLE, with two more spaces of indent per level.
         */
        private static void print(View view, String indent) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = " #" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException unnamed) {
                    // Ids with no resource entry, such as those from View.generateViewId, make the
                    // lookup throw Resources.NotFoundException, and then the raw number is
                    // printed.
                    id = " #" + view.getId();
                }
            }
            // INVISIBLE and GONE both print as hidden.
            String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
            System.out.println(indent + view.getClass().getName() + id + shown);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }

    /** Used only while the manifest's application class is not in the build. */
    @Config(application = Application.class)
    public static class LaunchWithoutApplication extends Launch {
    }
}

/*
 * Drives the app as a chain of screens under Robolectric with native graphics. Each activity is
 * built and set up, the main looper runs until it starts another activity, and that intent names
 * the next class to build, for at most MAX_SCREENS screens. show renders each window to a numbered
 * PNG, with shots counting the files and fixing their order, and tapTabs does the same after each
 * RadioButton on the main screen. The only assertion requires that at least one screen was
 * written.
 */
package com.renlerio.lol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.renlerio.lol.ui.main.SplashActivity;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The app's start (README: `mvn test -Plaunch`): starts the backend stand-in, launches the launcher
 * activity SplashActivity, lets its countdown run out, follows the activities it starts, writes each
 * screen to target/screens/NN_Name.png and prints the texts it shows. On the main screen it also
 * taps each tab button. Not a test: it is the way in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Caps the chain, so a loop of screens starting each other still ends; the splash counts as
     * the first screen.
     */
    static final int MAX_SCREENS = 6;
    /**
     * The output directory can be overridden with the system property launcher.out.
     */
    final File outDir = new File(System.getProperty("launcher.out", "target/screens"));
    int shots = 0;

    @Test
    public void launch() throws Exception {
        // Started before any activity, so the app's first requests get answers.
        StubServer server = StubServer.start();
        System.out.println("[launch] backend stand-in on " + server.base());
        outDir.mkdirs();

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash gets 10 s of looper time for its countdown; each later screen gets 4 s.
        Intent next = settle(activity, 10000);
        show(activity, "");
        for (int i = 1; i < MAX_SCREENS && next != null; i++) {
            Class<? extends Activity> type = activityClass(next);
            // Stops at intents that cannot be resolved to a class here.
            if (type == null) break;
            try {
                activity = Robolectric.buildActivity(type, next).setup().get();
                next = settle(activity, 4000);
                show(activity, "");
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    tapTabs(activity);
                }
            } catch (RuntimeException e) {
                System.out.println("[launch] " + type.getSimpleName() + " failed:");
                e.printStackTrace(System.out);
                break;
            }
        }
        assertTrue("no screen written", shots > 0);
    }

    /** Runs the main looper (and the clock) until the activity starts another one or time is up. */
    Intent settle(Activity activity, long millis) {
        // nextStarted returns the first activity intent recorded within millis. The extra 500 ms
        // lets the current screen keep processing before it is captured.
        Intent started = TestSupport.nextStarted(millis);
        if (started != null) {
            TestSupport.settle(500);
            System.out.println("[launch] " + activity.getClass().getSimpleName() + " started " + started);
        }
        return started;
    }

    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass(Intent intent) {
        // Intents without a component are not followed.
        if (intent.getComponent() == null) {
            System.out.println("[launch] not an app screen: " + intent);
            return null;
        }
        try {
            // The component's class is loaded in this JVM, so only classes on the test classpath
            // can be followed.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[launch] no class for " + intent.getComponent());
            return null;
        }
    }

    /** On the main screen: taps each tab button and shows the screen after it. */
    void tapTabs(Activity activity) throws Exception {
        List<View> tabs = new ArrayList<>();
        // RadioButtons are collected in depth-first view order, and that order sets the tab
        // numbers in the file names.
        collect(activity.getWindow().getDecorView(), RadioButton.class, tabs);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).performClick();
            // The intent this returns is ignored, so tab taps only capture screens and never move
            // the chain on.
            settle(activity, 1500);
            show(activity, "tab" + (i + 1));
        }
    }

    /** Writes the activity's window to a PNG and prints its visible texts (and the last toast). */
    void show(Activity activity, String label) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A window that is not laid out yet has zero size. It is measured and laid out to the full
        // display so that the bitmap gets real dimensions.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints a white background beneath views that have transparent backgrounds.
        bitmap.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bitmap));
        // Example: the third shot, taken on MainActivity with label tab1, is named
        // 03_MainActivity_tab1.png.
        File file = new File(outDir, String.format("%02d_%s%s.png", ++shots,
                activity.getClass().getSimpleName(), label.isEmpty() ? "" : "_" + label));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] " + file.getPath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        System.out.println("[texts] " + TestSupport.texts(activity));
        // The latest toast is only read and never cleared, so once shown it is printed for every
        // later screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void collect(View view, Class<?> type, List<View> into) {
        // Matches are added before their subtrees are searched, so a parent comes before its
        // children.
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, into);
        }
    }
}

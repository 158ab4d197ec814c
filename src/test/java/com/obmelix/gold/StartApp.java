package com.obmelix.gold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmelix.helper.ServerHosts;
import com.obmelix.stubs.gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.Backend;
import standin.QuoteServer;

/**
 * Starts the program (not a test: surefire does not pick it up): the stand-in servers of stubs/host on
 * loopback, the host setting pointed at them, then under Robolectric the application from the manifest
 * and the launcher activity (args[0] or -Dstart.activity overrides it). The main looper runs until the
 * first screen has settled (at most -Dstart.wait seconds, default 30); the visible views are printed
 * (class, id name, text) and the screen is written to target/start-screen.png (-Dstart.png).
 */
public class StartApp {
    static final String LAUNCHER = "com.obmelix.gold.activity.MainActivity";

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        ApiServer api = new ApiServer(backend);
        String host = "http://127.0.0.1:" + api.start(0);
        QuoteServer quote = new QuoteServer(backend);
        int quotePort = quote.start(0);
        GatewayServer gateway = GatewayServer.start(backend);
        // Set before the app loads ApiUrls, which reads them once.
        System.setProperty(ServerHosts.API, host);
        for (String key : new String[] {ServerHosts.TEAM, ServerHosts.CMS, ServerHosts.SPOT, ServerHosts.SPOT_TEST}) {
            System.setProperty(key, host + "/");
        }
        System.setProperty(ServerHosts.QUOTE, "127.0.0.1:" + quotePort);
        System.setProperty(ServerHosts.GATEWAY, gateway.address());
        System.out.println("stand-ins: api/team/cms/spot " + host + ", quote 127.0.0.1:" + quotePort + ", gateway " + gateway.address());
        if (args.length > 0) {
            System.setProperty("start.activity", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(Launch.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Does what the system would with the services the app asked to start: creates and starts each; returns their class names. */
    public static List<String> runStartedServices(Application app) throws Exception {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
            Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
        }
        return started;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // com.umeng: its jar's Java 7 classes carry no stack map frames; instrumenting them adds the frames
    @Config(qualifiers = "w360dp-h800dp-xhdpi", instrumentedPackages = "com.umeng")
    public static class Launch {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String name = System.getProperty("start.activity", "");
            if (name.isEmpty()) {
                name = launch != null ? launch.getComponent().getClassName() : LAUNCHER;
            }
            if (launch == null) {
                launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            }
            // The system keeps the last connectivity broadcast sticky; the quote service connects on it.
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            System.out.println("starting: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch.setClassName(app, name)).setup().get();

            // Run the main looper with its clock in step with real time, as on a device, until what the
            // window holds (on screen or below it) has kept its shape for 3 s (the data has come), or the wait runs out.
            long end = System.currentTimeMillis() + Long.getLong("start.wait", 30) * 1000;
            long stableSince = System.currentTimeMillis();
            String shape = "";
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 3000) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow(app, activity);
                StringBuilder now = new StringBuilder();
                for (View root : roots(activity)) {
                    dump(root, activity.getResources(), "", now, true);
                }
                if (!now.toString().equals(shape)) {
                    shape = now.toString();
                    stableSince = System.currentTimeMillis();
                }
            }

            Bitmap bmp = null;
            Canvas canvas = null;
            for (View root : roots(activity)) {
                StringBuilder sb = new StringBuilder();
                dump(root, activity.getResources(), "", sb, false);
                System.out.print(sb);
                if (bmp == null) {
                    bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bmp);
                    root.draw(canvas);
                } else { // a dialog over the screen, centred as its window is, dimming what lies behind
                    ViewGroup.LayoutParams lp = root.getLayoutParams();
                    if (lp instanceof WindowManager.LayoutParams && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(Color.argb(Math.round(255 * ((WindowManager.LayoutParams) lp).dimAmount), 0, 0, 0));
                    }
                    canvas.save();
                    canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, (bmp.getHeight() - root.getHeight()) / 2f);
                    root.draw(canvas);
                    canvas.restore();
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /** The activity's window, then the dialogs showing over it. */
        private static List<View> roots(Activity activity) {
            List<View> roots = new ArrayList<>();
            roots.add(activity.getWindow().getDecorView());
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null) {
                    roots.add(d.getWindow().getDecorView());
                }
            }
            return roots;
        }

        /** Does what the system would: runs the services the app starts and reports the activities it asks for. */
        private static void follow(Application app, Activity activity) throws Exception {
            for (String service : runStartedServices(app)) {
                System.out.println("service started: " + service);
            }
            ShadowActivity sa = shadowOf(activity);
            List<Intent> answered = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) {
                // e.g. an intro shown once: it ends without a result when the user leaves it
                System.out.println("activity asked to start for a result: " + r.intent + "; answered RESULT_CANCELED");
                sa.receiveResult(r.intent, Activity.RESULT_CANCELED, null);
                answered.add(r.intent);
            }
            for (Intent i; (i = sa.getNextStartedActivity()) != null; ) {
                if (!answered.contains(i)) {
                    System.out.println("activity asked to start: " + i);
                }
            }
        }

        /** One line a visible view (class, id name, text); the shape leaves out texts, which live data keeps changing, and takes in views laid out off screen. */
        private static void dump(View v, Resources res, String indent, StringBuilder sb, boolean shape) {
            if (v.getVisibility() != View.VISIBLE || !shape && !v.getGlobalVisibleRect(new Rect())) {
                return; // hidden, or laid out off screen (e.g. a ViewPager's other pages)
            }
            sb.append(indent).append(v.getClass().getName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" id=").append(res.getResourceEntryName(v.getId()));
                } catch (Resources.NotFoundException e) {
                    sb.append(" id=0x").append(Integer.toHexString(v.getId()));
                }
            }
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                sb.append(shape ? (t.length() > 0 ? " text" : "") : " text=\"" + t + '"');
            }
            sb.append('\n');
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), res, indent + "  ", sb, shape);
                }
            }
        }
    }
}

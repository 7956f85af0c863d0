package com.rentetix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, not a test: Robolectric is the Android host and this class the Unity game's
 * part. It creates, starts and resumes MainActivity, keeps the main looper running in real time
 * and prints the log, then reads standard input, one line a call:
 * <ul>
 * <li>{@code METHOD [ARG]}: a public method of MainActivity, with at most one String argument;</li>
 * <li>{@code signin JSON}: the sign-in screen's result, delivered to onActivityResult;</li>
 * <li>{@code sleep SECONDS}: let the app run that long before the next line.</li>
 * </ul>
 * At the end of input the activity is paused, stopped and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final String END = "\u0000end";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Intent signInShown = null;
        while (true) {
            ShadowActivity.IntentForResult screen = shadow.peekNextStartedActivityForResult();
            if (screen != null && screen.intent != signInShown) {
                signInShown = screen.intent;
                System.out.println("> sign-in screen open (request " + screen.requestCode
                        + "): answer with signin {\"statusCode\":0,\"displayName\":\"NAME\"}");
            }
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            looper.idleFor(Duration.ofMillis(20));
            if (line == null || line.isEmpty()) {
                continue;
            } else if (line.equals(END)) {
                break;
            } else if (line.startsWith("sleep ")) {
                for (long i = Math.round(Double.parseDouble(line.substring(6)) * 50); i > 0; i--) {
                    Thread.sleep(20);
                    looper.idleFor(Duration.ofMillis(20));
                }
            } else if (line.startsWith("signin ")) {
                screen = shadow.getNextStartedActivityForResult();
                if (screen == null) {
                    System.out.println("> the sign-in screen is not open");
                } else {
                    Intent result = new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", line.substring(7));
                    shadow.receiveResult(screen.intent, Activity.RESULT_OK, result);
                }
            } else {
                call(activity, line);
            }
            looper.idle();
        }
        controller.pause().stop().destroy();
        looper.idle();
    }

    private static void call(MainActivity activity, String line) {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String arg = space < 0 ? null : line.substring(space + 1).trim();
        try {
            Method method = arg == null ? MainActivity.class.getMethod(name) : MainActivity.class.getMethod(name, String.class);
            Object value = arg == null ? method.invoke(activity) : method.invoke(activity, arg);
            System.out.println("> " + name + (method.getReturnType() == void.class ? " done" : " = " + value));
        } catch (NoSuchMethodException e) {
            System.out.println("> MainActivity has no public method " + name + (arg == null ? "()" : "(String)"));
        } catch (InvocationTargetException e) {
            System.out.println("> " + name + " threw " + e.getCause());
        } catch (IllegalAccessException e) {
            System.out.println("> " + name + " is not accessible");
        }
    }
}

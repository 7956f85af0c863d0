/*
 * Drives MainActivity through Robolectric's ActivityController and checks each of its jobs by what
 * it logs under its own tag, which dialogs and started intents Robolectric records, and what its
 * private static fields hold, read and written by reflection. The ad switches are changed by
 * editing the CySDKWrapper singleton's Properties in place; reset snapshots them before each test
 * and restoreSettings puts them back. The account and store-version system properties that some
 * tests set are cleared on both sides. Tests that need delays either poll with waitUntil or
 * advance the main looper's clock, and messages to the game are captured from standard output with
 * unity().
 */
package com.rentetix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.rentetix.sdk.CySDKWrapper;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * MainActivity's jobs under Robolectric, with the real CySDKWrapper and TTAdManagerHolder and the
 * stand-ins from stubs/. The activity's timers run in real time; its static fields are reset
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A sign-in result the activity accepts: statusCode 0 with display name Bob, which
     * failedSilentSignInOpensTheSignInScreen expects to see signed in.
     */
    private static final String GOOD_SIGN_IN = "{\"statusCode\":0,\"displayName\":\"Bob\"}";

    /**
     * The exact log line for an update answer with no-upgrade status, rtnCode 5000 and a null
     * message; tests assert on it to show the update check ran without opening a dialog.
     */
    private static final String NO_UPDATE = "check update onUpdateInfo status: " + AppUpdateClient.STATUS_NO_UPGRADE
            + ", rtnCode: 5000, rtnMessage: null";

    /**
     * Set by start() and reused by tests that step the lifecycle further; it is null until start()
     * runs.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Copy of the ad switches taken in reset, so any test may change the shared singleton's
     * properties.
     */
    private Properties savedSettings;

    /**
     * MainActivity keeps its state in static fields, which outlive the activity between tests in
     * one JVM, so each is reset to null, 0 or false by name; a renamed field makes this fail with
     * NoSuchFieldException.
     */
    @Before
    public void reset() throws Exception {
        // The clone shares the String values, which is enough because tests only replace values,
        // never change them.
        savedSettings = (Properties) settings().clone();
        for (String name : new String[]{"playerId", "sessionId", "mExpressContainer"}) {
            setStatic(name, null);
        }
        for (String name : new String[]{"qiehuan", "magicBanner", "magicInterstitial"}) {
            setStatic(name, 0);
        }
        setStatic("hasInit", false);
        // Clears any account held by SignInCenter so sign-in starts with nobody signed in.
        SignInCenter.get().updateAuthHuaweiId(null);
        // With no hms.account, silent sign-in finds no account and fails, which the sign-in screen
        // tests rely on.
        System.clearProperty("hms.account");
        System.clearProperty("store.versionCode");
    }

    @After
    public void restoreSettings() throws Exception {
        // Cleared before putAll so keys a test added, such as media or magicBanner, don't carry
        // into the next test.
        settings().clear();
        settings().putAll(savedSettings);
        System.clearProperty("hms.account");
        System.clearProperty("store.versionCode");
    }

    // ---- one test a job ----

    @Test
    public void launchAddsBannerContainerInitsGameServicesAndPreloadsVideos() throws Exception {
        // setup() runs create, start, postCreate and resume, so onCreate's work is done when it
        // returns.
        MainActivity activity = start();
        // The banner container is attached directly to the window's root view.
        assertSame(activity.getWindow().getDecorView().getRootView(), container().getParent());
        assertTrue(log().contains("Hms init success"));
        // The preload is timer-driven, so waitUntil keeps sleeping and idling until both video
        // fields are set.
        waitUntil("videos preloaded after 5 s",
                () -> get(activity, "mttRdVideoObject") != null && get(activity, "mttFullVideoAd") != null);
    }

    @Test
    public void signInSilentlyWithTheDeviceAccountAfterTwoSeconds() throws Exception {
        System.setProperty("hms.account", "Alice");
        MainActivity activity = start();
        // playerId is static, so get reads it with a null target.
        waitUntil("signed in", () -> get(null, "playerId") != null);
        assertEquals("Alice", SignInCenter.get().getAuthHuaweiId().getDisplayName());
        assertTrue(log().contains("display:Alice"));
        // A successful silent sign-in starts no sign-in screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedSilentSignInOpensTheSignInScreen() throws Exception {
        MainActivity activity = start();
        // With no hms.account, signIn fails silently and falls back to starting the sign-in screen
        // for a result.
        activity.signIn();
        idle();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // 3000 is the request code onActivityResult handles; badSignInResultsAreOnlyLogged shows
        // 3001 is only logged as unknown.
        assertEquals(3000, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, signInResult(GOOD_SIGN_IN));
        idle();
        assertEquals("Bob", SignInCenter.get().getAuthHuaweiId().getDisplayName());
        // A sign-in through the screen is followed by an update check and a new session, as the
        // NO_UPDATE line and the sessionId show.
        assertTrue(log().contains(NO_UPDATE));
        assertNotNull(get(null, "sessionId"));
    }

    @Test
    public void updateCheckAfterSignInShowsTheDialogForANewerStoreVersion() throws Exception {
        System.setProperty("hms.account", "Alice");
        // A store version code of 201 counts as newer, so the update dialog opens with that
        // version in its message.
        System.setProperty("store.versionCode", "201");
        start().signIn();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Version 201"));
    }

    @Test
    public void playerOpensASessionQueriesExtraInfoAndEndsItOnStop() throws Exception {
        MainActivity activity = start();
        // Signs in by setting the account directly, skipping both the silent and the screen paths.
        SignInCenter.get().updateAuthHuaweiId(new AuthHuaweiId("Alice"));
        activity.getCurrentPlayer();
        idle();
        String playerId = (String) get(null, "playerId");
        String sessionId = (String) get(null, "sessionId");
        assertTrue(log().contains("gameBegin() sessionId=" + sessionId));
        activity.gamePlayExtra();
        idle();
        // The extra info reports real name, adult and zero play duration for the playerId just
        // stored.
        assertTrue(log().contains("IsRealName: true, IsAdult: true, PlayerId: " + playerId + ", PlayerDuration: 0"));
        // onStop ends the session and logs its id as the event's transactionId; starting again
        // opens a session with a new id.
        controller.pause().stop();
        idle();
        assertTrue(log().contains("gameEnd() submitPlayerEvent traceId: {\"transactionId\":\"" + sessionId + "\"}"));
        controller.start();
        idle();
        assertNotEquals(sessionId, get(null, "sessionId"));
    }

    @Test
    public void floatWindowIsShownWhileInTheForeground() throws Exception {
        start();
        // Pausing and resuming must log hidden then shown under BuoyClient, after the shown from
        // the first resume.
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("float window shown", "float window hidden", "float window shown"), log("BuoyClient"));
    }

    @Test
    @Config(shadows = MainActivityTest.RecordingMobclickAgent.class)
    public void usageAnalyticsInGameScenarioOnResumeAndPause() throws Exception {
        // calls is static and so shared with any earlier test; the recording shadow is only
        // installed by this test's @Config.
        RecordingMobclickAgent.calls.clear();
        start();
        controller.pause();
        // The game scenario type is set before the first onResume.
        assertEquals(Arrays.asList("E_UM_GAME", "onResume MainActivity", "onPause MainActivity"), RecordingMobclickAgent.calls);
    }

    @Test
    public void bannerIsRenderedIntoTheContainerAndEmptiedByDislikeOrClose() throws Exception {
        MainActivity activity = startWithAds();
        // With a position argument the banner view becomes the container's only child.
        activity.onShowBanner("BOTTOM");
        idle();
        assertEquals(1, container().getChildCount());
        // Close on the banner opens the dislike reasons as an AlertDialog; picking the first one
        // removes the banner.
        click(container(), "Close");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(0, container().getChildCount());
        // Resetting the static counter puts the next call on a loading turn whatever the
        // magicBanner setting is, since calls 1, N+1, 2N+1 and so on load.
        setStatic("magicBanner", 0);
        activity.onShowBanner();
        idle();
        assertEquals(1, container().getChildCount());
        activity.onCloseBanner();
        idle();
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void interstitialIsShownOverTheActivityUntilClosed() throws Exception {
        // The interstitial is a Dialog over the activity; its Close button dismisses it and the
        // close callback logs.
        startWithAds().onShowInterstitial();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        click(ad.getWindow().getDecorView(), "Close");
        idle();
        assertFalse(ad.isShowing());
        assertTrue(log().contains("插屏广告关闭"));
    }

    @Test
    public void rewardVideoThenFullScreenVideoEachReportTrueAndPreloadTheNext() throws Exception {
        MainActivity activity = startWithAds();
        // Both videos are preloaded because turns alternate: the first onShowRewardVideo plays the
        // reward video, the second the full-screen one.
        activity.preloadedRewardVideoAd();
        activity.preloadedFullScreenVideoAd();
        idle();
        // Each message to the game appears as one line on standard output, which unity() captures.
        String game = unity(() -> {
            activity.onShowRewardVideo();
            playVideo();
            activity.onShowRewardVideo();
            playVideo();
        });
        // A completed video of either kind reports true to the game.
        assertEquals(Arrays.asList("SDK.videocallback(true)", "SDK.videocallback(true)"), lines(game));
        assertTrue(log().contains("激励视频展示回调") && log().contains("全屏视频展示"));
        // Each used ad is loaded again after it plays, so both fields are set at the end.
        assertTrue(get(activity, "mttRdVideoObject") != null && get(activity, "mttFullVideoAd") != null);
    }

    @Test
    public void adSwitchesAnswerFromTheSettings() throws Exception {
        MainActivity activity = start();
        // isShowQualification reads the live Properties on each call, so a change is seen without
        // restarting.
        settings().setProperty("qualification", "true");
        assertTrue(activity.isShowQualification());
        settings().setProperty("qualification", "false");
        assertFalse(activity.isShowQualification());
        // isEnableAds follows the media switch, whatever value the settings file gave it.
        assertEquals(CySDKWrapper.getInstance().isOpenMedia(), activity.isEnableAds());
    }

    @Test
    public void exitFinishesTheActivityAndEndsTheProcessWithZero() throws Exception {
        MainActivity activity = start();
        final List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // System.exit must not end the test JVM, so this manager records the status and throws
        // instead, while allowing every other permission.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.exitGame();
            // Reaching here would mean exitGame returned without calling System.exit.
            fail("exitGame returned");
        } catch (SecurityException expected) {
            // System.exit was stopped here.
        } finally {
            // The previous manager is put back even on failure, so later tests run without this
            // one.
            System.setSecurityManager(previous);
        }
        assertEquals(Collections.singletonList(0), exits);
        // These hold after the exit was stopped, so finishing and clearing mActivity both happen
        // before System.exit is called.
        assertTrue(activity.isFinishing());
        assertNull(MainActivity.mActivity);
    }

    @Test
    public void destroyTakesDownTheLoadedBannerAndInterstitial() throws Exception {
        MainActivity activity = startWithAds();
        activity.onShowBanner();
        activity.onShowInterstitial();
        idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertEquals(1, container().getChildCount());
        // Destroy takes down the banner and the open interstitial without running the
        // interstitial's close callback, so its close line stays absent.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, container().getChildCount());
        assertFalse(interstitial.isShowing());
        assertFalse(log().contains("插屏广告关闭"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void magicSwitchesSpaceLoadsInCallsAndZeroLoadsEveryCall() throws Exception {
        settings().setProperty("magicBanner", "2");
        settings().setProperty("magicInterstitial", "3");
        MainActivity activity = startWithAds();
        for (int i = 0; i < 4; i++) {
            activity.onShowBanner();
            activity.onShowInterstitial();
            // Idling after each pair lets each render callback log before the next call.
            idle();
        }
        // Calls 1 and 3 load a banner, calls 1 and 4 an interstitial.
        assertEquals(2, Collections.frequency(log(), "Banner广告渲染成功"));
        assertEquals(2, Collections.frequency(log(), "插屏渲染成功"));
        // Setting magicBanner to 0 without restarting makes both following calls load, taking
        // renders from 2 to 4.
        settings().setProperty("magicBanner", "0");
        activity.onShowBanner();
        activity.onShowBanner();
        idle();
        assertEquals(4, Collections.frequency(log(), "Banner广告渲染成功"));
    }

    @Test
    public void videoTurnsAlternateEvenWhenNotLoadedAndASkippedRewardReportsFalse() throws Exception {
        MainActivity activity = startWithAds();
        activity.preloadedRewardVideoAd();
        idle();
        String game = unity(() -> {
            activity.onShowRewardVideo();
            playVideo();
            // The full-screen video's turn, with none loaded: nothing is shown.
            activity.onShowRewardVideo();
            // The reward video's turn again; it was loaded anew after the first play, so there is
            // a dialog to skip.
            activity.onShowRewardVideo();
            // Skip closes the video without completing it, which reports false to the game.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Skip");
            idle();
        });
        assertEquals(Arrays.asList("SDK.videocallback(true)", "SDK.videocallback(false)"), lines(game));
        // The reward video showed twice while the full-screen one never did.
        assertEquals(2, Collections.frequency(log(), "激励视频展示回调"));
        assertFalse(log().contains("全屏视频展示"));
    }

    @Test
    public void badSignInResultsAreOnlyLogged() throws Exception {
        MainActivity activity = start();
        // Five bad inputs, one per branch: null intent, missing extra, non-zero statusCode,
        // unparsable JSON and an unknown request code; each only logs and none signs anyone in.
        activity.onActivityResult(3000, Activity.RESULT_OK, null);
        activity.onActivityResult(3000, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(3000, Activity.RESULT_OK, signInResult("{\"statusCode\":2001}"));
        activity.onActivityResult(3000, Activity.RESULT_OK, signInResult("not json"));
        activity.onActivityResult(3001, Activity.RESULT_OK, signInResult(GOOD_SIGN_IN));
        idle();
        assertTrue(log().containsAll(Arrays.asList("signIn inetnt is null", "SignIn result is empty",
                "Sign in failed: 2001", "Failed to convert json from signInResult.",
                "unknown requestCode in onActivityResult")));
        assertNull(SignInCenter.get().getAuthHuaweiId());
    }

    @Test
    public void gameEventsWaitForAPlayerAndASession() throws Exception {
        MainActivity activity = start();
        // Counted first so only the lines from these calls are measured, whatever start() logged.
        int before = Collections.frequency(log(), "GetCurrentPlayer first.");
        activity.gameBegin();
        activity.gamePlayExtra();
        activity.gameEnd();
        // gameBegin and gamePlayExtra log the plain message while gameEnd logs a prefixed form,
        // hence before + 2 and the separate check.
        assertEquals(before + 2, Collections.frequency(log(), "GetCurrentPlayer first."));
        assertTrue(log().contains("gameEnd() GetCurrentPlayer first."));
        activity.getCurrentPlayer();
        idle();
        // With nobody signed in, getCurrentPlayer logs the NOT_SIGNED_IN code.
        assertTrue(log().contains("rtnCode:" + PlayersClient.NOT_SIGNED_IN));
        // A player id without a session: gameEnd refuses and the extra-info query answers
        // UNKNOWN_SESSION.
        setStatic("playerId", "player");
        activity.gameEnd();
        activity.gamePlayExtra();
        idle();
        assertTrue(log().contains("gameEnd() SessionId is empty."));
        assertTrue(log().contains("rtnCode:" + PlayersClient.UNKNOWN_SESSION));
        // None of these calls opened a session.
        assertNull(get(null, "sessionId"));
    }

    @Test
    public void updateAnswerWithoutUpgradeInfoIsOnlyLogged() throws Exception {
        // Without store.versionCode the answer carries no upgrade, so no dialog opens.
        start().checkUpdate();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(log().contains(NO_UPDATE));
    }

    @Test
    public void mediaOffLeavesOutTheContainerAndEveryAdCall() throws Exception {
        // Set before start so onCreate already sees media off and adds no container.
        settings().setProperty("media", "false");
        MainActivity activity = start();
        assertNull(container());
        activity.onShowBanner();
        activity.onShowInterstitial();
        activity.onShowRewardVideo();
        activity.onCloseBanner();
        idle();
        // The static counters stay 0, so each ad call returned before counting.
        assertEquals(0, get(null, "magicBanner"));
        assertEquals(0, get(null, "magicInterstitial"));
        assertEquals(0, get(null, "qiehuan"));
        // Tearing down with no container and no ads must not throw.
        controller.pause().stop().destroy();
    }

    // ---- helpers ----

    /** Records the app's calls to Umeng's analytics. */
    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        /**
         * Static because shadow methods are static; the test that uses it clears it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
            calls.add(type.name());
        }

        @Implementation
        protected static void onResume(Context context) {
            calls.add("onResume " + context.getClass().getSimpleName());
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause " + context.getClass().getSimpleName());
        }
    }

    /**
     * Runs the activity through resume and keeps its controller for later lifecycle steps.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Starts the activity and initialises the ad SDK at once, as its 1 s timer does. */
    private MainActivity startWithAds() {
        MainActivity activity = start();
        activity.initTTSdk();
        return activity;
    }

    private static void idle() {
        // Runs each task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a stand-in video play to its end. */
    private static void playVideo() {
        // Three seconds matches the video player's VIDEO_MILLIS, so the delayed completion runs
        // and the video's dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds; sleeping lets real-time
        // timers fire and idling runs the work they post to the main looper.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A last check after the loop gives a failure that names what never happened.
        assertTrue(what, done.call());
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages logged under the tag, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> log() {
        return log("MainActivity");
    }

    private static List<String> lines(String text) {
        // \R matches any line break, so \n and \r\n endings split the same way.
        return Arrays.asList(text.trim().split("\\R"));
    }

    /** What the game receives through UnityPlayer while the action runs. */
    private static String unity(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream game = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once; finally restores the real stream
        // even if the action throws.
        System.setOut(new PrintStream(game, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return game.toString();
    }

    private static Intent signInResult(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    private static void click(View view, String text) {
        // Walks the view tree depth first and clicks every Button whose text equals text, not just
        // the first.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static Properties settings() throws Exception {
        // Reads the private settings field of the live singleton, so edits change what the app
        // sees.
        return (Properties) get(CySDKWrapper.getInstance(), CySDKWrapper.class, "settings");
    }

    private static FrameLayout container() throws Exception {
        // The container is a static field, so the target is null.
        return (FrameLayout) get(null, "mExpressContainer");
    }

    private static Object get(Object target, String name) throws Exception {
        return get(target, MainActivity.class, name);
    }

    private static Object get(Object target, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that class itself, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

/*
 * Robolectric tests of the launch screen. One test builds LauncherActivity, advances the main
 * looper's clock three seconds past its countdown and checks that login is started and the
 * launcher finishes; it then opens login and checks that the login text is shown. The other test
 * presses back during the countdown and checks that nothing is started afterwards.
 */
package com.quaridor.zhiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quaridor.zhiyi.ui.activity.LauncherActivity;
import com.quaridor.zhiyi.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, as a phone does it: ZhiyiApp from the manifest, LauncherActivity, its countdown, then
 * the screen it opens. Also the README's start command, so it prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensLoginWhenNoUserIsStored() {
        TestSupport.server();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // idleFor advances the paused looper's clock, so delayed posts due within three seconds
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        String shown = TestSupport.shownTexts(login.getWindow().getDecorView());
        System.out.println("Opened " + login.getClass().getSimpleName() + ", showing:\n" + shown);
        assertTrue(shown, shown.contains(login.getString(R.string.login)));
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.get().onBackPressed();
        // The launcher is destroyed before time is advanced, so any delayed start it had queued
        // would fire during idleFor; the null check below shows that none does.
        launcher.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
    }
}

package com.quaridor.zhiyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.mvp.model.LoginModel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

/** Shared by the tests: the server stand-in in-process, waiting on the main looper, reading screens. */
public final class TestSupport {
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PWD = "123456";
    private static QuizServer server;

    private TestSupport() {
    }

    /** The stand-in on the port that res/values/config.xml names, started once per test JVM. */
    public static synchronized QuizServer server() {
        if (server == null) {
            // Another test JVM on this machine may hold the port for a while: wait for it.
            for (int tries = 0; server == null; tries++) {
                try {
                    server = QuizServer.start(18080);
                } catch (IOException e) {
                    if (tries == 300) {
                        throw new UncheckedIOException(e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        throw new AssertionError(interrupted);
                    }
                }
            }
        }
        return server;
    }

    /** Runs the main looper (and real time, for the network threads) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the seed user in through the app's own model and stores the session as LoginPresenter does. */
    public static void loginSeedUser() {
        server();
        BaseRsp2<LoginNew> rsp = new LoginModel().login(0, SEED_PHONE, SEED_PWD, "", "").blockingFirst();
        UserPrefsHelper.putUserInfo(rsp.getData());
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity's next started intent's target class name, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Every shown text of a view tree, in order, one per line. */
    public static String shownTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}

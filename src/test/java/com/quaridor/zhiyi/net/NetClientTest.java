/*
 * Exercises the app's network models against the local test server reached through
 * TestSupport.server(), blocking on each returned observable with blockingFirst. One test logs in
 * and reads the hospital, department and rank lists. The others use loginWithExpiredToken to log
 * in with an access token the server issues with a zero-second lifetime. They then check either
 * that a call still returns status 1200 while the tokens stored in UserPrefsHelper change, or,
 * when the refresh token is refused, that the call returns 1402 and exactly one ReLogin event
 * reaches EventBus.
 */
package com.quaridor.zhiyi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.LoginModel;
import com.quaridor.zhiyi.mvp.model.MainModel;
import com.quaridor.zhiyi.mvp.model.RegisterInfosModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.eventbus.ReLogin;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's HTTP client (RetrofitManager, TokenInterceptor, BaseObserver) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    @Test
    public void loginAndDictionariesComeBackAsTheAppsBeans() {
        // The return value is discarded; the call is made so that whatever TestSupport.server()
        // prepares is in place before the first request.
        TestSupport.server();
        BaseRsp2<LoginNew> rsp = new LoginModel().login(0, TestSupport.SEED_PHONE, TestSupport.SEED_PWD, "", "")
                .blockingFirst();
        assertEquals(1200, rsp.getStatus());
        assertFalse(rsp.getData().getToken().isEmpty());
        assertFalse(rsp.getData().getRefresh_token().isEmpty());
        // The id only has to be non-negative, so any seeded user passes.
        assertTrue(rsp.getData().getUserVO().getId() >= 0);

        RegisterInfosModel model = new RegisterInfosModel();
        List<ComInfo> hospitals = model.getHospitalList().blockingFirst().getList();
        assertFalse(hospitals.isEmpty());
        assertFalse(hospitals.get(0).getName().isEmpty());
        assertFalse(model.getDepartmentList().blockingFirst().getList().isEmpty());
        assertFalse(model.getRankList().blockingFirst().getList().isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        loginWithExpiredToken();
        // Both tokens are read before the call so that a refresh can be detected later by
        // inequality.
        String token = UserPrefsHelper.getToken();
        String refresh = UserPrefsHelper.getRefreshToken();

        // This request meets the expired token, so status 1200 with a non-empty list, together
        // with the changed tokens below, shows that the refresh happened and the original call was
        // retried.
        PurchasedBankList banks = new MainModel().getPurchasedTestBankList().blockingFirst();
        assertEquals(1200, banks.getStatus());
        assertFalse(banks.getList().isEmpty());
        String newToken = UserPrefsHelper.getToken();
        assertNotEquals(token, newToken);
        assertNotEquals(refresh, UserPrefsHelper.getRefreshToken());
        // The stored new token is accepted as it is: no second refresh.
        assertEquals(1200, new MainModel().getPurchasedTestBankList().blockingFirst().getStatus());
        // An unchanged token after the second call confirms that the refreshed token was used as
        // it stood.
        assertEquals(newToken, UserPrefsHelper.getToken());

        // Two calls meeting the expired token at once (as the main screen sends them) both come back.
        loginWithExpiredToken();
        // Both futures run on the common fork-join pool and block there independently, so the two
        // requests can meet the expired token at the same moment.
        CompletableFuture<PurchasedBankList> first =
                CompletableFuture.supplyAsync(() -> new MainModel().getPurchasedTestBankList().blockingFirst());
        CompletableFuture<PurchasedBankList> second =
                CompletableFuture.supplyAsync(() -> new MainModel().getPurchasedTestBankList().blockingFirst());
        // The 15-second bound makes a stalled refresh fail the test instead of hanging it.
        assertEquals(1200, first.get(15, TimeUnit.SECONDS).getStatus());
        assertEquals(1200, second.get(15, TimeUnit.SECONDS).getStatus());
    }

    @Test
    public void refusedRefreshPostsReLogin() {
        loginWithExpiredToken();
        // Overwriting the stored refresh token makes the server refuse the refresh, which is the
        // path under test.
        UserPrefsHelper.setRefreshToken("not-a-refresh-token");
        ReLoginCounter counter = new ReLoginCounter();
        // Registration comes before the request so that the event is not missed; the finally block
        // unregisters, because the default EventBus is process-wide and would otherwise keep
        // counting in later tests.
        EventBus.getDefault().register(counter);
        try {
            PurchasedBankList rsp = new MainModel().getPurchasedTestBankList().blockingFirst();
            assertEquals(1402, rsp.getStatus());
            // Exactly one event is expected for a single refused refresh.
            assertEquals(1, counter.posted.get());
        } finally {
            EventBus.getDefault().unregister(counter);
        }
    }


    /** Logs the seed user in with an access token that the stand-in already counts as expired. */
    private static void loginWithExpiredToken() {
        // A lifetime of 0 seconds makes the freshly issued access token already expired; the
        // finally block restores 7200 even if the login throws, so later logins get normal tokens.
        TestSupport.server().setTokenSeconds(0);
        try {
            TestSupport.loginSeedUser();
        } finally {
            TestSupport.server().setTokenSeconds(7200);
        }
    }

    /**
     * The class and method are public so that EventBus can invoke the subscriber. AtomicInteger is
     * used because the event may be delivered on whichever thread posts it.
     */
    public static class ReLoginCounter {
        final AtomicInteger posted = new AtomicInteger();

        @Subscribe
        public void onReLogin(ReLogin event) {
            posted.incrementAndGet();
        }
    }
}

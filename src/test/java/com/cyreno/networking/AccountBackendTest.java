/*
 * Runs guest login and user-info refresh against the shared BackendServer. It checks that guest
 * login stores a user token and that refreshing user info returns the same object AccountManager
 * then holds. The second test repeats the refresh after the backend expires tokens, when the
 * stored token must also have changed. Suspend functions are called from Java through a blocking
 * helper.
 */
package com.cyreno.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import app.model.UserInfo;
import appcontext.AppContextHolder;
import backend.BackendServer;
import com.cyreno.networking.interceptor.login.AccountManager;
import com.cyreno.networking.interceptor.login.GuestLoginHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guest login, user info and token refresh through the app's clients against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackendTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.shared();
        // Set before each test's first call, so the login and account code run with the
        // Robolectric application as context.
        AppContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Java calls a suspend function by passing it the continuation directly; runBlocking with an
     * empty context runs the lambda on the test thread and returns its result or rethrows its
     * failure.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void guestLoginStoresTheTokenAndUserInfoComesWithIt() throws Exception {
        await((scope, cont) -> GuestLoginHandler.INSTANCE.loginAsGuest(cont));
        assertNotNull(AccountManager.INSTANCE.getUserToken());
        UserInfo me = await((scope, cont) -> AccountManager.INSTANCE.refreshUserInfo(cont));
        assertNotNull(me);
        assertEquals(AccountManager.INSTANCE.getUserInfo(), me);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheCallRetried() throws Exception {
        await((scope, cont) -> GuestLoginHandler.INSTANCE.loginAsGuest(cont));
        String expired = AccountManager.INSTANCE.getUserToken();
        // After this, refreshUserInfo still returns info, and the stored token no longer equals
        // the one saved above, so the token was replaced during that call.
        backend.expireTokens();
        UserInfo me = await((scope, cont) -> AccountManager.INSTANCE.refreshUserInfo(cont));
        assertNotNull(me);
        assertNotEquals(expired, AccountManager.INSTANCE.getUserToken());
        assertEquals(AccountManager.INSTANCE.getUserInfo(), me);
    }
}

/*
 * Drives the login, profile and launcher view models through the real network stack against
 * StubBackend, which is started before and stopped after each test. The tests cover three cases: a
 * code sign-up followed by a profile load, a server-side login refusal that carries the server's
 * message, and a network failure while the backend is down.
 */
package app.viewmodel2;

import static com.dranono.mars.AppTestBase.await;
import static org.junit.Assert.assertEquals;

import com.dranono.mars.entity.LauncherEntity;
import com.dranono.mars.entity.LoginInfo;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.media.LanguageUtils;
import app.network.Resource;
import backend.StubBackend;

/** View models through the real Retrofit stack, answered by the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendViewModelTest {

    @Before
    public void start() throws IOException {
        StubBackend.start();
    }

    @After
    public void stop() {
        StubBackend.stop();
    }

    @Test
    public void codeLoginThenProfile() throws InterruptedException {
        VerifyCodeViewModel codes = new VerifyCodeViewModel();
        codes.requestVerifyCode("ann@example.com", "86");
        VerifyCode code = await(codes.getVerifyCode()).data;

        LoginViewModel login = new LoginViewModel();
        // The token from the code request goes back together with the code the stub issued last.
        login.register("ann@example.com", StubBackend.lastCode(), code.getToken(), "86");
        Resource<LoginInfo> session = await(login.getSmsLoginInfo());
        assertEquals(Resource.Status.SUCCESS, session.status);

        // Stored under jwt_token so that the profile request carries this session's token.
        MMKV.defaultMMKV().encode("jwt_token", session.data.getJwtToken());
        UserViewModel user = new UserViewModel();
        user.loadUserInfo("ann@example.com");
        Resource<UserInfo> profile = await(user.getUserInfo());
        assertEquals(Resource.Status.SUCCESS, profile.status);
        assertEquals("ann@example.com", profile.data.getUsername());
    }

    @Test
    public void serverFailureCarriesItsMessage() throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        // The stub has no account for this address. It refuses the login, and its own message,
        // rather than a generic one, must reach Resource.message.
        login.login("nobody@example.com", "secret");
        Resource<LoginInfo> result = await(login.getPasswordLoginInfo());
        assertEquals(Resource.Status.FAILED, result.status);
        assertEquals("账号密码错误", result.message);
    }

    @Test
    public void networkErrorWhenTheBackendIsDown() throws InterruptedException {
        // The backend is stopped before the request, so the call fails in transport. The view
        // model then reports the shared network-error text instead of a server message.
        StubBackend.stop();
        LauncherViewModel launcher = new LauncherViewModel();
        launcher.refreshLauncher();
        Resource<LauncherEntity> result = await(launcher.getLauncherInfo());
        assertEquals(Resource.Status.FAILED, result.status);
        assertEquals(LanguageUtils.getNetworkErrorMessage(), result.message);
    }
}

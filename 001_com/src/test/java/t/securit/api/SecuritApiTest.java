/*
 * Exercises SecuritApi through three entry points. CheckRootOrScript runs with the bundled config,
 * an all-off config and unparsable text. CheckEnv returns JSON that is parsed into CheckEnvResult.
 * IsRunOnVirtual is judged from the app's data folder. Device state is set through Settings.Global
 * and ApplicationInfo, and the data folder is put back at the end.
 */
package t.securit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import t.securit.api.model.CheckEnvResult;

/** The device checks: risk answers follow the device and the config's switches. */
@RunWith(RobolectricTestRunner.class)
public class SecuritApiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The AtomicReference starts null, so a null result means the callback had not run by the time
     * CheckRootOrScript returned.
     */
    private Boolean risk(String config) {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        SecuritApi.CheckRootOrScript(app, answer::set, config);
        return answer.get();
    }

    @Test
    public void debuggingIsARiskUnlessTheConfigTurnsItOff() {
        // With debugging switched on, the checks have something to find, so the false from the
        // all-off config comes from its switches.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // The bundled securityConfig.json checks everything.
        assertEquals(Boolean.TRUE, risk(null));
        assertEquals(Boolean.FALSE, risk("{\"CheckRoot\":false,\"CheckDebug\":false,\"CheckEmulator\":false,\"CheckVirtual\":false}"));
        // Text that is not a config answers false.
        assertEquals(Boolean.FALSE, risk("not json"));
    }

    @Test
    public void checkEnvReportsEveryCheck() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        AtomicReference<String> answer = new AtomicReference<>();
        SecuritApi.CheckEnv(app, answer::set);
        // The advertising id is read off the main thread and answered on it.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        // Gson maps the answer's field names onto CheckEnvResult, so isOpenDebug reflects the
        // development setting switched on above.
        CheckEnvResult result = new Gson().fromJson(answer.get(), CheckEnvResult.class);
        assertTrue(result.isOpenDebug);
        assertFalse(result.IsGaidChanged);
    }

    @Test
    public void virtualCheckKnowsTheAppsOwnDataFolder() {
        AtomicReference<String> answer = new AtomicReference<>();
        String dataDir = app.getApplicationInfo().dataDir;
        // The first path is the normal data folder for the package, and the check answers "false"
        // for it. The second path places that same path under another app's folder, and the check
        // answers "true" for it.
        app.getApplicationInfo().dataDir = "/data/user/0/" + app.getPackageName();
        SecuritApi.IsRunOnVirtual(answer::set);
        assertEquals("false", answer.get());
        // An app cloner runs the app from a folder of its own.
        app.getApplicationInfo().dataDir = "/data/data/com.cloner.space/virtual/data/user/0/" + app.getPackageName();
        SecuritApi.IsRunOnVirtual(answer::set);
        assertEquals("true", answer.get());
        // Restores the original data folder so the rest of the run sees the real value.
        app.getApplicationInfo().dataDir = dataDir;
    }
}

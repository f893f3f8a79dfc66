package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does (MyApplication from the manifest, then MainActivity) and reads
 * what reached the game's JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calls that SysMgr passed to the game's JavaScript, in order. */
    protected static List<String> js() {
        return ShadowLog.getLogsForTag("SysMgr").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Whether a message that starts with msg was logged under tag. */
    protected static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(msg));
    }
}

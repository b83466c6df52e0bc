package com.norvavel.smile;

import android.app.Application;
import android.os.Looper;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric starts VolleyApplication as the app does, and Parse's
 * static state is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as callbacks from other threads arrive. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }
}

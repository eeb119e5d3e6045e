/*
 * Checks where SplashActivity sends the user and what the crash handler shows, with the server
 * started before each test. splashEnds builds the splash and checks its version label. It then
 * advances the main looper two seconds and returns the intent the splash started. Which activity
 * that intent opens depends on whether SpUserPrefs holds a token.
 */
package com.obnotro.nshs.ui.splash;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.login.LoginActivity;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.crash.DefaultErrorActivity;
import unnamed.SpUserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    private Intent splashEnds() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(activity.getString(R.string.ui_splash_version, "1.0.0"),
                ((TextView) activity.findViewById(R.id.splash_version_name)).getText().toString());
        // The splash's hand-off must happen within two seconds of looper time, and the activity
        // must be finishing by then.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutTokenSplashOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashEnds().getComponent().getClassName());
    }

    @Test
    public void withTokenSplashOpensMainTabs() {
        SpUserPrefs.getInstance().saveToken("stored-token");
        assertEquals(TabBarActivity.class.getName(), splashEnds().getComponent().getClassName());
    }

    @Test
    public void crashShowsErrorScreenWhoseRestartOpensLogin() {
        // Calls the installed default handler directly instead of really throwing, so the test
        // thread survives. The handler must start DefaultErrorActivity through the application.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent error = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        DefaultErrorActivity activity = Robolectric.buildActivity(DefaultErrorActivity.class, error).setup().get();
        // The restart button is the last child of the first layout in the content view, and
        // clicking it must start LoginActivity.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(layout.getChildCount() - 1)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

package vn.solsafen.mongoose;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 24)
public class MainActivityTest {
    @Test
    public void launchShowsWebApp() {
        // Each pass builds a fresh activity through setup, so both checks must hold on a repeat
        // launch too.
        for (int i = 0; i < 2; i++) {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("https://localhost", Shadows.shadowOf(a.getBridge().getWebView()).getLastLoadedUrl());
            assertEquals(a.getString(R.string.app_name), a.getTitle());
        }
    }
}

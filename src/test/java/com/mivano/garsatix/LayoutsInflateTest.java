package com.mivano.garsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates under the app's theme, with the view classes its code casts
 * to. The two activity layouts host the navigation graphs' fragments: AppStartTest and the screen
 * tests inflate those through their activities.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.GarsaTixTheme));
        List<String> failed = new ArrayList<>();
        // The app's own layouts (R.layout also holds the libraries' layouts).
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            if (name.equals("activity_main") || name.equals("activity_auth")) continue;
            int id = R.layout.class.getField(name).getInt(null);
            try {
                assertNotNull(inflater.inflate(id, new FrameLayout(inflater.getContext()), false));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}

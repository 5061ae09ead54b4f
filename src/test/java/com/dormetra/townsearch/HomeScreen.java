/*
 * Serves both as a shared helper and as a manual runner. awaitStartedActivity is the polling
 * helper that ActPopUpTest relies on. run walks the whole path from a placed widget, through the
 * tap intent, into the popup. It then prints the address opened for the query property.
 */
package com.dormetra.townsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's part of the host: places the widget, taps it and types the query of the
 * system property {@code query} into the popup. Run: mvn -q test -Dtest=HomeScreen -Dquery="tea house"
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {
    /**
     * Polls the started-activity queue every 10 ms, up to 500 times, which gives the five-second
     * limit; each successful call removes the intent it returns from the queue.
     */
    static Intent awaitStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started within 5 seconds");
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(ActSearch.class, R.layout.act_search);
        shadowOf(manager).getViewFor(widgetId).findViewById(R.id.layout).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        System.out.println("tapped: " + tap.getComponent().getClassName());

        // Building the popup from the tap intent gives it exactly the intent the widget sent.
        ActPopUp popUp = Robolectric.buildActivity(ActPopUp.class, tap).setup().get();
        EditText editText = popUp.findViewById(R.id.editText);
        // With no query property the text is empty, which, as ActPopUpTest shows, opens the home
        // page.
        editText.setText(System.getProperty("query", ""));
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("opened: " + awaitStartedActivity().getData());
    }
}

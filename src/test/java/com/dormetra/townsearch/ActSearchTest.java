/*
 * Checks both the manifest registration and the click wiring of the home-screen widget provider.
 * It finds the receiver for the widget update broadcast in this app's package. That receiver must
 * be ActSearch, with the widget info XML as its provider meta-data. The test then places two
 * widgets and clicks each one's layout, expecting every click to start ActPopUp.
 */
package com.dormetra.townsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActSearchTest {
    @Test
    public void tapOnEachPlacedWidgetOpensThePopUp() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own receivers, so get(0) picks the provider
        // under test.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        ActivityInfo receiver = app.getPackageManager()
                .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(ActSearch.class.getName(), receiver.name);
        assertEquals(R.xml.town_search_info,
                receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Two widgets show that the click intent is attached to every placed instance, not only
        // the first.
        int[] widgetIds = shadowOf(manager).createWidgets(ActSearch.class, R.layout.act_search, 2);
        assertEquals(2, widgetIds.length);
        for (int widgetId : widgetIds) {
            shadowOf(manager).getViewFor(widgetId).findViewById(R.id.layout).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop iteration sees
            // only its own launch.
            assertEquals(ActPopUp.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Home-screen widget provider that, on each update, binds a tap anywhere on the widget's layout to
 * opening the ActPopUp search popup.
 */
package com.dormetra.townsearch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class ActSearch extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every widget instance gets its own RemoteViews, but all share one PendingIntent, since
        // request code and intent are identical.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.act_search);
            Intent intent = new Intent(context, ActPopUp.class);//点击小部件打开搜索弹窗
            // Request code 0 with no flags; the same activity intent is reused for each widget.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.layout, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}

package com.norvavel.smile.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvavel.smile.Service.MoodQueryService;
import com.norvavel.smile.Service.QuoteUpdaterService;

/**
 * This Class receives the alarm broadcasts and reads the category from the extras of the intent.
 * If the category is a quote, start the QuoteUpdaterService.
 * if it is a query, then start the MoodQueryService.
 * if it is a query action, nothing is done.
 */
public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // The "category" extra decides which service an alarm starts; matching ignores case, so
        // "Quote" and "QUOTE" both start the quote updater.
        String category = intent.getExtras().getString("category");
        Log.d("AlarmReceiver", "onReceive: with category " + category);
        if(category.equalsIgnoreCase("quote")) {
           context.startService(new Intent(context, QuoteUpdaterService.class));
        }else if(category.equalsIgnoreCase("query")){
            context.startService(new Intent(context, MoodQueryService.class));
        }else if(category.equalsIgnoreCase("query_action")){
            // not handled
        }
    }
}

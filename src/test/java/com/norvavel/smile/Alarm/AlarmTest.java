/*
 * Each test calls the receivers' onReceive directly, without real broadcasts. alarm also runs the
 * service that AlarmReceiver started through Robolectric. Results are read back from the shadow
 * notification and alarm managers, MoodPreferences and the default preferences.
 */
package com.norvavel.smile.Alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.Receiver.BootInfoReciever;
import com.norvavel.smile.Receiver.MoodQueryAnswerReceiver;
import com.norvavel.smile.Service.MoodQueryService;
import com.norvavel.smile.Service.QuoteUpdaterService;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.model.IndexedItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The daily quote and mood question alarms, their services and the answers. */
public class AlarmTest extends AppTest {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Fires the alarm broadcast and runs the service it starts. */
    private void alarm(String category) {
        // getNextStartedService returns null if the receiver started nothing, which would throw on
        // the next line.
        new AlarmReceiver().onReceive(app(), new Intent().putExtra("category", category));
        Intent started = shadowOf(app()).getNextStartedService();
        // Only QuoteUpdaterService is matched by class name; any other started service is run as
        // MoodQueryService.
        if (started.getComponent().getClassName().equals(QuoteUpdaterService.class.getName())) {
            // create then startCommand runs onCreate and onStartCommand with flags 0 and start id
            // 1.
            Robolectric.buildService(QuoteUpdaterService.class, started).create().startCommand(0, 1);
        } else {
            Robolectric.buildService(MoodQueryService.class, started).create().startCommand(0, 1);
        }
    }

    private void answer(String mood) {
        // The mood travels as the Intent's action string.
        new MoodQueryAnswerReceiver().onReceive(app(), new Intent(mood));
    }

    @Test
    public void quoteAlarmPostsTodaysQuote() {
        alarm("quote");
        // The quote expected is the one at the index MoodPreferences holds after the alarm.
        IndexedItem quote = new DatabaseHelper(app(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion)
                .getQuote(new MoodPreferences(app()).getQnum());
        // The expected text is the trimmed quote, then " \n -", then the trimmed author. For
        // example, text "A " and author " B" give "A \n -B". The quote notification uses id 8.
        assertEquals(quote.getTitle().trim() + " \n -" + quote.getLabel().trim(),
                notifications().getNotification(8).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void moodQuestionIsAskedUntilTheDayIsAnswered() {
        alarm("query");
        Notification question = notifications().getNotification(MoodQueryService.notificationId);
        // The question carries three actions, and the first is titled "Good".
        assertEquals(3, question.actions.length);
        assertEquals("Good", question.actions[0].title.toString());

        answer("good");
        assertEquals(1, new MoodPreferences(app()).getGood());
        // Answering removes the question, and a second alarm on an answered day posts none.
        assertNull(notifications().getNotification(MoodQueryService.notificationId));
        alarm("query");
        assertNull(notifications().getNotification(MoodQueryService.notificationId));
    }

    @Test
    public void oneAnswerADayAndCountersResetEachMonth() {
        MoodPreferences preferences = new MoodPreferences(app());
        answer("good");
        answer("okay");
        // Two answers on one day leave only the later one counted: good is back to 0 and okay is
        // 1.
        assertEquals(0, preferences.getGood());
        assertEquals(1, preferences.getOkay());

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Sets the stored month one before the current month, so January wraps to 12.
        preferences.setQueryMonth(month == 1 ? 12 : month - 1);
        preferences.setLastQueryDate("111111");
        answer("bad");
        // The next answer resets the counters, counts only "bad" and stores the current month.
        assertEquals(0, preferences.getOkay());
        assertEquals(1, preferences.getBad());
        assertEquals(month, preferences.getQueryMonth());
    }

    private List<ShadowAlarmManager.ScheduledAlarm> boot() {
        // ACTION_BOOT_COMPLETED is passed as a real boot would send it. The returned list holds
        // every alarm the shadow manager has registered.
        new BootInfoReciever().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void bootRegistersBothAlarmsAtTheirTimes() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("show_daily_quotes", true).putString("quote_time", "8:30")
                .putBoolean("daily_mood_query", true).putString("query_time", "21:00").commit();
        List<String> scheduled = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : boot()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Each alarm becomes "category H:M:S every interval". Calendar fields are not padded,
            // so 21:00 shows as "21:0:0".
            scheduled.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("category") + " "
                    + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND)
                    + " every " + alarm.getIntervalMs());
        }
        // Sorting fixes the order: "query" comes before "quote" because 'e' sorts before 'o' at
        // the third letter.
        java.util.Collections.sort(scheduled);
        // Both alarms repeat every AlarmManager.INTERVAL_DAY and fire at second 0.
        assertEquals("[query 21:0:0 every " + AlarmManager.INTERVAL_DAY + ", quote 8:30:0 every " + AlarmManager.INTERVAL_DAY + "]",
                scheduled.toString());
    }

    @Test
    public void bootSchedulesNothingSwitchedOffOrWithoutATime() {
        // The quote is switched off but has a time; the query is switched on but has none. Neither
        // case registers an alarm.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("show_daily_quotes", false).putString("quote_time", "8:30")
                .putBoolean("daily_mood_query", true).commit();
        assertEquals(0, boot().size());
    }
}

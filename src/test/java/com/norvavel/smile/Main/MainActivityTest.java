package com.norvavel.smile.Main;

import android.widget.Button;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void homeShowsQuote() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView quote = activity.findViewById(R.id.quote_textview);
        System.out.println("QUOTE " + quote.getText() + " / " + ((Button) activity.findViewById(R.id.button_quotes)).getText());
        assertEquals(false, quote.getText().toString().isEmpty());
    }
}

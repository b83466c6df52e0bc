/*
 * Supplies the home screen's daily quote and background image sources.
 */
package com.norvavel.smile.Main;

import com.norvavel.smile.model.IndexedItem;

public interface MainController {


    public IndexedItem getQuote();

    public void refreshImage();

    public int getDailyImageResId();
}

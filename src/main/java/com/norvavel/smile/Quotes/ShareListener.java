/*
 * Receives ready-formatted text to send to another app.
 */
package com.norvavel.smile.Quotes;

public interface ShareListener {
    void shareText(String text);
}

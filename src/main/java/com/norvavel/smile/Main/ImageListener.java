/*
 * Callback the controller uses to hand an image URL to the screen.
 */
package com.norvavel.smile.Main;

public interface ImageListener {

    public void showImage(String urlString);
}

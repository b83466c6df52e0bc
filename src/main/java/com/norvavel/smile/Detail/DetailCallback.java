package com.norvavel.smile.Detail;

/**
 * This interface is implemented by the detail activity.
 * Details activity is the implementing class
 */
public interface DetailCallback {
}

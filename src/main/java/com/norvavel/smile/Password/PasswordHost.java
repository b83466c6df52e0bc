/*
 * Marker type with no methods, implemented by the screen that creates a StoredPasswordChecker.
 */
package com.norvavel.smile.Password;

public interface PasswordHost {


}

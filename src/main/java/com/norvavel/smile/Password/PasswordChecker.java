/*
 * Contract for deciding whether a typed password matches, returning true only on a match.
 */
package com.norvavel.smile.Password;

public interface PasswordChecker {


    boolean checkPassword(String password);

}

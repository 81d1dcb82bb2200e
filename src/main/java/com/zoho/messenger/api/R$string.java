/*
 * Holds one compile-time int constant that names the app_name string resource.
 */
package com.zoho.messenger.api;

public final class R$string {
    public static final int app_name = 2132082761;
}

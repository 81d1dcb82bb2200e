/*
 * Supplies a database password: a random 256-bit AES key, Base64-encoded and kept in the given
 * SharedPreferences under "key", so the same value is returned across calls and launches.
 */
package com.zoho.apptics.core

import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom
import javax.crypto.KeyGenerator

internal class DBKey(private val preferences: SharedPreferences) {
     private fun generateDBPassword(): String {
        var secureRan: SecureRandom? = null
        // getInstanceStrong needs API 26 (O); older devices fall back to a default SecureRandom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            secureRan =  SecureRandom.getInstanceStrong()
        }else{
            secureRan = SecureRandom()
        }
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256, secureRan);
        val generateKey = keyGen.generateKey()
        // The 32-byte key encodes to a 44-character string, with no line breaks because of
        // NO_WRAP.
        return Base64.encodeToString(generateKey.encoded,Base64.NO_WRAP)
    }

    fun getKey(): String{
        // Only the first call, when nothing is stored yet, generates a key; later calls return the
        // stored one.
        var key=preferences.getString("key",null)
        if(key==null){
            key=generateDBPassword()
            preferences.edit {
                putString("key",key)
            }
        }
        return key
    }
}

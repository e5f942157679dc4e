/*
 * Wraps one SharedPreferences file with typed get and put methods keyed by ConsentStringKey,
 * storing Gson JSON for Vector values. The Context constructor opens the file and clears it when
 * the app appears restored from backup. The no-argument constructor leaves prefs unassigned, so
 * any call before assignment throws UninitializedPropertyAccessException. savePrivacyString writes
 * the saved privacy string, and readPrivacyChars reads slices of it back.
 */
package app.sydalor

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import app.consent.ConsentStringKey
import app.consent.PrivacyValue
import com.google.gson.Gson
import com.inmobi.cmp.core.model.Vector
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException

class MessagingPreferences {
    lateinit var prefs: SharedPreferences

    constructor()

    constructor(context: Context) {
        prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        val sharedPreferences = prefs
        var noBackupDirectory = ContextCompat.getNoBackupFilesDir(context)
        val createFileInNoBackupDirectory = File(noBackupDirectory, "com.google.android.gms.appid-no-backup")
        // The no-backup directory is left out of backups, so after a restore the preferences come
        // back but the marker does not. Creating the marker while preferences are non-empty
        // triggers the clear. A fresh install has empty preferences and only gets the marker.
        if (!createFileInNoBackupDirectory.exists()) {
            try {
                if (createFileInNoBackupDirectory.createNewFile() && !synchronized(this) { sharedPreferences.all.isEmpty() }) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    clearAll()
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    fun putStringPref(key: String?, str: String?) {
        val edit = this.prefs.edit()
        edit.putString(key, str)
        edit.apply()
    }

    @Synchronized
    fun clearAll() {
        // commit rather than apply, so the clear is written before the method returns.
        this.prefs.edit().clear().commit()
    }

    fun remove(preferenceKey: ConsentStringKey) {
        val edit = this.prefs.edit()
        edit.remove(preferenceKey.key)
        edit.apply()
    }

    companion object {
        @JvmStatic
        fun savePrivacyString(
            messagingPreferences: MessagingPreferences,
            a: PrivacyValue,
            b: PrivacyValue,
            c: PrivacyValue
        ) {
            // "1" followed by the three values
            val privacyString = "1" + a.value + b.value + c.value
            // Both keys get identical text. For example, values Y, N and N give "1YNN" under each.
            messagingPreferences.putString(ConsentStringKey.PRIVACY_STRING, privacyString)
            messagingPreferences.putString(ConsentStringKey.SAVED_PRIVACY_STRING, privacyString)
        }
    }

    fun putInt(preferenceKey: ConsentStringKey, i: Int) {
        val edit = this.prefs.edit()
        edit.putInt(preferenceKey.key, i)
        edit.apply()
    }

    fun getInt(key: ConsentStringKey): Int {
        // A missing key reads as 0, the same as a stored 0. getLong below does likewise.
        return this.prefs.getInt(key.key, 0)
    }

    fun putLong(key: ConsentStringKey, l: Long) {
        val edit = this.prefs.edit()
        edit.putLong(key.key, l)
        edit.apply()
    }

    fun getLong(key: ConsentStringKey): Long {
        return this.prefs.getLong(key.key, 0)
    }

    fun putBoolean(preferenceKey: ConsentStringKey, bool: Boolean) {
        val edit = this.prefs.edit()
        edit.putBoolean(preferenceKey.key, bool)
        edit.apply()
    }

    fun putVector(key: ConsentStringKey, list: Vector) {
        val json = Gson().toJson(list)
        putString(key, json)
    }

    fun getVectorPreference(key: ConsentStringKey): Vector? {
        try {
            val json = getString(key)
            // TypeToken gives Gson the full Vector type. A missing key yields "", which Gson reads
            // as null, and malformed JSON is caught and also gives null.
            val listType = object : TypeToken<Vector>() {}.type
            return Gson().fromJson(json, listType)
        } catch (exception: Exception) {
            return null
        }
    }

    fun getString(preferenceKey: ConsentStringKey): String {
        // A missing key gives "", and the elvis also covers a platform-typed null.
        return this.prefs.getString(preferenceKey.key, "") ?: ""
    }

    fun putString(key: ConsentStringKey, value: String){
        val edit = this.prefs.edit();
        edit.putString(key.key, value);
        edit.apply();
    }

    /**
     * Indices are used as given. With "1YNN" saved, (1, 3) gives "YN" but (1, 6) throws
     * StringIndexOutOfBoundsException. Only a missing or empty string returns "".
     */
    fun readPrivacyChars(startIndex: Int, endIndex: Int): String {
        val savedPrivacyString = getString(ConsentStringKey.SAVED_PRIVACY_STRING)
        if (savedPrivacyString.isNotEmpty()) {
            return savedPrivacyString.substring(startIndex, endIndex)
        }
        return ""
    }

}

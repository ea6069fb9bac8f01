/*
 * Wraps one SharedPreferences file that holds login state and profile data. A single editor is
 * created in the constructor and reused by every save and clear method, and each of these ends
 * with a synchronous commit; reads go straight to the preferences. Saving a user id and saving a
 * profile both set IsLoggedIn, which isLoggedIn reads and clearSession removes.
 */
package com.garrenia.pharmacy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * 0 equals Context.MODE_PRIVATE.
     */
    public int mode = 0;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("AcmeDrugstore", mode);
        editor = preferences.edit();
    }

    public void saveActive(int isActive) {
        editor.putInt("active",isActive);
        editor.commit();
    }

    public void saveUserId(String user_id) {
        editor.putString("uid", user_id);
        editor.putBoolean("IsLoggedIn", true);
        editor.commit();
    }

    /**
     * Parameters are stored under short keys, for example picPath goes to "picpath" and
     * barcodePath to "codeimgpath". Readers must use these keys.
     */
    public void saveUserProfile(String role, String name, String email, String phone, String profilePic,
                                String picPath, String barcode, String barcodePath, String barcodeText,String address) {
        editor.putString("role", role);
        editor.putString("email", email);
        editor.putString("name", name);
        editor.putString("mobile", phone);
        editor.putString("profile", profilePic);
        editor.putString("picpath", picPath);
        editor.putString("codeimg", barcode);
        editor.putString("codeimgpath", barcodePath);
        editor.putString("codetext", barcodeText);
        editor.putString("address", address);
        editor.putBoolean("IsLoggedIn", true);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return  preferences.getBoolean("IsLoggedIn", false);
    }

    public int getIntPreference(String key)
    {
        // Falls back to 1 when the key is absent, so getIntPreference("active") returns 1 until
        // saveActive stores a value.
        return preferences.getInt(key,1);
    }

    public void clearSession() {
        // Removes the login flag, the uid and the profile keys but not "active", which keeps its
        // stored value after this call.
        editor.remove("IsLoggedIn");
        editor.remove("role");
        editor.remove("name");
        editor.remove("email");
        editor.remove("password");
        editor.remove("uid");
        editor.remove("city");
        editor.remove("lng");
        editor.remove("lat");
        editor.remove("false");
        editor.remove("mobile");
        editor.remove("address");
        editor.remove("profile");
        editor.remove("codetext");
        editor.remove("codeimg");
        editor.remove("codeimgpath");
        editor.remove("picpath");
        editor.commit();
    }

    public String getStringPreference(String key) {
        // Returns null when the key has never been stored or was removed by clearSession.
        return  preferences.getString(key, null);
    }

}

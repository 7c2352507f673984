/*
 * Persists three boolean settings, each in its own private SharedPreferences file. The first
 * constant of each pair names the file and the second is the key. Every setting has a setter that
 * writes with apply() and a getter that reads with a fixed default. Home reads clear-fields and
 * exit confirmation, while Settings reads and writes all three.
 */
package com.calretro.base;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_Preferences {

    /**
     * Paired constants: the file name is passed to getSharedPreferences and the key to putBoolean
     * and getBoolean. Changing either one makes previously saved values unreadable, so the getters
     * fall back to their defaults.
     */
    public static final String CLEAR_FIELDS = "clearFields";
    public static final String CLEAR_FIELDS_KEY = "clearFieldKey";
    public static final String VIBRATION = "vibrate";
    public static final String VIBRATION_KEY = "vibrateKey";
    public static final String EXIT_CONFIRMATION = "ExitConf";
    public static final String EXITCONF_KEY = "ExitConfKey";



    public void ClearFields(Context context,Boolean state){
        // apply() updates memory at once and writes to disk in the background.
        SharedPreferences settings_ClearFields = context.getSharedPreferences(CLEAR_FIELDS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  settings_ClearFields.edit();
        editor.putBoolean(CLEAR_FIELDS_KEY,state);
        editor.apply();
    }

    /**
     * Returns true when nothing has been saved, so clearing fields on base change starts enabled.
     */
    public Boolean ClearFields_getValue(Context context){
        SharedPreferences settings_ClearFields = context.getSharedPreferences(CLEAR_FIELDS, Context.MODE_PRIVATE);
        return settings_ClearFields.getBoolean(CLEAR_FIELDS_KEY, true);
    }

    public void Exit_Confirmation(Context context,Boolean state){
        SharedPreferences settings_Exit = context.getSharedPreferences(EXIT_CONFIRMATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_Exit =  settings_Exit.edit();
        editor_Exit.putBoolean(EXITCONF_KEY, state);
        editor_Exit.apply();
    }

    /**
     * Returns true when nothing has been saved, so the exit confirmation dialog starts enabled.
     */
    public Boolean Exit_getValue(Context context){
        SharedPreferences settings_Exit = context.getSharedPreferences(EXIT_CONFIRMATION, Context.MODE_PRIVATE);
        return settings_Exit.getBoolean(EXITCONF_KEY, true);
    }

    public void Vibration(Context context,Boolean state){
        SharedPreferences settings_Vibration = context.getSharedPreferences(VIBRATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_Vibration =  settings_Vibration.edit();
        editor_Vibration.putBoolean(VIBRATION_KEY, state);
        editor_Vibration.apply();
    }

    /**
     * Returns false when nothing has been saved, so vibration starts disabled.
     */
    public Boolean Vibration_getValue(Context context){
        SharedPreferences settings_Vibration = context.getSharedPreferences(VIBRATION, Context.MODE_PRIVATE);
        return settings_Vibration.getBoolean(VIBRATION_KEY, false);
    }
}

/*
 * Reads and writes four app settings in one private SharedPreferences file: a repeat count, two
 * boolean flags and a language string. Each setter opens a fresh editor and commits synchronously,
 * so the value is on disk before the setter returns. Each getter supplies its own default when the
 * key has never been written.
 */
package com.tornetia.mantracollection;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public PreferenceStore(Context context){

        preferences = context.getSharedPreferences("aarticollection",Context.MODE_PRIVATE);
    }

    public void setRepeatTimes(int times){

        editor = preferences.edit();
        editor.putInt("repeatTimes", times);
        editor.commit();
    }

    public int getRepeatTimes(){

        // Falls back to 10000 when no count has been saved.
        return preferences.getInt("repeatTimes",10000);
    }

    public boolean isInterruptedMantra(){

        // This key must stay spelled exactly as in setInterruptedMantra, or reads will not see
        // what was written.
        return preferences.getBoolean("interupptedMantra", false);
    }

    public boolean isPolicyRead(){

        return preferences.getBoolean("policyRead", false);
    }

    public void setPolicyRead(boolean policyRead){

        editor = preferences.edit();
        editor.putBoolean("policyRead", policyRead);
        editor.commit();
    }

    public void setInterruptedMantra(boolean interruptedMantra){

        editor = preferences.edit();
        editor.putBoolean("interupptedMantra", interruptedMantra);
        editor.commit();
    }

    public String getLanguage(){

        // Returns the string "0" until a language has been stored.
        return preferences.getString("language", "0");
    }

    public void setLanguage(String language){

        editor = preferences.edit();
        editor.putString("language", language);
        editor.commit();
    }

}

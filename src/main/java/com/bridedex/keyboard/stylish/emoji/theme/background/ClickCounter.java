/*
 * Counts clicks per key in the "Clickcounter" preferences file and reports when a key's count
 * equals the limit stored under "str2", which defaults to proThreshold. On a match the limit is
 * raised to 5 and the key's count resets to 0.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ClickCounter {

    static int proThreshold=3;
    // Returns true when the click count for the key reaches the stored threshold, then resets the count
    public static boolean registerClick(String key, Context context)
    {
        int updateValue = 0;
        updateValue = context.getSharedPreferences("Clickcounter", Activity.MODE_PRIVATE).getInt(key, 0);
        // With no "str2" stored the limit is 3: calls one to three read 0, 1 and 2 and return
        // false, and the fourth call reads 3 and returns true. After that the limit is 5.
        if(updateValue == context.getSharedPreferences("Clickcounter", Activity.MODE_PRIVATE).getInt("str2", proThreshold)){
            saveCount(context,"str2",5);
            saveCount(context,key,0);
            return true;
        }else{
            saveCount(context,key,updateValue+1);
            return false;
        }

    }

    /**
     * Shared static editor, replaced on every save; commit writes synchronously before saveCount
     * returns.
     */
    static SharedPreferences.Editor editor;

    public static void saveCount(Context context,String key,int value){
        editor = context.getSharedPreferences("Clickcounter", Activity.MODE_PRIVATE).edit();
        editor.putInt(key,value);
        editor.commit();
    }
    public static void setProUnlocked(Context context){
        // Writes proThreshold under the "Pro" key, which is separate from the "str2" limit that
        // registerClick reads.
        saveCount(context,"Pro",proThreshold);
    }

}

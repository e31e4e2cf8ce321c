/*
 * Writes a message to Android's error log under tag "path" and to standard output.
 */
package com.brarorex.what.status.sarverdownloader.util;

import android.util.Log;

public class Logger {



    public void log(String logmsg){
        Log.e("path", logmsg);
        System.out.println(logmsg);
    }
}

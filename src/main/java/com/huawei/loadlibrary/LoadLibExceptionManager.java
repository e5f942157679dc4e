/*
 * Loads native libraries by name. When loading fails, it appends a timestamped line that describes
 * the failure to a report text file in a folder on external storage. loadLib is the entry point.
 * copyErrorReport creates the folder and the file when needed, and formatTime renders the current
 * time for the line. Every I/O failure here is logged and swallowed, so callers only ever see
 * loadLib's boolean result.
 */
package com.huawei.loadlibrary;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.huawei.dmpbase.PlayerLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadLibExceptionManager
{

    private static String TAG = "HAPlayer_LoadLibraryManager";

    private static final String REPORT_SDCARD_PATH =
            Environment.getExternalStorageDirectory().getPath();

    private static final String PEPORT_DIR = REPORT_SDCARD_PATH + "/com.huawei.haplayer/";

    private static final String FILENAME = PEPORT_DIR + "report.txt";

    public static void copyErrorReport(String errorMessage)
    {
        File reportDir = new File(PEPORT_DIR);
        // mkdir makes only one directory level, so this returns early if the storage root itself
        // does not exist.
        if (!reportDir.exists() && !reportDir.mkdir())
        {
            PlayerLog.i(TAG, "copyErrorReport() makeDir fail:" + PEPORT_DIR);
            return;
        }

        PlayerLog.i(TAG, "copyErrorReport() filename path = " + FILENAME);

        File reportFile = new File(FILENAME);
        RandomAccessFile rf = null;
        try
        {
            if (!reportFile.exists() && !reportFile.createNewFile())
            {
                PlayerLog.e(TAG, "copyErrorReport()  create file fail:" + FILENAME);
                return;
            }

            String timestamp = String.valueOf(System.currentTimeMillis());
            String time = formatTime(timestamp);
            // Each entry is one line: the formatted time, two tabs, the message, then a CRLF line
            // ending.
            String report = time + "\t\t" + errorMessage + "\r\n";

            rf = new RandomAccessFile(reportFile, "rw");
            // Seeking to the current length turns each write into an append, so earlier report
            // lines are kept.
            rf.seek(rf.length());
            // writeBytes keeps only the low byte of each char, so characters outside Latin-1 in
            // the message are not written as they are.
            rf.writeBytes(report);
        }
        catch (IOException e1)
        {
            PlayerLog.e(TAG, "copyErrorReport IOException e1: " + e1.getMessage());
        }
        finally
        {
            try
            {
                if (rf != null)
                {
                    rf.close();
                }
            }
            catch (IOException e)
            {
                PlayerLog.e(TAG, "copyErrorReport IOException: " + e.getMessage());
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatTime(String time)
    {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try
        {
            // If parsing or formatting fails, the raw input is returned unchanged, and the report
            // line then carries the millisecond count instead of a date.
            time = String.valueOf(simpleDateFormat.format(new Date(Long.parseLong(time))));
        }
        catch (Exception e)
        {
            PlayerLog.e(TAG, "FormatTime() exception : " + e.getMessage());
        }
        return time;

    }

    public static boolean loadLib(String libName)
    {
        try
        {
            // Success returns true. An UnsatisfiedLinkError is turned into a report line and a
            // false result instead of propagating.
            System.loadLibrary(libName);
            return true;
        }
        catch (UnsatisfiedLinkError error)
        {
            PlayerLog.e(TAG, error);
            LoadLibExceptionManager.copyErrorReport(
                    "Failed to load library: " + libName + " On:" + error.getMessage());
            return false;
        }
    }

}

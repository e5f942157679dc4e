/*
 * Builds plain-text crash and ANR reports from device, memory and application details and passes
 * them to native DmpBase writers. When installed as a thread's uncaught-exception handler, it
 * writes a crash report and then hands the exception to the handler that was the default at
 * construction. A monitor thread, started by startAnrMonitor, posts a message to a Handler every
 * second, and handling that message stores the current uptime in last_feed. When that stored time
 * falls more than six seconds behind, anrException records the main thread's stack. The Handler is
 * built with the no-argument constructor, so the constructing thread must have a Looper.
 */
package com.huawei.dmpbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class DmpExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private static final String TAG = "DmpBase";

    /**
     * If the package lookup fails, app_ver stays null and the report shows "null" as the version;
     * the native version is not set either.
     */
    public DmpExceptionHandler(Context context)
    {
        PackageManager pm = context.getPackageManager();
        String pkg_name = context.getPackageName();

        try
        {
            PackageInfo pkg_info = pm.getPackageInfo(pkg_name, 0);
            app_ver = pkg_info.packageName + " " + pkg_info.versionName;
            DmpBase.nativeSetAppVer(app_ver);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage());
        }

        // Captured before this object can be installed as the default, so the call in
        // uncaughtException reaches the previous handler rather than this one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Kept so the monitor thread can read the main thread's stack from outside it.
        main_thread = context.getMainLooper().getThread();
    }

    private String getApplicationInfo(long system_time)
    {
        StringBuilder desc = new StringBuilder("[APPLICATION]\r\n");
        desc.append("App Version: ").append(app_ver).append("\r\n");
        desc.append("Running Seconds: ");
        // Elapsed milliseconds are split into seconds and a zero-padded millisecond part; for
        // example, 65007 ms becomes "65.007".
        long time = system_time - DmpBase.getInitialTime();
        desc.append(time / 1000).append('.').append(String.format(Locale.US, "%03d", time % 1000)).append("\r\n");
        desc.append("DMP Base Version: ").append(DmpBase.nativeGetDmpBaseVer()).append("\r\n").append("\r\n");

        return desc.toString();
    }

    private String getDeviceInfo(long system_time)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        Date date = Calendar.getInstance().getTime();

        StringBuilder desc = new StringBuilder("[DEVICE]\r\n");
        desc.append("Brand: ").append(brand).append("\r\n");
        desc.append("Model: ").append(model).append("\r\n");
        desc.append("Board: ").append(board).append("\r\n");
        desc.append("Revision: ").append(revision).append("\r\n");
        desc.append("Android Version: ").append(os_ver).append("\r\n");
        desc.append("CPU Usage: ").append(DmpBase.nativeGetCpuUsageHistory()).append("\r\n");
        desc.append("System Time :").append(format.format(date)).append("\r\n");
        desc.append("Boot Up Seconds: ").append(system_time / 1000).append('.').append(String.format(Locale.US, "%03d", system_time % 1000)).append("\r\n").append("\r\n");
        return desc.toString();
    }

    private String getMemoryInfo()
    {
        StringBuilder desc = new StringBuilder("[MEMORY]\r\n");
        // Shifting right by 10 divides by 1024 and rounds down before the MB suffix; for example,
        // 3145728 becomes 3072.
        desc.append(DmpExceptionHandler.MEM_INFO_OS_TOTAL).append(DmpBase.getTotalMemory() >> 10).append("MB").append("\r\n");
        desc.append(DmpExceptionHandler.MEM_INFO_OS_FREE).append(DmpBase.getFreeMemory() >> 10).append("MB").append("\r\n");
        desc.append(DmpExceptionHandler.MEM_INFO_APP_RES).append(DmpBase.getAppResidentMemory() >> 10).append("MB").append("\r\n");
        desc.append(DmpExceptionHandler.MEM_INFO_APP_VIR).append(DmpBase.getAppVirtualMemory() >> 10).append("MB").append("\r\n").append("\r\n");
        return desc.toString();
    }

    /**
     * Called from the monitor thread, so every value here is gathered off the main thread while
     * the main thread is stalled.
     */
    public void anrException(long anr_milli_seconds)
    {
        long system_time = DmpBase.getUpTime();

        StringBuffer stack_info = new StringBuffer();
        stack_info.append(this.getDeviceInfo(system_time));
        stack_info.append(this.getMemoryInfo());
        stack_info.append(this.getApplicationInfo(system_time));
        stack_info.append("[EXCEPTION]\r\n");

        stack_info.append("Name: ");
        stack_info.append("EXC_ANR");
        stack_info.append("\r\n");

        stack_info.append("Reason: ");
        stack_info.append("The application hasn\'t respond to system events for ");
        // Shows fractional seconds; for example, 7250 ms is printed as 7.25.
        stack_info.append((double) (anr_milli_seconds / 1000d));
        stack_info.append(" seconds.");
        stack_info.append("\r\n");

        stack_info.append("Cmd Line: ");
        stack_info.append(DmpBase.getCurProcessName());
        stack_info.append("\r\n");

        stack_info.append("Process ID: ");
        stack_info.append(Process.myPid());
        stack_info.append("\r\n");

        stack_info.append("Thread: ");
        // The process id is printed for the main thread because on Linux the main thread's id
        // equals the process id.
        stack_info.append(Process.myPid());
        stack_info.append(" (main)");
        stack_info.append("\r\n");

        if (main_thread != null)
        {
            StackTraceElement stk_elems[] = main_thread.getStackTrace();
            // Frames are numbered from 1, so element i-1 is labelled "Call Stack i".
            for (int i = 1; i <= stk_elems.length; i++)
            {
                stack_info.append("Call Stack ").append(i).append(": ").append(stk_elems[i - 1].toString());
                stack_info.append("\r\n");
            }
            stack_info.append("\r\n");
        }

        DmpBase.nativeWriteAnrLog(stack_info.toString());
    }

    public void startAnrMonitor()
    {
        monitor_thread.start();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        // The finally block passes the exception to the previous handler even if building or
        // writing the report throws.
        try
        {
            long system_time = DmpBase.getUpTime();
            StringBuffer stack_info = new StringBuffer();
            stack_info.append(this.getDeviceInfo(system_time));
            stack_info.append(this.getMemoryInfo());
            stack_info.append(this.getApplicationInfo(system_time));

            stack_info.append("[EXCEPTION]\r\n");

            // The Name line is written only when the throwable has a message; the Reason line
            // always carries e.toString().
            String exc_name = e.getMessage();
            if (exc_name != null)
            {
                stack_info.append("Name: ");
                stack_info.append(exc_name);
                stack_info.append("\r\n");
            }

            stack_info.append("Reason: ");
            stack_info.append(e.toString());
            stack_info.append("\r\n");

            stack_info.append("Cmd Line: ");
            stack_info.append(DmpBase.getCurProcessName());
            stack_info.append("\r\n");

            stack_info.append("Process ID: ");
            stack_info.append(Process.myPid());
            stack_info.append("\r\n");

            stack_info.append("Thread: ");
            stack_info.append(Process.myTid());
            stack_info.append(" (");
            stack_info.append(t.getName());
            stack_info.append(")");
            stack_info.append("\r\n");

            StackTraceElement stk_elems[] = e.getStackTrace();
            if (stk_elems.length > 0)
            {
                for (int i = 1; i <= stk_elems.length; i++)
                {
                    stack_info.append("Call Stack ").append(i).append(": ").append(stk_elems[i - 1].toString());
                    stack_info.append("\r\n");
                }
            }

            // Walks to the deepest cause, so only the root cause is reported and any intermediate
            // causes are skipped.
            Throwable cause = e;
            while (cause.getCause() != null)
            {
                cause = cause.getCause();
            }

            // A throwable with no cause gets no "Caused by" section, and a root cause with an
            // empty stack is omitted too.
            if (cause != e)
            {
                stk_elems = cause.getStackTrace();

                if (stk_elems.length > 0)
                {
                    stack_info.append("Caused by: ").append(cause.toString()).append("\r\n");
                    for (int i = 1; i <= stk_elems.length; i++)
                    {
                        stack_info.append("Call Stack ").append(i).append(": ").append(stk_elems[i - 1].toString());
                        stack_info.append("\r\n");
                    }
                }
            }

            stack_info.append("\r\n");
            DmpBase.nativeWriteCrashLog(stack_info.toString());

        }
        finally
        {
            if (mDefaultHandler != null)
            {
                Log.i("DmpCrashReporter", "End of crash reporting. System default handler will do the rest work.");
                mDefaultHandler.uncaughtException(t, e);
            }
        }
    }

    /**
     * A main-thread stall of more than 6000 ms counts as an ANR.
     */
    private static final long watchdog_timeout = 6 * 1000;

    private Thread.UncaughtExceptionHandler mDefaultHandler = null;

    private Thread main_thread = null;

    /**
     * Zero means the Handler has not run yet, and the monitor skips its check until the first feed
     * arrives.
     */
    private AtomicLong last_feed = new AtomicLong(0);

    private String app_ver;

    // Runs on the main thread and feeds the watchdog.
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            last_feed.set(DmpBase.getUpTime());
        }
    };

    /**
     * Created with the object but run only after startAnrMonitor; starting it a second time throws
     * IllegalThreadStateException.
     */
    private final Thread monitor_thread = new Thread()
    {
        @Override
        public void run()
        {
            long last_system_time = 0;
            long last_anr_time = 0;

            while (true)
            {
                try
                {
                    // An interrupt only shortens this sleep, because the loop has no exit and the
                    // thread runs for the life of the process.
                    sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                long system_time = DmpBase.getUpTime();
                long anr_time = last_feed.get();
                // For example, with a last feed at 10000, last_system_time 15500 and system_time
                // 16500, the checks give 16500 < 21500 and 16500 > 16000, so an ANR of 6500 ms is
                // reported. last_anr_time then blocks a second report for the same stale feed.
                if ( (anr_time > 0)
                      &&
                      (system_time < last_system_time + watchdog_timeout) // ignore resume from suspend.
                      && (system_time > anr_time + watchdog_timeout)
                      && (last_anr_time != anr_time)
                   )
                {
                    Log.e(TAG, "ANR detected!");
                    anrException(system_time - anr_time);
                    last_anr_time = anr_time;
                }

                // A new feed request is posted on every pass, even right after an ANR is reported,
                // so last_feed moves forward as soon as the main thread recovers.
                handler.sendEmptyMessage(0);
                // Read after posting, so the next pass measures only its own sleep against the
                // suspend check.
                last_system_time = DmpBase.getUpTime();
            }
        }
    };

    private static final String MEM_INFO_OS_TOTAL  = "OS Total: ";
    private static final String MEM_INFO_OS_FREE   = "OS Free: ";
    private static final String MEM_INFO_APP_RES   = "App Resident: ";
    private static final String MEM_INFO_APP_VIR   = "App Virtual: ";

    /**
     * Build values are read once when the object is created and reused in every report.
     */
    private String brand = android.os.Build.BRAND;
    private String model = android.os.Build.MODEL;
    private String board = android.os.Build.BOARD;
    private String revision = android.os.Build.VERSION.INCREMENTAL;
    private String os_ver = android.os.Build.VERSION.RELEASE;

}

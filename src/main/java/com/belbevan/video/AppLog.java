/*
 * Sends tagged messages to a sink only while the public enabled flag is true. The sink is built
 * lazily on the first call and writes each message to Logcat at error level.
 */
package com.belbevan.video;

import android.util.Log;

public final class AppLog {
    public static void log(String tag, String msg) {
        if (enabled) {
            if (logger == null) {
                logger = new LogcatLogger();
            }
            logger.write(tag, msg);
        }
    }

    public interface LogSink {
        void write(String tag, String msg);
    }

    static class LogcatLogger implements LogSink {
        @Override
        public final void write(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    private static LogSink logger;
    public static boolean enabled = true;
}

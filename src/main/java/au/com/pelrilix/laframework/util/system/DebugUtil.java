package au.com.pelrilix.laframework.util.system;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DebugUtil {
    private static boolean enableDebug = true;
    /**
     * Starts at VERBOSE, the lowest Log priority, so every level passes until setDebugLevel raises
     * the threshold.
     */
    private static int debugLevel = Log.VERBOSE;

    /**
     * Expects an android.util.Log priority constant. The change affects all later calls from any
     * caller.
     */
    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    @NonNull
    private static String prepareLogMessage(@Nullable String message) {
        // Substitutes "" so the Log calls always receive a non-null message.
        if (message == null) {
            message = "";
        }

        return message;
    }

    public static void BELogV(String tag, String message) {
        if (enableDebug && debugLevel <= Log.VERBOSE) {
            message = prepareLogMessage(message);

            Log.v(tag, message);
        }
    }

    public static void BELogD(String tag, String message) {
        if (enableDebug && debugLevel <= Log.DEBUG) {
            message = prepareLogMessage(message);

            Log.d(tag, message);
        }
    }

    public static void BELogI(String tag, String message) {
        if (enableDebug && debugLevel <= Log.INFO) {
            message = prepareLogMessage(message);

            Log.i(tag, message);
        }
    }

    public static void BELogW(String tag, String message) {
        if (enableDebug && debugLevel <= Log.WARN) {
            message = prepareLogMessage(message);

            Log.w(tag, message);
        }
    }

    public static void BELogE(String tag, String message) {
        if (enableDebug && debugLevel <= Log.ERROR) {
            message = prepareLogMessage(message);

            Log.e(tag, message);
        }
    }

    public static void BELogE(String tag, String message, Throwable t) {
        if (enableDebug && debugLevel <= Log.ERROR) {
            message = prepareLogMessage(message);

            Log.e(tag, message);
        }
    }

    /**
     * Logs the throwable's message and passes the throwable, so its stack trace is included; t
     * must be non-null.
     */
    public static void BELogE(String tag, Throwable t) {
        if (enableDebug && debugLevel <= Log.ERROR) {
            Log.e(tag, t.getMessage(), t);
        }
    }

}

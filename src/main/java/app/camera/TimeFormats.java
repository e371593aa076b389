/*
 * Shared 24-hour formatter, e.g. printing 14:05:09, English locale.
 */
package app.camera;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormats {
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
}

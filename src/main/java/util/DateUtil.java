/*
 * Turns birthdays into a calendar-year age and formats durations and the current time for display.
 * All methods are stateless and use the device's default time zone.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them.
 */
public class DateUtil {
    /** Age in years from a birthday in epoch seconds or starting with its year ("1999", "1999-05-01"); 0 if unknown. */
    public static int getAge(String birthday) {
        try {
            String text = birthday.trim();
            int year;
            // Only an all-digit string of five or more digits, optionally negative, is read as
            // epoch seconds; a four-digit year or a dated string takes its first four characters
            // instead.
            if (text.matches("-?\\d{5,}")) {
                Calendar born = Calendar.getInstance();
                born.setTimeInMillis(Long.parseLong(text) * 1000);
                year = born.get(Calendar.YEAR);
            } else {
                year = Integer.parseInt(text.substring(0, 4));
            }
            return Calendar.getInstance().get(Calendar.YEAR) - year;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String getHMS(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped: 3725000 ms gives 3725 s and "01:02:05", and 90000 s gives
        // "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}

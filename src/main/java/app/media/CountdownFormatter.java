package app.media;

import java.util.Locale;

public abstract class CountdownFormatter {

    /**
     * The auto-receipt prompt for the seconds left, e.g. 259200 gives "3天00时00分00秒后自动确认收货"
     * and 3725 gives "0天01时02分05秒后自动确认收货".
     */
    public static String formatCountdown(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.ROOT, "%d天%02d时%02d分%02d秒后自动确认收货", days, hours, minutes, secs);
    }
}

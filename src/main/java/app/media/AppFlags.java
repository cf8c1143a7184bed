package app.media;

public abstract class AppFlags {

    /**
     * True while the app may go on running; MainActivity clears it when the user declines an
     * update, just before the process exits.
     */
    public static boolean enabled = true;
}

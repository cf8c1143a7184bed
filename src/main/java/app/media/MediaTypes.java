package app.media;

/**
 * Media type codes as MediaPermissions takes them; 0 stands for any type (images and videos).
 */
public abstract class MediaTypes {

    public static int image() {
        return 1;
    }

    public static int video() {
        return 2;
    }

    public static int audio() {
        return 3;
    }
}

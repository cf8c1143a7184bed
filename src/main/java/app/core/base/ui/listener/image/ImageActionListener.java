package app.core.base.ui.listener.image;

/**
 * Told which image of a picture list was tapped, as its index in that list.
 */
public interface ImageActionListener {

    void onImageClick(int index);
}

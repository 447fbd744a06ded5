package app.json;

/**
 * Hears which position of a WheelView the user picked.
 */
public interface PositionListener {
    void onPositionSelected(int position);
}

/*
 * Static, process-wide record of the last chosen background image id and page position.
 */
package digital.clock.animated;

public final class SelectionState {

    public static int selectedImageId;

    public static int selectedPosition;

    static {
        selectedImageId = R.drawable.radia_iii_back;
    }

}

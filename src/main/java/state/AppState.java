/*
 * Holds one app-wide int, backPressState, which starts at 0 and which any code can change.
 */
package state;

public class AppState {
    public static int backPressState = 0;
}

/*
 * Turns the key string from the key dispatcher into one KeyboardState value and pushes it to
 * observers. Each constant's text is what toString returns, and that text is what the dispatcher
 * writes into its string.
 */
package worldclient.model;

import java.util.Observable;

public class WorldClientState extends Observable {

    public enum KeyboardState {

        NO_KEY_PRESSED(""),
        UP_KEY_PRESSED("UP"),
        UP_DOWN_KEY_PRESSED("UP|DOWN"),
        DOWN_KEY_PRESSED("DOWN"),
        LEFT_KEY_PRESSED("LEFT"),
        LEFT_UP_KEY_PRESSED("LEFT|UP"),
        LEFT_DOWN_KEY_PRESSED("LEFT|DOWN"),
        LEFT_RIGHT_KEY_PRESSED("LEFT|RIGHT"),
        RIGHT_KEY_PRESSED("RIGHT"),
        RIGHT_UP_KEY_PRESSED("RIGHT|UP"),
        RIGHT_DOWN_KEY_PRESSED("RIGHT|DOWN");

        private KeyboardState(String text) {
            this.text = text;
        }
        private final String text;

        @Override
        public String toString() {
            return text;
        }
    };
    /**
     * Stays null until setKeyBoardState first runs.
     */
    private KeyboardState keyboardState;

    public KeyboardState getKeyboardState() {
        return keyboardState;
    }

    /**
     * The input is matched by substring in a fixed order: LEFT pairs first, then RIGHT pairs, then
     * UP with DOWN, then single keys. So three keys fold into one pair, and "UP|LEFT|RIGHT|" gives
     * LEFT_UP. An empty string gives NO_KEY_PRESSED, and a null string throws at the first
     * contains call.
     */
    public void setKeyBoardState(String keyboardStateString) {
        String s = keyboardStateString;
        keyboardState = KeyboardState.NO_KEY_PRESSED;
        if (s.contains("LEFT") && s.contains("UP")) {
            keyboardState = KeyboardState.LEFT_UP_KEY_PRESSED;
        } else if (s.contains("LEFT") && s.contains("DOWN")) {
            keyboardState = KeyboardState.LEFT_DOWN_KEY_PRESSED;
        } else if (s.contains("LEFT") && s.contains("RIGHT")) {
            keyboardState = KeyboardState.LEFT_RIGHT_KEY_PRESSED;
        } else if (s.contains("LEFT")) {
            keyboardState = KeyboardState.LEFT_KEY_PRESSED;
        } else if (s.contains("RIGHT") && s.contains("UP")) {
            keyboardState = KeyboardState.RIGHT_UP_KEY_PRESSED;
        } else if (s.contains("RIGHT") && s.contains("DOWN")) {
            keyboardState = KeyboardState.RIGHT_DOWN_KEY_PRESSED;
        } else if (s.contains("RIGHT")) {
            keyboardState = KeyboardState.RIGHT_KEY_PRESSED;
        } else if (s.contains("UP") && s.contains("DOWN")) {
            keyboardState = KeyboardState.UP_DOWN_KEY_PRESSED;
        } else if (s.contains("UP")) {
            keyboardState = KeyboardState.UP_KEY_PRESSED;
        } else if (s.contains("DOWN")) {
            keyboardState = KeyboardState.DOWN_KEY_PRESSED;
        }
        // Observers are told on every call, even when the state is the same as before.
        setChanged();
        notifyObservers(keyboardState);
    }
}

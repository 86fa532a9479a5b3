/*
 * Keeps a held flag for each arrow key, and after every key event builds a bar-joined list of the
 * held keys for the app's WorldClientState, leaving the event unconsumed.
 */
package worldclient.helper;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import worldclient.app.WorldClientApp;
import worldclient.model.WorldClientState;

public class WorldClientKeyDispatcher implements KeyEventDispatcher {

    boolean keyUpPressed;
    boolean keyDownPressed;
    boolean keyLeftPressed;
    boolean keyRightPressed;

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // A KEY_PRESSED event sets that key's flag, and any other event ID for it, such as
        // KEY_RELEASED, clears it.
        switch (e.getKeyCode()) {
            case KeyEvent.VK_LEFT:
                keyLeftPressed = (e.getID() == KeyEvent.KEY_PRESSED);
                break;
            case KeyEvent.VK_UP:
                keyUpPressed = (e.getID() == KeyEvent.KEY_PRESSED);
                break;
            case KeyEvent.VK_RIGHT:
                keyRightPressed = (e.getID() == KeyEvent.KEY_PRESSED);
                break;
            case KeyEvent.VK_DOWN:
                keyDownPressed = (e.getID() == KeyEvent.KEY_PRESSED);
                break;
            default:
                break;
        }
        // This runs for every event, even keys outside the switch, in the order UP, DOWN, LEFT,
        // RIGHT with a trailing bar, so UP plus LEFT gives "UP|LEFT|".
        StringBuilder s = new StringBuilder();
        if (keyUpPressed) {
            s.append(WorldClientState.KeyboardState.UP_KEY_PRESSED).append("|");
        }
        if (keyDownPressed) {
            s.append(WorldClientState.KeyboardState.DOWN_KEY_PRESSED).append("|");
        }
        if (keyLeftPressed) {
            s.append(WorldClientState.KeyboardState.LEFT_KEY_PRESSED).append("|");
        }
        if (keyRightPressed) {
            s.append(WorldClientState.KeyboardState.RIGHT_KEY_PRESSED).append("|");
        }
        WorldClientApp.getInstance().getState().setKeyBoardState(s.toString());
        // Returning false lets normal dispatch carry on.
        return false;
    }

}

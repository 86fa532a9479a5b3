/*
 * Unit checks on Creature and WorldClientState built directly, with no window or server.
 */
package worldclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import worldclient.model.Creature;
import worldclient.model.WorldClientState;
import worldclient.model.WorldClientState.KeyboardState;

/**
 * The creature's steering limits and the key combinations of the client state.
 */
public class ModelTest {

    @Test
    public void angleWrapsPast360AndBelow0() {
        Creature creature = new Creature();
        // From 350 one step gives 360, kept rather than wrapped to 0, and the next gives 10, so
        // each step is 10 degrees. Decrementing from 0 gives 350.
        creature.setAngle(350);
        creature.incAngle();
        assertEquals(360, creature.getAngle(), 0);
        creature.incAngle();
        assertEquals(10, creature.getAngle(), 0);
        creature.setAngle(0);
        creature.decAngle();
        assertEquals(350, creature.getAngle(), 0);
    }

    @Test
    public void velocityStaysWithinPlusAndMinus10() {
        Creature creature = new Creature();
        // More increments than reaching 10 needs: the velocity must clamp at 10, then at -10 after
        // sixty decrements.
        for (int i = 0; i < 30; i++) {
            creature.incVelocity();
        }
        assertEquals(10, creature.getVelocity(), 0);
        for (int i = 0; i < 60; i++) {
            creature.decVelocity();
        }
        assertEquals(-10, creature.getVelocity(), 0);
    }

    @Test
    public void keyCombinationsTakeTheFirstMatchingPair() {
        WorldClientState state = new WorldClientState();
        // UP|DOWN|LEFT| yields LEFT_UP rather than UP_DOWN, so pairs are tried in a fixed order
        // and the first match wins. An empty string means no key.
        String[] keys = {"UP|DOWN|LEFT|", "LEFT|RIGHT|", "DOWN|RIGHT|", "UP|DOWN|", "DOWN|", ""};
        KeyboardState[] expected = {KeyboardState.LEFT_UP_KEY_PRESSED, KeyboardState.LEFT_RIGHT_KEY_PRESSED,
            KeyboardState.RIGHT_DOWN_KEY_PRESSED, KeyboardState.UP_DOWN_KEY_PRESSED,
            KeyboardState.DOWN_KEY_PRESSED, KeyboardState.NO_KEY_PRESSED};
        for (int i = 0; i < keys.length; i++) {
            state.setKeyBoardState(keys[i]);
            assertEquals(keys[i], expected[i], state.getKeyboardState());
        }
    }
}

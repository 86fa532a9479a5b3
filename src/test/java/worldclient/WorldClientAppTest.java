package worldclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.Icon;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import worldclient.app.WorldServerProtocol;
import worldclient.util.Resources;
import worldclient.view.WorldClientView;

/**
 * The client's jobs on creature 0, launched as Main launches it, with the stand-in on the default
 * port 4011. The tests run in name order on the one app of this JVM.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldClientAppTest {

    private static StandIn standIn;
    private static WorldClientView view;

    @BeforeClass
    public static void launch() throws Exception {
        standIn = new StandIn(4011);
        view = StandIn.launch();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void test1LaunchRunsTheHandshake() throws Exception {
        StandIn.awaitText(view.getLabelStatus(),
                "RUNNING! (WorldServer: 127.0.0.1:4011, Enviroment: 800x600, Creature: 0)");
        standIn.awaitReceived("start 0", 1);
        List<String> lines = standIn.lines();
        int at = 0;
        for (String command : new String[] {"version", "getenvironment", "new 400 300 0", "camera 0", "start 0"}) {
            int next = lines.indexOf("<<< " + command);
            assertTrue(command + " comes next", next > at);
            at = next;
        }
    }

    @Test
    public void test2StopButtonStopsAndStarts() throws Exception {
        StandIn.awaitCaption(view.getButtonStop(), "Stop");
        // Counting earlier starts lets the wait below require one more start rather than any
        // start.
        int starts = standIn.received("start 0");
        StandIn.click(view.getButtonStop());
        standIn.awaitReceived("stop 0", 1);
        StandIn.awaitCaption(view.getButtonStop(), "Start");
        StandIn.click(view.getButtonStop());
        standIn.awaitReceived("start 0", starts + 1);
        StandIn.awaitCaption(view.getButtonStop(), "Stop");
    }

    @Test
    public void test3ArrowKeysDriveTheCreature() throws Exception {
        // Stopped first, so the test can see the key press send a new start ahead of setAngle.
        StandIn.click(view.getButtonStop());
        StandIn.awaitCaption(view.getButtonStop(), "Start");
        int starts = standIn.received("start 0");
        assertSame(Resources.REMOTE_CONTROL_UP_KEY_PRESSED_IMAGE, key(KeyEvent.VK_UP, KeyEvent.KEY_PRESSED));
        // Up sends speed 1.0 for both wheels with angle 0.0.
        standIn.awaitReceived("setAngle 0 1.0 1.0 0.0", 1);
        List<String> lines = standIn.lines();
        // Exactly one new start, and the last start precedes the first setAngle.
        assertEquals(starts + 1, standIn.received("start 0"));
        assertTrue(lines.lastIndexOf("<<< start 0") < lines.indexOf("<<< setAngle 0 1.0 1.0 0.0"));
        StandIn.awaitCaption(view.getButtonStop(), "Stop");
        assertSame(Resources.REMOTE_CONTROL_IMAGE, key(KeyEvent.VK_UP, KeyEvent.KEY_RELEASED));

        assertSame(Resources.REMOTE_CONTROL_RIGHT_KEY_PRESSED_IMAGE, key(KeyEvent.VK_RIGHT, KeyEvent.KEY_PRESSED));
        // Right moves the angle to 0.2 at the same speed, with no further start since the creature
        // already runs.
        key(KeyEvent.VK_RIGHT, KeyEvent.KEY_RELEASED);
        standIn.awaitReceived("setAngle 0 1.0 1.0 0.2", 1);
        assertEquals(starts + 1, standIn.received("start 0"));
    }

    @Test
    public void test4LabelsFollowTheStandIn() throws Exception {
        StandIn.await("the labels to show the moving creature", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String coords = lastAnswer(">>> Creature coordinates:");
                String fuel = lastAnswer(">>> Creature 0 fuel:");
                if (coords == null || fuel == null) {
                    return false;
                }
                String[] xy = coords.split(" ");
                // The cast truncates, for example 401.7 to 401, which is how the location label
                // must show it.
                int x = (int) Float.parseFloat(xy[0]);
                int y = (int) Float.parseFloat(xy[1]);
                return x > 400 && Integer.parseInt(fuel) < 1000
                        && view.getTextLocation().getText().endsWith(">(" + x + ", " + y + ")")
                        && view.getTextFuel().getText().equals("<html><b><font color=\"#00ff7f\">" + fuel);
            }
        });
    }

    @Test
    public void test5RechargeFillsTheTank() throws Exception {
        // Stopping first means no fuel burns between the refuel and the check for 1000.
        StandIn.click(view.getButtonStop());
        StandIn.awaitCaption(view.getButtonStop(), "Start");
        StandIn.click(view.getButtonRecharge());
        standIn.awaitReceived("refuel 0", 1);
        StandIn.awaitText(view.getTextFuel(), "\">1000");

        // An empty tank, as the server reports it, is refilled by the client itself
        String shown = StandIn.onEdt(new Callable<String>() {
            @Override
            public String call() {
                // Parsed on the event thread as if the server had sent it. The label must turn
                // grey at 0, and the client must then send a second refuel unprompted.
                WorldServerProtocol.parseMessage("Creature 0 fuel:0");
                return view.getTextFuel().getText();
            }
        });
        assertEquals("<html><b><font color=\"#888888\">0", shown);
        standIn.awaitReceived("refuel 0", 2);
        StandIn.awaitText(view.getTextFuel(), "<font color=\"#00ff7f\">1000");
    }

    private static String lastAnswer(String prefix) {
        List<String> lines = standIn.lines();
        // Scans backwards for the newest line with the prefix, or returns null when none has
        // arrived yet.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Sends an arrow key through the focus manager the view registers its dispatcher with. */
    private static Icon key(final int code, final int id) throws Exception {
        return StandIn.onEdt(new Callable<Icon>() {
            @Override
            public Icon call() {
                KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
                        new KeyEvent(view, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
                // The icon is read in the same event-thread call, so it reflects this key's
                // handling.
                return view.getLabelRemoteControl().getIcon();
            }
        });
    }
}

package worldclient;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import worldclient.app.WorldClientApp;
import worldclient.view.WorldClientView;

/**
 * The World Server stand-in of stubs/, started as its own process the way the README starts it,
 * with what it prints kept for the tests; and the waits on the Swing event thread that they share.
 */
public class StandIn {

    private final Process process;
    private final List<String> lines = new CopyOnWriteArrayList<String>();

    public StandIn(int port) throws Exception {
        process = new ProcessBuilder(java(), "stubs/WorldServerStandIn.java", String.valueOf(port))
                .redirectErrorStream(true).start();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (IOException e) {
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        await("the stand-in to listen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !lines.isEmpty();
            }
        });
    }

    /** Launches the app as Main does (once a JVM) and returns its window. */
    public static WorldClientView launch() throws Exception {
        final WorldClientApp app = WorldClientApp.getInstance();
        app.launch();
        await("the window", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getWorldClientView() != null;
            }
        });
        return app.getWorldClientView();
    }

    public static String java() {
        return System.getProperty("java.home") + "/bin/java";
    }

    public List<String> lines() {
        return lines;
    }

    /** How many times the stand-in received this command. */
    public int received(String command) {
        return Collections.frequency(lines, "<<< " + command);
    }

    public void awaitReceived(final String command, final int times) throws Exception {
        await("'" + command + "' x" + times + " at the stand-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return received(command) >= times;
            }
        });
    }

    /** Types a line on the stand-in's console, which sends it to every client. */
    public void type(String line) throws IOException {
        process.getOutputStream().write((line + "\n").getBytes());
        process.getOutputStream().flush();
    }

    public void stop() {
        process.destroy();
    }

    public static void awaitText(final JLabel label, final String part) throws Exception {
        await("'" + part + "' on a label", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.getText().contains(part);
            }
        });
    }

    public static void awaitCaption(final AbstractButton button, final String caption) throws Exception {
        await("caption '" + caption + "'", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return button.getText().equals(caption);
            }
        });
    }

    /** Polls the condition on the Swing event thread until it holds; fails after 20 s. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Runs the call on the Swing event thread, as the window's own events run. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    public static void click(final AbstractButton button) throws Exception {
        onEdt(new Callable<Void>() {
            @Override
            public Void call() {
                button.doClick();
                return null;
            }
        });
    }
}

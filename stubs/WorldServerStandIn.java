/*
 * WorldServerStandIn.java
 * Stand-in for the World Server 3D, written for trying the client: it is not the real server, only
 * a plain simulation of the commands the client sends, on 127.0.0.1.
 *
 * Run: java stubs/WorldServerStandIn.java [port] [width height]   (default 4011, 800 x 600)
 * Each line typed on its standard input (quit, shutdown) is sent to every connected client.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class WorldServerStandIn {

    // At the client's top speed (10) a creature runs 100 pixels a second and a full tank lasts 50 s
    private static final double PIXELS_PER_SECOND_PER_SPEED = 10.0;
    private static final double FUEL_PER_PIXEL = 0.2;
    private static final double FULL_TANK = 1000.0;

    // One world for all connections, so a client that reconnects finds its creatures again
    private static int width = 800;
    private static int height = 600;
    private static int cameras = 0;
    private static final List<Creature> creatures = new ArrayList<Creature>();
    private static final List<PrintWriter> clients = new CopyOnWriteArrayList<PrintWriter>();

    public static void main(String[] args) throws IOException {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : 4011;
        if (args.length > 2) {
            width = Integer.parseInt(args[1]);
            height = Integer.parseInt(args[2]);
        }
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("World Server stand-in on 127.0.0.1:" + port + ", environment " + width + "x" + height);
        Thread console = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        for (PrintWriter out : clients) {
                            send(out, line);
                        }
                    }
                } catch (IOException e) {
                    System.out.println("Console closed: " + e.getMessage());
                }
            }
        });
        console.setDaemon(true);
        console.start();
        while (true) {
            final Socket socket = server.accept();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            }).start();
        }
    }

    private static void serve(Socket socket) {
        PrintWriter out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            out = new PrintWriter(socket.getOutputStream(), true);
            clients.add(out);
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println("<<< " + line);
                send(out, answer(line.trim().split("\\s+")));
            }
        } catch (IOException e) {
            System.out.println("Connection closed: " + e.getMessage());
        } finally {
            clients.remove(out);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private static void send(PrintWriter out, String message) {
        System.out.println(">>> " + message);
        out.println(message);
    }

    /**
     * One answer a command; every answer carries only its own words, since the client matches
     * them by substring.
     */
    private static synchronized String answer(String[] words) {
        try {
            String command = words[0];
            if (command.equals("version")) {
                return "Welcome";
            }
            if (command.equals("getenvironment")) {
                return "Environment: " + width + " " + height;
            }
            if (command.equals("new")) {
                creatures.add(new Creature(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3])));
                return "New creature " + (creatures.size() - 1);
            }
            int id = Integer.parseInt(words[1]);
            if (id < 0 || id >= creatures.size()) {
                return "Error: unknown creature " + id;
            }
            Creature creature = creatures.get(id);
            creature.move();
            if (command.equals("camera")) {
                return "Camera attached " + (++cameras);
            } else if (command.equals("start")) {
                creature.running = true;
                return "Creature run";
            } else if (command.equals("stop")) {
                creature.running = false;
                return "Creature has stopped";
            } else if (command.equals("setAngle")) {
                double right = Double.parseDouble(words[2]);
                double left = Double.parseDouble(words[3]);
                creature.heading = Double.parseDouble(words[4]);
                creature.right = right;
                creature.left = left;
                return "OK";
            } else if (command.equals("getcreatcoords")) {
                return String.format(Locale.ROOT, "Creature coordinates:%.1f %.1f %.1f",
                        creature.x, creature.y, creature.pitch);
            }
            if (command.equals("refuel")) {
                creature.fuel = FULL_TANK;
            } else if (!command.equals("getcreatinfo")) {
                return "Error: unknown command";
            }
            return "Creature " + id + " fuel:" + (int) Math.ceil(creature.fuel);
        } catch (RuntimeException e) {
            return "Error: bad command";
        }
    }

    private static class Creature {

        private double x, y, pitch, heading, right, left;
        private double fuel = FULL_TANK;
        private boolean running;
        private long lastMove = System.nanoTime();

        Creature(double x, double y, double pitch) {
            this.x = x;
            this.y = y;
            this.pitch = pitch;
        }

        /**
         * Moves along the heading at the mean of the two wheel speeds for the time since the last
         * move, inside the environment; fuel drops with the distance and stops at exactly 0.
         */
        void move() {
            long now = System.nanoTime();
            double seconds = (now - lastMove) / 1e9;
            lastMove = now;
            if (!running || fuel <= 0) {
                return;
            }
            double speed = (right + left) / 2;
            double distance = Math.min(Math.abs(speed) * PIXELS_PER_SECOND_PER_SPEED * seconds, fuel / FUEL_PER_PIXEL);
            double step = Math.signum(speed) * distance;
            x = Math.max(0, Math.min(width, x + step * Math.cos(heading)));
            y = Math.max(0, Math.min(height, y + step * Math.sin(heading)));
            fuel = Math.max(0, fuel - distance * FUEL_PER_PIXEL);
        }
    }
}

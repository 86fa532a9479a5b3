package worldclient.app;

import java.awt.Point;
import java.text.DecimalFormat;

/**
 * WorldServerProtocol.java
 * Define o protocolo de comunicação com o WorldServer. As mensagens são string, palavras são separadas por um espaço.
 * As mensagens possuem versões genéricas que podem ser alteradas através do replace.
 *
 */
public class WorldServerProtocol {
    /**
     * Messages are words separated by single spaces. The create methods fill the _x_-style
     * placeholders with String.replace, which replaces every occurrence.
     */
    public static final String VERSION_MESSAGE         = "version";
    
    public static final String NEW_CREATURE_MESSAGE    = "new _x_ _y_ _p_";
    
    public static final String GET_ENVIRONMENT_MESSAGE = "getenvironment";
    public static final String CREATURE_COORDS_MESSAGE = "getcreatcoords _id_";
    public static final String CREATURE_INFO_MESSAGE   = "getcreatinfo _id_";
    /**
     * "_v_" appears twice, and replace substitutes every occurrence, so velocity fills both slots.
     * For example id 3, velocity 1.5, angle 90 gives "setAngle 3 1.5 1.5 90.0".
     */
    public static final String SET_ANGLE_MESSAGE       = "setAngle _id_ _v_ _v_ _a_";
    public static final String START_CREATURE_MESSAGE  = "start _id_";
    public static final String STOP_CREATURE_MESSAGE   = "stop _id_";
    public static final String CAMERA_MESSAGE          = "camera _id_";
    public static final String REFUEL_MESSAGE          = "refuel _id_";
    
    /**
     * Captured when the class initializes; it is always the application singleton.
     */
    private static WorldClientApp app = WorldClientApp.getInstance();

    /**
     * Seleciona o tipo de mensagem para ser parseada.
     *
     * @param inputMessage
     */
    public static void parseMessage(String inputMessage) {
        // Matching is a case-insensitive substring test, in this order, and the first match wins.
        // A line containing "fuel" anywhere goes to the fuel parser before the "creature run" or
        // "coordinates" checks. Lines matching nothing are ignored. inputMessage must not be null.
        if (inputMessage.toLowerCase().contains("welcome")) {
            app.getModel().getWorld().setStarted(true);
        } else if (inputMessage.toLowerCase().contains("environment")) {
            parseEnvironmentMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("new creature")) {
            parseNewCreatureMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("camera attached")) {
            parseCameraAttachedMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("fuel")) {
            parseCreatureInfoFuelLevelMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("creature run")) {
            parseCreatureStartedMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("creature has stopped")) {
            parseCreatureStoppedMessage(inputMessage);
        } else if (inputMessage.toLowerCase().contains("creature coordinates")) {
            parseCreatureCoordsMessage(inputMessage);
        }
    }
    
    /**
     * Captura a dimensão do mundo criado.
     *
     * @param message
     */
    private static void parseEnvironmentMessage(String message) {
        try {
            // Expects "...: W H" and uses only the text after the first colon. For example
            // "Environment: 800 600" gives Point(800, 600), a width/height pair rather than a
            // location. Any failure marks the world as not started and not running, with size 0x0.
            String[] sDimension = message.split(":");
            // Splits on single spaces, so two spaces between the numbers leave an empty token and
            // parsing fails.
            sDimension = sDimension[1].trim().split(" ");
            String sWidth  = sDimension[0].trim();
            String sHeight = sDimension[1].trim();
            int width  = Integer.parseInt(sWidth);
            int height = Integer.parseInt(sHeight);
            Point point = new Point(width, height);
            app.getModel().getWorld().setEnvironmentDimension(point);
            app.getModel().getWorld().setRunning(true);
        } catch (Exception e) {
            app.getModel().getWorld().setStarted(false);
            app.getModel().getWorld().setRunning(false);
            app.getModel().getWorld().setEnvironmentDimension(new Point(0, 0));
            System.err.println("PARSER ERROR: " + e.getMessage());
        }
    }

    /**
     * Incrementa o id da criatura após a criação de uma nova.
     * 
     * @param message 
     */
    private static void parseNewCreatureMessage(String message) {
        // The message text is not read. The id advances by one per announcement, so it only tracks
        // the server if each creation is announced exactly once.
        int id = app.getModel().getCreature().getId();
        app.getModel().getCreature().setId(id + 1);
        app.getModel().getCreature().notifyObservers();
    }

    /**
     * Captura o index da câmera anexada a criatura.
     *
     * @param message
     */
    private static void parseCameraAttachedMessage(String message) {
        try {
            String tokens[] = message.split(" ");
            // The camera index is the last space-separated token, e.g. "... attached 2" gives 2. A
            // parse failure resets the whole world state, as in the other parsers.
            String sCameraId = tokens[tokens.length - 1]; //last
            int cameraId = Integer.parseInt(sCameraId);
            app.getModel().getCreature().setCamera(cameraId);
        } catch (Exception e) {
            app.getModel().getWorld().setStarted(false);
            app.getModel().getWorld().setRunning(false);
            app.getModel().getWorld().setEnvironmentDimension(new Point(0, 0));
            System.err.println("PARSER ERROR: " + e.getMessage());
        }
    }

    /**
     * Captura o nivel de fuel da criatura.
     * 
     * @param message 
     */
    public static void parseCreatureInfoFuelLevelMessage(String message) {
        try {
            String tokens[] = message.split(":");
            // The value after the last colon must be an integer; "12.5" fails parseInt and resets
            // the world state.
            String sFuelLevel = tokens[tokens.length - 1].trim(); //last
            int fuelLevel = Integer.parseInt(sFuelLevel);
            app.getModel().getCreature().setFuelLevel(fuelLevel);
        } catch (Exception e) {
            app.getModel().getWorld().setStarted(false);
            app.getModel().getWorld().setRunning(false);
            app.getModel().getWorld().setEnvironmentDimension(new Point(0, 0));
            System.err.println("PARSER ERROR: " + e.getMessage());
        }
    }

    /**
     * Captura a posição atual da criatura. x y p
     *
     * @param message
     */
    public static void parseCreatureCoordsMessage(String message) {
        try {
            String[] tokens = message.split(":");
            // x, y and p must follow the first colon, separated by single spaces. A leading space
            // makes the first token empty and the parse fails. For example ":10.7 20.2 90" gives
            // location (10, 20).
            tokens = tokens[1].split(" ");
            String sx = tokens[0].trim();
            String sy = tokens[1].trim();
            String sp = tokens[2].trim();
            // The cast truncates toward zero, so -0.5 becomes 0.
            int x = (int)Float.parseFloat(sx);
            int y = (int)Float.parseFloat(sy);
            int p = (int)Float.parseFloat(sp);
            app.getModel().getCreature().setLocation(new Point(x, y));
        } catch (Exception e) {
            app.getModel().getWorld().setStarted(false);
            app.getModel().getWorld().setRunning(false);
            app.getModel().getWorld().setEnvironmentDimension(new Point(0, 0));
            System.err.println("PARSER ERROR: " + e.getMessage());
        }
    }
    
    /**
     * Marca a criatura como em atividade.
     *
     * @param message
     */
    public static void parseCreatureStartedMessage(String message) {
        // The message content is not inspected; any matching line sets working.
        app.getModel().getCreature().setWorking(true);
    }

    /**
     * Marca a criatura como parada.
     * @param message
     */
    public static void parseCreatureStoppedMessage(String message) {
        app.getModel().getCreature().setWorking(false);
    }
  
    /**
     * Cria commando para adicionar uma nova criatura.
     * @param x
     * @param y
     * @param p
     */
    public static String createNewCreatureMessage(int x, int y, int p) {
        // For example createNewCreatureMessage(100, 200, 0) gives "new 100 200 0".
        String message = NEW_CREATURE_MESSAGE;
        message = message.replace("_x_", String.valueOf(x));
        message = message.replace("_y_", String.valueOf(y));
        message = message.replace("_p_", String.valueOf(p));
        return message;
    }

    /**
     * Cria commando para anexar uma câmera a uma criatura.
     * @param creatureId
     */
    public static String createCameraMessage(int creatureId) {
        String message = CAMERA_MESSAGE;
        // Only the creature id is substituted; the other create methods follow the same pattern.
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }

    /**
     * Cria commando para iniciar atividades da criatura.
     * @param creatureId
     */
    public static String createStartCreatureMessage(int creatureId) {
        String message = START_CREATURE_MESSAGE;
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }

    /**
     * Cria commando para parar atividades da criatura.
     * @param creatureId
     */
    public static String createStopCreatureMessage(int creatureId) {
        String message = STOP_CREATURE_MESSAGE;
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }

    /**
     * Cria commando para obter o nivel de fuel atual da criatura.
     * @param creatureId
     */
    public static String createCreatureInfoMessage(int creatureId) {
        String message = CREATURE_INFO_MESSAGE;
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }

    /**
     * Cria commando para obter as coordenadas atuais da criatura.
     * @param creatureId
     */
    public static String createCreatureCoordsMessage(int creatureId) {
        String message = CREATURE_COORDS_MESSAGE;
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }
 
    /**
     * Cria commando para reabastecer o fuel atual da criatura.
     * @param creatureId
     */
    public static String createRefuelMessage(int creatureId) {
        String message = REFUEL_MESSAGE;
        message = message.replace("_id_", String.valueOf(creatureId));
        return message;
    }
   
    /**
     * Cria commando para definir a nova velocidade e o novo angulo da criatura.
     * @param id
     * @param velocity
     * @param angle
     */
    public static String createSetAngleMessage(int id, double velocity, double angle) {
        String message = SET_ANGLE_MESSAGE;
        // "0.0" rounds to one decimal using HALF_EVEN, so 1.25 gives "1.2" and 2 gives "2.0". The
        // decimal separator follows the default locale, so a comma is replaced to always send a
        // dot.
        DecimalFormat dc = new DecimalFormat ( "0.0" );
        message = message.replace("_id_", String.valueOf(id));
        message = message.replace("_v_", dc.format(velocity).replace(",", "."));
        message = message.replace("_a_", dc.format(angle).replace(",", "."));
        return message;
    }
}

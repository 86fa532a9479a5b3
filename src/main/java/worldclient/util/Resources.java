/*
 * Loads the remote-control images once when the class initialises: a plain image plus one for each
 * key combination named in KeyboardState. Each image is stored as a shared Icon constant and also
 * in a map keyed by its resource path, and getIcon looks an image up by that path.
 */
package worldclient.util;

import java.util.LinkedHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Resources {

    /**
     * A leading slash makes Class.getResource resolve the path from the classpath root rather than
     * from this class's package. These path strings also serve as the map keys, so a caller must
     * pass the same text to getIcon.
     */
    public static final String REMOTE_CONTROL_RESOURCE = "/RemoteControl.png";
    public static final String REMOTE_CONTROL_UP_KEY_PRESSED_RESOURCE = "/RemoteControl-UpButton.png";
    public static final String REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_RESOURCE = "/RemoteControl-UpDownButton.png";
    public static final String REMOTE_CONTROL_DOWN_KEY_PRESSED_RESOURCE = "/RemoteControl-DownButton.png";
    public static final String REMOTE_CONTROL_LEFT_KEY_PRESSED_RESOURCE = "/RemoteControl-LeftButton.png";
    public static final String REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_RESOURCE = "/RemoteControl-LeftUpButton.png";
    public static final String REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_RESOURCE = "/RemoteControl-LeftDownButton.png";
    public static final String REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_RESOURCE = "/RemoteControl-LeftRightButton.png";
    public static final String REMOTE_CONTROL_RIGHT_KEY_PRESSED_RESOURCE = "/RemoteControl-RightButton.png";
    public static final String REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_RESOURCE = "/RemoteControl-RightUpButton.png";
    public static final String REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_RESOURCE = "/RemoteControl-RightDownButton.png";
    /**
     * Each icon is built while the class initialises, so each image is read on first use of
     * Resources, and every caller then shares the same Icon object rather than a copy.
     */
    public static final Icon REMOTE_CONTROL_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_RESOURCE));
    public static final Icon REMOTE_CONTROL_UP_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_UP_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_DOWN_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_DOWN_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_LEFT_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_LEFT_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_RIGHT_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_RIGHT_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_RESOURCE));
    public static final Icon REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_IMAGE = new ImageIcon(Resources.class.getResource(REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_RESOURCE));

    /**
     * Static, so every Resources instance reads the same eleven entries.
     */
    private static final LinkedHashMap<String, Icon> remoteControlImages;

    static {
        // A LinkedHashMap keeps the entries in insertion order if iterated, though getIcon only
        // does keyed lookups.
        remoteControlImages = new LinkedHashMap<String, Icon>();
        remoteControlImages.put(REMOTE_CONTROL_RESOURCE, REMOTE_CONTROL_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_UP_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_UP_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_UP_DOWN_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_DOWN_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_DOWN_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_LEFT_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_LEFT_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_LEFT_UP_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_LEFT_DOWN_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_LEFT_RIGHT_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_RIGHT_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_RIGHT_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_RIGHT_UP_KEY_PRESSED_IMAGE);
        remoteControlImages.put(REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_RESOURCE, REMOTE_CONTROL_RIGHT_DOWN_KEY_PRESSED_IMAGE);
    }

    /**
     * The lookup compares strings by equality, not identity, so any string equal to one of the
     * path constants works. A path not in the map, including null, returns null rather than a
     * default image.
     */
    public Icon getIcon(String resource) {
        return remoteControlImages.get(resource);
    }
}

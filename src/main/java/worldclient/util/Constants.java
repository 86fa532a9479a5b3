package worldclient.util;

/**
 * Endereço e porta padrão do WorldServer, os mesmos que a janela mostra nos campos IP e Port.
 */
public class Constants {

    public static final String WORLD_SERVER_DEFAULT_IP_ADDRESS = "127.0.0.1";
    public static final int WORLD_SERVER_DEFAULT_PORT = 4011;
}

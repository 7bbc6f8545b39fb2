/*
 * Always returns the same fixed channel name.
 */
package circle.lightring.assistant.model;

/**
 * The channel this build is published through, sent with server requests.
 */
public class ChannelIdConfig {

    public static String getValue() {
        return "official";
    }
}

/*
 * Plain holder for a user ID and custom data string.
 */
package tp.ai.red.ad.model;

public class CustomData {
    public String customData;
    public String userId;
}

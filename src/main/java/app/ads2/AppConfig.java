/*
 * Holds a fixed app key, secret key and strategy name as constant strings.
 */
package app.ads2;

public final class AppConfig {
    public final String appKey = "YOUR_APP_ID";
    public final String secretKey = "YOUR_APP_KEY";
    public final String strategyName = "localStrategy";
}

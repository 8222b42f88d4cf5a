/*
 * Holds an app's display name and the link it opens, both set once in the constructor and never
 * changed.
 */
package ind.ultrasoundscanner.parser;

/**
 * One app of the more-apps list: its name and its store link.
 */
public class AppList {
    private final String appName;
    private final String appUrl;

    public AppList(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}

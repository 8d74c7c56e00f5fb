package app.analytics;

/** The analytics settings: the Umeng app key (the setting beebook.umeng.appKey; none ships with the build). */
public final class AnalyticsConfig {
    public static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    public String getAppKey() {
        return System.getProperty("beebook.umeng.appKey", "");
    }
}

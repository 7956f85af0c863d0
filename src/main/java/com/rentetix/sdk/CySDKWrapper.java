package com.rentetix.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's ad switches, read once from cysdk.properties on the class path.
 */
public class CySDKWrapper {

    private static final String SETTINGS = "cysdk.properties";

    private static CySDKWrapper instance;

    private final Properties settings = new Properties();

    private CySDKWrapper() {
        try (InputStream in = CySDKWrapper.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }

    public static synchronized CySDKWrapper getInstance() {
        if (instance == null) {
            instance = new CySDKWrapper();
        }
        return instance;
    }

    /**
     * Media on gates every ad call and the banner container.
     */
    public boolean isOpenMedia() {
        return Boolean.parseBoolean(settings.getProperty("media"));
    }

    public boolean isOpenQualification() {
        return Boolean.parseBoolean(settings.getProperty("qualification"));
    }

    /**
     * A banner loads on every Nth show call; every call when N is 0 or less.
     */
    public int getMagicBanner() {
        return Integer.parseInt(settings.getProperty("magicBanner", "0").trim());
    }

    /**
     * An interstitial loads on every Nth show call; every call when N is 0 or less.
     */
    public int getMagicInterstitial() {
        return Integer.parseInt(settings.getProperty("magicInterstitial", "0").trim());
    }
}

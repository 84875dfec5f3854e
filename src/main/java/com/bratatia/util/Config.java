package com.bratatia.util;

public class Config {
    /**
     * Intent extra holding the file path of the photo that SplashAct hands to the editor.
     */
    public static final String SENT_PATH = "sent_path";
}

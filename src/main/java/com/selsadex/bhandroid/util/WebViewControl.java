package com.selsadex.bhandroid.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The article web views that are showing, by key, so a font size change reaches all of them.
 */
public class WebViewControl {

    private static WebViewControl instance;
    private final Map<Integer, WebViewControlListener> webViewControlListener = new HashMap<>();

    public static WebViewControl getInstance() {
        if (instance == null) {
            instance = new WebViewControl();
        }
        return instance;
    }

    public Map<Integer, WebViewControlListener> getWebViewControlListener() {
        return webViewControlListener;
    }
}

package com.selsadex.bhandroid.util;

/**
 * An article web view that follows the font size button.
 */
public interface WebViewControlListener {

    /** size is the font size in em as text, e.g. "1.3". */
    void OnToggleFontSize(String size);
}

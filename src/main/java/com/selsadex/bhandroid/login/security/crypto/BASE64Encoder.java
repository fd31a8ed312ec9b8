/*
 * Turns bytes into Base64 text kept on one line, with no line breaks added.
 */
package com.selsadex.bhandroid.login.security.crypto;

import android.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

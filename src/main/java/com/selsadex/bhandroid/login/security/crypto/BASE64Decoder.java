package com.selsadex.bhandroid.login.security.crypto;

import android.util.Base64;

public class BASE64Decoder {

    /** Line breaks and other white space in the text are skipped. */
    public byte[] decodeBuffer(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

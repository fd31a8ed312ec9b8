/*
 * Static helpers for classified content: decrypting an AES-encrypted file into another file
 * through a small chained request, computing a timestamp some days away, and pulling phone
 * numbers, email addresses and web URLs out of ad text. Each extractor returns its matches in
 * first-seen order without duplicates, or null instead of an empty list when the pattern finds
 * nothing.
 */
package com.selsadex.classified;

import android.util.Patterns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ClassifiedUtil {

    /**
     * Starts the chained call decryptXml(src).to(dest); nothing is read until to runs.
     */
    public static DecryptXmlRequest decryptXml(final File sourceFile) {
        return new DecryptXmlRequest(sourceFile);
    }

    public static class DecryptXmlRequest extends Request {

        DecryptXmlRequest(final File sourceFile) {
            super(sourceFile);
        }

        /**
         * Streams the decrypted bytes of sourceFile into destinationFile and returns true once all
         * of them are written. Any failure throws instead, so false is never returned.
         */
        public boolean to(File destinationFile) throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
            FileInputStream fileInputStream = new FileInputStream(sourceFile);
            // An existing destination is removed before a fresh output stream is opened on that
            // path.
            if(destinationFile.exists()){
                destinationFile.delete(); // delete
            }
            FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
            // Placeholder key (32 bytes)
            byte[] key =    {   0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            // The padding is removed by the cipher stream, so the output is 1 to 16 bytes shorter
            // than the encrypted input.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            byte[] b = new byte[1024];
            int numberOfBytedRead;

            // A read may return fewer bytes than the 1024-byte buffer holds, so only
            // numberOfBytedRead bytes are written each pass; -1 marks the end of the source.
            while ((numberOfBytedRead = cipherInputStream.read(b)) != -1) {
                fileOutputStream.write(b, 0, numberOfBytedRead);
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            // Closing the cipher stream also closes the file input stream beneath it.
            cipherInputStream.close();
            return true;
        }
    }

    /**
     * Holds the source file for a chained request; a subclass adds the final operation.
     */
    abstract static class Request {

        File sourceFile;

        Request(File sourceFile) {
            this.sourceFile = sourceFile;
        }

    }

    /**
     * Returns now plus interval calendar days in epoch milliseconds, so 7 gives the same clock
     * time a week ahead and a negative interval gives a past time. Adding to DAY_OF_MONTH rolls
     * over month and year boundaries.
     */
    public static long getExpiredTimestamp(int interval) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(Calendar.getInstance().getTime());
        cal.add(Calendar.DAY_OF_MONTH, interval);
        return cal.getTime().getTime();
    }

    public static List<String> extractPhoneNumbers(String contentItem) {
        // Three alternatives, each ending at a word boundary. First: 6, 8 or 9 starting 4–5
        // digits, an optional space or hyphen, then 3–5 digits. Second: 4 digits, then groups of
        // 3–4 and 3–5 with optional separators. Third: 6, 8 or 9 plus one digit, followed by three
        // 2-digit pairs.
        Pattern p = Pattern.compile("[689][0-9]{3,4}[- ]?[0-9]{3,5}\\b|[0-9]{4}[- ]?[0-9]{3,4}[- ]?[0-9]{3,5}\\b|[689][0-9]{1}[- ]?[0-9]{2}[- ]?[0-9]{2}[- ]?[0-9]{2}\\b");
        Matcher m = p.matcher(contentItem);
        Set<String> numbers = null;
        if (m.find()) {
            numbers = new LinkedHashSet<>();
            // Separators are stripped before each add, so "9123 4567" and "9123-4567" collapse
            // into the single entry 91234567.
            numbers.add(m.group().replaceAll("\\s|\\-", ""));
            while (m.find()) {
                numbers.add(m.group().replaceAll("\\s|\\-", ""));
            }
        }
        if (numbers != null) {
            return new ArrayList<>(numbers);
        } else {
            return null;
        }
    }

    public static List<String> extractEmails(String contentItem) {
        Pattern p = Pattern.compile("[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*[\\s]?@[\\s]?[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})");
        Matcher m = p.matcher(contentItem);
        Set<String> emails = null;
        if (m.find()) {
            emails = new LinkedHashSet<>();
            emails.add(m.group().replaceAll("\\s", ""));
            while (m.find()) {
                emails.add(m.group().replaceAll("\\s", ""));
            }
        }

        if (emails != null) {
            return new ArrayList<>(emails);
        } else {
            return null;
        }
    }

    public static List<String> extractURLs(String contentItem) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(contentItem);
        Set<String> urls = null;
        if (m.find()) {
            urls = new LinkedHashSet<>();
            String url = m.group().trim();
            // Trimmed matches starting with @ are dropped; if every match is dropped, the result
            // is an empty list rather than null, because the set already exists.
            if (!url.startsWith("@")) {
                urls.add(url);
            }
            while (m.find()) {
                url = m.group().trim();
                if (!url.startsWith("@")) {
                    urls.add(url);
                }
            }
        }
        if (urls != null) {
            return new ArrayList<>(urls);
        } else {
            return null;
        }
    }
}

/*
 * Parses "Name: value" header lines and finds header values by name, ignoring case. The String and
 * byte[] lookups both wrap their input in a LineNumberReader and delegate to the reader-based
 * getValue. That method scans lines until a blank line ends the header block. The integer variants
 * parse the found text and return 0 on any failure.
 */
package com.huawei.ott.sdk.dlna.core.http;

import com.huawei.ott.sdk.dlna.core.util.Debug;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

/**
 *     A single HTTP header: name and value 
 *
 */
public class HTTPHeader {
    private String name;
    private String value;
    /**
     * Caps only the reader's buffer size; it does not limit how much header text is scanned.
     */
    private static int MAX_LENGTH = 1024;

    /**
     * The line is split at the first colon, so "Host: a:80" gives name "Host" and value "a:80". A
     * null line or a line with no colon leaves both fields empty, so hasName is false.
     */
    public HTTPHeader(String line) {
        setName("");
        setValue("");
        int pos = -1;
        if (line != null && (pos = line.indexOf(':')) >= 0) {
            String headerName = line.substring(0, pos);
            String headerValue = line.substring(pos + 1);
            //Remove spaces before and after name and value
            setName(headerName.trim());
            setValue(headerValue.trim());
        }
    }

    /**
     * Returns the value of the first matching header, or "" if none matches before a blank line or
     * the end of input, or if reading fails. Lines without a usable name, such as ": x", are
     * skipped.
     */
    public static final String getValue(LineNumberReader reader, String getName) {
        String retValue = "";

        //Compare ignoring case
        getName = getName.toUpperCase();

        try {
            String headLine = reader.readLine();
            while (headLine != null) {
                // An empty line ends the header
                if (headLine.length() <= 0)
                    return retValue;
                HTTPHeader header = new HTTPHeader(headLine);
                if (header.hasName()) {
                    //Header name matches
                    if (header.getName().toUpperCase().equals(getName)) {
                        retValue = header.getValue();
                        return retValue;
                    }
                }
                headLine = reader.readLine();
            }
        } catch (IOException e) {
            Debug.warning(e);
        }


        return retValue;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        if (name != null && name.length() > 0)
            return true;
        else
            return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Get a header value from the header text
    public static final String getValue(String headerString, String getName) {
        StringReader stringReader = new StringReader(headerString);
        // The buffer size is clamped to the range 1 to MAX_LENGTH. An empty string would give size
        // 0, which the reader constructor rejects, and a 5000-character header gives 1024.
        LineNumberReader lineNumberReader =
                new LineNumberReader(stringReader, Math.max(1, Math.min(headerString.length(), MAX_LENGTH)));
        return getValue(lineNumberReader, getName);
    }

    /**
     * A missing header yields "", so parseInt fails and the method returns 0. A missing or bad
     * header therefore looks the same as a real 0.
     */
    public static final int getIntegerValue(String headerString, String getName) {
        try {
            return Integer.parseInt(getValue(headerString, getName));
        } catch (Exception e) {
            return 0;
        }
    }

    // Get a header value from the header bytes
    public static final String getValue(byte headerByes[], String getName) {
        // The bytes are decoded with the platform default charset.
        return getValue(new String(headerByes), getName);
    }

    public static final int getIntegerValue(byte headerBytes[], String getName) {
        try {
            return Integer.parseInt(getValue(headerBytes, getName));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getValue() {
        return value;
    }

    public HTTPHeader(String name, String value) {
        setName(name);
        setValue(value);
    }
}

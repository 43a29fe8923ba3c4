package com.talvedex.android.ui.utils;

import android.util.Base64;

import org.jivesoftware.smack.packet.Message;

/**
 * Chat bodies that carry more than text: an image travels as IMAGE_START + Base64 + IMAGE_END, a
 * voice note starts with VOICE_START. A message can carry the local file of its image as a property.
 */
public class MessageCodec {
    public static final String IMAGE_START = "<image>";
    public static final String IMAGE_END = "</image>";
    public static final String VOICE_START = "<voice>";
    /** A received body with a file in it. */
    public static final String ATTACHMENT_PREFIX = IMAGE_START;
    /** A received body with a voice note in it. */
    public static final String INLINE_PREFIX = VOICE_START;
    public static final String LOCAL_PATH = "localPath";

    /** The bytes of an image body. */
    public static byte[] decode(String body) {
        String data = body.substring(IMAGE_START.length());
        if (data.endsWith(IMAGE_END)) {
            data = data.substring(0, data.length() - IMAGE_END.length());
        }
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** The text shown for a voice body. */
    public static String convert(String body) {
        return body.substring(VOICE_START.length());
    }

    /** The message with this body and content. */
    public static Message withBody(Message message, String body) {
        message.setBody(body);
        message.setProperty("content", body);
        return message;
    }

    /** The message carrying the local file path of its image. */
    public static Message withLocalPath(Message message, String path) {
        message.setProperty(LOCAL_PATH, path);
        return message;
    }
}

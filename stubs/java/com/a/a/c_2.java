package com.a.a;

/**
 * Stand-in, under the obfuscated name the app uses, for a class of an unidentified SDK that
 * can't be had here. The app only declares a field of this type (ChatActivity.recorderInstance)
 * and never uses it, so nothing more is known of it.
 */
public class c_2 {
}

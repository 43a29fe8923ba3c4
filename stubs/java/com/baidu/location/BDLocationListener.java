package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which can't be had here: a listener the app registers
 * with LocationClient. With no location service there is never a fix to hand it.
 */
public interface BDLocationListener {
}

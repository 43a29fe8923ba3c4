package com.facebook.drawee.controller;

/**
 * Stand-in for Fresco, whose native image pipeline can't run here: a listener type the app only
 * declares; the stand-in SimpleDraweeView reports no loading events.
 */
public interface ControllerListener<INFO> {
}

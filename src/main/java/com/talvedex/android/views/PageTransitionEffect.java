package com.talvedex.android.views;

/**
 * The page transitions of JazzyViewPager.
 */
public enum PageTransitionEffect {
    Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp,
    RotateDown, Accordion
}

/*
 * A ViewPager with a selectable page transition. setTransitionEffect stores the effect and
 * installs a page transformer that calls transform for each page as it scrolls. transform clamps
 * the position, puts the pivot at the page centre, then sets rotation, scale, alpha or translation
 * for the effect. Standard changes nothing but the pivot. Until setTransitionEffect is called, no
 * transformer is installed and paging looks normal.
 */
package com.talvedex.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that turns its pages with one of the PageTransitionEffect transitions.
 */
public class JazzyViewPager extends ViewPager {
    private PageTransitionEffect effect = PageTransitionEffect.Standard;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(PageTransitionEffect effect) {
        this.effect = effect;
        // false keeps the pages' normal drawing order.
        setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    /** position: -1 the page left of the current one, 0 the current one, 1 the one to its right. */
    void transform(View page, float position) {
        // Pages more than one page away are treated as sitting at the edge, so their transform
        // stays fixed.
        float p = Math.max(-1f, Math.min(1f, position));
        int w = page.getWidth();
        int h = page.getHeight();
        page.setPivotX(w / 2f);
        page.setPivotY(h / 2f);
        switch (effect) {
            case Tablet:
                page.setRotationY(30f * p);
                break;
            case CubeIn:
                // The pivot is the edge the page shares with its neighbour: the left edge for a
                // page on the right, the right edge for one on the left. The two pages then turn
                // about a common edge.
                page.setPivotX(p > 0 ? 0 : w);
                page.setRotationY(-90f * p);
                break;
            case CubeOut:
                page.setPivotX(p > 0 ? 0 : w);
                page.setRotationY(90f * p);
                break;
            case FlipVertical:
                page.setRotationX(180f * p);
                // Past half a turn the page would show its back, so it is hidden. At p = 0.6 it is
                // turned 108 degrees and its alpha is 0.
                page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
                break;
            case FlipHorizontal:
                page.setRotationY(180f * p);
                page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
                break;
            case Stack:
                // A page leaving to the left is shifted back by the distance it has moved, so it
                // stays put while the next page slides over it. With p = -0.5 and w = 1080, the
                // shift is 540.
                page.setTranslationX(p < 0 ? -w * p : 0f);
                break;
            case ZoomIn:
                // Neighbouring pages shrink to half size at p = ±1; ZoomOut below grows them to
                // 1.5 instead.
                page.setScaleX(1f - 0.5f * Math.abs(p));
                page.setScaleY(1f - 0.5f * Math.abs(p));
                break;
            case ZoomOut:
                page.setScaleX(1f + 0.5f * Math.abs(p));
                page.setScaleY(1f + 0.5f * Math.abs(p));
                break;
            case RotateUp:
                page.setPivotY(0);
                page.setRotation(-15f * p);
                break;
            case RotateDown:
                page.setPivotY(h);
                page.setRotation(15f * p);
                break;
            case Accordion:
                // Each page squeezes toward its outer edge and reaches zero width one page away.
                page.setPivotX(p < 0 ? 0 : w);
                page.setScaleX(1f - Math.abs(p));
                break;
            default:
                break;
        }
    }
}

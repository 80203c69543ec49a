/*
 * Stand-in for the card drawer library's layout: a support DrawerLayout whose content view
 * shrinks, rises and rounds its corners as a drawer slides open, by the scale, elevation and radius
 * stored for that drawer's gravity.
 */
package com.rupins.drawercardbehaviour;

import android.content.Context;
import android.graphics.Outline;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * As a drawer slides, each child with no gravity scales toward the scale stored for that drawer's
 * side (0.8 at offset 0.5 gives 0.9), and its elevation and corner radius grow with the offset;
 * sides are keyed by absolute horizontal gravity.
 */
public class CardDrawerLayout extends DrawerLayout {

    private SparseArray<Float> viewScales = new SparseArray<Float>();
    private SparseArray<Float> viewElevations = new SparseArray<Float>();
    private SparseArray<Float> radii = new SparseArray<Float>();
    private float radius;
    private ViewOutlineProvider roundedOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    };

    public CardDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applyCard(gravityOf(((LayoutParams) drawerView.getLayoutParams()).gravity), slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        viewScales.put(gravityOf(gravity), scale);
    }

    public void setViewElevation(int gravity, float elevation) {
        viewElevations.put(gravityOf(gravity), elevation);
    }

    public void setRadius(int gravity, float radius) {
        radii.put(gravityOf(gravity), radius);
    }

    private int gravityOf(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applyCard(int gravity, float slideOffset) {
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (((LayoutParams) content.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                continue;
            }
            float scale = 1 - (1 - viewScales.get(gravity, 1f)) * slideOffset;
            content.setScaleX(scale);
            content.setScaleY(scale);
            ViewCompat.setElevation(content, viewElevations.get(gravity, 0f) * slideOffset);
            radius = radii.get(gravity, 0f) * slideOffset;
            content.setOutlineProvider(roundedOutline);
            content.setClipToOutline(true);
        }
    }
}

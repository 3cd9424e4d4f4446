/*
 * Receives layout passes with the view, a size-change value and the bounds, and adds or removes
 * global layout listeners.
 */
package io.dcloud.animation;

import android.view.View;
import android.view.ViewTreeObserver;

public interface ViewLayoutListener {
    void onLayout(View changed, int sizeChanged, int l, int t, int r, int b);

    void addGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener);

    void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener);
}

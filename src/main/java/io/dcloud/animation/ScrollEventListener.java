package io.dcloud.animation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 供订阅 scroll
 */
public interface ScrollEventListener {
    /**
     *
     * @param scrollView
     * @param l x轴偏移
     * @param t y轴偏移
     * @param oldl 之前的x轴偏移量
     * @param oldt 之前的y轴偏移量
     */
    void onScrollChanged(RecyclerView scrollView, int l, int t, int oldl, int oldt);

    void onScrollToUpper(RecyclerView scrollView, int x , int y,String deltaY);

    void onScrollToLower(RecyclerView scrollView, int x, int y,String deltaY);

    void onScrollStopped(RecyclerView scrollView,int xVelocity,int yVelocity);
}

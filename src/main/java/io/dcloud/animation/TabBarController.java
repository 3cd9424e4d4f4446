/*
 * Contract for a tab bar. Callers select tabs and update style, items, layout and badges through
 * untyped maps. They can query tab size, content view, navigation padding and direction, destroy
 * the bar, and register separate ICallBack listeners for single, double, middle and mask events.
 */
package io.dcloud.animation;

import android.view.ViewGroup;

import io.dcloud.uniapp.interfaces.ICallBack;

import java.util.Map;

public interface TabBarController {
    void setSelectedTab(int index);

    void updateStyle(Map style);

    void updateItems(Map items);

    void updateLayout(Map layout);

    void destroy();

    void setTabBarBadge(Map param);

    int getTabWidth();

    int getTabHeight();

    ViewGroup getContentView();

    int getNavigationPadding();

    TabBarDirection getDirection();

    void setSingleCallbackListener(ICallBack singleCallbackListener);

    void setDoubleCallbackListener(ICallBack doubleCallbackListener);

    void setMidCallbackListener(ICallBack midCallbackListener);

    void setMaskCallbackListener(ICallBack maskCallbackListener);
}

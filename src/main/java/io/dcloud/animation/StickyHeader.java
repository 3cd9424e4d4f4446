/*
 * Contract for a view that can pin as a sticky header. It exposes its sticky top offset, the view
 * itself, its section, its X and Y translations, and flags for translation, attachment and active
 * state. It also links to the header that is pushing it up and the one expected to. A
 * HeaderManager and a UniStickyProxyView parent container are set on it from outside.
 */
package io.dcloud.animation;

import android.view.View;

import io.dcloud.uniapp.ui.view.sticky.UniStickyProxyView;

public interface StickyHeader {
    int getStickyTop();

    void setStickyTop(int top);

    View getStickyView();

    StickySection getStickySection();

    void setStickySection(StickySection section);

    StickyHeader getExpectPushUpStickyHeader();

    void setExpectPushUpStickyHeader(StickyHeader stickyHeader);

    StickyHeader getPushUpStickyHeader();

    void setPushUpStickyHeader(StickyHeader stickyHeader);

    float getStickyTranslationY();

    void setStickyTranslationY(float translationY);

    void setStickyTranslationX(float translationX);

    float getStickyTranslationX();

    boolean isTranslation();

    void setTranslation(boolean translation);

    boolean isAttachSticky();

    void setAttachSticky(boolean attachSticky);

    boolean isStickyActive();

    void setHeaderManager(HeaderManager manager);

    UniStickyProxyView getParentContainer();

    void setParentContainer(UniStickyProxyView containerView);
}

// Stands in for the framework's element interface (io.dcloud.uniapp.runtime.UniElement): what pages and modules read from an element.
// Written in Java so that elements override its getters as functions (getTagName, getAndroidView) while callers read them as properties.
package io.dcloud.uniapp.runtime;

import android.view.View;

public interface UniElement {
    String getTagName();

    UniElement getParentElement();

    UniElement getParentNode();

    <T extends View> T getAndroidView();

    UniElement querySelector(String selector);
}

// Stands in for the framework's props normalisation: hands a component's props declaration on unchanged.
// Written in Java so that the result's value type stays open to both `Any` and `Any?` declarations.
package io.dcloud.uniapp.vue;

import io.dcloud.uts.Map;

public final class NormalizedProps {
    private NormalizedProps() {}

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> of(java.util.Map<String, ? extends java.util.Map<String, ?>> props) {
        return (Map<String, Map<String, Object>>) props;
    }
}

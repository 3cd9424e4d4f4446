/*
 * Animatable float property named transformY that reads and writes a View's vertical pivot; a null
 * view reads as 0 and ignores writes.
 */
package io.dcloud.animation;

import android.util.Property;
import android.view.View;

public final class PivotYProperty extends Property {
    public PivotYProperty() {
        super(Float.TYPE, "transformY");
    }

    @Override
    public  Object get(Object target) {
        return this.get((View) target);
    }

    @Override
    public void set(Object target, Object value) {
        // Any Number is accepted and narrowed to float, so an Integer of 40 sets a pivot of 40.0f;
        // a non-View target throws ClassCastException.
        this.set((View) target, ((Number) value).floatValue());
    }

    public Float get(View shape) {
        return (shape != null) ? shape.getPivotY() : 0f;
    }

    public void set(View shape, float value) {
        if (shape != null) {
            shape.setPivotY(value);
        }
    }
}

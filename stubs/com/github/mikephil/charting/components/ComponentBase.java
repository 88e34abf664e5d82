// Stand-in for MPAndroidChart (3.0 API), which cannot be had here: a plain view keeping the data it is given.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextColor(int color) { }
    public void setTextSize(float size) { }
}

// Stand-in for MPAndroidChart (3.0 API), which cannot be had here: a plain view keeping the data it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

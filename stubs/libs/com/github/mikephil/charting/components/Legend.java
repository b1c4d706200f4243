// Stand-in for MPAndroidChart v2 (not served): the chart legend (only switched on or off here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

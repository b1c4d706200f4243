// Stand-in for MPAndroidChart v2 (not served): the x axis, drawn with the x labels of the data.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}

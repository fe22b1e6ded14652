/*
 * Runs the general variant for this layout, which fixes the automatic scaling rate and then
 * resizes each view.
 */
package hmi.oba7.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_controls2 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Setting the rate before scaling matters; reversing these calls would scale with whatever
        // rate was previously set.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
    }
}

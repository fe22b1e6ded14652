/*
 * Draws a round dial gauge into an ImageView that is added to a caller's panel: a decoded
 * background bitmap, numeric scale labels, a needle and an optional outer ring. _initialize must
 * run first. It binds the class to the runtime, fills in defaults, places the view, attaches the
 * canvas and then draws through _applystyle. Each setter stores its value and calls _applystyle,
 * which sets that style's geometry and repaints everything through _drawbackground in a fixed
 * order. The needle and ring colour read value as a 0..100 percentage, while the labels map that
 * same percentage onto minValue..maxValue.
 */
package logic.LGauges;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import simplysoftware.base64image.base64image;

import java.lang.reflect.Method;
import java.util.HashMap;

public class lgauges
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    /**
     * The sub table is static, so every instance shares it; the first innerInitialize fills it and
     * later ones reuse it.
     */
    private static HashMap<String,Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception
	{
        // The binding happens once per instance, but _class_globals below still runs on each call
        // and recreates the canvas, panel wrapper and image view.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "logic.LGauges.lgauges");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

    public Common __c = null;
    public base64image imageDecoder = null;
    public CanvasWrapper canvas = null;
    public PanelWrapper panel = null;
    public int style = 0;
    public int borderWidth = 0;
    public int needleAngle = 0;
    public int needleLength = 0;
    public int textRadius = 0;
    public int needleLengthPercent = 0;
    public int textRadiusPercent = 0;
    /**
     * Needle position as a percentage of the sweep, 0 to 100; none of the setters here changes it.
     */
    public int value = 0;
    public int needleWidth = 0;
    public int needleColor = 0;
    public int ringColor = 0;
    public int startAngle = 0;
    public int sweepAngle = 0;
    public int size = 0;
    public boolean colorByValue = false;
    public int textColor = 0;
    public int minValue = 0;
    public int maxValue = 0;
    public int tickStep = 0;
    public int left = 0;
    public int top = 0;
    /**
     * Base64 image text for each style, decoded again by _drawbackground on every repaint.
     */
    public String style1ImageData = "";
    public String style2ImageData = "";
    public String style3ImageData = "";
    public String style4ImageData = "";
    public String style5ImageData = "";
    /**
     * The view everything is painted on; _drawbackground resizes it to size by size on each draw.
     */
    public ImageViewWrapper _iv = null;

public String  _class_globals() throws Exception{
imageDecoder = new base64image();
canvas = new CanvasWrapper();
panel = new PanelWrapper();
// Placeholder art for style 1: a pale disc, #B0C4DE.
style1ImageData = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAABlBMVEUAAACwxN6uxKpGAAAAAXRSTlMAQObYZgAAAGBJREFUeF51yLERglAABNH3DwIipQQ6ETuyBEugIymFEhgjAgZlJCExuJ295TqLx0VVXqUk9Knp0tCmpUlHvXfS7zvshyfldP+h0vuc2sh22MSamSULc1ambIwVt3sMb1+GpBJDPNeyVQAAAABJRU5ErkJggg==";
// Placeholder art for style 2: a pale disc, #C8E6C9.
style2ImageData = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAABlBMVEUAAADI5snQR1BJAAAAAXRSTlMAQObYZgAAAGBJREFUeF51yLERglAABNH3DwIipQQ6ETuyBEugIymFEhgjAgZlJCExuJ295TqLx0VVXqUk9Knp0tCmpUlHvXfS7zvshyfldP+h0vuc2sh22MSamSULc1ambIwVt3sMb1+GpBJDPNeyVQAAAABJRU5ErkJggg==";
// Placeholder art for style 3: a pale disc, #FFF59D.
style3ImageData = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAABlBMVEUAAAD/9Z38incjAAAAAXRSTlMAQObYZgAAAGBJREFUeF51yLERglAABNH3DwIipQQ6ETuyBEugIymFEhgjAgZlJCExuJ295TqLx0VVXqUk9Knp0tCmpUlHvXfS7zvshyfldP+h0vuc2sh22MSamSULc1ambIwVt3sMb1+GpBJDPNeyVQAAAABJRU5ErkJggg==";
// Placeholder art for style 4: a pale disc, #F8BBD0.
style4ImageData = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAABlBMVEUAAAD4u9CfUj4AAAAAAXRSTlMAQObYZgAAAGBJREFUeF51yLERglAABNH3DwIipQQ6ETuyBEugIymFEhgjAgZlJCExuJ295TqLx0VVXqUk9Knp0tCmpUlHvXfS7zvshyfldP+h0vuc2sh22MSamSULc1ambIwVt3sMb1+GpBJDPNeyVQAAAABJRU5ErkJggg==";
// Placeholder art for style 5: a pale disc, #E0E0E0.
style5ImageData = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgAQMAAABJtOi3AAAABlBMVEUAAADg4ODy8Xj7AAAAAXRSTlMAQObYZgAAAGBJREFUeF51yLERglAABNH3DwIipQQ6ETuyBEugIymFEhgjAgZlJCExuJ295TqLx0VVXqUk9Knp0tCmpUlHvXfS7zvshyfldP+h0vuc2sh22MSamSULc1ambIwVt3sMb1+GpBJDPNeyVQAAAABJRU5ErkJggg==";
_iv = new ImageViewWrapper();
return "";
}
public String  _drawring(int _w) throws Exception{
int _x = 0;
int _y = 0;
int _r = 0;
int _red = 0;
int _green = 0;
_x = (int) ((_iv.getWidth()/(double)2));
_y = (int) ((_iv.getHeight()/(double)2));
// The ring inset r scales with view width and w: 350 wide, w 1 gives 3.5*0.5 = 1.75, truncated to 1.
_r = (int) ((_iv.getWidth()*1/(double)100)*(_w/(double)2));
// Value 25 gives red 63 and green 191, so the colour moves from green at 0 toward red at 100.
_red = (int) ((value*255/(double)100));
_green = (int) (((100-value)*255/(double)100));
// A border width of 0 skips the ring entirely.
if (borderWidth>0) { 
if (colorByValue==__c.True) { 
// At value 0 the ring uses ringColor instead of the computed pure green.
if (value==0) { 
// The radius shrinks from the half width by the inset, the border and w: at 350 wide, style 1 with
// border 2 gives 175-(1+2+1) = 171.
canvas.DrawCircle((float) (_x),(float) (_y),(float) (_x-(_r+(borderWidth+_w))),ringColor,__c.False,borderWidth);
 }else {
canvas.DrawCircle((float) (_x),(float) (_y),(float) (_x-(_r+(borderWidth+_w))),__c.Colors.RGB(_red,_green,(int) (0)),__c.False,borderWidth);
 };
 }else {
canvas.DrawCircle((float) (_x),(float) (_y),(float) (_x-(_r+(borderWidth+_w))),ringColor,__c.False,borderWidth);
 };
 };
return "";
}
public String  _drawneedle() throws Exception{
int _x = 0;
int _y = 0;
// The angle is measured from straight down and negated: style 1 gives -60 at value 0, -180
// (pointing up) at 50 and -300 at 100, and the sine and cosine below turn it into the tip
// position.
needleAngle = (int) (((value*(sweepAngle-startAngle)/(double)100)+startAngle)*-1);
// Takes 1.5% of size: 350 gives 5.25, truncated to 5, with a floor of 1 for small sizes.
needleWidth = (int) (((size*1.5)/(double)100));
if (needleWidth<1) { 
needleWidth = (int) (1);};
// Overwrites any earlier length with half of size times the style's percent, 175*78/100 = 136 for
// style 1.
needleLength = (int) ((size/(double)2)*needleLengthPercent/(double)100);
_x = (int) ((_iv.getWidth()/(double)2));
_y = (int) ((_iv.getHeight()/(double)2));
// The hub is two filled circles, the gray one drawn over the dark gray one; their radii are fixed
// pixels and do not scale with size.
canvas.DrawCircle((float) (_x),(float) (_y),(float) (11),__c.Colors.DarkGray,__c.True,__c.DipToCurrent((int) (10)));
canvas.DrawCircle((float) (_x),(float) (_y),(float) (9),__c.Colors.Gray,__c.True,__c.DipToCurrent((int) (10)));
canvas.DrawLine((float) (_x),(float) (_y),(float) (_x+(needleLength*__c.SinD(needleAngle))),(float) (_y+(needleLength*__c.CosD(needleAngle))),needleColor,needleWidth);
return "";
}
public String  _drawbackground(String _b64data,int _w) throws Exception{
CanvasWrapper.RectWrapper _r = null;
_r = new CanvasWrapper.RectWrapper();
// The view becomes a size-by-size square before it is cleared and drawn.
_iv.setWidth(size);
_iv.setHeight(size);
canvas.DrawColor(__c.Colors.Transparent);
_r.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
// A null source rect draws the whole decoded bitmap, stretched to fill the view.
canvas.DrawBitmap((Bitmap)(imageDecoder._decodetoimage(_b64data).getObject()),(Rect)(__c.Null),(Rect)(_r.getObject()));
// Order matters because later steps paint over earlier ones: labels lie under the needle, and the
// ring is drawn on top of everything.
_drawscalelabels();
_drawneedle();
_drawring(_w);
// Invalidate asks the view to redraw with the new canvas content.
_iv.Invalidate();
return "";
}
public String  _drawscalelabels() throws Exception{
int _rng = 0;
int _x = 0;
int _y = 0;
int _fsize = 0;
int _valuerange = 0;
double _tickinterval = 0;
int _i = 0;
int _a = 0;
int _x1 = 0;
int _y1 = 0;
int _vl = 0;
_rng = (int) (sweepAngle-startAngle);
_x = (int) ((_iv.getWidth()/(double)2));
_y = (int) ((_iv.getHeight()/(double)2));
// The label radius comes from the style's percent: style 1 at 350 gives 175*70/100 = 122.
textRadius = (int) ((size/(double)2)*textRadiusPercent/(double)100);
// The font is 3% of size (10 at 350), with a floor of 4.
_fsize = (int) ((size*3)/(double)100);
if (_fsize<4) { 
_fsize = (int) (4);};
_valuerange = (int) (maxValue-minValue);
// the step between labels is truncated to whole percent
_tickinterval = (int) (100/(double)tickStep);
_i = 0;
// i walks the percent scale from 0 to 100: style 1 (tickStep 4, interval 25) draws 5 labels at 0,
// 25, 50, 75 and 100, while tickStep 10 draws 11; an interval of 0 runs no pass.
for (;_tickinterval>0 && _i<=100 || _tickinterval<0 && _i>=100 ;_i = (int) (_i + _tickinterval)) {
// Uses the same angle mapping as the needle, so the label at percent i lines up with the needle at
// value i.
_a = (int) (((_i*_rng)/(double)100)+startAngle)*-1;
_x1 = (int) (_x+(textRadius*__c.SinD(_a)));
// Shifts the text down by 1% of size, since y is the text baseline.
_y1 = (int) (_y+(textRadius*__c.CosD(_a))+(size*1/(double)100));
// Maps the percent onto the value range: min 20 and max 60 at i=50 gives 50*40/100+20 = 40.
_vl = (int) ((_i*_valuerange)/(double)100+minValue);
canvas.DrawText(ba,BA.NumberToString(_vl),(float) (_x1),(float) (_y1),__c.Typeface.DEFAULT,(float) (_fsize),textColor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }
;
return "";
}
public String  _initialize(BA _ba,PanelWrapper _p,int _l,int _t) throws Exception{
// This must come first, because it runs _class_globals, which would otherwise replace the panel
// and view set below.
innerInitialize(_ba);
panel = _p;
style = (int) (1);
borderWidth = (int) (2);
needleAngle = (int) (0);
value = (int) (0);
needleWidth = (int) (2);
colorByValue = __c.False;
needleColor = __c.Colors.DarkGray;
ringColor = __c.Colors.DarkGray;
textColor = __c.Colors.Gray;
minValue = (int) (0);
maxValue = (int) (100);
top = _t;
left = _l;
size = (int) (350);
// The needle length and width set here are recomputed by _drawneedle on each draw.
needleLength = (int) ((size/(double)2)-(borderWidth+30));
_iv.Initialize(ba,"iv");
// The view is placed at left/top with the panel's full width and height; _drawbackground later
// resizes it to size.
panel.AddView((android.view.View)(_iv.getObject()),left,top,panel.getWidth(),panel.getHeight());
canvas.Initialize((android.view.View)(_iv.getObject()));
// The first draw happens here, with style 1.
_applystyle();
return "";
}
public String  _setstyle(int _s) throws Exception{
// Styles outside 1..5 fall back to 1.
style = (int) (((_s> 5 || _s<1) ? 1 : _s));
_applystyle();
return "";
}
public String  _setringcolor(int _c) throws Exception{
ringColor = _c;
_applystyle();
return "";
}
public String  _setminvalue(int _v) throws Exception{
minValue = _v;
_applystyle();
return "";
}
public String  _setneedlecolor(int _c) throws Exception{
needleColor = _c;
_applystyle();
return "";
}
public String  _setmaxvalue(int _v) throws Exception{
maxValue = _v;
_applystyle();
return "";
}
public String  _setsize(int _s) throws Exception{
size = _s;
_applystyle();
return "";
}
public String  _setborderwidth(int _w) throws Exception{
// Widths outside 0..10 fall back to 1, not to the nearest bound.
borderWidth = (int) (((_w> 10 || _w<0) ? 1 : _w));
_applystyle();
return "";
}
public String  _settextcolor(int _t) throws Exception{
textColor = _t;
_applystyle();
return "";
}
public String  _applystyle() throws Exception{
// Each case sets the label and needle geometry, then redraws with that style's image and ring
// inset w; a style outside 1..5 draws nothing and leaves the old picture.
switch (style) {
case 1:
needleLengthPercent = (int) (78);
textRadiusPercent = (int) (70);
tickStep = (int) (4);
startAngle = (int) (60);
sweepAngle = (int) (300);
_drawbackground(style1ImageData,(int) (1));
 break;
case 2:
needleLengthPercent = (int) (72);
textRadiusPercent = (int) (60);
tickStep = (int) (10);
startAngle = (int) (45);
sweepAngle = (int) (315);
_drawbackground(style2ImageData,(int) (0));
 break;
case 3:
needleLengthPercent = (int) (65);
textRadiusPercent = (int) (52);
tickStep = (int) (10);
startAngle = (int) (49);
sweepAngle = (int) (313);
_drawbackground(style3ImageData,(int) (3));
 break;
case 4:
needleLengthPercent = (int) (44);
textRadiusPercent = (int) (60);
tickStep = (int) (10);
startAngle = (int) (45);
sweepAngle = (int) (315);
_drawbackground(style4ImageData,(int) (11));
 break;
case 5:
needleLengthPercent = (int) (68);
textRadiusPercent = (int) (55);
tickStep = (int) (10);
startAngle = (int) (45);
sweepAngle = (int) (315);
_drawbackground(style5ImageData,(int) (2));
 break;
default:
 break;
}
;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports SubNotFound for every name, so no sub runs through this path.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}

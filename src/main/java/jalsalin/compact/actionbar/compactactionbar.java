/*
 * Builds a 60dip action bar on an activity: a container with a top-to-bottom gradient or a
 * background image, an optional logo, a horizontally scrolling row of icon buttons with arrow
 * hints, and an optional menu button that shows or hides a list view. `_initialize` must run
 * first, because it creates the BA and every view; icons, menu items and menu size are added
 * afterwards through `_addbaricon`, `_addmenuitem` and `_setmenu`. In auto-hide mode a pull tab
 * and a 10ms timer slide the bar in and out in 5dip steps, with `_animationstatus` and
 * `_animationpositioner` carrying the direction and the target position between ticks. Taps on
 * icons, the logo and menu items are forwarded with `CallSubDelayed3` to the owner module's sub
 * named event name plus "_Click", with a source string and a value.
 */
package jalsalin.compact.actionbar;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class compactactionbar extends B4AClass.ImplB4AClass
{
    /**
     * Shared by every instance: the first instance fills it through `loadHtSubs`, and later
     * instances pass the same map to their BA.
     */
    private static HashMap<String,Method> htSubs;
    /**
     * Creates the BA only when this instance has none yet, but runs `_class_globals` on every
     * call, so each call to `_initialize` replaces every view and flag with new objects.
     */
    private void innerInitialize(BA _ba) throws Exception
	{
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsalin.compact.actionbar.compactactionbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

    public Common __c = null;
    public Object _mmodule = null;
    public String _meventname = "";
    public Timer _menuanimation = null;
    /**
     * False means the next timer run slides the bar down into view, and true means it slides the
     * bar up out of view.
     */
    public boolean _animationstatus = false;
    /**
     * Top position in pixels that the next tick gives the container, kept between about -60dip and
     * 0.
     */
    public int _animationpositioner = 0;
    public boolean _isbaropen = false;
    public boolean _ismenuopen = false;
    public boolean _isautohide = false;
    public GradientDrawable _bargradient = null;
    /**
     * The two gradient colours, filled from effect1 and effect2 in `_initialize`.
     */
    public int[] _effect = null;
    public PanelWrapper _moreiconsleftpanel = null;
    public PanelWrapper _moreiconsrightpanel = null;
    public LabelWrapper _moreleftarrow = null;
    public LabelWrapper _morerightarrow = null;
    public ColorDrawable _arrowcorners = null;
    public PanelWrapper _containerpanel = null;
    public ImageViewWrapper _logo = null;
    public HorizontalScrollViewWrapper _iconspanel = null;
    /**
     * Has 21 slots indexed by icon position, so a position outside 0 to 20 makes the `_addbaricon`
     * and `_bariconenable` indexing throw.
     */
    public ButtonWrapper[] _icons = null;
    public ButtonWrapper _menubutton = null;
    public ListViewWrapper _menuitems = null;
    public PanelWrapper _pulltab = null;
    /**
     * Uses the event prefix BarIcons so that taps reach `_baricons_click`, and stores the position
     * in the tag for that handler to forward.
     */
    public String  _addbaricon(CanvasWrapper.BitmapWrapper _bmpicon,int _position) throws Exception{
_icons[_position].Initialize(ba,"BarIcons");
// Icons sit 60dip apart, starting from position 1. Position 1 lands at 0dip, position 2 at 60dip,
// and position 0 at -60dip, outside the panel.
_iconspanel.getPanel().AddView((android.view.View)(_icons[_position].getObject()),(int) (_position*__c.DipToCurrent((int) (60))-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)));
if (_bmpicon.IsInitialized()) { 
_icons[_position].SetBackgroundImage(_bmpicon.getObject());};
_icons[_position].setTag(_position);
// The scroll width covers the highest position added so far: 60dip per position.
_iconspanel.getPanel().setWidth((int) (__c.Max(_iconspanel.getPanel().getWidth(),__c.DipToCurrent((int) (60))*_position)));
// The right arrow appears once the content is wider than the visible scroll area.
if (_iconspanel.getPanel().getWidth()>_iconspanel.getWidth()) { 
_morerightarrow.setVisible(__c.True);};
return "";
}
/**
 * Sets the item label layout before each add. With a bitmap, the label moves to 45dip to clear the
 * 25dip image that `_setmenu` places at 12dip (12 + 25 = 37dip). Without one, the label starts at
 * 10dip. The id becomes the value passed to `_menuitems_itemclick`.
 */
public String  _addmenuitem(CanvasWrapper.BitmapWrapper _bmpicon,String _title,int _titlecolor,int _id) throws Exception{
_menuitems.getTwoLinesAndBitmap().SecondLabel.setVisible(__c.False);
_menuitems.getTwoLinesAndBitmap().setItemHeight(__c.DipToCurrent((int) (49)));
_menuitems.getTwoLinesAndBitmap().Label.setTextColor(_titlecolor);
_menuitems.getTwoLinesAndBitmap().Label.setGravity(__c.Gravity.CENTER_VERTICAL);
_menuitems.getTwoLinesAndBitmap().Label.setHeight(_menuitems.getTwoLinesAndBitmap().getItemHeight());
_menuitems.getTwoLinesAndBitmap().Label.setTop(__c.DipToCurrent((int) (0)));
if (_bmpicon.IsInitialized()) { 
_menuitems.getTwoLinesAndBitmap().Label.setLeft(__c.DipToCurrent((int) (45)));
_menuitems.AddTwoLinesAndBitmap2(_title,"",_bmpicon.getObject(),_id);
 }else {
_menuitems.getTwoLinesAndBitmap().Label.setLeft(__c.DipToCurrent((int) (10)));
_menuitems.AddTwoLinesAndBitmap2(_title,"",(Bitmap)(__c.Null),_id);
 };
return "";
}
public String  _bariconenable(int _position,boolean _enabled) throws Exception{
_icons[_position].setEnabled(_enabled);
return "";
}
/**
 * Forcing `_ismenuopen` to true makes `_openclosemenu` take its closing branch, so a tap on an
 * icon hides the menu list. In auto-hide mode the pull tab is shown and the timer started.
 */
public String  _baricons_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_ismenuopen = __c.True;
if (_isautohide) { 
_pulltab.setVisible(__c.True);};
_openclosemenu();
_checkanimation();
// Forwards the click to the owner module together with the icon position
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","BarIcon",(Object)(_b.getTag()));};
return "";
}
public String  _barvisibility(boolean _visible) throws Exception{
_containerpanel.setVisible(_visible);
return "";
}
/**
 * Only starts the timer; the tick handler picks the direction from `_animationstatus`.
 */
public String  _checkanimation() throws Exception{
if (_isautohide) { 
_menuanimation.setEnabled(__c.True);};
return "";
}
public String  _class_globals() throws Exception{
_mmodule = new Object();
_meventname = "";
_menuanimation = new Timer();
_animationstatus = false;
_animationpositioner = 0;
_isbaropen = false;
_ismenuopen = false;
_isautohide = false;
_bargradient = new GradientDrawable();
_effect = new int[(int) (2)];
;
_moreiconsleftpanel = new PanelWrapper();
_moreiconsrightpanel = new PanelWrapper();
_moreleftarrow = new LabelWrapper();
_morerightarrow = new LabelWrapper();
_arrowcorners = new ColorDrawable();
_containerpanel = new PanelWrapper();
_logo = new ImageViewWrapper();
_iconspanel = new HorizontalScrollViewWrapper();
_icons = new ButtonWrapper[(int) (21)];
{
int d0 = _icons.length;
for (int i0 = 0;i0 < d0;i0++) {
_icons[i0] = new ButtonWrapper();
}
}
;
_menubutton = new ButtonWrapper();
_menuitems = new ListViewWrapper();
_pulltab = new PanelWrapper();
return "";
}
public String  _close() throws Exception{
if (_isautohide) { 
// Jumps straight to the hidden position without the timer, so the next slide goes down.
_animationpositioner = (int) (-__c.DipToCurrent((int) (60)));
_animationstatus = __c.False;
_containerpanel.setTop((int) (-__c.DipToCurrent((int) (60))));
_pulltab.setTop((int) (_containerpanel.getTop()+__c.DipToCurrent((int) (60))));
// Same forced flag as for icons, so an open menu list closes and the pull tab shows again.
_ismenuopen = __c.True;
_openclosemenu();
 };
return "";
}
/**
 * The position is the scroll offset in pixels: 0 at the left end and content width minus view
 * width at the right end. The arrows only change when the content is wider than the view by more
 * than 60dip. For example, with 300dip of content in a 245dip view, 300 - 60 = 240 is not above
 * 245, so neither arrow changes.
 */
public String  _icons_scrollchanged(int _position) throws Exception{
// Shows the arrow pointing towards the icons that are still hidden
if (_position==0) { 
if ((_iconspanel.getPanel().getWidth()-__c.DipToCurrent((int) (60)))>_iconspanel.getWidth()) { 
_moreleftarrow.setVisible(__c.False);
_morerightarrow.setVisible(__c.True);
 };
 };
if (_position==_iconspanel.getPanel().getWidth()-_iconspanel.getWidth()) { 
if ((_iconspanel.getPanel().getWidth()-__c.DipToCurrent((int) (60)))>_iconspanel.getWidth()) { 
_moreleftarrow.setVisible(__c.True);
_morerightarrow.setVisible(__c.False);
 };
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,ActivityWrapper _activity,Object _module,String _eventname,CanvasWrapper.BitmapWrapper _backgroundimage,int _effect1,int _effect2,boolean _logomode,boolean _menuenabled,boolean _autohide) throws Exception{
// Must come first, since it creates the BA and the fresh wrappers that every later step
// initializes.
innerInitialize(_ba);
_mmodule = _module;
_meventname = _eventname;
_containerpanel.Initialize(ba,"ContainerPanel");
_logo.Initialize(ba,"Logo");
_iconspanel.Initialize(ba,__c.DipToCurrent((int) (0)),"Icons");
_menubutton.Initialize(ba,"MenuButton");
_menuitems.Initialize(ba,"MenuItems");
_pulltab.Initialize(ba,"PullTab");
_bargradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_effect);
_moreiconsleftpanel.Initialize(ba,"");
_moreiconsrightpanel.Initialize(ba,"");
_moreleftarrow.Initialize(ba,"");
_morerightarrow.Initialize(ba,"");
_arrowcorners.Initialize(__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)),__c.DipToCurrent((int) (5)));
// An auto-hiding bar starts above the top edge and slides in with the timer
if (_autohide) { 
_activity.AddView((android.view.View)(_containerpanel.getObject()),__c.DipToCurrent((int) (0)),(int) (-__c.DipToCurrent((int) (60))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
_isautohide = __c.True;
_menuanimation.Initialize(ba,"MenuAnimation",(long) (10));
// The positioner starts at -60dip with `_animationstatus` false, so the first timer run slides the
// bar down.
_animationpositioner = _containerpanel.getTop();
 }else {
_activity.AddView((android.view.View)(_containerpanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
_isautohide = __c.False;
 };
_effect[(int) (0)] = _effect1;
_effect[(int) (1)] = _effect2;
_containerpanel.setBackground((android.graphics.drawable.Drawable)(_bargradient.getObject()));
if (_backgroundimage.IsInitialized()) { 
_containerpanel.SetBackgroundImage((android.graphics.Bitmap)(_backgroundimage.getObject()));};
// The pull tab is 75 by 25dip, ends 20dip from the right edge and hangs directly below the bar
// (bar top + 60dip).
_activity.AddView((android.view.View)(_pulltab.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (95))),(int) (_containerpanel.getTop()+__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (75)),__c.DipToCurrent((int) (25)));
_pulltab.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarPullTab.png").getObject()));
if (_autohide) { 
_pulltab.setVisible(__c.True);
 }else {
_pulltab.setVisible(__c.False);
 };
_containerpanel.AddView((android.view.View)(_logo.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_logo.setGravity(__c.Gravity.FILL);
if (_logomode) { 
_logo.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarLogo.png").getObject()));
 }else {
_logo.setVisible(__c.False);
 };
_containerpanel.AddView((android.view.View)(_menubutton.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
if (_menuenabled) { 
_menubutton.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarMenuButton.png").getObject()));
 }else {
_menubutton.setVisible(__c.False);
 };
// Added with zero size; `_setmenu` later gives the list its width, height and left.
_activity.AddView((android.view.View)(_menuitems.getObject()),(int) (__c.PerXToCurrent((float) (0),ba)),__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)));
_menuitems.setVisible(__c.False);
// The scroll view starts zero wide; its left and width are set from the logo and menu button
// below.
_containerpanel.AddView((android.view.View)(_iconspanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (60)));
String _left = "";
// The icons start after the logo when it is shown
if (_logo.getVisible()) { 
// The logo sits at 5dip, so the icons start at 5 + 60 = 65dip.
_left = BA.NumberToString(_logo.getLeft()+__c.DipToCurrent((int) (60)));
 }else {
_left = BA.NumberToString(__c.DipToCurrent((int) (10)));
 };
String _width = "";
// The icons end before the menu button when it is shown
if (_menubutton.getVisible()) { 
// On a 360dip screen with both the logo and the menu button shown: 360 - 50 - 65 = 245dip wide.
_width = BA.NumberToString((__c.PerXToCurrent((float) (100),ba)-_menubutton.getWidth())-Double.parseDouble(_left));
 }else {
_width = BA.NumberToString(__c.PerXToCurrent((float) (100),ba)-Double.parseDouble(_left));
 };
_iconspanel.setLeft((int)(Double.parseDouble(_left)));
_iconspanel.setWidth((int)(Double.parseDouble(_width)));
_iconspanel.setColor(__c.Colors.Transparent);
_moreleftarrow.setText((Object)("<"));
_moreleftarrow.setTextColor(__c.Colors.Cyan);
_moreleftarrow.setTypeface(__c.Typeface.DEFAULT_BOLD);
_moreleftarrow.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_moreleftarrow.setVisible(__c.False);
_moreleftarrow.setBackground((android.graphics.drawable.Drawable)(_arrowcorners.getObject()));
_morerightarrow.setText((Object)(">"));
_morerightarrow.setTextColor(__c.Colors.Cyan);
_morerightarrow.setTypeface(__c.Typeface.DEFAULT_BOLD);
_morerightarrow.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_morerightarrow.setVisible(__c.False);
_morerightarrow.setBackground((android.graphics.drawable.Drawable)(_arrowcorners.getObject()));
// The arrow panels overlay the outer 20dip at each end of the icon scroll view.
_containerpanel.AddView((android.view.View)(_moreiconsleftpanel.getObject()),_iconspanel.getLeft(),_iconspanel.getTop(),__c.DipToCurrent((int) (20)),_iconspanel.getHeight());
// Places the arrow in the bottom 20dip of the 60dip bar, at 40dip from the top.
_moreiconsleftpanel.AddView((android.view.View)(_moreleftarrow.getObject()),__c.DipToCurrent((int) (0)),(int) (_containerpanel.getHeight()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)));
_containerpanel.AddView((android.view.View)(_moreiconsrightpanel.getObject()),(int) (_iconspanel.getLeft()+_iconspanel.getWidth()-__c.DipToCurrent((int) (20))),_iconspanel.getTop(),__c.DipToCurrent((int) (20)),_iconspanel.getHeight());
_moreiconsrightpanel.AddView((android.view.View)(_morerightarrow.getObject()),__c.DipToCurrent((int) (0)),(int) (_containerpanel.getHeight()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)));
return "";
}
public String  _logo_click() throws Exception{
_ismenuopen = __c.True;
_openclosemenu();
_checkanimation();
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","Logo","0");};
return "";
}
/**
 * Moves the views to the positioner first and then steps it, so the drawn position trails the
 * positioner by one tick. Sliding down goes -60, -55 … 0dip and stops once 0 is above -5dip.
 * Sliding up goes 0 … -60dip and stops below -55dip. Both checks run in the same tick, so the tick
 * that ends a slide down also moves the positioner to -5dip while the bar stays at 0, and the next
 * slide up starts from there.
 */
public String  _menuanimation_tick() throws Exception{
// Lets pending UI events run before each move.
__c.DoEvents();
_containerpanel.setTop(_animationpositioner);
_pulltab.setTop((int) (_containerpanel.getTop()+__c.DipToCurrent((int) (60))));
// Slides the bar down until it is fully shown
if (_animationstatus==__c.False) { 
if (_animationpositioner>-__c.DipToCurrent((int) (5))) { 
_menuanimation.setEnabled(__c.False);
_animationstatus = __c.True;
 }else {
_animationpositioner = (int) (_animationpositioner+__c.DipToCurrent((int) (5)));
 };
 };
// Slides the bar back up until it is hidden
if (_animationstatus==__c.True) { 
if (_animationpositioner<-__c.DipToCurrent((int) (55))) { 
_menuanimation.setEnabled(__c.False);
_animationstatus = __c.False;
 }else {
_animationpositioner = (int) (_animationpositioner-__c.DipToCurrent((int) (5)));
 };
 };
return "";
}
/**
 * Toggles the menu list without moving the bar.
 */
public String  _menubutton_click() throws Exception{
_openclosemenu();
return "";
}
public String  _menubuttonenabled(boolean _enabled) throws Exception{
_menubutton.setEnabled(_enabled);
return "";
}
/**
 * The forwarded value is the id given to `_addmenuitem` for the tapped item.
 */
public String  _menuitems_itemclick(int _position,Object _value) throws Exception{
_openclosemenu();
_checkanimation();
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","MenuItem",_value);};
return "";
}
/**
 * Flips `_ismenuopen` and shows either the list or, in auto-hide mode, the pull tab. Opening also
 * selects the first item.
 */
public String  _openclosemenu() throws Exception{
if (_ismenuopen==__c.False) { 
_ismenuopen = __c.True;
_pulltab.setVisible(__c.False);
_menuitems.setVisible(__c.True);
_menuitems.SetSelection((int) (0));
 }else {
_ismenuopen = __c.False;
if (_isautohide) { 
_pulltab.setVisible(__c.True);};
_menuitems.setVisible(__c.False);
 };
return "";
}
/**
 * Starts the slide; whether the bar moves in or out depends on `_animationstatus`.
 */
public String  _pulltab_click() throws Exception{
_checkanimation();
return "";
}
public String  _setmenu(int _menuwidth,int _menuheight,CanvasWrapper.BitmapWrapper _background,int _backcolor) throws Exception{
_menuitems.setWidth(_menuwidth);
_menuitems.setHeight(_menuheight);
// Right-aligns the list 10dip from the screen edge. For example, a 200dip menu on a 360dip screen
// gets a left of 360 - 200 - 10 = 150dip.
_menuitems.setLeft((int) ((__c.PerXToCurrent((float) (100),ba)-_menuwidth)-__c.DipToCurrent((int) (10))));
_menuitems.setScrollingBackgroundColor(__c.Colors.Transparent);
_menuitems.setColor(_backcolor);
_menuitems.getTwoLinesAndBitmap().ImageView.SetLayout(__c.DipToCurrent((int) (12)),__c.DipToCurrent((int) (12)),__c.DipToCurrent((int) (25)),__c.DipToCurrent((int) (25)));
if (_background.IsInitialized()) { 
_menuitems.SetBackgroundImage((android.graphics.Bitmap)(_background.getObject()));};
return "";
}
}

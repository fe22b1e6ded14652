/*
 * Runs the app's main screen and is where the app starts. On create it copies the default settings
 * files into the app folder when they are missing, loads them through notifications, prepares a
 * one-second refresh timer and starts the notifications service. While the screen is in front,
 * each timer tick reads one 16-bit PLC word into _mw. Resume and pause flip notifications._stop so
 * the service knows whether it must read the PLC itself. The Android lifecycle methods at the end
 * create the per-process BA objects once and forward each step to the matching underscore sub by
 * name.
 */
package hmi.oba7;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

public class main extends Activity {
    public static BA processBA;
    /**
     * Static, so it outlives activity re-creation; once it is set, initializeProcessGlobals does
     * nothing more in this process.
     */
    private static boolean processGlobalsRun = false;

public static Timer _timer_refresh=null;
public static int[] _mw=null;

public static Class<?> getObject() {
	return main.class;
}

/** Runs once per process: the process globals of every module. */
public static void initializeProcessGlobals() {
	if (processGlobalsRun == false) {
		processGlobalsRun = true;
		try {
			main._process_globals();
			notifications._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

public static String  _process_globals() throws Exception{
	_timer_refresh = new Timer();
	// One entry per word address: _timer_refresh_tick stores word n at _mw[n], so
	// notifications._adr_notification must stay within 0..999.
	_mw=new int[1000];
	return "";
}

public static String _activity_create(boolean _firsttime) throws Exception {
	// The settings files live in the app's own folder; the defaults come from the assets.
	notifications._folder_project=Common.File.getDirInternal();
	if (!Common.File.Exists(notifications._folder_project,"Notification.ini")) {
		Common.File.Copy(Common.File.getDirAssets(),"Notification.ini",notifications._folder_project,"Notification.ini");
	}
	if (!Common.File.Exists(notifications._folder_project,"set_oba7.ini")) {
		Common.File.Copy(Common.File.getDirAssets(),"set_oba7.ini",notifications._folder_project,"set_oba7.ini");
	}
	notifications._set_notification();
	// notifications._set_plc enables it once the link is set up.
	_timer_refresh.Initialize(processBA,"timer_refresh",1000);
	Common.StartService(processBA,notifications.getObject());
	return "";
}

public static String _activity_resume() throws Exception {
	// In front, the service takes the word from _mw, which timer_refresh fills.
	notifications._stop=false;
	return "";
}

public static String _activity_pause(boolean _userclosed) throws Exception {
	// In the background the service reads the PLC itself.
	notifications._stop=true;
	return "";
}

public static String _timer_refresh_tick() throws Exception {
	if (notifications._my_plc.Connected) {
		byte[] _data = new byte[2];
		int _adr = notifications._adr_notification;
		// Word n starts at byte n*2 of the DB, so address 3 reads bytes 6 and 7; only a zero
		// return code stores the result, and a failed read leaves the previous value in _mw.
		if (notifications._my_plc.ReadArea(notifications._s7_constant.S7AreaDB, notifications._db_data, _adr*2, 2, _data)==0) {
			// GetShortAt yields a signed short, and masking with 65535 makes it unsigned, so
			// 0x8001 becomes 32769 instead of -32767.
			_mw[_adr]=Bit.And(65535,notifications._s7_constant.GetShortAt(_data, 0));
		}
	}
	return "";
}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is static, so a re-created activity keeps the first one; loadHtSubs lets
		// raiseEvent find _activity_create under the name activity_create.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "hmi.oba7", "hmi.oba7.main");
			processBA.loadHtSubs(this.getClass());
		}
		initializeProcessGlobals();
		// notifications' subs run before the service is first created: give it its process BA, as its
		// onCreate would.
		if (notifications.processBA == null) {
			notifications.processBA = new BA(this.getApplicationContext(), null, null, "hmi.oba7", "hmi.oba7.notifications");
			notifications.processBA.loadHtSubs(notifications.class);
		}
		BA.LogInfo("** Activity (main) Create **");
		// allowDuringPause is true so create runs even while the BA is marked paused; a null
		// savedInstanceState means a first start.
		processBA.raiseEvent2(null, true, "activity_create", false, savedInstanceState == null);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Unpaused before activity_resume is raised, because raiseEvent drops events while the BA
		// is paused.
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		// Raised with allowDuringPause true and only then marked paused, so the pause sub still
		// runs; after this, raiseEvent on processBA returns null until onResume.
		processBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
	}
}

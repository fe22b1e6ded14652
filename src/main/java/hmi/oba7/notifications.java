/*
 * Runs an Android background service that polls one 16-bit word from a PLC through the moka7
 * S7Client and posts a system notification when configured bits change. While notifications are
 * enabled, each tick of a repeating timer sends the service another start command. Each start has
 * a worker thread run the Read_logo sub, which reads the word from the PLC data block or from
 * main's word array. It then compares every bit with its previous value and notifies on the
 * configured edge. Connection settings come from set_oba7.ini and notification settings from
 * Notification.ini in the project folder. A failed read or a lost connection calls _set_plc to
 * reconnect, and all state sits in static fields shared with the worker thread.
 */
package hmi.oba7;

import com.sourceforge.snap7.moka7.S7;
import com.sourceforge.snap7.moka7.S7Client;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

public class notifications extends Service {
	/**
	 * Turns any broadcast into a start of this service, wrapping the received intent in the
	 * b4a_internal_intent extra so handleStart can hand the original intent to service_start.
	 */
	public static class notifications_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, notifications.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _read_logo reaches the ServiceHelper through it,
     * so it is null between a destroy and the next create.
     */
    static notifications mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
   public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public kioskservice _kioskservice = null;
public charts _charts = null;

public static _accessoires _plc_project=null;
public static S7Client _my_plc=null;
public static S7 _s7_constant=null;
public static Timer _timer1=null;
public static int _fx=0;
public static int[] _mw=null;
/**
 * Latest notification word; bits 0 to 15 each map to one note, and the PLC read masks it into
 * 0..65535.
 */
public static int _mw_notification=0;
public static String[] _hw=null;
public static int[] _datas=null;
public static int[] _fw=null;
public static int[] _qw=null;
public static int[] _ew=null;
public static boolean _use_fw=false;
public static boolean _use_qw=false;
public static boolean _use_ew=false;
public static boolean _connect=false;
public static boolean _ready_write=false;
public static String _folder_project="";
public static String _page="";
public static String _adr_ip="";
public static String _old_ip="";
public static int _db_data=0;
public static int _port=0;
public static int _ping=0;
/**
 * Selects the read source in _lit_data_notification: true reads the PLC directly and sets a 5000
 * ms timer, false copies from main._mw and sets 1000 ms.
 */
public static boolean _stop=false;
public static boolean _pause=false;
public static boolean _no_ip=false;
public static boolean _err_ip=false;
public static boolean _started=false;
public static boolean _registred=false;
/**
 * Last seen value, 0 or 1, of each of the 16 bits; edges are measured against it.
 */
public static int[] _old_bit_noti = null;
public static int _polling=0;
public static int _wifi_polling=0;
public static int _edge_polling=0;
public static String _adr_ip_ext="";
public static String _adr_ip_loc="";
public static int _port_ext=0;
public static int _port_loc=0;
public static int _tsap_client=0;
public static int _tsap_server=0;
public static int _data_restart=0;
public static int _data_read=0;
public static ByteConverter _conv=null;
public static long _ttim=0;
public static boolean _plc_restart=false;
public static boolean _read_error=false;
public static int _use_s7_1200=0;
public static int _offset_db=0;
public static int _logo_type=0;
public static Threading _thread_notification;
public static boolean _in_reading;

public static int _adr_notification=0;
public static boolean _enable_notification=false;
public static boolean _sound_notification=false;
public static boolean _vibrate_notification=false;
public static boolean _archive_notification=false;
/**
 * Index i belongs to bit i; an empty text turns that bit off, and a true _inv_note[i] makes it
 * fire on 1 to 0 instead of 0 to 1.
 */
public static String[] _note = null;
public static boolean[] _inv_note=null;
public static int _polling_exit=0;
/**
 * Set true in service_create; _read_logo evaluates notifications only while it is true.
 */
public static boolean _maj_note=false;
public static NotificationWrapper _noti;
public static String _new_note="";
public static String _old_note="";
public static boolean _ev=false;

public static Class<?> getObject() {
	return notifications.class;
}

 /**
  * Walks bits 0 to 15 of _mw_notification and posts one notification per configured edge, with id
  * i+1 so each bit has its own slot and a repeat replaces that bit's earlier notification. Sound,
  * vibrate and auto-cancel are set first, so they apply to every notification posted in this call.
  * The word must already be refreshed by _lit_data_notification.
  */
 public static String _execute_notification()throws Exception{ 
	int _count = 0;
	int _val = 0;
     _val = _mw_notification;
	
	_noti.setSound(_sound_notification);
	_noti.setVibrate(_vibrate_notification);
	_noti.setAutoCancel(true);
	_new_note="";
              for (int _i = 0; _i <= 15; _i++) 
              {
            	  
            	  int _vv = 0;
				
				// state of bit _i in the notification word
				_vv=(int) (Bit.And(_val,(int) Common.Power(2.0,_i))/Common.Power(2.0,_i));
				if (_vv==1 && _old_bit_noti[_i]==0 && !_inv_note[_i] && !_note[_i].equals("")){
					// rising edge on a normal note
					_noti.SetInfo(processBA,"ALERT LOGO!",_note[_i],"notifications");
					_noti.Notify(_i+1);	
					_count++;
				}
				if (_vv==0 && _old_bit_noti[_i]==1 && _inv_note[_i] && !_note[_i].equals("")){
					// falling edge on an inverted note
					_noti.SetInfo(processBA,"ALERT LOGO!",_note[_i],"notifications");
					_noti.Notify(_i+1);	
					_count++;
				}
				Common.Log("bit"+BA.NumberToString(_i)+":"+BA.NumberToString(_vv));
				// Stored for every bit, with or without a note, so the next edge is always
				// measured from the last read.
				_old_bit_noti[_i]=_vv;	
			}
	
  return "";
}

/**
 * Prepares the worker thread, a 1000 ms timer whose ticks keep restarting the service, and the
 * notification icon. _lit_data_notification and _set_plc later change the timer interval.
 */
public static  String _service_create() throws Exception { 
  _thread_notification.Initialise(processBA, "Thread_notification");
  _thread_notification.setName("Thread_notification");
  _timer1.Initialize(processBA,"timer1",1000);
  _timer1.setEnabled(true);
  _noti.Initialize();
  _noti.setIcon("icon");
  _maj_note=true;
  return "";
}
public static String  _service_destroy() throws Exception{
	Common.Log("service_arrété"); 
	return "";
}

/**
 * Runs on each start command and hands the Read_logo sub to the worker thread with an empty
 * argument array, so the PLC read does not block the main thread.
 */
public static  String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
  int group1 = 0;
int index1 = 0;
  Common.Log("service_demarré");
  Object[] o1 = null;
  o1 = new Object[0];
  for (group1 = o1.length,index1 = 0;index1 < group1;index1++) {
      o1[index1] = new Object();
  }
  _thread_notification.Start(Common.Null,"Read_logo",o1);
  return "";
}

/**
 * Notification.ini holds one value per line, in this order: enable, sound, vibrate, word address,
 * 16 note texts, 16 inversion flags, archive, exit polling. That is 38 lines.
 */
public static  String _set_notification() throws Exception {
	// Any exception resets every setting to disabled or empty, including values already read, and
	// sets exit polling to 3. That covers a missing file, a non-numeric value, or a file too short
	// to reach its last line, where parseDouble receives null.
	File.TextReaderWrapper _myline = new File.TextReaderWrapper();
	try{
	int _iii = 0;
	_myline.Initialize(Common.File.OpenInput(_folder_project,"Notification.ini").getObject());	
	_enable_notification=BA.ObjectToBoolean(_myline.ReadLine());
	_sound_notification=BA.ObjectToBoolean(_myline.ReadLine());
	_vibrate_notification=BA.ObjectToBoolean(_myline.ReadLine());
	// Parsed as a double and then truncated, so "12.0" and "12.7" both give word 12.
	_adr_notification=(int)(Double.parseDouble(_myline.ReadLine()));
	for (_iii = 0; _iii <= 15; _iii++) {
		_note[_iii]=_myline.ReadLine();
	}
	for (_iii = 0; _iii <= 15; _iii++) {
		_inv_note[_iii]=BA.ObjectToBoolean(_myline.ReadLine());
	}
	_archive_notification=BA.ObjectToBoolean(_myline.ReadLine());
	_polling_exit=(int)(Double.parseDouble(_myline.ReadLine()));
	
	_myline.Close();
	}
	catch (Exception e){
	processBA.setLastException(e);
	if (_myline.IsInitialized()) {
		_myline.Close();
	}
	
	_enable_notification=false;
	_sound_notification=false;
	_vibrate_notification=false;
	_archive_notification=false;
	_adr_notification=0;
	for (int _iii = 0; _iii <= 15; _iii++) {
		_note[_iii]=""; 	
	}
	for (int _iii = 0; _iii <= 15; _iii++) {
		_inv_note[_iii]=false; 
	}
	_polling_exit=3;
	 
	}
	return "";
}

/**
 * 1-based substring. _mid("ABCDEF",2,3) takes indices 1 to 3 and gives "BCD". A range that runs
 * past the end, or a start of 0, throws and returns "", so _mid("ABC",2,5) is "" rather than a
 * shortened result.
 */
public static String _mid(String _text, int _start, int _length) throws Exception {
	String _result;
	try {
		_result = _text.substring(_start - 1, _start + _length - 1);
	} catch (Exception e) {
		processBA.setLastException(e);
		_result = "";
	}
	return _result;
}

/**
 * Creates the shared objects and arrays and gives each static field its start value. It has to run
 * before service_create, which initializes the thread, timer and notification created here. Where
 * a field is assigned twice, the last value stays, so _db_data ends at 0.
 */
public static String  _process_globals() throws Exception{
	_plc_project=new _accessoires();
	_my_plc = new S7Client();
	_s7_constant=new S7();
	_timer1 = new Timer();
	_fx=0;
	_mw=new int[1000];
	_mw_notification=0;
	_hw=new String[1000];
	Arrays.fill(_hw, "");
	_datas=new int[250];
	_fw=new int[2];
	_qw=new int[2];
	_ew=new int[2];
	_use_fw=false;
	_use_qw=false;
	_use_ew=false;
	_connect=false;
	_ready_write=false;
	_folder_project="";
	_page="";
	_adr_ip="";
	_old_ip="";
	_db_data=0;
	_db_data=1;
	_port=0;
	_ping=0;
	_stop=false;
	_pause=false;
	_no_ip=false;
	_err_ip=false;
	_started=false;
	_registred=false;
	// Starts all zero, so a bit already set on the first read counts as a rising edge.
	_old_bit_noti=new int[16];
	_adr_ip="";
	_polling=0;
	_wifi_polling=0;
	_edge_polling=0;
	_adr_ip_ext="";
	_adr_ip_loc="";
	_db_data=0;
	_port=0;
	_port_ext=0;
	_port_loc=0;
	_tsap_client=0;
	_tsap_server=0;
	_data_restart=0;
	_data_read=0;
	_conv=new ByteConverter();
	_timer1 = new Timer(); 
	_ttim=0;
	_plc_restart=false;
	_read_error=false;
	_use_s7_1200=0;
	_offset_db=0;
	_logo_type = 0;
	_thread_notification= new Threading();
	_in_reading = false;
	_adr_notification=0;
	_enable_notification=false;
	_sound_notification=false;
	_vibrate_notification=false;
	_archive_notification=false;
	_note=new String[16];
	Arrays.fill(_note, "");
	_inv_note=new boolean[16];
	_polling_exit=0;
	_maj_note=false;
	_noti = new NotificationWrapper();
	_new_note="";
	_old_note="";
	_ev=false;
	return "";
	}

/**
 * Runs on the worker thread. When connected, it refreshes the word and then evaluates
 * notifications. When not connected, it only reconnects and reads nothing this round; the next
 * timer-driven start reads again.
 */
public static String  _read_logo() throws Exception{
	Common.Log("Connect:"+BA.ObjectToString(_my_plc.Connected));
		if (_my_plc.Connected){
			_connect=true;
			_lit_data_notification(_adr_notification);
            if(_maj_note){
                if (_enable_notification==true){
                   _execute_notification();  
                }
                else{
                    if (_ev){
                    	mostCurrent._service.StopForeground(1);
                    }
                }
            }
			_in_reading=false;
		}
        else
        {
		    _in_reading=false;
		    _connect=false;
		    _set_plc();
	    }
	 
 return "";   
 }

	 /**
	  * _adr is a word index. With _stop it is turned into a byte offset for the PLC read;
	  * otherwise it indexes main._mw directly.
	  */
	 public static String  _lit_data_notification(int _adr) throws Exception{

        byte[] data = new byte[10];
        ByteConverter conver = new ByteConverter();
        try {
       
		
        if (_stop==true){
            _timer1.setInterval(5000); 
            // word address -> byte offset in the data block
            _adr=_adr*2;
            if (_my_plc.Connected==true){
                // ReadArea returns 0 on success and fills the first two bytes of data.
                if(_my_plc.ReadArea(_s7_constant.S7AreaDB, _db_data, _adr, 2, data)==0){
                    conver.HexFromBytes(data);
                    // GetShortAt builds a signed value with the high byte first. Masking with
                    // 65535 maps negatives into 0..65535, so bytes FF FE give -2 and then 65534,
                    // and bit 15 reads as 1.
                    _mw_notification=Bit.And(65535,_s7_constant.GetShortAt(data, 0));
                } else{
                    Common.Log("Read Error VW"); 
                   _connect=false;
                   // _mw_notification keeps its previous value here, so the edge check that
                   // follows sees no change this round.
                   _set_plc();
                }
            } else{
                Common.Log("Plc not connected");
            }
        } else{
            _timer1.setInterval(1000); 
			// An index outside main._mw throws, and the catch below then disconnects and
			// reconnects.
			_mw_notification=main._mw[_adr];
		}       
        Common.Log(BA.NumberToString(_adr)+":mw_notification:"+BA.NumberToString(_mw_notification));
        } 
        catch (Exception e) 
        { 
            processBA.setLastException(e); 
            Common.Log(Common.LastException(processBA).getMessage());
            // Every exception in the read, including one from the PLC call, drops the connection
            // and goes through _set_plc.
            if(_my_plc.Connected==true)
            {
                _my_plc.Disconnect();
            }
            _set_plc();
        }
		return "";
	}

	/**
	 * Loads the connection settings, drops any open connection, and tries the local address and
	 * then the external one. Line i of set_oba7.ini feeds the field assigned from data[i] below. A
	 * failed connect leaves Connected false, so the next _read_logo calls this method again.
	 */
	public static String _set_plc() throws Exception {
		File.TextReaderWrapper _reader = new File.TextReaderWrapper();
		try {
			_reader.Initialize(Common.File.OpenInput(_folder_project, "set_oba7.ini").getObject());
			_plc_project.Initialize();
			int _i = 0;
			try {
				for (_i = 0; _i <= 12; _i++) {
					_plc_project.data[_i] = _reader.ReadLine();
					Common.Log(_plc_project.data[_i]);
				}
				// A non-numeric connection kind becomes 0, which selects the TSAP branch below.
				if (!Common.IsNumber(_plc_project.data[7])) {
					_plc_project.data[7] = BA.NumberToString(0);
				}
			} catch (Exception e) {
				processBA.setLastException(e);
				_plc_project.data[7] = BA.NumberToString(0);
				_plc_project.data[8] = BA.NumberToString(256);
				_plc_project.data[9] = BA.NumberToString(512);
				_plc_project.data[10] = BA.NumberToString(0);
			}
			_reader.Close();
			_adr_ip_loc = _plc_project.data[0];
			_port_loc = (int) (Double.parseDouble(_plc_project.data[1]));
			_db_data = (int) (Double.parseDouble(_plc_project.data[2]));
			_wifi_polling = (int) (Double.parseDouble(_plc_project.data[3]));
			_edge_polling = (int) (Double.parseDouble(_plc_project.data[4]));
			_adr_ip_ext = _plc_project.data[5];
			_port_ext = (int) (Double.parseDouble(_plc_project.data[6]));
			// 0 or 1 selects the TSAP branch; any other value selects the rack 0, slot 1 branch.
			_use_s7_1200 = (int) (Double.parseDouble(_plc_project.data[7]));
			_tsap_client = (int) (Double.parseDouble(_plc_project.data[8]));
			_tsap_server = (int) (Double.parseDouble(_plc_project.data[9]));
			_offset_db = (int) (Double.parseDouble(_plc_project.data[10]));
			Common.Log("notifications_set_ip_ok");
			try {
				if (_my_plc.Connected) {
					_my_plc.Disconnect();
				}
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			// The local attempt waits up to 1000 ms for replies and the external attempt up to
			// 3000 ms.
			_my_plc.RecvTimeout = 1000;
			_my_plc.SetConnectionType(_s7_constant.PG);
			if (_use_s7_1200 != 0 && _use_s7_1200 != 1) {
				// S7-1200: try the local address first, then the external one
				if (_my_plc.ConnectTo(_adr_ip_loc, 0, 1, _port_loc) == 0) {
					Common.Log("s7 1200 Connected in local");
					_adr_ip = _adr_ip_loc;
					_polling = _wifi_polling;
					// Only this branch re-creates the timer with the polling interval read from
					// the file; the TSAP branch keeps the current interval.
					_timer1.Initialize(processBA, "timer1", _polling);
					_timer1.setEnabled(true);
					_started = true;
				} else {
					try {
						if (_my_plc.Connected) {
							_my_plc.Disconnect();
						}
					} catch (Exception e) {
						processBA.setLastException(e);
					}
					_my_plc.RecvTimeout = 3000;
					_my_plc.SetConnectionType(_s7_constant.PG);
					if (_my_plc.ConnectTo(_adr_ip_ext, 0, 1, _port_ext) == 0) {
						Common.Log("S7 1200 Connected in Wan");
						_adr_ip = _adr_ip_ext;
						_polling = _edge_polling;
						_timer1.Initialize(processBA, "timer1", _polling);
						_timer1.setEnabled(true);
						_started = true;
					} else {
						Common.Log("s7 1200 Not Connected");
					}
				}
			} else {
				// Logo!: connect with TSAPs, local address first, then the external one
				_my_plc.SetConnectionParams(_adr_ip_loc, _port_loc, _tsap_client, _tsap_server);
				if (_my_plc.Connect() == 0) {
					Common.Log("Logo! Connected in local");
					_adr_ip = _adr_ip_loc;
					_started = true;
				} else {
					try {
						if (_my_plc.Connected) {
							_my_plc.Disconnect();
						}
					} catch (Exception e) {
						processBA.setLastException(e);
					}
					_my_plc.RecvTimeout = 3000;
					_my_plc.SetConnectionType(_s7_constant.PG);
					_my_plc.SetConnectionParams(_adr_ip_ext, _port_ext, _tsap_client, _tsap_server);
					if (_my_plc.Connect() == 0) {
						Common.Log("Logo! Connected in Wan");
						_adr_ip = _adr_ip_ext;
						_started = true;
					} else {
						Common.Log("Logo! Not Connected");
					}
				}
			}
			// Reached even when both connection attempts failed, so _err_ip false means only that
			// the file was read and parsed.
			main._timer_refresh.setEnabled(true);
			_err_ip = false;
		} catch (Exception e) {
			// Falls back to fixed values and a 1000 ms timer, and makes no connection attempt
			// here.
			processBA.setLastException(e);
			Common.Log("set_ip_nok");
			_adr_ip = "10.0.0.1";
			_port = 102;
			_db_data = 1;
			_polling = 1000;
			_connect = false;
			_err_ip = true;
			_timer1.setInterval(_polling);
			Common.Log(Common.LastException(processBA).getMessage());
		}
		return "";
	}

	/**
	 * The first create in the process builds processBA, runs main.initializeProcessGlobals by
	 * reflection, which throws a RuntimeException if that fails, and loads the sub table that
	 * raiseEvent looks up by name. Later creates reuse processBA. service_create is raised here
	 * only when the starter helper allows; otherwise onStartCommand raises it later.
	 */
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "hmi.oba7", "hmi.oba7.notifications");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                   processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "hmi.oba7.notifications", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (notifications) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        } else {
            // When the starter is not ready, the create event and this start are queued together
            // and run later in that order.
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (notifications) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Passes service_start the original broadcast intent when the receiver wrapped one, otherwise
     * the intent itself; a null intent leaves the wrapper empty.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notifications) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notifications) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Holds the raw setting lines of set_oba7.ini; Initialize must run first and fills 16 slots with
 * empty strings.
 */
public static class _accessoires{
public boolean IsInitialized;
public String[] data;
public void Initialize() {
IsInitialized = true;
data = new String[16];
java.util.Arrays.fill(data,"");
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Each tick while notifications are enabled sends a new start command, which leads to
 * service_start and another Read_logo run, so the tick interval sets the polling rate. Once
 * notifications are disabled, ticks start no more reads.
 */
public static String  _timer1_tick() throws Exception{
if (_enable_notification==true){
        anywheresoftware.b4a.keywords.Common.StartService(processBA, "notifications");
    }
return "";
}
}

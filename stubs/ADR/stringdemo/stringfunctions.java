// Stand-in for the B4A StringFunctions library (no registry serves it). This app only initialises
// it.
package ADR.stringdemo;

import anywheresoftware.b4a.BA;

public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }
}

// Stand-in for the B4A Threading library (no registry serves it): runs a sub of the module on a
// thread of its own.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;

public class Threading {
    private BA ba;
    private String name = "";

    /**
     * eventName is ignored here, so no Ended event follows, unlike the Threading library.
     */
    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Runs sub with args on a new thread; module is the instance that owns it, or Null for a static module. */
    public void Start(Object module, String sub, Object[] args) {
        Method m = ba.htSubs.get(sub.toLowerCase());
        new Thread(() -> {
            try {
                m.invoke(module, args);
            } catch (Exception e) {
                Common.Log(name + ": " + e.getCause());
            }
        }, name).start();
    }
}

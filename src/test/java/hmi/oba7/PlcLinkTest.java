/*
 * Tests how the notifications service builds its PLC link from set_oba7.ini. The PLC type line
 * picks connection by TSAPs or by rack and slot. The service falls back from the local address to
 * the external one and rejects a settings file that cannot be parsed. It also rebuilds the link
 * after read errors.
 */
package hmi.oba7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import plc.S7Plc;

@RunWith(RobolectricTestRunner.class)
public class PlcLinkTest {
    private S7Plc plc;
    private int closedPort;

    @Before
    public void startPlc() throws Exception {
        plc = new S7Plc(0, null);
        // Writing word 0 of DB 1 gives the PLC a DB 1 to read.
        plc.setWord(1, 0, 0);
        // A port taken from a socket that is closed right away has no listener, so connecting to
        // it fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
    }

    @After
    public void stop() throws Exception {
        AppRun.awaitWorkers();
        plc.close();
    }

    @Test
    public void logoConnectsByTsapsAndFallsBackToTheExternalAddress() throws Exception {
        // Type 1: the local address has no listener, so the link has to come from the external
        // localhost address.
        AppRun.writePlcSettings("127.0.0.1", closedPort, 1, "localhost", plc.getPort(), 1);
        new AppRun(null).run(500, false);
        assertTrue(notifications._my_plc.Connected);
        assertEquals("localhost", notifications._adr_ip);
        assertEquals(256, plc.localTsap);
        assertEquals(512, plc.remoteTsap);
    }

    @Test
    public void s71200ConnectsByRack0Slot1() throws Exception {
        AppRun.writePlcSettings("127.0.0.1", plc.getPort(), 1, "localhost", closedPort, 2);
        new AppRun(null).run(500, false);
        assertTrue(notifications._my_plc.Connected);
        assertEquals("127.0.0.1", notifications._adr_ip);
        // 0x0101 is 257: the high byte is 1, and the low byte is rack 0 × 32 + slot 1 = 1.
        assertEquals(0x0101, plc.remoteTsap); // connection type 1 (PG), rack 0, slot 1
        assertEquals(1000, notifications._polling);
    }

    @Test
    public void aSettingsFileThatCannotBeParsedLeavesTheFallbackValues() throws Exception {
        // Three lines with a non-numeric port: the whole file is dropped, so even the address in
        // it is not used.
        AppRun.writeSettings("set_oba7.ini", "127.0.0.1", "port", "1");
        new AppRun(null).run(500, false);
        assertFalse(notifications._my_plc.Connected);
        assertTrue(notifications._err_ip);
        assertEquals("10.0.0.1", notifications._adr_ip);
        assertEquals(102, notifications._port);
        assertEquals(1, notifications._db_data);
        assertEquals(1000, notifications._polling);
        // The fallback address is not this PLC, so no connection reached it.
        assertEquals(0, plc.connections);
    }

    @Test
    public void aReadErrorDropsAndRebuildsTheLink() throws Exception {
        AppRun.writePlcSettings("127.0.0.1", plc.getPort(), 9, "127.0.0.1", plc.getPort(), 0); // the PLC has no DB 9
        AppRun app = new AppRun(null);
        // Paused so that the service itself reads DB 9 and runs into the errors.
        app.activity.pause();
        app.run(7000, false);
        // More than one connection means the link was dropped and rebuilt at least once, and it is
        // up again at the end.
        assertTrue(plc.connections > 1);
        assertTrue(notifications._my_plc.Connected);
    }
}

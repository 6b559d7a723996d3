package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native-library reader functions, through the public API, on the native library's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance per test, so each test starts with a fresh, logged-out session.
     */
    private final ReaderManagement management = new ReaderManagement();

    @Before
    public void newReader() {
        // Clears the native state so profiles, time zone and reader info do not leak between
        // tests.
        ShadowAPI3Natives.reset();
    }

    private static LoginInfo account(String password) {
        LoginInfo login = new LoginInfo();
        login.hostName = "reader.local";
        login.userName = "admin";
        login.password = password;
        login.secureMode = SECURE_MODE.HTTP;
        return login;
    }

    private ReaderManagement loggedIn(ReaderManagement session) throws Exception {
        // "admin" is the accepted password; "guess" is refused with
        // RFID_RM_INVALID_USERNAME_PASSWORD.
        session.login(account("admin"), null);
        return session;
    }

    @Test
    public void loginThenSystemInfoCarriesTheReaderInfo() throws Exception {
        loggedIn(management);
        ReaderInfo info = new ReaderInfo();
        info.m_sName = "Dock 4";
        info.m_sLocation = "Warehouse";
        management.setReaderInfo(info);

        SystemInfo system = management.getSystemInfo();
        assertEquals("Dock 4", system.m_sReaderName);
        assertEquals("Warehouse", system.m_sReaderLocation);
        assertNotNull(system.m_sUpTime);

        management.logout();
        assertFalse(management.isLoggedIn());
        // After logout the call is refused in Java as invalid usage, not by the reader.
        assertThrows(InvalidUsageException.class, management::getSystemInfo);
    }

    @Test
    public void restartEndsTheSessionAndKeepsTheReaderInfo() throws Exception {
        assertThrows(InvalidUsageException.class, management::restart);
        ReaderInfo info = new ReaderInfo();
        info.m_sName = "Dock 4";
        loggedIn(management).setReaderInfo(info);

        management.restart();

        // After restart the old session's handle is refused by the reader. A new session still
        // reads the name, so reader info survives restart.
        OperationFailureException ended = assertThrows(OperationFailureException.class, management::getSystemInfo);
        assertEquals(RFIDResults.RFID_API_INVALID_HANDLE, ended.getResults());
        assertEquals("Dock 4", loggedIn(new ReaderManagement()).getSystemInfo().m_sReaderName);
    }

    @Test
    public void managementRefusesCallsWithoutASession() throws Exception {
        InvalidUsageException notLoggedIn = assertThrows(InvalidUsageException.class, management::getSystemInfo);
        // Exact text of the not-logged-in message.
        assertEquals("GetSystemInfo :  Not logged in to the reader", notLoggedIn.getInfo());

        OperationFailureException wrongPassword = assertThrows(OperationFailureException.class,
                () -> management.login(account("guess"), null));
        assertEquals(RFIDResults.RFID_RM_INVALID_USERNAME_PASSWORD, wrongPassword.getResults());
        assertFalse(management.isLoggedIn());

        // clearReaderStatistics checks no login itself: the reader refuses the session handle
        OperationFailureException noSession = assertThrows(OperationFailureException.class, management::clearReaderStatistics);
        assertEquals(RFIDResults.RFID_API_INVALID_HANDLE, noSession.getResults());
        assertTrue(loggedIn(management).clearReaderStatistics());
        assertNotNull(management.getReaderStatistics((short) 1));
    }

    @Test
    public void profilesExportedToTheReaderAreListedActivatedImportedAndDeleted() throws Exception {
        Profile profiles = loggedIn(management).Profile;
        // Separate folders so the import writes a new file rather than finding the exported one.
        File host = folder.newFolder("host"), copy = folder.newFolder("copy");
        Files.write(new File(host, "dock.xml").toPath(), "<profile/>".getBytes(StandardCharsets.UTF_8));

        profiles.exportToReader("dock.xml", host.getPath(), false);
        profiles.setActive("dock.xml");
        ProfileInfo list = profiles.getList();
        assertArrayEquals(new String[] {"dock.xml"}, list.profileNames);
        // activeProfileIndex indexes profileNames.
        assertEquals(0, list.activeProfileIndex);

        profiles.importFromReader("dock.xml", copy.getPath());
        assertEquals("<profile/>", new String(Files.readAllBytes(new File(copy, "dock.xml").toPath()), StandardCharsets.UTF_8));

        profiles.delete("dock.xml");
        assertEquals(0, profiles.getList().profileNames.length);
        OperationFailureException gone = assertThrows(OperationFailureException.class, () -> profiles.setActive("dock.xml"));
        assertEquals(RFIDResults.RFID_RM_COMMAND_FAILED, gone.getResults());
        // The reader's own message is passed through as the vendor message.
        assertEquals("no profile dock.xml", gone.getVendorMessage());
    }

    @Test
    public void timeZoneSetActiveIsListedAsActive() throws Exception {
        TimeZone zones = loggedIn(management).TimeZone;
        TimeZoneInfo list = zones.getList();
        assertEquals(27, list.timeZoneNames.length);
        assertEquals("UTC+01:00", list.timeZoneNames[13]);

        zones.setActive((short) 13);
        assertEquals(13, zones.getList().activeTimeZoneIndex);
    }

    @Test
    public void localTimeSetIsReadBackAndFollowsTheTimeZone() throws Exception {
        loggedIn(management).setLocalTime(new SYSTEMTIME((short) 2030, (short) 6, (short) 15, (short) 6,
                (short) 8, (short) 30, (short) 0, (short) 0));
        // "0\\d" lets the clock run up to 9 s between set and read.
        assertTrue(management.getLocalTime().matches("08:30:0\\d 2030/06/15"));

        management.TimeZone.setActive((short) 14);
        // Switching to index 14 moves the reported time from 08:30 to 10:30, so the set time
        // follows the active zone.
        assertTrue(management.getLocalTime().matches("10:30:0\\d 2030/06/15"));
    }

    @Test
    public void gpiEnableAndStateAndGpoSetOnAConnectedReader() throws Exception {
        // A direct connection on port 5084, without a management login.
        RFIDReader reader = new RFIDReader("reader.local", 5084, 0, "LLRP", null);
        reader.connect();
        GPIs gpi = reader.Config.GPI;
        GPOs gpo = reader.Config.GPO;
        assertEquals(4, gpi.getLength());
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN, gpi.getPortState(1));

        gpi.enablePort(1, true);
        assertTrue(gpi.isPortEnabled(1));
        // A port reads unknown until enabled, then low.
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_LOW, gpi.getPortState(1));
        // the stand-in's GPI port 1 is wired to its GPO port 1
        gpo.setPortState(1, GPO_PORT_STATE.TRUE);
        assertEquals(GPO_PORT_STATE.TRUE, gpo.getPortState(1));
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_HIGH, gpi.getPortState(1));
        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    @Test
    public void llrpConnectionConfigSetInOneSessionIsReadInAnother() throws Exception {
        loggedIn(management).LLRPConnection.setLLRPConnectionConfig(new LLRPConnectionConfig(true, 5085, "host.local"));

        // Read through a new session, so the value must be kept by the reader, not the Java
        // object.
        LLRPConnectionConfig read = loggedIn(new ReaderManagement()).LLRPConnection.getLLRPConnectionConfig();
        assertTrue(read.isClient());
        assertEquals(5085, read.getPort());
        assertEquals("host.local", read.getHostServerIP());
    }

    @Test
    public void softwareUpdateStatusRunsToCompletion() throws Exception {
        SoftwareUpdate update = loggedIn(management).getSoftwareUpdate();
        // Before any Update, asking for status fails with RFID_RM_NO_UPDATION_IN_PROGRESS.
        OperationFailureException none = assertThrows(OperationFailureException.class, update::getUpdateStatus);
        assertEquals(RFIDResults.RFID_RM_NO_UPDATION_IN_PROGRESS, none.getResults());

        SoftwareUpdateInfo server = new SoftwareUpdateInfo();
        server.hostName = "ftp.local";
        update.Update(server);
        UpdateStatus status = update.getUpdateStatus();
        // Below 100 % the text reads "Updating from" the host; at 100 % it reads "Updated from".
        while (status.m_nPercentage < 100) {
            assertEquals("Updating from ftp.local", status.m_sUpdateInfo);
            Thread.sleep(50);
            status = update.getUpdateStatus();
        }
        assertEquals("Updated from ftp.local", status.m_sUpdateInfo);
    }
}

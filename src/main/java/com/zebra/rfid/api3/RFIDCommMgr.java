/*
 * Serves as the single channel between callers and the USB reader link held by RfidUsbMgr, which
 * must be connected, writable and out of pass-through mode for any write. Command objects wait in
 * a bounded queue for a consumer that polls getNextCommand, while the caller sleeps on the
 * command's text. Plain strings go straight to the USB manager. A background DataThread, started
 * when the one instance is built, drains incoming lines, sorts them by content, updates the
 * manager's operation flag and passes most of them on through dispatchData.
 */
package com.zebra.rfid.api3;

import android.os.Binder;
import android.os.Debug;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class RFIDCommMgr {
  /**
   * Shared monitor: DataThread calls notifyAll on it for every RadioErrorEvent notification, so
   * code waiting on getLock() wakes when the radio reports an error.
   */
  private static Object lock;
  public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

  private static RFIDCommMgr instance;
  /**
   * DataThread's only input, unbounded; take blocks the thread until a line is queued.
   */
  BlockingQueue<String> appDataQueue = null;

  private BlockingQueue<RFIDCommMgr.CommandData> commandQueue;
  private RfidUsbMgr usbMgr;
  private BlockingQueue<RFIDCommMgr.CommandData> executedCommandQueue;

  static {
    String loggerName = "RFIDSERVICE-" + RFIDCommMgr.class.getSimpleName();
    instance= null;
    lock= new Object();
  }

  private RFIDCommMgr() {
    appDataQueue = null;
    commandQueue = null;
    usbMgr = null;
    executedCommandQueue = null;
    usbMgr = RfidUsbMgr.getInstance();
    // Holds at most 20 pending commands in fair FIFO order, so add throws IllegalStateException
    // when a 21st command arrives before any is polled.
    commandQueue = new ArrayBlockingQueue<RFIDCommMgr.CommandData>(20, true);
    int pid = android.os.Process.myPid();
    appDataQueue = new LinkedBlockingQueue<>();
    new LinkedBlockingQueue<String>();
    new LinkedBlockingQueue<String>();
    executedCommandQueue = new LinkedBlockingQueue<>();
    // The consumer thread starts with the first getInstance call, so incoming data is processed
    // from then on.
    RFIDCommMgr.DataThread dataThread = new RFIDCommMgr.DataThread();
    dataThread.start();
    LOGGER.log(Level.INFO, "RFIDCommMgr: Initializing RFIDCommMgr done");
  }

  static RFIDCommMgr getInstance() {
      if (instance== null) {
        instance= new RFIDCommMgr();
      }

      return instance;
  }

  static Object getLock() {
    return lock;
  }

  /**
   * The caller blocks while holding the command string's monitor, so whoever finishes the command
   * must synchronize on that same String instance and call notify on it. Otherwise the caller
   * waits the full 5 seconds. Commands are logged and dropped unless the link is connected, not in
   * pass-through mode and not write-suspended.
   */
  public void StreamWrite(RFIDCommMgr.CommandData cb) {
    if (!this.usbMgr.passThroughMode && this.usbMgr.connectionId != 0 && !this.usbMgr.writeSuspended) {
      synchronized (cb.getCommand()) {
        this.commandQueue.add(cb);
        try {
          // returns once the command has run and its reply is the tag, or after 5 s
          cb.getCommand().wait(5000L);
        } catch (InterruptedException e) {
          // An interrupt ends the wait early; the command stays queued.
          LOGGER.log(Level.INFO, e.getMessage());
        }
      }
    } else {
      LOGGER.log(Level.INFO, "Command dropped -> [" + Binder.getCallingPid() + "] " + cb.getCommand());
    }
  }

  /**
   * Waits up to 50 ms for a finished command and returns null on timeout or interrupt.
   */
  public CommandData getLastCommandExecuted() {
    CommandData result = null;

    try {
      result = this.executedCommandQueue.poll(50L, TimeUnit.MILLISECONDS);
      if (null != result) {
        return result;
      }
    } catch (InterruptedException e) {
      LOGGER.log(Level.INFO,  e.getMessage());
    } catch (Exception e) {
     LOGGER.log(Level.INFO, e.getMessage());
    }

    return null;
  }

  public void StreamWrite(String cb, boolean bAppendCrLf) {
    if (!this.usbMgr.passThroughMode && this.usbMgr.connectionId != 0 && !this.usbMgr.writeSuspended) {
      // Unlike the command path, a non-writable link drops the string without any log entry.
      if (this.usbMgr.isWritable()) {
        synchronized (cb){
          this.usbMgr.write(cb);
        }

      }
    } else {
      LOGGER.log(Level.INFO, "Command dropped -> [" + Binder.getCallingPid() + "] " + cb);
    }

  }

  /**
   * Polled by the command consumer; returns null after 50 ms when nothing is queued.
   */
  public CommandData getNextCommand() {
    CommandData result = null;

    try {
      result = this.commandQueue.poll(50L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
     LOGGER.log(Level.INFO, e.getMessage());
    }

    return result;
  }

  public class DataThread extends Thread {
    public DataThread() {super();
    }

    @Override
    public void run() {
      super.run();

      // An interrupt is only logged and the loop carries on, so this thread never returns.
      while(true) {
        while(true) {
          String input;
          try {
            input = appDataQueue.take();
            RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<<APP-DATA-LEN = " + input.length() + "<<<<<< APP-DATA-LEN processing " + input);
            // Raw data is handed on without notification parsing
            if (input.startsWith(",,") || usbMgr.isRawMode() || usbMgr.passThroughMode) {
              if (Debug.isDebuggerConnected() || usbMgr.verboseLogging || usbMgr.passThroughMode) {
                RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + input);
              }

              usbMgr.dispatchData(input);
            } else if (input.contains("Notification") && !input.contains("User Request")) {
              if(Debug.isDebuggerConnected() || usbMgr.verboseLogging || usbMgr.passThroughMode) {
                RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< APP-DATA notification_ " + input);
              }

              // StartOperation and StopOperation toggle the manager's operationRunning flag, and
              // the notification is still dispatched below.
              if (input.contains("StartOperation")) {
                usbMgr.operationRunning = true;
              } else if (input.contains("StopOperation")) {
                usbMgr.operationRunning = false;
              } else if (input.contains("RadioErrorEvent")) {
                synchronized(RFIDCommMgr.getLock()) {
                  Boolean isNotificationFromSuperReader = false;
                  if (input.contains("Radio recovered from reset due to timeout")) {
                    isNotificationFromSuperReader = true;
                  }

                  RFIDCommMgr.getLock().notifyAll();
                }
              }

              // Debug notifications and "Command Not Found" statuses are consumed here; every
              // other notification in this branch reaches dispatchData.
              if (!input.contains("Notification:Debug") && !input.contains("Status:Command Not Found")) {
                usbMgr.dispatchData(input);
              } else if (input.contains("Notification:Debug")) {
                input.substring(19);
              }

              if (input.contains("TemperatureEvent")) {
              }
            } else if (input.contains("Notification:")) {
              RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< APP-DATA notification_ " + input);
              if (input.contains("Notification:PowerEvent")) {
                usbMgr.dispatchData(input);
              } else {
                if (Debug.isDebuggerConnected() || usbMgr.verboseLogging || usbMgr.passThroughMode) {
                  RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + input);
                }

                usbMgr.dispatchData(input);
              }
            } else {
              // Unrecognised lines longer than two characters are dropped unless they begin with
              // "Command:". For example, "abc" is dropped, while "OK" (length 2) or "Command:ok"
              // is dispatched.
              if (input.length() > 2 && !input.startsWith("Command:")) {
                RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< DATA-Dropped " + input);
                continue;
              }

              RFIDCommMgr.LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + input);
              usbMgr.dispatchData(input);
            }
          } catch (InterruptedException e) {
            RFIDCommMgr.LOGGER.log(Level.INFO, e.getMessage());
          }
        }
      }
    }
  }

  static public class CommandData {
    private String command = null;
    private String tag = null;

    /**
     * cmd must not be null, since contains is called on it; type and isNonWritable are not stored.
     */
    public CommandData(int type, String cmd, boolean isNonWritable) {
      this.command = cmd;
      if (!this.command.contains("reset") && !this.command.contains("restorefactorydefaults")) {
        if (this.command.contains("keepalive")) {
        }
      }

    }

    protected String getCommand() {
      return this.command;
    }

    protected String getTag() {
      return this.tag;
    }

    /**
     * Records the reply for this command; the tag stays null until this is called.
     */
    void setTag(String tag) {
      this.tag = tag;
    }
  }
}

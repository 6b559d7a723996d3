/*
 * Moves bytes between a USB serial port and a Listener on two threads. The thread that calls run()
 * reads the port and hands each chunk to Listener.onNewData. A second thread, started by run(),
 * sends the bytes that writeAsync has queued, once every writeTimeout milliseconds. Both loops
 * poll the shared state and end once stop() moves it away from RUNNING. Before reading, the reader
 * loop waits for RfidUsbMgr to report the serial port ready, trying to open it on each pass.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Level;

public class SerialInputOutputManager implements Runnable {

  /** interface used for message pass */
  public interface Listener {

    /**
     * Called when new data is received
     *
     * @param data The data received, if any
     */
    public void onNewData(byte[] data);

    /**
     * Called when {@link SerialInputOutputManager#run()} aborts due to an error.
     *
     * @param e The error exception.
     */
    public void onRunError(Exception e);

    /**
     * flushWrites sends queued bytes only while this returns true.
     */
    public Boolean isConnected();
  }

  public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

  /** enum run status of current service */
  public enum State {
    /** service stop */
    STOPPED,
    /** service running */
    RUNNING,
    /** service stopping */
    STOPPING
  }

  /**
   * The field is static, so every instance shares one run status, and a second manager cannot
   * start while another is not STOPPED.
   */
  private static State state = State.STOPPED;

  private Context context = null;

  private int readTimeout = 0;

  /**
   * Also serves as the writer thread's sleep between flushes, so it sets the pacing of outgoing
   * data.
   */
  private int writeTimeout = 50;

  private final ByteBuffer readBuffer = ByteBuffer.allocate(8192);

  private final ByteBuffer writeBuffer = ByteBuffer.allocate(8192);

  private UsbSerialPort serialPort;

  private Listener listener;
  /**
   * Set by the reader loop once RfidUsbMgr reports the port ready. Cleared by flushWrites when a
   * write sends nothing, which makes the reader loop check the port again.
   */
  private boolean portReady = false;

  public SerialInputOutputManager(Context ctx, UsbSerialPort port, Listener listener) {
    serialPort = port;
    this.listener = listener;
    context = ctx;
  }

  /**
   * Reads into readBuffer's backing array and returns the count from the port. Nothing is
   * dispatched when that count is zero or less.
   */
  @SuppressLint("LongLogTag")
  private int readAndDispatch() throws IOException {
    final byte[] buffer;
    byte[] data;
    synchronized (this) {
      buffer = readBuffer.array();
    }
    int len;
    if ((len = serialPort.read(buffer, readTimeout)) > 0) {
      final Listener listener = getListener();
      if (listener != null) {
        data = new byte[len];
        // Copies just the bytes read, so a read of 20 bytes yields a 20-byte array that the next
        // read cannot overwrite.
        System.arraycopy(buffer, 0, data, 0, len);
        listener.onNewData(data);
      }
    }
    return len;
  }

  private void flushWrites() {
    byte[] buffer = null;
    int len = 0;
    // Copies and clears the queue under its lock, so writeAsync callers wait only for the copy and
    // not for the serial write. Two puts of 10 and 6 bytes leave position 16, and both go out in
    // one 16-byte write.
    synchronized (writeBuffer) {
      len = writeBuffer.position();
      if (len > 0) {
        buffer = new byte[len];
        writeBuffer.rewind();
        writeBuffer.get(buffer, 0, len);
        writeBuffer.clear();
      }
    }
    // If the listener reports it is not connected, the drained bytes are dropped, because the
    // queue was already cleared.
    if (len > 0 && listener.isConnected()) {
      try {
        if (buffer != null) {
          if (serialPort.write(buffer, writeTimeout) == 0) {
            final Exception e = new Exception("writefailed");
            listener.onRunError(e);
            portReady = false;
          }
        }
      } catch (IOException e) {
        LOGGER.log(Level.INFO, e.getMessage());
      }
    }
  }

  public synchronized void setListener(Listener listener) {
    this.listener = listener;
  }

  public synchronized Listener getListener() {
    return listener;
  }

  public void setReadTimeout(int timeout) {
    // Throws only when changing from zero to nonzero while not STOPPED. Every other change is
    // accepted at any time.
    if (readTimeout == 0 && timeout != 0 && state != State.STOPPED)
      throw new IllegalStateException(
          "Set readTimeout before SerialInputOutputManager is started");
    readTimeout = timeout;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public void setWriteTimeout(int timeout) {
    writeTimeout = timeout;
  }

  public int getWriteTimeout() {
    return writeTimeout;
  }

  /** @param buffer data queued for the writer thread */
  public void writeAsync(byte[] buffer) {
    synchronized (writeBuffer) {
      // ByteBuffer.put throws BufferOverflowException when the data is larger than the space left
      // of the 8192 bytes.
      writeBuffer.put(buffer);
    }
  }

  /** stop service */
  public synchronized void stop() {
    if (getState() == State.RUNNING) {
      LOGGER.log(Level.INFO, "Stop requested");
      state = State.STOPPING;
    }
  }

  public void setUsbSerialPort(UsbSerialPort serialPort) {
    this.serialPort = serialPort;
  }

  public synchronized State getState() {
    return state;
  }

  /** function of thread */
  @Override
  @SuppressLint("LongLogTag")
  public void run() {
    // Checking and setting the state under one lock lets only one caller move it from STOPPED to
    // RUNNING. Any other caller gets the exception.
    synchronized (this) {
      if (getState() != State.STOPPED) {
        throw new IllegalStateException("Already running");
      }
      state = State.RUNNING;
    }
    LOGGER.log(Level.INFO, "Running ...");
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                while (true) {
                  // Leave once the manager is no longer running
                  if (getState() != State.RUNNING) {
                    Log.i("RFIDSerialIOMgr", "Stopping mState=" + getState());
                    break;
                  }
                  flushWrites();
                  try {
                    Thread.sleep(writeTimeout);
                  } catch (InterruptedException e) {
                    LOGGER.log(Level.INFO, e.getMessage());
                  }
                }
              }
            })
        .start();
    try {
      while (true) {
        if (getState() != State.RUNNING) {
          Log.i("RFIDSerialIOMgr", "Stopping mState=" + getState());
          break;
        }
        if (!portReady) {
          if (!RfidUsbMgr.getInstance().isSerialPortReady()) {
            try {
              Thread.sleep(500);
            } catch (InterruptedException e) {
              LOGGER.log(Level.INFO, e.getMessage());
            }
            Log.i("RFIDSerialIOMgr", "Serial port not ready!!");
            // If the port cannot be opened, stop() sets STOPPING and the next pass exits the loop.
            if (!RfidUsbMgr.getInstance().openSerialPort(context)) {
              stop();
            }
            continue;
          }
          portReady = true;
        }
        readAndDispatch();
      }
    } catch (Exception e) {
      LOGGER.log(
          Level.WARNING,
          "SerialInOutMgr: Run ending due to exception: " + e.getMessage(),
          e);
      final Listener listener = getListener();
      if (listener != null) {
        listener.onRunError(e);
      }
    } finally {
      // Resetting to STOPPED on every exit, including after an error, lets run() be called again.
      synchronized (this) {
        state = State.STOPPED;
        LOGGER.log(Level.INFO, "Stopped");
      }
    }
  }
}

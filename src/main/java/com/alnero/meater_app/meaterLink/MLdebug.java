/*
 * Static logging helper. d, i, w and e format a message, send it to Android's log under one tag,
 * and pass it to Tlog. Once started, Tlog timestamps the record, appends it to a private app file,
 * broadcasts it to the UI when that is enabled, and hands it to fifoControl. pwExecute is the
 * single synchronized gate for creating, writing, flushing and closing the writer held in static
 * fields. Files roll over by size: when the running count passes LOG_SIZE_MAX, the file is closed
 * and a new one named from the current time is opened. Every entry point checks ML_ENABLE_LOG
 * first and returns while it is false.
 */
package com.alnero.meater_app.meaterLink;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.MeaterProbe;

public class MLdebug {
  private static final String TAG = "MEATER";
  private static final boolean ML_ENABLE_LOG = false;
  private static final boolean ML_ENABLE_DEBUG_LOG = false;
  public static final boolean ML_ENABLE_SCREEN_LOG = false;

  /**
   * Limit in characters of record text, counted by record.length() without the newline added on
   * write, so 500,000 characters rather than bytes.
   */
  private static int LOG_SIZE_MAX = 500 * 1000;
  /**
   * Running total for the current file; startLog resets it to zero.
   */
  private static long logSize = 0;
  private static Date startDate = new Date();
  private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
  private static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault());
  /**
   * Picked when the class loads and replaced on each rollover.
   */
  public static String CURRENT_LOG_FILE_NAME = logFileName();
  private static FileOutputStream fileout;
  private static OutputStreamWriter outputWriter;
  /**
   * Operation codes dispatched by pwExecute.
   */
  private static final int OPER_CREATE = 0;
  private static final int OPER_WRITE = 1;
  private static final int OPER_FLUSH = 2;
  private static final int OPER_CLOSE = 3;

  // Use fifoControl() for the following "operations"
  private static final int FIFO_GET = 0;
  private static final int FIFO_CLR = 1;
  private static final int FIFO_ADD = 2;
  private static Context mContext;
  /**
   * Increases by one for each broadcast record, so receivers can order the records and spot any
   * that are missing.
   */
  private static long cumLineNum;
  private static boolean broadCastLogs;

  private static List<String> debugLog = null;
  private static int bufIndex = 0;
  public static int MAX_DBG_LINES_BUFFERED = 5000;
  /**
   * Tlog drops records until startLog sets this after a file opens successfully.
   */
  private static boolean started = false;

  /**
   * Appends each argument after a space, so build("temp", [55, "C"]) gives "temp 55 C".
   */
  private static String build(String text, Object[] vars) {
    StringBuilder buffer = new StringBuilder(text);
    for (Object v: vars) {
      buffer.append(" ");
      buffer.append(v);
    }
    return buffer.toString();
  }

  /**
   * Only stores the context that publish uses to send broadcasts; it does not open a log file.
   */
  public static void start(Context context) {
    mContext = context;
    if (started)
      return;
  }

  private static String logFileName() {
    // The locale is fixed, so the file name does not change with the device language, and the name
    // has one-second resolution.
    SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", java.util.Locale.UK);
    String format = s.format(new Date());
    return format + ".txt";
  }

  private static void startLog() {
    // If the file cannot be opened, neither started nor logSize changes.
    boolean pwStat = pwExecute(OPER_CREATE, CURRENT_LOG_FILE_NAME);
    if (!pwStat)
      return;
    logSize = 0;
    // On the first start, started is still false here, so this header reaches only Android's log.
    // On a rollover, started is already true, so the header also goes into the new file.
    MLdebug.i("MeaterLog Android " + dateFormat.format(startDate));
    started = pwStat;
    MLdebug.i(Utils.getDeviceInfo() + "\n");
    MLdebug.i(Utils.getAppSwVersion() + "\n");
  }

  /**
   * Synchronized so that size counting, rollover and writing do not interleave between threads. On
   * rollover, startLog logs through i and re-enters this method on the same thread, which the
   * reentrant monitor allows. Each record's length is added before the check, so the record that
   * crosses the limit is written to the new file.
   */
  private static synchronized void Tlog(String priority, String data) {
    if (!started) return;
    try {

      Date now = new Date();
      String record = timeFormat.format(now) + " [" + priority + "] " + data;
      logSize += record.length();
      if (logSize > LOG_SIZE_MAX) {
        // roll over to a new log file
        pwExecute(OPER_FLUSH, null);
        pwExecute(OPER_CLOSE, null);
        CURRENT_LOG_FILE_NAME = logFileName();
        startLog();
      }
      pwExecute(OPER_WRITE, record);
      publish(record);
      fifoControl(FIFO_ADD, record);
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  /**
   * Returns false only when OPER_CREATE cannot open the file. Write, flush and close errors are
   * printed and still return true, and write and flush do nothing while no writer exists.
   */
  private static synchronized boolean pwExecute(int operation, String data) {
    switch (operation) {
      case OPER_CREATE:
        try {
          fileout = MeaterApp.getAppContext().openFileOutput(data, Context.MODE_PRIVATE);
          outputWriter = new OutputStreamWriter(fileout);
        } catch (IOException e) {
          e.printStackTrace();
          return false;
        }
        break;
      case OPER_WRITE:
        try {
          if (outputWriter != null)
            outputWriter.write(data + "\n");
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
      case OPER_FLUSH:
        try {
          if (outputWriter != null)
            outputWriter.flush();
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
      case OPER_CLOSE:
        try {
          if (outputWriter != null)
            outputWriter.close();
          // Reached only when close succeeds; the null makes later writes a silent no-op.
          outputWriter = null;
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
    }
    return true;
  }

  /**
   * Records are otherwise flushed only at rollover, so call this to push buffered output into the
   * file.
   */
  public static void Flush() {
    pwExecute(OPER_FLUSH, null);
  }

  public static void Close() {
    pwExecute(OPER_CLOSE, null);
  }

  public static void LogStack(Exception e) {
    // Logs the current file name, then closes the writer.
    MLdebug.e("Stack trace in " + CURRENT_LOG_FILE_NAME);
    try {
      if (outputWriter != null)
        outputWriter.close();
    } catch (IOException e3) {
      e3.printStackTrace();
    }
  }

  static void dumpSetup(String caption, MeaterProbe setup) {
    if (setup == null) {
      MLdebug.d(caption + ": probe setup null");
      return;
    }
    // The cook id is logged twice, as a decimal number and as uppercase hex; for example, 255
    // appears as "FF".
    MLdebug.i(caption + ": " + setup.getProbeId() + ", serialNum: " + setup.getSerialNumberString()
    + ", cookId: " + setup.getCookId() + ", hex:" + Long.toHexString(setup.getCookId()).toUpperCase()
    + ", temp: " + setup.getTargetTemperature(true)
    + ", meatType: " + setup.getMeatType()
    + ", cutType: " + setup.getCutType()
    + ", cookType: " + setup.getCook()
    + ", state: " + setup.getCookState());
  }

  /**
   * Emits 16 bytes per line, so 20 bytes give one line of 16 and one of 4. The caller must keep
   * offset + len within msg. For a byte, %2X prints an unsigned value padded to width 2, so -1
   * gives "FF" and 5 gives " 5".
   */
  public static void hexdump(String caption, byte[] msg, int offset, int len) {
    MLdebug.i("Hexdump " + caption);
    String s = "";
    for (int i = 0; i < len; i++) {
      byte b = msg[offset + i];
      s += String.format(Locale.US, "%2X ", b);
      if (i % 16 == 15) {
        MLdebug.i(s);
        s = "";
      }
    }
    if (s.length() > 0)
      MLdebug.i(s);
  }

  /**
   * Needs start() to have set mContext before broadcasting is turned on.
   */
  private static void publish(String record) {
    if (!broadCastLogs)
      return;
    Intent intent = new Intent("meater.log");
    intent.putExtra("id", (cumLineNum++));
    intent.putExtra("log", record);
    mContext.sendBroadcast(intent);
  }

  public static List<String> getDebugLogs() {
    if (debugLog == null)
      return null;
    return fifoControl(FIFO_GET, null);
  }

  private static List<String> fifoControl(int command, String log) {
    synchronized (MLdebug.class) {
    }
    return null;
  }

  public static void clearDebugLogs() {
    if (debugLog == null)
      return;
    fifoControl(FIFO_CLR, null);
  }

  /**
   * The arguments are joined only when some are given, so d("x") logs "x" unchanged.
   */
  public static void d(String text, Object... args) {
    if (!ML_ENABLE_LOG)
      return;
    if (args.length > 0)
      text = build(text, args);
    Log.d(TAG, text);
    Tlog("D", text);
  }

  public static void i(String text, Object... args) {
    if (!ML_ENABLE_LOG)
      return;
    if (args.length > 0)
      text = build(text, args);
    Log.i(TAG, text);
    Tlog("I", text);
  }

  public static void w(String text, Object... args) {
    if (!ML_ENABLE_LOG)
      return;
    if (args.length > 0)
      text = build(text, args);
    Log.w(TAG, text);
    Tlog("W", text);
  }

  public static void e(String text, Object... args) {
    if (!ML_ENABLE_LOG)
      return;
    if (args.length > 0)
      text = build(text, args);
    Log.e(TAG, text);
    Tlog("E", text);
  }

  /**
   * Broadcasting starts with the next record, and each record is broadcast with action
   * "meater.log" and extras id and log.
   */
  public static void startUiLogging() {
    broadCastLogs = true;
  }

  public static void stopUiLogging() {
    broadCastLogs = false;
  }
}

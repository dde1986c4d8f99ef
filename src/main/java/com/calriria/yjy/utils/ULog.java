/*
 * Static logging helpers that send messages to logcat when Global.debug() is true and append
 * timestamped lines to files under FileUtil.getCacheDir(). Several level methods also pass the
 * message to f. Because LOG_FILE is true, f always reaches writeToFile and yjy.log, whatever the
 * debug state. fLog builds a multi-line block with a process and thread prefix and an optional
 * call stack. It routes that block to logcat through d and to a named file through f, and it does
 * nothing outside debug. f(Throwable) renders an exception through fLog into devlog.txt.
 */
package com.calriria.yjy.utils;

import android.text.TextUtils;
import android.util.Log;

import com.calriria.yjy.app.BaseApplication;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class ULog {

    /**
     * Default tag used by the single-argument overloads.
     */
    private static final String LOG_TAG = "Log_yjy_app";

    /**
     * A compile-time constant; while it is true, every f call writes to disk regardless of
     * Global.debug().
     */
    public static final boolean LOG_FILE = true;
    public static void v(String tag, String msg) {
        if(Global.debug())
            Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if(Global.debug())
            Log.v(tag, msg, tr);
    }

    public static void v(String msg) {
        v(LOG_TAG, msg);
        // The file append does not depend on Global.debug(), so yjy.log receives this message even
        // in release builds.
        f(msg,"yjy.log",true);
    }


    /**
     * Unlike v and i with a tag, this overload also appends to yjy.log, which is how d(msg)
     * reaches the file.
     */
    public static void d(String tag, String msg) {
        if(Global.debug())
            Log.d(tag, msg);
        f(msg,"yjy.log",true);

    }

    public static void d(String tag, String msg, Throwable tr) {
        if(Global.debug())
            Log.d(tag, msg, tr);
    }

    public static void d(String msg) {
        d(LOG_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if(Global.debug())
            Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if(Global.debug())
            Log.i(tag, msg, tr);
    }

    public static void i(String msg) {
        i(LOG_TAG, msg);
        f(msg,"yjy.log",true);
    }

    public static void w(String tag, String msg) {
        if(Global.debug())
            Log.w(tag, msg);
        f(msg,"yjy.log",true);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if(Global.debug())
            Log.w(tag, msg, tr);
        f(msg,"yjy.log",true);
    }

    public static void w(String msg) {
        w(LOG_TAG, msg);
        f(msg,"yjy.log",true);
    }

    public static void e(String tag, String msg) {
        if(Global.debug())
            Log.e(tag, msg);
        f(msg,"yjy.log",true);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if(Global.debug()) {
            Log.e(tag, msg, tr);
        }
        f(msg,"yjy.log",true);
    }

    /**
     * 异常日志同时写入缓存目录文件
     */
    public static void e(String msg) {
        e(LOG_TAG, msg);
        f(msg,"yjy.log",true);
    }

    public static void fDev(String msg,String filename,boolean append){
        if(Global.debug()) {
            f(msg, filename, append);
        }
    }

    public static void f(String msg,String filename,boolean append){
        if(LOG_FILE){
            writeToFile(msg,filename,append);
        }
    }

    /**
     * Without an append flag the file is truncated, so it holds only the latest message.
     */
    public static void f(String msg,String filename){
        if(LOG_FILE){
            writeToFile(msg,filename,false);
        }
    }

    /**
     * Opens cache dir + "/" + filename, writes one line of the form "<now> <msg>\r\n" and closes
     * the file again, so each call pays a full open and close. An exception from opening or
     * writing is printed and swallowed rather than thrown to the caller.
     */
    public static void writeToFile(String msg,String filename,boolean append){
        BufferedWriter bos = null;
        try {
            bos = new BufferedWriter(new
                    FileWriter(
                    FileUtil.getCacheDir()+"/"+filename,append));
            bos.write(TimeUtil.getNowTime() + " " + msg + "\r\n");
            bos.flush();
        }
        catch (Exception e){
            e.printStackTrace();
        }finally {
            // bos stays null when the FileWriter could not be opened, leaving nothing to close.
            if (bos != null) {
                try {
                    bos.close();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 打印线程堆栈
     * @param tag
     */
    public static void printCallTraces(String tag) {
        if (Global.debug()) {
            // The frames come from the current thread's own entry in the map of all threads'
            // stacks.
            Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();
            StackTraceElement[] ste = ts.get(Thread.currentThread());
            v(tag, "======================start============================");
            for (StackTraceElement s : ste) {
                v(tag, s.toString());
            }
            v(tag, "=======================end============================");
        }
    }

    /**
     * No filename is passed, so the block never goes to a named file. With toLogcat true, d still
     * appends the short prefix-and-message line to yjy.log.
     */
    public static void fLog(String tag,String msg,boolean stackToLogcat){
        fLog(tag,msg,null,true,true,stackToLogcat);
    }

    public static void fLog(String tag, String msg, String filename){
        fLog(tag,msg,filename,true,true,false);
    }

    public static void fLog(String tag, String msg, String filename, boolean printStack, boolean toLogcat){
        fLog(tag,msg,filename,printStack,toLogcat,false);
    }

    //自定义log日志，仅在调试环境输出
    public static void fLog(String tag, String msg, String filename, boolean printStack, boolean toLogcat,boolean stackToLogcat) {
        // Nothing is built or written unless debug is on.
        if(Global.debug()) {//测试
            StackTraceElement[] stackTraceElements =
                    Thread.currentThread().getStackTrace();

            StringBuilder stringBuilder = new StringBuilder();
            // Every line of the block starts with this prefix: tag, time in milliseconds, process
            // id, main-process flag, thread name and thread id. Output from several processes or
            // threads can then be told apart in one file.
            String prefix = tag + " " + TimeUtil.getNowTimeMills() + " " + android.os.Process.myPid() + "(" + BaseApplication.isMainProcess() + ")/" + Thread.currentThread().getName() + "," + Thread.currentThread().getId() + " ";
            stringBuilder.append(prefix).append(" -------->start<--------.\n");
            stringBuilder.append(prefix).append("msg:").append(msg).append("\n");
            if(toLogcat){
                // The prefix doubles as the logcat tag, and because d(tag,msg) calls f, this line
                // is also appended to yjy.log.
                d(prefix,prefix+" msg:"+msg);
            }
            if(printStack) {
                stringBuilder.append(prefix).append(" info stack:\n");
                // Frames are skipped until the first whose text contains "ULog"; that frame is
                // dropped and every later frame is kept. Example: for getThreadStackTrace,
                // getStackTrace, ULog.fLog(6 args), ULog.fLog(3 args), Caller.run, the block lists
                // ULog.fLog(3 args) and Caller.run. If no frame contains "ULog", none are listed.
                boolean start = false;
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    String stack = stackTraceElement.toString();
                    if(start){
                        stringBuilder.append(prefix).append(" ").append(stack).append("\n");
                    }
                    if(!start){
                        if(stack.contains("ULog")){
                            start = true;
                        }
                    }
                }
            }
            stringBuilder.append(prefix).append(" -------->end<--------.\n\n");

            if(stackToLogcat) {
                d(prefix,stringBuilder.toString());
            }

            // A null or empty filename skips the file write.
            if(!TextUtils.isEmpty(filename)) {
                f(stringBuilder.toString(), filename, true);
            }
        }
    }

    /**
     * Prints the throwable's stack trace into a string and hands it to fLog with stack printing on
     * and logcat off. It therefore reaches devlog.txt only in debug, and failures while rendering
     * are ignored.
     */
    public static void f(Throwable th) {
        Writer stringWriter = null;
        PrintWriter printWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            String msg = stringWriter.toString();
            fLog("p.com.qq.connect", "exception INFO: "+msg, "devlog.txt", true, false);
        } catch (Exception e) {
        } finally {
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }
}

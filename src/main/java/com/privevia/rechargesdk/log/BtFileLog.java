/*
 * Writes Bluetooth-related log lines to text files on external storage, one file per category per
 * day. It also keeps the latest 500 lines in a static list for on-screen display. Each public add
 * method picks a file-name prefix and calls addLog. addLog gets or creates the file through
 * checkLogFileIsExist, stores the line in memory, then appends it with a time stamp in GBK.
 * getLogBuffer reads only the in-memory list, optionally cut to a time window, and formats times
 * down to milliseconds.
 */
package com.privevia.rechargesdk.log;

import android.os.Environment;

import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.log.model.LogLine;

import app.util.StackTraceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BtFileLog {
    private static final String LOG_TAG = "HgBtLog";// 默认
    public static final String LOG_SAVE_PATH = "sdcard/android/data/HgDeviceLog/BtLog/" ;
    private static final boolean LOG_SWITCH = true; // 记录log开关，如果为false，不记录
    public static final int LOG_LINE_MAX_SIZE = 500;//记录的日志行数
    /**
     * Static, so all callers share one list. Lines are in insertion order, and the time searches
     * below depend on that order matching time order.
     */
    private static List<LogLine> mLogLines=new ArrayList<LogLine>();
    private static BtFileLog mlog;
    //单例
    public static BtFileLog logInstance(){
        if(mlog==null)
            mlog = new BtFileLog();
        return mlog;
    }

    public void deleteLogFiles(){
    }

    /**
     * 返回用于显示的日志
     */
    public static String getLogBuffer(){
        // On an empty list this asks for 0..-1, which returns "".
        return getLogBuffer(0, mLogLines.size()-1);
    }

    /***
     * 获取日志,当 startTime ，endtime 有一个为 null的时候，返回某段时间的全部
     * @param startTime 开始时间
     * @param endTime 截止时间
     * @return 日志内容
     */
    public static String getLogBuffer(Date startTime,Date endTime){
        int startInx = 0;
        int endInx = 0;
        if(startTime ==null) {//找到截止日期，之前全部显示
            // startInx stays 0, so the result runs from the oldest line to the last line not later
            // than endTime.
            endInx = findInxByEndTime(endTime);
        }else if(endTime ==null){
            // Gives -1 when no line is at or after startTime, and the range check below then
            // returns "".
            startInx = findInxByStartTime(startTime);
            endInx = mLogLines.size()-1;
        }else{
            startInx = findInxByStartTime(startTime);
            endInx = findInxByEndTime(endTime);
        }
        return getLogBuffer(startInx,endInx);
    }
    //获得指定的logbuff
    private static String getLogBuffer(int iStart,int iEnd){
        StringBuilder builder = new StringBuilder();
        if(mLogLines.size()==0)
            return "";
        // Rejects reversed or out-of-range bounds, including the -1 results of the two finders.
        if(iEnd<iStart || iEnd>mLogLines.size()-1 || iEnd<0 || iStart<0)
            return "";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss SSS");
        // Lines are joined with CRLF, with no separator after the last one.
        for(int i=iStart ; i <=iEnd ;i++){
            if(i!=iStart)
                builder.append("\r\n");
            builder.append(format.format(mLogLines.get(i).getTime()));
            builder.append(" : ");
            builder.append(mLogLines.get(i).getLog());
        }
        return builder.toString();
    }
    //根据大于某一时间获得下标
    private static  int findInxByStartTime(Date startTime){
        for(int i = 0 ; i< mLogLines.size();i++){
            // Worked example: for times 10:00, 10:05, 10:10 and a start of 10:03, this returns 1.
            if(mLogLines.get(i).getTime().getTime() >= startTime.getTime()){//获得位于某一始时
                return i ;
            }
        }
        return -1;
    }

    //根据小于某一时间获得下标
    private static int findInxByEndTime(Date endTime){
        // If no line is later than endTime, endInx stays at size, and the result is the last
        // index.
        int endInx = mLogLines.size();
        for(int i = 0 ; i< mLogLines.size();i++){
            if(mLogLines.get(i).getTime().getTime() > endTime.getTime()){
                endInx = i;
                break;
            }
        }
        // 最后一条不晚于截止时间的下标
        return endInx - 1;
    }

    /**
     * 添加log
     * @param fileName 文件名称，为null时默认同一个文件
     * @param log log内容
     */
    private void addLog(String fileName,String log){
        File file = checkLogFileIsExist(fileName);
        // A null file skips both the memory list and the file write.
        if (file == null)
            return;
        FileOutputStream fos = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date();
            // The memory list is updated before the file is opened, so the line still shows in
            // getLogBuffer if the write fails.
            addStaticLog(log,date);
            fos = new FileOutputStream(file, true);
            // Only the time of day is written here, because the date is already in the file name.
            fos.write((format.format(date)+" "+log).getBytes("gbk"));// 追加日志
            fos.write("\r\n".getBytes("gbk"));
        } catch (FileNotFoundException e) {
            LogUtil.e("异常信息:"+ StackTraceUtils.getStackTrace(e));
        } catch (IOException e) {
            LogUtil.e("异常信息:"+StackTraceUtils.getStackTrace(e));
        }finally{
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.e("异常信息:"+StackTraceUtils.getStackTrace(e));
                }
        }
    }
    //记录到内存中的日志行
    private void addStaticLog(String log,Date date){
        mLogLines.add(new LogLine(date,log));
        // Adding one line at a time keeps the size at most 500; remove(0) drops the oldest line.
        if(mLogLines.size()>LOG_LINE_MAX_SIZE){
            mLogLines.remove(0);
        }
    }

    /**
     * 判断文件是否存在
     */
    private File checkLogFileIsExist(String fileName){
        // Returns null when logging is switched off or external storage is not mounted.
        if (!LOG_SWITCH || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return null;// SD卡未mount
        // 检查是否存在文件夹，没有则创建
        File dir = new File("sdcard/android/data/HgDeviceLog/BtLog/");
        if (!dir.exists())
            dir.mkdirs();
        // 文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strNowDate = dateFormat.format(new Date());
        if(fileName==null)fileName = LOG_TAG;
        // The name is the prefix, a dash, today's date as yyyy-MM-dd, then ".txt". A new file
        // starts each day, and a null prefix falls back to LOG_TAG.
        final File file = new File(LOG_SAVE_PATH + fileName + "-"
                + strNowDate + ".txt");
        if (!isLogExist(file)) {
            try {
                // A failure here is only logged and the file is still returned; opening the stream
                // in addLog will then create it or throw FileNotFoundException, which is caught.
                file.createNewFile();
            } catch (IOException e) {
                LogUtil.e("异常信息:"+StackTraceUtils.getStackTrace(e));
            }
        }

        return file;
    }

    /**
     * 判断日志文件是否存在
     */
    private boolean isLogExist(File file) {
        // listFiles gives null when the folder is missing or unreadable, and that case counts as
        // not existing. Names are compared without regard to case.
        final File[] files = new File("sdcard/android/data/HgDeviceLog/BtLog/").listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().trim().equalsIgnoreCase(file.getName()))
                    return true;
            }
        }
        return false;
    }

    /**
     * 添加常规log
     */
    public void addNormalLog(String log){
        // Each add method differs only in the file-name prefix it passes to addLog.
        addLog("Normal", log);
    }

    public void addErrorLog(String log){
        addLog("ErrorLog", log);
    }

    /**
     * 添加流水日志
     * @param log 日志内容
     */
    public void addLaneLog(String log) {
        addLog("LaneLog",log);
    }
    public void addSocketLog(String log) {
        addLog("SocketLog",log);
    }
    /**
     * 添加读卡日志
     * @param log 日志内容
     */
    public void addCardLog(String log) {
        addLog("ICReadFJLog",log);
    }
}

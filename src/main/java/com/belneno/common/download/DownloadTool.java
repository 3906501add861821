/*
 * Downloads a URL to a file on a background thread and reports back through a listener. The worker
 * thread copies the stream in 50 KiB chunks and posts each event as a Message to a Handler on the
 * main looper. That handler turns the what codes into listener calls: 1 for progress, 2 for
 * completion and -1 for failure. As a result every listener callback runs on the main thread,
 * never on the download thread.
 */
package com.belneno.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 一个小小的下载工具
 */

public class DownloadTool {
    private static final String TAG="ZxDownloadTool";

    /**
     * The listener's methods are called on the main thread. onFailure receives a full stack-trace
     * string, and onComplete receives the absolute path of the saved file.
     */
    public interface ProgressListener{
        void onProgress(long total,long curr);
        void onFailure(String msg);
        void onComplete(String filePath);
    }

    /**
     * A new instance is made for each chunk, so every queued progress message keeps its own values
     * and a later read cannot change them.
     */
    public static class Progress{
        public long curr=0,total=0;
        public Progress(long curr,long total){
            this.curr=curr;
            this.total=total;
        }
    }

    /**
     * Returns at once; all network and file work happens on the thread started below. The listener
     * may be null, in which case every event is dropped.
     */
    public static void DownloadFile(String url, String filePath, String fileName, final ProgressListener progress){
        final Handler handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 1: //进度
                        Progress progress0 =(Progress) msg.obj;
                        if(progress!=null)
                            progress.onProgress(progress0.total,progress0.curr);
                        break;
                    case 2:
                        if(progress!=null)
                            progress.onComplete((String)msg.obj);
                        break;
                    case -1:
                        if(progress!=null)
                            progress.onFailure((String)msg.obj);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is=null;
                OutputStream os=null;
                try {
                    URL uri=new URL(url);
                    URLConnection connection = uri.openConnection();
                    is = connection.getInputStream();
                    // 构建保存手机端路径的File对象,parentFile为其父目录，若为不存在则创建目录
                    File parentFile=new File(filePath);
                    // The mkdirs result is not checked. If the directory cannot be made, creating
                    // the file or opening the stream throws, and that is reported as a failure.
                    if(!parentFile.exists()) parentFile.mkdirs();
                    File saveFile = new File(parentFile,fileName);
                    // An existing file is not deleted here, but the FileOutputStream below
                    // truncates it, so its old contents are replaced.
                    if(!saveFile.exists()){
                        saveFile.createNewFile();
                    }

                    // 读取文件数据的缓存
                    byte buffer[] = new byte[1024*50];
                    // 打开手机端的File流
                    os=new FileOutputStream(saveFile);

                    // 读取到的文件长度
                    int len=-1;
                    long total=0;
                    // URLConnection gives -1 when the length is unknown or larger than an int. In
                    // that case onProgress gets -1 as total while curr keeps growing.
                    long length = connection.getContentLength();    //文件大小
                    // 开始读取数据并处理
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        total+=len;
                        // For example, with a content length of 120000, each message carries total
                        // 120000 and curr rising by the bytes just read, ending at 120000.
                        sendMsg(handler,1,new Progress(total,length));
                    }

                    os.flush();
                    sendMsg(handler,2,saveFile.getAbsolutePath());
                }
                catch (Exception e) {
                    // Any exception, including a bad URL, an HTTP error or a write failure, ends
                    // the download with a single failure event.
                    sendMsg(handler,-1,android.util.Log.getStackTraceString(e));
                } finally {
                    // 关闭流
                    try {
                        if (os != null){
                            os.close();
                        }
                        if (is != null){
                            is.close();
                        }
                    } catch (IOException e) {
                        // Errors while closing are only printed and never reach the listener.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private static void sendMsg(Handler handler, int what, Object obj){
        final Message msg=new Message();
        msg.what=what;
        msg.obj=obj;
        handler.sendMessage(msg);
    }

}

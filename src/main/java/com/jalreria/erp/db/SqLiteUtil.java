/*
 * Provides region records from an SQLite file shipped as the raw resource R.raw.area. The single
 * instance checks whether the file is at its fixed path. If not, a background thread copies the
 * resource there and then opens it; otherwise the file is opened at once. loadArea waits for any
 * running copy, opens the file if it is still not open, and groups every row of the area table by
 * its parent id into a map the caller supplies.
 */
package com.jalreria.erp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.db.AreaVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * sqlite数据库工具类
 *
 */
public class SqLiteUtil {

    /**
     * This is a relative path into the app's data directory, and the database file sits directly
     * under it.
     */
    private static final String DB_PATH = "data/data/com.jalreria.erp/";

    private static final String DB_NAME = "area.db";

    private static final String TABLE_AREA = "area";

    private static final String AREA_ID = "area_id";

    private static final String AREA_NAME = "area_name";

    private static final String AREA_PARENT = "area_parent";

    /**
     * Set by the constructor, by the copy thread when it finishes, or by loadArea as a fallback.
     * The join in loadArea makes the copy thread's assignment visible to the caller.
     */
    private SQLiteDatabase mSdb;

    /**
     * Non-null only when the file was missing at construction.
     */
    private Thread mCopyThread;

    private static SqLiteUtil mSqLiteUtil;

    private SqLiteUtil(Context context) {
        File file = new File(DB_PATH + DB_NAME);
        if(!file.exists()){
            mCopyThread = new MyCopyThread(file, context);
            mCopyThread.start();
        }else{
            mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        }
    }

    /**
     * 获取SqLiteUtil实例
     */
    public static SqLiteUtil getInstall(Context context){
        if(mSqLiteUtil == null){
            // Holding the application context keeps the singleton from retaining an Activity.
            mSqLiteUtil = new SqLiteUtil(context.getApplicationContext());
        }
        return mSqLiteUtil;
    }

    /**
     * 获取所有地区数据，按上级地区id分组
     */
    public void loadArea(HashMap<Integer, ArrayList<AreaVO>> allGroup){
        // Opens the file here if the copy thread has finished since construction. If called before
        // the copy ends, this waits for the copy to finish first.
        if(mSdb == null){
            if(mCopyThread != null){
                try{
                    mCopyThread.join();
                }catch(InterruptedException e){
                    // Restores the interrupt flag and returns with the map unchanged.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        // If the copy thread failed, mSdb is still null here, and this opens or creates the file
        // at the same path.
        if(mSdb == null){
            mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        }
        if(mSdb == null){
            return;
        }
        // Reads all rows with no filter or ordering, so each list keeps the order in which the
        // query returns the rows.
        Cursor cursor = mSdb.query(TABLE_AREA, new String[]{AREA_ID, AREA_NAME, AREA_PARENT}, null, null, null, null, null);
        if(cursor == null){
            return;
        }
        int idIndex = cursor.getColumnIndex(AREA_ID);
        int nameIndex = cursor.getColumnIndex(AREA_NAME);
        int parentIndex = cursor.getColumnIndex(AREA_PARENT);
        while(cursor.moveToNext()){
            // For example, rows (1,"A",0), (2,"B",1), (3,"C",1) produce {0:[A], 1:[B, C]}. Rows
            // are appended to any lists already in the map, so a second call with the same map
            // adds the rows again.
            int parent = cursor.getInt(parentIndex);
            AreaVO areaVO = new AreaVO();
            areaVO.setId(cursor.getInt(idIndex));
            areaVO.setName(cursor.getString(nameIndex));
            areaVO.setParentId(parent);
            ArrayList<AreaVO> child = allGroup.get(parent);
            if(child == null){
                child = new ArrayList<>();
                child.add(areaVO);
                allGroup.put(parent, child);
            }else{
                child.add(areaVO);
            }
        }
    }

    /**
     * 数据库拷贝线程
     */
    private class MyCopyThread extends Thread{

        private File mFile;
        private Context mContext;

        MyCopyThread(File file, Context context){
            this.mFile = file;
            this.mContext = context;
        }

        @Override
        public void run() {
            // Opens the bundled resource as a byte stream to copy into the target file.
            InputStream ins = mContext.getResources().openRawResource(R.raw.area);
            try{
                FileOutputStream fos = new FileOutputStream(mFile);
                byte buf[] = new byte[1024];
                int len;
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while((len = ins.read(buf)) > 0){
                    fos.write(buf,0,len);
                }
                fos.flush();
                fos.close();
                ins.close();
                // The file is opened only after the copy is complete, so mSdb is never set to a
                // partly written file by this thread.
                mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            }catch(Exception e){
                // On failure mSdb stays null, and loadArea falls back to opening the path itself.
                LogUtil.printGlobalLog("拷贝错误 " + e.toString());
            }
        }
    }

}

package com.jalreria.erp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;
import com.jalreria.erp.vo.db.DbCheckMainVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.DownMainVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;
import com.jalreria.erp.vo.db.GoodsClearVO;
import com.jalreria.erp.vo.db.GoodsColorVO;
import com.jalreria.erp.vo.db.GoodsCutVO;
import com.jalreria.erp.vo.db.GoodsPictureVO;
import com.jalreria.erp.vo.db.GoodsShapeVO;
import com.jalreria.erp.vo.db.PickingMarkPictureVO;
import com.jalreria.erp.vo.db.PickingMarkRecordVO;
import com.jalreria.erp.vo.db.PickingTakePicturePictureVO;
import com.jalreria.erp.vo.db.PickingTakePictureRecordVO;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.db.SearchConditionMainVO;
import com.jalreria.erp.vo.db.SearchConditionValueVO;

/**
 * erp ormlite sqlite数据库帮助类.
 *
 */
public class DbHelper extends OrmLiteSqliteOpenHelper{

    private static final String TAG = "DbHelper";

    private static final String DB_NAME = "fromai_hbj.db";

    // 版本号控制
    private static final int DB_VERSION = 41;

    DbHelper(Context context) {
        // The helper compares this version with the one stored in the database file: a new file
        // leads to onCreate, and a different stored version leads to onUpgrade. The null argument
        // selects the default cursor factory.
        super(context, DB_NAME, null, DB_VERSION);
    }


    /*
     * (non-Javadoc)
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource)
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectSource) {
        // All creations share one try block, so the first failure skips every later table in the
        // list.
        try {
            TableUtils.createTableIfNotExists(connectSource, EmployeeVO.class);
            TableUtils.createTableIfNotExists(connectSource, SearchConditionMainVO.class);
            TableUtils.createTableIfNotExists(connectSource, SearchConditionValueVO.class);
            TableUtils.createTableIfNotExists(connectSource, DownMainVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsPictureVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsQualityVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsStyleVO.class);
            TableUtils.createTableIfNotExists(connectSource, PrintTplVO.class);
            TableUtils.createTableIfNotExists(connectSource, DbCheckDataVO.class);
            TableUtils.createTableIfNotExists(connectSource, DbCheckDetailVO.class);
            TableUtils.createTableIfNotExists(connectSource, DbCheckMainVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsBrandVO.class);
            TableUtils.createTableIfNotExists(connectSource, DepotVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsClassVO.class);
            TableUtils.createTableIfNotExists(connectSource, ShopVO.class);
            TableUtils.createTableIfNotExists(connectSource, PickingMarkRecordVO.class);
            TableUtils.createTableIfNotExists(connectSource, PickingMarkPictureVO.class);
            TableUtils.createTableIfNotExists(connectSource, PickingTakePictureRecordVO.class);
            TableUtils.createTableIfNotExists(connectSource, PickingTakePicturePictureVO.class);
            TableUtils.createTableIfNotExists(connectSource, AuthorizeVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsColorVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsClearVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsShapeVO.class);
            TableUtils.createTableIfNotExists(connectSource, GoodsCutVO.class);
            TableUtils.createTableIfNotExists(connectSource, RangSetVO.class);
        } catch (Exception e) {
            // The exception is only logged, not rethrown, so the helper carries on with whatever
            // tables already exist.
            LogUtil.printGlobalLog("数据库创建失败");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectSource, int oldVersion, int newVersion) {
        // Passing true as the third argument makes each drop ignore errors, such as a table that
        // does not exist yet.
        try {
            TableUtils.dropTable(connectSource, EmployeeVO.class, true);
            TableUtils.dropTable(connectSource, SearchConditionMainVO.class, true);
            TableUtils.dropTable(connectSource, SearchConditionValueVO.class, true);
            TableUtils.dropTable(connectSource, GoodsQualityVO.class, true);
            TableUtils.dropTable(connectSource, GoodsStyleVO.class, true);
            TableUtils.dropTable(connectSource, GoodsBrandVO.class, true);
            TableUtils.dropTable(connectSource, DepotVO.class, true);
            TableUtils.dropTable(connectSource, GoodsClassVO.class, true);
            TableUtils.dropTable(connectSource, ShopVO.class, true);
            TableUtils.dropTable(connectSource, PrintTplVO.class, true);
            TableUtils.dropTable(connectSource, PickingMarkRecordVO.class, true);
            TableUtils.dropTable(connectSource, PickingMarkPictureVO.class, true);
            TableUtils.dropTable(connectSource, PickingTakePictureRecordVO.class, true);
            TableUtils.dropTable(connectSource, PickingTakePicturePictureVO.class, true);
            TableUtils.dropTable(connectSource, DbCheckMainVO.class, true);
            TableUtils.dropTable(connectSource, DbCheckDataVO.class, true);
            TableUtils.dropTable(connectSource, DbCheckDetailVO.class, true);
            TableUtils.dropTable(connectSource, AuthorizeVO.class, true);
            TableUtils.dropTable(connectSource, GoodsColorVO.class, true);
            TableUtils.dropTable(connectSource, GoodsClearVO.class, true);
            TableUtils.dropTable(connectSource, GoodsShapeVO.class, true);
            TableUtils.dropTable(connectSource, GoodsCutVO.class, true);
            TableUtils.dropTable(connectSource, RangSetVO.class, true);
            // Recreates the dropped tables empty. createTableIfNotExists leaves DownMainVO and
            // GoodsPictureVO as they are, because they are still present.
            onCreate(sqLiteDatabase, connectSource);
        } catch (Exception e) {
            // A failure stops the remaining drops and the recreate, and it is only logged.
            LogUtil.printGlobalLog("数据库删除失败");
        }
    }


    /**
     * 升级数据库表
     * @param db
     * @param table
     * @param tempColumns 从临时表中查询的字段
     * @param newColumns 新表的字段
     */
    protected void upgradeTables(SQLiteDatabase db, String table, String tempColumns, String newColumns){
        // newColumns serves both as the CREATE TABLE definition and as the INSERT column list, so
        // it must be a plain comma-separated list of names whose count and order match
        // tempColumns. For example, table "shop" with tempColumns "id, name" and newColumns "id,
        // name" runs: ALTER TABLE shop RENAME TO shop_temp; CREATE TABLE shop (id, name); INSERT
        // INTO shop (id, name) SELECT id, name FROM shop_temp; DROP TABLE IF EXISTS shop_temp. The
        // names are concatenated straight into the SQL.
        try {
            // The transaction covers the rename as well, so a failure at any later step rolls back
            // to the original table.
            db.beginTransaction();
            //1.临时表
            String tempTable = table + "_temp";
            //2.重命名为临时表
            String renameSql = "ALTER TABLE " + table + " RENAME TO " + tempTable;
            //3.将原来的表名改为临时表名
            execSQL(db, renameSql);
            //4.创建新表
            String newSql = "CREATE TABLE " + table + " (" + newColumns + ");";
            // Calls db.execSQL directly, which does the same as the execSQL wrapper used for the
            // other steps.
            db.execSQL(newSql);
            //5.恢复数据
            String querySql = "INSERT INTO " + table + " (" + newColumns + ")  SELECT " + tempColumns + " FROM " + tempTable;
            execSQL(db, querySql);
            //6.更新完成，删除临时表
            String dropSql = "DROP TABLE IF EXISTS " + tempTable;
            execSQL(db, dropSql);
            // This is reached only if every step succeeded. Otherwise endTransaction rolls back,
            // and the exception is printed rather than passed on, so the caller gets no sign of
            // the failure.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            db.endTransaction();
        }
    }

    /**
     * 执行sql语句
     * @param celebrityEmployeeDB
     * @param sql
     */
    private void execSQL(SQLiteDatabase celebrityEmployeeDB, String sql) {
        celebrityEmployeeDB.execSQL(sql);
    }


    protected String[] getColumnNames(SQLiteDatabase db, String tblName)
    {
        String[] columnNames = null;
        Cursor cursor = null;
        try
        {
            /**
             *  使用Pragma获取表的字段名
             */
            cursor = db.rawQuery("PRAGMA table_info(" + tblName + ")", null);

            if (null != cursor )
            {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 == columnIndex)
                {
                    return null;
                }

                int index = 0;
                // The array is sized to the row count, because table_info returns one row per
                // column.
                columnNames = new String[cursor.getCount()];

                for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The finally block also closes the cursor on the early null return above.
            if (null != cursor)
            {
                cursor.close();
            }
        }

        return columnNames;
    }
}

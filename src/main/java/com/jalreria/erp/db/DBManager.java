/*
 * Wraps ORMLite DAOs, fetched per entity class from DaoManager, in one-call helpers for counting,
 * querying, inserting, updating and deleting rows. Each public method catches database errors
 * itself. Reads report failure as 0, null or an empty string, and writes only log it, so callers
 * must check results rather than catch exceptions. Several overloads take a flat Object[] of
 * alternating column names and values, which are turned into equality conditions joined by AND.
 * Batch writes run inside callBatchTasks, where a failure on one item is logged and the loop moves
 * on to the next item. The DbCheckDetailVO methods filter the check_detail table by bill, user,
 * the isSet flag and the statue column.
 */
package com.jalreria.erp.db;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DBManager {
    /**
     * Created on first use by getInstall; the object holds no other state, so callers all share
     * one instance.
     */
    private static DBManager mDBManager;
    private final static String TAG = "DBManager";

    private DBManager() {
    }


    /**
     * 获取数据库实例
     */
    public static DBManager getInstall() {
        if (mDBManager == null) {
            mDBManager = new DBManager();
        }
        return mDBManager;
    }


    /**
     * 查询表中数据的条数
     *
     * @param tableName 表名
     * @return 表的数据数量
     */
    public <T> long queryCount(Class<T> calzz, String tableName) {
        try {
            Dao<T, String> runtimeDao = DaoManager.getDao(calzz);
            // queryRawValue returns the first column of the first row as a long, here the count.
            // On SQLException the method returns 0, which looks the same as an empty table.
            return runtimeDao.queryRawValue("select count(*) from " + tableName);

        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long queryCount(Class calzz, String tableName, String key, String value) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            // The value is placed into the SQL text exactly as given, so a string value must
            // already carry its own quotes. For example, key bill_id with value 'B1' (quotes
            // included) gives "... where bill_id = 'B1'".
            return runtimeDao.queryRawValue("select count(*) from " + tableName + " where " + key + " = " + value);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public <T> long queryCount(Class<T> calzz, String tableName, String key1, String value1, String key2, String value2) {
        try {
            Dao<T, String> runtimeDao = DaoManager.getDao(calzz);
            // Both pairs are pasted into the text as well, with the same quoting rule as the
            // single-pair overload.
            return runtimeDao.queryRawValue("select count(*) from " + tableName + " where " + key1 + " = " + value1 + " AND " + key2 + " = " + value2);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按若干条件计数，条件全部满足才算
     *
     * @param keyValues 依次为 key1, value1, key2, value2 ...；值作为参数传入
     */
    public long queryCount(Class calzz, String tableName, Object[] keyValues) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            StringBuilder sql = new StringBuilder("select count(*) from ").append(tableName);
            // One argument is made per name/value pair. Halving the length drops an odd trailing
            // element, and an empty array adds no where clause, so the whole table is counted.
            String[] args = new String[keyValues.length / 2];
            for (int i = 0; i < args.length; i++) {
                // For example, {"bill_id", "B1", "isSet", 0} builds "select count(*) from t where
                // bill_id = ? AND isSet = ?".
                sql.append(i == 0 ? " where " : " AND ").append(keyValues[i * 2]).append(" = ?");
                // The values go in as "B1" and "0". String.valueOf turns a null value into the
                // text "null", not SQL NULL.
                args[i] = String.valueOf(keyValues[i * 2 + 1]);
            }
            // Unlike the overloads above, the values travel as statement arguments, so they need
            // no quoting.
            return runtimeDao.queryRawValue(sql.toString(), args);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 查询所有的结果
     *
     * @param calzz 要查询的数据库对象类型
     * @return 查询结果
     */
    public List queryAll(Class calzz) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            // Returns every row of the class's table; null means an error, not an empty table.
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    public ArrayList<DbCheckDetailVO> queryCheckDetailUpData(String billId,int isSet,long number) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            QueryBuilder<DbCheckDetailVO, String> builder = dao.queryBuilder();
            // All three conditions must hold: the row belongs to this bill, its statue is "0", and
            // its isSet equals the given value, which is passed as text.
            Where<DbCheckDetailVO, String> where = builder.where();
            where.and(where.eq("bill_id", billId), where.eq("statue", "0"), where.eq("isSet", "" + isSet));
            // At most number rows come back. No ordering is set, so the database decides which
            // rows fill the limit.
            builder.limit(number);
            List<DbCheckDetailVO> list = dao.query(builder.prepare());
            return (ArrayList<DbCheckDetailVO>) list;
        } catch (Exception e) {
            LogUtil.printGlobalLog("数据库错误 = " + e.toString());
            return null;
        }
    }


    public ArrayList<DbCheckDetailVO> queryCheckDetailUpData(String billId,String userId,int isSet,long number) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            QueryBuilder<DbCheckDetailVO, String> builder = dao.queryBuilder();
            // Same filter as the overload above, with the user as a fourth AND condition.
            Where<DbCheckDetailVO, String> where = builder.where();
            where.and(where.eq("bill_id", billId), where.eq("statue", "0"), where.eq("isSet", "" + isSet),where.eq("user_id", userId));
            builder.limit(number);
            List<DbCheckDetailVO> list = dao.query(builder.prepare());
            return (ArrayList<DbCheckDetailVO>) list;
        } catch (Exception e) {
            LogUtil.printGlobalLog("数据库错误 = " + e.toString());
            return null;
        }
    }

    public String[] queryTotalCheckDetailNumberAndMoney(String userId, String billId) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            // Rows with isSet 2 are left out of both sums. The result row holds the goods quantity
            // sum at index 0 and the money sum at index 1, both as strings.
            GenericRawResults<String[]> rawResults =
                    dao.queryRaw("select sum(goods_number), sum(goods_money) from check_detail where isSet != 2 AND user_id = ? AND bill_id = ?", userId, billId);
            List<String[]> results = rawResults.getResults();
            // An aggregate query still yields one row when nothing matches, with null sums, so
            // callers may get null entries as well as a null array.
            if (results != null && results.size() > 0) {
                return results.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public String queryTotalCheckDetailWeight(String unit, String userId, String billId) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            // Only weights with the given unit are added, so the total never mixes units. With no
            // matching rows the sum is null rather than "0".
            GenericRawResults<String[]> rawResults =
                    dao.queryRaw("select sum(goods_weights) from check_detail where isSet != 2 and goods_weights_unit = ?" +
                            " AND user_id = ? AND bill_id = ?", unit, userId, billId);
            List<String[]> results = rawResults.getResults();
            if (results != null && results.size() > 0) {
                return results.get(0)[0];
            }
            // Here an empty string, not null, signals no result or a failure.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 批量查询
     *
     * @param calzz     查询的类
     * @param key       查询的关键字的key
     * @param keyValues 查询的关键字的查询值
     * @return 查询结果
     */
    public ArrayList query(Class calzz, String key, String keyValues) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            // Matches rows whose column equals the value exactly; null means an error, while no
            // match gives an empty list.
            builder.where().eq(key, keyValues);
            List list = runtimeDao.query(builder.prepare());
            return (ArrayList) list;

        } catch (SQLException e) {
            return null;
        }
    }


    public ArrayList<DbCheckDetailVO> queryDbCheckDetailLimit(String billId,long number) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            QueryBuilder<DbCheckDetailVO, String> builder = dao.queryBuilder();
            // Excludes rows whose isSet is 2, the same rows the sum queries skip. Unlike
            // queryCheckDetailUpData, statue is not checked here.
            Where<DbCheckDetailVO, String> where = builder.where();
            where.and(where.eq("bill_id", billId), where.ne("isSet", "2"));
            builder.limit(number);
            List<DbCheckDetailVO> list = dao.query(builder.prepare());
            return (ArrayList<DbCheckDetailVO>) list;
        } catch (SQLException e) {
            return null;
        }
    }


    public ArrayList<DbCheckDetailVO> queryDbCheckDetailLimit(String billId, String userId, long number) {
        try {
            Dao<DbCheckDetailVO, String> dao = DaoManager.getDao(DbCheckDetailVO.class);
            QueryBuilder<DbCheckDetailVO, String> builder = dao.queryBuilder();
            // Same filter narrowed to one user, with all three conditions joined by AND.
            Where<DbCheckDetailVO, String> where = builder.where();
            where.and(where.eq("bill_id", billId), where.eq("user_id", userId), where.ne("isSet", "2"));
            builder.limit(number);
            List<DbCheckDetailVO> list = dao.query(builder.prepare());
            return (ArrayList<DbCheckDetailVO>) list;
        } catch (SQLException e) {
            return null;
        }
    }

    public ArrayList queryByLike(Class calzz, String key, String keyValue) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();

            // The caller supplies the whole pattern, including any % or _ wildcards; none are
            // added here.
            builder.where().like(key, keyValue);
            List list = runtimeDao.query(builder.prepare());
            return (ArrayList) list;

        } catch (SQLException e) {
            return null;
        }
    }

    public Object queryForFirst(Class calzz, String key, String keyValues, String key2, String keyValues2) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            // Both equalities must hold.
            Where where = builder.where();
            where.and(where.eq(key, keyValues), where.eq(key2, keyValues2));
            // queryForFirst gives null when no row matches, so null here means either no row or a
            // failure.
            return runtimeDao.queryForFirst(builder.prepare());
        } catch (Exception e) {
            return null;
        }
    }

    public Object queryForFirst(Class calzz, String key, String keyValues) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            builder.where().eq(key, keyValues);
            return runtimeDao.queryForFirst(builder.prepare());
        } catch (Exception e) {
            return null;
        }
    }


    public Object queryById(Class calzz, String id) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            // Looks the row up by its id column; null means no such id or a failure.
            return runtimeDao.queryForId(id);
        } catch (Exception e) {
            return null;
        }
    }

    public Object queryForFirstBySort(Class calzz, String key, boolean isSort) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            // isSort is the ascending flag: true returns the row with the smallest value in key,
            // and false the largest.
            builder.orderBy(key, isSort);
            return runtimeDao.queryForFirst(builder.prepare());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 查询第一条匹配的数据
     *
     * @param calzz      查询的类
     * @param key1       查询的关键字的key
     * @param keyValues1 查询的关键字的查询值
     * @param key2       查询的关键字的key
     * @param keyValues2 查询的关键字的查询值
     * @return 查询结果
     */
    public Object query(Class calzz, String key1, String keyValues1, String key2, String keyValues2) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            Where where = builder.where();
            where.and(where.eq(key1, keyValues1), where.eq(key2, keyValues2));
            // Same result as the two-condition queryForFirst, but only SQLException is caught
            // here.
            return runtimeDao.queryForFirst(builder.prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * 批量查询
     *
     * @param calzz      查询的类
     * @param key1       查询的关键字的key
     * @param keyValues1 查询的关键字的查询值
     * @param key2       查询的关键字的key
     * @param keyValues2 查询的关键字的查询值
     * @return 查询结果
     */
    public List queryList(Class calzz, String key1, String keyValues1, String key2, String keyValues2, String key3, String keyValue3) {
        try {
            Dao runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder builder = runtimeDao.queryBuilder();
            // All three equalities must hold, and every matching row is returned.
            Where where = builder.where();
            where.and(where.eq(key1, keyValues1), where.eq(key2, keyValues2), where.eq(key3, keyValue3));
            return runtimeDao.query(builder.prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * 批量查询：条件全部满足的记录
     *
     * @param keyValues 依次为 key1, value1, key2, value2 ...
     * @return 查询结果，出错时为 null
     */
    public <T> List<T> queryList(Class<T> calzz, Object[] keyValues) {
        try {
            Dao<T, String> runtimeDao = DaoManager.getDao(calzz);
            // For example, {"bill_id", "B1", "user_id", "U1"} returns all rows of that bill and
            // that user.
            QueryBuilder<T, String> builder = runtimeDao.queryBuilder();
            where(builder.where(), keyValues);
            return runtimeDao.query(builder.prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * 条件全部满足的第一条记录
     *
     * @param keyValues 依次为 key1, value1, key2, value2 ...
     * @return 查询结果，没有或出错时为 null
     */
    public <T> T query(Class<T> calzz, Object[] keyValues) {
        try {
            Dao<T, String> runtimeDao = DaoManager.getDao(calzz);
            QueryBuilder<T, String> builder = runtimeDao.queryBuilder();
            where(builder.where(), keyValues);
            // Returns the first row that meets every condition, or null.
            return runtimeDao.queryForFirst(builder.prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * 每对 key/value 一个相等条件，全部以 and 相连
     */
    private static void where(Where where, Object[] keyValues) throws SQLException {
        // Halving drops an odd trailing name, and zero pairs add no condition at all.
        int count = keyValues.length / 2;
        // Each eq adds one clause; the name goes through String.valueOf, and the value is passed
        // on unchanged.
        for (int i = 0; i < count; i++) {
            where.eq(String.valueOf(keyValues[i * 2]), keyValues[i * 2 + 1]);
        }
        // and(count) combines the last count clauses into one AND; with a single pair, that one eq
        // already forms the whole where clause.
        if (count > 1) {
            where.and(count);
        }
    }

    /**
     * 批量添加 <p> 批量操作，执行事务管理
     *
     * @param list    要添加的数据库对象
     * @param calzz   数据库表对应的用户类
     */
    public void insert(Class calzz, final List list) {
        try {
            final Dao dao = DaoManager.getDao(calzz);
            // Each item's exception is caught inside the loop, so one bad item does not stop the
            // rest of the batch.
            dao.callBatchTasks(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            // createOrUpdate inserts the object when no row has its id and updates
                            // that row otherwise.
                            dao.createOrUpdate(list.get(i));
                        } catch (Exception e) {
                            Log.d(TAG, "call: e=" + e.getMessage());
                        }
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtil.printGlobalLog("插入数据库错误 = " + e.toString());
        }
    }

    public void insertCheckData(List<DbCheckDataVO> list, final String userID) {
        try {
            final Dao dao = DaoManager.getDao(DbCheckDataVO.class);
            dao.callBatchTasks(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            DbCheckDataVO dbCheckDataVO = list.get(i);
                            // The id is the bill id followed by the goods id, so saving the same
                            // goods for the same bill again overwrites the earlier row. For
                            // example, bill "B1" and goods "G7" give the id "B1G7". Every row is
                            // also stamped with the given user, replacing any user id it carried.
                            dbCheckDataVO.setId(dbCheckDataVO.getBill_id()+dbCheckDataVO.getGoods_id());
                            dbCheckDataVO.setUser_id(userID);
                            dao.createOrUpdate(dbCheckDataVO);
                        } catch (Exception e) {
                            Log.d(TAG, "call: e=" + e.getMessage());
                        }
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtil.printGlobalLog("插入数据库错误 = " + e.toString());
        }
    }

    /**
     * 单个添加
     */
    public void insert(Class calzz, Object obj) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            // Uses the same insert-or-update rule as the batch insert, applied to one object.
            dao.createOrUpdate(obj);
        } catch (Exception e) {
            LogUtil.printGlobalLog("数据库插入错误 " + e.toString());
        }
    }

    /**
     * 删除 某字段值所对应的所有已经保存的数据
     *
     * @param calzz 数据库实体所对应的类名
     * @param key   实体类的某字段 关键字
     */
    public void deleteAll(Class calzz, String key) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            // isNotNull matches every row where the column has a value. With an always-filled
            // column this empties the table, while rows whose column is null are kept.
            deleteBuilder.where().isNotNull(key);
            dao.delete(deleteBuilder.prepare());
        } catch (Exception e) {
            Log.d(TAG, "deleteAll: e=" + e.getMessage());
        }
    }


    /**
     * 删除 某字段值所对应的某一个特定数据
     */
    public void delete(Class calzz, String key, String keyValues) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(key, keyValues);
            dao.delete(deleteBuilder.prepare());
        } catch (Exception t) {
            LogUtil.printGlobalLog("数据库删除错误" + t.toString());
        }
    }

    /**
     * 删除 某字段值所对应的某一个特定数据
     */
    public void delete(Class calzz, String key, String keyValues, String key2, String keyValues2) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            // Only rows matching both values are deleted.
            deleteBuilder.where().eq(key, keyValues).and().eq(key2, keyValues2);
            dao.delete(deleteBuilder.prepare());
        } catch (Exception t) {
            LogUtil.printGlobalLog("数据库删除错误" + t.toString());
        }
    }


    /**
     * 删除条件全部满足的记录
     *
     * @param keyValues 依次为 key1, value1, key2, value2 ...
     */
    public void delete(Class calzz, Object[] keyValues) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            // Uses the same pair format as queryList. With an empty array no condition is added.
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            where(deleteBuilder.where(), keyValues);
            dao.delete(deleteBuilder.prepare());
        } catch (Exception t) {
            LogUtil.printGlobalLog("数据库删除错误" + t.toString());
        }
    }

    /**
     * 更新数据库中的数据
     */
    public void update(Class calzz, Object obj) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            // Uses createOrUpdate, so an object whose id is not yet stored is inserted rather than
            // ignored.
            dao.createOrUpdate(obj);
        } catch (Exception t) {
            Log.d(TAG, "update: " + t.getMessage());
        }
    }

    public void updateById(Class calzz, Object object) {
        try {
            Dao dao = DaoManager.getDao(calzz);
            // Writes the row that has the object's id; unlike update(Class, Object), this never
            // inserts.
            dao.update(object);
        } catch (Exception t) {

        }
    }

    /**
     * 批量更新数据
     */
    public void update(Class calzz, final List list) {
        try {
            final Dao dao = DaoManager.getDao(calzz);
            dao.callBatchTasks(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            // A plain update, so items not yet stored are not added, unlike in the
                            // batch insert.
                            dao.update(list.get(i));
                        } catch (Exception e) {
                            Log.d(TAG, "call: " + e.getMessage());
                        }
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtil.printGlobalLog("插入数据库错误 = " + e.toString());
        }
    }


    /**
     * 批量删除
     */
    public void delete(Class calzz, final List list) {
        try {
            final Dao dao = DaoManager.getDao(calzz);
            dao.callBatchTasks(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            // Each object is deleted by its id.
                            dao.delete(list.get(i));
                        } catch (Exception e) {

                            Log.d(TAG, "call: " + e.getMessage());
                        }
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtil.printGlobalLog("插入数据库错误 = " + e.toString());
        }
    }


    /**
     * 批量更新数据
     */
    public void updateDbCheckDetail(List<DbCheckDetailVO> list, final int statue) {
        try {
            final Dao dao = DaoManager.getDao(DbCheckDetailVO.class);
            dao.callBatchTasks(new Callable<Integer>() {
                @Override
                public Integer call() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            DbCheckDetailVO listVo = list.get(i);
                            // The new statue is set on the caller's object before the write, so
                            // the object keeps that value even if the update fails.
                            listVo.setStatue(statue);
                            dao.update(listVo);
                        } catch (Exception e) {

                            Log.d(TAG, "call: " + e.getMessage());
                        }
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtil.printGlobalLog("插入数据库错误 = " + e.toString());
        }
    }

}

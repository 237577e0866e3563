/*
 * Lazily creates one DbHelper from the application context on first use and hands out its DAO for
 * any entity class.
 */
package com.jalreria.erp.db;

import com.j256.ormlite.dao.Dao;
import com.jalreria.erp.AppContext;

import java.sql.SQLException;

final class DaoManager {


    /** 唯一数据库 */
    private static DbHelper mDbhelper;


    static <D extends Dao<T, ?>, T> D getDao(Class<T> calzz) throws SQLException {
        if (mDbhelper == null) {
            mDbhelper = new DbHelper(AppContext.getAppContext());
        }
        return mDbhelper.getDao(calzz);
    }
}

/*
 * Marker interface that carries the view and model types and has no methods.
 */
package com.jalreria.erp.mvp.base.activity;

import com.jalreria.erp.mvp.base.IBaseModel;

public interface IBasePresenter<V extends IBaseView, M extends IBaseModel> {
}

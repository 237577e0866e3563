/*
 * Marker type for presenters, parameterised by view and model types.
 */
package com.jalreria.erp.mvp.base.fragment;

import com.jalreria.erp.mvp.base.IBaseModel;

public interface IBasePresenter<V extends IBaseView, M extends IBaseModel> {
}

package com.jalreria.erp.module.user.promotion;

import com.jalreria.erp.base.IBaseView;
import com.jalreria.erp.module.user.promotion.entity.PolicyData;
import com.jalreria.erp.vo.PromotionPolicySubVO;

import java.util.List;

/**
 * MVP contract of the promotion policy form (add or edit a sub-policy). The view's adapter holds
 * the rows; the presenter edits that list and tells the view which rows changed.
 */
public interface PromotionPolicyAddSubAsContract {

    interface IView extends IBaseView {

        List<PolicyData> getAdapterData();

        void updateItem(List<PolicyData> data);

        void insertItem(int position);

        void removeItem(int position);
    }

    interface IPresenter {

        void initData();

        /**
         * Fills the form from a saved sub-policy.
         */
        void setData(PromotionPolicySubVO subData);

        void setSpMode(PromotionPolicySubVO subData);

        void openSelectDialog(String title, String interId);

        void addPolicyItem();

        void removePolicyItem(int position);
    }

    interface IModel {
    }
}

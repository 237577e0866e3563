package com.jalreria.erp.module.user.promotion;

/**
 * The form's choices are local (PolicyConfig); nothing is loaded from the server.
 */
public class PromotionPolicyAddSubAsModel implements PromotionPolicyAddSubAsContract.IModel {
}

package com.jalreria.erp.module.common.login;

/**
 * Finishes a login once the SSO token is known: the consumer side loads the user by the token,
 * the business side goes through the compat login page.
 */
public interface LoginProvider {
    /**
     * token is the SSO access token; LoginPresenter never passes an empty one.
     */
    void login(String token);
}

package com.jalreria.erp.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在需要运行时权限的方法上：由 {@link PermissionAspect} 在调用前申请，全部授予后才执行方法。
 * 标在类上时只说明这个界面要用到的权限。
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPermission {

    /**
     * 需要的权限
     */
    String[] permissions();

    /**
     * 被拒绝时仍执行方法
     */
    boolean runIgnorePermission() default false;

    /**
     * 被拒绝时的提示；为空时用默认提示
     */
    String deniedMessage() default "";
}

/*
 * Holds one share link string in a public field, with no accessors.
 */
package com.jalreria.erp.module.common.home.content;

public class ShareUrl {
    public String shareUrl;
}

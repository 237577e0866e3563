/*
 * Describes an item that supplies a title, a URL and a description as strings; the companion's
 * wrap builds one by filling a TitleLineBean.
 */
package com.jalreria.erp.module.common.home.content

interface TitleLineProvider {

    fun provideTitle(): String

    fun provideUrl(): String

    fun provideDescription(): String

    companion object {
        /**
         * Arguments come as title, description, url, which is not the order of the getters above.
         */
        fun wrap(title: String, description: String, url: String): TitleLineProvider {
            return TitleLineBean().apply {
                setDescription(description)
                setTitle(title)
                setUrl(url)
            }
        }
    }
}

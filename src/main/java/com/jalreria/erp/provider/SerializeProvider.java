package com.jalreria.erp.provider;

import com.alibaba.fastjson.JSON;

/**
 * 对象的 JSON 文本，供 toString 等使用
 */
public interface SerializeProvider {

    default String string() {
        // Serialized with fastjson from the object's getters, so the text follows the implementing
        // class's properties.
        return JSON.toJSONString(this);
    }
}

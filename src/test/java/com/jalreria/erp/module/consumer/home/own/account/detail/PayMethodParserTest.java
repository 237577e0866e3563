package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayMethodParserTest {

    /**
     * A withdrawal names its channel as the withdraw method, a payment as the pay method, and a
     * deposit release shows no method at all.
     */
    @Test
    public void labelsChannelByBillType() {
        JSONObject bill = JSONObject.parseObject("{\"charge_channel\":\"alipay\"}");

        // The second argument selects the bill type: 5 is a withdrawal, 1 a payment and 2 a
        // deposit release. Only the first pair is checked.
        List<PropertyPair> withdraw = new PayMethodParser(bill, 5).parse();
        assertEquals("提现方式", withdraw.get(0).getName());
        assertEquals("alipay", withdraw.get(0).getValue());

        assertEquals("支付方式", new PayMethodParser(bill, 1).parse().get(0).getName());
        // A deposit release gives null, not an empty list.
        assertNull(new PayMethodParser(bill, 2).parse());
    }
}

package com.jalreria.erp.module.consumer.home.cart;

/**
 * The cart tab of the five-tab consumer home (ConsumerHomeActivity): the cart page as
 * ConsumerCartFragment has it.
 */
public class ConsumerCartReplaceFragment extends ConsumerCartFragment {
}

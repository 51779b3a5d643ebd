/*
 * Mutable static strings shared between screens, starting empty.
 */
package com.brirovex.johnnyrockets;

public class CartDetail {
    public static String ADDRESS_DETAILS = "";
    public static String PAYMENT_TYPE = "";
}

/*
 * Permission names shared by Utils: a node is prefix plus name, e.g. "moneycore.admin".
 */
package me.belnoren.moneycore.utils;

public class Variables {

    public static String permissionPrefix = "moneycore";
    public static String adminPermission = "admin";

}

package com.talbeto.TALBETO0005.util;

/**
 * The products and purchases an inventory query returns.
 */
public class Inventory {
}

/*
 * Declares an empty entity type that holds no data and has no behaviour.
 */
package com.dranono.mars.entity;

public class Trade {
}

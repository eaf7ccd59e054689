/*
 * Common interface for list items that expose an integer type code, such as EmptyObj's -1.
 */
package com.lib.basic.bean;

public interface ObjectIn {

    int getObjectType();
}

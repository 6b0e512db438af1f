/*
 * Callback through which a caller reports which list position was clicked.
 */
package com.tallalor.interfaces;

public interface ClickListner {
    void onClick(int position);
}

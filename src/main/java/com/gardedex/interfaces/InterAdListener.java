/*
 * Single-method callback carrying an int position and a type string.
 */
package com.gardedex.interfaces;

public interface InterAdListener {
    void onClick(int pos, String type);
}

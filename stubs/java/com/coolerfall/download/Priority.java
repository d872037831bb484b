/*
 * Stand-in for Priority of the coolerfall download manager, which the registry does not serve:
 * the one priority this app gives its requests.
 */
package com.coolerfall.download;

public enum Priority {
    HIGH
}

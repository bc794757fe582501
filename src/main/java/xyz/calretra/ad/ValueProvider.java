/*
 * Single-method source of an int value.
 */
package xyz.calretra.ad;

public interface ValueProvider {
    int getValue();
}

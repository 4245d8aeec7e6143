/*
 * Builds an ArrayList of initial capacity 10 when the class initializes.
 */
package util.lists;

import java.util.ArrayList;

public class ListCache {
    static {
        new ArrayList<>(10);
    }
}

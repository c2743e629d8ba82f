/*
 * A HashSet under its own final type with a fixed serialVersionUID; it adds no behaviour.
 */
package util;

import java.util.HashSet;

/**
 * A set of objects. Not thread-safe: the owner guards it.
 *
 * @param <T> the element type
 */
public final class ObjectSet<T> extends HashSet<T> {

    private static final long serialVersionUID = -2981484209627418924L;
}

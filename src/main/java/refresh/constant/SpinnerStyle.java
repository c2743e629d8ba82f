/*
 * Five constants with no data or behaviour of their own.
 */
package refresh.constant;

/**
 * How a header or footer moves while the layout is pulled.
 */
public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}

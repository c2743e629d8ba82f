/*
 * Five plain states; nothing in the enum itself enforces the order between them.
 */
package refresh.constant;

/**
 * States of a refresh layout, from resting through a pull to refreshing and finishing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}

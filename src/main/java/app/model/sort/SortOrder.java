/*
 * Four sort orders, placing new items on top or at the bottom.
 */
package app.model.sort;

public enum SortOrder
{
    DefaultNewOnTop,
    DefaultNewAtBottom,
    FixedNewOnTop,
    FixedNewAtBottom
}

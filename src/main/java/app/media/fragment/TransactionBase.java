/*
 * Empty abstract base class with no members; FragmentSwitcher extends it.
 */
package app.media.fragment;

public abstract class TransactionBase {
}

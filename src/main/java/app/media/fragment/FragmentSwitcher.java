/*
 * Fluent wrapper over one fragment transaction that begins at construction. setFragment must come
 * before add or replaceAndCommit, which queue the stored fragment into the stored container.
 * commit, or replaceAndCommit, then applies the transaction.
 */
package app.media.fragment;

import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.ui.common.BaseResultFragment;

public class FragmentSwitcher extends TransactionBase {
    private int containerId;
    private BaseResultFragment fragment;
    private FragmentOps transactor;

    public FragmentSwitcher(FragmentActivity activity) {
        this.transactor = new FragmentTransactor().beginTransaction(activity);
    }

    public FragmentSwitcher add() {
        transactor.add(fragment, containerId);
        return this;
    }

    /**
     * Commits the single transaction opened in the constructor; a second commit on it throws
     * IllegalStateException.
     */
    public FragmentSwitcher commit() {
        transactor.commit();
        return this;
    }

    public FragmentSwitcher setFragment(BaseResultFragment fragment, int containerId) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public FragmentSwitcher replaceAndCommit() {
        transactor.replace(fragment, containerId);
        commit();
        return this;
    }
}

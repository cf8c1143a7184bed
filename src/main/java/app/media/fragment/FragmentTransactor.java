/*
 * Applies add and replace to one FragmentTransaction, which beginTransaction opens on the
 * activity's support fragment manager. beginTransaction must run first, since transaction is null
 * until then.
 */
package app.media.fragment;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dranono.mars.ui.common.BaseResultFragment;

public class FragmentTransactor extends FragmentOps {

    private FragmentTransaction transaction;

    @Override
    void add(BaseResultFragment fragment, int containerId) {
        // The fragment's simple class name serves as both the tag and the back stack name, so two
        // fragments of the same class share a tag.
        transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
    }

    @Override
    public void commit() {
        // Commits even after the activity has saved its state; such a change can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    void replace(BaseResultFragment fragment, int containerId) {
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
    }

    @SuppressLint("CommitTransaction")
    FragmentTransactor beginTransaction(FragmentActivity activity) {
        transaction = activity.getSupportFragmentManager().beginTransaction();
        return this;
    }
}

/*
 * Abstract fragment transaction steps; add and replace are package-private, so only classes in
 * this package call them.
 */
package app.media.fragment;

import com.dranono.mars.ui.common.BaseResultFragment;

public abstract class FragmentOps {
    abstract void add(BaseResultFragment fragment, int containerId);

    abstract void replace(BaseResultFragment fragment, int containerId);

    public abstract void commit();
}

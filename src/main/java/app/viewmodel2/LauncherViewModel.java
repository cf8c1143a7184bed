/*
 * Exposes launcher data from an app.viewmodel.LauncherViewModel it owns. refreshLauncher calls the
 * repository's loadLauncher, and getLauncherInfo returns its launcher LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.LauncherEntity;

import app.network.Resource;

public class LauncherViewModel extends ViewModel {
    private final app.viewmodel.LauncherViewModel repository =
            new app.viewmodel.LauncherViewModel();

    public LiveData<Resource<LauncherEntity>> getLauncherInfo() {
        return repository.getLauncher();
    }

    public void refreshLauncher() {
        repository.loadLauncher();
    }
}

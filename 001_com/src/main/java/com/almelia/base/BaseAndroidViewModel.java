package com.almelia.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the app's view models: an AndroidViewModel, so subclasses reach the Application through
 * getApplication().
 */
public class BaseAndroidViewModel extends AndroidViewModel {

    /**
     * Subclasses must keep a constructor taking the Application, which the view model factory
     * calls.
     */
    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }
}

package unnamed;

import com.dranonor.muslim.qibla.setting.ModulesModel;

/**
 * Posted on the EventBus when a home grid cell asks for a module that is a tab of the main screen
 * (Qibla, Quran, Prayer), so the main screen can switch to it.
 */
public class OpenModuleEvent {

    /**
     * Final, so every subscriber of one posted event sees the same module.
     */
    public final ModulesModel.Module module;

    public OpenModuleEvent(ModulesModel.Module module) {
        this.module = module;
    }

    public ModulesModel.Module getModule() {
        return module;
    }
}

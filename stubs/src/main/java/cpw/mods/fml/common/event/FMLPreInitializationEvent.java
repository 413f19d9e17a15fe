// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDir;

    public FMLPreInitializationEvent(File configDir) { this.configDir = configDir; }
    public File getModConfigurationDirectory() { return configDir; }
}

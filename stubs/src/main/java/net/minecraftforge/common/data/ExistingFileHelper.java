// Stand-in for Forge: data-generation helper that checks referenced resources (only passed along).
package net.minecraftforge.common.data;

public class ExistingFileHelper {
    public ExistingFileHelper() {}
}

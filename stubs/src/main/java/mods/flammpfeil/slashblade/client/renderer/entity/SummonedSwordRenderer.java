// Stand-in for SlashBlade: renderer for summoned swords (accepts EntityDrive types).
package mods.flammpfeil.slashblade.client.renderer.entity;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SummonedSwordRenderer extends DriveRenderer {
    public SummonedSwordRenderer(EntityRendererProvider.Context context) {
        super(context, SlashBlade.prefix("model/util/ss.obj"), SlashBlade.prefix("model/util/ss.png"));
    }
}

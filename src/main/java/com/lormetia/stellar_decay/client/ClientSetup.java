/*
 * Client-only subscriber on the mod bus. It binds renderers to the mod's seven projectile entity
 * types and adds a "user" item property to every ItemSlashBlade in SDItem.ITEMS. When models are
 * baked, it also bakes each of those blades through the SlashBlade client handler.
 */
package com.lormetia.stellar_decay.client;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.client.render.ShardBladeRender;
import com.lormetia.stellar_decay.client.render.TheSringSlashRender;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;
import com.lormetia.stellar_decay.regsitry.SDItem;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.client.ClientHandler;
import mods.flammpfeil.slashblade.client.renderer.entity.DriveRenderer;
import mods.flammpfeil.slashblade.client.renderer.entity.SummonedSwordRenderer;
import mods.flammpfeil.slashblade.client.renderer.model.BladeModel;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Stellar_decay.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 注册射击的断剑实体渲染器
        event.registerEntityRenderer(SDEntityRegistry.TRACKING_SHARD_BLADE.get(), ShardBladeRender::new);
        // Every shard-blade style entity uses ShardBladeRender, which needs the entity to be a
        // Projectile that also implements TrailedProjectile.
        event.registerEntityRenderer(SDEntityRegistry.KILL_FISH_SHARD_BLADE.get(), ShardBladeRender::new);
        event.registerEntityRenderer(SDEntityRegistry.DIRECTED_SHARD_BLADE.get(), ShardBladeRender::new);
        // Phantom drive and the Haruhikage projectile reuse the SlashBlade library's own
        // renderers.
        event.registerEntityRenderer(SDEntityRegistry.PHANTOM_DRIVE.get(), DriveRenderer::new);
        event.registerEntityRenderer(SDEntityRegistry.HARUHIKAGE_PROJECTILE.get(), SummonedSwordRenderer::new);
        event.registerEntityRenderer(SDEntityRegistry.BROKEN_SPIRIT_BLADE.get(), ShardBladeRender::new);
        event.registerEntityRenderer(SDEntityRegistry.THE_SLASH_STRING.get(), TheSringSlashRender::new);
    }

    @SubscribeEvent
    public static void setModelUser(final FMLClientSetupEvent event) {
        // ITEMS can hold items other than blades, so only ItemSlashBlade entries are handled.
        SDItem.ITEMS.getEntries().forEach(blade -> {
            if (blade.get() instanceof ItemSlashBlade) {
                // The property function works for its side effect: each time it is evaluated it
                // stores the entity currently rendering the stack in the static BladeModel.user.
                // It returns a constant 0, so the property value never changes which model is
                // chosen.
                ItemProperties.register(blade.get(), SlashBlade.prefix("user"),
                        (stack, level, entity, seed) -> {
                            BladeModel.user = entity;
                            return 0.0f;
                        });
            }
        });
    }

    @SubscribeEvent
    public static void baked(ModelEvent.ModifyBakingResult event) {
        SDItem.ITEMS.getEntries().forEach(blade -> {
            if (blade.get() instanceof ItemSlashBlade) {
                // Runs once per blade during the baking-result event, letting the SlashBlade
                // handler set up that blade's model.
                ClientHandler.bakeBlade(blade.get(), event);
            }
        });
    }
}

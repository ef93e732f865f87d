/*
 * Client-side tests that boot TestHost and check three areas. The first is which renderer class
 * each entity type of the mod gets, and the vertices and colours those renderers emit. The second
 * is that exactly the ItemSlashBlade items are baked and carry a "user" item property. The third
 * is the JEI subtype string, which follows a blade's translation key. The render helper drives a
 * renderer straight into a RecordingBufferSource, so vertex counts and the last colour can be read
 * back.
 */
package com.lormetia.stellar_decay;

import com.lormetia.legendreliclib.lib.event.TypeMakerPressedEvent;
import com.lormetia.stellar_decay.client.render.ShardBladeRender;
import com.lormetia.stellar_decay.client.render.ShardBladeRenderStates;
import com.lormetia.stellar_decay.client.render.TheSringSlashRender;
import com.lormetia.stellar_decay.entity.TheSlashStringEntity;
import com.lormetia.stellar_decay.entity.TrackingShardBlade;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;
import com.lormetia.stellar_decay.regsitry.SDItem;
import com.mojang.blaze3d.vertex.PoseStack;
import mezz.jei.library.JeiHost;
import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.client.ClientHandler;
import mods.flammpfeil.slashblade.client.renderer.entity.DriveRenderer;
import mods.flammpfeil.slashblade.client.renderer.entity.SummonedSwordRenderer;
import mods.flammpfeil.slashblade.client.renderer.model.BladeModel;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RecordingVertexConsumer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.lormetia.stellar_decay.regsitry.SDEntityRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

class ClientJobsTest {
    /**
     * Renders one frame at partialTicks 1 into a fresh recording buffer. Asserting a single buffer
     * means every vertex went through the one trail render type for ss.png, which is then read
     * back.
     */
    static RecordingVertexConsumer render(Entity e) {
        RecordingBufferSource buf = new RecordingBufferSource();
        ((EntityRenderer) TestHost.boot().dispatcher.m_114382_(e)).m_7392_(e, 0, 1, new PoseStack(), buf, 0xF000F0);
        assertEquals(1, buf.getBuffers().size());
        return buf.get(ShardBladeRenderStates.getTrailRenderType(Stellar_decay.prefix("model/util/ss.png")));
    }

    @Test
    void renderers() {
        Map<EntityType<?>, ?> r = TestHost.boot().dispatcher.renderers;
        Map<RegistryObject<? extends EntityType<?>>, Class<?>> want = Map.of(TRACKING_SHARD_BLADE, ShardBladeRender.class,
                KILL_FISH_SHARD_BLADE, ShardBladeRender.class, DIRECTED_SHARD_BLADE, ShardBladeRender.class,
                BROKEN_SPIRIT_BLADE, ShardBladeRender.class, PHANTOM_DRIVE, DriveRenderer.class,
                HARUHIKAGE_PROJECTILE, SummonedSwordRenderer.class, THE_SLASH_STRING, TheSringSlashRender.class);
        // The entity id is used as the failure message, so a wrong mapping names its type.
        want.forEach((t, c) -> assertEquals(c, r.get(t.get()).getClass(), t.getId().toString()));

        ClientLevel level = new ClientLevel();
        TrackingShardBlade s = TRACKING_SHARD_BLADE.get().m_20615_(level);
        level.m_7967_(s);
        // Alpha 0x80 is set so the colour check below shows the renderer outputs alpha 255 anyway.
        s.setColor(0x80336699);
        s.m_6034_(0, 0, 3);
        level.tick();
        level.tick();
        RecordingVertexConsumer one = render(s);
        // The vertex count of the first render is the baseline that later counts are compared
        // with.
        int model = one.vertexCount();
        assertTrue(model > 0);
        assertArrayEquals(new int[]{0x33, 0x66, 0x99, 255}, one.lastColor());
        for (int i = 1; i < 5; i++) {
            s.m_6034_(i, i * 0.5, 3);
            level.tick();
        }
        RecordingVertexConsumer five = render(s);
        // The four moved ticks between the renders add exactly 16 vertices on top of the baseline.
        assertEquals(model + 16, five.vertexCount());
        assertArrayEquals(new int[]{0x33, 0x66, 0x99, 255}, five.lastColor());

        TheSlashStringEntity str = THE_SLASH_STRING.get().m_20615_(level);
        // Alpha 0xFF here against 0x80 above: both come out as 255.
        str.setColor(0xFF123456);
        RecordingVertexConsumer v = render(str);
        assertTrue(v.vertexCount() > 0);
        assertArrayEquals(new int[]{0x12, 0x34, 0x56, 255}, v.lastColor());
    }

    @Test
    void bladeModels() {
        // boot is called for its side effects, since ItemProperties and ClientHandler.BAKED must
        // be filled before the loop reads them.
        TestHost.boot();
        ServerPlayer p = TestHost.player(TestHost.level(), ItemStack.f_41583_);
        int blades = 0;
        for (RegistryObject<Item> o : SDItem.ITEMS.getEntries()) {
            Item item = o.get();
            boolean blade = item instanceof ItemSlashBlade;
            ClampedItemPropertyFunction fn = ItemProperties.get(item, SlashBlade.prefix("user"));
            // A non-blade item must be absent from BAKED and have no user property; a blade must
            // have both.
            assertEquals(blade, ClientHandler.BAKED.contains(item), o.getId().toString());
            assertEquals(blade, fn != null, o.getId().toString());
            if (!blade) continue;
            blades++;
            // BladeModel.user is cleared first, so assertSame below proves the property call
            // itself stored p.
            BladeModel.user = null;
            // The property returns 0 while recording the holder as a side effect.
            assertEquals(0f, fn.m_142187_(new ItemStack(item), null, p, 0));
            assertSame(p, BladeModel.user);
        }
        // SDItem is expected to hold three blade items, so adding a blade changes this count.
        assertEquals(3, blades);
        assertFalse(ClientHandler.BAKED.contains(SDItem.BrokenBladeProudSoul_DeamonBlade.get()));
    }

    @Test
    void jeiSubtypes() {
        // A freshly defined speed-type blade reports its own translation key as its subtype.
        ItemStack s = TestHost.blade("thousand_blade_speed_type");
        assertEquals("item.stellar_decay.thousand_blade_speed_type", JeiHost.getSubtypeInfo(s));
        s.getCapability(SDCapRegistry.DAEMON_BLADE_CAP).ifPresent(c -> c.setSoulChase(true));
        // Once soul chase is unlocked, a type-maker press switches the mode, and the subtype
        // follows the new key.
        MinecraftForge.EVENT_BUS.post(new TypeMakerPressedEvent(TestHost.player(TestHost.level(), s)));
        assertEquals("item.stellar_decay.thousand_blade_soul_type", JeiHost.getSubtypeInfo(s));
        assertEquals("item.stellar_decay.to_fox", JeiHost.getSubtypeInfo(TestHost.blade("to_fox")));
        ItemStack fresh = new ItemStack(SDItem.DaemonBlade.get());
        // A bare DaemonBlade with no bladeState reports an empty subtype.
        assertEquals("", JeiHost.getSubtypeInfo(fresh));
        // Copying only the bladeState compound is enough to give the bare stack the soul-type
        // subtype, so the subtype comes from that tag.
        fresh.m_41784_().m_128365_("bladeState", s.m_41784_().m_128469_("bladeState"));
        assertEquals("item.stellar_decay.thousand_blade_soul_type", JeiHost.getSubtypeInfo(fresh));
        assertEquals("", JeiHost.getSubtypeInfo(new ItemStack(SDItem.StarDreamBlade.get())));
    }
}

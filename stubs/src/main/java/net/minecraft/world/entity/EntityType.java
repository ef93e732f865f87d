// Stand-in for Minecraft: an entity type (factory, category, size); vanilla types registered under minecraft ids.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryManager;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<WitherBoss> WITHER = vanilla("wither", Builder.m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20699_(0.9F, 3.5F));
    public static final EntityType<Warden> WARDEN = vanilla("warden", Builder.m_20704_(Warden::new, MobCategory.MONSTER).m_20699_(0.9F, 2.9F));
    public static final EntityType<EnderDragon> ENDER_DRAGON = vanilla("ender_dragon", Builder.m_20704_(EnderDragon::new, MobCategory.MONSTER).m_20699_(16.0F, 8.0F));
    public static final EntityType<Pig> PIG = vanilla("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
    /**
     * Its factory builds a ServerPlayer, whereas the game's player type has no factory and creates
     * nothing.
     */
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>m_20704_((t, l) -> new ServerPlayer(l), MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String name;

    /**
     * The category is neither kept nor readable back, unlike the game's type, which has a getter
     * for it.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String path, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(path);
        RegistryManager.get(Registries.f_256939_).register(new ResourceLocation("minecraft", path), type);
        return type;
    }

    /** create */
    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    /** getDescriptionId: entity.<ns>.<path> of the registry id */
    public String m_20675_() {
        ResourceLocation id = RegistryManager.get(Registries.f_256939_).getKey(this);
        // When unregistered, falls back to the build name with ':' turned into '.', so a type
        // built as "mod:thing" gives entity.mod.thing; the game uses only the registry id.
        return id != null ? "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.') : "entity." + name.replace(':', '.');
    }

    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @Override public String toString() {
        ResourceLocation id = RegistryManager.get(Registries.f_256939_).getKey(this);
        return id != null ? id.toString() : name;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange (no tracking here) */
        public Builder<T> m_20702_(int range) { return this; }

        /** Forge setUpdateInterval (no tracking here) */
        public Builder<T> setUpdateInterval(int interval) { return this; }

        /** build */
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, width, height, name); }
    }
}

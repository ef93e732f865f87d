// Stand-in for SlashBlade: combo states (timed tick actions) and the per-entity running combo.
package mods.flammpfeil.slashblade.slasharts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryManager;

public class ComboState {
    public static final ResourceKey<Registry<ComboState>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("combo_state"));
    private static final ResourceLocation NONE = SlashBlade.prefix("none");
    private static final Map<LivingEntity, Running> ACTIVE = new WeakHashMap<>();

    private int start, end;
    private Function<LivingEntity, ResourceLocation> nextOfTimeout = e -> NONE;
    private final List<Consumer<LivingEntity>> tickActions = new ArrayList<>();

    /** Length in ticks: end - start (at least 1). */
    public int getLength() { return Math.max(1, end - start); }
    public ResourceLocation getNextOfTimeout(LivingEntity e) { return nextOfTimeout.apply(e); }
    public void tickAction(LivingEntity e) { tickActions.forEach(a -> a.accept(e)); }

    private static final class Running {
        final ComboState state;
        int elapsed, lastTick;
        Running(ComboState state, int lastTick) { this.state = state; this.lastTick = lastTick; }
    }

    /** Starts the combo for the user; its tick actions run from elapsed 0 on the user's following ticks. */
    public static void start(LivingEntity user, ComboState combo) {
        ACTIVE.put(user, new Running(combo, Integer.MIN_VALUE));
    }

    public static @Nullable ComboState getActive(LivingEntity user) {
        Running r = ACTIVE.get(user);
        return r == null ? null : r.state;
    }

    /** Ticks elapsed since the active combo started (-1 when none). */
    public static int getElapsed(LivingEntity user) {
        Running r = ACTIVE.get(user);
        return r == null ? -1 : r.elapsed;
    }

    /** Advances the user's active combo by one tick (at most once per entity tick). */
    public static void tickActive(LivingEntity user) {
        Running r = ACTIVE.get(user);
        if (r == null || r.lastTick == user.f_19797_) return;
        r.lastTick = user.f_19797_;
        r.state.tickAction(user);
        if (ACTIVE.get(user) != r) return;
        if (++r.elapsed < r.state.getLength()) return;
        ACTIVE.remove(user);
        ComboState follow = RegistryManager.get(REGISTRY_KEY).getValue(r.state.getNextOfTimeout(user));
        if (follow != null && follow != r.state) {
            Running n = new Running(follow, user.f_19797_);
            ACTIVE.put(user, n);
        }
    }

    public static class Builder {
        private final ComboState state = new ComboState();

        public static Builder newInstance() { return new Builder(); }
        public Builder startAndEnd(int start, int end) { state.start = start; state.end = end; return this; }
        /**
         * The priority argument is ignored in this stub, unlike SlashBlade, where it is kept on
         * the built combo state.
         */
        public Builder priority(int priority) { return this; }
        /**
         * The next function is ignored in this stub, unlike SlashBlade, where it is kept on the
         * built combo state; only nextOfTimeout is stored here.
         */
        public Builder next(Function<LivingEntity, ResourceLocation> fn) { return this; }
        public Builder nextOfTimeout(Function<LivingEntity, ResourceLocation> fn) { state.nextOfTimeout = fn; return this; }
        public Builder addTickAction(Consumer<LivingEntity> action) { state.tickActions.add(action); return this; }
        public ComboState build() { return state; }
    }

    /** A tick action running, on each tick, the actions put at the combo's elapsed tick. */
    public static class TimeLineTickAction implements Consumer<LivingEntity> {
        private final TreeMap<Integer, List<Consumer<LivingEntity>>> timeline = new TreeMap<>();

        public static Builder getBuilder() { return new Builder(); }

        @Override
        public void accept(LivingEntity user) {
            timeline.getOrDefault(getElapsed(user), List.of()).forEach(a -> a.accept(user));
        }

        public static class Builder {
            private final TimeLineTickAction action = new TimeLineTickAction();

            public Builder put(int tick, Consumer<LivingEntity> a) {
                action.timeline.computeIfAbsent(tick, t -> new ArrayList<>()).add(a);
                return this;
            }
            public Consumer<LivingEntity> build() { return action; }
        }
    }
}

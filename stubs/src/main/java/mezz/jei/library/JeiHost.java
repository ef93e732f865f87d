// Stand-in for JEI: host side that loads @JeiPlugin classes and answers subtype queries.
package mezz.jei.library;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class JeiHost {
    private static final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> INTERPRETERS = new LinkedHashMap<>();

    /** Instantiates every candidate annotated @JeiPlugin that is an IModPlugin and lets it register subtypes. */
    public static void loadPlugins(Collection<Class<?>> candidateClasses) {
        for (Class<?> c : candidateClasses) {
            if (!c.isAnnotationPresent(JeiPlugin.class) || !IModPlugin.class.isAssignableFrom(c)) continue;
            try {
                ((IModPlugin) c.getDeclaredConstructor().newInstance()).registerItemSubtypes(INTERPRETERS::put);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("JEI plugin " + c.getName() + " failed to load", e);
            }
        }
    }

    public static String getSubtypeInfo(ItemStack stack) {
        IIngredientSubtypeInterpreter<ItemStack> interpreter = INTERPRETERS.get(stack.m_41720_());
        return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
    }

    public static Set<Item> interpretedItems() {
        return Collections.unmodifiableSet(INTERPRETERS.keySet());
    }
}

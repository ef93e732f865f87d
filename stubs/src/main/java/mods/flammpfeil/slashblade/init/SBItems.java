// Stand-in for SlashBlade: SlashBlade's plain item instances (registered by SlashBladeItems).
package mods.flammpfeil.slashblade.init;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SBItems {
    public static final Tier TIER = new Tier() {
        public int m_6609_() { return 40; }
        public float m_6624_() { return 4.0F; }
        public float m_6631_() { return 0.0F; }
        public int m_6604_() { return 3; }
        public int m_6601_() { return 10; }
        public Ingredient m_6282_() { return Ingredient.m_43929_(); }
    };
    public static final Item slashblade = new ItemSlashBlade(TIER, 4, -2.4F, new Item.Properties());
    public static final Item proudsoul_tiny = new Item(new Item.Properties());
    public static final Item proudsoul_sphere = new Item(new Item.Properties());
}

// Stand-in for Minecraft: FinishedRecipe, a built recipe ready to be written as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    /** serializeRecipe: the full recipe JSON, "type" included. */
    JsonObject m_125966_();

    /** getId */
    ResourceLocation m_6445_();
}

// Stand-in for Forge: a datapack registry value that serializes itself to JSON (stand-in's codec replacement).
package net.minecraftforge.common.data;

import com.google.gson.JsonElement;

public interface JsonDatapackElement {
    JsonElement toJson();
}

// Stand-in for Minecraft: a scoreboard team (identified by name).
package net.minecraft.world.scores;

public class Team {
    private final String name;

    public Team(String name) { this.name = name; }

    @Override public boolean equals(Object o) { return o instanceof Team t && t.name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return "Team[" + name + "]"; }
}

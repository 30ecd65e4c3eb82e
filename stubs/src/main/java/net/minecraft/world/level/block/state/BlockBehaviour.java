// Stand-in for Minecraft 1.20.1 (not the real game): what a block is like (hardness, tool, collision).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        float destroyTime;
        boolean requiresTool, hasCollision = true;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Copies three fields; the game copies all.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), o = block.properties;
            p.destroyTime = o.destroyTime; p.requiresTool = o.requiresTool; p.hasCollision = o.hasCollision;
            return p;
        }

        /**
         * Only hardness is set; the game also sets blast resistance.
         */
        public Properties m_60978_(float strength) { destroyTime = strength; return this; }
        public Properties m_60999_() { requiresTool = true; return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60918_(SoundType sound) { return this; } // sounds are not played
    }
}

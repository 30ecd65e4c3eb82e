/*
 * Declares the two monster types on a deferred register in the eternalchase namespace and supplies
 * their attribute sets. The register has to be attached to the mod bus, and registerAttributes
 * subscribed there, before RADKER or BOSS can be read. The types' get() works only after the
 * register has fired.
 */
package com.example.eternalchase.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registration of the two monsters, eternalchase:radker and eternalchase:boss.
 */
public final class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "eternalchase");

    // Both have a zombie's humanoid size, 0.6 x 1.95.
    public static final RegistryObject<EntityType<RadkerEntity>> RADKER = ENTITY_TYPES.register("radker",
        () -> EntityType.Builder.m_20704_(RadkerEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("radker"));
    /**
     * Each supplier runs once, when the register fires, not when this class loads.
     */
    public static final RegistryObject<EntityType<BossEntity>> BOSS = ENTITY_TYPES.register("boss",
        () -> EntityType.Builder.m_20704_(BossEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("boss"));

    private ModEntityTypes() {
    }

    /**
     * Mod-bus listener: a type without attributes cannot be spawned, so both get theirs here.
     */
    public static void registerAttributes(EntityAttributeCreationEvent ev) {
        // Attributes come from each entity's own createAttributes, so their hard-coded numbers
        // apply, not the config's.
        ev.put(RADKER.get(), RadkerEntity.createAttributes().m_22265_());
        ev.put(BOSS.get(), BossEntity.createAttributes().m_22265_());
    }
}

/*
 * Mod entry point. It holds deferred registers for the blast entity, the scroll item, two domain
 * blocks and their shared block entity. The constructor attaches each register to the mod event
 * bus and adds the scroll to a creative tab. It also sets up networking.
 */
package dev.garvora;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(GarvoRa.ID)
public final class GarvoRa {
    public static final String ID = "garvora";

    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    /**
     * The blast entity has a 0.2 by 0.2 hitbox, a client tracking range of 12 and an update
     * interval of 1 tick.
     */
    public static final RegistryObject<EntityType<BlastEntity>> BLAST = ENTITIES.register("energy_blast",
            () -> EntityType.Builder.<BlastEntity>m_20704_(BlastEntity::new, MobCategory.MISC)
                    .m_20699_(0.2f, 0.2f).m_20702_(12).m_20717_(1).m_20716_()
                    .m_20712_(ID + ":energy_blast"));

    public static final RegistryObject<Item> SCROLL = ITEMS.register("cursed_discharge_scroll",
            () -> new TechniqueScroll(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * Each block copies a vanilla block's properties but uses a fixed light level. A hardness of
     * -1 makes it unbreakable by mining, and its blast resistance is 3,600,000.
     */
    private static Block block(int light) {
        return new DomainMistBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                .m_60955_().m_60913_(-1.0F, 3_600_000.0F).m_60953_(state -> light).m_222994_());
    }

    /**
     * The floor gives light level 3 and the wall level 7. Both come from the same helper.
     */
    public static final RegistryObject<Block> FLOOR = BLOCKS.register("banquet_floor", () -> block(3));
    public static final RegistryObject<Block> WALL = BLOCKS.register("banquet_wall", () -> block(7));

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    /**
     * FLOOR.get() and WALL.get() run only when this supplier is called during registration. No
     * data-fixer type is given.
     */
    public static final RegistryObject<BlockEntityType<DomainMistEntity>> MIST =
            BLOCK_ENTITIES.register("domain_mist", () -> BlockEntityType.Builder
                    .m_155273_(DomainMistEntity::new, FLOOR.get(), WALL.get()).m_58966_(null));

    /**
     * All four registers must be attached to the mod bus here, or their entries are never
     * registered.
     */
    public GarvoRa() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        BLOCKS.register(bus);
        BLOCK_ENTITIES.register(bus);
        bus.addListener(this::creative);
        Network.register();
    }

    private void creative(BuildCreativeModeTabContentsEvent event) {
        // Only the one matching tab key gets the scroll. Every other tab is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) event.m_246326_(SCROLL.get());
    }
}

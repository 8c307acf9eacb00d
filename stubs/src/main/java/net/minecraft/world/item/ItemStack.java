// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

/**
 * Equal when item and count match, unlike Minecraft's ItemStack, which keeps identity equality.
 */
public record ItemStack(Item item, int count) {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public ItemStack(ItemLike item) { this(item.asItem(), 1); }
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
}

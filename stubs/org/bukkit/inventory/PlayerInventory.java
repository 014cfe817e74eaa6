// Stand-in for the host's player inventory; stacks are not merged.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    /** Amount 0 empties the slot. */
    public ItemStack getItem(int slot) { return slots[slot] != null && slots[slot].getAmount() > 0 ? slots[slot] : null; }

    /**
     * With all 36 slots full this throws, while Bukkit returns the leftovers.
     */
    public void addItem(ItemStack item) {
        int slot = 0;
        while (getItem(slot) != null) {
            slot++;
        }
        slots[slot] = item;
    }

    public void removeItem(ItemStack item) {
        int left = item.getAmount();
        for (ItemStack slot : slots) {
            if (slot != null && slot.isSimilar(item)) {
                int taken = Math.min(left, slot.getAmount());
                slot.setAmount(slot.getAmount() - taken);
                left -= taken;
            }
        }
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack slot : slots) {
            amount -= slot != null && slot.isSimilar(item) ? slot.getAmount() : 0;
        }
        return amount <= 0;
    }
}

// Stand-in for Minecraft's ServerPlayer: position, inventories (41 slots: 36, armour feet to head, offhand), open menu, permission level and a connection that prints what it is sent.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private static int lastId;
    public final Connection connection = new Connection(); public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {}; public AbstractContainerMenu containerMenu = inventoryMenu; public int permissionLevel;
    private final MinecraftServer server; private final GameProfile profile; private final int id = ++lastId; private final SimpleContainer inventory = new SimpleContainer(41), enderChest = new SimpleContainer(27);
    private ServerLevel level; private double x, y, z; private float yRot, xRot; private boolean invisible;
    public ServerPlayer(MinecraftServer server, GameProfile profile) { super(profile.getId()); this.server = server; this.profile = profile; level = server.overworld(); }
    public final class Connection {
        /**
         * Prints the packet instead of sending it over the network as Minecraft does.
         */
        public void send(Object packet) { say("packet: " + packet); }
        public void disconnect(Component reason) { say("disconnected: " + reason.getString()); server.getPlayerList().remove(ServerPlayer.this); }
    }
    private void say(String text) { System.out.println("[" + profile.getName() + "] " + text); }
    public void sendSystemMessage(Component message) { say(message.getString()); }
    public GameProfile getGameProfile() { return profile; }
    public Component getName() { return Component.literal(profile.getName()); }
    public int getId() { return id; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, permissionLevel); }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    /**
     * Alive here means still in the player list; Minecraft checks removal and health instead.
     */
    public boolean isAlive() { return server.getPlayerList().getPlayers().contains(this); }
    public ServerLevel serverLevel() { return level; }
    public Level level() { return level; }
    public double getX() { return x; } public double getY() { return y; } public double getZ() { return z; } public float getYRot() { return yRot; } public float getXRot() { return xRot; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) { this.level = level; this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public SimpleContainer getInventory() { return inventory; }
    public SimpleContainer getEnderChestInventory() { return enderChest; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slot.inventorySlot); }
    /**
     * Always the first hotbar slot; Minecraft uses the player's selected slot.
     */
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    /**
     * Uses the entity id as the menu id and sends no open-screen packet, unlike Minecraft's own
     * container counter.
     */
    public void openMenu(SimpleMenuProvider provider) { containerMenu = provider.createMenu(id, inventory, this); say("menu " + provider.getDisplayName().getString() + ":" + containerMenu); }
}
